/*
 * Dismisses the dialog it was built with and, when the flag given at construction is set, also
 * finishes the custom theme activity.
 */
package com.android.inputmethod.latin.settings;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final CustomThemeActivity activity;
    /**
     * Chosen per instance, so one class serves both dismiss-only and dismiss-and-close buttons.
     */
    final boolean finishOnDismiss;

    DismissDialogClickListener(CustomThemeActivity activity, Dialog dialog, boolean finishOnDismiss) {
        this.activity = activity;
        this.dialog = dialog;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        if (this.finishOnDismiss) {
            this.activity.finish();
        }
    }
}
