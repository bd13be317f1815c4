package com.android.inputmethod.latin.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The debug settings screen DebugSettingsActivity shows. The app reads no debug setting, so the
 * screen holds none.
 */
public final class DebugSettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty screen is created so the fragment has a screen to show; no preference is added
        // to it.
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getActivity()));
    }
}
