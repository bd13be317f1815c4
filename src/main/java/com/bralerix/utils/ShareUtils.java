package com.bralerix.utils;

import android.content.Context;

import com.lantavel.smiley.R;

/** Links to the app's pages elsewhere. */
public final class ShareUtils {

    private ShareUtils() {
    }

    /** Opens the app's "follow us" page. */
    public static void openFollowPage(Context context) {
        BrowserUtils.openUrl(context, context.getString(R.string.follow_page_url));
    }
}
