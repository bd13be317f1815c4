/*
 * Handles a tap on the left theme of a pair row: it logs an analytics event with the theme name
 * and the 1-based list position, then opens ThemeOnlineDetailActivity with the theme's fields
 * packed into a Bundle under "theme_data".
 */
package com.android.inputmethod.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.inputmethod.online.domain.ThemeOnlineRecommendEntry;
import com.bralerix.inputmethod.analytics.EventLogger;

import java.util.HashMap;
import java.util.Map;

final class LeftThemeClickListener implements View.OnClickListener {
	final CategoryDetailAdapter adapter;
	final ThemeOnlineRecommendEntry entry;
	/**
	 * Index of the row in the whole list, header rows included.
	 */
	final int position;

	LeftThemeClickListener(CategoryDetailAdapter adapter,
			ThemeOnlineRecommendEntry entry, int position) {
		this.adapter = adapter;
		this.entry = entry;
		this.position = position;
	}

	public void onClick(View view) {
		Map map = new HashMap();
		map.put("n", this.entry.getThemeName());
		// Sent 1-based as a string: a tap in list position 3 logs "4".
		map.put("i", position + 1 + "");
		EventLogger.logEvent(adapter.fragment.getActivity(), "theme_category_details",
				"cate_theme", map);

		Intent intent = new Intent();
		intent.setClass(adapter.fragment.getActivity(), ThemeOnlineDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("theme_name", entry.getThemeName());
		bundle.putStringArrayList("theme_pic_id",
				entry.getPreviewImgUrlList());
		String themePkgName = this.entry.getThemePkgName();
		String themeDesc = this.entry.getThemeDesc();
		bundle.putString("theme_package_name", themePkgName);
		bundle.putString("theme_package_desc", themeDesc);
		bundle.putString("author", this.entry.getAuthorName());
		bundle.putString("theme_size", this.entry.getThemeSize());
		bundle.putString("download_count", this.entry.getDownLoadNum());
		// The float rating is sent as text, so 4.6f becomes "4.6".
		bundle.putString("theme_mark",
				String.valueOf(this.entry.getRate()));
		// The "cate_id" key carries the theme's type name, not a numeric id.
		bundle.putString("cate_id", this.entry.getTypeName());
		intent.putExtra("theme_data", bundle);
		this.adapter.fragment.startActivity(intent);
	}
}
