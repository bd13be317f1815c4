package com.bralerix.ikeyboarduirestruct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The query field of the search bars, typed into from the keyboard itself.
 */
public class SearchEditText extends EditText {
    public SearchEditText(Context context, AttributeSet attrs) {
        // Only the constructor used when inflating from XML is provided.
        super(context, attrs);
    }
}
