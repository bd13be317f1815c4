package com.bralerix.inputmethod.keyboard;

/**
 * Finds the key under a touch: the key that holds the point, else the nearest one. An instance
 * keeps a keyboard and the offset that moves a touch into its coordinates.
 */
public class KeyDetector {
    private Keyboard mKeyboard;
    private int mCorrectionX, mCorrectionY;

    public void setKeyboard(Keyboard keyboard, float correctionX, float correctionY) {
        mKeyboard = keyboard;
        // Truncated toward zero, e.g. -2.7 becomes -2.
        mCorrectionX = (int) correctionX;
        mCorrectionY = (int) correctionY;
    }

    public Keyboard getKeyboard() {
        return mKeyboard;
    }

    public int getTouchX(int x) {
        return x + mCorrectionX;
    }

    public int getTouchY(int y) {
        return y + mCorrectionY;
    }

    public Key detectKey(int x, int y) {
        return detect(mKeyboard, getTouchX(x), getTouchY(y));
    }

    public boolean allowsSlidingSelection() {
        // Sliding from key to key never selects a new key.
        return false;
    }

    public static Key detect(Keyboard keyboard, int x, int y) {
        if (keyboard == null) {
            return null;
        }
        Key nearest = null;
        int best = Integer.MAX_VALUE;
        // The first key in list order that holds the point wins; otherwise the smallest squared
        // distance, the earlier key on a tie; no keys gives null.
        for (Key key : keyboard.mKeys) {
            if (key.contains(x, y)) {
                return key;
            }
            int d = key.squaredDistanceTo(x, y);
            if (d < best) {
                best = d;
                nearest = key;
            }
        }
        return nearest;
    }
}
