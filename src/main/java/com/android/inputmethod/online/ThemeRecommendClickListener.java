/*
 * Click handler for a recommended theme's icon. It opens the theme detail screen for that entry's
 * package name, using the context stored on the owning adapter.
 */
package com.android.inputmethod.online;

import android.view.View;

import com.android.inputmethod.online.domain.ThemeOnlineRecommendEntry;

final class ThemeRecommendClickListener implements View.OnClickListener {
    private final ThemeDetailRecommendAdapter owner;
    private final ThemeOnlineRecommendEntry entry;

    ThemeRecommendClickListener(ThemeDetailRecommendAdapter owner, ThemeOnlineRecommendEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        ThemeOnlineDetailActivity.openThemeDetail(owner.context, entry.getThemePkgName());
    }
}
