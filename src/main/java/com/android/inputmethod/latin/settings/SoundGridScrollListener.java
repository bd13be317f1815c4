/*
 * Asks the runtime for a garbage collection each time the sound grid comes to rest after
 * scrolling. The scroll-position callback is ignored.
 */
package com.android.inputmethod.latin.settings;

import android.widget.AbsListView;

// request garbage collection when scrolling stops
final class SoundGridScrollListener implements AbsListView.OnScrollListener {
    final SoundSettingsFragment fragment;

    SoundGridScrollListener(
            SoundSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int scrollState) {
        // SCROLL_STATE_IDLE is inherited from AbsListView.OnScrollListener. System.gc only
        // requests a collection and does not force one.
        if (scrollState == SCROLL_STATE_IDLE)
            System.gc();
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
    }
}
