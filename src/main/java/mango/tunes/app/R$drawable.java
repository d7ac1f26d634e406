package mango.tunes.app;

/**
 * Each constant is a drawable resource ID in the Android layout 0xPPTTEEEE: package byte 0x7f for
 * this application, type byte 0x02 shared by every field here, and a 16-bit entry index. For
 * example, abs__ab_stacked_solid_dark_holo is 0x7f02000a, which gives entry 0x000a = 10. The 499
 * fields span 0x7f020000 to 0x7f0201f2, a range of exactly 499 values. Because the fields are
 * static final int constants, javac copies each value into every class that reads it, so a changed
 * value reaches a caller only when that caller is recompiled. Being compile-time constants also
 * lets them serve as switch case labels. The numbers can change whenever drawables are added,
 * removed or renamed. A value written to storage or sent to another build can therefore point at a
 * different image or at none, while the field name stays stable.
 */
public final class R$drawable {
	public static final int abs__ab_bottom_solid_dark_holo = 0x7f020000;
	public static final int abs__ab_bottom_solid_inverse_holo = 0x7f020001;
	public static final int abs__ab_bottom_solid_light_holo = 0x7f020002;
	public static final int abs__ab_bottom_transparent_dark_holo = 0x7f020003;
	public static final int abs__ab_bottom_transparent_light_holo = 0x7f020004;
	public static final int abs__ab_share_pack_holo_dark = 0x7f020005;
	public static final int abs__ab_share_pack_holo_light = 0x7f020006;
	public static final int abs__ab_solid_dark_holo = 0x7f020007;
	public static final int abs__ab_solid_light_holo = 0x7f020008;
	public static final int abs__ab_solid_shadow_holo = 0x7f020009;
	public static final int abs__ab_stacked_solid_dark_holo = 0x7f02000a;
	public static final int abs__ab_stacked_solid_light_holo = 0x7f02000b;
	public static final int abs__ab_stacked_transparent_dark_holo = 0x7f02000c;
	public static final int abs__ab_stacked_transparent_light_holo = 0x7f02000d;
	public static final int abs__ab_transparent_dark_holo = 0x7f02000e;
	public static final int abs__ab_transparent_light_holo = 0x7f02000f;
	public static final int abs__activated_background_holo_dark = 0x7f020010;
	public static final int abs__activated_background_holo_light = 0x7f020011;
	public static final int abs__btn_cab_done_default_holo_dark = 0x7f020012;
	public static final int abs__btn_cab_done_default_holo_light = 0x7f020013;
	public static final int abs__btn_cab_done_focused_holo_dark = 0x7f020014;
	public static final int abs__btn_cab_done_focused_holo_light = 0x7f020015;
	public static final int abs__btn_cab_done_holo_dark = 0x7f020016;
	public static final int abs__btn_cab_done_holo_light = 0x7f020017;
	public static final int abs__btn_cab_done_pressed_holo_dark = 0x7f020018;
	public static final int abs__btn_cab_done_pressed_holo_light = 0x7f020019;
	public static final int abs__cab_background_bottom_holo_dark = 0x7f02001a;
	public static final int abs__cab_background_bottom_holo_light = 0x7f02001b;
	public static final int abs__cab_background_top_holo_dark = 0x7f02001c;
	public static final int abs__cab_background_top_holo_light = 0x7f02001d;
	public static final int abs__dialog_full_holo_dark = 0x7f02001e;
	public static final int abs__dialog_full_holo_light = 0x7f02001f;
	public static final int abs__ic_ab_back_holo_dark = 0x7f020020;
	public static final int abs__ic_ab_back_holo_light = 0x7f020021;
	public static final int abs__ic_cab_done_holo_dark = 0x7f020022;
	public static final int abs__ic_cab_done_holo_light = 0x7f020023;
	public static final int abs__ic_clear = 0x7f020024;
	public static final int abs__ic_clear_disabled = 0x7f020025;
	public static final int abs__ic_clear_holo_light = 0x7f020026;
	public static final int abs__ic_clear_normal = 0x7f020027;
	public static final int abs__ic_clear_search_api_disabled_holo_light = 0x7f020028;
	public static final int abs__ic_clear_search_api_holo_light = 0x7f020029;
	public static final int abs__ic_go = 0x7f02002a;
	public static final int abs__ic_go_search_api_holo_light = 0x7f02002b;
	public static final int abs__ic_menu_moreoverflow_holo_dark = 0x7f02002c;
	public static final int abs__ic_menu_moreoverflow_holo_light = 0x7f02002d;
	public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 0x7f02002e;
	public static final int abs__ic_menu_moreoverflow_normal_holo_light = 0x7f02002f;
	public static final int abs__ic_menu_share_holo_dark = 0x7f020030;
	public static final int abs__ic_menu_share_holo_light = 0x7f020031;
	public static final int abs__ic_search = 0x7f020032;
	public static final int abs__ic_search_api_holo_light = 0x7f020033;
	public static final int abs__ic_voice_search = 0x7f020034;
	public static final int abs__ic_voice_search_api_holo_light = 0x7f020035;
	public static final int abs__item_background_holo_dark = 0x7f020036;
	public static final int abs__item_background_holo_light = 0x7f020037;
	public static final int abs__list_activated_holo = 0x7f020038;
	public static final int abs__list_divider_holo_dark = 0x7f020039;
	public static final int abs__list_divider_holo_light = 0x7f02003a;
	public static final int abs__list_focused_holo = 0x7f02003b;
	public static final int abs__list_longpressed_holo = 0x7f02003c;
	public static final int abs__list_pressed_holo_dark = 0x7f02003d;
	public static final int abs__list_pressed_holo_light = 0x7f02003e;
	public static final int abs__list_selector_background_transition_holo_dark = 0x7f02003f;
	public static final int abs__list_selector_background_transition_holo_light = 0x7f020040;
	public static final int abs__list_selector_disabled_holo_dark = 0x7f020041;
	public static final int abs__list_selector_disabled_holo_light = 0x7f020042;
	public static final int abs__list_selector_holo_dark = 0x7f020043;
	public static final int abs__list_selector_holo_light = 0x7f020044;
	public static final int abs__menu_dropdown_panel_holo_dark = 0x7f020045;
	public static final int abs__menu_dropdown_panel_holo_light = 0x7f020046;
	public static final int abs__progress_bg_holo_dark = 0x7f020047;
	public static final int abs__progress_bg_holo_light = 0x7f020048;
	public static final int abs__progress_horizontal_holo_dark = 0x7f020049;
	public static final int abs__progress_horizontal_holo_light = 0x7f02004a;
	public static final int abs__progress_medium_holo = 0x7f02004b;
	public static final int abs__progress_primary_holo_dark = 0x7f02004c;
	public static final int abs__progress_primary_holo_light = 0x7f02004d;
	public static final int abs__progress_secondary_holo_dark = 0x7f02004e;
	public static final int abs__progress_secondary_holo_light = 0x7f02004f;
	public static final int abs__search_dropdown_dark = 0x7f020050;
	public static final int abs__search_dropdown_light = 0x7f020051;
	public static final int abs__spinner_48_inner_holo = 0x7f020052;
	public static final int abs__spinner_48_outer_holo = 0x7f020053;
	public static final int abs__spinner_ab_default_holo_dark = 0x7f020054;
	public static final int abs__spinner_ab_default_holo_light = 0x7f020055;
	public static final int abs__spinner_ab_disabled_holo_dark = 0x7f020056;
	public static final int abs__spinner_ab_disabled_holo_light = 0x7f020057;
	public static final int abs__spinner_ab_focused_holo_dark = 0x7f020058;
	public static final int abs__spinner_ab_focused_holo_light = 0x7f020059;
	public static final int abs__spinner_ab_holo_dark = 0x7f02005a;
	public static final int abs__spinner_ab_holo_light = 0x7f02005b;
	public static final int abs__spinner_ab_pressed_holo_dark = 0x7f02005c;
	public static final int abs__spinner_ab_pressed_holo_light = 0x7f02005d;
	public static final int abs__tab_indicator_ab_holo = 0x7f02005e;
	public static final int abs__tab_selected_focused_holo = 0x7f02005f;
	public static final int abs__tab_selected_holo = 0x7f020060;
	public static final int abs__tab_selected_pressed_holo = 0x7f020061;
	public static final int abs__tab_unselected_pressed_holo = 0x7f020062;
	public static final int abs__textfield_search_default_holo_dark = 0x7f020063;
	public static final int abs__textfield_search_default_holo_light = 0x7f020064;
	public static final int abs__textfield_search_right_default_holo_dark = 0x7f020065;
	public static final int abs__textfield_search_right_default_holo_light = 0x7f020066;
	public static final int abs__textfield_search_right_selected_holo_dark = 0x7f020067;
	public static final int abs__textfield_search_right_selected_holo_light = 0x7f020068;
	public static final int abs__textfield_search_selected_holo_dark = 0x7f020069;
	public static final int abs__textfield_search_selected_holo_light = 0x7f02006a;
	public static final int abs__textfield_searchview_holo_dark = 0x7f02006b;
	public static final int abs__textfield_searchview_holo_light = 0x7f02006c;
	public static final int abs__textfield_searchview_right_holo_dark = 0x7f02006d;
	public static final int abs__textfield_searchview_right_holo_light = 0x7f02006e;
	/**
	 * The abs__ entries end at 0x7f02006e and the unprefixed names continue at 0x7f02006f in the
	 * same numbering. The value alone does not tell the two groups apart.
	 */
	public static final int action_bar_back_home_pressed = 0x7f02006f;
	public static final int action_bar_back_normal = 0x7f020070;
	public static final int action_bar_background = 0x7f020071;
	public static final int action_bar_home_icon = 0x7f020072;
	public static final int action_bar_over_flow_normal = 0x7f020073;
	public static final int action_bar_overflow_pressed = 0x7f020074;
	public static final int action_bar_search_normal = 0x7f020075;
	public static final int action_bar_search_normal_press = 0x7f020076;
	public static final int action_bar_search_pressed = 0x7f020077;
	public static final int album_art_blik = 0x7f020078;
	public static final int album_art_unknown = 0x7f020079;
	public static final int animation_download_notification = 0x7f02007a;
	public static final int appwidget_shadow = 0x7f02007b;
	public static final int background_btlcd_mask = 0x7f02007c;
	public static final int bg_play_button = 0x7f02007d;
	public static final int bg_ring = 0x7f02007e;
	public static final int bg_ring_mask = 0x7f02007f;
	public static final int bg_ring_src = 0x7f020080;
	public static final int bg_texture_default = 0x7f020081;
	public static final int bg_texture_diamonds = 0x7f020082;
	public static final int bitmap_background = 0x7f020083;
	public static final int blank = 0x7f020084;
	public static final int bt_bg_next = 0x7f020085;
	public static final int bt_bg_prev = 0x7f020086;
	public static final int bt_cbar = 0x7f020087;
	public static final int bt_next_pressed = 0x7f020088;
	public static final int bt_nextd = 0x7f020089;
	public static final int bt_pause_src = 0x7f02008a;
	public static final int bt_play_src = 0x7f02008b;
	public static final int bt_prev_pressed = 0x7f02008c;
	public static final int bt_prevd = 0x7f02008d;
	public static final int bt_rpt_no = 0x7f02008e;
	public static final int bt_rpt_pressed = 0x7f02008f;
	public static final int bt_shuffle_normal = 0x7f020090;
	public static final int bt_shuffle_pressed = 0x7f020091;
	public static final int btlcd = 0x7f020092;
	public static final int btlcd_left = 0x7f020093;
	public static final int btlcd_right = 0x7f020094;
	public static final int btn_search_box_normal = 0x7f020095;
	public static final int btn_search_box_press = 0x7f020096;
	public static final int checkbox_mask = 0x7f020097;
	public static final int checkbox_off_background_focus_yellow = 0x7f020098;
	public static final int checkbox_on_background_focus_yellow = 0x7f020099;
	public static final int chevron = 0x7f02009a;
	public static final int close = 0x7f02009b;
	public static final int dashed_divider = 0x7f02009c;
	public static final int default_album_cover = 0x7f02009d;
	public static final int dir = 0x7f02009e;
	public static final int dir_src = 0x7f02009f;
	public static final int divider_line = 0x7f0200a0;
	public static final int dragger = 0x7f0200a1;
	public static final int dragger_img_mask = 0x7f0200a2;
	public static final int dragger_mask = 0x7f0200a3;
	public static final int drawableleft_playlist = 0x7f0200a4;
	public static final int edit_alarms_normal = 0x7f0200a5;
	public static final int edit_alarms_pressed = 0x7f0200a6;
	public static final int edit_notifications_normal = 0x7f0200a7;
	public static final int edit_notifications_pressed = 0x7f0200a8;
	public static final int editor_record_normal = 0x7f0200a9;
	public static final int editor_record_pressed = 0x7f0200aa;
	public static final int empty = 0x7f0200ab;
	public static final int eq_band_active = 0x7f0200ac;
	public static final int eq_band_icon_selector = 0x7f0200ad;
	public static final int eq_band_inactive = 0x7f0200ae;
	public static final int eq_bands_bg = 0x7f0200af;
	public static final int eq_bands_bg_gradient = 0x7f0200b0;
	public static final int eq_bands_sp_bg = 0x7f0200b1;
	public static final int eq_button_bg = 0x7f0200b2;
	public static final int eq_button_bg_pressed = 0x7f0200b3;
	public static final int eq_button_selector = 0x7f0200b4;
	public static final int eq_dline_seperator = 0x7f0200b5;
	public static final int eq_enabled_selector = 0x7f0200b6;
	public static final int eq_knob = 0x7f0200b7;
	public static final int eq_knob_bb_label = 0x7f0200b8;
	public static final int eq_knob_bg = 0x7f0200b9;
	public static final int eq_knob_large = 0x7f0200ba;
	public static final int eq_knob_large_bg = 0x7f0200bb;
	public static final int eq_knob_large_pressed = 0x7f0200bc;
	public static final int eq_knob_large_pressed_rotate = 0x7f0200bd;
	public static final int eq_knob_large_rotate = 0x7f0200be;
	public static final int eq_knob_large_selector = 0x7f0200bf;
	public static final int eq_knob_pressed = 0x7f0200c0;
	public static final int eq_knob_pressed_rotate = 0x7f0200c1;
	public static final int eq_knob_rotate = 0x7f0200c2;
	public static final int eq_knob_selector = 0x7f0200c3;
	public static final int eq_knob_vol_label = 0x7f0200c4;
	public static final int eq_off = 0x7f0200c5;
	public static final int eq_on = 0x7f0200c6;
	public static final int eq_on_off_off_pressed = 0x7f0200c7;
	public static final int eq_on_off_on_pressed = 0x7f0200c8;
	public static final int eq_preamp_reset = 0x7f0200c9;
	public static final int eq_presets = 0x7f0200ca;
	public static final int eq_presets_bg = 0x7f0200cb;
	public static final int eq_presets_pressed = 0x7f0200cc;
	public static final int eq_presets_selector = 0x7f0200cd;
	public static final int eq_seekbar = 0x7f0200ce;
	public static final int eq_seekbar_thumb = 0x7f0200cf;
	public static final int eq_seekbar_thumb_vertical = 0x7f0200d0;
	public static final int eq_seekbar_vertical = 0x7f0200d1;
	public static final int eq_top_bg = 0x7f0200d2;
	public static final int eq_virtualizer = 0x7f0200d3;
	public static final int eq_virtualizer_bg = 0x7f0200d4;
	public static final int eq_virtualizer_progress = 0x7f0200d5;
	public static final int eq_virtualizer_progress_clip = 0x7f0200d6;
	public static final int eq_virtualizer_thumb = 0x7f0200d7;
	public static final int fm_item_text_color = 0x7f0200d8;
	public static final int folder_type_music = 0x7f0200d9;
	/**
	 * By name, grid_line sits between folder_type_music (0x7f0200d9) and home_editor_normal
	 * (0x7f0200da), yet its value 0x7f0201eb lies near the top of the range. Fields are sorted by
	 * name only. Neighbouring names need not have neighbouring values, so no ID here should be
	 * found by stepping from another.
	 */
	public static final int grid_line = 0x7f0201eb;
	public static final int home_editor_normal = 0x7f0200da;
	public static final int home_editor_press = 0x7f0200db;
	public static final int home_editor_pressed = 0x7f0200dc;
	public static final int home_library_normal = 0x7f0200dd;
	public static final int home_library_pressed = 0x7f0200de;
	public static final int home_normal = 0x7f0200df;
	public static final int home_normal_press = 0x7f0200e0;
	public static final int home_player_normal = 0x7f0200e1;
	public static final int home_player_pressed = 0x7f0200e2;
	public static final int home_press = 0x7f0200e3;
	public static final int home_search_normal = 0x7f0200e4;
	public static final int home_search_pressed = 0x7f0200e5;
	public static final int ic_add_playlist_normal = 0x7f0200e6;
	public static final int ic_add_playlist_pressed = 0x7f0200e7;
	public static final int ic_download_ongoing = 0x7f0200e8;
	public static final int ic_download_success = 0x7f0200e9;
	public static final int ic_fav_normal = 0x7f0200ea;
	public static final int ic_fav_normal_pressed = 0x7f0200eb;
	public static final int ic_home_segment_background = 0x7f0200ec;
	public static final int ic_home_segment_background_pressed = 0x7f0200ed;
	public static final int ic_info_focused = 0x7f0200ee;
	public static final int ic_info_pressed = 0x7f0200ef;
	public static final int ic_list_album = 0x7f0200f0;
	public static final int ic_menu_about = 0x7f0200f1;
	public static final int ic_menu_add = 0x7f0200f2;
	public static final int ic_menu_cancel_all = 0x7f0200f3;
	public static final int ic_menu_clear_all = 0x7f0200f4;
	public static final int ic_menu_downloads = 0x7f0200f5;
	public static final int ic_menu_other_apps = 0x7f0200f6;
	public static final int ic_menu_play_all = 0x7f0200f7;
	public static final int ic_menu_play_all_pressed = 0x7f0200f8;
	public static final int ic_menu_playback = 0x7f0200f9;
	public static final int ic_menu_rate = 0x7f0200fa;
	public static final int ic_menu_reset_normal = 0x7f0200fb;
	public static final int ic_menu_reset_pressed = 0x7f0200fc;
	public static final int ic_menu_save_normal = 0x7f0200fd;
	public static final int ic_menu_save_pressed = 0x7f0200fe;
	public static final int ic_menu_scan = 0x7f0200ff;
	public static final int ic_menu_settings_normal = 0x7f020100;
	public static final int ic_menu_settings_pressed = 0x7f020101;
	public static final int ic_menu_shuffle_all = 0x7f020102;
	public static final int ic_menu_shuffle_all_pressed = 0x7f020103;
	public static final int ic_select_folder_checked = 0x7f020104;
	public static final int ic_select_folder_unchecked = 0x7f020105;
	public static final int ic_twitter_follow_normal = 0x7f020106;
	public static final int ic_twitter_follow_normal_pressed = 0x7f020107;
	public static final int ic_twitter_follow_pressed = 0x7f020108;
	public static final int ic_twitter_info = 0x7f020109;
	public static final int icon = 0x7f02010a;
	public static final int icon_gallery = 0x7f02010b;
	public static final int icon_gallery_disabled = 0x7f02010c;
	public static final int icon_gallery_down = 0x7f02010d;
	public static final int icon_gallery_focused = 0x7f02010e;
	/**
	 * indicator_left through indicator_left4 are consecutive, 0x7f02010f to 0x7f020113, and the
	 * right set repeats that at 0x7f020114 to 0x7f020118. indicator_left4 + 1 is indicator_right,
	 * not a fifth left frame.
	 */
	public static final int indicator_left = 0x7f02010f;
	public static final int indicator_left1 = 0x7f020110;
	public static final int indicator_left2 = 0x7f020111;
	public static final int indicator_left3 = 0x7f020112;
	public static final int indicator_left4 = 0x7f020113;
	public static final int indicator_right = 0x7f020114;
	public static final int indicator_right1 = 0x7f020115;
	public static final int indicator_right2 = 0x7f020116;
	public static final int indicator_right3 = 0x7f020117;
	public static final int indicator_right4 = 0x7f020118;
	public static final int info_overlay_background = 0x7f020119;
	public static final int layer_list_play_progress_horizontal = 0x7f02011a;
	public static final int layer_list_progress_vertical = 0x7f02011b;
	public static final int layer_list_standard_background = 0x7f02011c;
	public static final int layer_list_top_bar_background = 0x7f02011d;
	public static final int layer_list_wheel_bg = 0x7f02011e;
	public static final int library_albums_normal = 0x7f02011f;
	public static final int library_albums_press = 0x7f020120;
	public static final int library_artists_normal = 0x7f020121;
	public static final int library_artists_press = 0x7f020122;
	public static final int library_downloads_normal = 0x7f020123;
	public static final int library_downloads_press = 0x7f020124;
	public static final int library_favorites_normal = 0x7f020125;
	public static final int library_favorites_press = 0x7f020126;
	public static final int library_genres_normal = 0x7f020127;
	public static final int library_genres_press = 0x7f020128;
	public static final int library_playlist_normal = 0x7f020129;
	public static final int library_playlist_press = 0x7f02012a;
	public static final int library_songs_normal = 0x7f02012b;
	public static final int library_songs_press = 0x7f02012c;
	public static final int libre_fm_normal = 0x7f02012d;
	public static final int libre_fm_press = 0x7f02012e;
	public static final int line_dialog = 0x7f02012f;
	public static final int list_dot = 0x7f020130;
	public static final int list_selector_background_focus = 0x7f020131;
	public static final int list_selector_background_pressed = 0x7f020132;
	public static final int listlcd = 0x7f020133;
	public static final int listlcd_bottom = 0x7f020134;
	public static final int listlcd_expand_src = 0x7f020135;
	public static final int listlcd_new = 0x7f020136;
	public static final int listlcd_top = 0x7f020137;
	public static final int listlcd_top_new = 0x7f020138;
	/**
	 * The seven lock_slider fields are consecutive, 0x7f020139 to 0x7f02013f, and are separate
	 * drawables. The size in each name is part of the name only, and nothing in this class picks
	 * one by screen size.
	 */
	public static final int lock_slider240x400 = 0x7f020139;
	public static final int lock_slider320x480 = 0x7f02013a;
	public static final int lock_slider480x854 = 0x7f02013b;
	public static final int lock_slider540x960 = 0x7f02013c;
	public static final int lock_slider720x1280 = 0x7f02013d;
	public static final int lock_slider768x1024 = 0x7f02013e;
	public static final int lock_slider800x1280 = 0x7f02013f;
	public static final int lockscreen_body = 0x7f020140;
	public static final int mango = 0x7f020141;
	public static final int mango_dialog_button = 0x7f020142;
	public static final int mango_dialog_button_pressed = 0x7f020143;
	public static final int mango_menu_header = 0x7f020144;
	public static final int marker_left_focused = 0x7f020145;
	public static final int marker_left_normal = 0x7f020146;
	public static final int marker_left_pressed = 0x7f020147;
	public static final int marker_right_focused = 0x7f020148;
	public static final int marker_right_normal = 0x7f020149;
	public static final int marker_right_pressed = 0x7f02014a;
	public static final int multiselect_normal = 0x7f02014b;
	public static final int multiselect_press = 0x7f02014c;
	public static final int no_album_art_dark = 0x7f02014d;
	public static final int no_artist_image_dark = 0x7f02014e;
	public static final int play_play_background_pressed_copy = 0x7f02014f;
	/**
	 * playback_indicator is 0x7f0201ea, while the names around it hold 0x7f02014f and 0x7f020150.
	 * It breaks the name-to-value order the same way grid_line does.
	 */
	public static final int playback_indicator = 0x7f0201ea;
	public static final int player_artistinfo_normal = 0x7f020150;
	public static final int player_forward_active = 0x7f020151;
	public static final int player_forward_inactive = 0x7f020152;
	public static final int player_pause_active = 0x7f020153;
	public static final int player_pause_inactive = 0x7f020154;
	public static final int player_play_active = 0x7f020155;
	public static final int player_play_inactive = 0x7f020156;
	public static final int player_repeat_normal = 0x7f020157;
	public static final int player_repeat_pressed = 0x7f020158;
	public static final int player_rewind_active = 0x7f020159;
	public static final int player_rewind_inactive = 0x7f02015a;
	public static final int player_search_normal = 0x7f02015b;
	public static final int player_search_press = 0x7f02015c;
	public static final int player_shuffle_active = 0x7f02015d;
	public static final int player_shuffle_inactive = 0x7f02015e;
	public static final int player_slider = 0x7f02015f;
	public static final int player_stop_active = 0x7f020160;
	public static final int player_stop_inactive = 0x7f020161;
	public static final int player_tag_normal = 0x7f020162;
	public static final int player_tag_press = 0x7f020163;
	public static final int playlist_plus_normal = 0x7f020164;
	public static final int playlist_plus_press = 0x7f020165;
	public static final int plus_normal = 0x7f020166;
	public static final int plus_pressed = 0x7f020167;
	public static final int progress_ring = 0x7f020168;
	public static final int progress_small = 0x7f020169;
	/**
	 * rating_ic_0_mask through rating_ic_5_mask are consecutive, 0x7f02016a to 0x7f02016f, so a
	 * rating r from 0 to 5 maps to rating_ic_0_mask + r, and r = 5 gives 0x7f02016f. r = -1 would
	 * land on progress_small (0x7f020169), and r = 6 would land on reset_normal (0x7f020170). No
	 * error is raised either way, because both are valid drawables.
	 */
	public static final int rating_ic_0_mask = 0x7f02016a;
	public static final int rating_ic_1_mask = 0x7f02016b;
	public static final int rating_ic_2_mask = 0x7f02016c;
	public static final int rating_ic_3_mask = 0x7f02016d;
	public static final int rating_ic_4_mask = 0x7f02016e;
	public static final int rating_ic_5_mask = 0x7f02016f;
	public static final int reset_normal = 0x7f020170;
	public static final int reset_pressed = 0x7f020171;
	public static final int ringtoneeditor_tickbox = 0x7f020172;
	public static final int save_normal = 0x7f020173;
	public static final int save_pressed = 0x7f020174;
	public static final int search_background = 0x7f020175;
	public static final int search_bar_background = 0x7f020176;
	public static final int search_bar_reset = 0x7f020177;
	public static final int search_bar_search_normal = 0x7f020178;
	public static final int search_bar_search_pressed = 0x7f020179;
	public static final int search_libre_fm_normal = 0x7f02017a;
	public static final int search_libre_fm_pressed = 0x7f02017b;
	public static final int search_ringtones_normal = 0x7f02017c;
	public static final int search_ringtones_press = 0x7f02017d;
	public static final int search_ringtones_pressed = 0x7f02017e;
	public static final int search_web_normal = 0x7f02017f;
	public static final int search_web_press = 0x7f020180;
	public static final int search_web_pressed = 0x7f020181;
	/**
	 * selection_border, 0x7f0201e9, falls between 0x7f020181 and 0x7f020182 by name but not by
	 * value.
	 */
	public static final int selection_border = 0x7f0201e9;
	public static final int selector_actionbar_back = 0x7f020182;
	public static final int selector_actionbar_options = 0x7f020183;
	public static final int selector_actionbar_search = 0x7f020184;
	public static final int selector_artist_view_square_button_background = 0x7f020185;
	public static final int selector_checkbox = 0x7f020186;
	public static final int selector_dialog_button = 0x7f020187;
	public static final int selector_editor_record = 0x7f020188;
	public static final int selector_home = 0x7f020189;
	public static final int selector_home_editor = 0x7f02018a;
	public static final int selector_home_library = 0x7f02018b;
	public static final int selector_home_player = 0x7f02018c;
	public static final int selector_home_search = 0x7f02018d;
	public static final int selector_home_timer = 0x7f02018e;
	public static final int selector_info = 0x7f02018f;
	public static final int selector_library_artist = 0x7f020190;
	public static final int selector_library_downloads = 0x7f020191;
	public static final int selector_library_playlist = 0x7f020192;
	public static final int selector_library_search = 0x7f020193;
	public static final int selector_library_sort = 0x7f020194;
	public static final int selector_list_background = 0x7f020195;
	public static final int selector_mango_menu = 0x7f020196;
	public static final int selector_play_next = 0x7f020197;
	public static final int selector_play_next_lockscreen = 0x7f020198;
	public static final int selector_play_prev = 0x7f020199;
	public static final int selector_play_prev_lockscreen = 0x7f02019a;
	public static final int selector_play_shuffle = 0x7f02019b;
	public static final int selector_play_shuffle_lockscreen = 0x7f02019c;
	public static final int selector_player_save = 0x7f02019d;
	public static final int selector_player_tag = 0x7f02019e;
	public static final int selector_player_twitter = 0x7f02019f;
	public static final int selector_playlist_add = 0x7f0201a0;
	public static final int selector_ringtone_maker_marker_left = 0x7f0201a1;
	public static final int selector_ringtone_maker_marker_right = 0x7f0201a2;
	public static final int selector_search = 0x7f0201a3;
	public static final int selector_transparent_list = 0x7f0201a4;
	public static final int selector_twitter_header_button = 0x7f0201a5;
	public static final int selector_twitter_header_button_active = 0x7f0201a6;
	public static final int selector_twitter_header_button_passive = 0x7f0201a7;
	public static final int selector_twitter_header_button_selected = 0x7f0201a8;
	public static final int shape_artist_view_gallery_button = 0x7f0201a9;
	public static final int shape_artist_view_square_button_background_focused = 0x7f0201aa;
	public static final int shape_artist_view_square_button_background_pressed = 0x7f0201ab;
	public static final int shape_bar_background_artist_view = 0x7f0201ac;
	public static final int shape_below_album_art_bar_artist_view = 0x7f0201ad;
	public static final int shape_floating_box_background = 0x7f0201ae;
	public static final int shape_mango_rounded_background = 0x7f0201af;
	public static final int shape_mango_transparent_rounded_box = 0x7f0201b0;
	public static final int shape_mango_widget_background = 0x7f0201b1;
	public static final int shape_menu_bar_item_background_focused = 0x7f0201b2;
	public static final int shape_player_selected_item_box_background = 0x7f0201b3;
	public static final int shape_progress_loading = 0x7f0201b4;
	public static final int shape_standard_bottom_background = 0x7f0201b5;
	public static final int shape_standard_center_background = 0x7f0201b6;
	public static final int shape_standard_top_background = 0x7f0201b7;
	public static final int shape_translucent_black = 0x7f0201b8;
	public static final int shape_twitter_image_border = 0x7f0201b9;
	public static final int shape_twitter_menu_bar_item_background_pressed = 0x7f0201ba;
	public static final int shape_twitter_profile_image_border = 0x7f0201bb;
	public static final int shape_wheel_val = 0x7f0201bc;
	public static final int sort_normal = 0x7f0201bd;
	public static final int sort_press = 0x7f0201be;
	public static final int spinner_white_16 = 0x7f0201bf;
	public static final int standard_background = 0x7f0201c0;
	public static final int star = 0x7f0201c1;
	/**
	 * The six download animation frames take consecutive values 0x7f0201c2 to 0x7f0201c7, so frame
	 * n equals stat_notify_download_anim0 + n for n from 0 to 5. For n = 3 that is 0x7f0201c5. An
	 * n of 6 gives 0x7f0201c8, which is stat_notify_media_scanner, not a seventh frame. The run
	 * holds only as long as the set of drawables stays the same, since IDs are reassigned when
	 * entries are added or removed.
	 */
	public static final int stat_notify_download_anim0 = 0x7f0201c2;
	public static final int stat_notify_download_anim1 = 0x7f0201c3;
	public static final int stat_notify_download_anim2 = 0x7f0201c4;
	public static final int stat_notify_download_anim3 = 0x7f0201c5;
	public static final int stat_notify_download_anim4 = 0x7f0201c6;
	public static final int stat_notify_download_anim5 = 0x7f0201c7;
	public static final int stat_notify_media_scanner = 0x7f0201c8;
	public static final int stat_notify_music_play = 0x7f0201c9;
	public static final int tag_edit_normal = 0x7f0201ca;
	public static final int tag_edit_normal_pressed = 0x7f0201cb;
	/**
	 * timecode and timecode_shadow, 0x7f0201ec and 0x7f0201ed, lie outside the run from 0x7f0201cb
	 * to 0x7f0201cc around them.
	 */
	public static final int timecode = 0x7f0201ec;
	public static final int timecode_shadow = 0x7f0201ed;
	public static final int timer_clock_normal = 0x7f0201cc;
	public static final int timer_clock_selected = 0x7f0201cd;
	public static final int top_menu_art_work_normal = 0x7f0201ce;
	public static final int top_menu_art_work_pressed = 0x7f0201cf;
	public static final int top_menu_artist_normal = 0x7f0201d0;
	public static final int top_menu_artist_pressed = 0x7f0201d1;
	public static final int top_menu_playlist_normal = 0x7f0201d2;
	public static final int top_menu_playlist_pressed = 0x7f0201d3;
	public static final int top_menu_search_normal = 0x7f0201d4;
	public static final int top_menu_search_pressed = 0x7f0201d5;
	public static final int top_menu_slide_in_hook = 0x7f0201d6;
	public static final int top_menu_slide_out_hook = 0x7f0201d7;
	public static final int top_menu_slide_out_panel = 0x7f0201d8;
	public static final int transparent = 0x7f0201d9;
	public static final int twitter_default_profile = 0x7f0201da;
	/**
	 * The type_bkgnd_ fields are listed by name, but their values run in a different order: alarm
	 * 0x7f0201ee, ringtone 0x7f0201ef, notification 0x7f0201f0, music 0x7f0201f1, unsupported
	 * 0x7f0201f2. An offset from type_bkgnd_alarm gives ringtone at +1 and music at +3, not the
	 * order of the lines below.
	 */
	public static final int type_bkgnd_alarm = 0x7f0201ee;
	public static final int type_bkgnd_music = 0x7f0201f1;
	public static final int type_bkgnd_notification = 0x7f0201f0;
	public static final int type_bkgnd_ringtone = 0x7f0201ef;
	public static final int type_bkgnd_unsupported = 0x7f0201f2;
	/**
	 * The vpi__ entries are consecutive, 0x7f0201db to 0x7f0201e1. By value they sit between
	 * twitter_default_profile (0x7f0201da) and zoom_in_normal (0x7f0201e2).
	 */
	public static final int vpi__tab_indicator = 0x7f0201db;
	public static final int vpi__tab_selected_focused_holo = 0x7f0201dc;
	public static final int vpi__tab_selected_holo = 0x7f0201dd;
	public static final int vpi__tab_selected_pressed_holo = 0x7f0201de;
	public static final int vpi__tab_unselected_focused_holo = 0x7f0201df;
	public static final int vpi__tab_unselected_holo = 0x7f0201e0;
	public static final int vpi__tab_unselected_pressed_holo = 0x7f0201e1;
	/**
	 * The waveform_ values 0x7f0201e6 to 0x7f0201e8 are listed before the zoom_ values 0x7f0201e2
	 * to 0x7f0201e5 but are numerically above them.
	 */
	public static final int waveform_selected = 0x7f0201e6;
	public static final int waveform_unselected = 0x7f0201e7;
	public static final int waveform_unselected_bkgnd_overlay = 0x7f0201e8;
	public static final int zoom_in_normal = 0x7f0201e2;
	public static final int zoom_in_pressed = 0x7f0201e3;
	public static final int zoom_out_normal = 0x7f0201e4;
	public static final int zoom_out_pressed = 0x7f0201e5;
}
