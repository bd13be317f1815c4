/*
 * Opens the translation view held by the KeyboardSwitcher singleton, whichever view was clicked.
 */
package com.android.inputmethod.latin.plugin;

import android.view.View;

import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;

/**
 * Click listener that shows the translation view.
 *
 */
final class TranslationButtonClickListener implements View.OnClickListener {
    final EmojiToolbarView owner;

    TranslationButtonClickListener(EmojiToolbarView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        KeyboardSwitcher.getInstance().getTranslationView().show();
    }
}
