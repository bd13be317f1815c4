package com.bralerix.utils;

/**
 * String checks of configuration values.
 */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
