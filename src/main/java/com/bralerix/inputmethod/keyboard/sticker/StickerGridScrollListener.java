/*
 * Asks for a garbage collection each time the grid comes to rest; scroll position updates are
 * ignored and the stored grid view is not read. Only the idle state triggers it, not touch
 * scrolling or flinging.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.widget.AbsListView;

final class StickerGridScrollListener implements AbsListView.OnScrollListener {
	final StickerGridView gridView;

	StickerGridScrollListener(StickerGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void onScroll(AbsListView lv, int start, int visibleCount, int total) { }

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			System.gc();
		}
	}
}
