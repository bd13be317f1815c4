package com.android.inputmethod.online;

import android.support.v4.widget.bw;

/**
 * Event listener for refresh list view
 * 
 */
final class OnlineRefreshListener implements bw {
    private final OnlineListFragment owner;

    OnlineRefreshListener(OnlineListFragment owner) {
        this.owner = owner;
    }

    /**
     * Pull-to-refresh reloads the data through the fragment.
     */
    @Override
    public void a() {
        owner.loadData();
    }
}
