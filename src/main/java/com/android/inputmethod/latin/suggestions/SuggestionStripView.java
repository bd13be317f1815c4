package com.android.inputmethod.latin.suggestions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lantavel.smiley.R;

/**
 * The strip above the keys. The heights the keyboard switcher compares for one-hand sizing
 * (keyboard plus strip, chosen and default, per orientation) are kept here.
 */
public final class SuggestionStripView extends LinearLayout {
    public static int sPortraitHeight, sPortraitDefaultHeight, sLandscapeHeight, sLandscapeDefaultHeight;

    public final StripController mStripController = new StripController();

    /** Turns the strip's contents on or off. */
    public final class StripController {
        public void setSuggestionsEnabled(boolean enabled) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setEnabled(enabled);
            }
        }

        public void setStripEnabled(boolean enabled) {
            setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public SuggestionStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getStripHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height);
    }
}
