/*
 * ViewHelper for API 11 to 15: it reports the view's real hardware-acceleration state and sets
 * scrollX directly, keeping View.post from DefaultViewHelper.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;

public class HoneycombViewHelper extends DefaultViewHelper {
    public HoneycombViewHelper(View view) {
        super(view);
    }

    @Override
    public final boolean isHardwareAccelerated() {
        return view.isHardwareAccelerated();
    }

    @Override
    public final void setScrollX(int scrollX) {
        view.setScrollX(scrollX);
    }

}
