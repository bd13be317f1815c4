/*
 * Close button on the theme detail screen: any tap finishes ThemeApkDetailActivity, with no check
 * and no logging.
 */
package com.android.inputmethod.online;

import android.view.View;

/**
 * {@link com.android.inputmethod.online.ThemeApkDetailActivity}的关闭按钮的监听器
 */
final class ThemeCloseClickListener implements View.OnClickListener {

    final ThemeApkDetailActivity activity;

    ThemeCloseClickListener(ThemeApkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
