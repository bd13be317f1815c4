/*
 * Posted by the detail scroll listener after it changes the info layout's margin, so the layout
 * request runs later on that view's queue.
 */
package com.android.inputmethod.online;

final class ThemeDetailMiddleLayoutRunnable implements Runnable {
    private final ThemeOnlineDetailScrollListener parent;

    ThemeDetailMiddleLayoutRunnable(ThemeOnlineDetailScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.infoLayout.requestLayout();
    }
}
