/*
 * Serves the host ThemePagerFragment's fragments and tabTitles to the pager by index, and returns
 * null for positions outside fragments. getCount reads the host list on every call, so the page
 * count follows that list.
 */
package com.android.inputmethod.latin.settings;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

final class TabPagerAdapter extends FragmentPagerAdapter {
    final ThemePagerFragment fragment;

    public TabPagerAdapter(ThemePagerFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public final Fragment getItem(int position) {
        return (position < 0 || position >= fragment.fragments.size()) ? null : fragment.fragments.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public final int getCount() {
        return fragment.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The bounds check uses fragments, not tabTitles, so the two lists must stay the same
        // length; the host fills three of each in the same order.
        return (position < 0 || position >= fragment.fragments.size()) ? null : fragment.tabTitles.get(position);
    }
}
