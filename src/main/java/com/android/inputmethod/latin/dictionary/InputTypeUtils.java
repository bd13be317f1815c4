/*
 * Classifies an editor's input type and IME options with the InputType class and variation masks,
 * so callers can tell password, web-edit, email and plain text fields apart and find the editor
 * action id to use.
 */
package com.android.inputmethod.latin.dictionary;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/**
 * Static holder for {@link EditorInfo} constant values.
 */
public final class InputTypeUtils implements InputType {

    /**
     * Above the 8-bit action mask, so it can't clash with an action id read out of imeOptions.
     */
    public static final int IME_ACTION_CUSTOM_LABEL = 0x00000100;
    private static final int IME_ACTION_MASK = 0x000000ff;
    private static final int IME_FLAG_NO_ENTER_ACTION = 0x40000000;

    /**
     * Text variations that are not treated as plain text input.
     */
    private static final int[] SPECIAL_ACTION_VALUES = {
            TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            TYPE_TEXT_VARIATION_PASSWORD,
            TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            TYPE_TEXT_VARIATION_WEB_PASSWORD
    };

    public InputTypeUtils() {
    }

    public static int getImeActionId(final EditorInfo ei) {
        // The no-enter-action flag wins over both a custom label and the action bits.
        if ((ei.imeOptions & IME_FLAG_NO_ENTER_ACTION) != 0) {
            return EditorInfo.IME_ACTION_NONE;
        }
        if (ei.actionLabel != null) {
            return IME_ACTION_CUSTOM_LABEL;
        }
        // Keeps only the low 8 bits, so imeOptions 0x10000006 gives 6, IME_ACTION_DONE.
        return ei.imeOptions & IME_ACTION_MASK;
    }

    public static boolean isSpaceInputType(int inputType) {
        // Compares the raw value with the bare variation constants, with no masking.
        return inputType == TYPE_TEXT_VARIATION_EMAIL_ADDRESS || inputType == TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS;
    }

    public static boolean isPasswordInputType(final int inputType) {
        // Class and variation are masked together because TYPE_NUMBER_VARIATION_PASSWORD has the
        // same bit value as a text variation (URI), so the class must be checked as well.
        final int variation = inputType & (TYPE_MASK_CLASS | TYPE_MASK_VARIATION);
        return variation == (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public static boolean isWebEditInputType(final int inputType) {
        return (inputType & (TYPE_MASK_CLASS | TYPE_MASK_VARIATION))
                == (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
    }

    public static boolean isPlainTextInput(int inputType) {
        // Only the text class can be plain text, and then only when the variation is not one of
        // the listed email or password kinds.
        if (TYPE_CLASS_TEXT == (inputType & TYPE_MASK_CLASS)) {
            final int variation = inputType & TYPE_MASK_VARIATION;
            for (int typeVariation : SPECIAL_ACTION_VALUES) {
                if ((variation == typeVariation)) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }
}
