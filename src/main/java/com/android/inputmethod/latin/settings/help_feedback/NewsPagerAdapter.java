/*
 * Serves the activity's prebuilt page views to the ViewPager, using each view itself as the page
 * key.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class NewsPagerAdapter extends PagerAdapter {
	final HelpFeedBackNews news;
	public ArrayList<View> pages;
	
	public NewsPagerAdapter(HelpFeedBackNews news, ArrayList<View> pages) {
		this.news = news;
		this.pages = pages;
	}

	@Override
	public final Object instantiateItem(View view, int position) {
		ViewPager pager = (ViewPager) view;
        // Adds the page at child index 0 of the pager; the view must have no parent at this point.
        pager.addView(pages.get(position), 0);
        // Reloads that page's WebView from its URL every time the position is instantiated,
        // including when the pager recreates a page after destroying it.
        news.setupWebView(news.webViews[position], news.urls[position]);
		return pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		// Works because instantiateItem returns the page view itself as the key.
		return view == obj;
	}

	@Override
	public final int getCount() {
		return pages.size();
	}
	
	@Override
	public final void destroyItem(View pager, int position, Object object) {
		((ViewPager)pager).removeView(pages.get(position));
	}
}
