package com.android.inputmethod.latin;

import android.content.Context;
import android.view.inputmethod.InputMethodSubtype;

import com.android.inputmethod.latin.settings.SettingsValues;

/**
 * The keyboard's view of the settings: the current values and the current subtype.
 */
public final class SubtypeSettings {
    private static final SubtypeSettings INSTANCE = new SubtypeSettings();
    private static final InputMethodSubtype NO_LANGUAGE = new InputMethodSubtype.InputMethodSubtypeBuilder()
            .setSubtypeLocale("zz").setSubtypeMode("keyboard").build();
    private static InputMethodSubtype sLastUsed;
    private final SettingsValues mCurrent = new SettingsValues();
    private InputMethodSubtype mCurrentSubtype = new InputMethodSubtype.InputMethodSubtypeBuilder()
            .setSubtypeLocale("en_US").setSubtypeMode("keyboard").build();

    public static SubtypeSettings getInstance() {
        return INSTANCE;
    }

    public SettingsValues getCurrent() {
        return mCurrent;
    }

    public InputMethodSubtype getCurrentSubtype() {
        return mCurrentSubtype;
    }

    public static InputMethodSubtype getNoLanguageSubtype() {
        return NO_LANGUAGE;
    }

    public static void onSubtypeUsed(InputMethodSubtype subtype) {
        sLastUsed = subtype;
    }

    /** 0: no language on the space bar, 1: the language name. */
    public int getLanguageDisplayMode() {
        return InputMethodState.getInstance().hasMultipleEnabledImesOrSubtypes() ? 1 : 0;
    }

    public void switchToNextSubtype(Context context) {
    }
}
