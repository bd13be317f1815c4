/*
 * Handles the custom-theme button. While fewer than 19 custom themes exist, it opens
 * CustomThemeActivity2 and logs a "theme"/"customized" event; at 19 or more it shows a toast
 * instead.
 */
package com.android.inputmethod.latin.settings;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.latin.settings.customtheme.CustomThemeActivity2;
import com.bralerix.inputmethod.analytics.EventLogger;

final class CustomThemeClickListener implements View.OnClickListener {
    final ThemeListFragment fragment;

    CustomThemeClickListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A null adapter, as between ThemeListFragment's onStop and onResume, skips the count
        // check. A count of 18 opens the editor and 19 does not.
        if (fragment.themeAdapter == null || fragment.themeAdapter.getCustomThemeCount() < 19) {
            Intent v = new Intent();
            v.setClass(fragment.getActivity(), CustomThemeActivity2
                    .class);
            fragment.getActivity().startActivity(v);
            EventLogger.logEvent(fragment.getActivity(), "theme", "customized");
        } else {
            Toast.makeText(fragment.getActivity(), "The skin-custom quantity" +
                    " reaches the superior limit!", 1).show();
        }
    }
}
