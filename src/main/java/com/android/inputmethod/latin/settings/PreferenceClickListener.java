/*
 * Handles a preference tap by launching a screen from the owning fragment's activity and then
 * refreshing that fragment. Returning true marks the click as handled.
 */
package com.android.inputmethod.latin.settings;

import android.preference.Preference;

import com.android.inputmethod.latin.helper.ActivityHelper;

final class PreferenceClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    final SettingsFragment owner;

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        ActivityHelper.launch(owner.getActivity());
        SettingsFragment.refresh(owner);
        return true;
    }

    PreferenceClickListener(SettingsFragment fragment)
    {
        owner = fragment;
    }
}
