/*
 * Requests a garbage collection whenever the list in StickerOnlineDetailActivity stops scrolling,
 * as the sound grid does. Scroll positions are ignored.
 */
package com.android.inputmethod.latin.settings;

import android.widget.AbsListView;

final class StickerScrollListener implements AbsListView.OnScrollListener {
    final StickerOnlineDetailActivity activity;

    StickerScrollListener(
            StickerOnlineDetailActivity stickerOnlineDetailActivity) {
        activity = stickerOnlineDetailActivity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int scrollState) {
        // 0 is the value of AbsListView.OnScrollListener.SCROLL_STATE_IDLE.
        if (scrollState == 0)
            System.gc();
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
    }
}
