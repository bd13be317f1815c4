package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;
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

    // The keyboard (issue 4): theme, one-hand mode, key preview, emoji key, emoji panel, translation.
    private static final String PREF_THEME_INDEX = "keyboard_theme_index";
    private static final String PREF_ONE_HAND_MODE = "one_hand_mode";
    private static final String PREF_ONE_HAND_SIDE = "one_hand_side";
    private static final String PREF_KEY_PREVIEW = "key_preview";
    private static final String PREF_KEY_PREVIEW_DISMISS_DELAY = "key_preview_dismiss_delay";
    private static final String PREF_EMOJI_KEY = "emoji_key";
    private static final String PREF_TRANSLATION_LANGUAGE = "translation_language";

    /** The photo of the chosen theme, or null. */
    public static String sThemeImagePath;
    /** The user's own theme, or null. */
    public static CustomThemeItemNew sCustomTheme;
    /** An installed theme package that draws the keyboard background, or null. */
    public static ThemePlugin sThemePlugin;
    /** Colours and drawables of an installed theme package, or null. */
    public static ThemeResources theme;
    /** The user's accent colour as a decimal int string, or null. */
    public static String customColor;
    public static boolean useCustomIcons;
    public static boolean useCustomColor;
    /** The user's text colour as a decimal int string, or null. */
    public static String customTextColor;
    public static boolean customTextColorEnabled;
    /** A background photo behind the panels, or null. */
    public static String backgroundImage;
    /** Skin-tone data of the emoji style; null when the style has no tones. */
    public static Object skinToneData;
    /** Context of an installed emoji style package, or null for the built-in emoji. */
    public static Context emojiContext;
    public static String emojiStyle;

    /** Draws an installed theme package's art on a view; part 5 is the keyboard background. */
    public interface ThemePlugin {
        void applyBackground(View view, int part);
    }

    public static int getThemeIndex(SharedPreferences prefs, int defaultIndex) {
        return prefs.getInt(PREF_THEME_INDEX, defaultIndex);
    }

    public static boolean isOneHandMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_ONE_HAND_MODE, false);
    }

    public static void setOneHandMode(Context context, Boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_ONE_HAND_MODE, enabled).apply();
    }

    /** 1 = left, 2 = right. */
    public static int getOneHandSide(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_ONE_HAND_SIDE, 1);
    }

    public static void setOneHandSideRight(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_ONE_HAND_SIDE, 2).apply();
    }

    public static void setOneHandSideLeft(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_ONE_HAND_SIDE, 1).apply();
    }

    public static boolean isKeyPreviewEnabled(SharedPreferences prefs, Resources res) {
        return prefs.getBoolean(PREF_KEY_PREVIEW, true);
    }

    public static int getKeyPreviewDismissDelay(SharedPreferences prefs, Resources res) {
        return prefs.getInt(PREF_KEY_PREVIEW_DISMISS_DELAY, res.getInteger(R.integer.config_key_preview_linger_timeout));
    }

    public static boolean isEmojiKeyEnabled(SharedPreferences prefs) {
        return prefs.getBoolean(PREF_EMOJI_KEY, true);
    }

    public static void setTranslationLanguage(SharedPreferences prefs, String language) {
        prefs.edit().putString(PREF_TRANSLATION_LANGUAGE, language).apply();
    }

    public static String getTranslationLanguage(SharedPreferences prefs) {
        return prefs.getString(PREF_TRANSLATION_LANGUAGE, null);
    }
}
