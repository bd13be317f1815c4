/*
 * Starts background image picking for the custom theme screen when the attached view is tapped.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;

import com.android.inputmethod.latin.utils.BackgroundImagePicker;

final class ThemeActionClickListener implements View.OnClickListener {
    final CustomThemeActivity activity;

    ThemeActionClickListener(CustomThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BackgroundImagePicker.pickImage(this.activity);
    }
}
