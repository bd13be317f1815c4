/*
 * Turns a swipe-to-refresh gesture into a new server request by calling the owning list fragment's
 * loadData, the same entry point the retry button uses.
 */
package com.android.inputmethod.online;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Event listener for refresh list view
 * 
 */
final class OnlineRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final OnlineListFragment owner;

    OnlineRefreshListener(OnlineListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadData();
    }
}
