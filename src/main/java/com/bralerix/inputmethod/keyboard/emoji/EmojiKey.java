package com.bralerix.inputmethod.keyboard.emoji;

import com.bralerix.inputmethod.keyboard.Key;

/**
 * An emoji cell. Emoji drawn as text have no icon; a key whose emoji takes skin tones carries its
 * code as tone and variant index (-1 for none).
 */
public final class EmojiKey extends Key {
    private final int mToneIndex;

    public EmojiKey(int code, String label, String outputText, boolean takesTones) {
        super(code, label, outputText, 0);
        // With tones, the tone index is the code itself; without them it is -1.
        mToneIndex = takesTones ? code : -1;
    }

    /**
     * 0 means no icon, so the label is drawn as text.
     */
    public int getIconResId() {
        return 0;
    }

    public int getToneIndex() {
        return mToneIndex;
    }

    public int getVariantIndex() {
        return mToneIndex;
    }
}
