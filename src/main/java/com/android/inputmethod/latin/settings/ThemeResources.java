package com.android.inputmethod.latin.settings;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * The colours and drawables an installed theme package gives, by the index the views ask for. The
 * app reads no theme package's resources yet (nothing sets EmojiPrefs.theme), so it holds none.
 */
public final class ThemeResources {

    /**
     * With no theme package read, every index yields defaultColor, and the two lookups below yield
     * null.
     */
    public int getColor(int index, int defaultColor) {
        return defaultColor;
    }

    public ColorStateList getColorStateList(int index) {
        return null;
    }

    public Drawable getDrawable(int index) {
        return null;
    }
}
