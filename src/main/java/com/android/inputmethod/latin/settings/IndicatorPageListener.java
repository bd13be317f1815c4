package com.android.inputmethod.latin.settings;

final class IndicatorPageListener implements android.support.v4.view.df {
    final DictionaryTabsFragment fragment;

    IndicatorPageListener(final DictionaryTabsFragment fragment) {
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
     * Keeps the title indicator in step with the selected page.
     */
    @Override
    public final void a(final int n) {
        this.fragment.indicator.c(n);
    }
}
