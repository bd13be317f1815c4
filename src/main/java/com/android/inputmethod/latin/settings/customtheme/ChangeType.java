package com.android.inputmethod.latin.settings.customtheme;

/**
 * What an edit of a custom theme changed (OnThemeChangeListener): the editor redraws that part of
 * its preview.
 */
final class ChangeType {
    /**
     * Plain ints compared by value; a new kind needs a value distinct from these.
     */
    static final int ALL = 0;
    static final int KEY_STYLE = 1;
    static final int BACKGROUND = 2;
    static final int KEY_SIZE = 3;
    static final int TEXT_COLOR = 4;
    static final int FONT = 5;
}
