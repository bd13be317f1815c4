/*
 * Process-wide singleton Runnable, created lazily by the first getInstance call, with static start
 * and stop entry points.
 */
package com.bralerix.worker;

public class BackgroundWorker implements Runnable {
    /**
     * Set by the first getInstance call and returned by every later call.
     */
    private static BackgroundWorker instance;
    private static final String TAG = BackgroundWorker.class.getSimpleName();

    private Thread thread = null;

    /**
     * Private, so instances are obtained only through getInstance.
     */
    private BackgroundWorker() {}

    public static BackgroundWorker getInstance() {
        if (instance == null) {
            instance = new BackgroundWorker();
        }

        return instance;
    }

    public static void start() {

    }

    public static void stop() {

    }

    @Override
    public void run() {

    }
}
