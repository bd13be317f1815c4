package com.android.inputmethod.online;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.bralerix.network.NetworkUtils;
import com.lantavel.smiley.R;

/**
 * Loads cached content, then requests fresh data when online
 * 
 */
final class OnlineDataLoadTask extends AsyncTask<Object, Void, Object> {
    private final OnlineListFragment owner;

    private OnlineDataLoadTask(OnlineListFragment owner) {
        this.owner = owner;
    }

    OnlineDataLoadTask(OnlineListFragment owner, byte unused) {
        this(owner);
    }

    /**
     * Runs off the UI thread and writes fields that onPostExecute reads on the UI thread. A
     * missing timestamp becomes "0".
     */
    @Override
    protected Object doInBackground(Object... params) {
        // no cached content means the list shows a placeholder
        owner.cachedContent = owner.loadCache();
        owner.showPlaceholder = TextUtils.isEmpty(owner.cachedContent);
        owner.timeStamp = OnlineListFragment.readTimeStamp(owner.cachedContent);
        if (TextUtils.isEmpty(owner.timeStamp)) {
            owner.timeStamp = "0";
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Cached content is shown whether or not the device is online. Only when online is the
        // network request started.
        if (owner.refreshLayout != null) {
            if (!NetworkUtils.isNetworkAvailable(owner.context())) {
                Toast.makeText(owner.context(), owner.resources.getString(R.string.res_online_network_error),
                        Toast.LENGTH_SHORT).show();
                if (!owner.showPlaceholder) { // content loaded from cache is
                                              // valid, we can populate our
                                              // list view with cached data
                    owner.onDataReceived(owner.cachedContent);
                    owner.dataLoaded = true; // starting from here, we say data
                                             // has been loaded
                } else { // content loaded from cache is placeholder
                    owner.showNoNetworkState();
                }
            } else {
                if (!owner.showPlaceholder) {
                    owner.onDataReceived(owner.cachedContent);
                    owner.dataLoaded = true; // starting from here, we say data
                                             // has been loaded
                }
                owner.loadData();
            }
        }
    }

    /**
     * The empty state is shown before the cache read starts.
     */
    @Override
    protected void onPreExecute() {
        owner.showEmptyState();
    }

}
