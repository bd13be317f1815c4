/*
 * Rebuilds saved subtype preference state from a parcel, and makes typed arrays of it, for
 * Android's Parcelable restore mechanism.
 */
package com.android.inputmethod.latin.settings;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new AdditionalSubtypeSettings.SubtypePreference.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdditionalSubtypeSettings.SubtypePreference.SavedState[size];
    }
}
