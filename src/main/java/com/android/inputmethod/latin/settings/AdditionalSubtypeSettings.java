package com.android.inputmethod.latin.settings;

import android.os.Parcel;
import android.preference.Preference;

/**
 * The custom input style screen: only the types its pieces (SubtypePreferenceHost,
 * SavedStateCreator) name. Nothing in the app opens it.
 */
final class AdditionalSubtypeSettings {
    /**
     * Only a holder of the nested types; never instantiated.
     */
    private AdditionalSubtypeSettings() {
    }

    /** One custom input style in the list. */
    static final class SubtypePreference {
        /** The style's dialog state kept across a restart. */
        static final class SavedState extends Preference.BaseSavedState {
            /**
             * Restores only what the base class wrote; this state adds no fields of its own to the
             * parcel.
             */
            SavedState(Parcel source) {
                super(source);
            }
        }
    }
}
