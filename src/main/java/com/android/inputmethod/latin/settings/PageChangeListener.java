/*
 * Listens to the theme pager through its title indicator. Besides the tab event, selecting tab 0
 * also records a recommend-shown event. onPageScrolled has no effect, and each time the scroll
 * state returns to 0 on a pager with children, System.gc() is called.
 */
package com.android.inputmethod.latin.settings;

import android.support.v4.view.ViewPager;

import com.bralerix.inputmethod.analytics.EventLogger;

/**
 * Logs one analytics event per selected tab, using TabPagerAdapter order: 0 is recommend, 1 is
 * local, 2 is category.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ThemePagerFragment fragment;

    PageChangeListener(ThemePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 2) {
            EventLogger.logEvent(fragment.getActivity(), "theme", "category");
        } else if (position == 0) {
            EventLogger.logEvent(fragment.getActivity(), "theme", "recommend");
            EventLogger.logRecommendShown(fragment.getActivity());
        } else if (position == 1) {
            EventLogger.logEvent(fragment.getActivity(), "theme", "local");
        }
    }

    @Override
    public final void onPageScrolled(int position, float f, int i2) {
        // The body is empty, so this check has no effect whatever the pager holds.
        if (fragment.viewPager != null && fragment.viewPager.getChildCount() == 0) {
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

        if (fragment.viewPager != null && fragment.viewPager.getChildCount() != 0) {
            if (state == 0) {
                // System.gc() only requests a collection; the runtime may skip it.
                System.gc();
            }
        }
    }
}
