package com.android.inputmethod.latin.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

/** What the app's requests say about the device: the app version, the model and the language. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getAppVersion(Context context) {
        try {
            // The versionCode, not the versionName, as a decimal string.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup miss reports version "0" instead of throwing.
            return "0";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneLanguage(Resources resources) {
        // The language code only, e.g. "fr" for French (France), without the country.
        return resources.getConfiguration().locale.getLanguage();
    }
}
