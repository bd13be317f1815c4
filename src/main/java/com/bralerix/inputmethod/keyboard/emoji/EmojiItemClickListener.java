/*
 * Click handler for one emoji grid cell. It first reports a key click to the shared controller,
 * then asks the owning emoji view to show the menu for the bound key.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

import com.bralerix.inputmethod.keyboard.Key;

final class EmojiItemClickListener implements View.OnClickListener {

    final Key item;
    final EmojiGridAdapter adapter;

    EmojiItemClickListener(EmojiGridAdapter adapter, Key item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        EmojiView.sharedController.onKeyClick();
        adapter.emojiView.showEmojiMenu(v, this.item);
    }
}
