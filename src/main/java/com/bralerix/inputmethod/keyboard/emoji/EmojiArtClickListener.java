/*
 * Click handler for one emoji art item; a tap commits its fixed text through the adapter's
 * emojiArtView.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

/**
 * Commits one emoji art text.
 */
final class EmojiArtClickListener implements View.OnClickListener {
    private final EmojiArtGridAdapter adapter;
    private final String text;

    EmojiArtClickListener(EmojiArtGridAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        adapter.emojiArtView.commitText(text);
    }
}
