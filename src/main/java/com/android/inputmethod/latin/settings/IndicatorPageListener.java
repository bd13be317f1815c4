package com.android.inputmethod.latin.settings;

import android.support.v4.view.ViewPager;

final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final DictionaryTabsFragment fragment;

    IndicatorPageListener(final DictionaryTabsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(final int n) {
    }

    @Override
    public final void onPageScrolled(final int n, final float n2, final int n3) {
    }

    /**
     * Keeps the title indicator in step with the selected page.
     */
    @Override
    public final void onPageSelected(final int n) {
        this.fragment.indicator.setCurrentItem(n);
    }
}
