/*
 * Wraps the View calls that differ by Android version: scrolling, posting a runnable and the
 * hardware-acceleration check. The constructor logs the chosen subclass.
 */
package com.android.inputmethod.latin.settings;

import android.util.Log;
import android.view.View;

public abstract class ViewHelper {
    protected View view;

    protected ViewHelper(View view) {
        this.view = view;
        Log.i("ViewHelper", getClass().getSimpleName());
    }

    public abstract boolean isHardwareAccelerated();

    public abstract void postRunnable(Runnable action);

    public abstract void setScrollX(int scrollX);

}
