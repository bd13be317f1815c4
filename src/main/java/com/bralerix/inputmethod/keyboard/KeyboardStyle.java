/*
 * Immutable set of keyboard style values, either all false and zero in DEFAULT or read from a
 * styled attribute array.
 */
package com.bralerix.inputmethod.keyboard;

import android.content.res.TypedArray;

final class KeyboardStyle {
    public static final KeyboardStyle DEFAULT =
            new KeyboardStyle();
    public final boolean enabled;
    public final int labelType;
    public final int labelSize;
    public final int textStyle;
    public final int iconType;
    public final int iconSize;
    public final int iconStyle;

    private KeyboardStyle() {
        enabled = false;
        labelType = 0;
        labelSize = 0;
        textStyle = 0;
        iconType = 0;
        iconSize = 0;
        iconStyle = 0;
    }



    // Attribute values are read by their styleable index.
    public KeyboardStyle(TypedArray array) {
        // Each read falls back to false or 0 when the attribute is absent.
        enabled = array.getBoolean(13, false);
        labelType = array.getInt(11, 0);
        // The dimension is converted to whole pixels; the other integer values are read as plain
        // ints.
        labelSize = array.getDimensionPixelSize(12, 0);
        textStyle = array.getInt(61, 0);
        iconType = array.getInt(18, 0);
        iconSize = array.getInt(19, 0);
        iconStyle = array.getInt(20, 0);
    }


}
