/*
 * Pairs a theme id, used to detect changes, with its style resource.
 */
package com.bralerix.inputmethod.keyboard;

final class KeyboardTheme {
    public final int mThemeId;
    public final int mStyleId;

    public KeyboardTheme(int themeId, int styleId) {
        mThemeId = themeId;
        mStyleId = styleId;
    }
}
