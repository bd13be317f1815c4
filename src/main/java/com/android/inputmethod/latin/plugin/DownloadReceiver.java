/*
 * Routes local broadcasts to the DictionaryDownloadView that registered it and changes that view's
 * fields directly. A dictionary update refreshes the toggle icon. On a download broadcast,
 * progress 100 swaps the download area for the toggle, 0 to 99 shows as a percentage, and a
 * negative value shows an error toast and restores the status prompt.
 */
package com.android.inputmethod.latin.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;

final class DownloadReceiver extends BroadcastReceiver {
    final DictionaryDownloadView owner;

    DownloadReceiver(final DictionaryDownloadView owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        if (LatinIME.ACTION_DICT_UPDATED.equals(action)) {
            owner.updateToggleIcon();
        } else if (DictionaryDownloadView.downloadAction.equals(action)) {
            // -1 is used when the extra is absent, so a download broadcast without a progress
            // value is handled as an error.
            int progress = intent.getIntExtra("sKeyDownloadProgress", -1);
            if (progress >= 0) {
                if (progress == 100) {
                    owner.downloadLayout.setVisibility(View.GONE);
                    owner.toggleButton.setVisibility(View.VISIBLE);
                    // Sets the same icon that updateToggleIcon picks when any of its conditions
                    // fails, whatever the preference holds.
                    owner.toggleButton.setImageResource(2130837757);
                } else {
                    owner.statusText.setText(progress + "%");
                }
            } else {
                Toast.makeText(context, "Download Dict Error!", Toast.LENGTH_SHORT).show();
                owner.statusText.setText(2131165363);
                owner.statusText.setEnabled(true);
            }
        }
    }
}
