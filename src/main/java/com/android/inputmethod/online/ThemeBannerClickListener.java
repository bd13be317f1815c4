package com.android.inputmethod.online;

import android.content.Intent;
import android.os.Bundle;

import com.android.inputmethod.online.domain.ThemeOnlineRecommendEntry;
import com.bralerix.inputmethod.analytics.EventLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles a click on one banner slide: it logs the theme name and its 1-based position, then opens
 * the detail screen.
 */
final class ThemeBannerClickListener implements com.daimajia.slider.library.b.d{
    final ThemeOnlineRecommendEntry entry;
	final int position;
    final ThemeRecommendFragment outer;
    ThemeBannerClickListener(ThemeRecommendFragment outer,ThemeOnlineRecommendEntry entry, int index) {
        this.outer = outer;
        this.entry = entry;
        position = index;
    }

    @Override
    public final void a() {
        // The "" + prefix stores "null" instead of failing when the theme name is null.
        Map map = new HashMap();
        map.put("n", "" + entry.getThemeName());
        map.put("i", "" + position);
        EventLogger.logEvent(outer.getContext(), "theme_recommend", "rotation", map);
        Intent intent = new Intent();
        intent.setClass(outer.getContext(), ThemeOnlineDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("theme_name", entry.getThemeName());
        // Preview URLs are passed in the order they were parsed from previewImgs.
        bundle.putStringArrayList("theme_pic_id", entry.getPreviewImgUrlList());
        String theme_pkg_name = entry.getThemePkgName();
        String theme_pkg_describe = entry.getThemeDesc();
        bundle.putInt("theme_themeid", entry.getThemeId());
        bundle.putString("theme_package_name", theme_pkg_name);
        bundle.putString("theme_package_desc", theme_pkg_describe);
        bundle.putString("author", entry.getAuthorName());
        bundle.putString("theme_size", entry.getThemeSize());
        bundle.putString("download_count", entry.getDownLoadNum());
        bundle.putString("theme_mark", String.valueOf(entry.getRate()));
        bundle.putString("cate_id", entry.getTypeName());
        // The detail activity reads every field from the single "theme_data" bundle, not from
        // separate extras.
        intent.putExtra("theme_data", bundle);
        outer.startActivity(intent);
    }
}
