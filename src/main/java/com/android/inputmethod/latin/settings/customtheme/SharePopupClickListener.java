/*
 * On click, posts a ShareRunnable to the held view's queue; the facebook flag picks the share
 * target.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.view.View;

final class SharePopupClickListener implements View.OnClickListener {
    final CustomThemeActivity2 activity;
    final View view;
    final boolean facebook;

    SharePopupClickListener(CustomThemeActivity2 activity, View view, boolean facebook) {
        this.activity = activity;
        this.view = view;
        this.facebook = facebook;
    }

    public final void onClick(View view) {
        // The share runs later on the view's message queue, not inside the click callback.
        this.view.post(new ShareRunnable(this));
    }
}
