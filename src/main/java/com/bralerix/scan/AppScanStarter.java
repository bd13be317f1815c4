package com.bralerix.scan;

import android.content.Context;
import android.os.AsyncTask;

public final class AppScanStarter {
    /** Sent locally when the scan has listed the installed theme and font apps. */
    public static final String ACTION_APPS_SCANNED = "com.lantavel.smiley.APPS_SCANNED";

    public static void scanApps(final Context context) {
        // The thread pool lets the scan run alongside other tasks instead of queueing behind them.
        new AppScanTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
