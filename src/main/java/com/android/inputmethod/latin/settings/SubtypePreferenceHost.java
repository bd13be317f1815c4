/*
 * Callbacks that a subtype preference uses to reach its host: the shared SubtypePrefs, the locale
 * adapter, and add, remove and enable actions on one preference.
 */
package com.android.inputmethod.latin.settings;

/**
 * control for add/remove/enable on subtype
 */
interface SubtypePreferenceHost {
    SubtypePrefs getSubtypePrefs();

    void addSubtype(AdditionalSubtypeSettings.SubtypePreference preferenceScreen);

    void removeSubtype(AdditionalSubtypeSettings.SubtypePreference preferenceScreen);

    void enableSubtype(AdditionalSubtypeSettings.SubtypePreference preferenceScreen);

    LocaleAdapter getAdapter();
}
