/*
 * Handles a tap on one cell of the sound grid and updates the selection state held in the
 * fragment. The position is mapped the same way SoundAdapter maps it: to a name, and for online
 * sounds also to a file name and a downloaded flag. The tap then takes one of three paths: turn
 * sound off, open the store page for an online sound that is not downloaded, or select and preview
 * the sound. The preference is not written here; the fragment saves the selection when it stops.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;
import android.widget.Toast;

import com.lantavel.smiley.R;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.sound.SoundEffectPlayer;
import com.bralerix.sound.SoundType;
import com.bralerix.utils.BrowserUtils;

final class SoundItemClickListener implements View.OnClickListener {
    final SoundAdapter adapter;
    final int position;

    SoundItemClickListener(SoundAdapter soundAdapter, int position) {
        adapter = soundAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String name = "";
        String fname = null;
        // down defaults to true, so only an online sound can lead to the store page.
        boolean down = true;

        int defN = adapter.fragment.defaultSoundNames != null ? adapter.fragment.defaultSoundNames.length : 0;
        int soundN = adapter.fragment.soundNames != null ? adapter.fragment.soundNames.length : 0;
        int extraN = adapter.fragment.extraSoundNames != null ? adapter.fragment.extraSoundNames.length : 0;

        if (position < defN) {
            name = adapter.fragment.defaultSoundNames[position];
        } else if (position >= defN && position < defN + soundN) {
            name = adapter.fragment.soundNames[position - defN];
            fname = adapter.fragment.soundFileNames[position - defN];
            down = adapter.fragment.soundDownloaded[position - defN];
        } else if (position >= defN + soundN && position < defN + soundN + extraN) {
            name = adapter.fragment.extraSoundNames[position - defN - soundN];
        }

        // Position 0 is the off choice. It takes this path only when off is not already the
        // current state, that is, when the selected name differs or an online file is selected.
        // Tapping it again while already off falls through to the last branch.
        if (position == 0 && (!adapter.fragment.selectedSoundName.equals(name)
                || adapter.fragment.selectedSoundFile != null)) {
            // select none
            adapter.fragment.soundEnabled = false;
            EventLogger.logEvent(adapter.fragment.getActivity(), "sound", "sound_off");
            Toast.makeText(adapter.context,
                    adapter.fragment.getResources().getString(R.string.sound_off_toast),
                    Toast.LENGTH_SHORT).show();
            adapter.fragment.selectedSoundName = name;
            adapter.fragment.selectedSoundFile = fname;
            adapter.fragment.volumePanel.setVisibility(View.GONE);
            adapter.fragment.soundAdapter.notifyDataSetChanged();
            // Clearing selectedSound also stops SoundButtonClickListener from playing previews.
            adapter.fragment.selectedSound = null;
        } else if (fname != null && !down) {  // download this sound
            // The file name is used as the store target, the same value refreshSelection checks as
            // an installed package name. The selection is left unchanged.
            BrowserUtils.openStorePage(adapter.context, fname);
            if (name != null)
                EventLogger.logEvent(adapter.fragment.getActivity(), "sound", "sound_downloaded",
                        "n", name);
        } else {  // change selected sound
            adapter.fragment.soundEnabled = true;
            // SoundLoadTask fills sounds in the same default, online, extra order, so the grid
            // position indexes it directly. That entry must already be loaded, or get throws
            // IndexOutOfBoundsException. A volumePercent of 70 previews at 0.7.
            SoundEffectPlayer soundEffectPlayer = adapter.fragment.sounds.get(position);
            soundEffectPlayer.setVolume(adapter.fragment.volumePercent * 1.0F / 100F);  // test volume
            soundEffectPlayer.playSound(SoundType.DEFAULT);
            adapter.fragment.volumePanel.setVisibility(View.VISIBLE);
            adapter.fragment.selectedSoundName = name;
            adapter.fragment.selectedSoundFile = fname;
            // The grid is redrawn and the choice logged only when the player actually changes, so
            // tapping the selected sound again just replays it.
            if (adapter.fragment.selectedSound == null
                    || !adapter.fragment.selectedSound.equals(soundEffectPlayer)) {
                adapter.fragment.soundAdapter.notifyDataSetChanged();
                adapter.fragment.selectedSound = soundEffectPlayer;
                EventLogger.logEvent(adapter.fragment.getActivity(), "sound", "sound_choose",
                        "n", name);
            }
        }
    }
}
