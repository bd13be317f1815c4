package com.bralerix.download.log;

import android.util.Log;

/** The log of downloads and loading work. */
public final class DownloadLogger {

    private static final String TAG = "DownloadLogger";

    private DownloadLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
