package com.bralerix.theme;

import android.content.Context;

/**
 * Settings read from a theme or font package.
 */
public final class ThemeSettings {

    /** The label of the package whose context is given. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
