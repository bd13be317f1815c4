/*
 * Grid scroll listener that asks the runtime for a garbage collection each time scrolling comes to
 * rest. onScroll ignores position updates, and System.gc() is only a request.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.widget.AbsListView;

final class GifGridScrollListener implements AbsListView.OnScrollListener {
    final GifGridView gridView;

    GifGridScrollListener(GifGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                System.gc();
                break;
        }
    }
}
