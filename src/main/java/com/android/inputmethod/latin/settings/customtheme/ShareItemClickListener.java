/*
 * On click, builds a send intent with the subject and text from string resources and attaches the
 * theme's preview image when that file exists. It then launches a chooser and finishes the
 * activity. previewPath must be non-null, since a File is built from it.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lantavel.smiley.R;

import java.io.File;

final class ShareItemClickListener implements View.OnClickListener {
    final CustomThemeItemNew item;
    final Activity activity;

    ShareItemClickListener(CustomThemeItemNew item, Activity activity) {
        this.item = item;
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        String prevPath = this.item.previewPath;
        File previewFile = new File(prevPath);

        // The image is attached and the type set only for an existing regular file; otherwise a
        // text-only intent is sent with no type.
        if (previewFile.exists() && previewFile.isFile()) {
            shareIntent.setType("image/png");
            shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(previewFile));
        }

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.share_theme_subject));
        shareIntent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.share_theme_text));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(Intent.createChooser(shareIntent, this.activity.getString(R.string.share_theme_chooser_title)));
        // The activity finishes right after the chooser starts, whether or not an image was
        // attached.
        this.activity.finish();
    }
}
