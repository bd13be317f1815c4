package com.bralerix.theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;

/**
 * The keyboard themes: keeps the custom themes, stored as JSON by their time stamp.
 */
public final class ThemeInstallManager {
    private static final String CUSTOM_THEMES = "custom_themes";
    private static ThemeInstallManager instance;
    private final Context context;

    private ThemeInstallManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ThemeInstallManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeInstallManager(context);
        }
        return instance;
    }

    /** Stores a custom theme after a change, replacing its earlier form. */
    public final void save(CustomThemeItemNew theme) {
        SharedPreferences themes = context.getSharedPreferences(CUSTOM_THEMES, Context.MODE_PRIVATE);
        themes.edit().putString(String.valueOf(theme.timeStamp), theme.toJSON().toString()).apply();
    }
}
