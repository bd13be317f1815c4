/*
 * Picks the ViewHelper by API level: 16 and up get JellyBeanViewHelper, 11 to 15 get
 * HoneycombViewHelper, and anything lower gets DefaultViewHelper.
 */
package com.android.inputmethod.latin.settings;

import android.os.Build;
import android.view.View;

public final class ViewHelperFactory {

    /** The helper for the running Android version. */
    public static ViewHelper create(View view) {
        if (Build.VERSION.SDK_INT >= 16) {
            return new JellyBeanViewHelper(view);
        }
        if (Build.VERSION.SDK_INT >= 11) {
            return new HoneycombViewHelper(view);
        }
        return new DefaultViewHelper(view);
    }
}
