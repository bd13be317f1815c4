/*
 * Loads each emoji category into a DynamicKeyGrid and caches the grids statically by keyboard
 * width and category. Recents come from a comma-separated preference, and the other categories
 * come from string array resources. update, which the constructor calls first, refills the shared
 * categoryKeyboards and gives EmojiView the recents grid and column count. specOf writes keys in
 * the spec form keyOf reads, so saved recents load back. Saved tones are passed to
 * EmojiVariantPopup.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.inputmethod.latin.SoundFeedbackManager;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.utils.StickerSerializer;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.KeyboardId;
import com.bralerix.inputmethod.keyboard.KeyboardLayoutSet;
import com.bralerix.inputmethod.keyboard.internal.DynamicKeyGrid;
import com.bralerix.sound.SoundType;

import java.util.HashMap;

/**
 * Builds the emoji category grids from the string arrays emoji_category_* (hex code points,
 * space-joined for a sequence, a trailing "t" for an emoji that takes skin tones) and keeps the
 * recents and the last page in the preferences.
 */
final class EmojiCategoryStore extends EmojiCategory {
    /**
     * Keyed by width and category only, so later stores and updates reuse a cached recents grid
     * instead of re-reading the preference.
     */
    static final HashMap<String, DynamicKeyGrid> keyGrids = new HashMap<>();
    private static final String PREF_RECENTS = "emoji_recent_keys";
    private static final String PREF_CATEGORY = "emoji_current_category";
    private static final String PREF_MASK = "PREF_EMOJI_MASK_KEYS";
    private static final int COLUMNS = 8;
    private static final int MAX_RECENTS = 32;
    /** The skin-tone modifiers the built-in emoji take. */
    private static final int[] TONES = {0x1F3FB, 0x1F3FC, 0x1F3FD, 0x1F3FE, 0x1F3FF};

    private final SharedPreferences prefs;
    private Context context;

    EmojiCategoryStore(SharedPreferences prefs, Context context, KeyboardLayoutSet keyboardSet) {
        this.prefs = prefs;
        update(context, keyboardSet);
    }

    void update(Context context, KeyboardLayoutSet keyboardSet) {
        this.context = context;
        EmojiPrefs.skinToneData = TONES;
        categoryKeyboards.clear();
        for (int i = 0; i < CATEGORIES.length; i++) {
            categoryKeyboards.put(i, getKeyGrid(keyboardSet.getWidth(), i));
        }
        EmojiView.keyboardLayout = getKeyGrid(keyboardSet.getWidth(), 0);
        EmojiView.columnCount = COLUMNS;
    }

    DynamicKeyGrid getKeyGrid(int keyboardWidth, int category) {
        String cacheKey = keyboardWidth + "/" + category;
        DynamicKeyGrid grid = keyGrids.get(cacheKey);
        if (grid == null) {
            grid = new DynamicKeyGrid(new KeyboardId(null, category), keyboardWidth, COLUMNS, MAX_RECENTS);
            String[] specs;
            if (category == 0) {
                String saved = prefs.getString(PREF_RECENTS, "");
                // An empty preference gives no recents, because "".split(",") would yield one
                // empty spec.
                specs = saved.isEmpty() ? new String[0] : saved.split(",");
            } else {
                // The resource name comes from CATEGORIES; for example, category 1 reads
                // emoji_category_smileys.
                int id = context.getResources().getIdentifier("emoji_category_" + CATEGORIES[category],
                        "array", context.getPackageName());
                specs = context.getResources().getStringArray(id);
            }
            for (String spec : specs) {
                grid.addKey(keyOf(spec));
            }
            grid.persist();
            keyGrids.put(cacheKey, grid);
        }
        return grid;
    }

    private EmojiKey keyOf(String spec) {
        boolean tones = spec.endsWith("t");
        Object code = StickerSerializer.parseCodes(spec).get(0);
        // An Integer becomes a key with that code; a String becomes a CODE_OUTPUT_TEXT key that
        // carries the text.
        EmojiKey key = code instanceof Integer
                ? new EmojiKey((Integer) code, StickerSerializer.codeToString((Integer) code), null, tones)
                : new EmojiKey(Key.CODE_OUTPUT_TEXT, (String) code, (String) code, tones);
        // A tone saved earlier under PREF_MASK plus the code is selected again in
        // EmojiVariantPopup as the key is made.
        if (tones && prefs.contains(PREF_MASK + key.getCode())) {
            EmojiVariantPopup.select(key.getCode(), prefs.getInt(PREF_MASK + key.getCode(), 0));
        }
        return key;
    }

    private static String specOf(Key key) {
        String text = key.getCode() == Key.CODE_OUTPUT_TEXT ? key.getOutputText() : key.getLabel();
        StringBuilder spec = new StringBuilder();
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            // Each code point becomes lower-case hex, space-separated; for example, "ab" gives "61
            // 62", with "t" added for an EmojiKey whose tone index is 0 or more.
            spec.append(i == 0 ? "" : " ").append(Integer.toHexString(text.codePointAt(i)));
        }
        return spec + (key instanceof EmojiKey && ((EmojiKey) key).getToneIndex() >= 0 ? "t" : "");
    }

    /** Stores the chosen tone of an emoji; the popup's choice is kept from then on. */
    void saveVariant(int code, int position) {
        prefs.edit().putInt(PREF_MASK + code, position).apply();
        EmojiVariantPopup.select(code, position);
    }

    Key findKey(int code) {
        // The loop starts at 1 to skip recents, so the key comes from its own category, and the
        // first match wins.
        for (int c = 1; c < categoryKeyboards.size(); c++) {
            Key key = categoryKeyboards.get(c).getKey(code);
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    void saveRecents() {
        StringBuilder saved = new StringBuilder();
        for (Key key : categoryKeyboards.get(0).getKeys()) {
            // The specs are comma-joined, the form getKeyGrid splits when it reads recents back.
            saved.append(saved.length() == 0 ? "" : ",").append(specOf(key));
        }
        prefs.edit().putString(PREF_RECENTS, saved.toString()).apply();
    }

    void setCurrentCategory(int category) {
        prefs.edit().putInt(PREF_CATEGORY, category).apply();
    }

    /** The last page shown; the first category while recents are empty. */
    int getCurrentPage() {
        // With no saved page, empty recents make category 1 the default, so the first page shown
        // has emoji.
        return prefs.getInt(PREF_CATEGORY, categoryKeyboards.get(0).getKeys().length == 0 ? 1 : 0);
    }

    void onKeyClick() {
        SoundFeedbackManager.getInstance().playSound(SoundType.OTHER);
    }
}
