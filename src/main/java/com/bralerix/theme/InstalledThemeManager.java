package com.bralerix.theme;

import android.content.Context;
import android.text.TextUtils;

import com.bralerix.scan.FontListMode;

import java.util.ArrayList;

/**
 * Process-wide list of installed theme package names, filled by the app scan; like FontListKeeper,
 * the list is unavailable (null) while a scan is running.
 */
public final class InstalledThemeManager {
    private static InstalledThemeManager instance = null;
    private final ArrayList<String> themePackages = new ArrayList<String>();
    private int mode = FontListMode.MODE_DEFAULT;

    private InstalledThemeManager() {
    }

    /**
     * The context is not kept; one manager serves the whole process.
     */
    public static synchronized InstalledThemeManager getInstance(Context context) {
        if (instance == null) {
            instance = new InstalledThemeManager();
        }
        return instance;
    }

    /**
     * Set to SCANNING while a scan runs, so readers get null until another mode is set.
     */
    public final synchronized void setMode(int state) {
        mode = state;
    }

    public final synchronized void addTheme(String packageName) {
        // Empty names and repeats are ignored; nothing here removes a name.
        if (!TextUtils.isEmpty(packageName) && !themePackages.contains(packageName)) {
            themePackages.add(packageName);
        }
    }

    public final synchronized ArrayList<String> getInstalledThemePackages() {
        // A copy, so callers can iterate it outside this lock.
        return mode == FontListMode.MODE_UNAVAILABLE ? null : new ArrayList<String>(themePackages);
    }
}
