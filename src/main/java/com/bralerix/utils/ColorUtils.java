package com.bralerix.utils;

import android.graphics.Color;

/**
 * Colour arithmetic.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour with its alpha scaled by factor. */
    public static int adjustAlpha(float factor, int color) {
        // For example, a factor of 0.5 turns alpha 255 into 128 (127.5 rounded).
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }
}
