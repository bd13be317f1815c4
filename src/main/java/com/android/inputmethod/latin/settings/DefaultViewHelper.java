/*
 * ViewHelper used below API 11. It logs and scrolls through scrollTo while keeping the current
 * vertical scroll, posts runnables with View.post, and reports no hardware acceleration.
 */
package com.android.inputmethod.latin.settings;

import android.util.Log;
import android.view.View;

public class DefaultViewHelper extends ViewHelper {
    public DefaultViewHelper(View view) {
        super(view);
    }

    @Override
    public void setScrollX(int scrollX) {
        Log.d("ViewHelper", "setScrollX: " + scrollX);
        view.scrollTo(scrollX, view.getScrollY());
    }

    @Override
    public void postRunnable(Runnable action) {
        view.post(action);
    }

    @Override
    public boolean isHardwareAccelerated() {
        return false;
    }

}
