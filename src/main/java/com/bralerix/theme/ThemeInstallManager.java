package com.bralerix.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The keyboard themes: keeps the custom themes, stored as JSON by their time stamp, and the one in
 * use.
 */
public final class ThemeInstallManager {
    private static final String CUSTOM_THEMES = "custom_themes";
    /** The time stamp of the custom theme in use (in the default preferences). */
    private static final String PREF_CURRENT_CUSTOM_THEME = "current_custom_theme";
    private static ThemeInstallManager instance;
    private final Context context;

    private ThemeInstallManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The manager of the running application (the host may create the application anew). */
    public static synchronized ThemeInstallManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ThemeInstallManager(context);
        }
        return instance;
    }

    /** Stores a custom theme after a change, replacing its earlier form. */
    public final void save(CustomThemeItemNew theme) {
        SharedPreferences themes = context.getSharedPreferences(CUSTOM_THEMES, Context.MODE_PRIVATE);
        themes.edit().putString(String.valueOf(theme.timeStamp), theme.toJSON().toString()).apply();
    }

    /** The custom themes, oldest first. */
    private List<CustomThemeItemNew> getCustomThemes() {
        Map<String, ?> stored = context.getSharedPreferences(CUSTOM_THEMES, Context.MODE_PRIVATE).getAll();
        TreeMap<Long, CustomThemeItemNew> byTime = new TreeMap<Long, CustomThemeItemNew>();
        for (Object json : stored.values()) {
            CustomThemeItemNew theme = CustomThemeItemNew.fromJSON((String) json);
            if (theme != null) {
                byTime.put(theme.timeStamp, theme);
            }
        }
        return new ArrayList<CustomThemeItemNew>(byTime.values());
    }

    /** The custom theme at {@code pos}, oldest first, or null. */
    public final Object getTheme(int pos) {
        List<CustomThemeItemNew> themes = getCustomThemes();
        return pos < themes.size() ? themes.get(pos) : null;
    }

    /** Stores a new custom theme and puts it in use. */
    public final void addCustomTheme(CustomThemeItemNew theme) {
        save(theme);
        applyTheme(theme);
    }

    /** Puts a custom theme in use: the keyboard draws with it from now on. */
    public final void applyTheme(CustomThemeItemNew theme) {
        EmojiPrefs.sCustomTheme = theme;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(PREF_CURRENT_CUSTOM_THEME, theme.timeStamp).apply();
        if (LatinIME.instance != null) {
            LatinIME.instance.setInputView(LatinIME.instance.onCreateInputView());
        }
    }

    /** The custom theme in use, or null. */
    public final CustomThemeItemNew getCurrentCustomTheme() {
        long current = PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(PREF_CURRENT_CUSTOM_THEME, -1);
        String json = context.getSharedPreferences(CUSTOM_THEMES, Context.MODE_PRIVATE)
                .getString(String.valueOf(current), null);
        return CustomThemeItemNew.fromJSON(json);
    }
}
