package com.bralerix.inputmethod.keyboard.sticker;

import android.support.v4.view.df;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.analytics.EventLogger;

final class EmojiPageChangeListener
        implements df {
    final EmojiStickerView owner;

    EmojiPageChangeListener(EmojiStickerView onPageSelected) {
        this.owner = onPageSelected;
    }

    /**
     * Only the page-selected callback does any work: it logs one event per selection.
     */
    @Override
    public final void a(int paramInt) {
        LatinIME latinIME = LatinIME.instance;
        EventLogger.logEvent();
    }

    @Override
    public final void a(int paramInt1, float paramFloat, int paramInt2) {

    }

    @Override
    public final void b(int paramInt) {

    }
}
