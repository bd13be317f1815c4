package com.android.inputmethod.online;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.di;

/**
 * {@link ThemeCategoryFragment}'s list scroll listener, enables pull-to-refresh only at the top
 */
final class CategoryScrollListener extends di {

    final ThemeCategoryFragment fragment;
    final LinearLayoutManager layoutManager;

    CategoryScrollListener(ThemeCategoryFragment owner, LinearLayoutManager layoutManager) {
        this.fragment = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
    }

    @Override
    public final void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        // Pull-to-refresh is enabled only while the first item is visible. This is checked on
        // every scroll event.
        if (layoutManager.l() == 0) {
            fragment.refreshLayout.setEnabled(true);
        } else {
            fragment.refreshLayout.setEnabled(false);
        }
    }
}
