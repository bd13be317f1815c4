/*
 * Holds the text view of one spinner row and is stored as that row's tag, so recycled rows skip
 * the lookup. The byte constructor only delegates to the private one.
 */
package com.android.inputmethod.online;

import android.widget.TextView;

/**
 * View holder for drop down menu list
 * 
 */
final class CategorySpinnerViewHolder {
    private final CategorySpinnerAdapter adapter;
    TextView textView;

    private CategorySpinnerViewHolder(CategorySpinnerAdapter adapter) {
        this.adapter = adapter;
    }

    CategorySpinnerViewHolder(CategorySpinnerAdapter adapter, byte unused) {
        this(adapter);
    }

}
