/*
 * Builds the fragment's list of sound players off the main thread while a progress bar stands in
 * for the grid. Players are appended to the fragment's sounds list in grid order (default, then
 * online, then extra), and the one matching the saved selection becomes selectedSound.
 * onPreExecute and onPostExecute run on the main thread and switch the progress bar, grid and
 * volume panel around the load. The fragment's soundPool and audioManager must already exist;
 * onStart creates them before it starts the task.
 */
package com.android.inputmethod.latin.settings;

import android.os.AsyncTask;
import android.view.View;

import com.bralerix.sound.ExternalSoundPlayer;
import com.bralerix.sound.SoundEffectPlayer;

final class SoundLoadTask extends AsyncTask<Void, Void, Void> {
    final SoundSettingsFragment fragment;

    SoundLoadTask(SoundSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.soundGrid.setVisibility(View.GONE);
        fragment.volumePanel.setVisibility(View.GONE);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        fragment.selectedSound = null;  // reset selection

        // default sounds
        if (fragment.defaultSoundNames.length == 2) {
            // Index 0 gets a player built with a null audio manager, for the off choice, and index
            // 1 gets the standard sound, matching the first two grid positions. Grid position i
            // lines up with sounds index i only when these two players are added.
            SoundEffectPlayer noSound = new SoundEffectPlayer(null);
            SoundEffectPlayer defaultSound = new SoundEffectPlayer(
                    fragment.audioManager);
            fragment.sounds.add(noSound);
            fragment.sounds.add(defaultSound);
            // The standard sound is selected only when its name is the saved one and no online
            // file is selected.
            if (fragment.selectedSoundName
                    .equals(fragment.defaultSoundNames[1])
                    && fragment.selectedSoundFile == null)
                fragment.selectedSound = defaultSound;
        }

        // online sounds
        for (int i = 0; i < fragment.soundFileNames.length; i++) {
            String fileName = fragment.soundFileNames[i];
            boolean downloaded = fragment.soundDownloaded[i];
            // Every online sound gets a player whether downloaded or not, which keeps later
            // indexes aligned with grid positions. The downloaded flag is passed to the player.
            ExternalSoundPlayer externalSound = new ExternalSoundPlayer(
                    fragment.soundPool, fragment.getActivity(), fileName,
                    downloaded);
            fragment.sounds.add(externalSound);
            if (fragment.selectedSoundFile != null
                    && fragment.selectedSoundFile.equals(fileName)) {
                fragment.selectedSound = externalSound;
            }
        }

        // extra default sounds
        for (int j = 0; j < fragment.extraSoundNames.length; j++) {
            String name = fragment.extraSoundNames[j];
            SoundEffectPlayer extraSound = new SoundEffectPlayer(
                    fragment.soundPool, fragment.getActivity(), name);
            fragment.sounds.add(extraSound);
            // An extra sound is selected by name only when no online file is selected, the same
            // rule SoundAdapter uses for highlighting.
            if (fragment.selectedSoundFile == null
                    && fragment.selectedSoundName.equals(name)) {
                fragment.selectedSound = extraSound;
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.soundGrid.setVisibility(View.VISIBLE);
        // The volume panel reappears only when sound is enabled.
        fragment.volumePanel.setVisibility(fragment.soundEnabled ? View.VISIBLE : View.GONE);
    }
}
