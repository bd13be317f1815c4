package com.android.inputmethod.latin.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodSubtype;

import com.android.inputmethod.latin.dictionary.LocaleUtils;
import com.bralerix.application.IMEApplication;

/**
 * Display names of the keyboard's subtypes.
 */
public final class SubtypeLocaleUtils {

    private static final String KEYBOARD_LAYOUT_SET = "KeyboardLayoutSet";

    private SubtypeLocaleUtils() {
    }

    /** The subtype's declared label, or null when it declares none. */
    public static String getSubtypeDisplayName(InputMethodSubtype subtype) {
        // getDisplayName needs a name resource; subtypes without one get null here, so callers
        // need their own fallback.
        if (subtype.getNameResId() == 0) {
            return null;
        }
        Context context = IMEApplication.getAppContext();
        // Resolved against the app's own package, whose resources hold the subtype labels.
        return subtype.getDisplayName(context, context.getPackageName(),
                context.getApplicationInfo()).toString();
    }

    /** The display name of the subtype's locale, e.g. "French" for "fr". */
    public static String getSubtypeLocaleDisplayName(InputMethodSubtype subtype) {
        return getLocaleDisplayName(subtype.getLocale());
    }

    /** The display name of a locale string, e.g. "English (United States)" for "en_US". */
    public static String getLocaleDisplayName(String localeString) {
        // The name is given in the device's default language.
        return LocaleUtils.toLocale(localeString).getDisplayName();
    }

    /** What tells a subtype apart: its locale and its key layout, e.g. "fr:azerty". */
    public static String getSubtypeKey(InputMethodSubtype subtype) {
        // A subtype without a layout extra value gives a key ending in ":null".
        return subtype.getLocale() + ":" + getKeyboardLayoutSetName(subtype);
    }

    /** The name of the subtype's key layout, e.g. "qwerty", or null. */
    public static String getKeyboardLayoutSetName(InputMethodSubtype subtype) {
        return subtype.getExtraValueOf(KEYBOARD_LAYOUT_SET);
    }
}
