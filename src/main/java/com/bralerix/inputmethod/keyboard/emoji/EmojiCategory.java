/*
 * Static tables shared by the emoji pages, indexed by category number with 0 for recents: names,
 * the built grids, and plain and selected tab icons.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.util.SparseArray;

import com.bralerix.inputmethod.keyboard.Keyboard;
import com.lantavel.smiley.R;

/**
 * The emoji pages: one keyboard per category (0 is recents) and its tab icons.
 */
class EmojiCategory {
    /**
     * The three arrays run in parallel, so a new category needs an entry at the same index in
     * each. Its name also picks the emoji_category_<name> array resource.
     */
    static final String[] CATEGORIES = {"recents", "smileys", "nature", "food", "activities",
            "travel", "objects", "symbols"};
    static final SparseArray<Keyboard> categoryKeyboards = new SparseArray<>();
    static final int[] pageIconIds = {R.drawable.emoji_category_recents, R.drawable.emoji_category_smileys,
            R.drawable.emoji_category_nature, R.drawable.emoji_category_food, R.drawable.emoji_category_activities,
            R.drawable.emoji_category_travel, R.drawable.emoji_category_objects, R.drawable.emoji_category_symbols};
    static final int[] pageIconColorIds = {R.drawable.emoji_category_recents_selected,
            R.drawable.emoji_category_smileys_selected, R.drawable.emoji_category_nature_selected,
            R.drawable.emoji_category_food_selected, R.drawable.emoji_category_activities_selected,
            R.drawable.emoji_category_travel_selected, R.drawable.emoji_category_objects_selected,
            R.drawable.emoji_category_symbols_selected};
}
