package com.bralerix.viewpagerindicator;

/**
 * A pager adapter whose pages have tab icons: normal and selected, and a tab colour.
 */
public interface IconPagerAdapter {
    int getIconResId(int position);

    /**
     * This icon is shown on the selected tab.
     */
    int getAlternateIconResId(int position);

    int getIndicatorColor(int position);
}
