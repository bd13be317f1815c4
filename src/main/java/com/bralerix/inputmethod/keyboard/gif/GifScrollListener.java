/*
 * Hides the page dots of an EmojiGifView while the user drags a category grid, and shows them
 * again once scrolling stops, requesting a garbage collection at that point.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.view.View;
import android.widget.AbsListView;

final class GifScrollListener
        implements AbsListView.OnScrollListener {
    final EmojiGifView gifView;

    GifScrollListener(EmojiGifView emojiGifView) {
        gifView = emojiGifView;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                if (gifView.dotsLayout != null) {
                    gifView.dotsLayout.setVisibility(View.VISIBLE);
                }
                System.gc();
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                if (gifView.dotsLayout != null) {
                    gifView.dotsLayout.setVisibility(View.GONE);
                }
                break;
            }

            // A fling leaves the dots as they were, so they stay hidden from the drag that started
            // it until the list becomes idle.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            default:
                break;
        }
    }
}
