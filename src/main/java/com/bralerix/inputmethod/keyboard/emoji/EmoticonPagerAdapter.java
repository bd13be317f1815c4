/*
 * Pages the emoticon categories for EmoticonView: page i shows a GridView filled from
 * emoticonsByCategory under CATEGORIES[i], with cells committing text through listener. The page
 * count and both icon lookups use EmoticonView's static icon arrays by position, so those arrays
 * and CATEGORIES must line up by index. Indicator colors follow indicatorMode and the pager's
 * current item.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lantavel.smiley.R;
import com.bralerix.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

public final class EmoticonPagerAdapter extends PagerAdapter implements IconPagerAdapter {

	final EmoticonView emoticonView;

	/**
	 * Passed to every grid adapter as the view that receives committed text; EmoticonView passes
	 * itself for both fields.
	 */
	private EmoticonView listener;
	
	public EmoticonPagerAdapter(EmoticonView emoticonView, EmoticonView listener) {
		this.emoticonView = emoticonView;
		this.listener =listener;
	}

	@Override
	public int getAlternateIconResId(int i) {
		return EmoticonView.pageIconsActive[i];
	}


	@Override
	public Object instantiateItem(ViewGroup container, int i) {
		View view = LayoutInflater.from(emoticonView.context).inflate(R.layout.emoticon_gridview, container, false);

		GridView grid = (GridView) view.findViewById(R.id.grid);
		ArrayList<String> list = emoticonView.emoticonsByCategory.get(EmoticonView.CATEGORIES[i]);
		EmoticonGridAdapter emoticonGridAdapter = new EmoticonGridAdapter(emoticonView, listener, list);
		grid.setAdapter(emoticonGridAdapter);
		// An error while moving the grid into the container is printed, and the page view is still
		// returned.
		try {
			if (grid.getParent() == null) {
				container.addView(grid);
			} else {
				((ViewGroup) grid.getParent()).removeView(grid);
				container.addView(grid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int arg1, Object view) {
		if (view instanceof View) {
			container.removeView((View) view);
		}
	}
	
	@Override
	public int getCount() {
		// Seven pages, one per entry in pageIconsActive; CATEGORIES has the same seven entries.
		return EmoticonView.pageIconsActive.length;
	}
	
	@Override
	public CharSequence getPageTitle(int arg0) {
		return "";
	}

	@Override
	public int getIconResId(int position) {
		return EmoticonView.pageIcons[position];
	}
	
	@Override
	public int getIndicatorColor(int position) {
		// Mode 1 picks its own color pair; mode 0 and any other value share the other pair.
		switch (emoticonView.indicatorMode) {
		case 0:
			return position == emoticonView.viewPager.getCurrentItem() ? 
					emoticonView.getResources().getColor(2131624374) 
					: emoticonView.getResources().getColor(2131624373);
		case 1:
			return position == emoticonView.viewPager.getCurrentItem() ?
					emoticonView.getResources().getColor(2131624372) 
					: emoticonView.getResources().getColor(2131624371);
		}
		return position == emoticonView.viewPager.getCurrentItem() ? 
				emoticonView.getResources().getColor(2131624374) 
				: emoticonView.getResources().getColor(2131624373);
		
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
}
