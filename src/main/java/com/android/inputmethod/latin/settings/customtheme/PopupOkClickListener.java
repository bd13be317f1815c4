package com.android.inputmethod.latin.settings.customtheme;

import android.view.View;

import com.bralerix.inputmethod.analytics.EventLogger;

/**
 * Logs the popup OK event and dismisses the activity's success dialog; the activity itself is not
 * finished here.
 */
final class PopupOkClickListener implements View.OnClickListener {
    final CustomThemeActivity2 activity;

    PopupOkClickListener(CustomThemeActivity2 activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        EventLogger.logEvent(activity, "theme_cstm_popup", "theme_cstm_popup_ok");
        activity.successDialog.dismiss();
    }
}
