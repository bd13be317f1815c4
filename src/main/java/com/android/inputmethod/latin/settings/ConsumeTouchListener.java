/*
 * Swallows every touch on the view it is attached to by returning true from onTouch. The sound
 * fragment installs it on the volume panel.
 */
package com.android.inputmethod.latin.settings;

import android.view.MotionEvent;
import android.view.View;

// do nothing, consume touch events
final class ConsumeTouchListener implements View.OnTouchListener {
    final SoundSettingsFragment fragment;

    ConsumeTouchListener(
            SoundSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Returning true tells Android the event is consumed, so the view's own onTouchEvent is
        // not called for it.
        return true;
    }
}
