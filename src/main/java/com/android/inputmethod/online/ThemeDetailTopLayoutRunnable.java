package com.android.inputmethod.online;

final class ThemeDetailTopLayoutRunnable implements Runnable {
    private final ThemeDetailScrollListener2 parent;

    ThemeDetailTopLayoutRunnable(ThemeDetailScrollListener2 parent) {
        this.parent = parent;
    }

    /**
     * Applies the new preview margin on a later frame.
     */
    @Override
    public void run() {
        parent.activity.previewImage.requestLayout();
    }
}
