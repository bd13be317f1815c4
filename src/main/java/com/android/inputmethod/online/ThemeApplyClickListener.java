/*
 * Handles the apply button on the theme detail screen. With no package name it does nothing, and a
 * package name containing "themeactivity" only closes the screen. Otherwise, and only if the
 * activity's applied flag is true, it saves and applies the theme through EmojiPrefs, installs it
 * through ThemeInstallManager, shows a toast, shows the applied label on a disabled actionText,
 * and logs a "theme_details"/"apply" event.
 */
package com.android.inputmethod.online;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.theme.ThemeInstallManager;
import com.lantavel.smiley.R;

/**
 * {@link com.android.inputmethod.online.ThemeApkDetailActivity}的应用按钮的监听器
 */
final class ThemeApplyClickListener implements View.OnClickListener {

    final ThemeApkDetailActivity activity;

    ThemeApplyClickListener(ThemeApkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(activity.themePackageName)) {
            return;
        }
        if (activity.themePackageName.contains("themeactivity")) {
            activity.finish();
        } else {
            // When applied is false, the tap has no effect.
            if (activity.applied) {
                EmojiPrefs.saveThemePackage(activity.preferences, activity.themePackageName);
                EmojiPrefs.applyThemePackage(activity, activity.preferences, activity.themePackageName);
                ThemeInstallManager.getInstance(activity).install(activity.themePackageName);
                // themeApplied is a static field, so the setting is shared across the whole
                // process.
                EmojiPrefs.themeApplied = true;
                Toast.makeText(activity, activity.getResources().getString(R.string.theme_apply_success_notification),
                        Toast.LENGTH_SHORT)
                        .show();
                activity.actionText.setText(R.string.theme_applied);
                activity.actionText.setEnabled(false);
                EventLogger.logEvent(activity.getApplicationContext(), "theme_details",
                                                           "apply", "n", activity.themeName);
            }
        }
    }
}
