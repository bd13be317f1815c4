package com.android.inputmethod.online;

import android.support.v7.widget.fn;
import android.view.MenuItem;

/**
 * Menu item click event listener
 * 
 */
final class ThemeDetailMenuListener2 implements fn {
    private final ThemeOnlineDetailActivity activity;

    ThemeDetailMenuListener2(ThemeOnlineDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles home and share. It always returns true, so every menu click is reported as consumed.
     */
    @Override
    public boolean a(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
        }
        if (item.getItemId() == R.id.action_share) {
            activity.shareTheme("", activity.picId);
        }
        return true;
    }
}
