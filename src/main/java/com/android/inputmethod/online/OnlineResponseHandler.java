package com.android.inputmethod.online;

import android.os.AsyncTask;
import android.text.TextUtils;

/**
 * Response handler for new data
 * 
 */
final class OnlineResponseHandler implements ResponseListener {
    private final OnlineListFragment owner;

    OnlineResponseHandler(OnlineListFragment owner) {
        this.owner = owner;
    }

    /**
     * Skipped once refreshLayout is null. The refresh spinner is stopped and the data is applied
     * before the timestamp logic runs.
     */
    @Override
    public void onResponse(String responseBody) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
            owner.onDataUpdated(responseBody);
            owner.dataLoaded = true; // data loaded from network response
            if (owner.showPlaceholder) { // indicated that loaded data from
                                         // cache is placeholder, content in
                                         // current list view is placeholder
                owner.timeStamp = OnlineListFragment.readTimeStamp(responseBody);
                if (TextUtils.isEmpty(owner.timeStamp)) {
                    owner.timeStamp = "0";
                }
            }
            owner.showPlaceholder = false; // content from network response is
                                           // not placeholder
            if (!TextUtils.isEmpty(owner.timeStamp) && !owner.timeStamp.equals(responseBody)) {
                owner.cacheWriteTask = new CacheWriteTask(owner, responseBody);
                owner.cacheWriteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                owner.timeStamp = OnlineListFragment.readTimeStamp(responseBody);
            }
        }
    }
}
