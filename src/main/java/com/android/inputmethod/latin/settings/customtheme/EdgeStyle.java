package com.android.inputmethod.latin.settings.customtheme;

/**
 * Key shapes of a custom theme, in the order of the editor's shape buttons (btn1..btn5): 1-based,
 * stored as the value minus 1 (CustomThemeItemNew).
 */
final class EdgeStyle {
    static final int NONE = 1;
    static final int SQUARE = 2;
    static final int SMALL_ROUND = 3;
    static final int MEDIUM_ROUND = 4;
    static final int LARGE_ROUND = 5;

    /**
     * A fresh array each call, in button order; the stored value indexes it, e.g. 0 gives NONE.
     */
    static int[] values() {
        return new int[]{NONE, SQUARE, SMALL_ROUND, MEDIUM_ROUND, LARGE_ROUND};
    }
}
