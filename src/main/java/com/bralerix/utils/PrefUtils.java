/*
 * Reads one boolean from the app's default shared preferences, giving false when the key is unset.
 */
package com.bralerix.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the default preferences.
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
}
