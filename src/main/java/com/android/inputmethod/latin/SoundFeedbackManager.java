package com.android.inputmethod.latin;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.bralerix.application.IMEApplication;
import com.bralerix.sound.ExternalSoundPlayer;
import com.bralerix.sound.SoundEffectPlayer;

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
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        player = null;
        if (source != null) {
            Context context = IMEApplication.getAppContext();
            soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
            player = source instanceof ExternalSoundPlayer
                    ? new ExternalSoundPlayer(source, context, soundPool)
                    : new SoundEffectPlayer(source, context, soundPool,
                            (AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        }
    }

    /** Plays the sound of a key of {@code type} (a SoundType), if a player is set. */
    public void playSound(int type) {
        if (player != null) {
            player.playSound(type);
        }
    }
}
