/*
 * Closes the custom theme screen when its attached view is tapped, by finishing the activity
 * passed in.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final CustomThemeActivity activity;

    CloseClickListener(CustomThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
