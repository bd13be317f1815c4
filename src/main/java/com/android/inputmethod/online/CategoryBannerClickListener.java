package com.android.inputmethod.online;

import android.view.View;

import com.android.inputmethod.online.domain.CategoryEntry;

/**
 * {@link com.android.inputmethod.online.CategoryAdapter}'s banner click listener
 */
final class CategoryBannerClickListener implements View.OnClickListener {

    final CategoryAdapter adapter;
    final CategoryEntry entry;
    final int position;

    CategoryBannerClickListener(CategoryAdapter adapter, CategoryEntry item, int i) {
        this.adapter = adapter;
        this.entry = item;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        adapter.fragment.launchDetail(entry, position);
    }
}
