package com.bralerix.inputmethod.keyboard.gif;

import android.support.v4.view.ViewPager;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.analytics.EventLogger;

/**
 * Page listener for the tab pager. It only logs tab selections.
 */
final class GifPageSelectListener
        implements ViewPager.OnPageChangeListener {
    final EmojiGifView gifView;

    GifPageSelectListener(EmojiGifView emojiGifView) {
        gifView = emojiGifView;
    }

    @Override
    public final void onPageSelected(int position) {

        // The IME instance is read but not used. Only the logging call has an effect.
        LatinIME ime = LatinIME.instance;
        EventLogger.logAction();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
