package com.bralerix.utils;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public final class Utils {
    private Utils() {
    }

    /** Density-independent pixels to whole pixels on this screen. */
    public static int dpToPixel(Context context, float dp) {
        // For example, 10 dp at density 2.625 is 26.25, which rounds to 26 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
