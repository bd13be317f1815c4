package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;
import com.bralerix.application.IMEApplication;
import com.lantavel.smiley.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.archive.ArchiveCache;

/**
 * The app's settings: static accessors over the default SharedPreferences, one key each.
 */
public final class EmojiPrefs {

    /**
     * Holds only static accessors; never instantiated.
     */
    private EmojiPrefs() {
    }

    // Languages (the language screens, the keyboard's language key)

    private static final String PREF_ENABLED_SUBTYPES = "enabled_subtypes";
    /**
     * The key strings are the names stored on disk; renaming one loses every value saved under the
     * old name.
     */
    private static final String PREF_SUBTYPE_INDEX = "current_subtype_index";

    /** Saves the enabled locales, comma-joined in their order. */
    public static void setEnabledSubtypes(SharedPreferences prefs, String locales) {
        // apply() writes to disk in the background; reads in this process see the new value at
        // once.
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
        // 0 when nothing was saved; nothing here checks the index against the enabled locales.
        return prefs.getInt(PREF_SUBTYPE_INDEX, 0);
    }

    // Fonts (the font page)

    private static final String PREF_FONT_INDEX = "font_index";
    private static final String PREF_FONT_PACKAGE = "font_package";
    private static final String PREF_FONT_NAME = "font_name";
    private static final String PREF_FONT_PATH = "font_path";

    /** The bundled fonts: {@code <name>.ttf} in assets/fonts.7z; rows 1 to 5 of the font page. */
    public static String[] fontNames = {"Arvo", "Arvo Bold", "Arvo Italic", "Carrois Gothic", "Coming Soon"};
    /** The active custom theme, which takes the chosen font; null when none is active. */
    public static CustomThemeItemNew sCustomTheme;
    /** Set when the chosen font differs from the applied one. */
    public static boolean fontChanged;
    /** A font file chosen outside the font page's list; set by nothing yet. */
    private static String customFontPath;
    /** The keyboard's font; null for the default. */
    private static Typeface typeface;

    public static String getCustomFontPath() {
        return customFontPath;
    }

    /** Sets the keyboard's font; null drops any custom font and returns to the default. */
    public static void setTypeface(Typeface face) {
        typeface = face;
        // customFontPath is left as it is for a non-null face.
        if (face == null) {
            customFontPath = null;
        }
    }

    public static Typeface getTypeface() {
        return typeface;
    }

    /** Applies the font page's choice to the keyboard. */
    public static void applyFont(Typeface face) {
        setTypeface(face);
        // The chosen font is now the applied one.
        fontChanged = false;
    }

