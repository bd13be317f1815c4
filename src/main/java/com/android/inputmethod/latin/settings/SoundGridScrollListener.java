package com.android.inputmethod.latin.settings;

import android.widget.AbsListView;

// request garbage collection when scrolling stops
final class SoundGridScrollListener implements AbsListView.OnScrollListener {
    final com.android.inputmethod.latin.settings.SoundSettingsFragment SoundSettingsFragment;

    SoundGridScrollListener(
            com.android.inputmethod.latin.settings.SoundSettingsFragment fragment) {
        SoundSettingsFragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int scrollState) {
        // 0 is SCROLL_STATE_IDLE, so garbage collection is requested only once scrolling stops.
        if (scrollState == 0)
            System.gc();
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
    }
}
