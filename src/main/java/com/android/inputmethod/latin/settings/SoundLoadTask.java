package com.android.inputmethod.latin.settings;

import android.os.AsyncTask;
import android.view.View;

import com.bralerix.sound.ExternalSoundPlayer;
import com.bralerix.sound.SoundEffectPlayer;

/**
 * Builds one player per grid position, in grid order, so that sounds.get(position) in the click
 * handler matches the grid.
 */
final class SoundLoadTask extends AsyncTask<Void, Void, Void> {
    final com.android.inputmethod.latin.settings.SoundSettingsFragment SoundSettingsFragment;

    SoundLoadTask(com.android.inputmethod.latin.settings.SoundSettingsFragment fragment) {
        SoundSettingsFragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        SoundSettingsFragment.progressBar.setVisibility(View.VISIBLE);
        SoundSettingsFragment.soundGrid.setVisibility(View.GONE);
        SoundSettingsFragment.volumePanel.setVisibility(View.GONE);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        // Runs on a pool thread and writes the fragment's fields without any synchronization.
        SoundSettingsFragment.selectedSound = null;  // reset selection

        // default sounds
        if (SoundSettingsFragment.defaultSoundNames.length == 2) {
            // Index 0 is the silent player, with no audio manager. Index 1 plays through the
            // system audio manager.
            SoundEffectPlayer noSound = new SoundEffectPlayer(null);
            SoundEffectPlayer defaultSound = new SoundEffectPlayer(
                    SoundSettingsFragment.audioManager);
            SoundSettingsFragment.sounds.add(noSound);
            SoundSettingsFragment.sounds.add(defaultSound);
            if (SoundSettingsFragment.selectedSoundName
                    .equals(SoundSettingsFragment.defaultSoundNames[1])
                    && SoundSettingsFragment.selectedSoundFile == null)
                SoundSettingsFragment.selectedSound = defaultSound;
        }

        // online sounds
        for (int i = 0; i < SoundSettingsFragment.soundFileNames.length; i++) {
            String fileName = SoundSettingsFragment.soundFileNames[i];
            boolean downloaded = SoundSettingsFragment.soundDownloaded[i];
            // A player is created even for sounds that are not downloaded, so the indices stay
            // aligned. The downloaded flag tells it whether the file exists.
            ExternalSoundPlayer externalSound = new ExternalSoundPlayer(
                    SoundSettingsFragment.soundPool, SoundSettingsFragment.getActivity(), fileName,
                    downloaded);
            SoundSettingsFragment.sounds.add(externalSound);
            if (SoundSettingsFragment.selectedSoundFile != null
                    && SoundSettingsFragment.selectedSoundFile.equals(fileName)) {
                SoundSettingsFragment.selectedSound = externalSound;
            }
        }

        // extra default sounds
        for (int j = 0; j < SoundSettingsFragment.extraSoundNames.length; j++) {
            String name = SoundSettingsFragment.extraSoundNames[j];
            SoundEffectPlayer extraSound = new SoundEffectPlayer(
                    SoundSettingsFragment.soundPool, SoundSettingsFragment.getActivity(), name);
            SoundSettingsFragment.sounds.add(extraSound);
            if (SoundSettingsFragment.selectedSoundFile == null
                    && SoundSettingsFragment.selectedSoundName.equals(name)) {
                SoundSettingsFragment.selectedSound = extraSound;
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        SoundSettingsFragment.progressBar.setVisibility(View.GONE);
        SoundSettingsFragment.soundGrid.setVisibility(View.VISIBLE);
        SoundSettingsFragment.volumePanel.setVisibility(SoundSettingsFragment.soundEnabled ? View.VISIBLE : View.GONE);
    }
}
