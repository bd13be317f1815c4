/*
 * Posted by the detail scroll listener after it changes the header layout's margin, so the layout
 * request runs later on that view's queue.
 */
package com.android.inputmethod.online;

final class ThemeDetailBottomLayoutRunnable implements Runnable {
    private final ThemeOnlineDetailScrollListener parent;

    ThemeDetailBottomLayoutRunnable(ThemeOnlineDetailScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.headerLayout.requestLayout();
    }
}
