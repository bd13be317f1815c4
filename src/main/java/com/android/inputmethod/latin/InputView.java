package com.android.inputmethod.latin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of R.layout.input_view: stacks the translation panel above the keyboard container.
 */
public final class InputView extends LinearLayout {
    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
