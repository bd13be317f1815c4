/*
 * Toolbar menu handler for the theme detail screen: the home item closes the activity. Every item
 * click returns true, so each click counts as handled whatever its id.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * {@link com.android.inputmethod.online.ThemeApkDetailActivity}'s toolbar menu listener
 */
final class ThemeApkDetailMenuListener implements Toolbar.OnMenuItemClickListener {

    final ThemeApkDetailActivity activity;

    ThemeApkDetailMenuListener(ThemeApkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
        }
        return true;
    }
}
