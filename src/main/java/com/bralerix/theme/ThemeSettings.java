package com.bralerix.theme;

import android.content.Context;

/**
 * Settings read from a theme or font package, and the icon styles of the panels (0 plain, 1 for a
 * close button).
 */
public final class ThemeSettings {
    public static final int defaultIconStyle = 0;
    public static final int closeIconStyle = 1;

    /**
     * The settings of the theme package whose context is given. The app lists no theme package yet
     * (ThemeInstallManager lists the built-in themes), so it reads none of a package's values.
     */
    public ThemeSettings(Context themeContext) {
    }

    /** The theme's colour {@code slot} (1 the keys, 15 the font), here always {@code def}. */
    public int getColor(int slot, int def) {
        // Any slot gives def, so callers always get their fallback colour.
        return def;
    }

    /** The label of the package whose context is given. */
    public static String getAppName(Context context) {
        // The label of the given context's own application, read through its package manager.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
