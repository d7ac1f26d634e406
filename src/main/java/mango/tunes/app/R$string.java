package mango.tunes.app;

/**
 *  This class represents the resources that can be accessed
 */
public final class R$string {

    /**
     * Each value is an Android resource id laid out as 0xPPTTEEEE: package byte 0x7f, type byte
     * 0x0e, then a 16-bit entry index. For example, 0x7f0e0000 is entry 0 of type 0x0e. Every
     * field in this class shares the 0x7f0e prefix, so only the low 16 bits tell them apart. A
     * value must equal the id of the same entry in the packaged resource table. If it does not, a
     * lookup with it returns a different string or fails to resolve.
     */
    public static final int abs__action_bar_home_description=0x7f0e0000;
    public static final int abs__action_bar_up_description=0x7f0e0001;


    public static final int abs__action_menu_overflow_description=0x7f0e0002;

    public static final int abs__action_mode_done=0x7f0e0003;
    public static final int abs__activity_chooser_view_see_all=0x7f0e0004;
    public static final int abs__activity_chooser_view_dialog_title_default=0x7f0e0005;
    public static final int abs__share_action_provider_share_with=0x7f0e0006;

    public static final int abs__activitychooserview_choose_application=0x7f0e0007;

    public static final int abs__shareactionprovider_share_with=0x7f0e0008;
    public static final int abs__shareactionprovider_share_with_application=0x7f0e0009;


    public static final int abs__searchview_description_search=0x7f0e000a;
    public static final int abs__searchview_description_query=0x7f0e000b;
    public static final int abs__searchview_description_clear=0x7f0e000c;
    public static final int abs__searchview_description_submit=0x7f0e000d;
    public static final int abs__searchview_description_voice=0x7f0e000e;
    /**
     * The ids in this file are not in numeric order. app_name is entry 0x92 (146), yet it sits
     * among entries 0x0f through 0x18. Lookups go by value, not by where a field sits. Moving a
     * field changes nothing, but changing its number does.
     */
    public static final int app_name=0x7f0e0092;
    public static final int notification_download_complete=0x7f0e000f;
    public static final int notification_downloading_progress_title=0x7f0e0010;
    public static final int notification_downloading_track_title=0x7f0e0011;
    public static final int notification_downloading_track_download_success=0x7f0e0012;
    public static final int notification_starting_scan=0x7f0e0013;
    public static final int notification_media_scanner_scanning_for_media=0x7f0e0014;
    public static final int notification_media_scanner_saving_media_to_mango_playlist=0x7f0e0015;
    public static final int notification_media_scanner_saving_media_app_cache=0x7f0e0016;
    public static final int notification_media_scanner_progress=0x7f0e0017;
    public static final int notification_playback_playing_title=0x7f0e0018;
    /**
     * The menu ids here jump from 0x00fc to 0x0105 and then restart at 0x00f1 a few lines down.
     * Check a new id against the whole file, not just the nearby lines, so that no two fields
     * share a value.
     */
    public static final int menu_cancel_downloads=0x7f0e00fc;
    public static final int menu_clear_downloads=0x7f0e00fd;
    public static final int menu_show_all_audio=0x7f0e00fe;
    public static final int menu_rate_app_text=0x7f0e00ff;
    public static final int menu_our_other_apps_text=0x7f0e0100;
    public static final int menu_settings_text=0x7f0e0101;
    public static final int menu_playlist_add=0x7f0e0102;
    public static final int menu_info=0x7f0e0103;
    /**
     * menu_save_queue (0x105) comes before menu_record_new (0x104). Their order in the file does
     * not match their entry order, and nothing here depends on that order.
     */
    public static final int menu_save_queue=0x7f0e0105;
    public static final int menu_record_new=0x7f0e0104;
    public static final int menu_about=0x7f0e00f1;
    public static final int menu_playback=0x7f0e00f2;
    public static final int menu_play_all=0x7f0e00f3;
    public static final int menu_shuffle_all=0x7f0e00f4;
    public static final int menu_downloads=0x7f0e00f5;
    public static final int menu_scan=0x7f0e00f6;
    public static final int menu_sort=0x7f0e00f7;
    public static final int menu_save=0x7f0e00f8;
    public static final int menu_reset=0x7f0e00f9;
    public static final int menu_add=0x7f0e00fa;
    public static final int menu_delete=0x7f0e00fb;
    public static final int download_menu_cancel_all=0x7f0e0019;
    public static final int download_menu_clear_all=0x7f0e001a;
    public static final int download_cancel=0x7f0e001b;
    public static final int download_delete=0x7f0e001c;
    public static final int download_keep=0x7f0e001d;
    public static final int download_success=0x7f0e001e;
    public static final int download_running=0x7f0e001f;
    public static final int download_pending=0x7f0e0020;
    public static final int download_error_no_space=0x7f0e0021;
    public static final int download_error_bad_link=0x7f0e0022;
    public static final int download_error_general=0x7f0e0023;
    public static final int download_error_no_content=0x7f0e0024;
    public static final int download_status_title=0x7f0e0025;
    public static final int download_pre_check=0x7f0e0026;
    public static final int download_toast_all_cleared=0x7f0e0027;
    public static final int download_toast_all_cancelled=0x7f0e0028;
    public static final int download_search_title=0x7f0e0029;
    public static final int download_track_save_error=0x7f0e002a;
    public static final int download_track_play_error=0x7f0e002b;
    public static final int download_track_save_success=0x7f0e002c;
    public static final int download_toast_mention_every_time=0x7f0e002d;
    public static final int download_toast_mention_first_time=0x7f0e002e;

