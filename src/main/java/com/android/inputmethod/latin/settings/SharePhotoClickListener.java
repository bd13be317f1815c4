/*
 * Saves the custom theme when the photo button is tapped, then either shows the share dialog with
 * a snapshot of the preview or closes the screen.
 */
package com.android.inputmethod.latin.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bralerix.utils.BitmapLoader;

final class SharePhotoClickListener implements View.OnClickListener {
    final CustomThemeActivity activity;

    SharePhotoClickListener(CustomThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Without a chosen image nothing is saved and the screen stays open.
        if (TextUtils.isEmpty(this.activity.imagePath)) {
            Toast.makeText(this.activity, "No photo selected!", Toast.LENGTH_SHORT).show();
            return;
        }
        String prevSavePath = CustomThemeActivity.saveCustomTheme(this.activity);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // An absent flag counts as true, so the dialog shows until something stores false.
        if (prefs.getBoolean("isFirstTimeShareLove", true)) {
            this.activity.showShareDialog(BitmapLoader.saveViewToFile(this.activity, this.activity.previewContainer, prevSavePath), true);
        } else {
            this.activity.finish();
        }
    }
}
