/*
 * Writes debug messages, and warnings with their stack traces, to the Android log under one fixed
 * tag.
 */
package com.bralerix.download.log;

import android.util.Log;

/** The app's debug log. */
public final class DownloadLogger {
    private static final String TAG = "DownloadLogger";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logException(Throwable e) {
        Log.w(TAG, e);
    }
}
