/*
 * Holds the emoji art pages, each keyed by its title string, with that page's texts as a list.
 * loadPages must run before getPagesByResourceString returns anything, because it is what fills
 * the one shared map from the two parallel resource tables.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.res.Resources;

import com.lantavel.smiley.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The emoji art pages: a title string each, and its texts from a string array.
 */
final class EmojiTextLibrary {
    private static final EmojiTextLibrary INSTANCE = new EmojiTextLibrary();
    /**
     * TITLES and TEXTS are parallel, so entry i of TITLES titles the array at entry i of TEXTS;
     * both must keep the same length and order.
     */
    private static final int[] TITLES = {R.string.emoji_art_love, R.string.emoji_art_animals,
            R.string.emoji_art_party, R.string.emoji_art_faces};
    private static final int[] TEXTS = {R.array.emoji_art_love, R.array.emoji_art_animals,
            R.array.emoji_art_party, R.array.emoji_art_faces};
    private final HashMap<String, List<String>> pages = new HashMap<>();

    static EmojiTextLibrary getInstance() {
        return INSTANCE;
    }

    void loadPages(Resources res) {
        // Clearing first makes a second call replace the pages instead of adding to them. Two
        // titles with the same text share one key, so the later page overwrites the earlier.
        pages.clear();
        for (int i = 0; i < TITLES.length; i++) {
            pages.put(res.getString(TITLES[i]), Arrays.asList(res.getStringArray(TEXTS[i])));
        }
    }

    int[] getResourceIds() {
        return TITLES;
    }

    HashMap<String, List<String>> getPagesByResourceString() {
        return pages;
    }
}
