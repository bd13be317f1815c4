package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

/**
 * Sends the key code in the tapped view's tag (the delete key of a page).
 */
final class UnicodeKeyClickListener implements View.OnClickListener {
    private final EmojiUnicodeBaseView view;

    UnicodeKeyClickListener(EmojiUnicodeBaseView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer key code, and a missing one fails on unboxing.
        view.sendKey((Integer) v.getTag());
    }
}
