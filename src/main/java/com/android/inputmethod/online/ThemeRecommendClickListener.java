package com.android.inputmethod.online;

import android.view.View;

import com.android.inputmethod.online.domain.ThemeOnlineRecommendEntry;

final class ThemeRecommendClickListener implements View.OnClickListener {
    private final ThemeRecommendAdapter owner;
    private final ThemeOnlineRecommendEntry entry;

    ThemeRecommendClickListener(ThemeRecommendAdapter owner, ThemeOnlineRecommendEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        ThemeOnlineDetailActivity.openThemeDetail(owner.context, entry.getThemePkgName());
    }
}
