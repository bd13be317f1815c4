/*
 * Requests a garbage collection whenever an attached list's scroll state becomes idle; onScroll
 * does nothing, and the touch-scroll and fling states fall through without action.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.widget.AbsListView;

final class EmojiScrollListener implements AbsListView.OnScrollListener {

    final EmojiBaseView emojiBaseView;

    EmojiScrollListener(EmojiBaseView emojiBaseView) {
        this.emojiBaseView = emojiBaseView;
    }

    @Override
    public final void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {}

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                System.gc();
                break;
            default:
                break;
        }
    }
}
