/*
 * Retry button handler that starts a new server request through the owning list fragment's
 * loadData, the same call a swipe refresh makes.
 */
package com.android.inputmethod.online;

import android.view.View;

/**
 * Retry button click event listener
 * 
 */
final class OnlineRetryClickListener implements View.OnClickListener {
    private final OnlineListFragment owner;

    OnlineRetryClickListener(OnlineListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        owner.loadData();
    }

}
