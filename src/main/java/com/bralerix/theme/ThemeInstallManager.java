package com.bralerix.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.KeyResources;
import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;
import com.bralerix.ikeyboarduirestruct.animation.DeviceUtils;
import com.lantavel.smiley.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The keyboard themes: keeps the custom themes, stored as JSON by their time stamp, and the one in
 * use; lists the built-in themes (the old editor's base themes, in KeyResources' order).
 */
public final class ThemeInstallManager {
    /**
     * Preferences file of the custom themes: the key is the time stamp in decimal, the value its
     * JSON; two themes with one time stamp share a key.
     */
    private static final String CUSTOM_THEMES = "custom_themes";
    /** The time stamp of the custom theme in use (in the default preferences). */
    private static final String PREF_CURRENT_CUSTOM_THEME = "current_custom_theme";
    /** The built-in themes' pictures; KeyResources holds their key drawables and colours. */
    private static final int[] PRESET_THUMBNAILS = {R.drawable.preset_theme_1, R.drawable.preset_theme_2,
            R.drawable.preset_theme_3, R.drawable.preset_theme_4, R.drawable.preset_theme_5};
    private static ThemeInstallManager instance;
    private final List<ThemeChangeListener> listeners = new ArrayList<ThemeChangeListener>();
    private final Context context;
    private Drawable[] thumbnails;

