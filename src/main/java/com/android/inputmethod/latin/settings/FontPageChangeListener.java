package com.android.inputmethod.latin.settings;

import com.bralerix.inputmethod.analytics.EventLogger;

final class FontPageChangeListener implements android.support.v4.view.df {
    final DictionaryTabsFragment fragment;

    FontPageChangeListener(final DictionaryTabsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void b(final int n) {
    }

    @Override
    public final void onPageScrolled(final int n, final float n2, final int n3) {
    }

    /**
     * The indicator follows the selected page, then the page is logged.
     */
    @Override
    public final void a(final int n) {
        this.fragment.indicator.c(n);
        // Page 0 is logged as "online" even though its tab shows the local title.
        if (n == 0) {
            EventLogger.logEvent(this.fragment.c(), "font", "online");
        }
        else {
            EventLogger.logEvent(this.fragment.c(), "font", "local");
        }
    }
}
