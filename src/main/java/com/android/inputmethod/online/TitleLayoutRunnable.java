/*
 * Posted by ThemeApkDetailScrollListener.onScroll after it moves the info block, this asks that
 * block for a new layout pass.
 */
package com.android.inputmethod.online;

final class TitleLayoutRunnable implements Runnable {

    final ThemeApkDetailScrollListener owner;

    TitleLayoutRunnable(ThemeApkDetailScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.infoLayout.requestLayout();
    }

}
