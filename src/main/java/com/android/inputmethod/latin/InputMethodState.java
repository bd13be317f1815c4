package com.android.inputmethod.latin;

/**
 * Whether the user has more than one language to switch between.
 */
public final class InputMethodState {
    private static final InputMethodState INSTANCE = new InputMethodState();

    public static InputMethodState getInstance() {
        return INSTANCE;
    }

    public boolean hasMultipleEnabledImesOrSubtypes() {
        return false;
    }
}
