package com.android.inputmethod.latin.settings.customtheme;

/**
 * Key sizes of a custom theme (stored 1-based; the JSON keeps the index from 0).
 */
final class KeySize {
    static final int SMALLEST = 1, SMALL = 2, NORMAL = 3, LARGE = 4, LARGEST = 5;

    private KeySize() {
    }

    static int[] values() {
        return new int[] {SMALLEST, SMALL, NORMAL, LARGE, LARGEST};
    }
}
