package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.Intent;

/** TEMP until issue 3 lands. */
final class LanguageSelector {

    private final Context context;

    LanguageSelector(Context context) {
        this.context = context;
    }

    String getLanguageName() {
        return EmojiPrefs.getCurrentLocale().getDisplayName();
    }

    void openLanguageSettings() {
        context.startActivity(new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS));
    }
}
