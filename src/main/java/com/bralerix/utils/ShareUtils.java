package com.bralerix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lantavel.smiley.R;

import java.io.File;

/** Links to the app's pages elsewhere; sharing a picture. */
public final class ShareUtils {

    private ShareUtils() {
    }

    /** Opens the app's "follow us" page. */
    public static void openFollowPage(Context context) {
        // The address comes from a string resource.
        BrowserUtils.openUrl(context, context.getString(R.string.follow_page_url));
    }

    /** Sends {@code image} to an app the user picks. */
    public static void shareImage(Activity activity, File image) {
        // The chooser asks the user every time, even when a default app is set.
        activity.startActivity(Intent.createChooser(imageIntent(activity, image),
                activity.getString(R.string.share_theme_chooser_title)));
    }

    /** Sends {@code image} to the app {@code packageName}. */
    public static void shareImageToPackage(Activity activity, File image, String packageName) {
        // setPackage limits the intent to that app. startActivity throws ActivityNotFoundException
        // when no activity there accepts it.
        activity.startActivity(imageIntent(activity, image).setPackage(packageName));
    }

    private static Intent imageIntent(Activity activity, File image) {
        return new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image))
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_theme_text));
    }
}
