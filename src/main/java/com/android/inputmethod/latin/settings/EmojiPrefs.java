package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bralerix.application.IMEApplication;

import java.util.Locale;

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

    // Dictionaries

    private static final String PREF_DICTIONARY_CONFIG = "dictionary_config";
    private static final String PREF_DICTIONARY_DOWNLOADING = "dictionary_downloading_";

    /** The installed dictionaries and their versions, e.g. [{"en":3},{"fr":2}]; null when none. */
    public static String getDictionaryConfig(SharedPreferences prefs) {
        return prefs.getString(PREF_DICTIONARY_CONFIG, null);
    }

    public static void setDictionaryConfig(SharedPreferences prefs, String config) {
        prefs.edit().putString(PREF_DICTIONARY_CONFIG, config).apply();
    }

    /** Marks whether the dictionary of language {@code lan} is being downloaded. */
    public static void setDictionaryDownloading(Context context, String lan, boolean downloading) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREF_DICTIONARY_DOWNLOADING + lan, downloading).apply();
    }

    /** The locale the app shows its text in. */
    public static Locale getCurrentLocale() {
        return IMEApplication.getAppContext().getResources().getConfiguration().locale;
    }
}
