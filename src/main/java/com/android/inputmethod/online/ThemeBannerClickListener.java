/*
 * Handles a tap on one banner slide: logs a "theme_recommend" / "rotation" event with the theme
 * name under "n" and the slide number under "i", then opens the same detail screen the grid uses,
 * built by ThemeRecommendFragment.detailIntent.
 */
package com.android.inputmethod.online;

import com.android.inputmethod.online.domain.ThemeOnlineRecommendEntry;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.HashMap;
import java.util.Map;

final class ThemeBannerClickListener implements BaseSliderView.OnSliderClickListener {
    final ThemeOnlineRecommendEntry entry;
	final int position;
    final ThemeRecommendFragment fragment;
    ThemeBannerClickListener(ThemeRecommendFragment fragment,ThemeOnlineRecommendEntry entry, int index) {
        this.fragment = fragment;
        this.entry = entry;
        position = index;
    }

    @Override
    public final void onSliderClick(BaseSliderView slider) {
        Map map = new HashMap();
        map.put("n", "" + entry.getThemeName());
        // position is 1-based, since refreshBanner passes i + 1, so the first slide logs "1".
        map.put("i", "" + position);
        EventLogger.logEvent(fragment.getActivity(), "theme_recommend", "rotation", map);
        fragment.startActivity(ThemeRecommendFragment.detailIntent(fragment.getActivity(), entry));
    }
}
