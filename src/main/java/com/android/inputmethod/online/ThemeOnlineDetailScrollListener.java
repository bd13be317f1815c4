/*
 * Gives the theme detail header a parallax effect. For each scroll offset, it shifts the preview
 * image, info layout and header layout upward by different fractions and posts a layout request
 * for each view. It then fades the toolbar background and title colors according to how much of
 * the preview has scrolled away.
 */
package com.android.inputmethod.online;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bralerix.customview.ScrollListener;
import com.bralerix.utils.ColorUtils;

/**
 * Scroll listener that moves the header views and fades the toolbar colors
 * 
 */
final class ThemeOnlineDetailScrollListener implements ScrollListener {
    final ThemeOnlineDetailActivity activity;
    final int startColor;
    final int endColor;

    ThemeOnlineDetailScrollListener(ThemeOnlineDetailActivity activity, int startColor, int endColor) {
        this.activity = activity;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void onScroll(final int delta) {
        FrameLayout.LayoutParams topLayoutParams = (FrameLayout.LayoutParams) activity.previewImage.getLayoutParams();
        FrameLayout.LayoutParams middleLayoutParams = (FrameLayout.LayoutParams) activity.infoLayout.getLayoutParams();
        LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) activity.headerLayout.getLayoutParams();

        // The preview moves at 1/32 of the scroll and the other two views at half; for example, a
        // delta of 320 gives margins of -10, -160 and -160. Integer division truncates toward
        // zero.
        topLayoutParams.topMargin = -delta / 32;
        middleLayoutParams.topMargin = -delta / 2;
        bottomLayoutParams.topMargin = -delta / 2;

        activity.previewImage.setLayoutParams(topLayoutParams);
        // Each requestLayout is posted, so it runs after this call returns, from the view's
        // message queue.
        activity.previewImage.post(new ThemeDetailTopLayoutRunnable(this));

        activity.infoLayout.setLayoutParams(middleLayoutParams);
        activity.infoLayout.post(new ThemeDetailMiddleLayoutRunnable(this));

        activity.headerLayout.setLayoutParams(bottomLayoutParams);
        activity.headerLayout.post(new ThemeDetailBottomLayoutRunnable(this));

        int previewHeight = activity.previewImage.getHeight();
        // The ratio grows from 0.2 at delta 0 to 1 once delta reaches the preview height. For
        // example, a height of 400 and a delta of 100 give 1 - 0.8 * 300 / 400 = 0.4.
        float ratio = 1 - 0.8f * Math.max(0, previewHeight - delta) / previewHeight;
        activity.toolbar.setBackgroundColor(ColorUtils.adjustAlpha(ratio, startColor));
        activity.toolbar.setTitleTextColor(ColorUtils.adjustAlpha(ratio, endColor));
    }

}
