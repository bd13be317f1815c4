/*
 * A subtype's key paired with its display name. toString returns the display name for list or
 * spinner rows.
 */
package com.android.inputmethod.latin.settings;

import android.util.Pair;
import android.view.inputmethod.InputMethodSubtype;

import com.android.inputmethod.latin.utils.SubtypeLocaleUtils;

final class SubtypeLabel extends Pair<String, String> {
    public SubtypeLabel(InputMethodSubtype subtype) {
        super(SubtypeLocaleUtils.getSubtypeKey(subtype), SubtypeLocaleUtils.getSubtypeDisplayName(subtype));
    }

    @Override
    public String toString() {
        return second;
    }
}
