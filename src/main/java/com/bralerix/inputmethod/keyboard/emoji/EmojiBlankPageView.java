package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page of an emoji-panel tab whose content is not part of the app yet (the GIF tab): an empty
 * pager under an empty tab row.
 */
public final class EmojiBlankPageView extends EmojiBaseView {
    public EmojiBlankPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attachListeners() {
    }

    @Override
    public void detachListeners() {
    }
}
