/*
 * Wraps the app's download queue for one GIF or video file. Each call creates a task for the
 * address and target path, prepares it, and attaches a listener that turns progress and end events
 * into Handler messages. Only then does it give the task to the queue. The listener captures the
 * handler, package name and type, so each download reports on its own. Messages arrive on the
 * thread that owns the handler, because sendMessage delivers there.
 */
package com.bralerix.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bralerix.download.DownloadInfo;
import com.bralerix.download.DownloadListener;
import com.bralerix.download.DownloadTask;

/**
 * Downloads a GIF panel's file through the app's downloads (com.bralerix.download) and reports to a
 * Handler: message 3 with "key_progress" (percent) while it runs, message 4 with "key_package_name",
 * "key_cache_file_path" and "key_type" when it ends, completed or failed.
 */
public final class DownloadManager {

    private static DownloadManager instance;

    private DownloadManager() {
    }

    /**
     * Lazily creates the single instance; synchronized so two first callers cannot each build one.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** {@code type} is what the file is (1 a GIF, 2 a video); group and position name its cell. */
    public void download(final Handler handler, Context context, String url, String filePath,
            final String packageName, final int type, int group, int position) {
        // The queue from com.bralerix.download, a different class with the same simple name, hence
        // the full name.
        com.bralerix.download.DownloadManager downloads = com.bralerix.download.DownloadManager.getInstance();
        DownloadTask task = downloads.createTask(url, filePath);
        task.prepare();
        // Attached before addTask, so the listener is already in place when the queue starts the
        // task.
        task.addListener(new DownloadListener() {
            @Override
            public void onQueued(DownloadInfo info) {
            }

            @Override
            public void onStatusChanged(DownloadInfo info) {
            }

            @Override
            public void onStarted(DownloadTask task, DownloadInfo info) {
            }

            @Override
            public void onProgressUpdated(DownloadInfo info) {
                // Each progress update sends its own message 3, which carries only the percent and
                // no package name.
                Message message = handler.obtainMessage(3);
                message.getData().putInt("key_progress", info.getProgress());
                handler.sendMessage(message);
            }

            // A stopped download sends the same message 4 as a completed or failed one, so the
            // receiver learns nothing of the outcome beyond the file path.
            @Override
            public void onStopped(DownloadTask task, DownloadInfo info) {
                finished(info);
            }

            @Override
            public void onFailed(DownloadTask task, DownloadInfo info) {
                finished(info);
            }

            @Override
            public void onCompleted(DownloadTask task, DownloadInfo info) {
                finished(info);
            }

            // obtainMessage sets both the what and the target, so sendMessage delivers to the
            // captured handler with the captured package name and type.
            private void finished(DownloadInfo info) {
                Message message = handler.obtainMessage(4);
                Bundle data = message.getData();
                data.putString("key_package_name", packageName);
                data.putString("key_cache_file_path", info.getFilePath());
                data.putInt("key_type", type);
                handler.sendMessage(message);
            }
        });
        downloads.addTask(task);
    }
}
