package com.bralerix.customview.colorpicker;

/** Told the colour picked in a ColorPickerView. */
public interface OnColorChangedListener {
    /**
     * The colour is the swatch's ARGB value, alpha included.
     */
    void onColorChanged(int color);
}
