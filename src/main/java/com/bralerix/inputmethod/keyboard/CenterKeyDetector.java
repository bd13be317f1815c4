/*
 * Computes the keyboard's horizontal midpoint once at construction, as the left edge plus half the
 * width, for example 40 + 1000 / 2 = 540.
 */
package com.bralerix.inputmethod.keyboard;

import com.bralerix.inputmethod.keyboard.internal.KeyboardParams;

public final class CenterKeyDetector extends KeyArea {
    private final int center;

    CenterKeyDetector(KeyboardParams params) {
        super(params);
        // Integer division truncates, so an odd width of 1001 with left 0 gives a center of 500.
        center = params.getLeft() + params.width / 2;
    }

    public final int getCenter() {
        return center;
    }
}
