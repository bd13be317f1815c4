/*
 * Pager adapter that serves DictionaryTabsFragment's pages straight from its fragments and titles
 * lists, so the page count is the size of fragments and titles needs an entry for each page.
 */
package com.android.inputmethod.latin.settings;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class TabsPagerAdapter extends FragmentPagerAdapter {
    final DictionaryTabsFragment fragment;

    public TabsPagerAdapter(final DictionaryTabsFragment fragment, final FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public final Fragment getItem(final int position) {
        Fragment fragment = null;
        // Out-of-range positions yield null rather than throwing.
        if (position >= 0 && position < this.fragment.fragments.size()) {
            fragment = this.fragment.fragments.get(position);
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return this.fragment.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        CharSequence s = null;
        if (position >= 0 && position < this.fragment.fragments.size()) {
            // Titles are looked up by the same index as pages; for example, page 0 gets
            // titles.get(0), the local tab text.
            s = this.fragment.titles.get(position);
        }
        return s;
    }
}
