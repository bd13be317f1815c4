/*
 * Handles toolbar menu clicks on the online theme detail screen. The home item closes the
 * activity, and the share item shares the theme using an empty first argument and the activity's
 * picId. Every click is reported as handled.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lantavel.smiley.R;

/**
 * Menu item click event listener
 * 
 */
final class ThemeOnlineDetailMenuListener implements Toolbar.OnMenuItemClickListener {
    private final ThemeOnlineDetailActivity activity;

    ThemeOnlineDetailMenuListener(ThemeOnlineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
        }
        if (item.getItemId() == R.id.action_share) {
            activity.shareTheme("", activity.picId);
        }
        return true;
    }
}
