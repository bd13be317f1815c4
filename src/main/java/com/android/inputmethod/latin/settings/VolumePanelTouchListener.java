package com.android.inputmethod.latin.settings;

import android.view.MotionEvent;
import android.view.View;

// hide volume panel when drag
final class VolumePanelTouchListener implements View.OnTouchListener {
    final com.android.inputmethod.latin.settings.SoundSettingsFragment SoundSettingsFragment;

    VolumePanelTouchListener(
            com.android.inputmethod.latin.settings.SoundSettingsFragment fragment) {
        SoundSettingsFragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // 0 is View.VISIBLE, 2 is MotionEvent.ACTION_MOVE and 8 is View.GONE.
        if (SoundSettingsFragment.volumePanel.getVisibility() == 0 && motionevent.getAction() == 2) {
            SoundSettingsFragment.volumePanel.setVisibility(8);
        }

        return false;
    }
}
