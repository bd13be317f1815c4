/*
 * Turns a seek bar position into one of the activity's preset colors, records it on the activity
 * and applies it at once to the color panel's hint and key text.
 */
package com.android.inputmethod.latin.settings;

import android.graphics.Color;
import android.widget.SeekBar;

final class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CustomThemeActivity activity;

    ColorSeekBarListener(CustomThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.colorChanged = true;
        // Scales progress onto preset indices: with 10 presets and a max of 100, progress 50 gives
        // 9 * 50 / 100 = 4, and only progress equal to max reaches the last preset.
        int index = (this.activity.colorPresets.length - 1) * progress / this.activity.colorSeekBar.getMax();
        this.activity.colorValue = Color.parseColor(this.activity.colorPresets[index]) + "";
        this.activity.colorProgress = progress;
        int color = Integer.parseInt(this.activity.colorValue);
        this.activity.colorPanel.setHintTextColor(color);
        this.activity.colorPanel.setKeyTextColor(color);
    }
}
