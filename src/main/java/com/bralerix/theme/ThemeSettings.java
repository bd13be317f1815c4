package com.bralerix.theme;

import android.content.Context;

/**
 * Settings read from a theme or font package, and the icon styles of the panels (0 plain, 1 for a
 * close button).
 */
public final class ThemeSettings {
    public static final int defaultIconStyle = 0;
    public static final int closeIconStyle = 1;

    /** The label of the package whose context is given. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
