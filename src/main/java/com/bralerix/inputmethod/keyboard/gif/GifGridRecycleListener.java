/*
 * Recycler hook whose onMovedToScrapHeap does nothing, so scrapped grid cells keep their image and
 * tag until rebound.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.view.View;
import android.widget.AbsListView;

final class GifGridRecycleListener implements AbsListView.RecyclerListener {
    final GifGridView gridView;

    GifGridRecycleListener(GifGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public final void onMovedToScrapHeap(View view) {
    }
}
