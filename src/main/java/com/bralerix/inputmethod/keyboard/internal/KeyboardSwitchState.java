/*
 * Tracks which keyboard the input view should show and tells SwitchActions when to change it.
 * Typed codes arrive through onCodeInput: shift, the symbol toggle and the emoji key change the
 * mode flags, and any other code lets the editor's caps mode decide shift. setState must come
 * before onLoadKeyboard, which resets every flag and picks the phone or the letter layout. Shift
 * goes from none to manual on one tap, to locked on a second tap while the key timer runs, and
 * back to none on the next tap.
 */
package com.bralerix.inputmethod.keyboard.internal;

import com.bralerix.inputmethod.keyboard.Key;

/**
 * Which keyboard shows, driven by the keys typed: shift (once, twice quickly for caps lock),
 * ?123/ABC, the emoji key, and the phone pads for phone fields.
 */
public final class KeyboardSwitchState {
    public static final int MODE_TEXT = 0, MODE_PHONE = 1;
    /**
     * SHIFT_AUTO comes from the editor's caps mode, SHIFT_MANUAL from one tap, and SHIFT_LOCKED
     * from a second tap within the key timer.
     */
    private static final int SHIFT_NONE = 0, SHIFT_MANUAL = 1, SHIFT_AUTO = 2, SHIFT_LOCKED = 3;

    private final SwitchActions mActions;
    private int mMode = MODE_TEXT;
    /**
     * mAlphabet false means the symbols layout, and mEmoji is set on top of the other flags while
     * the emoji panel shows.
     */
    private boolean mAlphabet = true, mSymbolsShifted, mPhoneSymbols, mEmoji;
    private int mShift = SHIFT_NONE;

    public KeyboardSwitchState(SwitchActions actions) {
        mActions = actions;
    }

    /** Sets the field's mode (MODE_TEXT or MODE_PHONE) for the next onLoadKeyboard. */
    public void setState(int mode, boolean isAlphabetMode) {
        mMode = mode;
        mAlphabet = isAlphabetMode;
    }

    public void onLoadKeyboard() {
        mEmoji = false;
        mSymbolsShifted = false;
        mPhoneSymbols = false;
        mShift = SHIFT_NONE;
        // In phone mode mAlphabet keeps the value setState gave it; only text mode forces letters
        // and then asks for the caps mode, which comes back through onUpdateShiftState.
        if (mMode == MODE_PHONE) {
            mActions.setPhoneKeyboard();
        } else {
            mAlphabet = true;
            mActions.setAlphabetKeyboard();
            mActions.requestUpdatingShiftState();
        }
    }

    public void onCodeInput(int code, int autoCaps) {
        switch (code) {
            case Key.CODE_SHIFT:
                onShift();
                return;
            case Key.CODE_SWITCH_ALPHA_SYMBOL:
                // From emoji or symbols this key returns to letters. From letters it opens
                // symbols, except in phone mode, where it does nothing.
                if (mEmoji || !mAlphabet) {
                    setAlphabet(autoCaps);
                } else if (mMode != MODE_PHONE) {
                    mAlphabet = false;
                    mSymbolsShifted = false;
                    mActions.setSymbolsKeyboard();
                }
                return;
            case Key.CODE_EMOJI:
                mEmoji = true;
                mActions.setEmojiKeyboard();
                mActions.notifyEmojiShown();
                return;
            default:
                // A shift lock survives typing. Otherwise each typed code reads autoCaps again:
                // after a manual shift with autoCaps 0, the new state none differs from manual, so
                // the letters go back to lower case.
                if (mAlphabet && !mEmoji && mShift != SHIFT_LOCKED) {
                    onUpdateShiftState(autoCaps, 0);
                }
        }
    }

    private void onShift() {
        if (mMode == MODE_PHONE) {
            mPhoneSymbols = !mPhoneSymbols;
            if (mPhoneSymbols) {
                mActions.setPhoneSymbolsKeyboard();
            } else {
                mActions.setPhoneKeyboard();
            }
        } else if (!mAlphabet) {
            mSymbolsShifted = !mSymbolsShifted;
            if (mSymbolsShifted) {
                mActions.setSymbolsShiftedKeyboard();
            } else {
                mActions.setSymbolsKeyboard();
            }
        } else if (mShift == SHIFT_NONE || mShift == SHIFT_AUTO && !mActions.isKeyTimerActive()) {
            mShift = SHIFT_MANUAL;
            mActions.startKeyTimer();
            mActions.setAlphabetShiftedKeyboard();
        } else if (mShift != SHIFT_LOCKED && mActions.isKeyTimerActive()) {
            mShift = SHIFT_LOCKED;
            mActions.cancelKeyTimer();
            mActions.setAlphabetShiftLockedKeyboard();
        } else {
            mShift = SHIFT_NONE;
            mActions.setAlphabetKeyboard();
        }
    }

    private void setAlphabet(int autoCaps) {
        mEmoji = false;
        if (mMode == MODE_PHONE) {
            mActions.setPhoneKeyboard();
            return;
        }
        mAlphabet = true;
        mShift = SHIFT_NONE;
        mActions.setAlphabetKeyboard();
        // After the reset to none, the editor's caps mode applies at once, so a sentence start
        // shows capitals again.
        onUpdateShiftState(autoCaps, 0);
    }

    public void onKeyRepeat(int code, boolean ifOperated, int autoCaps) {
        // A repeat re-sends the code only when ifOperated is set, so shift and the mode keys are
        // not toggled by the repeat alone.
        if (ifOperated) {
            onCodeInput(code, autoCaps);
        }
    }

    /** Follows the editor's caps mode unless the user set shift themselves. */
    public void onUpdateShiftState(int autoCaps, int recapitalizeState) {
        if (!mAlphabet || mEmoji || mMode == MODE_PHONE || mShift == SHIFT_LOCKED) {
            return;
        }
        // Any nonzero autoCaps counts as shifted, and recapitalizeState is not read.
        int shift = autoCaps != 0 ? SHIFT_AUTO : SHIFT_NONE;
        if (shift != mShift) {
            mShift = shift;
            if (shift == SHIFT_AUTO) {
                mActions.setAlphabetShiftedKeyboard();
            } else {
                mActions.setAlphabetKeyboard();
            }
        }
    }

    /** Leaving the emoji panel or the input view brings back the letters. */
    public void onHideKeyboard() {
        // Only the emoji panel is left here. In phone mode setAlphabet brings back the phone pad
        // instead of letters.
        if (mEmoji) {
            setAlphabet(0);
        }
    }

    public void onDestroyKeyboard() {
        mEmoji = false;
        mShift = SHIFT_NONE;
    }

    public void cancelRepeat() {
        mActions.cancelKeyTimer();
    }

    public void cancelKeyPress() {
        mActions.cancelKeyTimer();
    }

    public boolean isShiftLocked() {
        return mShift == SHIFT_LOCKED;
    }
}
