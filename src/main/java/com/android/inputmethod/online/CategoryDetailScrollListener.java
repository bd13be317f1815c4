/*
 * Keeps the hosting activity's category selection in step with the list: when scrolling stops, it
 * looks at a row near the top and selects that row's category, logging an event when the row is a
 * theme pair.
 */
package com.android.inputmethod.online;

import android.widget.AbsListView;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.online.domain.CategoryDetailThemeNameEntry;
import com.bralerix.inputmethod.analytics.EventLogger;

final class CategoryDetailScrollListener implements AbsListView.OnScrollListener{
	final CategoryDetailFragment fragment;
	CategoryDetailActivity activity;

	CategoryDetailScrollListener(CategoryDetailFragment fragment) {
		this.fragment = fragment;
		// The fragment must be attached to a CategoryDetailActivity when the listener is built, or
		// this cast fails.
		this.activity = (CategoryDetailActivity)fragment.getActivity();
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// look a little below the top row to pick the current category
			int i = 2 + this.fragment.listView.getFirstVisiblePosition();
			if (i >= this.fragment.listView.getCount())
				i = -1 + this.fragment.listView.getCount();
			if ((this.fragment.listView.getItemAtPosition(i) instanceof String)) {
				this.activity.selectCategory((String)this.fragment.listView.getItemAtPosition(i));
			}else if ((this.fragment.listView.getItemAtPosition(i) instanceof CategoryDetailThemeNameEntry)){
				this.activity.selectCategory(((CategoryDetailThemeNameEntry)this.fragment.listView.getItemAtPosition(i)).getThemeOnlineRecommendEntryleft().getTypeName());
				EventLogger.logEventWithValue(this.fragment.getActivity(), "theme_category_details", "category_slide", "n",
						(((CategoryDetailThemeNameEntry)this.fragment.listView.getItemAtPosition(i)).getThemeOnlineRecommendEntryleft().getTypeName().toLowerCase(EmojiPrefs.getCurrentLocale())));
			}
			System.gc();
			break;
		default:
			break;
		}
	}
}
