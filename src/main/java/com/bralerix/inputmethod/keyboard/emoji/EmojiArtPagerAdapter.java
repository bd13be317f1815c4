/*
 * Pages the text-art categories: each page inflates a multi-column list and fills it from
 * emojiArtView.puzzleRows, keyed by the string resource at puzzleIds[i]. Tab icons come from
 * EmojiArtView's static focused and disabled arrays by position. Indicator colors depend on
 * indicatorMode and the pager's current item.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.customview.plalistview.MultiColumnListView;
import com.bralerix.viewpagerindicator.IconPagerAdapter;
import com.lantavel.smiley.R;

import java.util.List;

final class EmojiArtPagerAdapter extends PagerAdapter implements IconPagerAdapter {

	final EmojiArtView emojiArtView;
	
	EmojiArtPagerAdapter(EmojiArtView emojiArtView) {
		this.emojiArtView = emojiArtView;
	}
	
	@Override
	public int getAlternateIconResId(int i) {
		return EmojiArtView.iconsDisabled[i];
	}


	@Override
	public Object instantiateItem(ViewGroup container, int i) {
		View view = LayoutInflater.from(emojiArtView.context).inflate(R.layout.emoji_art_grid, container, false);

		MultiColumnListView grid = (MultiColumnListView) view.findViewById(R.id.list);
		String category = emojiArtView.context.getResources().getString(emojiArtView.puzzleIds[i]);
		List<String> items = emojiArtView.puzzleRows.get(category);
		// Overwrites the shared adapter field on each page build, so it points at the most
		// recently instantiated page, which may be an offscreen neighbour rather than the visible
		// one.
		emojiArtView.adapter = new EmojiArtGridAdapter(emojiArtView, items);
		grid.setAdapter(emojiArtView.adapter);

		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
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
		// The count comes from the map size, while pages look up by puzzleIds and icons by
		// position, so the map, the id array and both icon arrays need matching lengths.
		return emojiArtView.puzzleRows.size();
	}
	
	@Override
	public int getIconResId(int position) {
		return EmojiArtView.iconsFocused[position];
	}
	
	@Override
	public int getIndicatorColor(int position) {
		// Mode 1 uses its own selected and unselected pair; mode 0 and any other value share one
		// pair.
		switch (emojiArtView.indicatorMode) {
		case 0:
			return position == emojiArtView.viewPager.getCurrentItem() ? 
					emojiArtView.getResources().getColor(2131624374) 
					: emojiArtView.getResources().getColor(2131624373);
		case 1:
			return position == emojiArtView.viewPager.getCurrentItem() ?
					emojiArtView.getResources().getColor(2131624372) 
					: emojiArtView.getResources().getColor(2131624371);
		}
		return position == emojiArtView.viewPager.getCurrentItem() ? 
				emojiArtView.getResources().getColor(2131624374) 
				: emojiArtView.getResources().getColor(2131624373);
		
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
}
