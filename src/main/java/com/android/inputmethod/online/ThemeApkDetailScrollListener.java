/*
 * Gives the theme detail screen a parallax and fade effect while it scrolls. Each onScroll moves
 * three views up by fractions of the scroll offset and posts a layout request for each. It then
 * tints the toolbar background and title with an alpha that rises as the scroll approaches the
 * preview image's height.
 */
package com.android.inputmethod.online;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bralerix.customview.ScrollListener;
import com.bralerix.utils.ColorUtils;

/**
 * {@link com.android.inputmethod.online.ThemeApkDetailActivity}'s 滑动监听器
 */
final class ThemeApkDetailScrollListener implements ScrollListener {

    final ThemeApkDetailActivity activity;
    final int fromColor;
    final int toColor;

    ThemeApkDetailScrollListener(ThemeApkDetailActivity activity, int fromColor, int toColor) {
        this.activity = activity;
        this.fromColor = fromColor;
        this.toColor = toColor;
    }

    @Override
    public final void onScroll(int i) {
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) activity.previewImage.getLayoutParams();
        FrameLayout.LayoutParams infoParams = (FrameLayout.LayoutParams) activity.infoLayout.getLayoutParams();
        LinearLayout.LayoutParams previewParams = (LinearLayout.LayoutParams) activity.previewContainer.getLayoutParams();

        // Integer division makes the image move more slowly than the other views: at i = 320 the
        // image moves up 10 px, while the info block and preview container each move up 160 px.
        imageParams.topMargin = -i / 32;
        infoParams.topMargin = -i / 2;
        previewParams.topMargin = -i / 2;

        activity.previewImage.setLayoutParams(imageParams);
        // Each view gets its new margin and also a posted runnable that requests layout again on a
        // later pass of the main thread.
        activity.previewImage.post(new HeaderLayoutRunnable(this));

        activity.infoLayout.setLayoutParams(infoParams);
        activity.infoLayout.post(new TitleLayoutRunnable(this));

        activity.previewContainer.setLayoutParams(previewParams);
        activity.previewContainer.post(new FooterLayoutRunnable(this));

        int imageHeight = activity.previewImage.getHeight();
        // For example, with a 400 px image and i = 100, alpha is 1 - 0.8 * 300 / 400 = 0.4. At i =
        // 0 alpha is 0.2, and from i = 400 onward it stays at 1.
        float alpha = 1.0F - 0.8F * Math.max(0, imageHeight - i) / imageHeight;
        activity.toolbar.setBackgroundColor(ColorUtils.adjustAlpha(alpha, fromColor));
        activity.toolbar.setTitleTextColor(ColorUtils.adjustAlpha(alpha, toColor));
    }
}
