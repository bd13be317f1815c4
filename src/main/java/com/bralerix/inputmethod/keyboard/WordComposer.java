package com.bralerix.inputmethod.keyboard;

import android.view.inputmethod.InputConnection;

/**
 * The word a KeyboardViewHost is composing, the editor's connection it goes to, and who is told
 * when it changes.
 */
final class WordComposer {
    private final StringBuilder text = new StringBuilder();
    Listener listener;
    /**
     * Must be set before KeyboardViewHost.setComposingText uses it.
     */
    InputConnection connection;

    /**
     * Only appends; the listener is not called here.
     */
    void append(char c) {
        text.append(c);
    }

    CharSequence getComposingText() {
        return text.toString();
    }

    interface Listener {
        void onChanged();
    }
}
