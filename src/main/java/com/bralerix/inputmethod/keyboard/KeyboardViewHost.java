package com.bralerix.inputmethod.keyboard;

/**
 * A key grid made of Views that composes a word in the editor: KeyClickListener, KeyViewHolder
 * and KeyboardMessageHandler work for it. Nothing in the app creates one.
 */
abstract class KeyboardViewHost {
    WordComposer composer;

    void setComposingText(CharSequence text) {
        // composer and its connection must be set first. Cursor position 1 puts the cursor after
        // the composed text.
        composer.connection.setComposingText(text, 1);
    }

    abstract void handleMessageValue(int value);
}
