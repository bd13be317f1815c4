/*
 * Binds the fragment's flattened item list to list rows: each String item becomes a category
 * header and each CategoryDetailThemeNameEntry becomes a row of two theme cells. It reads the
 * fragment's items, view-type constants and image loader on every call, so it always shows
 * whatever list the fragment last assigned and notified. Each theme cell gets a placeholder, an
 * asynchronous icon load, a click listener that opens the detail screen, and an install badge
 * chosen from ThemeInstallManager's status for the theme's package.
 */
package com.android.inputmethod.online;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.online.domain.CategoryDetailThemeNameEntry;
import com.android.inputmethod.online.domain.ThemeOnlineRecommendEntry;
import com.bralerix.theme.ThemeInstallManager;
import com.lantavel.smiley.R;

public final class CategoryDetailAdapter extends BaseAdapter{
	final CategoryDetailFragment fragment;
	private Context context;

	/**
	 * Picks the badge from the package's install status: 2 shows theme_install_success, 1 shows
	 * theme_dowm_success, and 0 falls back to the entry's type (0 clears the image, 1 new, 2 hot).
	 * Any other status or type leaves the previous image, which may belong to a recycled row.
	 */
	private void updateInstallIcon(ImageView view, ThemeOnlineRecommendEntry themeOnlineRecommendEntry){
		String pkgName = themeOnlineRecommendEntry.getThemePkgName();
		int status = ThemeInstallManager.getInstance(fragment.getActivity()).getThemeStatus(pkgName);
		switch(status){
		case 2:
			view.setImageResource(R.drawable.theme_install_success);
			break ;
		case 1:
			view.setImageResource(R.drawable.theme_dowm_success);
			break ;
		case 0:
			int type = themeOnlineRecommendEntry.getType();
			if(type == 0){
				view.setImageDrawable(null);
			}
			else if(type == 1){
				view.setImageResource(R.drawable.theme_new);
			}
			else if(type == 2){
				view.setImageResource(R.drawable.theme_hot);
			}
			break ;
		}

	}

	public CategoryDetailAdapter(CategoryDetailFragment fragment, Context context) {
		super();
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Reads the fragment's current list each time, so a list swap in the fragment shows up
		// after the next notifyDataSetChanged().
		return fragment.items.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id; ids are not stable across a reload.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Null items and objects of any other class are reported as headers, so getView renders
		// them as header text.
		if(fragment.items.get(position) != null){
			if(fragment.items.get(position) instanceof String)
				return fragment.headerViewType;
			else if(fragment.items.get(position) instanceof CategoryDetailThemeNameEntry){
				return fragment.itemViewType;
			}
		}
		return fragment.headerViewType;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values used for headerViewType and itemViewType (0 and 1), because
		// ListView keeps one recycle pool per type.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(getItemViewType(position) == fragment.headerViewType){
			// Header views are built fresh on every call and convertView is ignored, so recycled
			// header views are discarded.
			TextView headerTextView = new TextView(context);
			headerTextView.setPadding(10, 20, 10, 20);
			headerTextView.setTextSize(25);
			headerTextView.setBackgroundColor(context.getResources().getColor(R.color.theme_category_bg_color));
			headerTextView.setText("·  " + (String)getItem(position));
			convertView = headerTextView;
		}else if(getItemViewType(position) == fragment.itemViewType){
			ThemeItemViewHolder holder = null;
			// Because recycling is per view type, a non-null convertView here was inflated by this
			// branch and its tag is a ThemeItemViewHolder.
			if(convertView == null){
				holder = new ThemeItemViewHolder(fragment);
				LayoutInflater layoutInflater = LayoutInflater.from(context);
				convertView = layoutInflater.inflate(R.layout.theme_category_detail_item, null);
				holder.leftIcon = (ImageView) convertView.findViewById(R.id.iv_left_theme);
				holder.leftTitle = (TextView) convertView.findViewById(R.id.tv_left_theme);
				holder.rightIcon = (ImageView) convertView.findViewById(R.id.iv_right_theme);
				holder.rightTitle = (TextView) convertView.findViewById(R.id.tv_right_theme);
				holder.rightLayout = (FrameLayout) convertView.findViewById(R.id.rl_right_theme);
				holder.leftLayout = (FrameLayout) convertView.findViewById(R.id.ll_left_theme);
				holder.leftInstallIcon = (ImageView) convertView.findViewById(R.id.iv_left_download);
				holder.rightInstallIcon = (ImageView) convertView.findViewById(R.id.iv_right_download);
				convertView.setTag(holder);
			}else{
				holder = (ThemeItemViewHolder) convertView.getTag();
			}

			// An item reaching this branch is a pair entry, so the cast holds; its left theme is
			// assumed non-null since it is dereferenced below.
			CategoryDetailThemeNameEntry entry = (CategoryDetailThemeNameEntry) fragment.items.get(position);

			ThemeOnlineRecommendEntry themeOnlineRecommendEntryleft = entry.getThemeOnlineRecommendEntryleft();

			ThemeOnlineRecommendEntry themeOnlineRecommendEntryright = entry.getThemeOnlineRecommendEntryright();
			String leftUrl = null;
			String rightUrl = null;
			leftUrl = themeOnlineRecommendEntryleft.getThemeIconUrl();
			String leftTitle = themeOnlineRecommendEntryleft.getThemeName();
			String rightTitle = null;
			// A category with an odd number of themes ends in a row without a right theme;
			// INVISIBLE keeps the left cell at the same width.
			if(themeOnlineRecommendEntryright == null){
				holder.rightLayout.setVisibility(View.INVISIBLE);
			}else{
				holder.rightLayout.setVisibility(View.VISIBLE);
				rightUrl = themeOnlineRecommendEntryright.getThemeIconUrl();
				rightTitle = themeOnlineRecommendEntryright.getThemeName();
			}
			// Reset to the placeholder before loading, so a recycled row never shows the previous
			// row's icons while the new ones load.
			holder.leftIcon.setImageResource(R.drawable.default_theme_thumb);
			holder.rightIcon.setImageResource(R.drawable.default_theme_thumb);
			holder.leftIcon.setBackgroundColor(Color.parseColor("#00ffffff"));
			holder.rightIcon.setBackgroundColor(Color.parseColor("#00ffffff"));

			fragment.imageLoader.displayImage(leftUrl, holder.leftIcon, new LeftIconLoadListener(this));
			// The listener captures the list position, which counts header rows, so the logged
			// index is the row's place in the whole list.
			holder.leftIcon.setOnClickListener(new LeftThemeClickListener(this, themeOnlineRecommendEntryleft, position));
			holder.leftTitle.setText(leftTitle);
			updateInstallIcon(holder.leftInstallIcon, themeOnlineRecommendEntryleft);

			// Listeners, title and badge for the right cell are only set when a right theme
			// exists.
			if(themeOnlineRecommendEntryright != null){
				fragment.imageLoader.displayImage(rightUrl, holder.rightIcon, new RightIconLoadListener(this));
				holder.rightIcon.setOnClickListener(new RightThemeClickListener(this, themeOnlineRecommendEntryright, position));
				holder.rightTitle.setText(rightTitle);
				updateInstallIcon(holder.rightInstallIcon, themeOnlineRecommendEntryright);
			}
		}

		return convertView;
	}
}
