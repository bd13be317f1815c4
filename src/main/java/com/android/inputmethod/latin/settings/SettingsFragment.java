package com.android.inputmethod.latin.settings;

import android.preference.PreferenceFragment;

/**
 * The main settings page that PreferenceClickListener works for: only the members it calls.
 * The app's settings home is NavigationActivity, and nothing opens this page.
 */
public class SettingsFragment extends PreferenceFragment {

    /**
     * Shows the page's preferences again after a screen it opened has changed them; the page
     * holds none of its own, so there is nothing to show again.
     */
    static void refresh(SettingsFragment fragment) {
    }
}
