package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.android.inputmethod.latin.utils.KeyboardSizeUtils;
import com.lantavel.smiley.R;

/**
 * Sizes of the emoji panel: the page bar's height and the height left for a page's grid (the
 * keys and strip, less the page bar and a page's own tab row).
 */
final class EmojiLayoutParams {
    final int keyboardHeight;
    private final int mBarHeight;

    /**
     * Two bar heights come off: the page bar and a page's tab row. For example, 700 keys + 100
     * strip - 2 * 60 = 680 px.
     */
    EmojiLayoutParams(Resources res, Context context) {
        mBarHeight = res.getDimensionPixelSize(R.dimen.emoji_category_page_id_height);
        keyboardHeight = KeyboardSizeUtils.getKeyboardHeight(context)
                + SuggestionStripView.getStripHeight(context) - 2 * mBarHeight;
    }

    void applyTo(LinearLayout pageBar) {
        ViewGroup.LayoutParams lp = pageBar.getLayoutParams();
        // Without layout params yet, the bar keeps its height. setLayoutParams makes the bar lay
        // out again.
        if (lp != null) {
            lp.height = mBarHeight;
            pageBar.setLayoutParams(lp);
        }
    }
}
