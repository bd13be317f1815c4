package com.android.inputmethod.online;

final class ThemeDetailMiddleLayoutRunnable implements Runnable {
    private final ThemeDetailScrollListener2 parent;

    ThemeDetailMiddleLayoutRunnable(ThemeDetailScrollListener2 parent) {
        this.parent = parent;
    }

    /**
     * Applies the new info margin on a later frame.
     */
    @Override
    public void run() {
        parent.activity.infoLayout.requestLayout();
    }
}
