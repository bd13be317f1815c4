/*
 * Keeps a horizontal strip of ImageView tabs in step with a ViewPager. setViewPager makes this
 * view the pager's page listener and builds the tabs. notifyDataSetChanged makes one equal-width
 * tab per page, and updateTabs paints their icons and colours from the adapter. Page changes from
 * a swipe or a tab tap come back through onPageSelected, which records the tab and forwards the
 * change to the optional listener. The colours set here take effect only at the next updateTabs,
 * so they belong before setViewPager.
 */
package com.bralerix.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of icon tabs under a ViewPager, one per page, from the pager's IconPagerAdapter. A tap on
 * a tab shows its page; the selected tab shows its alternate icon on the selected colour.
 */
public class EmojiTabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mTabs;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mSelectedColor, mUnselectedColor;
    private int mSelectedTab;

    /**
     * The inner LinearLayout wraps its content, so the strip grows with its tabs and the scroll
     * view can scroll them.
     */
    public EmojiTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
    }

    public void setUnselectedColor(int color) {
        mUnselectedColor = color;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // This replaces any listener already on the pager, so outside code has to use
        // setOnPageChangeListener here, which this view forwards to.
        viewPager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int item) {
        // Stored even without a pager, so getSelectedTab still reports it. The tabs repaint only
        // when a pager is set.
        mSelectedTab = item;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
            updateTabs();
        }
    }

    /** The tab last selected; it stays while the pager's adapter is taken away and set again. */
    public int getSelectedTab() {
        return mSelectedTab;
    }

    public void notifyDataSetChanged() {
        mTabs.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Each tab gets an equal share of the screen width, not of the view's width. For example,
        // 1080 px over 6 pages gives 180 px tabs. Both max calls keep a zero page count from
        // dividing by zero and keep a tab from being zero wide.
        int width = Math.max(1, getResources().getDisplayMetrics().widthPixels / Math.max(1, count));
        for (int i = 0; i < count; i++) {
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Copied into a final local so each click listener keeps its own page index.
            final int page = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(page);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void updateTabs() {
        PagerAdapter adapter = mViewPager.getAdapter();
        // Without an IconPagerAdapter there is nothing to read icons from, so the tabs stay blank.
        if (!(adapter instanceof IconPagerAdapter)) {
            return;
        }
        IconPagerAdapter icons = (IconPagerAdapter) adapter;
        // Repaints from the pager's current item, not from mSelectedTab.
        int current = mViewPager.getCurrentItem();
        // Bounded by both counts, because tabs are rebuilt only in notifyDataSetChanged and the
        // adapter's count may have changed since.
        for (int i = 0; i < mTabs.getChildCount() && i < adapter.getCount(); i++) {
            ImageView tab = (ImageView) mTabs.getChildAt(i);
            tab.setImageResource(i == current ? icons.getAlternateIconResId(i) : icons.getIconResId(i));
            tab.setBackgroundColor(i == current ? mSelectedColor : mUnselectedColor);
            tab.setSelected(i == current);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Recorded before repainting and forwarding, so the listener already sees the new value in
        // getSelectedTab.
        mSelectedTab = position;
        updateTabs();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
