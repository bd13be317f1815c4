package com.bralerix.inputmethod.keyboard;

/**
 * Gives access to the keyboard's params, action, preview listener and touch handler.
 */
public interface KeyboardComponents {
    KeyboardConfig getKeyboardParams();

    KeyboardAction getKeyboard();

    KeyPreviewListener getPreviewListener();

    KeyboardEventHandler getTouchHandler();
}
