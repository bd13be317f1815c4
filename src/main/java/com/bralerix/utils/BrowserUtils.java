package com.bralerix.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Opens web pages and an app's store page in the app that shows them. */
public final class BrowserUtils {

    /**
     * The package name is appended as the id query value.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private BrowserUtils() {
    }

    /** Opens {@code url} (ACTION_VIEW); nothing happens when no app can show it. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("BrowserUtils", "no app shows " + url);
        }
    }

    /** Opens the store page of the app {@code packageName}. */
    public static void openStorePage(Context context, String packageName) {
        openUrl(context, STORE_PAGE + packageName);
    }
}
