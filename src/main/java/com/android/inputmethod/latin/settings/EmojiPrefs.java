package com.android.inputmethod.latin.settings;

import android.content.SharedPreferences;

/**
 * The app's settings: static accessors over the default SharedPreferences, one key each.
 */
public final class EmojiPrefs {

    private static final String PREF_ENABLED_SUBTYPES = "enabled_subtypes";
    private static final String PREF_SUBTYPE_INDEX = "current_subtype_index";

    private EmojiPrefs() {
    }

    /** Saves the enabled locales, comma-joined in their order. */
    public static void setEnabledSubtypes(SharedPreferences prefs, String locales) {
        prefs.edit().putString(PREF_ENABLED_SUBTYPES, locales).apply();
    }

    /** The enabled locales as saved, or null when nothing was saved yet. */
    public static String getEnabledSubtypes(SharedPreferences prefs) {
        return prefs.getString(PREF_ENABLED_SUBTYPES, null);
    }

    public static void setSubtypeIndex(SharedPreferences prefs, int index) {
        prefs.edit().putInt(PREF_SUBTYPE_INDEX, index).apply();
    }

    public static int getSubtypeIndex(SharedPreferences prefs) {
        return prefs.getInt(PREF_SUBTYPE_INDEX, 0);
    }
}
