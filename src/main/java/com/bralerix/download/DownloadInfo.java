package com.bralerix.download;

/** The state of one download: its address, its file, its state and its progress in percent. */
public final class DownloadInfo {

    /**
     * DownloadManager treats every value from STATE_STOPPED up as an end, so a new state that
     * isn't an end must stay below 4.
     */
    public static final int STATE_NEW = 0;
    public static final int STATE_QUEUED = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_CONNECTING = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_FAILED = 6;

    private final String url;
    private final String filePath;
    /**
     * Written on the download thread and read on the main thread by listeners.
     */
    volatile int state;
    volatile int progress;
    private Object extra;

    DownloadInfo(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }

    /** What the task downloads for, e.g. the sticker pack it fetches. */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Back to new with no progress; the file path and the extra are kept.
     */
    public void reset() {
        state = STATE_NEW;
        progress = 0;
    }
}
