/*
 * Gives access to keyboard parameters, the keyboard, its preview listener and its touch handler.
 */
package com.bralerix.inputmethod.keyboard;

import com.bralerix.inputmethod.keyboard.internal.KeyboardParams;

public interface KeyboardComponents {
    KeyboardParams getKeyboardParams();

    KeyboardAction getKeyboard();

    KeyPreviewListener getPreviewListener();

    KeyboardEventHandler getTouchHandler();
}
