/*
 * Posted by ThemeApkDetailScrollListener.onScroll after it moves the preview image, this asks that
 * image for a new layout pass.
 */
package com.android.inputmethod.online;

final class HeaderLayoutRunnable implements Runnable {

    final ThemeApkDetailScrollListener owner;

    HeaderLayoutRunnable(ThemeApkDetailScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.previewImage.requestLayout();
    }

}
