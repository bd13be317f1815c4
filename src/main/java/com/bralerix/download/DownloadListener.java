package com.bralerix.download;

/** What a download reports, always on the main thread. */
public interface DownloadListener {

    void onQueued(DownloadInfo info);

    void onStatusChanged(DownloadInfo info);

    void onStarted(DownloadTask task, DownloadInfo info);

    void onProgressUpdated(DownloadInfo info);

    /**
     * End callbacks run after DownloadManager has dropped the task, so getTask no longer returns
     * it.
     */
    void onStopped(DownloadTask task, DownloadInfo info);

    void onFailed(DownloadTask task, DownloadInfo info);

    void onCompleted(DownloadTask task, DownloadInfo info);
}
