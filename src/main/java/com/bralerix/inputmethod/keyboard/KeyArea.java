package com.bralerix.inputmethod.keyboard;

import com.bralerix.inputmethod.keyboard.internal.KeyboardParams;

/**
 * A part of a keyboard whose place comes from the keyboard's layout params.
 */
public class KeyArea {
    KeyArea(KeyboardParams params) {
    }
}
