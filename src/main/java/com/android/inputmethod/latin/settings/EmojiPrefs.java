package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.lantavel.smiley.R;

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

    // Settings pages (about, emoji style, key sounds): the emoji style and the key sound.
    private static final String PREF_EMOJI_STYLE = "emoji_style";
    private static final String PREF_SOUND_ENABLED = "sound_on";
    private static final String PREF_SOUND_NAME = "sound_name";
    private static final String PREF_SOUND_VOLUME = "sound_volume";

    /** The emoji style the keyboard draws with; the style page sets it when it saves one. */
    public static String currentEmojiStyle;
    /** Set when the emoji style changes, for the keyboard to redraw its emoji. */
    public static boolean emojiStyleChanged;
    /** Set when a setting the keyboard caches (the key sound) changes. */
    public static boolean prefsChanged;

    /** The saved emoji style: "0" (the built-in style) or the style pack's package name. */
    public static String getEmojiStyle(SharedPreferences prefs) {
        return prefs.getString(PREF_EMOJI_STYLE, "0");
    }

    public static void setEmojiStyle(Context context, String style) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_EMOJI_STYLE, style).apply();
    }

    public static boolean isSoundEnabled(SharedPreferences prefs, Resources res) {
        return prefs.getBoolean(PREF_SOUND_ENABLED,
                res.getBoolean(R.bool.config_default_sound_enabled));
    }

    public static void setSoundEnabled(SharedPreferences prefs, boolean enabled) {
        prefs.edit().putBoolean(PREF_SOUND_ENABLED, enabled).apply();
    }

    /** The key sound's name (a sound's name, or a sound pack's package), or {@code def}. */
    public static String getSoundName(SharedPreferences prefs, String def) {
        return prefs.getString(PREF_SOUND_NAME, def);
    }

    public static void setSoundName(SharedPreferences prefs, String name) {
        prefs.edit().putString(PREF_SOUND_NAME, name).apply();
    }

    /** The key sound volume, 0 to 1, or -1 when none was saved. */
    public static float getSoundVolume(SharedPreferences prefs, Resources res) {
        return prefs.getFloat(PREF_SOUND_VOLUME, -1f);
    }

    public static void setSoundVolume(SharedPreferences prefs, float volume) {
        prefs.edit().putFloat(PREF_SOUND_VOLUME, volume).apply();
    }
}
