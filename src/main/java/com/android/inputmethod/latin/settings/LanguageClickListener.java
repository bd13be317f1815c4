package com.android.inputmethod.latin.settings;

import android.view.View;

import com.bralerix.inputmethod.analytics.EventLogger;

/**
 * Opens language settings and records that the language may change, so onResume() can log the returned
 * choice.
 */
final class LanguageClickListener implements View.OnClickListener {
    final DictionaryFragment fragment;

    LanguageClickListener(final DictionaryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.languageSelector.openLanguageSettings();
        // Read back in DictionaryFragment.onResume() to decide whether to log the new language.
        this.fragment.languageChanged = true;
        // Logs the language shown before the switch, lower-cased in the emoji locale.
        EventLogger.logParamEvent(this.fragment.getActivity(), "settings_lang_dict", "input_lang_click", "n", this.fragment.languageText.getText().toString().toLowerCase(EmojiPrefs.getCurrentLocale()));
    }
}
