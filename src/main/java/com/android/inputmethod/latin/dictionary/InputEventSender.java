package com.android.inputmethod.latin.dictionary;

import com.android.inputmethod.latin.LatinIME;

/**
 * Sends characters to the editor through the running keyboard service, as if their keys were
 * tapped at the given place.
 */
public final class InputEventSender {
    private static final InputEventSender sInstance = new InputEventSender();

    public static InputEventSender getInstance() {
        return sInstance;
    }

    /** The key code is the key the character came from; the editor needs only the character. */
    public void sendChar(int c, int keyCode, int touchX) {
        // Needs LatinIME.instance to be set; keyCode is dropped and the y coordinate is always 0.
        LatinIME.instance.onCode(c, touchX, 0);
    }
}
