package com.bralerix.inputmethod.keyboard;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * One key of a Keyboard: its code, label or output text, and its place in pixels.
 */
public class Key {
    /**
     * Negative codes are keyboard functions; others are characters, e.g. 10 for a newline and 32
     * for a space.
     */
    public static final int CODE_SHIFT = -1;
    public static final int CODE_SWITCH_ALPHA_SYMBOL = -3;
    public static final int CODE_OUTPUT_TEXT = -4;
    public static final int CODE_DELETE = -5;
    public static final int CODE_LANGUAGE_SWITCH = -10;
    public static final int CODE_EMOJI = -11;
    public static final int CODE_ENTER = 10;
    public static final int CODE_SPACE = 32;

    private final int mCode;
    private final String mLabel;
    private final String mOutputText;
    private final int mIconId;
    /**
     * Pixel place in the keyboard, set after construction.
     */
    public int mX, mY, mWidth, mHeight;

    public Key(int code, String label, String outputText, int iconId) {
        mCode = code;
        mLabel = label;
        mOutputText = outputText;
        mIconId = iconId;
    }

    public int getCode() {
        return mCode;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getOutputText() {
        return mOutputText;
    }

    public Drawable getIcon(SparseArray<Drawable> iconsSet, int alpha) {
        // A null set or an absent id gives null; the alpha is set on the drawable held in the set,
        // so every user of it sees the change.
        Drawable icon = iconsSet == null ? null : iconsSet.get(mIconId);
        if (icon != null) {
            icon.setAlpha(alpha);
        }
        return icon;
    }

    public boolean isModifier() {
        return mCode == CODE_SHIFT || mCode == CODE_SWITCH_ALPHA_SYMBOL;
    }

    public boolean isActionKey() {
        return mCode == CODE_ENTER;
    }

    public boolean isRepeatable() {
        return mCode == CODE_DELETE;
    }

    /** Key views draw a held key as any other, so a press or release keeps no state. */
    public void onPressed() {
    }

    public void onReleased() {
    }

    public boolean contains(int x, int y) {
        // Half-open edges: left and top are inside, right and bottom outside, so adjacent keys
        // never both hold a point.
        return x >= mX && x < mX + mWidth && y >= mY && y < mY + mHeight;
    }

    /** Squared distance from the point to the key's centre. */
    public int squaredDistanceTo(int x, int y) {
        // The centre is rounded down, e.g. x 0 and width 45 give 22.
        int dx = mX + mWidth / 2 - x;
        int dy = mY + mHeight / 2 - y;
        return dx * dx + dy * dy;
    }
}
