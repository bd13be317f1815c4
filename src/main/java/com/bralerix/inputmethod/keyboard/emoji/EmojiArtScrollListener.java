/*
 * Scroll listener for emoji art lists that calls System.gc() each time the list comes to rest;
 * scroll position changes are ignored.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.widget.AbsListView;

/**
 * Requests garbage collection when an emoji art list stops scrolling.
 */
final class EmojiArtScrollListener implements AbsListView.OnScrollListener {
    private final EmojiArtView view;

    EmojiArtScrollListener(EmojiArtView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView list, int state) {
        if (state == SCROLL_STATE_IDLE) {
            System.gc();
        }
    }

    @Override
    public void onScroll(AbsListView list, int first, int visible, int total) {
    }
}
