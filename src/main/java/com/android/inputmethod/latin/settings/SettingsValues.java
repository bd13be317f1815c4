package com.android.inputmethod.latin.settings;

import android.view.inputmethod.EditorInfo;

import com.android.inputmethod.latin.InputMethodState;

/**
 * The settings the key layouts read when they are built.
 */
public final class SettingsValues {
    /** The app has no voice input, so the shortcut key is never shown. */
    public boolean isShortcutKeyEnabled(EditorInfo editorInfo) {
        // Every editor gets the same answer, so no layout built from these values has the key.
        return false;
    }

    /** The language switch key shows when there is another language to switch to. */
    public boolean isSwitchKeyEnabled() {
        return InputMethodState.getInstance().hasMultipleEnabledImesOrSubtypes();
    }
}
