/*
 * Downloads the dictionary from OnlineUrls.dicLangUrl into DictionaryDownloadView.dictPath on its
 * own thread and reports through the FileDownloader callbacks. Each callback becomes a local
 * broadcast on downloadAction carrying a progress extra: the reported value, 100 on completion, or
 * -1 plus the error text on failure. DownloadReceiver then shows this in the view.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.inputmethod.online.OnlineUrls;
import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DownloadLogger;
import com.bralerix.net.DownloadCallback;
import com.bralerix.net.FileDownloader;

final class DownloadThread extends Thread implements DownloadCallback {
    DownloadThread() {
    }

    @Override
    public final void run() {
        final String url = OnlineUrls.dicLangUrl;
        DownloadLogger.log("Download dict: " + url);
        // The shared field is cleared only after download returns; from then on isDownloading is
        // false and a new download may start.
        FileDownloader.download(DictionaryDownloadView.dictPath, url, this);
        DictionaryDownloadView.downloadThread = null;
    }

    @Override
    public final void onProgress(int progress) {
        // A reported progress of exactly 100 is handled by the receiver the same way as
        // completion.
        Intent intent = new Intent(DictionaryDownloadView.downloadAction);
        intent.putExtra("sKeyDownloadProgress", progress);
        LocalBroadcastManager.getInstance(IMEApplication.getAppContext()).sendBroadcast(intent);
    }

    @Override
    public final void onError(Exception e) {
        Intent intent = new Intent(DictionaryDownloadView.downloadAction);
        intent.putExtra("sKeyDownloadProgress", -1);
        intent.putExtra("sKeyDownloadError", e.toString());

        LocalBroadcastManager.getInstance(IMEApplication.getAppContext()).sendBroadcast(intent);
    }

    @Override
    public final void onComplete() {
        Intent intent = new Intent(DictionaryDownloadView.downloadAction);
        intent.putExtra("sKeyDownloadProgress", 100);

        LocalBroadcastManager.getInstance(IMEApplication.getAppContext()).sendBroadcast(intent);
    }
}
