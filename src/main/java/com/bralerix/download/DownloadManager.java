package com.bralerix.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs downloads on background threads, one task per address, and hands every report to the
 * task's listeners on the main thread. A task stays findable by its address until its end
 * (completed, failed or stopped) has been reported.
 */
public final class DownloadManager {

    private static DownloadManager instance;

    private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();
    /**
     * At most two downloads run at once; further tasks wait in the executor's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public synchronized DownloadTask getTask(String url) {
        return tasks.get(url);
    }

    public DownloadTask createTask(String url, String filePath) {
        return new DownloadTask(url, filePath);
    }

    /** Queues the task and starts it as soon as a thread is free. */
    public void addTask(DownloadTask task) {
        synchronized (this) {
            // A second task for the same address replaces the first here; deliver only drops an
            // entry that is still this task, so the first one's end leaves the second findable.
            tasks.put(task.getInfo().getUrl(), task);
        }
        // Set before the report so onQueued reads the queued state.
        task.getInfo().state = DownloadInfo.STATE_QUEUED;
        report(task, DownloadInfo.STATE_QUEUED);
        executor.execute(task);
    }

    /** Cancels the task and deletes its file, under the task's lock that its thread moves under. */
    public void removeTask(DownloadTask task) {
        // Same lock as moveTo and start: either the thread sees cancelled and stops, or its move
        // has already happened and is overwritten here.
        synchronized (task) {
            task.cancelled = true;
            new File(task.getInfo().getFilePath()).delete();
            task.getInfo().state = DownloadInfo.STATE_STOPPED;
        }
        // Delivered directly, not posted, so the cancelled check in report can't drop it;
        // listeners run on the calling thread.
        deliver(task, DownloadInfo.STATE_STOPPED);
    }

    /** Posts a report to the main thread; {@code event} is the new state, -1 for progress. */
    void report(final DownloadTask task, final int event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Reports still queued when the task is cancelled are dropped, so nothing but
                // stopped follows a cancel.
                if (!task.cancelled) {
                    deliver(task, event);
                }
            }
        });
    }

    private void deliver(DownloadTask task, int event) {
        DownloadInfo info = task.getInfo();
        // Stopped, completed and failed (4 to 6) end the task; progress (-1) and earlier states
        // keep it in the table.
        if (event >= DownloadInfo.STATE_STOPPED) {
            synchronized (this) {
                if (tasks.get(info.getUrl()) == task) {
                    tasks.remove(info.getUrl());
                }
            }
        }
        // A copy-on-write list, so a listener may remove itself during this loop.
        for (DownloadListener listener : task.listeners()) {
            switch (event) {
                case DownloadInfo.STATE_QUEUED:
                    listener.onQueued(info);
                    break;
                case DownloadInfo.STATE_CONNECTING:
                    listener.onStatusChanged(info);
                    break;
                case DownloadInfo.STATE_RUNNING:
                    listener.onStarted(task, info);
                    break;
                case DownloadInfo.STATE_STOPPED:
                    listener.onStopped(task, info);
                    break;
                case DownloadInfo.STATE_COMPLETED:
                    listener.onCompleted(task, info);
                    break;
                case DownloadInfo.STATE_FAILED:
                    listener.onFailed(task, info);
                    break;
                default:
                    listener.onProgressUpdated(info);
            }
        }
    }
}
