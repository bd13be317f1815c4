/*
 * Finishes the given editor activity when the dialog it listens to is dismissed, so closing the
 * save-success dialog also leaves the editor.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final CustomThemeActivity2 activity;
    FinishOnDismissListener(CustomThemeActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
