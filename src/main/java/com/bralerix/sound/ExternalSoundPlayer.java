/*
 * Key-sound player that plays the notes of a separate sound package one after another, one note
 * per key press, whatever the key type. The note order comes from the package's comma-separated
 * score_txt raw resource, and each note name maps to a raw resource named note_ followed by that
 * name. The first note is loaded when the player is built, each playSound loads the next one ahead
 * of time, and the SoundPool ids are cached by note name.
 */
package com.bralerix.sound;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.SoundPool;
import android.text.TextUtils;
import android.util.Log;

import com.bralerix.utils.CacheUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ExternalSoundPlayer extends SoundEffectPlayer {
    /**
     * Note names in play order, split on commas from score_txt; null until a non-blank text is
     * read.
     */
    String[] notes;
    /**
     * Index of the note to play next; wraps back to 0 after the last note.
     */
    int noteIndex;

    /**
     * SoundPool sample ids keyed by note name, so a note that repeats in the score is loaded once.
     */
    private Map<String, Integer> loadedSoundIds;
    String packageName;
    /**
     * Split from the same score_txt resource as notes.
     */
    String[] scoreNotes;

    /**
     * The base constructor gets nulls, so it only sets the default volume 0.1 and loads no
     * built-in sounds; pkg is loaded only when sound is true.
     */
    public ExternalSoundPlayer(final SoundPool soundPool, final Context ctx, final String pkg, final boolean sound) {
        super(null, null, null);
        this.loadedSoundIds = new HashMap<>();
        loadFromPackage(soundPool, ctx, pkg, sound);
    }

    /**
     * Rebuilds a player for the same package on a new pool and context. The base copy constructor
     * returns at once on its null arguments, so volume starts at 0 until setVolume is called. A
     * source that is not an ExternalSoundPlayer gives a silent player.
     */
    public ExternalSoundPlayer(final SoundEffectPlayer player, final Context ctx, final SoundPool soundPool) {
        super(null, null, null, null);
        this.loadedSoundIds = new HashMap<>();
        if (player instanceof ExternalSoundPlayer) {
            final String sourcePackage = ((ExternalSoundPlayer) player).packageName;
            loadFromPackage(soundPool, ctx, sourcePackage, sourcePackage != null);
        }
    }

    /**
     * Returns without loading if sound is off or any input is null or empty, which leaves the
     * player unable to play.
     */
    private void loadFromPackage(final SoundPool soundPool, final Context ctx, final String pkg, final boolean sound) {
        if (!sound) {
            return;
        }
        if (soundPool == null || ctx == null || TextUtils.isEmpty(pkg)) {
            return;
        }
        this.soundPool = soundPool;
        this.packageName = pkg;
        this.noteIndex = 0;
        try {
            // the notes are played from the raw resources of the sound package
            final Resources resources = (this.context = ctx.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY)).getResources();
            // A missing score_txt gives id 0, and opening id 0 throws Resources.NotFoundException,
            // which the outer catch logs.
            final int scoreId = resources.getIdentifier("score_txt", "raw", this.context.getPackageName());
            final InputStream stream = resources.openRawResource(scoreId);
            if (stream == null) {
                return;
            }
            final String notesText = CacheUtils.readStream(stream);
            if (!TextUtils.isEmpty(notesText) && notesText.trim().length() > 0) {
                this.notes = notesText.split(",");
            }
            final String scoreText = CacheUtils.readStream(resources.openRawResource(resources.getIdentifier("score_txt", "raw", this.context.getPackageName())));
            if (!TextUtils.isEmpty(scoreText) && scoreText.trim().length() > 0) {
                this.scoreNotes = scoreText.split(",");
            }
            // Only the note at index 0 is loaded here; each later note is loaded one step ahead in
            // playSound.
            if (this.notes != null && this.notes.length > 0) {
                final String note = this.notes[this.noteIndex];
                try {
                    final int soundId = this.soundPool.load(this.context, resources.getIdentifier("note_" + note, "raw", this.context.getPackageName()), 1);
                    // SoundPool.load returns 0 on failure, so no entry is stored and playSound
                    // skips that note.
                    if (soundId != 0) {
                        this.loadedSoundIds.put(note, soundId);
                    }
                } catch (Exception loadError) {
                    Log.e("Xinmei", "don`t sound: note_" + note + " " + loadError.toString());
                }
            }
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException ex) {
            // Reached when the package is missing or score_txt is absent; notes then stays null
            // and nothing plays.
            Log.e("Xinmei", "don`t have app: " + pkg);
        }
    }

    /**
     * Ignores type: it plays the current note if it is loaded, advances the index with
     * wrap-around, then loads the new current note. For example, with notes a,b,c and index 2 it
     * plays c, the index becomes (2+1)%3 = 0, and a is loaded if it is not cached.
     */
    @Override
    public final void playSound(final int type) {
        try {
            // A note whose load failed has no map entry and is skipped; it is loaded again when it
            // next comes up.
            if (this.soundPool != null && this.notes != null && this.noteIndex < this.notes.length
                    && this.loadedSoundIds.containsKey(this.notes[this.noteIndex])) {
                this.soundPool.play(this.loadedSoundIds.get(this.notes[this.noteIndex]), this.volume, this.volume, 0, 0, 1.0f);
            }
            if (this.notes.length > 0) {
                this.noteIndex = (this.noteIndex + 1) % this.notes.length;
            }
            if (this.soundPool == null || this.notes == null || this.noteIndex >= this.notes.length) {
                return;
            }
            // preload the next note so it is ready for the following key press
            final String note = this.notes[this.noteIndex];
            if (!this.loadedSoundIds.containsKey(note)) {
                try {
                    // These resources belong to the sound package context saved in
                    // loadFromPackage.
                    final Resources resources = this.context.getResources();
                    final int soundId = this.soundPool.load(this.context, resources.getIdentifier("note_" + note, "raw", this.context.getPackageName()), 1);
                    if (soundId != 0) {
                        this.loadedSoundIds.put(note, soundId);
                    }
                } catch (Exception ex) {
                    Log.e("Xinmei", "don`t sound: note_" + note + " " + ex.toString());
                }
            }
        } catch (Exception ex) {
            // Any runtime failure, such as the sound package being removed after loading, is
            // logged and that key press stays silent.
            Log.e("Xinmei", "sound apk is uninstalled");
        }
    }

    /**
     * For two external players the base check succeeds only on identity; otherwise they are equal
     * only when the other has the same non-null package name.
     */
    @Override
    public final boolean equals(final Object o) {
        if (super.equals(o)) {
            return true;
        }
        return o instanceof ExternalSoundPlayer && ((ExternalSoundPlayer) o).packageName != null && ((ExternalSoundPlayer) o).packageName.equals(this.packageName);
    }
}
