/*
 * Maps raw resource names to Android resource IDs with package byte 0x7f and type byte 0x06. A
 * field holds no data itself; it is passed to Resources.openRawResource to read the stored bytes.
 */
package com.lantavel.smiley;

public final class R$raw {
    public static final int black_kitten = 0x7f060000;
    public static final int christmas = 0x7f060001;
    public static final int cup = 0x7f060002;
    public static final int cute_panda = 0x7f060003;
    public static final int dinosaur = 0x7f060004;
    public static final int empty = 0x7f060005;
    public static final int gun_delete = 0x7f060006;
    public static final int gun_enter = 0x7f060007;
    public static final int gun_other = 0x7f060008;
    public static final int gun_space = 0x7f060009;
    public static final int power_cat = 0x7f06000a;
    public static final int ring1 = 0x7f06000b;
    public static final int ring2 = 0x7f06000c;
    public static final int rubberduck = 0x7f06000d;
    public static final int silencingshot = 0x7f06000e;
    public static final int super_duck = 0x7f06000f;
    public static final int tail_waggers = 0x7f060010;
    public static final int tune_delete = 0x7f060011;
    public static final int tune_enter = 0x7f060012;
    public static final int tune_other = 0x7f060013;
    public static final int tune_space = 0x7f060014;
    /**
     * typewriter is entry 0x15, 21, the last of the 22 raw IDs, which run in name order from 0 for
     * black_kitten.
     */
    public static final int typewriter = 0x7f060015;
}
