/*
 * Turns the current subtype's locale string into a Locale, through one shared instance.
 */
package com.android.inputmethod.latin;

import java.util.Locale;

/**
 * The locale of the language the keyboard types now.
 */
public final class InputLocaleManager {
    private static final InputLocaleManager INSTANCE = new InputLocaleManager();

    public static InputLocaleManager getInstance() {
        return INSTANCE;
    }

    public Locale getCurrentLocale() {
        // Subtype locales use underscores, so "en_US" becomes "en-US", the tag form that
        // forLanguageTag parses.
        return Locale.forLanguageTag(SubtypeSettings.getInstance().getCurrentSubtype().getLocale().replace('_', '-'));
    }
}
