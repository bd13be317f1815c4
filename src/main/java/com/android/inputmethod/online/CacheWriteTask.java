package com.android.inputmethod.online;

import android.os.AsyncTask;

/** Writes a new answer of an online list to its cache, off the UI thread. */
final class CacheWriteTask extends AsyncTask<Object, Void, Void> {
    private final OnlineListFragment owner;
    private final String body;

    CacheWriteTask(OnlineListFragment owner, String body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    protected Void doInBackground(Object... params) {
        // Runs on a background thread, so saveCache must not touch views.
        owner.saveCache(body);
        return null;
    }
}
