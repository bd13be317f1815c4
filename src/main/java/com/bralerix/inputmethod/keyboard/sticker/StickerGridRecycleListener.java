/*
 * Keeps the grid view it was built for but takes no action when a grid cell moves to the scrap
 * heap.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.view.View;
import android.widget.AbsListView;

final class StickerGridRecycleListener implements AbsListView.RecyclerListener {
	final StickerGridView gridView;

	StickerGridRecycleListener(StickerGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void onMovedToScrapHeap(View view) { }
}
