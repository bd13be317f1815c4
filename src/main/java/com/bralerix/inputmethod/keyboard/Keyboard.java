package com.bralerix.inputmethod.keyboard;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of keys laid out for one element (letters, symbols, phone, an emoji category).
 */
public class Keyboard {
    public final KeyboardId mId;
    /** The ViewGroup layout mode the input view uses while this keyboard shows. */
    public final int mLayoutMode = 0;
    public final SparseArray<Drawable> iconsSet = new SparseArray<>();
    public int mOccupiedWidth, mOccupiedHeight;
    protected final List<Key> mKeys = new ArrayList<>();

    public Keyboard(KeyboardId id, int width, int height) {
        mId = id;
        mOccupiedWidth = width;
        mOccupiedHeight = height;
    }

    public Key[] getKeys() {
        // A new array each call; changing it leaves the keyboard's list alone, though the Key
        // objects are shared.
        return mKeys.toArray(new Key[0]);
    }

    public Key getKey(int code) {
        // The first key in list order with that code, or null.
        for (Key key : mKeys) {
            if (key.getCode() == code) {
                return key;
            }
        }
        return null;
    }
}
