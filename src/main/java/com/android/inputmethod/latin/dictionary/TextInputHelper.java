/*
 * Sends text to the InputEventSender instance one code point at a time, passing the same key code
 * and touch X with every character.
 */
package com.android.inputmethod.latin.dictionary;

import android.text.TextUtils;

import com.android.inputmethod.latin.ConfigState;

/**
 * A convenient static class that performs various commit text operations.
 */
public final class TextInputHelper {

    public static void sendCodePoint(int codePoint, int keyCode, int touchX) {
        // Building the string from an int array keeps a code point above 0xFFFF intact: 0x1F600
        // becomes a two-char surrogate pair that sendString then sends as one code point.
        final String text = new String(new int[] { codePoint }, 0, 1);
        sendString(text, keyCode, touchX);
    }

    public static void sendString(String text, int keyCode, int touchX) {
        final int len = text.length();
        int i = 0;
        while (i < len) {
            final int codePoint = Character.codePointAt(text, i);
            InputEventSender.getInstance().sendChar(codePoint, keyCode, touchX);
            // Advancing by code point rather than by char sends a surrogate pair once as its full
            // value, not as two halves.
            i = Character.offsetByCodePoints(text, i, 1);
        }
    }

    public static void validateInputFields(String word, String suggestion, String original,
            ConfigState dictConfig) {
        final boolean isRemove = dictConfig.isEnabled();
        if (isRemove || !TextUtils.isEmpty(word)) {
            if (!TextUtils.isEmpty(original)) {
                original.codePointAt(0);
            }
            if (isRemove) {
                TextUtils.isEmpty(suggestion);
            }
        }
    }
}
