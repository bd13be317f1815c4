/*
 * Callbacks for showing, hiding and dismissing key previews, and for reacting when the keyboard
 * changes.
 */
package com.bralerix.inputmethod.keyboard;

public interface KeyPreviewListener {
    void onKeyPressed(Key key);

    void onKeyPressedWithState(Key key, boolean enabled);

    void hideKeyPreview(Key key);

    void onKeyboardChanged(Keyboard keyboard);

    void dismissKeyPreview(Key key);

    void dismissAll();
}
