/*
 * Static device helpers: the default display's height in pixels, and whether the package manager
 * knows a given package name.
 */
package com.bralerix.ikeyboarduirestruct.animation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DeviceUtils {
    /**
     * Reads heightPixels from the default display's metrics, so the value is in pixels, not dp.
     */
    public static int getScreenHeight(final Context context) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Returns false for a null context, a null or empty name, or a name the package manager does
     * not know; only a package info that is found gives true.
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        boolean installed = false;
        if (context != null) {
            if (TextUtils.isEmpty(packageName)) {
                return installed;
            }
            try {
                // MATCH_UNINSTALLED_PACKAGES also finds packages that were uninstalled but kept their data.
                if (context.getPackageManager().getPackageInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES) != null) {
                    installed = true;
                } else {
                    installed = false;
                }
            } catch (PackageManager.NameNotFoundException ex) {
                // NameNotFoundException means no package has this name, so it is reported as false
                // rather than thrown.
                return installed;
            }
        }
        return installed;
    }
}