    /**
     * Sets the keyboard's font from the font page's saved choice: a bundled font by its index (1
     * to 5), else the saved font file, or that path among its font package's assets; the default
     * font for index 0 or a font that can't be read.
     */
    public static void loadTypeface(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int index = getFontIndex(prefs);
        String path = getDefaultFontPath(prefs);
        Typeface face = null;
        try {
            // Index 1 to 5 picks fontNames[index - 1], e.g. index 2 reads "Arvo Bold.ttf" from the
            // extracted fonts.7z folder.
            if (index > 0 && index <= fontNames.length) {
                // The path is the archive's extracted folder, "/", the font name and ".ttf"; a
                // load that throws lands in the outer catch.
                face = Typeface.createFromFile(ArchiveCache.getInstance(context)
                        .getExtractedPath("fonts.7z") + "/" + fontNames[index - 1] + ".ttf");
            } else if (index > fontNames.length && path != null) {
                // An index above 5 means a saved font file; with no saved path the default font
                // stays. Zero and negative indexes also end in the default.
                String fontPackage = getDefaultPackage(prefs);
                try {
                    // The saved path is tried first as a file on the device.
                    face = Typeface.createFromFile(path);
                } catch (RuntimeException notAFile) {
                    // When the file can't be read, the same path is looked up in the font
                    // package's assets; a package that isn't installed throws
                    // NameNotFoundException into the outer catch.
                    face = Typeface.createFromAsset(context.createPackageContext(fontPackage,
                            Context.CONTEXT_IGNORE_SECURITY).getAssets(), path);
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing archive or package, ends in the default font rather
            // than an exception.
            face = null;
        }
        // Always reached, so a failed load also resets the typeface and clears customFontPath.
        setTypeface(face);
    }

    public static int getFontIndex(SharedPreferences prefs) {
        // 0 is the default font, 1 to 5 the bundled fonts, and higher values the saved font path.
        return prefs.getInt(PREF_FONT_INDEX, 0);
    }

    public static void setFontIndex(SharedPreferences prefs, int index) {
        prefs.edit().putInt(PREF_FONT_INDEX, index).apply();
    }

    public static void setFontPackage(SharedPreferences prefs, String packageName) {
        prefs.edit().putString(PREF_FONT_PACKAGE, packageName).apply();
    }

    public static String getDefaultPackage(SharedPreferences prefs) {
        return prefs.getString(PREF_FONT_PACKAGE, null);
    }

    public static void setFontName(SharedPreferences prefs, String name) {
        prefs.edit().putString(PREF_FONT_NAME, name).apply();
    }

    public static String getDefaultFontName(SharedPreferences prefs) {
        return prefs.getString(PREF_FONT_NAME, null);
    }

    public static void setFontPath(SharedPreferences prefs, String path) {
        prefs.edit().putString(PREF_FONT_PATH, path).apply();
    }

    public static String getDefaultFontPath(SharedPreferences prefs) {
        return prefs.getString(PREF_FONT_PATH, null);
    }

    // Dictionaries

    private static final String PREF_DICTIONARY_CONFIG = "dictionary_config";
    /**
     * A prefix: the language code is appended, e.g. "fr" is stored under
     * "dictionary_downloading_fr".
     */
    private static final String PREF_DICTIONARY_DOWNLOADING = "dictionary_downloading_";

    /** The installed dictionaries and their versions, e.g. [{"en":3},{"fr":2}]; null when none. */
    public static String getDictionaryConfig(SharedPreferences prefs) {
        return prefs.getString(PREF_DICTIONARY_CONFIG, null);
    }

    public static void setDictionaryConfig(SharedPreferences prefs, String config) {
        prefs.edit().putString(PREF_DICTIONARY_CONFIG, config).apply();
    }

    private static final String PREF_DICT_ENABLED = "dict_enabled";

    /** Whether the downloaded dictionary is used; on by default. */
    public static boolean isDictEnabled() {
        // Reads through the application context, so it can be called without one.
        return PreferenceManager.getDefaultSharedPreferences(IMEApplication.getAppContext()).getBoolean(PREF_DICT_ENABLED, true);
    }

    public static void setDictEnabled(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(IMEApplication.getAppContext()).edit()
                .putBoolean(PREF_DICT_ENABLED, enabled).apply();
    }

    /** The recent emoji, as the emoji panel saves them ("1f60a,1f44d 1f3fb"); "" when none. */
    public static String getRecentWords(SharedPreferences prefs) {
        // The key is spelled out here, not kept in a constant; it has to stay the one the emoji
        // panel writes.
        return prefs.getString("emoji_recent_keys", "");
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

    // Sticker packs

    private static final String PREF_ONLINE_STICKERS = "online_stickers";

    /** The installed sticker packs as a JSON array; null when none. */
    public static String getOnlineStickers(SharedPreferences prefs) {
        return prefs.getString(PREF_ONLINE_STICKERS, null);
    }

    public static void saveOnlineStickers(SharedPreferences prefs, String json) {
        prefs.edit().putString(PREF_ONLINE_STICKERS, json).apply();
    }

    // The emoji panel's sticker tab (its last tab, its recent stickers) and the GIF tab's recent GIFs

    private static final String PREF_STICKER_TAB_INDEX = "sticker_tab_index";
    private static final String PREF_RECENT_STICKERS = "recent_stickers";
    private static final String PREF_RECENT_GIFS = "recent_gifs";

    public static int getStickerTabIndex(SharedPreferences prefs) {
        return prefs.getInt(PREF_STICKER_TAB_INDEX, 0);
    }

    public static void setStickerTabIndex(SharedPreferences prefs, int index) {
        prefs.edit().putInt(PREF_STICKER_TAB_INDEX, index).apply();
    }

    /** The recent stickers, newest first, as a JSON array; null when none. */
    public static String getSavedStickersJson(SharedPreferences prefs) {
        return prefs.getString(PREF_RECENT_STICKERS, null);
    }

    public static void setRecentStickersJson(SharedPreferences prefs, String json) {
        prefs.edit().putString(PREF_RECENT_STICKERS, json).apply();
    }

    /** The recent GIFs as a JSON array; null when none. */
    public static String getSavedGifsJson(SharedPreferences prefs) {
        return prefs.getString(PREF_RECENT_GIFS, null);
    }

    public static void saveRecentGifs(SharedPreferences prefs, String json) {
        prefs.edit().putString(PREF_RECENT_GIFS, json).apply();
    }

    // The keyboard: theme, one-hand mode, key preview, emoji key, emoji panel, translation.
    private static final String PREF_THEME_INDEX = "keyboard_theme_index";
    private static final String PREF_ONE_HAND_MODE = "one_hand_mode";
    private static final String PREF_ONE_HAND_SIDE = "one_hand_side";
    private static final String PREF_KEY_PREVIEW = "key_preview";
    private static final String PREF_KEY_PREVIEW_DISMISS_DELAY = "key_preview_dismiss_delay";
    private static final String PREF_EMOJI_KEY = "emoji_key";
    private static final String PREF_TRANSLATION_LANGUAGE = "translation_language";

    /** The photo of the chosen theme, or null. */
    public static String sThemeImagePath;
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
    /** The emoji style the keyboard draws with; the style page sets it when it saves one. */
    public static String emojiStyle;

    /** Draws an installed theme package's art on a view; part 5 is the keyboard background. */
    public interface ThemePlugin {
        void applyBackground(View view, int part);
    }

    public static int getThemeIndex(SharedPreferences prefs, int defaultIndex) {
        // The caller supplies the default, which is returned until a theme index is saved.
        return prefs.getInt(PREF_THEME_INDEX, defaultIndex);
    }

    public static boolean isOneHandMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_ONE_HAND_MODE, false);
    }

    /**
     * enabled is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public static void setOneHandMode(Context context, Boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_ONE_HAND_MODE, enabled).apply();
    }

    /** 1 = left, 2 = right. */
    public static int getOneHandSide(Context context) {
        // Left (1) until a side is saved.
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
        // Falls back to the app's configured linger timeout until a delay is saved.
        return prefs.getInt(PREF_KEY_PREVIEW_DISMISS_DELAY, res.getInteger(R.integer.config_key_preview_linger_timeout));
    }

    public static boolean isEmojiKeyEnabled(SharedPreferences prefs) {
        // On until the user turns it off.
        return prefs.getBoolean(PREF_EMOJI_KEY, true);
    }

    public static void setTranslationLanguage(SharedPreferences prefs, String language) {
        prefs.edit().putString(PREF_TRANSLATION_LANGUAGE, language).apply();
    }

    public static String getTranslationLanguage(SharedPreferences prefs) {
        // Null until a translation language is saved.
        return prefs.getString(PREF_TRANSLATION_LANGUAGE, null);
    }

    // The keyboard's toolbar: the bars beside the main bar, the cool font style.
    private static final String PREF_PLUGIN_SETTING = "pref_plugin_setting";
    private static final String PREF_FONT_STYLE = "cool_font_style";
    /** Cleared when the keys must be built again (a cool font style was picked). */
    public static boolean keyboardValid = true;

    /** The bars the toolbar pages to after the main bar, comma-separated; the selector bar by default. */
    public static List<String> getPluginNames() {
        // Nothing saved gives "Selector"; a saved empty string gives no bars at all.
        String names = PreferenceManager.getDefaultSharedPreferences(IMEApplication.getAppContext())
                .getString(PREF_PLUGIN_SETTING, "Selector");
        // The isEmpty check is needed because splitting "" yields one empty name. split drops
        // trailing empty items ("A,B," gives [A, B]) but keeps spaces; the list from Arrays.asList
        // has a fixed size, so add and remove throw.
        return names.isEmpty() ? new ArrayList<String>() : Arrays.asList(names.split(","));
    }

    /** The cool font style the letters are typed in; {@code def} when none is set. */
    public static String getFontStyle(SharedPreferences prefs, String def) {
        return prefs.getString(PREF_FONT_STYLE, def);
    }

    public static void setFontStyle(SharedPreferences prefs, String style) {
        prefs.edit().putString(PREF_FONT_STYLE, style).apply();
    }

    // Settings pages (about, emoji style, key sounds): the emoji style and the key sound.
    private static final String PREF_EMOJI_STYLE = "emoji_style";
    private static final String PREF_SOUND_ENABLED = "sound_on";
    private static final String PREF_SOUND_NAME = "sound_name";
    private static final String PREF_SOUND_VOLUME = "sound_volume";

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
        // The default comes from the app's resources until the user sets it.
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
        // The -1 default lies outside 0 to 1, so it can't be mistaken for a saved volume.
        return prefs.getFloat(PREF_SOUND_VOLUME, -1f);
    }

