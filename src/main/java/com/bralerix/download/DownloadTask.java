package com.bralerix.download;

import com.bralerix.net.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** One file download from an address to a path; run by {@link DownloadManager}. */
public final class DownloadTask implements Runnable {

    private final DownloadInfo info;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();
    /**
     * Set under the task's lock by removeTask; volatile so the read loop sees it without taking
     * the lock.
     */
    volatile boolean cancelled;

    DownloadTask(String url, String filePath) {
        info = new DownloadInfo(url, filePath);
    }

    public DownloadInfo getInfo() {
        return info;
    }

    /** Makes the file's folder and clears what an earlier attempt left. */
    public void prepare() {
        File file = new File(info.getFilePath());
        // Makes every missing folder; the delete then clears a partial file from an earlier
        // attempt.
        file.getParentFile().mkdirs();
        file.delete();
    }

    public void addListener(DownloadListener listener) {
        // Adding the same listener twice keeps a single entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    List<DownloadListener> listeners() {
        return listeners;
    }

    /**
     * Moves to {@code state} and reports it, unless the task was cancelled: a cancel
     * ({@link DownloadManager#removeTask}) takes the same lock, so a stopped task stays stopped.
     */
    private synchronized boolean moveTo(int state) {
        if (cancelled) {
            return false;
        }
        info.state = state;
        DownloadManager.getInstance().report(this, state);
        return true;
    }

    /** Moves to running and makes the file, or null once cancelled: no file is made after a cancel. */
    private synchronized OutputStream start(File file) throws IOException {
        // The file is made under the lock, so removeTask's delete can't run between the move and
        // the file's creation.
        return moveTo(DownloadInfo.STATE_RUNNING) ? new FileOutputStream(file) : null;
    }

    @Override
    public void run() {
        DownloadManager manager = DownloadManager.getInstance();
        File file = new File(info.getFilePath());
        // A task cancelled while still queued ends here without connecting.
        if (!moveTo(DownloadInfo.STATE_CONNECTING)) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = HttpUtils.open(info.getUrl());
            // Any status outside 200 to 299 counts as a failure.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // -1 when the server sends no length; progress then stays 0 until the end sets 100.
            long length = connection.getContentLength();
            OutputStream out = start(file);
            if (out == null) {
                return;
            }
            long done = 0;
            // Both streams are closed before completed is reported, also when a cancel ends the
            // loop.
            try (out; InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // The cancel is checked before every read; once set, the loop ends and moveTo then
                // refuses completed.
                for (int read; !cancelled && (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    // In long arithmetic, e.g. 3,000 of 12,000 bytes gives 25.
                    int progress = length > 0 ? (int) (done * 100 / length) : 0;
                    // Reports only when the whole percent changes, so at most about one hundred
                    // progress reports.
                    if (progress != info.progress) {
                        info.progress = progress;
                        manager.report(this, -1);
                    }
                }
            }
            // Set before the completed report so listeners read 100, also when the length was
            // unknown.
            info.progress = 100;
            moveTo(DownloadInfo.STATE_COMPLETED);
        } catch (IOException e) {
            // Under the lock so a cancel can't interleave; a cancelled task stays stopped and its
            // file is left to removeTask.
            synchronized (this) {
                if (!cancelled) {
                    file.delete();
                    moveTo(DownloadInfo.STATE_FAILED);
                }
            }
        } finally {
            if (connection != null) {
                // Runs on every exit, the early returns included.
                connection.disconnect();
            }
        }
    }
}
