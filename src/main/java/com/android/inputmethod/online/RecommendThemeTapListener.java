/*
 * Handles a tap on a recommended theme with the same body as RecommendThemeClickListener. It calls
 * ThemeRecommendFragment.onEntryClicked with the adapter's owning fragment and the entry, then
 * logs a "theme_recommend"/"normal" event with the theme name and the unshifted position.
 */
package com.android.inputmethod.online;

import android.view.View;

import com.android.inputmethod.online.domain.ThemeOnlineRecommendEntry;
import com.bralerix.inputmethod.analytics.EventLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link com.android.inputmethod.online.ThemeRecommendFragment}'s 推荐主题的监听器
 */
final class RecommendThemeTapListener implements View.OnClickListener {

    private final ThemeRecommendGridAdapter adapter;
    private final ThemeOnlineRecommendEntry entry;
    private final int position;

    RecommendThemeTapListener(ThemeRecommendGridAdapter adapter, ThemeOnlineRecommendEntry item,
                              int position) {
        this.adapter = adapter;
        this.entry = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ThemeRecommendFragment.onEntryClicked(adapter.owner, entry);
        Map<String, String> eventMap = new HashMap<>();
        // A null theme name is logged as the text "null" because of the "" concatenation.
        eventMap.put("n", "" + entry.getThemeName());
        eventMap.put("i", "" + position);
        EventLogger.logEvent(adapter.owner.getActivity(), "theme_recommend", "normal",
                                                   eventMap);
    }
}
