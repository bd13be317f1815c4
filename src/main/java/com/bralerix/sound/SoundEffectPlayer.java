/*
 * Key-click player with two sources: the platform AudioManager key-press effects, or theme sounds
 * loaded into a SoundPool from this app's raw resources. playSound maps a sound type through
 * SoundTypeMap to one of four key groups and uses the AudioManager when one is set, otherwise the
 * matching pool id. The copy constructor rebuilds a player for a new pool or audio manager and
 * keeps the source's volume and theme.
 */
package com.bralerix.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import com.lantavel.smiley.R;

public class SoundEffectPlayer {
    /**
     * When set, it takes priority over the pool sounds in playSound.
     */
    protected AudioManager audioManager;

    protected Context context;

    /**
     * SoundPool sample ids; 0 means no sample, and playSound skips a key whose id is 0.
     */
    protected int deleteSoundId;
    protected int enterSoundId;
    protected int otherSoundId;
    protected SoundPool soundPool;
    protected int spaceSoundId;

    /**
     * Name of the theme whose sounds were loaded, or "Default" in AudioManager mode; equals
     * compares it.
     */
    private String themeName;

    /**
     * Already divided by 4 when set through setVolume.
     */
    protected float volume;

    /**
     * AudioManager mode; a null manager leaves the player silent with canPlay false, and the
     * volume starts at 0.
     */
    public SoundEffectPlayer(final AudioManager am) {
        if (am != null) {
            this.audioManager = am;
            this.themeName = "Default";
        }
    }

    /**
     * The volume starts at 0.1 unscaled, unlike values passed to setVolume, which are divided by
     * 4.
     */
    public SoundEffectPlayer(final SoundPool soundPool, final Context ctx, final String sound) {
        this.volume = 0.1f;
        this.loadSounds(soundPool, ctx, sound);
    }

    /**
     * Keeps the source's mode: a source with a pool reloads the same theme into the new pool,
     * otherwise the new player uses am. A null ctx, soundPool or am leaves a silent player with
     * volume 0.
     */
    public SoundEffectPlayer(final SoundEffectPlayer source, final Context ctx, final SoundPool soundPool, final AudioManager am) {
        if (ctx == null || soundPool == null || am == null) {
            return;
        }
        this.volume = source.volume;
        if (source.soundPool != null) {
            this.loadSounds(soundPool, ctx, source.themeName);
            return;
        }
        this.audioManager = am;
        this.themeName = "Default";
    }

    /**
     * Loads a found resource into the pool; an id of 0 means the resource was not found, so
     * fallback is returned instead.
     */
    private int loadOrDefault(final int id, final int fallback) {
        if (id != 0) {
            return this.soundPool.load(this.context, id, 1);
        }
        return fallback;
    }

