package com.bralerix.utils;

import android.content.Context;

/** What the help centre's requests say about the device. */
public final class SystemUtils {

    private SystemUtils() {
    }

    /** The country of the device's locale, e.g. "US". */
    public static String getCountry(Context context) {
        // This may be "" when the locale has no country.
        return context.getResources().getConfiguration().locale.getCountry();
    }
}
