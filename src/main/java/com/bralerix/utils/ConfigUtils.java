package com.bralerix.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's configuration values (the manifest's meta-data), and string checks of them.
 */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    /**
     * Null and whitespace-only strings both count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The manifest's meta-data value {@code name} (e.g. a service's key), or "" when it has none. */
    public static String getValue(Context context, String name) {
        try {
            Bundle values = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares none. getString gives "" when the name
            // is missing or holds a value that is not a string.
            return values == null ? "" : values.getString(name, "");
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure gets the same answer as a missing value.
            return "";
        }
    }
}
