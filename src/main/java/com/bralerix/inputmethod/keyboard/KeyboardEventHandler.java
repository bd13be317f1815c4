/*
 * Lifecycle and key press callbacks for keyboard input: start, key down variants, key up, stop and
 * destroy.
 */
package com.bralerix.inputmethod.keyboard;

public interface KeyboardEventHandler {
    void onStart();

    void onKeyDown(Key key);

    void onKeyDownAt(Key key, int x, int y);

    void onKeyDownWithCount(Key key, int count);

    void onKeyboardSet(Keyboard state);

    boolean isActive();

    void onKeyUp(Key key);

    void onStop();

    void onDestroy();
}
