package com.android.inputmethod.latin.settings;

import android.widget.AbsListView;

/**
 * Asks for a garbage collection each time list scrolling comes to rest.
 */
final class ScrollGcListener implements AbsListView.OnScrollListener {
    final DictionaryFragment fragment;

    ScrollGcListener(final DictionaryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(final AbsListView absListView, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onScrollStateChanged(final AbsListView absListView, final int n) {
        switch (n) {
            // 0 is SCROLL_STATE_IDLE; fling and touch-scroll states are ignored.
            case 0:
                // Scrolling has stopped; request a garbage collection.
                System.gc();
                break;
            default:
                break;
        }
    }
}
