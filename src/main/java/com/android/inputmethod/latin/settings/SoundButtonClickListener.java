/*
 * Plays a preview of the selected keyboard sound when one of the fragment's test keys is tapped.
 * Each tap first runs the press animation. Then, only if a sound is selected and sound is on, it
 * picks a sample by the key's id and plays it at the fragment's current volume.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lantavel.smiley.R;
import com.bralerix.sound.SoundType;

final class SoundButtonClickListener implements View.OnClickListener {
    final SoundSettingsFragment fragment;

    SoundButtonClickListener(SoundSettingsFragment soundSettingsFragment) {
        fragment = soundSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.sound_key_press);
        if (animation != null)
            view.startAnimation(animation);
        if (fragment.selectedSound != null && fragment.soundEnabled) {
            int soundType;
            // The delete, enter and space keys each map to their own sample type; any other view
            // id plays the default type.
            switch (view.getId()) {
            case R.id.sound_delete_key:
                soundType = SoundType.SAMPLE_1;
                break;
            case R.id.sound_enter_key:
                soundType = SoundType.SAMPLE_2;
                break;
            case R.id.sound_space_key:
                soundType = SoundType.SAMPLE_3;
                break;
            default:
                soundType = SoundType.DEFAULT;
                break;
            }
            // A volumePercent of 40 gives 0.4, and a negative percent falls back to half volume,
            // 0.5.
            float volume = fragment.volumePercent / 100F;
            if (volume < 0.0F)
                volume = 0.5F;
            fragment.selectedSound.setVolume(volume);
            fragment.selectedSound.playSound(soundType);
        }
    }
}
