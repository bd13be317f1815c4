package com.android.inputmethod.latin;

import com.bralerix.application.IMEApplication;
import com.bralerix.subtype.SubtypeManager;

/**
 * Whether the user has more than one language to switch between.
 */
public final class InputMethodState {
    private static final InputMethodState INSTANCE = new InputMethodState();

    public static InputMethodState getInstance() {
        return INSTANCE;
    }

    public boolean hasMultipleEnabledImesOrSubtypes() {
        // Counts the entries in SubtypeManager's list, not the host's input methods; one entry or
        // none gives false.
        return SubtypeManager.getInstance(IMEApplication.getAppContext()).getItems().size() > 1;
    }
}
