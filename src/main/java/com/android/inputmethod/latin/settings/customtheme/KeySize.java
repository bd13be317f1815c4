package com.android.inputmethod.latin.settings.customtheme;

/**
 * Key sizes of a custom theme, smallest first: 1-based, stored as the value minus 1
 * (CustomThemeItemNew).
 */
final class KeySize {
    static final int SMALLEST = 1;
    static final int SMALL = 2;
    static final int NORMAL = 3;
    static final int LARGE = 4;
    static final int LARGEST = 5;

    /**
     * A fresh array each call, smallest first; stored value 2 indexes NORMAL.
     */
    static int[] values() {
        return new int[]{SMALLEST, SMALL, NORMAL, LARGE, LARGEST};
    }
}
