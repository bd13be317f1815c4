package com.android.inputmethod.online;

/**
 * Network error listener
 * 
 */
final class OnlineFirstLoadCallback implements LoadFailureListener {
    private final OnlineListFragment owner;

    OnlineFirstLoadCallback(OnlineListFragment owner) {
        this.owner = owner;
    }

    /**
     * If only a placeholder is showing, the failed state is shown and the data is marked not
     * loaded. Otherwise the refresh failure is reported and the cached list stays.
     */
    @Override
    public void onLoadFailed() {
        if (owner.showPlaceholder) { // indicated that content displayed in
                                     // current list view is placeholder.
            owner.showLoadFailedState();
            owner.dataLoaded = false;
        } else {
            owner.onRefreshFailed();
        }
    }

}
