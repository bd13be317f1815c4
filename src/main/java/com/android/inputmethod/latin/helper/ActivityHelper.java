package com.android.inputmethod.latin.helper;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's input method settings from a settings page.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /**
     * Opens the system's list of keyboards; nothing comes back to the caller.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
    }
}
