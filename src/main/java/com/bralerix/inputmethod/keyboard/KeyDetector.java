package com.bralerix.inputmethod.keyboard;

/**
 * Finds the key under a touch: the key that holds the point, else the nearest one.
 */
public final class KeyDetector {
    public static Key detect(Keyboard keyboard, int x, int y) {
        if (keyboard == null) {
            return null;
        }
        Key nearest = null;
        int best = Integer.MAX_VALUE;
        for (Key key : keyboard.mKeys) {
            if (key.contains(x, y)) {
                return key;
            }
            int d = key.squaredDistance(x, y);
            if (d < best) {
                best = d;
                nearest = key;
            }
        }
        return nearest;
    }
}
