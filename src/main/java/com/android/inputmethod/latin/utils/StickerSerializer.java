package com.android.inputmethod.latin.utils;

/**
 * Text helpers of the emoji grid.
 */
public final class StickerSerializer {
    /** Texts longer than this show their key label in a cell. */
    private static final int MAX_CELL_TEXT = 8;

    private StickerSerializer() {
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The skin-tone modifier for variant position 1..5 (U+1F3FB..U+1F3FF); "" for 0. */
    public static String variantSuffix(int position) {
        return position <= 0 ? "" : new String(Character.toChars(0x1F3FA + position));
    }

    public static boolean shouldShowLabel(String outputText) {
        return outputText.length() > MAX_CELL_TEXT;
    }
}
