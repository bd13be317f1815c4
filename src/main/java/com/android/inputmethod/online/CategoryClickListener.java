/*
 * Click handler tied to one category entry and its list position. On click it passes both to the
 * detail launcher of the fragment held by the owning adapter.
 */
package com.android.inputmethod.online;

import android.view.View;

import com.android.inputmethod.online.domain.CategoryEntry;

/**
 * On click listener for category item click event
 * 
 */
final class CategoryClickListener implements View.OnClickListener {
    private final CategoryAdapter owner;
    private final CategoryEntry entry;
    private final int position;

    CategoryClickListener(CategoryAdapter owner, CategoryEntry entry, int position) {
        this.owner = owner;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.launchDetail(entry, position);
    }
}
