package com.android.inputmethod.latin.settings.customtheme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Opens a share chooser for the item's preview image, then finishes the activity.
 */
final class ShareItemClickListener implements View.OnClickListener {
    final CustomThemeItemNew item;
    final Activity activity;

    ShareItemClickListener(CustomThemeItemNew ctin, Activity activity) {
        this.item = ctin;
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent localIntent = new Intent("android.intent.action.SEND");
        String prevPath = this.item.previewPath;
        // previewPath must not be null, or the File constructor throws.
        File localFile = new File(prevPath);

        // Without a readable preview file the intent carries only subject and text, with no type
        // or stream.
        if (localFile.exists() && localFile.isFile()) {
            localIntent.setType("image/png");
            localIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(localFile));
        }

        localIntent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(2131165687));
        localIntent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(2131165677));
        // 268435456 is FLAG_ACTIVITY_NEW_TASK.
        localIntent.setFlags(268435456);
        this.activity.startActivity(Intent.createChooser(localIntent, this.activity.getString(2131165200)));
        // Finishing right after startActivity closes this screen whether or not the user picks a
        // target.
        this.activity.finish();
    }
}
