package com.bralerix.sound;

/**
 * The 1-based key sound types SoundEffectPlayer.playSound takes. The settings page's four preview
 * buttons play delete, enter, space and other, so SAMPLE_1..3 and DEFAULT name those.
 */
public final class SoundType {
    public static final int OTHER = 1;
    public static final int DELETE = 2;
    public static final int ENTER = 3;
    public static final int SPACE = 4;

    public static final int SAMPLE_1 = DELETE;
    public static final int SAMPLE_2 = ENTER;
    public static final int SAMPLE_3 = SPACE;
    public static final int DEFAULT = OTHER;

    private SoundType() {
    }

    /**
     * Ascending, 1 to 4, with the aliases left out; a new array each call, so a caller may change
     * it.
     */
    public static int[] values() {
        return new int[] {OTHER, DELETE, ENTER, SPACE};
    }
}
