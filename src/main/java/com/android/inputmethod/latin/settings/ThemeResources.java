package com.android.inputmethod.latin.settings;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * The colours and drawables an installed theme package gives, by the index the views ask for.
 */
public final class ThemeResources {
    private final SparseArray<Object> mValues = new SparseArray<>();

    public void put(int index, Object value) {
        mValues.put(index, value);
    }

    public int getColor(int index, int defaultColor) {
        Object v = mValues.get(index);
        return v instanceof Integer ? (Integer) v : defaultColor;
    }

    public ColorStateList getColorStateList(int index) {
        Object v = mValues.get(index);
        return v instanceof ColorStateList ? (ColorStateList) v
                : v instanceof Integer ? ColorStateList.valueOf((Integer) v) : null;
    }

    public Drawable getDrawable(int index) {
        Object v = mValues.get(index);
        return v instanceof Drawable ? (Drawable) v : null;
    }
}
