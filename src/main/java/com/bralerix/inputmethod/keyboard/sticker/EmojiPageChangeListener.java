package com.bralerix.inputmethod.keyboard.sticker;

import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.bralerix.inputmethod.analytics.EventLogger;

final class EmojiPageChangeListener
        implements ViewPager.OnPageChangeListener {
    final EmojiStickerView owner;

    EmojiPageChangeListener(EmojiStickerView owner) {
        this.owner = owner;
    }

    /**
     * Only the page-selected callback does any work: it saves the tab, which the panel opens on
     * next time, and logs one event per selection.
     */
    @Override
    public final void onPageSelected(int position) {
        EmojiPrefs.setStickerTabIndex(PreferenceManager.getDefaultSharedPreferences(this.owner.context), position);
        EventLogger.logEvent();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
