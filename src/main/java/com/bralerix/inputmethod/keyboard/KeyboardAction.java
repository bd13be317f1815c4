package com.bralerix.inputmethod.keyboard;

/**
 * What a key view sends to the input method: a press, the key's code, its release, or a whole
 * text. LatinIME implements it; EMPTY drops everything.
 */
public interface KeyboardAction {
    /**
     * Lets a view hold an action with no input method attached: every call does nothing.
     */
    KeyboardAction EMPTY = new KeyboardAction() {
        @Override public void onPress(int primaryCode, int repeatCount, boolean isSinglePointer) { }
        @Override public void onCode(int primaryCode, int x, int y) { }
        @Override public void onRelease(int primaryCode, boolean withSliding) { }
        @Override public void onText(String text) { }
        @Override public void performRepeatAction() { }
    };

    /**
     * repeatCount is 0 for the first press of a key.
     */
    void onPress(int primaryCode, int repeatCount, boolean isSinglePointer);

    void onCode(int primaryCode, int x, int y);

    void onRelease(int primaryCode, boolean withSliding);

    void onText(String text);

    /** One step of a held delete key. */
    void performRepeatAction();
}