    /**
     * In the dialog group, dlg_terms_title is 0x00a1 but sits after 0x00a2 and 0x00a3.
     * edit_add_playlist_hint, further down, takes 0x00a0, which is the entry just before this run.
     */
    public static final int dlg_sleeper_title=0x7f0e00a2;
    public static final int dlg_tag_title=0x7f0e00a3;
    public static final int dlg_terms_title=0x7f0e00a1;
    public static final int dlg_btn_download=0x7f0e00a4;
    public static final int dlg_btn_preview=0x7f0e00a5;
    public static final int dlg_title=0x7f0e00a6;
    public static final int dlg_artist=0x7f0e00a7;
    public static final int dlg_album=0x7f0e00a8;
    public static final int dlg_genre=0x7f0e00a9;
    public static final int dlg_year=0x7f0e00aa;
    public static final int dlg_btn_play_in_queue=0x7f0e00ab;
    public static final int dlg_btn_play_now=0x7f0e00ac;
    public static final int dlg_btn_edit_tags=0x7f0e00ad;
    public static final int dlg_btn_add_to_playlist=0x7f0e00ae;
    public static final int dlg_btn_go_to_playlists=0x7f0e00af;
    public static final int dlg_btn_remove_from_playlist=0x7f0e00b0;
    public static final int dlg_btn_make_ringtone=0x7f0e00b1;
    public static final int dlg_btn_set_as=0x7f0e00b2;
    public static final int dlg_btn_delete=0x7f0e00b3;
    public static final int dlg_btn_add=0x7f0e00b4;
    public static final int dlg_btn_open=0x7f0e00b5;
    public static final int dlg_btn_edit=0x7f0e00b6;
    public static final int dlg_btn_remove_from_queue=0x7f0e00b7;
    public static final int dlg_warning=0x7f0e00b8;
    public static final int dlg_multi_select_title=0x7f0e00b9;
    public static final int dlg_add_playlist_title=0x7f0e00ba;
    public static final int dlg_edit_playlist_title=0x7f0e00bb;
    public static final int dlg_set_as_default_ringtone=0x7f0e00bc;
    public static final int dlg_set_as_contact=0x7f0e00bd;
    public static final int dlg_set_as_alarm=0x7f0e00be;
    public static final int dlg_set_as_notification=0x7f0e00bf;
    public static final int dlg_current_playlist_title=0x7f0e00c0;
    public static final int dlg_add_directory_title=0x7f0e00c1;
    public static final int dlg_playlist_add=0x7f0e00c2;
    public static final int edit_add_playlist_hint=0x7f0e00a0;
    public static final int mango_terms_and_conditions=0x7f0e00c6;
    public static final int end_user_license_agreement=0x7f0e00c7;
    public static final int ringtone_editor_title_music=0x7f0e00c8;
    public static final int ringtone_editor_title_alarms=0x7f0e00c9;
    public static final int ringtone_editor_title_notifications=0x7f0e00ca;
    public static final int ringtone_editor_title_ringtones=0x7f0e00cb;
    public static final int library_title_tracks=0x7f0e00cc;
    public static final int library_title_artists=0x7f0e00cd;
    public static final int library_title_download=0x7f0e00ce;
    public static final int library_title_favorites=0x7f0e00cf;
    public static final int library_title_genre=0x7f0e00d0;
    public static final int library_title_playlists=0x7f0e00d1;
    public static final int library_title_albums=0x7f0e00d2;
    public static final int library_edit_tags_succesfull=0x7f0e00d3;
    public static final int library_edit_tags_unsuccesfull=0x7f0e00d4;
    public static final int library_track_in_queue=0x7f0e00d5;
    public static final int library_list_multi_select_on=0x7f0e00d6;
    public static final int library_list_multi_select_off=0x7f0e00d7;
    public static final int library_multi_select_no_items_selected=0x7f0e00d8;
    public static final int library_track_removed_from_playlist=0x7f0e00d9;
    public static final int library_track_add_to_que_not_existing=0x7f0e00da;
    public static final int library_track_deleted=0x7f0e00db;
    public static final int library_track_not_found=0x7f0e00dc;
    public static final int library_directory_cant_be_deleted=0x7f0e00de;
    public static final int library_directory_deleted_title=0x7f0e00df;
    public static final int library_directory_deleted_text=0x7f0e00e0;
    /**
     * library_artist_track_count (0x00dd) falls between 0x00dc and 0x00de, which are listed above
     * it. Sorting these lines by value would change only their order in the file, not the ids.
     */
    public static final int library_artist_track_count=0x7f0e00dd;
    public static final int track_unknown_album=0x7f0e00e2;
    public static final int track_unknown_artist=0x7f0e00e1;
    public static final int track_unknown_track=0x7f0e00e3;
    public static final int playlist_track_added_to_playlist=0x7f0e00e4;
    public static final int playlist_artist_added_to_playlist=0x7f0e00e5;
    public static final int playlist_genre_added_to_playlist=0x7f0e00e6;
    public static final int playlist_album_added_to_playlist=0x7f0e00e7;
    public static final int playlist_playlist_added_to_playlist=0x7f0e00e8;
    public static final int playlist_select_another=0x7f0e00e9;
    public static final int playlists_title=0x7f0e00ea;
    public static final int playlist_default_title=0x7f0e00eb;
    public static final int playlist_queue_title=0x7f0e00ec;
    public static final int playlist_recent_title=0x7f0e00ed;
    public static final int playlists_select_title=0x7f0e00ee;
    public static final int playlist_add_must_have_name_toast=0x7f0e00ef;
    public static final int playlist_cant_add_to_default=0x7f0e00f0;
    public static final int twitter_friends_title=0x7f0e0069;
    public static final int twitter_user_row_real_name_title=0x7f0e006a;
    public static final int twitter_user_row_sreen_name_title=0x7f0e006b;
    public static final int twitter_user_row_location_title=0x7f0e006c;
    public static final int twitter_authentication_error=0x7f0e0071;
    public static final int twitter_authentication_success=0x7f0e0072;
    public static final int twitter_oath_message_sign_failed_error=0x7f0e0073;
    public static final int twitter_oath_not_authorised_error=0x7f0e0074;
    public static final int twitter_oath_expected_error=0x7f0e0075;
    public static final int twitter_oath_communication_error=0x7f0e0076;
    public static final int toast_not_connected=0x7f0e015c;
    public static final int search_librefm=0x7f0e015d;
    public static final int search_web=0x7f0e015e;
    public static final int search_ringtones=0x7f0e015f;
    public static final int search_items_found=0x7f0e0160;
    public static final int release_date_unknown=0x7f0e0162;
    public static final int default_venue_info=0x7f0e0161;
    /**
     * In the ringtone_maker group, ringtone_maker_choose_contact_button takes entry 0x0032. That
     * entry lies inside the run that starts here, so the run has no gap even though the field is
     * listed further down.
     */
    public static final int ringtone_maker_what_to_do_with_ringtone=0x7f0e002f;
    public static final int ringtone_maker_set_default_notification=0x7f0e0030;
    public static final int ringtone_maker_make_default_button=0x7f0e0031;
    public static final int ringtone_maker_progress_dialog_loading=0x7f0e0033;
    public static final int ringtone_maker_progress_dialog_saving=0x7f0e0034;
    public static final int ringtone_maker_start_marker=0x7f0e0035;
    public static final int ringtone_maker_end_marker=0x7f0e0036;
    public static final int ringtone_maker_zoom_in=0x7f0e0037;
    public static final int ringtone_maker_zoom_out=0x7f0e0038;
    public static final int ringtone_maker_context_menu_edit=0x7f0e0039;
    public static final int ringtone_maker_context_menu_delete=0x7f0e003a;
    public static final int ringtone_maker_file_save_title=0x7f0e003b;
    public static final int ringtone_maker_file_save_button_save=0x7f0e003c;
    public static final int ringtone_maker_file_save_button_cancel=0x7f0e003d;
    public static final int ringtone_maker_ringtone_type_label=0x7f0e003e;
    public static final int ringtone_maker_ringtone_name_label=0x7f0e003f;
    public static final int ringtone_maker_delete_ringtone=0x7f0e0040;
    public static final int ringtone_maker_delete_alarm=0x7f0e0041;
    public static final int ringtone_maker_delete_notification=0x7f0e0042;
    public static final int ringtone_maker_delete_music=0x7f0e0043;
    public static final int ringtone_maker_delete_audio=0x7f0e0044;
    public static final int ringtone_maker_confirm_delete=0x7f0e0045;
    public static final int ringtone_maker_confirm_delete_non_mango=0x7f0e0046;
    public static final int ringtone_maker_default_ringtone_success_message=0x7f0e0047;
    public static final int ringtone_maker_delete_temp_error=0x7f0e0048;
    public static final int ringtone_maker_no_unique_filename=0x7f0e0049;
    public static final int ringtone_maker_playback_error=0x7f0e004a;
    public static final int ringtone_maker_record_error=0x7f0e004b;
    public static final int ringtone_maker_too_small_error=0x7f0e004c;
    public static final int ringtone_maker_write_error=0x7f0e004d;
    public static final int ringtone_maker_read_error=0x7f0e004e;
    public static final int ringtone_maker_no_space_error=0x7f0e004f;
    public static final int ringtone_maker_bad_extension_error=0x7f0e0050;
    public static final int ringtone_maker_no_extension_error=0x7f0e0051;
    public static final int ringtone_maker_seconds=0x7f0e0052;
    public static final int ringtone_maker_choose_contact_title=0x7f0e0053;
    /**
     * This is entry 0x0032 (50), which fills the slot between 0x0031 and 0x0033 above.
     */
    public static final int ringtone_maker_choose_contact_button=0x7f0e0032;
    public static final int ringtone_maker_button_start_record=0x7f0e0054;
    public static final int ringtone_maker_delete_failed=0x7f0e0055;
    public static final int ringtone_maker_about_dialog_title=0x7f0e0058;
    public static final int ringtone_maker_about_text=0x7f0e0056;
    public static final int ringtone_maker_seek_length=0x7f0e0057;
    public static final int ringtone_maker_alert_error_reading_file_title=0x7f0e0059;
    public static final int ringtone_maker_type_music=0x7f0e005a;
    public static final int ringtone_maker_type_alarm=0x7f0e005b;
    public static final int ringtone_maker_type_notification=0x7f0e005c;
    public static final int ringtone_maker_type_ringtone=0x7f0e005d;
    public static final int home_library_title=0x7f0e005e;
    public static final int home_search_title=0x7f0e005f;
    public static final int home_ringtone_maker_title_1=0x7f0e0060;
    public static final int home_ringtone_maker_title_2=0x7f0e0061;
    public static final int home_player_title=0x7f0e0062;
    public static final int home_sleeper_title=0x7f0e0063;
    public static final int twitter_congratulations_follow_user=0x7f0e0064;
    public static final int twitter_stop_follow_user=0x7f0e0065;
    public static final int twitter_search_loading=0x7f0e0066;
    public static final int twitter_search_no_results=0x7f0e0067;
    public static final int twitter_search_title=0x7f0e0068;
    public static final int twitter_action_follow_title=0x7f0e006d;
    public static final int twitter_action_unfollow_title=0x7f0e006e;
    public static final int twitter_verify_credentials_title=0x7f0e006f;
    public static final int twitter_verify_credentials_message=0x7f0e0070;
    public static final int player_twitter_search_title=0x7f0e0115;
    public static final int player_cover_search_title=0x7f0e0114;
    public static final int player_artist_biography_title=0x7f0e0110;
    public static final int player_artist_gallery_title=0x7f0e0111;
    public static final int player_artist_gig_info_title=0x7f0e0112;
    public static final int player_artist_gigs_title=0x7f0e0113;
    public static final int player_artist_albums_title=0x7f0e0116;
    public static final int player_artist_tag_edit_title=0x7f0e0117;
    public static final int player_artist_favourite_title=0x7f0e0118;
    public static final int player_artist_twitter_follow_title=0x7f0e0119;
    public static final int player_artist_gig_google_map_text=0x7f0e011a;
    public static final int player_artist_album_released_title=0x7f0e011b;
    public static final int player_error_playing_track=0x7f0e011c;
    public static final int player_track_added_to_playing_que=0x7f0e011d;
    /**
     * These three ids (0x00c3 to 0x00c5) continue directly after dlg_playlist_add (0x00c2),
     * although they appear much later in the file.
     */
    public static final int player_add_to_queue_no_items=0x7f0e00c5;
    public static final int multi_select_add_to_que_no_items=0x7f0e00c3;
    public static final int multi_select_add_items_to_playlist=0x7f0e00c4;
    public static final int sdcard_missing_title=0x7f0e0093;
    public static final int sdcard_missing_message=0x7f0e0094;
    public static final int sdcard_shared_message=0x7f0e0095;
    public static final int sdcard_readonly_message=0x7f0e0096;
    public static final int preview=0x7f0e009a;
    public static final int stop=0x7f0e0099;
    public static final int save=0x7f0e0098;
    public static final int play=0x7f0e0097;
    public static final int ringtone_maker_file_name_hint=0x7f0e009b;
    public static final int alert_yes=0x7f0e0088;
    public static final int alert_no=0x7f0e0089;
    public static final int alert_ok=0x7f0e008a;
    public static final int alert_title_success=0x7f0e0077;
    public static final int alert_text_clear_all_downloads=0x7f0e0084;
    public static final int alert_text_delete_track=0x7f0e0080;
    public static final int alert_text_cancel_download=0x7f0e0082;
    public static final int alert_text_delete_download=0x7f0e0083;
    public static final int alert_text_delete_track_from_playlist=0x7f0e0081;
    public static final int alert_text_cancel_all_downloads=0x7f0e0085;
    public static final int alert_text_delete_playlist=0x7f0e007f;
    public static final int alert_title_allow_ads=0x7f0e007e;
    public static final int alert_title_delete_playlist=0x7f0e007b;
    public static final int alert_title_cancel_download=0x7f0e007c;
    public static final int alert_title_delete_track_from_playlist=0x7f0e007a;
    public static final int alert_title_delete_download=0x7f0e007d;
    public static final int alert_title_delete_track=0x7f0e0078;
    public static final int alert_title_rate_app=0x7f0e0079;
    public static final int alert_text_rate_app=0x7f0e0086;
    public static final int alert_text_allow_ads=0x7f0e0087;
    public static final int alert_go_to_unsaved_downloads=0x7f0e008b;
    public static final int alert_unsaved_downloads_title=0x7f0e008c;
    public static final int alert_save_success_message=0x7f0e008d;
    public static final int alert_assign_cover_title=0x7f0e008e;
    public static final int alert_assign_cover_messsage=0x7f0e008f;
    public static final int alert_scanning_initialising_title=0x7f0e0090;
    public static final int alert_scanning_text=0x7f0e0091;
    /**
     * alert_scanning_title is entry 0x0165 (357), well apart from the other alert ids, which run
     * from 0x0077 to 0x0091. A search by prefix or by range over the alert ids would miss it.
     */
    public static final int alert_scanning_title=0x7f0e0165;
    public static final int widget_title=0x7f0e011e;
    public static final int pref_album_cover_search_title=0x7f0e0126;
    public static final int pref_connectivity_category_title=0x7f0e0123;
    public static final int pref_download_category_title=0x7f0e0124;
    public static final int pref_headphones_category_title=0x7f0e0122;
    public static final int pref_lock_screen_category_title=0x7f0e0120;
    public static final int pref_music_noisy_category_title=0x7f0e0121;
    public static final int pref_playback_category_title=0x7f0e0125;
    public static final int pref_scrobble_category_title=0x7f0e011f;
    public static final int pref_music_noisy_pause_playback_toast=0x7f0e0127;
    public static final int lock_screen_enable_summary=0x7f0e0137;
    public static final int lock_screen_enable_title=0x7f0e0138;
    /**
     * Fields ending in _key are string ids like the others. Each holds the resource id, not the
     * text of the key. The text is read through that id at run time.
     */
    public static final int lock_screen_key=0x7f0e0136;
    public static final int last_fm_enable_account_summary=0x7f0e0128;
    public static final int last_fm_enable_account_title=0x7f0e0129;
    public static final int last_fm_settings_summary=0x7f0e012a;
    public static final int last_fm_scrobble_key=0x7f0e012b;
    public static final int last_fm_account_key=0x7f0e012c;
    public static final int last_fm_username_key_title=0x7f0e012d;
    public static final int last_fm_username_message=0x7f0e012f;
    public static final int last_fm_username_key=0x7f0e012e;
    public static final int last_fm_password_key_title=0x7f0e0131;
    public static final int last_fm_password_key_message=0x7f0e0132;
    /**
     * last_fm_password_key (0x0130) is listed after the title at 0x0131 and the message at 0x0132.
     * It is the lowest of the three.
     */
    public static final int last_fm_password_key=0x7f0e0130;
    public static final int last_fm_scrobble_key_title=0x7f0e0133;
    public static final int last_fm_scrobble_key_message=0x7f0e0134;
    public static final int last_fm_scrobble_requirement=0x7f0e0135;
    public static final int music_noisy_dim_playback_key=0x7f0e013c;
    public static final int music_noisy_dim_playback_title=0x7f0e013e;
    public static final int music_noisy_dim_summary=0x7f0e013d;
    public static final int music_noisy_pause_playback_key=0x7f0e0139;
    public static final int music_noisy_pause_playback_summary=0x7f0e013a;
    public static final int music_noisy_pause_playback_title=0x7f0e013b;
    public static final int download_successfull_notify_key=0x7f0e013f;
    public static final int download_successfull_notify_summary=0x7f0e0140;
    public static final int download_successfull_notify_title=0x7f0e0141;
    public static final int headphones_plugged_in_key=0x7f0e0142;
    public static final int headphones_enable_summary=0x7f0e0143;
    public static final int headphones_enable_title=0x7f0e0144;
    public static final int headphones_plugged_out_key=0x7f0e0145;
    public static final int headphones_plugged_out_summary=0x7f0e0146;
    public static final int headphones_plugged_out_title=0x7f0e0147;
    public static final int connectivity_enable_summary=0x7f0e0149;
    public static final int connectivity_enable_title=0x7f0e014a;
    public static final int connectivity_key=0x7f0e0148;
    public static final int mobile_connectivity_enable_summary=0x7f0e014c;
    public static final int mobile_connectivity_enable_title=0x7f0e014d;
    public static final int mobile_connectivity_key=0x7f0e014b;
    public static final int wifi_connectivity_enable_summary=0x7f0e014f;
    public static final int wifi_connectivity_enable_title=0x7f0e0150;
    public static final int wifi_connectivity_key=0x7f0e014e;
    public static final int playback_pause_with_phone_call_summary=0x7f0e0155;
    public static final int playback_pause_with_phone_call_title=0x7f0e0156;
    public static final int playback_pause_with_phone_call_key=0x7f0e0154;
    public static final int album_cover_search_summary=0x7f0e0152;
    public static final int album_cover_search_title=0x7f0e0153;
    public static final int album_cover_search_key=0x7f0e0151;
    public static final int set_as_dialog_default_ringtone_set=0x7f0e0157;
    public static final int set_as_dialog_notification_set=0x7f0e0158;
    public static final int set_as_dialog_alarm_set=0x7f0e0159;
    public static final int set_as_dialog_contact_set=0x7f0e015a;
    public static final int search_no_results=0x7f0e015b;
    public static final int search_libre_fm_hint=0x7f0e009c;
    public static final int search_download_hint=0x7f0e009d;
    public static final int search_choose_contact_hint=0x7f0e009e;
    public static final int search_general_hint=0x7f0e009f;
    public static final int search_edit_box=0x7f0e0106;
    public static final int mango_tunes_permission_description=0x7f0e0107;
    public static final int mango_tunes_permission_label=0x7f0e0108;
    public static final int play_toast_stopped=0x7f0e0109;
    public static final int play_toast_shuffled=0x7f0e010a;
    public static final int play_toast_repeat=0x7f0e010b;
    public static final int play_toast_cover_added_successfully=0x7f0e010c;
    public static final int play_toast_cover_no_cover=0x7f0e010d;
    public static final int play_toast_twitter_login_failure=0x7f0e010e;
    public static final int play_toast_artist_view_go_back=0x7f0e010f;
    public static final int no_tracks_title=0x7f0e0163;
    public static final int playlist_info=0x7f0e0164;
    public static final int multi_select_info=0x7f0e0166;


    public static final int popular_search_info=0x7f0e0167;
    /**
     * supported_musicapps, at 0x7f0e0168, has the highest entry index in this class (0x0168 =
     * 360). The values shown run from 0x7f0e0000 up to this one.
     */
    public static final int supported_musicapps=0x7f0e0168;




}
