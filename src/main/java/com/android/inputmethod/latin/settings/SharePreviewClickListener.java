/*
 * Saves the theme, writes the given preview view to a file, and opens a share chooser for it
 * before closing the screen.
 */
package com.android.inputmethod.latin.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lantavel.smiley.R;
import com.bralerix.utils.BitmapLoader;

import java.io.File;

final class SharePreviewClickListener implements View.OnClickListener {
    final View previewView;
    final CustomThemeActivity activity;

    SharePreviewClickListener(CustomThemeActivity activity, View previewView) {
        this.activity = activity;
        this.previewView = previewView;
    }

    @Override
    public final void onClick(View view) {
        CustomThemeActivity.saveCustomTheme(this.activity);
        // The file name is built from the activity's static themeTimestamp plus a fixed suffix.
        String sharePath = BitmapLoader.saveViewToFile(this.activity, this.previewView, CustomThemeActivity.themeTimestamp + "_prevshare.jpg");
        Intent shareIntent = new Intent("android.intent.action.SEND");
        File shareFile = new File(sharePath);
        // When the snapshot file exists it is attached as a stream; otherwise the share falls back
        // to plain text with only the subject and body.
        if (shareFile.exists() && shareFile.isFile()) {
            shareIntent.setType("image/png");
            shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(shareFile));
        } else {
            shareIntent.setType("text/plain");
        }
        shareIntent.putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.love_emoji_mail_subject));
        shareIntent.putExtra("android.intent.extra.TEXT", this.activity.getString(R.string.love_emoji_mail_txt));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(Intent.createChooser(shareIntent, this.activity.getString(R.string.love_emoji_mail_chooser_txt)));
        // Finishing right after starting the chooser closes the theme screen whether or not the
        // user shares.
        this.activity.finish();
    }
}