    private void loadSounds(final SoundPool soundPool, final Context ctx, final String name) {
        if (soundPool == null || ctx == null || TextUtils.isEmpty(name)) {
            return;
        }
        this.soundPool = soundPool;
        this.context = ctx;
        this.themeName = name;
        final String lowerCase = name.toLowerCase();
        String soundName = "";
        ctx.getResources().getIdentifier("gun_other", "raw", this.context.getPackageName());
        // For example "Soft Click" is lower-cased, split into "soft" and "click", and joined as
        // "softclick".
        final String[] split = lowerCase.split(" ");
        // the resource name is the lower-cased theme name without spaces
        for (int length = split.length, i = 0; i < length; ++i) {
            soundName = soundName + split[i];
        }
        // The ids are reset first, so a reload that finds no resources leaves every key silent
        // instead of keeping the old samples.
        this.spaceSoundId = 0;
        final int unset = 0;
        this.enterSoundId = unset;
        this.deleteSoundId = unset;
        this.otherSoundId = unset;
        final int themeResId = ctx.getResources().getIdentifier(soundName, "raw", R.class.getPackage().getName());
        // If found, it is used for every key and the per-key resources below are not looked up.
        if (themeResId != 0) {
            // one sound for every key
            final int soundId = soundPool.load(ctx, themeResId, 1);
            this.spaceSoundId = soundId;
            this.enterSoundId = soundId;
            this.deleteSoundId = soundId;
            this.otherSoundId = soundId;
            return;
        }
        final int otherResId = ctx.getResources().getIdentifier(soundName + "_other", "raw", this.context.getPackageName());
        final int deleteResId = ctx.getResources().getIdentifier(soundName + "_delete", "raw", R.class.getPackage().getName());
        final int enterResId = ctx.getResources().getIdentifier(soundName + "_enter", "raw", R.class.getPackage().getName());
        final int spaceResId = ctx.getResources().getIdentifier(soundName + "_space", "raw", R.class.getPackage().getName());
        // Each per-key resource falls back to the _other sample. For example, with only
        // softclick_other and softclick_enter, delete and space reuse the other id; with no
        // _other, every missing key stays 0.
        this.otherSoundId = this.loadOrDefault(otherResId, 0);
        this.deleteSoundId = this.loadOrDefault(deleteResId, this.otherSoundId);
        this.enterSoundId = this.loadOrDefault(enterResId, this.otherSoundId);
        this.spaceSoundId = this.loadOrDefault(spaceResId, this.otherSoundId);
    }

    /**
     * A value of -1 selects the default 0.1 before scaling, and every value is divided by 4, e.g.
     * 0.8 gives 0.2 and -1 gives 0.025.
     */
    public final void setVolume(final float value) {
        float volume;
        if (value == -1.0f) {
            volume = 0.1f;
        } else {
            volume = value;
        }
        this.volume = volume / 4.0f;
    }

    /**
     * type is 1-based and must lie within switchMap's length; entries left at 0 fall to default
     * and play nothing.
     */
    public void playSound(final int type) {
        switch (SoundTypeMap.switchMap[type - 1]) {
            default: {
                break;
            }
            case 1: {
                if (this.audioManager != null) {
                    this.audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, this.volume);
                }
                else if (this.soundPool != null && this.otherSoundId != 0) {
                    this.soundPool.play(this.otherSoundId, this.volume, this.volume, 0, 0, 1.0f);
                }
                break;
            }
            case 2: {
                if (this.audioManager != null) {
                    this.audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE, this.volume);
                }
                else if (this.soundPool != null && this.deleteSoundId != 0) {
                    this.soundPool.play(this.deleteSoundId, this.volume, this.volume, 0, 0, 1.0f);
                }
                break;
            }
            case 3: {
                if (this.audioManager != null) {
                    this.audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN, this.volume);
                }
                else if (this.soundPool != null && this.enterSoundId != 0) {
                    this.soundPool.play(this.enterSoundId, this.volume, this.volume, 0, 0, 1.0f);
                }
                break;
            }
            case 4: {
                if (this.audioManager != null) {
                    this.audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR, this.volume);
                }
                else if (this.soundPool != null && this.spaceSoundId != 0) {
                    this.soundPool.play(this.spaceSoundId, this.volume, this.volume, 0, 0, 1.0f);
                }
                break;
            }
        }
    }

    /**
     * True when ordinary keys would make a sound: either AudioManager mode or a loaded other
     * sample, which the single-theme-sound case also sets.
     */
    public final boolean canPlay() {
        return this.audioManager != null || (this.otherSoundId != 0 && this.soundPool != null);
    }

    /**
     * Equal when the theme names match or both players use an AudioManager, so two silent players
     * with null names are equal only if they are the same object.
     */
    @Override
    public boolean equals(final Object o) {
        if (super.equals(o)) {
            return true;
        }
        if (o instanceof SoundEffectPlayer) {
            final SoundEffectPlayer other = (SoundEffectPlayer)o;
            if ((other.themeName != null && other.themeName.equals(this.themeName)) || (other.audioManager != null && this.audioManager != null)) {
                return true;
            }
        }
        return false;
    }
}
