/*
 * An immutable pair of input subtype and element id that names one keyboard and goes with any
 * build error; toString prints the subtype's locale, or "null" when there is no subtype.
 */
package com.bralerix.inputmethod.keyboard;

import android.view.inputmethod.InputMethodSubtype;

/**
 * Which keyboard this is: the subtype and the element (KeyboardLayoutSet.ELEMENT_*).
 */
public final class KeyboardId {
    public final InputMethodSubtype mSubtype;
    public final int mElementId;

    public KeyboardId(InputMethodSubtype subtype, int elementId) {
        mSubtype = subtype;
        mElementId = elementId;
    }

    @Override
    public String toString() {
        return "KeyboardId[" + (mSubtype == null ? null : mSubtype.getLocale()) + " " + mElementId + "]";
    }
}
