/*
 * Maps each layout resource name to the Android resource ID that LayoutInflater.inflate or
 * Activity.setContentView takes to build a view tree. Every ID uses package byte 0x7f and type
 * byte 0x03, with the low 16 bits as the entry number. Read from top to bottom, the entries climb
 * by one per field, from 0x0000 for abc_action_bar_title_item to 0x00d7 for window_translation, so
 * 216 fields fill entries 0 through 215 with no gaps. The fields are compile-time constants copied
 * into callers when those are compiled, and the class has no state or methods.
 */
package com.lantavel.smiley;

/**
 * Final and made only of static constants, so it is never instantiated; an ID is used as a plain
 * int wherever a layout is requested.
 */
public final class R$layout {
    /**
     * 0x7f030000 is package 0x7f, type 0x03 and entry 0. Because entries follow list order here,
     * the field at position n counting from zero has entry n. For example, abc_search_view sits at
     * position 23, and its ID ends in 0x0017, which is 23.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    /**
     * The abc_ block fills entries 0x00 to 0x18. Each is its own layout, and nothing in this class
     * groups them beyond the shared prefix.
     */
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int abc_popup_menu_item_layout = 0x7f030011;
    public static final int abc_screen_content_include = 0x7f030012;
    public static final int abc_screen_simple = 0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
    public static final int abc_screen_toolbar = 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_search_view = 0x7f030017;
    public static final int abc_select_dialog_material = 0x7f030018;
    /**
     * about_setting_fragment takes entry 0x19, 25, right after the last abc_ entry 0x18, in step
     * with the names' sort order.
     */
    public static final int about_setting_fragment = 0x7f030019;
    public static final int actionbar_category_detail = 0x7f03001a;
    public static final int activity_cropimage = 0x7f03001b;
    public static final int activity_online_sticker_details = 0x7f03001c;
    public static final int activity_online_theme_item_details = 0x7f03001d;
    public static final int activity_select_subtype = 0x7f03001e;
    public static final int activity_sticker_image_custom = 0x7f03001f;
    public static final int additional_subtype_dialog = 0x7f030020;
    public static final int apk_delete_alertdialog = 0x7f030021;
    /**
     * The spelling auto_corrent is the resource name itself, so callers must use it exactly as
     * written for the reference to compile.
     */
    public static final int auto_corrent_linear_layout = 0x7f030022;
    public static final int bootstrap_view = 0x7f030023;
    public static final int camera_view = 0x7f030024;
    public static final int candidate_item = 0x7f030025;
    public static final int color_picker = 0x7f030026;
    public static final int cool_font_grid_item = 0x7f030027;
    public static final int cool_font_layout = 0x7f030028;
    public static final int cool_font_pager_grid_layout = 0x7f030029;
    public static final int custom_grid_theme_item_layout = 0x7f03002a;
    public static final int custom_share_dialog_layout = 0x7f03002b;
    /**
     * custom_theme_activity2, custom_theme_new and the four custom_theme_tab_ fields are separate
     * layouts with entries 0x2c through 0x32. The trailing 2 is part of the name and selects no
     * variant.
     */
    public static final int custom_theme_activity2 = 0x7f03002c;
    public static final int custom_theme_choose_item = 0x7f03002d;
    public static final int custom_theme_new = 0x7f03002e;
    public static final int custom_theme_tab_bg = 0x7f03002f;
    public static final int custom_theme_tab_button = 0x7f030030;
    public static final int custom_theme_tab_font = 0x7f030031;
    public static final int custom_theme_tab_font_item = 0x7f030032;
    /**
     * The eleven design_ fields sit together at entries 0x33 to 0x3d. The shared prefix is only a
     * naming convention, and this class attaches no meaning to it.
     */
    public static final int design_layout_snackbar = 0x7f030033;
    public static final int design_layout_snackbar_include = 0x7f030034;
    public static final int design_layout_tab_icon = 0x7f030035;
    public static final int design_layout_tab_text = 0x7f030036;
    public static final int design_menu_item_action_area = 0x7f030037;
    public static final int design_navigation_item = 0x7f030038;
    public static final int design_navigation_item_header = 0x7f030039;
    public static final int design_navigation_item_separator = 0x7f03003a;
    public static final int design_navigation_item_subheader = 0x7f03003b;
    public static final int design_navigation_menu = 0x7f03003c;
    public static final int design_navigation_menu_item = 0x7f03003d;
    public static final int dialog_share_love = 0x7f03003e;
    public static final int dict_download_cover_view = 0x7f03003f;
    public static final int dict_setting_item = 0x7f030040;
    public static final int dictionary_line = 0x7f030041;
    public static final int dictionary_notify = 0x7f030042;
    public static final int down_wallpaper_dialog_layout = 0x7f030043;
    public static final int download_over_metered = 0x7f030044;
    /**
     * drag_item and drag_item2 are two distinct resources at entries 0x45 and 0x46; choosing
     * between them is left to the caller.
     */
    public static final int drag_item = 0x7f030045;
    public static final int drag_item2 = 0x7f030046;
    public static final int drag_scale_layout = 0x7f030047;
    public static final int editor_description_view = 0x7f030048;
    /**
     * The emoji_ layouts fill entries 0x49 to 0x5a, eighteen in all. The emoticon_ and emotion_
     * names follow at 0x5b to 0x5d, so prefix order and entry order agree.
     */
    public static final int emoji_art_grid = 0x7f030049;
    public static final int emoji_art_layout = 0x7f03004a;
    public static final int emoji_art_water_fall_item = 0x7f03004b;
    public static final int emoji_common_view = 0x7f03004c;
    public static final int emoji_container_view = 0x7f03004d;
    public static final int emoji_gif_category_item = 0x7f03004e;
    public static final int emoji_gif_grid = 0x7f03004f;
    public static final int emoji_gif_layout = 0x7f030050;
    public static final int emoji_meme_layout = 0x7f030051;
    public static final int emoji_palettes_layout = 0x7f030052;
    public static final int emoji_search_gif_layout = 0x7f030053;
    public static final int emoji_sticker_category_item = 0x7f030054;
    public static final int emoji_sticker_grid = 0x7f030055;
    public static final int emoji_sticker_item = 0x7f030056;
    public static final int emoji_sticker_layout = 0x7f030057;
    public static final int emoji_style_fonts_grid = 0x7f030058;
    public static final int emoji_style_item_layout = 0x7f030059;
    public static final int emoji_style_setting_layout = 0x7f03005a;
    public static final int emoticon_gridview = 0x7f03005b;
    public static final int emoticon_layout = 0x7f03005c;
    public static final int emotion_plugin_view = 0x7f03005d;
    public static final int feeligo_sticker_category_item = 0x7f03005e;
    /**
     * Ten fragment_ layouts take entries 0x5f through 0x68, one ID each.
     */
    public static final int fragment_dict_setting = 0x7f03005f;
    public static final int fragment_font_personal = 0x7f030060;
    public static final int fragment_keyboard_selected_setting = 0x7f030061;
    public static final int fragment_language_setting = 0x7f030062;
    public static final int fragment_recycler_list_view = 0x7f030063;
    public static final int fragment_settings_font = 0x7f030064;
    public static final int fragment_settings_personal = 0x7f030065;
    public static final int fragment_settings_plugin = 0x7f030066;
    public static final int fragment_sound_setting = 0x7f030067;
    public static final int fragment_theme_local = 0x7f030068;
    public static final int gif_sticker_search_bar_view = 0x7f030069;
    public static final int griditem_emoticon = 0x7f03006a;
    public static final int griditem_sound = 0x7f03006b;
    public static final int griditem_theme_personal = 0x7f03006c;
    public static final int group_list_item_custom_theme_local = 0x7f03006d;
    public static final int group_list_item_theme_local = 0x7f03006e;
    public static final int group_title_item_theme_local = 0x7f03006f;
    public static final int help_center_faq_layout = 0x7f030070;
    public static final int help_center_news_layout = 0x7f030071;
    public static final int help_center_tutorial_layout = 0x7f030072;
    public static final int help_feedback_tab = 0x7f030073;
    public static final int hint_add_to_dictionary = 0x7f030074;
    public static final int indicator_layout = 0x7f030075;
    /**
     * input_view is 0x7f030076. 0x76 is 118, and counting from abc_action_bar_title_item at zero,
     * input_view is at position 118.
     */
    public static final int input_view = 0x7f030076;
    public static final int input_view_gif_search_layout = 0x7f030077;
    public static final int joke_dialog = 0x7f030078;
    /**
     * key_preview_android (0x79) and key_preview_concise (0x7a) are two separate layouts. Nothing
     * in this class chooses between them, so the choice rests with the code that inflates them.
     */
    public static final int key_preview_android = 0x7f030079;
    public static final int key_preview_concise = 0x7f03007a;
    public static final int language_setting_item = 0x7f03007b;
    public static final int left_menu_container = 0x7f03007c;
    public static final int list_item2_draggable = 0x7f03007d;
    public static final int list_item_draggable = 0x7f03007e;
    public static final int listitem_font = 0x7f03007f;
    public static final int listitem_font_title = 0x7f030080;
    public static final int loading_page = 0x7f030081;
    public static final int meme_category_item = 0x7f030082;
    public static final int menu_item_layout = 0x7f030083;
    public static final int more_keys_keyboard = 0x7f030084;
    public static final int more_option_item = 0x7f030085;
    public static final int more_options_gride_layout = 0x7f030086;
    public static final int more_suggestions = 0x7f030087;
    public static final int navigation_main_layout = 0x7f030088;
    public static final int new_function_popup_window_layout = 0x7f030089;
    /**
     * Nine notification_ fields run from 0x8a to 0x92. Being plain ints, they can be handed
     * unchanged to any API that takes a layout ID, such as the RemoteViews constructor.
     */
    public static final int notification_layout = 0x7f03008a;
    public static final int notification_media_action = 0x7f03008b;
    public static final int notification_media_cancel_action = 0x7f03008c;
    public static final int notification_template_big_media = 0x7f03008d;
    public static final int notification_template_big_media_narrow = 0x7f03008e;
    public static final int notification_template_lines = 0x7f03008f;
    public static final int notification_template_media = 0x7f030090;
    public static final int notification_template_part_chronometer = 0x7f030091;
    public static final int notification_template_part_time = 0x7f030092;
    public static final int numkeyboard = 0x7f030093;
    public static final int options_view = 0x7f030094;
    public static final int page_joke = 0x7f030095;
    public static final int plugin_detail_dialog = 0x7f030096;
    public static final int popup_emoji_emojione_download_tips = 0x7f030097;
    public static final int popup_layout = 0x7f030098;
    public static final int popup_layout_emoji = 0x7f030099;
    public static final int popup_layout_emoji_mask_tips = 0x7f03009a;
    public static final int popup_quick_theme = 0x7f03009b;
    public static final int popup_sticker = 0x7f03009c;
    public static final int popupwindow_content = 0x7f03009d;
    public static final int push_noti_view = 0x7f03009e;
    public static final int rateus_dialog_layout = 0x7f03009f;
    /**
     * recomened_list_item, recommend_banner_layout and recommened_theme_banner_item are three
     * differently spelled names at 0xa0 to 0xa2. Each must be written exactly, since a near match
     * names no field.
     */
    public static final int recomened_list_item = 0x7f0300a0;
    public static final int recommend_banner_layout = 0x7f0300a1;
    public static final int recommened_theme_banner_item = 0x7f0300a2;
    public static final int render_type_default = 0x7f0300a3;
    public static final int render_type_text = 0x7f0300a4;
    public static final int research_feedback_activity = 0x7f0300a5;
    public static final int research_feedback_fragment_layout = 0x7f0300a6;
    public static final int search_layout = 0x7f0300a7;
    public static final int searchbar = 0x7f0300a8;
    public static final int seek_bar_dialog = 0x7f0300a9;
    public static final int select_dialog_item_material = 0x7f0300aa;
    public static final int select_dialog_multichoice_material = 0x7f0300ab;
    public static final int select_dialog_singlechoice_material = 0x7f0300ac;
    public static final int selected_keyboard_setting_item = 0x7f0300ad;
    public static final int selectorbar = 0x7f0300ae;
    public static final int setup_start_indicator_label = 0x7f0300af;
    public static final int setup_step_user_privacy = 0x7f0300b0;
    /**
     * setup_steps_screen1 through screen4 have consecutive entries 0xb1 to 0xb4, so here the
     * screen number plus 0xb0 gives the entry. That is only a property of the current list order,
     * so code should name each field rather than compute an ID from a screen number.
     */
    public static final int setup_steps_screen1 = 0x7f0300b1;
    public static final int setup_steps_screen2 = 0x7f0300b2;
    public static final int setup_steps_screen3 = 0x7f0300b3;
    public static final int setup_steps_screen4 = 0x7f0300b4;
    /**
     * setup_steps_screen_dict comes after screen4 at 0xb5, which fits an underscore sorting after
     * the digits.
     */
    public static final int setup_steps_screen_dict = 0x7f0300b5;
    public static final int setup_wizard = 0x7f0300b6;
    public static final int slider_layout = 0x7f0300b7;
    public static final int sticker_list_item = 0x7f0300b8;
    public static final int sticker_tip_edit_dialog = 0x7f0300b9;
    public static final int suggestion_divider = 0x7f0300ba;
    public static final int suggestion_info = 0x7f0300bb;
    /**
     * The suggestion_ names (0xba to 0xbd) come before suggestions_strip and
     * suggestions_strip_menu (0xbe, 0xbf), which fits an underscore sorting before the letter s.
     */
    public static final int suggestion_word = 0x7f0300bc;
    public static final int suggestion_word_remove_btn = 0x7f0300bd;
    public static final int suggestions_strip = 0x7f0300be;
    public static final int suggestions_strip_menu = 0x7f0300bf;
    public static final int support_simple_spinner_dropdown_item = 0x7f0300c0;
    public static final int theme_category_item = 0x7f0300c1;
    public static final int theme_category_items = 0x7f0300c2;
    public static final int theme_details_pic_item_page = 0x7f0300c3;
    public static final int theme_details_recommend_pic_item_page = 0x7f0300c4;
    public static final int toolbar = 0x7f0300c5;
    public static final int toolsbarlayout = 0x7f0300c6;
    public static final int translation_view = 0x7f0300c7;
    public static final int universal_online_fragement_layout = 0x7f0300c8;
    public static final int update_rating_dialog = 0x7f0300c9;
    public static final int user_dictionary_add_word_fullscreen = 0x7f0300ca;
    public static final int user_dictionary_item = 0x7f0300cb;
    public static final int user_dictionary_preference_list_fragment = 0x7f0300cc;
    public static final int user_popupwindow_layout = 0x7f0300cd;
    public static final int util_panel_layout = 0x7f0300ce;
    public static final int util_popup_view = 0x7f0300cf;
    public static final int view_joke_block = 0x7f0300d0;
    public static final int vpitem_quick_theme = 0x7f0300d1;
    public static final int wallpaper_pick_source_dialog = 0x7f0300d2;
    public static final int wallpaper_pick_source_material_dialog = 0x7f0300d3;
    public static final int wallpaper_setting_fragment_new = 0x7f0300d4;
    public static final int widget = 0x7f0300d5;
    public static final int window_recycler_joke = 0x7f0300d6;
    /**
     * window_translation holds entry 0xd7, 215, the last of the 216 layout IDs.
     */
    public static final int window_translation = 0x7f0300d7;
}
