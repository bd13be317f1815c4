/*
 * Holds int identifiers for fraction resources, each read with Resources.getFraction(id, base,
 * pbase), which scales a value declared with % by base and one declared with %p by pbase; for
 * instance 12.5%p with pbase 800 returns 100.0. Like the dimension ids, these are constant
 * expressions that get inlined into reading classes, and all 45 share the high half 0x7f0d.
 */
package com.lantavel.smiley;

public final class R$fraction {
    public static final int center_suggestion_percentile = 0x7f0d0020;
    public static final int config_gesture_detect_fast_move_speed_threshold = 0x7f0d0021;
    public static final int config_gesture_dynamic_distance_threshold_from = 0x7f0d0022;
    public static final int config_gesture_dynamic_distance_threshold_to = 0x7f0d0023;
    public static final int config_gesture_recognition_speed_threshold = 0x7f0d0024;
    public static final int config_gesture_sampling_minimum_distance = 0x7f0d0025;
    public static final int emoji_keyboard_key_letter_size = 0x7f0d0000;
    public static final int emoji_keyboard_key_width = 0x7f0d0001;
    public static final int emoji_keyboard_row_height = 0x7f0d0002;
    public static final int emoticon_keyboard_key_label_size = 0x7f0d0026;
    public static final int emoticon_keyboard_key_letter_size = 0x7f0d0027;
    public static final int emoticon_keyboard_key_width = 0x7f0d0028;
    public static final int emoticon_keyboard_row_height = 0x7f0d0029;
    public static final int key_bottom_gap_5row = 0x7f0d0003;
    public static final int key_bottom_gap_default = 0x7f0d0004;
    public static final int key_bottom_gap_gb = 0x7f0d0005;
    public static final int key_bottom_gap_ics = 0x7f0d0006;
    public static final int key_bottom_gap_separate = 0x7f0d0007;
    public static final int key_hint_label_ratio = 0x7f0d0008;
    public static final int key_hint_letter_ratio = 0x7f0d0009;
    public static final int key_horizontal_gap_default = 0x7f0d000a;
    public static final int key_horizontal_gap_gb = 0x7f0d000b;
    public static final int key_horizontal_gap_ics = 0x7f0d000c;
    public static final int key_horizontal_gap_separate = 0x7f0d000d;
    public static final int key_label_ratio = 0x7f0d000e;
    public static final int key_large_label_ratio = 0x7f0d001e;
    public static final int key_large_letter_ratio = 0x7f0d000f;
    public static final int key_letter_ratio = 0x7f0d0010;
    public static final int key_letter_ratio_5row = 0x7f0d0011;
    public static final int key_preview_text_ratio = 0x7f0d0012;
    public static final int key_uppercase_letter_ratio = 0x7f0d0013;
    public static final int key_uppercase_letter_ratio_5row = 0x7f0d0014;
    public static final int keyboard_bottom_padding_default = 0x7f0d0015;
    public static final int keyboard_bottom_padding_gb = 0x7f0d0016;
    public static final int keyboard_bottom_padding_ics = 0x7f0d0017;
    public static final int keyboard_left_padding = 0x7f0d002a;
    public static final int keyboard_right_padding = 0x7f0d002b;
    public static final int keyboard_top_padding_default = 0x7f0d0018;
    public static final int keyboard_top_padding_gb = 0x7f0d0019;
    public static final int keyboard_top_padding_ics = 0x7f0d001a;
    /**
     * maxKeyboardHeight (0x7f0d001f) and minKeyboardHeight (0x7f0d001b) are independent entries,
     * and nothing here keeps the minimum below the maximum; that ordering rests on the resource
     * values alone.
     */
    public static final int maxKeyboardHeight = 0x7f0d001f;
    public static final int minKeyboardHeight = 0x7f0d001b;
    public static final int min_more_suggestions_width = 0x7f0d001c;
    public static final int more_suggestions_info_ratio = 0x7f0d002c;
    /**
     * getFraction returns a float, so a ratio declared as 40% and read with base 1 gives 0.4,
     * which the caller can then multiply by a key height itself.
     */
    public static final int spacebar_text_ratio = 0x7f0d001d;
}
