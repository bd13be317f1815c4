package com.android.inputmethod.latin;

import android.content.Context;
import android.view.inputmethod.InputMethodSubtype;

import com.android.inputmethod.latin.settings.SettingsValues;
import com.bralerix.application.IMEApplication;
import com.bralerix.subtype.SubtypeManager;

/**
 * The keyboard's view of the settings: the current values, and the current language from the
 * 'Languages' list (SubtypeManager).
 */
public final class SubtypeSettings {
    private static final SubtypeSettings INSTANCE = new SubtypeSettings();
    /**
     * The locale "zz" marks the no-language subtype; it is built once and shared.
     */
    private static final InputMethodSubtype NO_LANGUAGE = new InputMethodSubtype.InputMethodSubtypeBuilder()
            .setSubtypeLocale("zz").setSubtypeMode("keyboard").build();
    /**
     * Every call returns this same object.
     */
    private final SettingsValues mCurrent = new SettingsValues();

    public static SubtypeSettings getInstance() {
        return INSTANCE;
    }

    public SettingsValues getCurrent() {
        return mCurrent;
    }

    public InputMethodSubtype getCurrentSubtype() {
        // Read from SubtypeManager on each call, so it always follows the list's current entry.
        return SubtypeManager.getInstance(IMEApplication.getAppContext()).getCurrentSubtype();
    }

    public static InputMethodSubtype getNoLanguageSubtype() {
        return NO_LANGUAGE;
    }

    /** Nothing to record: SubtypeManager keeps the current language. */
    public static void onSubtypeUsed(InputMethodSubtype subtype) {
    }

    /** 0: no language on the space bar, 1: the language name. */
    public int getLanguageDisplayMode() {
        // The language name appears only when there is more than one language to switch between.
        return InputMethodState.getInstance().hasMultipleEnabledImesOrSubtypes() ? 1 : 0;
    }

    /** The language key: the next language of the list becomes current. */
    public void switchToNextSubtype(Context context) {
        SubtypeManager.getInstance(context).nextSubtype();
    }
}
