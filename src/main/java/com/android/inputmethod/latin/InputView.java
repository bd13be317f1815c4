package com.android.inputmethod.latin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of R.layout.input_view: holds the keyboard container (strip and emoji search bar, icon
 * bars, keys, emoji panel, translation view).
 */
public final class InputView extends LinearLayout {
    /**
     * The two-argument constructor is what lets layout inflation create this view from XML.
     */
    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
