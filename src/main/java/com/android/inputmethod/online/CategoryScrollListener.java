/*
 * Allows the category page's swipe-to-refresh only while the list's first item is the first one
 * visible, checking after each scroll callback. ThemeCategoryFragment.initContentView builds it
 * with the same layout manager it gives the RecyclerView and hands it to a ScrollPauseListener.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * {@link ThemeCategoryFragment}'s list scroll listener, enables pull-to-refresh only at the top
 */
final class CategoryScrollListener extends RecyclerView.OnScrollListener {

    final ThemeCategoryFragment fragment;
    final LinearLayoutManager layoutManager;

    CategoryScrollListener(ThemeCategoryFragment owner, LinearLayoutManager layoutManager) {
        this.fragment = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The first visible position is 0 even when the first item is only partly on screen, so
        // refresh is turned on as soon as any of it shows. For an empty list the position is
        // RecyclerView.NO_POSITION (-1), so refresh is disabled.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            fragment.refreshLayout.setEnabled(true);
        } else {
            fragment.refreshLayout.setEnabled(false);
        }
    }
}