    public static void setSoundVolume(SharedPreferences prefs, float volume) {
        prefs.edit().putFloat(PREF_SOUND_VOLUME, volume).apply();
    }

    // The theme store: the theme app in use.
    public static final String PREF_CURRENT_THEME = "current_theme";
    /** Set when a theme was applied; the keyboard has been given its new look. */
    public static boolean themeApplied;

    /** The package of the theme app in use, or {@code def}. */
    public static String getCurrentTheme(SharedPreferences prefs, String def) {
        // The caller supplies the default, which is returned until a theme package is saved.
        return prefs.getString(PREF_CURRENT_THEME, def);
    }

    public static void saveThemePackage(SharedPreferences prefs, String packageName) {
        prefs.edit().putString(PREF_CURRENT_THEME, packageName).apply();
    }

    /**
     * Gives the keyboard the look of the theme app {@code packageName}: its picture (the drawable
     * "indigomoon") behind the keys, in place of a custom theme.
     */
    public static void applyThemePackage(Context context, SharedPreferences prefs, final String packageName) {
        // The custom theme is dropped first, even when the package turns out not to be installed.
        sCustomTheme = null;
        final Resources res;
        try {
            // Throws when the package isn't installed; the keyboard is then left with neither a
            // custom theme nor theme art.
            res = context.getPackageManager().getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            sThemePlugin = null;
            return;
        }
        // The plugin keeps the package's Resources; the drawable is looked up again on each call
        // rather than once.
        sThemePlugin = new ThemePlugin() {
            @Override
            public void applyBackground(View view, int part) {
                // getIdentifier returns 0 when the package has no drawable by that name.
                int id = res.getIdentifier("indigomoon", "drawable", packageName);
                // With no such drawable the view keeps the background it has.
                if (id != 0) {
                    view.setBackground(res.getDrawable(id, null));
                }
            }
        };
    }
}
