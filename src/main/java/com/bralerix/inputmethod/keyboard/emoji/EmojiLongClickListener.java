package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

/**
 * A long press on a tone emoji opens the tone chooser again.
 */
final class EmojiLongClickListener implements View.OnLongClickListener {
    private final EmojiView view;

    EmojiLongClickListener(EmojiView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        // The tag must be an Integer emoji code, and a missing tag fails on unboxing. Returning
        // true consumes the press, so no click follows.
        EmojiVariantPopup.show(view.context, v, (Integer) v.getTag(), view.emojiClickListener);
        return true;
    }
}
