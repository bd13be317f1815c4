package com.bralerix.inputmethod.keyboard.internal;

/**
 * The geometry of a keyboard being laid out: its left edge, its width and the touch slop.
 */
public class KeyboardParams {
    /**
     * Public and set directly; nothing here checks or clamps these values.
     */
    public int left;
    public int width;
    public int slopTolerance;

    public int getLeft() {
        return left;
    }
}
