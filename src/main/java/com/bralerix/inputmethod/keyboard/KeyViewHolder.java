/*
 * Pairs a key's text view with the keyboard host that owns it.
 */
package com.bralerix.inputmethod.keyboard;

import android.widget.TextView;

public final class KeyViewHolder {
    final KeyboardViewHost owner;
    public TextView textView;

    public KeyViewHolder(KeyboardViewHost keyboardView) {
        owner = keyboardView;
    }
}
