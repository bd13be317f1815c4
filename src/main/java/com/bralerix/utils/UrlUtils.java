package com.bralerix.utils;

/**
 * Names taken from addresses.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The address's last path segment without its extension, e.g. "cats" for ".../cats.zip". */
    public static String toFileName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
