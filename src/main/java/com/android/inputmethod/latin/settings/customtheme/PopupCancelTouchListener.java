/*
 * Closes the editor's exit confirmation dialog on a touch of its content view and logs a cancel.
 * It returns true, so the touch counts as handled.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.view.MotionEvent;
import android.view.View;

import com.bralerix.inputmethod.analytics.EventLogger;

final class PopupCancelTouchListener implements View.OnTouchListener {
    final CustomThemeActivity2 activity;
    PopupCancelTouchListener(CustomThemeActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
            EventLogger.logEvent(activity, "theme_cstm_popup","cancel");
        }
        return true;
    }
}
