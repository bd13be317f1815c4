package com.android.inputmethod.latin.utils;

import com.bralerix.model.gif.Data;
import com.bralerix.model.sticker.BaseStickerDate;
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
        // Position 3 gives 0x1F3FA + 3 = U+1F3FD; negative positions also give "".
        return position <= 0 ? "" : new String(Character.toChars(0x1F3FA + position));
    }

    /**
     * The saved recent emoji ("1f60a,1f44d 1f3fbt": hex code points, a trailing "t" for a skin
     * tone): a single code point as an Integer, a sequence as its String; null when none.
     */
    public static List<Object> parseCodes(String saved) {
        if (isBlank(saved)) {
            return null;
        }
        List<Object> codes = new ArrayList<>();
        // Each comma-separated spec becomes one element, in saved order.
        for (String spec : saved.split(",")) {
            StringBuilder text = new StringBuilder();
            // Every "t" is stripped before the split, so "1f44d 1f3fbt" reads as two code points;
            // non-hex text throws NumberFormatException.
            for (String cp : spec.replace("t", "").trim().split(" ")) {
                text.appendCodePoint(Integer.parseInt(cp, 16));
            }
            codes.add(text.codePointCount(0, text.length()) == 1 ? (Object) text.codePointAt(0) : text.toString());
        }
        return codes;
    }

    public static String codeToString(int code) {
        return new String(Character.toChars(code));
    }

    public static boolean shouldShowLabel(String outputText) {
        // Counts UTF-16 units, so a sequence of four supplementary code points (8 units) still
        // fits in the cell.
        return outputText.length() > MAX_CELL_TEXT;
    }

    public static String stickersToJson(List<StickerOnLineEntry> stickers) {
        return new Gson().toJson(stickers);
    }

    /** The items of a JSON array; empty for no text. */
    private static <T> List<T> listOf(String json, TypeToken<List<T>> type) {
        List<T> items = new Gson().fromJson(json, type.getType());
        // Gson gives null for null or empty JSON; that becomes an empty, mutable list.
        return items == null ? new ArrayList<T>() : items;
    }

    public static List<StickerOnLineEntry> jsonToStickers(String json) {
        // The anonymous TypeToken subclass keeps the element type, which Gson needs to build
        // StickerOnLineEntry items rather than maps.
        return listOf(json, new TypeToken<List<StickerOnLineEntry>>() { });
    }

    public static String serializeStickers(List<BaseStickerDate> stickers) {
        return new Gson().toJson(stickers);
    }

    public static List<BaseStickerDate> parseStickers(String json) {
        return listOf(json, new TypeToken<List<BaseStickerDate>>() { });
    }

    public static String serialize(List<Data> gifs) {
        return new Gson().toJson(gifs);
    }

    public static List<Data> parseGifs(String json) {
        return listOf(json, new TypeToken<List<Data>>() { });
    }
}