    private ThemeInstallManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The manager of the running application (the host may create the application anew). */
    public static synchronized ThemeInstallManager getInstance(Context context) {
        // A new manager starts with no listeners and no loaded pictures.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ThemeInstallManager(context);
        }
        return instance;
    }

    /** Stores a custom theme after a change, replacing its earlier form. */
    public final void save(CustomThemeItemNew theme) {
        SharedPreferences themes = context.getSharedPreferences(CUSTOM_THEMES, Context.MODE_PRIVATE);
        // apply() writes to disk later but changes the in-memory preferences at once, so
        // getCustomThemes sees the theme right away.
        themes.edit().putString(String.valueOf(theme.timeStamp), theme.toJSON().toString()).apply();
    }

    /** The custom themes, oldest first. */
    public final List<CustomThemeItemNew> getCustomThemes() {
        // Every call reads and parses the whole file.
        Map<String, ?> stored = context.getSharedPreferences(CUSTOM_THEMES, Context.MODE_PRIVATE).getAll();
        TreeMap<Long, CustomThemeItemNew> byTime = new TreeMap<Long, CustomThemeItemNew>();
        for (Object json : stored.values()) {
            // Every stored value must be a String; entries for which fromJSON gives null are left
            // out.
            CustomThemeItemNew theme = CustomThemeItemNew.fromJSON((String) json);
            if (theme != null) {
                // Keyed by time stamp, so the list comes out oldest first; of equal time stamps
                // only the last one read is kept.
                byTime.put(theme.timeStamp, theme);
            }
        }
        return new ArrayList<CustomThemeItemNew>(byTime.values());
    }

    /** The custom theme at {@code pos}, oldest first, or null. */
    public final Object getTheme(int pos) {
        List<CustomThemeItemNew> themes = getCustomThemes();
        // pos must not be negative; past the end gives null.
        return pos < themes.size() ? themes.get(pos) : null;
    }

    /** Stores a new custom theme and puts it in use. */
    public final void addCustomTheme(CustomThemeItemNew theme) {
        save(theme);
        applyTheme(theme);
    }

    /** Puts a custom theme in use: the keyboard draws with it from now on, in place of a theme app. */
    public final void applyTheme(CustomThemeItemNew theme) {
        // Set before the rebuild in themeChanged, so the new input view draws with this theme.
        EmojiPrefs.sCustomTheme = theme;
        EmojiPrefs.sThemePlugin = null;
        // Dropping the theme app's key and storing this time stamp makes the custom theme the one
        // in use.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(EmojiPrefs.PREF_CURRENT_THEME)
                .putLong(PREF_CURRENT_CUSTOM_THEME, theme.timeStamp).apply();
        themeChanged();
    }

    /** Puts the theme app {@code packageName} (applied by EmojiPrefs) in use in place of a custom theme. */
    public final void install(String packageName) {
        // Only the custom theme's key is dropped here.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PREF_CURRENT_CUSTOM_THEME).apply();
        themeChanged();
    }

    /** The keyboard takes the theme in use and the lists of themes are refreshed. */
    private void themeChanged() {
        // Null while no keyboard instance exists; only a live keyboard is rebuilt.
        if (LatinIME.instance != null) {
            LatinIME.instance.setInputView(LatinIME.instance.onCreateInputView());
        }
        // A copy, so a listener may add or remove listeners while it is refreshed.
        for (ThemeChangeListener listener : new ArrayList<ThemeChangeListener>(listeners)) {
            listener.refreshAdapter();
        }
    }

    public final void addListener(ThemeChangeListener listener) {
        // A listener is kept once, however often it is added.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(ThemeChangeListener listener) {
        listeners.remove(listener);
    }

    /** 2 for the theme app in use, 1 for an installed one, 0 for a theme app not installed. */
    public final int getThemeStatus(String packageName) {
        // Empty names and packages that are not installed give 0 without reading the preferences.
        if (TextUtils.isEmpty(packageName) || !DeviceUtils.isPackageInstalled(context, packageName)) {
            return 0;
        }
        return packageName.equals(EmojiPrefs.getCurrentTheme(PreferenceManager.getDefaultSharedPreferences(context), "")) ? 2 : 1;
    }

    /** Drops the loaded pictures, so the lists show the themes as they now are. */
    public static synchronized void reloadThemes() {
        if (instance != null) {
            // The pictures are loaded again on the next getThumbnail.
            instance.release();
        }
    }

    /**
     * The built-in theme {@code id} as the keyboard draws it: the default background and the key
     * colour of the same place; its time stamp is its place among the built-in themes.
     */
    public final CustomThemeItemNew getPresetTheme(int id) {
        CustomThemeItemNew theme = new CustomThemeItemNew();
        // With offset 0 the time stamp is the place: id 3 gives time stamp 3, background 3 and the
        // key colour of place 3.
        theme.timeStamp = id - getPresetThemeOffset();
        theme.bgResIdx = (int) theme.timeStamp;
        theme.btnTxtColor = KeyResources.getKeyColor(context, (int) theme.timeStamp);
        return theme;
    }

    /** The custom theme in use (a built-in theme is one), or null. */
    public final CustomThemeItemNew getCurrentCustomTheme() {
        long current = PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(PREF_CURRENT_CUSTOM_THEME, -1);
        // A stored value from 0 to count-1 is a built-in theme's place; any other value is looked
        // up as a custom theme's time stamp.
        if (current >= 0 && current < getPresetThemeCount()) {
            return getPresetTheme((int) current + getPresetThemeOffset());
        }
        // With nothing stored, the key looked up is "-1".
        String json = context.getSharedPreferences(CUSTOM_THEMES, Context.MODE_PRIVATE)
                .getString(String.valueOf(current), null);
        return CustomThemeItemNew.fromJSON(json);
    }

    /** The index of the first built-in theme among the themes: the built-in themes are all. */
    public static int getPresetThemeOffset() {
        // 0, so ids and places are equal wherever the offset is subtracted.
        return 0;
    }

    public static int getPresetThemeCount() {
        // The order of PRESET_THUMBNAILS fixes each place; preset_theme_names and KeyResources are
        // read at the same places.
        return PRESET_THUMBNAILS.length;
    }

    public final int getThemeCount() {
        return getPresetThemeCount();
    }

    /** The picture of the built-in theme {@code id}, or 0 for no built-in theme. */
    public final int getThemeResId(int id) {
        int preset = id - getPresetThemeOffset();
        // Ids outside the built-in themes give 0.
        return preset >= 0 && preset < PRESET_THUMBNAILS.length ? PRESET_THUMBNAILS[preset] : 0;
    }

    public final Drawable getThumbnail(int id) {
        if (thumbnails == null) {
            // Sized by the built-in themes, so id must lie from 0 to count-1.
            thumbnails = new Drawable[getThemeCount()];
        }
        if (thumbnails[id] == null) {
            // Kept until release or reloadThemes.
            thumbnails[id] = context.getDrawable(getThemeResId(id));
        }
        return thumbnails[id];
    }

    /** Drops the loaded pictures. */
    public final void release() {
        thumbnails = null;
    }

    public final String getThemeName(int id) {
        // The names array is read at the same place, so it needs an entry for every picture.
        return getThemeResId(id) == 0 ? null
                : context.getResources().getStringArray(R.array.preset_theme_names)[id - getPresetThemeOffset()];
    }

    /** The package of a theme app; a built-in theme has none. */
    public final String getThemePackageName(int id) {
        return null;
    }

    /** The context of a theme app's package, whose resources draw the theme; null for a built-in theme. */
    public final Context getThemeContext(int id) {
        return null;
    }

    /** The theme of the package {@code packageName}: -1, as no theme of the list has a package. */
    public final int getThemeId(String packageName) {
        return -1;
    }
}
