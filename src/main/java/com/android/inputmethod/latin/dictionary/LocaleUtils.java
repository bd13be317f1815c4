package com.android.inputmethod.latin.dictionary;

import java.util.Locale;

public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** "en_US" gives the Locale en_US; language, country and variant are split at '_'. */
    public static Locale toLocale(String localeString) {
        // The limit of 3 keeps further underscores in the variant: "de_DE_x_y" gives variant
        // "x_y".
        String[] parts = localeString.split("_", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        return parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(parts[0], parts[1], parts[2]);
    }
}
