/*
 * Used from API 16: it posts runnables with postOnAnimation, so each fling step runs on the next
 * animation frame.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;

public final class JellyBeanViewHelper extends HoneycombViewHelper {
    public JellyBeanViewHelper(View view) {
        super(view);
    }

    @Override
    public final void postRunnable(Runnable action) {
        view.postOnAnimation(action);
    }
}
