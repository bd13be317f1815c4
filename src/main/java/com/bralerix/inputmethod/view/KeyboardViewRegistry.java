/*
 * Keeps one shared registry holding the key view registered last, through a weak reference so the
 * registry does not keep that view alive.
 */
package com.bralerix.inputmethod.view;

import com.bralerix.inputmethod.keyboard.MainKeyboardView;

import java.lang.ref.WeakReference;

/**
 * Remembers the key view of the current input view.
 */
public final class KeyboardViewRegistry {
    private static final KeyboardViewRegistry INSTANCE = new KeyboardViewRegistry();
    private WeakReference<MainKeyboardView> mView = new WeakReference<>(null);

    public static KeyboardViewRegistry getInstance() {
        return INSTANCE;
    }

    public void register(MainKeyboardView view) {
        // Each call replaces the earlier reference.
        mView = new WeakReference<>(view);
    }
}
