package com.bralerix.inputmethod.keyboard;

/**
 * A keyboard of the set could not be built.
 */
public final class KeyboardLayoutSetException extends RuntimeException {
    /**
     * Identifies the keyboard that failed to build, by subtype and element id.
     */
    public final KeyboardId mKeyboardId;

    public KeyboardLayoutSetException(Throwable cause, KeyboardId keyboardId) {
        super(cause);
        mKeyboardId = keyboardId;
    }
}
