/*
 * Maps each integer resource name to its Android resource ID. The ID is an int handle, not the
 * integer value itself: callers pass a field to Resources.getInteger to read the value, and that
 * value can differ by device configuration. Each ID packs the package byte 0x7f, the type byte
 * 0x09 that every field here shares, and a 16-bit entry number. All fields are compile-time
 * constants, so classes that use them copy the number in when they are compiled and keep it until
 * they are rebuilt. The class holds no state and no methods.
 */
package com.lantavel.smiley;

/**
 * Declared final and made only of static constants, so it is never instantiated, and any lookup
 * works through the field IDs alone.
 */
public final class R$integer {
    /**
     * 0x7f09000b splits into package 0x7f, type 0x09 and entry 0x000b, which is 11. From here down
     * the entries mostly rise with the names, starting at 11.
     */
    public static final int abc_config_activityDefaultDur = 0x7f09000b;
    public static final int abc_config_activityShortDur = 0x7f09000c;
    /**
     * Entry 7 breaks the name order. Entries 0 through 10 belong to scattered names such as
     * setup_body_weight_in_screen (0) and design_snackbar_text_max_lines (10), so a field's place
     * in this list says nothing sure about its entry number.
     */
    public static final int abc_max_action_buttons = 0x7f090007;
    public static final int cancel_button_image_alpha = 0x7f09000d;
    public static final int color_apple_default = 0x7f09000e;
    public static final int color_background_default = 0x7f09000f;
    /**
     * color_bgopacity_default, _max and _min are three separate resources with consecutive entries
     * 0x10, 0x11 and 0x12. Nothing here ties them together, so any bound check must read all three
     * values.
     */
    public static final int color_bgopacity_default = 0x7f090010;
    public static final int color_bgopacity_max = 0x7f090011;
    public static final int color_bgopacity_min = 0x7f090012;
    public static final int color_snake_default = 0x7f090013;
    public static final int color_walls_default = 0x7f090014;
    /**
     * Each config_ field is only a handle: the number read through it comes from the resource
     * file, so changing that number needs no change in this class.
     */
    public static final int config_default_keyboard_theme_index = 0x7f090015;
    public static final int config_default_longpress_key_timeout = 0x7f090016;
    public static final int config_delay_before_fadeout_language_on_spacebar = 0x7f090008;
    public static final int config_delay_update_old_suggestions = 0x7f090017;
    public static final int config_delay_update_shift_state = 0x7f090018;
    public static final int config_delay_update_suggestions = 0x7f090019;
    public static final int config_double_space_period_timeout = 0x7f09001a;
    public static final int config_gesture_dynamic_threshold_decay_duration = 0x7f09001b;
    public static final int config_gesture_dynamic_time_threshold_from = 0x7f09001c;
    public static final int config_gesture_dynamic_time_threshold_to = 0x7f09001d;
    public static final int config_gesture_floating_preview_text_linger_timeout = 0x7f09001e;
    public static final int config_gesture_recognition_minimum_time = 0x7f09001f;
    public static final int config_gesture_recognition_update_time = 0x7f090020;
    public static final int config_gesture_static_time_threshold_after_fast_typing = 0x7f090021;
    public static final int config_gesture_trail_fadeout_duration = 0x7f090022;
    public static final int config_gesture_trail_fadeout_start_delay = 0x7f090023;
    public static final int config_gesture_trail_update_interval = 0x7f090024;
    public static final int config_ignore_alt_code_key_timeout = 0x7f090025;
    public static final int config_key_preview_linger_timeout = 0x7f090026;
    public static final int config_key_repeat_interval = 0x7f090027;
    public static final int config_key_repeat_start_timeout = 0x7f090028;
    public static final int config_keyboard_grid_height = 0x7f090029;
    public static final int config_keyboard_grid_width = 0x7f09002a;
    public static final int config_language_on_spacebar_final_alpha = 0x7f09002b;
    public static final int config_longpress_shift_lock_timeout = 0x7f09002c;
    public static final int config_longpress_timeout_step = 0x7f09002d;
    public static final int config_max_longpress_timeout = 0x7f09002e;
    public static final int config_max_more_keys_column = 0x7f090009;
    public static final int config_max_vibration_duration = 0x7f09002f;
    public static final int config_mediumAnimTime = 0x7f090030;
    public static final int config_min_longpress_timeout = 0x7f090031;
    public static final int config_more_keys_keyboard_fadein_anim_time = 0x7f090032;
    public static final int config_more_keys_keyboard_fadeout_anim_time = 0x7f090033;
    public static final int config_sliding_key_input_preview_body_ratio = 0x7f090034;
    public static final int config_sliding_key_input_preview_shadow_ratio = 0x7f090035;
    public static final int config_suppress_key_preview_after_batch_input_duration = 0x7f090036;
    public static final int config_touch_noise_threshold_time = 0x7f090037;
    public static final int default_circle_indicator_orientation = 0x7f090038;
    public static final int default_title_indicator_footer_indicator_style = 0x7f090039;
    public static final int default_title_indicator_line_position = 0x7f09003a;
    public static final int default_underline_indicator_fade_delay = 0x7f09003b;
    public static final int default_underline_indicator_fade_length = 0x7f09003c;
    public static final int design_snackbar_text_max_lines = 0x7f09000a;
    /**
     * The display_ fields come in default, max and min triples whose entries run max before min,
     * for example 0x3d, 0x3e and 0x3f for colspacing. Code that works with a range must fetch the
     * min and max IDs separately.
     */
    public static final int display_colspacing_default = 0x7f09003d;
    public static final int display_colspacing_max = 0x7f09003e;
    public static final int display_colspacing_min = 0x7f09003f;
    /**
     * Unlike the neighbouring triples, display_fps_default has no _max or _min field in this
     * class.
     */
    public static final int display_fps_default = 0x7f090040;
    public static final int display_iconcols_default = 0x7f090041;
    public static final int display_iconcols_max = 0x7f090042;
    public static final int display_iconcols_min = 0x7f090043;
    public static final int display_iconrows_default = 0x7f090044;
    public static final int display_iconrows_max = 0x7f090045;
    public static final int display_iconrows_min = 0x7f090046;
    public static final int display_padding_bottom_default = 0x7f090047;
    public static final int display_padding_bottom_max = 0x7f090048;
    public static final int display_padding_bottom_min = 0x7f090049;
    public static final int display_padding_left_default = 0x7f09004a;
    public static final int display_padding_left_max = 0x7f09004b;
    public static final int display_padding_left_min = 0x7f09004c;
    public static final int display_padding_right_default = 0x7f09004d;
    public static final int display_padding_right_max = 0x7f09004e;
    public static final int display_padding_right_min = 0x7f09004f;
    public static final int display_padding_top_default = 0x7f090050;
    public static final int display_padding_top_max = 0x7f090051;
    public static final int display_padding_top_min = 0x7f090052;
    public static final int display_rowspacing_default = 0x7f090053;
    public static final int display_rowspacing_max = 0x7f090054;
    public static final int display_rowspacing_min = 0x7f090055;
    public static final int emoji_keyboard_max_key_count = 0x7f090005;
    public static final int emoticon_keyboard_max_key_count = 0x7f090056;
    public static final int gesture_trail_body_ratio = 0x7f090057;
    public static final int gesture_trail_max_interpolation_angular_threshold = 0x7f090058;
    public static final int gesture_trail_max_interpolation_segments = 0x7f090059;
    public static final int gesture_trail_shadow_ratio = 0x7f09005a;
    public static final int log_screen_metrics = 0x7f090004;
    public static final int max_more_suggestions_row = 0x7f090006;
    public static final int sentence_separator = 0x7f09005b;
    /**
     * The four setup_ fields hold the lowest entries, 0 through 3, even though their names sort
     * near the end.
     */
    public static final int setup_body_weight_in_screen = 0x7f090000;
    public static final int setup_title_weight_in_screen = 0x7f090001;
    public static final int setup_welcome_video_end_padding_weight_in_screen = 0x7f090002;
    public static final int setup_welcome_video_weight_in_screen = 0x7f090003;
    public static final int status_bar_notification_info_maxnum = 0x7f09005c;
    public static final int suggestions_count_in_strip = 0x7f09005d;
    /**
     * 0x7f09005e carries entry 94, the highest in this class. With entries 0 through 94 each used
     * once, there is one entry for each of the 95 fields.
     */
    public static final int user_dictionary_max_word_length = 0x7f09005e;
}
