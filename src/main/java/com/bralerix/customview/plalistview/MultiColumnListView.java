package com.bralerix.customview.plalistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A two-column list of items of any height.
 */
public class MultiColumnListView extends GridView {
    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so a column count from layout attributes is overridden.
        setNumColumns(2);
    }
}
