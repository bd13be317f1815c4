/*
 * The calls KeyboardSwitchState uses to change the shown layout, plus a key timer that it starts
 * on a shift tap and checks to tell a double tap that locks shift.
 */
package com.bralerix.inputmethod.keyboard.internal;

/**
 * What KeyboardSwitchState asks the keyboard switcher to show.
 */
public interface SwitchActions {
    void setAlphabetKeyboard();

    void setAlphabetShiftedKeyboard();

    void setAlphabetShiftLockedKeyboard();

    void setSymbolsKeyboard();

    void setSymbolsShiftedKeyboard();

    void setPhoneKeyboard();

    void setPhoneSymbolsKeyboard();

    void setEmojiKeyboard();

    void notifyEmojiShown();

    void requestUpdatingShiftState();

    void startKeyTimer();

    void cancelKeyTimer();

    boolean isKeyTimerActive();
}
