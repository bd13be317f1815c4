/*
 * Keeps a singleton list of font package names, filled through addFontPackage and updated by
 * package added and removed broadcasts delivered through ApkMonitorReceiver. Callers get a copy of
 * the list unless the mode is MODE_UNAVAILABLE, in which case they get null.
 */
package com.bralerix.font;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bralerix.receiver.ApkMonitorReceiver;
import com.bralerix.receiver.PackageChangeListener;
import com.bralerix.scan.FontListMode;

import java.util.ArrayList;

public final class FontListKeeper implements PackageChangeListener {
    private static FontListKeeper instance = null;
    private ArrayList<String> fontPackages;
    private int mode = FontListMode.MODE_DEFAULT;

    /**
     * The context is only checked, not stored; a null one on first access throws.
     */
    private FontListKeeper(Context context) {
        if (null == context) {
            throw new NullPointerException(
                    "FontListKeeper construction parameter context should not be NULL");
        }
        fontPackages = new ArrayList<String>();
        ApkMonitorReceiver.addListener(this);
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static synchronized FontListKeeper getInstance(Context context) {
        if (null == instance) {
            instance = new FontListKeeper(context);
        }
        return instance;
    }

    public final ArrayList<String> getFontPackages() {
        // Returns a shallow copy, so changes by callers do not reach the internal list.
        return mode == FontListMode.MODE_UNAVAILABLE ? null : (ArrayList<String>) fontPackages.clone();
    }

    public final void setMode(int state) {
        mode = state;
    }

    public final void addFontPackage(String packageName) {
        if (!TextUtils.isEmpty(packageName) && !fontPackages.contains(packageName)) {
            fontPackages.add(packageName);
        }
    }

    @Override
    public final void onPackageChanged(String action, String packageName) {
        // Only added packages whose names start with the font prefix are kept, and duplicates are
        // skipped; removal drops any listed name.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                && packageName != null && packageName.startsWith("com.monotype.android.font")
                && !fontPackages.contains(packageName)) {
            fontPackages.add(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            fontPackages.remove(packageName);
        }
    }
}
