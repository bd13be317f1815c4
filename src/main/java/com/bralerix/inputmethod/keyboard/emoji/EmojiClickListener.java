package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

import com.bralerix.inputmethod.keyboard.Key;

/**
 * A tone tapped in the variant popup: it is stored for the emoji and committed.
 */
final class EmojiClickListener implements View.OnClickListener {
    private final EmojiView view;

    EmojiClickListener(EmojiView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Each tone view's tag must hold its position as an Integer.
        int position = (Integer) v.getTag();
        // Read before dismiss, so the code belongs to the popup that was tapped.
        int code = EmojiVariantPopup.currentCode;
        EmojiVariantPopup.dismiss();
        EmojiView.sharedController.saveVariant(code, position);
        // If no category holds the code, the choice is still saved but nothing is committed.
        Key key = EmojiView.sharedController.findKey(code);
        if (key != null) {
            view.commitEmoji(key, position);
        }
    }
}
