package com.bralerix.inputmethod.keyboard.emoji;

import android.util.SparseIntArray;

/**
 * The skin-tone modifier chosen per emoji (by tone index); 0 is the default yellow.
 */
final class EmojiTones {
    static final SparseIntArray codes = new SparseIntArray();
    /**
     * select stores this for position 0 instead of FIRST_MODIFIER + 0.
     */
    static final int defaultCode = 0;
    /** U+1F3FB..U+1F3FF are positions 1..5. */
    static final int FIRST_MODIFIER = 0x1F3FA;

    private EmojiTones() {
    }
}
