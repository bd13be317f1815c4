/*
 * Lookup table from a 1-based sound type to the case number in SoundEffectPlayer.playSound: OTHER
 * gives 1, DELETE 2, ENTER 3 and SPACE 4, and all other entries stay 0.
 */
package com.bralerix.sound;

final class SoundTypeMap {
    static final int[] switchMap = new int[SoundType.values().length];

    static {
        // Each entry has its own try, so a missing SoundType constant leaves only its own slot at
        // 0.
        try {
            SoundTypeMap.switchMap[SoundType.OTHER - 1] = 1;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            SoundTypeMap.switchMap[SoundType.DELETE - 1] = 2;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            SoundTypeMap.switchMap[SoundType.ENTER - 1] = 3;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            SoundTypeMap.switchMap[SoundType.SPACE - 1] = 4;
        }
        catch (NoSuchFieldError ignored) {}
    }
}
