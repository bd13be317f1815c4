package com.bralerix.inputmethod.keyboard.internal;

import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.Keyboard;
import com.bralerix.inputmethod.keyboard.KeyboardId;

/**
 * A keyboard of square keys in rows of a fixed column count, whose keys can change (the emoji
 * categories and recents).
 */
public final class DynamicKeyGrid extends Keyboard {
    private final int mColumns, mMaxKeys, mKeySize;

    public DynamicKeyGrid(KeyboardId id, int width, int columns, int maxKeys) {
        super(id, width, 0);
        mColumns = columns;
        mMaxKeys = maxKeys;
        // Keys are square, width / columns rounded down: 1080 / 8 = 135 px. Zero columns throws
        // here.
        mKeySize = width / columns;
    }

    public void addKey(Key key) {
        mKeys.add(key);
    }

    /** Puts the key first, dropping an equal key further on and any past the maximum. */
    public void addKeyFirst(Key key) {
        // Walks backwards so a removal never skips a key. Two null output texts count as equal.
        for (int i = mKeys.size() - 1; i >= 0; i--) {
            Key k = mKeys.get(i);
            if (k.getCode() == key.getCode() && String.valueOf(k.getOutputText()).equals(String.valueOf(key.getOutputText()))) {
                mKeys.remove(i);
            }
        }
        mKeys.add(0, key);
        // addKey neither removes duplicates nor caps the list; only this method does.
        while (mKeys.size() > mMaxKeys) {
            mKeys.remove(mKeys.size() - 1);
        }
    }

    /** Lays the keys out again in their current order. */
    public void persist() {
        for (int i = 0; i < mKeys.size(); i++) {
            Key key = mKeys.get(i);
            key.mX = (i % mColumns) * mKeySize;
            key.mY = (i / mColumns) * mKeySize;
            key.mWidth = mKeySize;
            key.mHeight = mKeySize;
        }
        // Rows are rounded up: 9 keys in 8 columns make 2 rows, 270 px. No keys give 0.
        mOccupiedHeight = (mKeys.size() + mColumns - 1) / mColumns * mKeySize;
    }

    public int getKeySize() {
        return mKeySize;
    }
}
