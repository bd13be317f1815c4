package com.android.inputmethod.latin;

/**
 * The characters that end a word: a key grid commits them at once instead of composing them.
 */
public final class WordSeparators {
    /**
     * The array is shared and writable, so a change to an element changes it for every reader.
     */
    public static final char[] chars = {' ', '\n', '.', ',', ';', ':', '!', '?', '(', ')', '"'};

    private WordSeparators() {
    }
}
