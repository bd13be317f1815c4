/*
 * On click, dismisses the given dialog first and then finishes the activity; the stored theme item
 * is not read here.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class DismissFinishClickListener implements View.OnClickListener {
    final CustomThemeItemNew item;
    final Dialog dialog;
    final Activity activity;

    DismissFinishClickListener(CustomThemeItemNew item, Dialog dialog, Activity activity) {
        this.item = item;
        this.dialog = dialog;
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
