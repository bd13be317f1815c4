package com.android.inputmethod.latin.settings.help_feedback;

import android.support.v4.view.ViewPager;
import android.support.v4.view.be;
import android.view.View;

import java.util.ArrayList;

final class NewsPagerAdapter extends be {
	final HelpFeedBackNews news;
	public ArrayList<View> pages;
	
	public NewsPagerAdapter(HelpFeedBackNews news, ArrayList<View> pages) {
		this.news = news;
		this.pages = pages;
	}

	@Override
	public final Object a(View view, int position) {
		ViewPager pager = (ViewPager) view;
        pager.addView(pages.get(position), 0);
        news.setupWebView(news.webViews[position], news.urls[position]);
		return pages.get(position);
	}

	@Override
	public final boolean a(View view, Object obj) {
		return view == obj;
	}

	@Override
	public final int b() {
		return pages.size();
	}
	
	@Override
	public final void b(View pager, int position) {
		((ViewPager)pager).removeView(pages.get(position));
	}
}
