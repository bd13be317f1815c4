/*
 * Emoticon tab view: initialize fills emoticonsByCategory from string-array resources, then binds
 * an EmoticonPagerAdapter to viewPager and tabIndicator, creating the adapter once and only
 * notifying it on later calls. detachListeners hides the view and unbinds the adapter;
 * attachListeners shows it, rebinds the same adapter and restores currentPage, which
 * onPageSelected keeps up to date.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EmoticonView extends EmojiUnicodeBaseView implements ViewPager.OnPageChangeListener {

	private static final String TAG = EmoticonView.class.getSimpleName();

	private static final int[] selectedIcons = {
		2130837894,
		2130837908,
		2130837887,
		2130837873,
		2130837866,
		2130837901,
		2130837880
	};
	private static final int[] unselectedIcons = {
		2130837893,
		2130837907,
		2130837886,
		2130837872,
		2130837865,
		2130837900,
		2130837879
	};
	
	/* Define tab pages content */
	static final int[] pageIcons = {
		2130837897,
		2130837911,
		2130837890,
		2130837876,
		2130837869,
		2130837904,
		2130837883
	};
	/**
	 * Used by the pager for alternate icons and for the page count, so its length of seven sets
	 * how many categories are shown.
	 */
	static final int[] pageIconsActive = {
		2130837898,
		2130837912,
		2130837891,
		2130837877,
		2130837870,
		2130837905,
		2130837884
	};
	/**
	 * Each name serves both as a map key and, lowercased, as a resource name suffix.
	 */
	static final String[] CATEGORIES = {
		"Happy",
		"Sad",
		"Face",
		"Animal",
		"Action",
		"Kissing",
		"Winking"
	};
	/* End of categories definition */
	
	Map<String, ArrayList<String>> emoticonsByCategory = new HashMap<>();
	private EmoticonPagerAdapter pagerAdapter;

	public EmoticonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EmoticonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	@Override
	protected final void initialize() {
		super.initialize();
		
		// load each category's emoticons from its string array resource
		emoticonsByCategory.clear();
		for (int i = 0; i < CATEGORIES.length; i++) {
			String category = CATEGORIES[i];
			// Example: "Happy" becomes "emoticon_happy"; a name with no matching array gives id 0,
			// and getStringArray then throws Resources.NotFoundException.
			String codeResId = "emoticon_" + category.toLowerCase();
			int resIdd = context.getResources().getIdentifier(codeResId, "array", context.getPackageName());
			String[] codes = context.getResources().getStringArray(resIdd);
			ArrayList<String> list = new ArrayList<>();
			Collections.addAll(list, codes);
			emoticonsByCategory.put(category, list);
		}
		// Keeping one adapter lets attachListeners rebind it; the map was refilled in place, so
		// notifying is enough.
		if (pagerAdapter == null) {
			pagerAdapter = new EmoticonPagerAdapter(this, this);
		} else { 
			pagerAdapter.notifyDataSetChanged();
		}
		
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.notifyDataSetChanged();
		tabIndicator.setOnPageChangeListener(this);
	}
	
	@Override
	public final void onPageSelected(int i) {
	    // Reads the pager rather than the argument; the saved value is what attachListeners
	    // restores.
	    currentPage = this.viewPager.getCurrentItem();
	}

	@Override
	public final void onPageScrolled(int i, float v, int i2) {
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
		// State 0 is ViewPager.SCROLL_STATE_IDLE, so a collection is requested each time paging
		// settles.
		if (i == 0) {
		    System.gc();
		}
	}

	@Override
	public final void detachListeners() {
		this.setVisibility(View.GONE);

		if (viewPager!= null && pagerAdapter != null) {
			this.viewPager.setAdapter(null);
		}
	}

	@Override
	public final void attachListeners() {
		this.setVisibility(View.VISIBLE);

		this.viewPager.setAdapter(this.pagerAdapter);

		tabIndicator.setCurrentItem(currentPage);
	}
}
