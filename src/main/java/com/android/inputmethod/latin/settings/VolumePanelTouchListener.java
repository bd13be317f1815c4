/*
 * Hides the fragment's volume panel as soon as the user drags across the sound grid, without
 * touching taps or the grid's own scrolling.
 */
package com.android.inputmethod.latin.settings;

import android.view.MotionEvent;
import android.view.View;

// hide volume panel when drag
final class VolumePanelTouchListener implements View.OnTouchListener {
    final SoundSettingsFragment fragment;

    VolumePanelTouchListener(
            SoundSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (fragment.volumePanel.getVisibility() == View.VISIBLE && motionevent.getAction() == MotionEvent.ACTION_MOVE) {
            fragment.volumePanel.setVisibility(View.GONE);
        }

        // Returning false leaves the event unconsumed, so the grid still scrolls and its cells
        // still receive clicks.
        return false;
    }
}
