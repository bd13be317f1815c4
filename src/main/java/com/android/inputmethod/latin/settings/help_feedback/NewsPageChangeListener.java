/*
 * Reacts to pager page changes by logging an analytics event named after the selected page and
 * moving the tab highlight. The index it receives addresses the activity's tabs array directly, so
 * pager positions and tab order must match. Scroll callbacks are left empty.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lantavel.smiley.R;
import com.bralerix.inputmethod.analytics.EventLogger;

final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
	final HelpFeedBackNews news;

	NewsPageChangeListener(HelpFeedBackNews news) {
		this.news = news;
	}
	
	@Override
	public final void onPageSelected(int index) {
		// Indexes 0 to 2 map to tutorial, faq and news; any other index logs nothing.
		switch(index){
			case 0:
				EventLogger.logEvent(news.getBaseContext(), "app_toolbar_helpcenter", "tutorial");
				break;
			case 1:
				EventLogger.logEvent(news.getBaseContext(), "app_toolbar_helpcenter", "faq");
				break;
			case 2:
				EventLogger.logEvent(news.getBaseContext(), "app_toolbar_helpcenter", "news");
				break;
		}	
		
		// The new tab is highlighted first; the previous one, if any, then gets the grey title
		// color and a hidden indicator, undoing TabView.activate.
		news.tabs[index].activate();
		if (news.currentIndex != -1) {
			TabView tabView = news.tabs[news.currentIndex];
            tabView.title.setTextColor(tabView.context.getResources().getColor(R.color.grey_55));
            tabView.indicator.setVisibility(View.GONE);
		}
		// Stored so that the next selection knows which tab to dim.
		news.currentIndex = index;
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
			
	}
}
