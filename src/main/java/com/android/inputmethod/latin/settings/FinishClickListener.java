/*
 * Closes the sticker detail activity when the view it is attached to is clicked, by calling finish
 * on the activity passed to its constructor.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final StickerOnlineDetailActivity activity;

    FinishClickListener(StickerOnlineDetailActivity stickerOnlineDetailActivity) {
        activity = stickerOnlineDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
