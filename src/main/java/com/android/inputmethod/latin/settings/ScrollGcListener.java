/*
 * Scroll listener chained behind the dictionary list's PauseOnScrollListener; it asks the VM for a
 * garbage collection each time the list stops scrolling.
 */
package com.android.inputmethod.latin.settings;

import android.widget.AbsListView;

final class ScrollGcListener implements AbsListView.OnScrollListener {
    final DictionaryFragment fragment;

    ScrollGcListener(final DictionaryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
        // System.gc() is only a request, and the runtime may ignore it.
        switch (scrollState) {
            // Fling and touch-scroll states are ignored.
            case SCROLL_STATE_IDLE:
                // Scrolling has stopped; request a garbage collection.
                System.gc();
                break;
            default:
                break;
        }
    }
}
