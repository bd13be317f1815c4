package com.android.inputmethod.latin.settings.customtheme;

/**
 * Key shapes of a custom theme (stored 1-based; the JSON keeps the index from 0).
 */
final class EdgeStyle {
    static final int SQUARE = 1, SMALL_ROUND = 2, MEDIUM_ROUND = 3, LARGE_ROUND = 4, NONE = 5;

    private EdgeStyle() {
    }

    static int[] values() {
        return new int[] {SQUARE, SMALL_ROUND, MEDIUM_ROUND, LARGE_ROUND, NONE};
    }
}
