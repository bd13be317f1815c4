package com.android.inputmethod.latin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.bralerix.application.IMEApplication;
import com.bralerix.ikeyboarduirestruct.animation.DeviceUtils;
import com.bralerix.sound.ExternalSoundPlayer;
import com.bralerix.sound.SoundEffectPlayer;
import com.lantavel.smiley.R;

import java.util.Arrays;

/**
 * Plays the keyboard's key sounds through its own copy of the player the sound settings chose, so
 * the settings page may release its pool.
 */
public final class SoundFeedbackManager {

    private static final SoundFeedbackManager instance = new SoundFeedbackManager();

    private SoundEffectPlayer player;
    private SoundPool soundPool;

    private SoundFeedbackManager() {
    }

    public static SoundFeedbackManager getInstance() {
        return instance;
    }

    /** Keeps a copy of {@code source} in a pool of its own; null silences the keys. */
    public void setSoundEffect(SoundEffectPlayer source) {
        // The old pool is released first, and the player goes with it, since that player plays
        // through the released pool.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        player = null;
        if (source != null) {
            Context context = IMEApplication.getAppContext();
            // At most two key sounds overlap; a third stops one of them.
            soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
            // The copy keeps the source's type, so a sound pack stays a pack player.
            player = source instanceof ExternalSoundPlayer
                    ? new ExternalSoundPlayer(source, context, soundPool)
                    : new SoundEffectPlayer(source, context, soundPool,
                            (AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        }
    }

    /**
     * Builds the player from the saved settings, as the sound page reads them: off, the system's
     * sound ("Default", "None" while on, or a pack no longer installed), a bundled sound, or an
     * installed sound pack by its package; at the saved volume (none saved: half).
     */
    public void loadSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Resources res = context.getResources();
        // The old player and pool are cleared before reading, so with sound off the keys are
        // silent.
        setSoundEffect(null);
        if (!EmojiPrefs.isSoundEnabled(prefs, res)) {
            return;
        }
        String name = EmojiPrefs.getSoundName(prefs, null);
        soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
        // Bundled names are checked first; a pack name counts only while its package is installed,
        // and otherwise the system sound plays.
        if (Arrays.asList(res.getStringArray(R.array.extra_sound_names)).contains(name)) {
            player = new SoundEffectPlayer(soundPool, context, name);
        } else if (Arrays.asList(res.getStringArray(R.array.sound_file_names)).contains(name)
                && DeviceUtils.isPackageInstalled(context, name)) {
            player = new ExternalSoundPlayer(soundPool, context, name, true);
        } else {
            player = new SoundEffectPlayer((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        }
        float volume = EmojiPrefs.getSoundVolume(prefs, res);
        // A volume of -1 means none was saved, and half volume is used instead.
        player.setVolume(volume == -1 ? 0.5f : volume);
    }

    /** Plays the sound of a key of {@code type} (a SoundType), if a player is set. */
    public void playSound(int type) {
        if (player != null) {
            player.playSound(type);
        }
    }
}
