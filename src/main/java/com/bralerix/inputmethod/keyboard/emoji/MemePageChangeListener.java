package com.bralerix.inputmethod.keyboard.emoji;

import android.support.v4.view.ViewPager;

/**
 * Page changes of EmojiMemeView's pager, which its tab row follows; the meme page itself keeps no
 * state of them.
 */
final class MemePageChangeListener implements ViewPager.OnPageChangeListener {

    final EmojiMemeView memeView;

    MemePageChangeListener(EmojiMemeView memeView) {
        this.memeView = memeView;
    }

    /**
     * All three callbacks do nothing, and no page index is kept here.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
