/*
 * Page change listener that only keeps DictionaryTabsFragment's title indicator on the selected
 * page; scroll callbacks are ignored.
 */
package com.android.inputmethod.latin.settings;

import android.support.v4.view.ViewPager;

final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final DictionaryTabsFragment fragment;

    IndicatorPageListener(final DictionaryTabsFragment fragment) {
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
        // Reads the fragment's field on each call, so it follows whatever indicator the fragment
        // holds at that moment.
        this.fragment.indicator.setCurrentItem(position);
    }
}
