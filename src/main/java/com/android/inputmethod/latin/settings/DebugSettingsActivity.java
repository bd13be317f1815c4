/*
 * Shows the debug preference fragment full-screen. getIntent adds the extras that make
 * PreferenceActivity open DebugSettingsFragment directly with no header list. isValidFragment
 * accepts only fragment names that ProtectedClassNames reports as protected.
 */
package com.android.inputmethod.latin.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.android.inputmethod.latin.dictionary.ProtectedClassNames;
import com.lantavel.smiley.R;

/**
 * Debug settings activity.
 */
public final class DebugSettingsActivity extends PreferenceActivity  {
    private static final String fragmentClassName = DebugSettingsFragment.class.getName();

    @Override
    public Intent getIntent() {
        // The extras are added each time the intent is read, so they are present when
        // PreferenceActivity decides which fragment to show.
        final Intent intent = super.getIntent();
        intent.putExtra(EXTRA_SHOW_FRAGMENT, fragmentClassName);
        intent.putExtra(EXTRA_NO_HEADERS, true);
        return intent;
    }

    @Override
    public boolean isValidFragment(final String fragmentName) {
        return ProtectedClassNames.isProtected(fragmentName);
    }

    @Override
    protected void onCreate(final Bundle savedState) {
        super.onCreate(savedState);
        setTitle(R.string.settings_debug);
    }
}
