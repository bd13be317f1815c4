package com.bralerix.inputmethod.keyboard;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodSubtype;

/**
 * Collects the size, subtype and key options for a KeyboardLayoutSet.
 */
public final class KeyboardLayoutSetBuilder {
    private InputMethodSubtype mSubtype;
    private int mWidth, mHeight;
    private boolean mSwitchKey, mEmojiKey;

    /**
     * The context and editor info are not kept.
     */
    public KeyboardLayoutSetBuilder(Context context, EditorInfo editorInfo) {
    }

    public KeyboardLayoutSetBuilder setKeyboardGeometry(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public KeyboardLayoutSetBuilder setSubtype(InputMethodSubtype subtype) {
        mSubtype = subtype;
        return this;
    }

    /** The shortcut key and the symbol bar are not part of these layouts. */
    public KeyboardLayoutSetBuilder setOptions(boolean shortcutKey, boolean symbolBar, boolean switchKey,
            boolean emojiKey) {
        mSwitchKey = switchKey;
        mEmojiKey = emojiKey;
        return this;
    }

    /**
     * setSubtype must be called before any keyboard of the set is loaded. Geometry that was never
     * set is 0 by 0.
     */
    public KeyboardLayoutSet build() {
        return new KeyboardLayoutSet(mSubtype, mWidth, mHeight, mSwitchKey, mEmojiKey);
    }
}
