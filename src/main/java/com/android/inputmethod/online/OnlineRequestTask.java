/*
 * Posts a request for fresh list content on a worker thread and reports the result on the main
 * thread. Before sending, it adds package, device, app version, language, country and the owner's
 * current time stamp to the owner's shared extra parameters map. A non-empty reply goes to the
 * owner's response listener. An empty reply or an I/O failure goes to its failure listener.
 */
package com.android.inputmethod.online;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.inputmethod.latin.utils.DeviceUtils;
import com.bralerix.net.HttpUtils;
import com.bralerix.utils.SystemUtils;

import java.io.IOException;

/**
 * Requests new content from the server
 * 
 */
public final class OnlineRequestTask extends AsyncTask<Object, Void, Void> {
    private String responseBody;
    private String errorMessage;
    private final OnlineListFragment owner;

    protected OnlineRequestTask(OnlineListFragment owner) {
        this.owner = owner;
    }

    private Void sendRequest() {
        owner.extraParams.put("packageName", OnlineListFragment.appPackageName);
        owner.extraParams.put("cate_id", OnlineListFragment.appPackageName);
        // The owner's time stamp comes from cached data or an earlier response, and the load task
        // sets it to "0" when none could be read.
        owner.extraParams.put("timeStamp", owner.timeStamp);

        owner.extraParams.put("app_version", DeviceUtils.getAppVersion(owner.context()));
        owner.extraParams.put("phone_model", DeviceUtils.getPhoneModel());
        owner.extraParams.put("phone_language", DeviceUtils.getPhoneLanguage(owner.context().getResources()));
        owner.extraParams.put("country", SystemUtils.getCountry(owner.context()));

        responseBody = null;
        try {
            // Runs on the worker thread. An IOException leaves responseBody null and keeps its
            // message, and onPostExecute then treats it like an empty reply.
            responseBody = HttpUtils.post(owner.context(), owner.requestUrl, owner.extraParams);
        } catch (IOException e) {
            responseBody = null;
            errorMessage = e.getMessage();
        }
        return null;
    }

    @Override
    protected Void doInBackground(Object... params) {
        return sendRequest();
    }

    @Override
    protected void onPostExecute(Void result) {
        // When the owner's refresh layout is null, the result is dropped and neither listener is
        // called.
        if (owner.refreshLayout != null) {
            if (!TextUtils.isEmpty(responseBody)) { // empty response means
                                                    // the request failed
                if (owner.responseListener != null) {
                    owner.responseListener.onResponse(responseBody);
                }
            } else {
                // request failed
                if (owner.failureListener != null) {
                    owner.failureListener.onLoadFailed();
                }
            }
        }
    }
}
