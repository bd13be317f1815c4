/*
 * Handles the main action button on the theme detail screen, choosing by the activity's theme
 * package name and its applied flag. Nothing happens while the package name is empty. A name
 * containing themeactivity closes the screen. When applied is set, the theme is saved, applied and
 * installed, and the button becomes a disabled "applied" label. Otherwise, a name containing url:
 * opens that address in a browser, and any other name opens its store page.
 */
package com.android.inputmethod.online;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.theme.ThemeInstallManager;
import com.bralerix.utils.BrowserUtils;
import com.lantavel.smiley.R;

/**
 * Click listener for the download/apply button
 * 
 */
final class ThemeDetailActionClickListener implements View.OnClickListener {
    private final ThemeOnlineDetailActivity activity;

    ThemeDetailActionClickListener(ThemeOnlineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.themePackageName)) {
            if (activity.themePackageName.contains("themeactivity")) {
                // this is special for theme activity
                activity.finish();
            } else {
                // A true applied flag selects applying rather than downloading. Afterwards the
                // button is disabled, so this branch cannot be triggered again from the same
                // button.
                if (activity.applied) { // apply theme.
                    EmojiPrefs.saveThemePackage(activity.preferences, activity.themePackageName);
                    EmojiPrefs.applyThemePackage(activity, activity.preferences, activity.themePackageName);
                    ThemeInstallManager.getInstance(activity).install(activity.themePackageName);
                    final String toastStr = activity.getResources().getString(R.string.theme_apply_success_notification);
                    EmojiPrefs.themeApplied = true;
                    Toast.makeText(activity, toastStr, Toast.LENGTH_SHORT).show();

                    activity.actionText.setText(R.string.theme_apply_btn_applied);
                    activity.actionText.setEnabled(false);
                    EventLogger.logEvent(activity.getApplicationContext(), "theme_details", "apply", "n", activity.themeName);
                } else {
                    if (activity.themePackageName.contains("url:")) {
                        // The prefix is removed from the activity's field itself, so a later click
                        // sees the plain address and takes the store page branch instead.
                        activity.themePackageName = activity.themePackageName.replace("url:", "");
                        try {
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.themePackageName));
                            // The stock browser activity is tried first. If starting it throws, a
                            // plain view intent is retried in a new task, and if that also throws,
                            // a toast reports that no browser could open it.
                            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.themePackageName));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            } catch (Exception ex) {
                                Toast.makeText(activity, activity.getString(R.string.custom_font_browser_deny),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // start download: the theme app's store page
                        BrowserUtils.openStorePage(activity, activity.themePackageName);
                        // Only the store page path logs a download event; the url: path logs
                        // nothing.
                        EventLogger.logEvent(activity.getApplicationContext(), "theme_details", "download", "n", activity.themeName);
                    }
                }
            }
        }
    }

}
