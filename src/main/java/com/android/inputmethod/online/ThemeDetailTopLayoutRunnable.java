/*
 * Posted by the detail scroll listener after it changes the preview image's margin, so the layout
 * request runs later on that view's queue.
 */
package com.android.inputmethod.online;

final class ThemeDetailTopLayoutRunnable implements Runnable {
    private final ThemeOnlineDetailScrollListener parent;

    ThemeDetailTopLayoutRunnable(ThemeOnlineDetailScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.previewImage.requestLayout();
    }
}
