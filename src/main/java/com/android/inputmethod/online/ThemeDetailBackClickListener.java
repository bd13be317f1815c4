package com.android.inputmethod.online;

import android.view.View;

/**
 * Click event listener for click back in tool bar
 * 
 */
final class ThemeDetailBackClickListener implements View.OnClickListener {
    private final ThemeOnlineDetailActivity activity;

    ThemeDetailBackClickListener(ThemeOnlineDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Closing the toolbar back button ends the detail screen.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
