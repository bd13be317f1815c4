package com.android.inputmethod.latin;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.List;

/**
 * Asks the host's InputMethodManager about this keyboard: its InputMethodInfo, the subtypes it
 * declares and those the host has enabled.
 */
public final class InputMethodManagerHelper {

    private static final InputMethodManagerHelper instance = new InputMethodManagerHelper();

    private Context context;
    private InputMethodManager manager;

    private InputMethodManagerHelper() {
    }

    /**
     * Must run before any other call; the application context is kept so that no activity or
     * service is held.
     */
    public static void init(Context context) {
        instance.context = context.getApplicationContext();
        instance.manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static InputMethodManagerHelper getInstance() {
        return instance;
    }

    /** This keyboard's entry in the host's list of input methods, or null if it has none. */
    public InputMethodInfo getInputMethodInfo() {
        // Matches by package name only, so the first input method from this package is the one
        // returned.
        for (InputMethodInfo info : manager.getInputMethodList()) {
            if (info.getPackageName().equals(context.getPackageName())) {
                return info;
            }
        }
        return null;
    }

    /** The declared subtype of this locale, or null. */
    public InputMethodSubtype findSubtypeByLocale(String locale) {
        InputMethodInfo info = getInputMethodInfo();
        // Assumes the keyboard appears in the host's list. Locales must match exactly, so en_US
        // does not match en.
        for (int i = 0; i < info.getSubtypeCount(); i++) {
            if (info.getSubtypeAt(i).getLocale().equals(locale)) {
                return info.getSubtypeAt(i);
            }
        }
        return null;
    }

    /** The subtypes the host has enabled for this keyboard, implicit ones included. */
    public List<InputMethodSubtype> getEnabledSubtypes() {
        // The true argument asks for implicitly enabled subtypes as well.
        return manager.getEnabledInputMethodSubtypeList(getInputMethodInfo(), true);
    }
}
