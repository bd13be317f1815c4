package com.android.inputmethod.latin.utils;

import com.bralerix.model.sticker.StickerOnLineEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers of the emoji grid, and the JSON of the saved sticker lists.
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

    public static String stickersToJson(List<StickerOnLineEntry> stickers) {
        return new Gson().toJson(stickers);
    }

    /** The packs of a JSON array; empty for no text. */
    public static List<StickerOnLineEntry> jsonToStickers(String json) {
        List<StickerOnLineEntry> stickers = new Gson().fromJson(json,
                new TypeToken<List<StickerOnLineEntry>>() { }.getType());
        return stickers == null ? new ArrayList<StickerOnLineEntry>() : stickers;
    }
}
