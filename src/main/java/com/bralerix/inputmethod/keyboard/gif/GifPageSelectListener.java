/*
 * Logs an analytics action each time a page of the main GIF tab pager is selected, having been
 * attached through the tab indicator; scroll callbacks are ignored.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.support.v4.view.ViewPager;

import com.bralerix.inputmethod.analytics.EventLogger;

final class GifPageSelectListener
        implements ViewPager.OnPageChangeListener {
    final EmojiGifView gifView;

    GifPageSelectListener(EmojiGifView emojiGifView) {
        gifView = emojiGifView;
    }

    @Override
    public final void onPageSelected(int position) {

        EventLogger.logAction();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
