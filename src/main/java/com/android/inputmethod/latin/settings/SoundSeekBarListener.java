/*
 * Saves the volume while the user drags the fragment's volume bar. Only changes made by the user
 * are written to preferences and copied into volumePercent, and they set volumeChanged, which
 * onStop checks before logging the volume. Progress set from code, as in adjustVolume, is ignored
 * here.
 */
package com.android.inputmethod.latin.settings;

import android.widget.SeekBar;

final class SoundSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SoundSettingsFragment fragment;

    SoundSeekBarListener(SoundSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        if (fromUser) {
            // With the bar's maximum of 100, progress 50 gives a volume of 0.5 and a volumePercent
            // of 50.
            float volume = (float) progress
                    / fragment.volumeBar.getMax();
            EmojiPrefs.setSoundVolume(fragment.prefs, volume);
            fragment.volumePercent = (int) (100F * volume);
            fragment.volumeChanged = fromUser;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
