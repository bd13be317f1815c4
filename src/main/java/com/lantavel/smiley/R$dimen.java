/*
 * Holds int identifiers for the app's dimension resources, one static final constant per resource
 * name, with no state and no logic of its own. Code passes one of these ids to
 * android.content.res.Resources getters such as getDimension, getDimensionPixelSize or
 * getDimensionPixelOffset, which look up the value for the current configuration and convert it to
 * pixels. Every value shares the high half 0x7f08 and differs only in its low half, so two fields
 * never collide while their low halves differ. Because each initialiser is a constant expression,
 * Java inlines the number into every class that reads it, so a changed value only reaches classes
 * compiled against the new one.
 */
package com.lantavel.smiley;

/**
 * Final, with no declared constructor, so Java supplies a public no-argument one; an instance
 * would hold nothing, since every member is static and is reached through the class name.
 */
public final class R$dimen {
    /**
     * Fields are declared in ASCII name order, where upper-case letters sort before lower-case
     * ones, which is why these two upper-case names come first; the id values do not follow that
     * order, and a lookup depends only on the value, never on the field's position.
     */
    public static final int DEFAULT_ONE_HAND_KEYBOARD_WIDTH = 0x7f080051;
    /**
     * This and DEFAULT_ONE_HAND_KEYBOARD_WIDTH are two ids, not two widths: comparing the
     * constants compares 0x7f080052 with 0x7f080051, so any minimum-versus-default check has to
     * compare the resolved pixel values instead.
     */
    public static final int ONE_HAND_KEYBOARD_MIN_WIDTH = 0x7f080052;
    /**
     * Ids are not sequential in declaration order: this one is 0x7f080043 while the next is
     * 0x7f080019, so a neighbour's id can never be inferred by adding one.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f080043;
    public static final int abc_action_bar_default_height_material = 0x7f080019;
    public static final int abc_action_bar_default_padding_end_material = 0x7f080044;
    public static final int abc_action_bar_default_padding_start_material = 0x7f080045;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080053;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f080054;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f080055;
    public static final int abc_action_bar_progress_bar_size = 0x7f08001a;
    public static final int abc_action_bar_stacked_max_height = 0x7f080056;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f080057;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080058;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080059;
    public static final int abc_action_button_min_height_material = 0x7f08005a;
    public static final int abc_action_button_min_width_material = 0x7f08005b;
    public static final int abc_action_button_min_width_overflow_material = 0x7f08005c;
    public static final int abc_alert_dialog_button_bar_height = 0x7f080013;
    public static final int abc_button_inset_horizontal_material = 0x7f08005d;
    public static final int abc_button_inset_vertical_material = 0x7f08005e;
    public static final int abc_button_padding_horizontal_material = 0x7f08005f;
    public static final int abc_button_padding_vertical_material = 0x7f080060;
    public static final int abc_config_prefDialogWidth = 0x7f08002f;
    public static final int abc_control_corner_material = 0x7f080061;
    public static final int abc_control_inset_material = 0x7f080062;
    public static final int abc_control_padding_material = 0x7f080063;
    public static final int abc_dialog_fixed_height_major = 0x7f080030;
    public static final int abc_dialog_fixed_height_minor = 0x7f080031;
    public static final int abc_dialog_fixed_width_major = 0x7f080032;
    public static final int abc_dialog_fixed_width_minor = 0x7f080033;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f080064;
    public static final int abc_dialog_min_width_major = 0x7f080034;
    public static final int abc_dialog_min_width_minor = 0x7f080035;
    public static final int abc_dialog_padding_material = 0x7f080065;
    public static final int abc_dialog_padding_top_material = 0x7f080066;
    /**
     * This id (0x7f080067) and disabled_alpha_material_dark further down (0x7f0800b6) are separate
     * entries despite the shared name tail; reading one never returns the other's value, so an
     * edit must target the exact name.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f080067;
    public static final int abc_disabled_alpha_material_light = 0x7f080068;
    public static final int abc_dropdownitem_icon_width = 0x7f080069;
    public static final int abc_dropdownitem_text_padding_left = 0x7f08006a;
    public static final int abc_dropdownitem_text_padding_right = 0x7f08006b;
    public static final int abc_edit_text_inset_bottom_material = 0x7f08006c;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f08006d;
    public static final int abc_edit_text_inset_top_material = 0x7f08006e;
    public static final int abc_floating_window_z = 0x7f08006f;
    public static final int abc_list_item_padding_horizontal_material = 0x7f080070;
    public static final int abc_panel_menu_list_width = 0x7f080071;
    public static final int abc_search_view_preferred_width = 0x7f080072;
    public static final int abc_search_view_text_min_width = 0x7f080036;
    public static final int abc_seekbar_track_background_height_material = 0x7f080073;
    public static final int abc_seekbar_track_progress_height_material = 0x7f080074;
    public static final int abc_select_dialog_padding_start_material = 0x7f080075;
    public static final int abc_switch_padding = 0x7f08004d;
    /**
     * If a text size is declared in sp, getDimension multiplies it by both display density and the
     * user's font scale: 14sp at density 2 and font scale 1.15 gives 32.2 px, and
     * getDimensionPixelSize rounds that to 32.
     */
    public static final int abc_text_size_body_1_material = 0x7f080076;
    public static final int abc_text_size_body_2_material = 0x7f080077;
    public static final int abc_text_size_button_material = 0x7f080078;
    public static final int abc_text_size_caption_material = 0x7f080079;
    public static final int abc_text_size_display_1_material = 0x7f08007a;
    public static final int abc_text_size_display_2_material = 0x7f08007b;
    public static final int abc_text_size_display_3_material = 0x7f08007c;
    public static final int abc_text_size_display_4_material = 0x7f08007d;
    public static final int abc_text_size_headline_material = 0x7f08007e;
    public static final int abc_text_size_large_material = 0x7f08007f;
    public static final int abc_text_size_medium_material = 0x7f080080;
    public static final int abc_text_size_menu_material = 0x7f080081;
    public static final int abc_text_size_small_material = 0x7f080082;
    public static final int abc_text_size_subhead_material = 0x7f080083;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f08001b;
    public static final int abc_text_size_title_material = 0x7f080084;
    public static final int abc_text_size_title_material_toolbar = 0x7f08001c;
    public static final int accessibility_edge_slop = 0x7f080085;
    public static final int activity_horizontal_margin = 0x7f08004f;
    public static final int activity_vertical_margin = 0x7f080086;
    public static final int bar_length = 0x7f080087;
    public static final int bar_pointer_halo_radius = 0x7f080088;
    public static final int bar_pointer_radius = 0x7f080089;
    public static final int bar_thickness = 0x7f08008a;
    public static final int bg_popup_padding = 0x7f08008b;
    public static final int candidate_margin_left_right = 0x7f08008c;
    public static final int composing_height = 0x7f08008d;
    /**
     * As dimension ids, these distances resolve to pixels for the current display, so a value
     * declared as 8dp becomes 16 px at density 2 and 24 px at density 3, keeping the same physical
     * span on every screen.
     */
    public static final int config_key_hysteresis_distance = 0x7f080039;
    public static final int config_key_hysteresis_distance_for_sliding_modifier = 0x7f08008e;
    public static final int config_sliding_key_input_preview_width = 0x7f08008f;
    public static final int config_touch_noise_threshold_distance = 0x7f080090;
    public static final int cool_font_popup_height = 0x7f080091;
    public static final int corner_swipe = 0x7f080092;
    /**
     * The custom_keyboard_ ids sit in the low range 0x7f080014 to 0x7f080016 while the name just
     * above, cool_font_popup_height, is 0x7f080091, another case where id order and name order are
     * unrelated.
     */
    public static final int custom_keyboard_key_height = 0x7f080014;
    public static final int custom_keyboard_key_tag_size = 0x7f080015;
    public static final int custom_keyboard_key_text_size = 0x7f080016;
    /**
     * The default_ indicator entries happen to take consecutive ids, 0x7f080093 through
     * 0x7f08009f, in the same order as their names.
     */
    public static final int default_circle_indicator_radius = 0x7f080093;
    public static final int default_circle_indicator_stroke_width = 0x7f080094;
    public static final int default_line_indicator_gap_width = 0x7f080095;
    public static final int default_line_indicator_line_width = 0x7f080096;
    public static final int default_line_indicator_stroke_width = 0x7f080097;
    public static final int default_title_indicator_clip_padding = 0x7f080098;
    public static final int default_title_indicator_footer_indicator_height = 0x7f080099;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f08009a;
    public static final int default_title_indicator_footer_line_height = 0x7f08009b;
    public static final int default_title_indicator_footer_padding = 0x7f08009c;
    public static final int default_title_indicator_text_size = 0x7f08009d;
    public static final int default_title_indicator_title_padding = 0x7f08009e;
    public static final int default_title_indicator_top_padding = 0x7f08009f;
    /**
     * getDimension returns a float in pixels; callers that need whole pixels choose
     * getDimensionPixelSize, which rounds, or getDimensionPixelOffset, which truncates toward
     * zero, and the two can differ by one pixel for the same id.
     */
    public static final int design_appbar_elevation = 0x7f0800a0;
    public static final int design_fab_border_width = 0x7f0800a1;
    public static final int design_fab_content_size = 0x7f0800a2;
    public static final int design_fab_elevation = 0x7f0800a3;
    public static final int design_fab_size_mini = 0x7f0800a4;
    public static final int design_fab_size_normal = 0x7f0800a5;
    public static final int design_fab_translation_z_pressed = 0x7f0800a6;
    public static final int design_navigation_elevation = 0x7f0800a7;
    public static final int design_navigation_icon_padding = 0x7f0800a8;
    public static final int design_navigation_icon_size = 0x7f0800a9;
    public static final int design_navigation_max_width = 0x7f0800aa;
    public static final int design_navigation_padding_bottom = 0x7f0800ab;
    public static final int design_navigation_padding_top_default = 0x7f08004e;
    public static final int design_navigation_separator_vertical_padding = 0x7f0800ac;
    public static final int design_snackbar_action_inline_max_width = 0x7f080046;
    public static final int design_snackbar_background_corner_radius = 0x7f080047;
    public static final int design_snackbar_elevation = 0x7f0800ad;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f080048;
    public static final int design_snackbar_max_width = 0x7f080049;
    public static final int design_snackbar_min_width = 0x7f08004a;
    public static final int design_snackbar_padding_horizontal = 0x7f0800ae;
    public static final int design_snackbar_padding_vertical = 0x7f0800af;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f08004b;
    public static final int design_snackbar_text_size = 0x7f0800b0;
    public static final int design_tab_max_width = 0x7f0800b1;
    public static final int design_tab_scrollable_min_width = 0x7f08004c;
    public static final int design_tab_text_size = 0x7f0800b2;
    public static final int design_tab_text_size_2line = 0x7f0800b3;
    public static final int detail_content_text_size = 0x7f0800b4;
    public static final int detail_tag_text_size = 0x7f0800b5;
    public static final int disabled_alpha_material_dark = 0x7f0800b6;
    public static final int disabled_alpha_material_light = 0x7f0800b7;
    public static final int drag_popup_height = 0x7f0800b8;
    public static final int draw_container_icon_padding = 0x7f0800b9;
    public static final int editor_description_ok_size = 0x7f0800ba;
    public static final int editor_description_text_size = 0x7f080017;
    public static final int editor_description_title_size = 0x7f0800bb;
    public static final int emoji_category_page_id_height = 0x7f0800bc;
    public static final int emoji_puzzle_horizon_gap = 0x7f0800bd;
    public static final int emoji_puzzle_item_horizon_gap = 0x7f0800be;
    public static final int emoji_puzzle_item_vergap = 0x7f0800bf;
    public static final int emoji_puzzle_preview_left_gap = 0x7f08001d;
    public static final int emojiart_item_max_textsize = 0x7f0800c0;
    public static final int font_blow_enable = 0x7f0800c1;
    public static final int foot_line_width = 0x7f0800c2;
    public static final int gesture_floating_preview_horizontal_padding = 0x7f08001e;
    public static final int gesture_floating_preview_round_radius = 0x7f08003a;
    public static final int gesture_floating_preview_text_offset = 0x7f08001f;
    public static final int gesture_floating_preview_text_size = 0x7f080020;
    public static final int gesture_floating_preview_vertical_padding = 0x7f080021;
    public static final int gesture_trail_end_width = 0x7f0800c3;
    public static final int gesture_trail_max_interpolation_distance_threshold = 0x7f0800c4;
    public static final int gesture_trail_min_sampling_distance = 0x7f0800c5;
    public static final int gesture_trail_start_width = 0x7f0800c6;
    public static final int gesture_trail_width = 0x7f08003b;
    public static final int grid_item_height = 0x7f080018;
    public static final int head_icon_size = 0x7f0800c7;
    /**
     * Although these names mention alpha, they are dimension ids; Resources checks the stored
     * value type when resolving an id, so a getter that does not match that type throws
     * NotFoundException rather than converting.
     */
    public static final int highlight_alpha_material_colored = 0x7f0800c8;
    public static final int highlight_alpha_material_dark = 0x7f0800c9;
    public static final int highlight_alpha_material_light = 0x7f0800ca;
    public static final int item_height = 0x7f0800cb;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0800cc;
    public static final int key_hint_letter_padding = 0x7f08003c;
    public static final int key_hint_letter_vertical_padding = 0x7f0800cd;
    public static final int key_hint_letter_vertical_padding_red_alert = 0x7f0800ce;
    public static final int key_label_horizontal_padding = 0x7f080022;
    public static final int key_popup_hint_letter_padding = 0x7f0800cf;
    public static final int key_preview_height = 0x7f08003d;
    /**
     * The _default, _gb and _ics suffixes name three separate entries with three ids; nothing in
     * this class selects among them, so the reading code has to pick the one id that fits its
     * case.
     */
    public static final int key_preview_offset_default = 0x7f080023;
    public static final int key_preview_offset_gb = 0x7f080024;
    public static final int key_preview_offset_ics = 0x7f080025;
    public static final int key_uppercase_letter_padding = 0x7f080037;
    /**
     * keyboardHeight and keyboardHeightDiff sort before keyboard_vertical_correction because 'H'
     * (0x48) precedes '_' (0x5f) in ASCII. Both are ids, so subtracting the fields themselves
     * gives a meaningless int; resolve each through Resources first and then do the arithmetic in
     * pixels.
     */
    public static final int keyboardHeight = 0x7f080026;
    public static final int keyboardHeightDiff = 0x7f0800d0;
    public static final int keyboard_vertical_correction = 0x7f0800d1;
    public static final int language_on_spacebar_horizontal_margin = 0x7f0800d2;
    public static final int left_bottom_menu_text_size = 0x7f0800d3;
    public static final int left_top_menu_text_size = 0x7f0800d4;
    public static final int list_group_item_height = 0x7f0800d5;
    public static final int list_group_item_with_add_remove_buttons_height = 0x7f0800d6;
    public static final int list_item2_height = 0x7f0800d7;
    public static final int list_item_height = 0x7f0800d8;
    public static final int list_item_margin = 0x7f0800d9;
    public static final int list_item_translation_z = 0x7f0800da;
    public static final int list_itemwithicon_height = 0x7f0800db;
    public static final int list_itemwithicon_icon_padding = 0x7f0800dc;
    public static final int list_itemwithicon_text_padding_left = 0x7f0800dd;
    public static final int list_itemwithicon_text_padding_top = 0x7f0800de;
    public static final int list_padding = 0x7f0800df;
    public static final int list_padding_top = 0x7f0800e0;
    public static final int menu_height = 0x7f0800e1;
    public static final int menu_padding_left = 0x7f0800e2;
    public static final int more_keys_keyboard_key_horizontal_padding = 0x7f08003e;
    public static final int more_keys_keyboard_slide_allowance = 0x7f080027;
    /**
     * Same _default, _gb and _ics pattern as key_preview_offset, with its own three distinct ids.
     */
    public static final int more_keys_keyboard_vertical_correction_default = 0x7f080028;
    public static final int more_keys_keyboard_vertical_correction_gb = 0x7f080029;
    public static final int more_keys_keyboard_vertical_correction_ics = 0x7f08002a;
    public static final int more_option_indicator_padding = 0x7f0800e3;
    public static final int more_option_item_height = 0x7f080050;
    public static final int more_option_item_picture_height = 0x7f0800e4;
    public static final int more_option_item_picture_padding_top = 0x7f0800e5;
    public static final int more_option_item_text_height = 0x7f0800e6;
    public static final int more_option_item_text_padding_top = 0x7f0800e7;
    public static final int more_option_padding = 0x7f0800e8;
    public static final int more_option_popup_width_deviation = 0x7f0800e9;
    public static final int more_suggestions_bottom_gap = 0x7f0800ea;
    public static final int more_suggestions_hint_text_size = 0x7f08003f;
    public static final int more_suggestions_key_horizontal_padding = 0x7f0800eb;
    public static final int more_suggestions_modal_tolerance = 0x7f0800ec;
    public static final int more_suggestions_row_height = 0x7f08002b;
    public static final int more_suggestions_slide_allowance = 0x7f0800ed;
    public static final int new_theme_prev_radis = 0x7f0800ee;
    public static final int new_theme_prev_size = 0x7f0800ef;
    public static final int notification_large_icon_height = 0x7f0800f0;
    public static final int notification_large_icon_width = 0x7f0800f1;
    public static final int notification_subtext_size = 0x7f0800f2;
    public static final int notify_icon_content_size = 0x7f0800f3;
    public static final int notify_tip_size = 0x7f0800f4;
    public static final int notify_title_size = 0x7f0800f5;
    public static final int one_hand_bar = 0x7f0800f6;
    public static final int one_hand_bar_btn = 0x7f0800f7;
    public static final int popup_key_height = 0x7f08002c;
    /**
     * An offset may be negative: getDimensionPixelOffset truncates toward zero (-2.7 px gives -2),
     * while getDimensionPixelSize rounds away from zero and turns any nonzero value into at least
     * one pixel (-2.7 gives -3, 0.3 gives 1).
     */
    public static final int popwindow_yoffest = 0x7f0800f8;
    public static final int preview_key_padding_bottom = 0x7f0800f9;
    public static final int preview_key_padding_horiztal = 0x7f0800fa;
    public static final int preview_key_padding_top = 0x7f0800fb;
    public static final int preview_theme_apk_width_compensation = 0x7f0800fc;
    public static final int quick_theme_border_margin = 0x7f0800fd;
    public static final int quick_theme_bottom_height = 0x7f0800fe;
    public static final int quick_theme_pager_margin = 0x7f0800ff;
    public static final int quick_theme_top_height = 0x7f080100;
    public static final int quick_theme_viewpager_margin = 0x7f080101;
    public static final int rotate_btn_container_bottomffset = 0x7f080102;
    public static final int rotate_btn_container_leftoffset = 0x7f080103;
    public static final int rotate_path_icon_size = 0x7f080104;
    public static final int rotate_path_length = 0x7f080105;
    /**
     * The setup_ block holds the lowest ids, starting at 0x7f080000; the whole int is still
     * nonzero, so an int left at 0 can always be told apart from any id in this class.
     */
    public static final int setup_horizontal_padding = 0x7f080000;
    public static final int setup_step_action_height = 0x7f080001;
    public static final int setup_step_action_text_size = 0x7f080002;
    public static final int setup_step_bullet_text_size = 0x7f080003;
    public static final int setup_step_horizontal_line_height = 0x7f080004;
    public static final int setup_step_horizontal_padding = 0x7f080005;
    public static final int setup_step_horizontal_padding_half = 0x7f080006;
    public static final int setup_step_indicator_height = 0x7f080007;
    public static final int setup_step_instruction_text_size = 0x7f080008;
    public static final int setup_step_title_text_size = 0x7f080009;
    public static final int setup_step_triangle_indicator_height = 0x7f08000a;
    public static final int setup_step_vertical_padding = 0x7f08000b;
    /**
     * setup_steps_Logo_image_size precedes setup_steps_above_title_size because 'L' sorts before
     * 'a', and the same rule places the setup_welcome_Logo_ names ahead of
     * setup_welcome_description_size.
     */
    public static final int setup_steps_Logo_image_size = 0x7f080106;
    public static final int setup_steps_above_title_size = 0x7f080107;
    public static final int setup_steps_action_text_margin_top = 0x7f080108;
    public static final int setup_steps_below_title_size = 0x7f080109;
    public static final int setup_steps_colorful_line_width = 0x7f08010a;
    public static final int setup_steps_content_circle_radius = 0x7f08010b;
    public static final int setup_steps_description_padding_to_top = 0x7f08010c;
    public static final int setup_steps_title_line_margin = 0x7f08010d;
    public static final int setup_title_end_margin = 0x7f08000c;
    public static final int setup_title_text_size = 0x7f08000d;
    public static final int setup_vertical_padding = 0x7f08000e;
    public static final int setup_welcome_Logo_button_high = 0x7f08010e;
    public static final int setup_welcome_Logo_button_textSize = 0x7f08010f;
    public static final int setup_welcome_Logo_button_width = 0x7f080110;
    public static final int setup_welcome_Logo_padding_to_button = 0x7f080111;
    public static final int setup_welcome_Logo_text1_size = 0x7f080112;
    public static final int setup_welcome_Logo_text2_size = 0x7f080113;
    public static final int setup_welcome_description_size = 0x7f080114;
    public static final int setup_welcome_description_text_size = 0x7f08000f;
    public static final int setup_welcome_description_top_margin = 0x7f080010;
    public static final int setup_welcome_logo_button_padding = 0x7f080115;
    public static final int setup_welcome_logo_button_rectangle_radius = 0x7f080116;
    public static final int setup_welcome_logo_end_padding_high_in_screen = 0x7f080117;
    public static final int setup_welcome_video_bottom_padding = 0x7f080011;
    public static final int setup_welcome_video_padding_toTop = 0x7f080118;
    public static final int setup_welcome_video_top_padding = 0x7f080012;
    public static final int shadow_width = 0x7f080119;
    public static final int slidingmenu_offset = 0x7f08011a;
    public static final int suggestion_min_width = 0x7f080040;
    public static final int suggestion_padding = 0x7f080041;
    public static final int suggestion_text_size = 0x7f080042;
    /**
     * A height below one pixel still draws when read with getDimensionPixelSize, which returns 1
     * for 0.4 px, but disappears with getDimensionPixelOffset, which returns 0 for the same value.
     */
    public static final int suggestions_strip_divider_height = 0x7f08002d;
    public static final int suggestions_strip_height = 0x7f08002e;
    public static final int suggestions_strip_padding = 0x7f080038;
    public static final int tab_height = 0x7f08011b;
    /**
     * These text_size_ entries are distinct from the abc_text_size_ ones above even where the
     * names line up, for example text_size_body1 at 0x7f08011c against
     * abc_text_size_body_1_material at 0x7f080076.
     */
    public static final int text_size_body1 = 0x7f08011c;
    public static final int text_size_body2 = 0x7f08011d;
    public static final int text_size_button = 0x7f08011e;
    public static final int text_size_caption = 0x7f08011f;
    public static final int text_size_menu = 0x7f080120;
    public static final int text_size_subhead = 0x7f080121;
    public static final int text_size_title = 0x7f080122;
    public static final int theme_setting_list_item_height = 0x7f080123;
    /**
     * Last field and also the highest id; the low halves across all 293 fields here run from
     * 0x0000 up to this 0x0124.
     */
    public static final int toolbar_elevation = 0x7f080124;
}
