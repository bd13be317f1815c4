/*
 * Handles a tap on a language row: it adds the row's subtype to the enabled list and closes the
 * picker activity.
 */
package com.bralerix.subtype;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodSubtype;

final class SubtypeClickListener implements View.OnClickListener {

    final SubtypeAdapter adapter;
    final InputMethodSubtype subtype;

    SubtypeClickListener(SubtypeAdapter adapter, InputMethodSubtype subtype) {
        this.adapter = adapter;
        this.subtype = subtype;
    }

    @Override
    public final void onClick(View v) {
        // addSubtype returns early when the locale is already enabled, but the activity is still
        // finished.
        SubtypeManager.getInstance(adapter.context).addSubtype(subtype);
        ((Activity) adapter.context).finish();
    }
}
