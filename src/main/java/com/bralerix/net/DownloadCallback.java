package com.bralerix.net;

/**
 * Told how a FileDownloader download goes: its progress in percent, then its end or its error.
 */
public interface DownloadCallback {
    /**
     * Percent 0..100, on the downloading thread, and only when the length is known.
     */
    void onProgress(int progress);

    void onError(Exception e);

    void onComplete();
}
