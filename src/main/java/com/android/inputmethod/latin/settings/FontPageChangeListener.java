/*
 * Page change listener for DictionaryTabsFragment's pager. It moves the title indicator to the
 * selected page and logs a "font" event: "online" for page 0 and "local" for any other page.
 */
package com.android.inputmethod.latin.settings;

import android.support.v4.view.ViewPager;

import com.bralerix.inputmethod.analytics.EventLogger;

final class FontPageChangeListener implements ViewPager.OnPageChangeListener {
    final DictionaryTabsFragment fragment;

    FontPageChangeListener(final DictionaryTabsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int position) {
        // Keeps the indicator in step when the page is changed by swiping.
        this.fragment.indicator.setCurrentItem(position);
        if (position == 0) {
            EventLogger.logEvent(this.fragment.getActivity(), "font", "online");
        }
        else {
            EventLogger.logEvent(this.fragment.getActivity(), "font", "local");
        }
    }
}
