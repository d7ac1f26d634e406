package mango.tunes.app;

/**
 * style definitions.
 */
public final class R$style {
        /**
         * Each field is an Android resource ID that Context.setTheme(int) and other style-taking
         * APIs resolve against the app's resource table. The number, not the name, is what gets
         * looked up, so a value here must equal the ID the resource table holds for that style. A
         * value that points elsewhere picks the wrong style or fails the lookup at runtime.
         */
        public final static int AudioFileInfoOverlayText=2131558507;
		public final static int DialogWindowTitle_Sherlock=2131558458;
		public final static int DialogWindowTitle_Sherlock_Light=2131558459;
		public final static int HorizontalDividerBottom=2131558509;
		public final static int HorizontalDividerTop=2131558508;
		public final static int MyTheme=2131558494;
		public final static int MyTheme_NoTitleBar=2131558495;
		/**
		 * The triple underscore is part of the field name as it stands. Refer to it exactly,
		 * without collapsing the underscores.
		 */
		public final static int Sherlock___TextAppearance_Small=2131558478;
		public final static int Sherlock___Theme=2131558482;
		public final static int Sherlock___Theme_DarkActionBar=2131558484;
		public final static int Sherlock___Theme_Dialog=2131558485;
		public final static int Sherlock___Theme_Light=2131558483;
		public final static int Sherlock___Widget_ActionBar=2131558405;
		public final static int Sherlock___Widget_ActionMode=2131558426;
		public final static int Sherlock___Widget_ActivityChooserView=2131558434;
		public final static int Sherlock___Widget_Holo_DropDownItem=2131558445;
		public final static int Sherlock___Widget_Holo_ListView=2131558442;
		public final static int Sherlock___Widget_Holo_Spinner=2131558439;
		public final static int Sherlock___Widget_SearchAutoCompleteTextView=2131558455;
		public final static int TextAppearance_Sherlock_DialogWindowTitle=2131558476;
		public final static int TextAppearance_Sherlock_Light_DialogWindowTitle=2131558477;
		public final static int TextAppearance_Sherlock_Light_Small=2131558480;
		public final static int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large=2131558471;
		public final static int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small=2131558473;
		public final static int TextAppearance_Sherlock_Small=2131558479;
		public final static int TextAppearance_Sherlock_Widget_ActionBar_Menu=2131558460;
		public final static int TextAppearance_Sherlock_Widget_ActionBar_Subtitle=2131558463;
		public final static int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse=2131558464;
		public final static int TextAppearance_Sherlock_Widget_ActionBar_Title=2131558461;
		public final static int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse=2131558462;
		public final static int TextAppearance_Sherlock_Widget_ActionMode_Subtitle=2131558467;
		public final static int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse=2131558468;
		public final static int TextAppearance_Sherlock_Widget_ActionMode_Title=2131558465;
		public final static int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse=2131558466;
		public final static int TextAppearance_Sherlock_Widget_DropDownHint=2131558481;
		public final static int TextAppearance_Sherlock_Widget_DropDownItem=2131558475;
		public final static int TextAppearance_Sherlock_Widget_PopupMenu=2131558469;
		public final static int TextAppearance_Sherlock_Widget_PopupMenu_Large=2131558470;
		public final static int TextAppearance_Sherlock_Widget_PopupMenu_Small=2131558472;
		public final static int TextAppearance_Sherlock_Widget_TextView_SpinnerItem=2131558474;
		public final static int TextAppearance_TabPageIndicator=2131558403;
		/**
		 * Highest value in the class: 2131558573 is 0x7F0D00AD, entry 173. The values therefore
		 * run over 174 entry slots, from 0 to 173, which matches the 174 fields declared here.
		 */
		public final static int Theme_Mango_ActionBar=2131558573;
		/**
		 * Lowest value in the class. Resource IDs use the 0xPPTTEEEE layout of package, type and
		 * entry bytes. 2131558400 is 0x7F0D0000: package 0x7F, type 0x0D, entry 0. Every style
		 * here shares the 0x7F0D prefix, so a value outside 0x7F0D0000 to 0x7F0DFFFF belongs to
		 * another resource type.
		 */
		public final static int Theme_PageIndicatorDefaults=2131558400;
		public final static int Theme_Sherlock=2131558486;
		public final static int Theme_Sherlock_Dialog=2131558491;
		/**
		 * Dots in a style name become underscores in the field name, so this field stands for the
		 * style Theme.Sherlock.Light. Renaming a style changes its field name, and every Java
		 * reference to the old name stops compiling.
		 */
		public final static int Theme_Sherlock_Light=2131558487;
		public final static int Theme_Sherlock_Light_DarkActionBar=2131558488;
		public final static int Theme_Sherlock_Light_Dialog=2131558492;
		public final static int Theme_Sherlock_Light_NoActionBar=2131558490;
		public final static int Theme_Sherlock_NoActionBar=2131558489;
		public final static int Widget=2131558401;
		public final static int Widget_IconPageIndicator=2131558404;
		public final static int Widget_ProgressBar=2131558505;
		public final static int Widget_ProgressBar_Loading=2131558506;
		public final static int Widget_Sherlock_ActionBar=2131558406;
		public final static int Widget_Sherlock_ActionBar_Solid=2131558407;
		public final static int Widget_Sherlock_ActionBar_TabBar=2131558414;
		public final static int Widget_Sherlock_ActionBar_TabText=2131558417;
		public final static int Widget_Sherlock_ActionBar_TabView=2131558411;
		public final static int Widget_Sherlock_ActionButton=2131558420;
		public final static int Widget_Sherlock_ActionButton_CloseMode=2131558422;
		public final static int Widget_Sherlock_ActionButton_Overflow=2131558424;
		public final static int Widget_Sherlock_ActionMode=2131558427;
		public final static int Widget_Sherlock_ActivityChooserView=2131558435;
		public final static int Widget_Sherlock_Button_Small=2131558437;
		public final static int Widget_Sherlock_DropDownItem_Spinner=2131558446;
		public final static int Widget_Sherlock_Light_ActionBar=2131558408;
		public final static int Widget_Sherlock_Light_ActionBar_Solid=2131558409;
		public final static int Widget_Sherlock_Light_ActionBar_Solid_Inverse=2131558410;
		public final static int Widget_Sherlock_Light_ActionBar_TabBar=2131558415;
		public final static int Widget_Sherlock_Light_ActionBar_TabBar_Inverse=2131558416;
		public final static int Widget_Sherlock_Light_ActionBar_TabText=2131558418;
		public final static int Widget_Sherlock_Light_ActionBar_TabText_Inverse=2131558419;
		public final static int Widget_Sherlock_Light_ActionBar_TabView=2131558412;
		public final static int Widget_Sherlock_Light_ActionBar_TabView_Inverse=2131558413;
		public final static int Widget_Sherlock_Light_ActionButton=2131558421;
		public final static int Widget_Sherlock_Light_ActionButton_CloseMode=2131558423;
		public final static int Widget_Sherlock_Light_ActionButton_Overflow=2131558425;
		public final static int Widget_Sherlock_Light_ActionMode=2131558428;
		public final static int Widget_Sherlock_Light_ActionMode_Inverse=2131558429;
		public final static int Widget_Sherlock_Light_ActivityChooserView=2131558436;
		public final static int Widget_Sherlock_Light_Button_Small=2131558438;
		public final static int Widget_Sherlock_Light_DropDownItem_Spinner=2131558447;
		public final static int Widget_Sherlock_Light_ListPopupWindow=2131558431;
		public final static int Widget_Sherlock_Light_ListView_DropDown=2131558444;
		public final static int Widget_Sherlock_Light_PopupMenu=2131558433;
		public final static int Widget_Sherlock_Light_PopupWindow_ActionMode=2131558449;
		public final static int Widget_Sherlock_Light_ProgressBar=2131558451;
		public final static int Widget_Sherlock_Light_ProgressBar_Horizontal=2131558453;
		public final static int Widget_Sherlock_Light_SearchAutoCompleteTextView=2131558457;
		public final static int Widget_Sherlock_Light_Spinner_DropDown_ActionBar=2131558441;
		public final static int Widget_Sherlock_ListPopupWindow=2131558430;
		public final static int Widget_Sherlock_ListView_DropDown=2131558443;
		public final static int Widget_Sherlock_PopupMenu=2131558432;
		public final static int Widget_Sherlock_PopupWindow_ActionMode=2131558448;
		public final static int Widget_Sherlock_ProgressBar=2131558450;
		public final static int Widget_Sherlock_ProgressBar_Horizontal=2131558452;
		public final static int Widget_Sherlock_SearchAutoCompleteTextView=2131558456;
		public final static int Widget_Sherlock_Spinner_DropDown_ActionBar=2131558440;
		public final static int Widget_Sherlock_TextView_SpinnerItem=2131558454;
		public final static int Widget_TabPageIndicator=2131558402;
		/**
		 * Lowercase names such as this one are styles too, held in the same ID space as the themes
		 * above. They are numbered in the same 0x7F0D block, with no separate range.
		 */
		public final static int artist=2131558566;
		public final static int artist_param=2131558565;
		public final static int box=2131558515;
		public final static int browser_item_text=2131558569;
		public final static int button_repeate=2131558554;
		public final static int button_shuffle=2131558556;
		public final static int button_transparent=2131558557;
		public final static int content_page_below_album_art_bar=2131558517;
		public final static int content_page_bookmark_bar=2131558534;
		public final static int content_page_bookmark_bar_box=2131558535;
		public final static int content_page_bookmark_bar_image_button=2131558536;
		public final static int content_page_chevron=2131558533;
		public final static int content_page_large_count_text=2131558532;
		public final static int content_page_large_text=2131558531;
		public final static int content_page_main_image=2131558516;
		public final static int content_page_main_play_button=2131558518;
		public final static int content_page_medium_count_text=2131558530;
		public final static int content_page_medium_text=2131558529;
		public final static int content_page_preposition_text=2131558526;
		public final static int content_page_small_count_text=2131558528;
		public final static int content_page_small_text=2131558527;
		public final static int content_page_text_with_links=2131558537;
		public final static int content_page_title_block=2131558519;
		public final static int content_page_title_block_divider=2131558524;
		public final static int content_page_title_block_item=2131558520;
		public final static int content_page_title_block_item_top=2131558521;
		public final static int content_page_title_block_link=2131558523;
		public final static int content_page_title_button_link=2131558522;
		public final static int content_page_title_text=2131558525;
		public final static int current_time=2131558548;
		public final static int dialog_button_style=2131558496;
		public final static int dialog_text_style=2131558498;
		public final static int dialog_title_style=2131558497;
		public final static int divider_vertical=2131558510;
		public final static int duration=2131558567;
		public final static int first_line_text=2131558571;
		public final static int floating_box=2131558512;
		public final static int list_item_text=2131558570;
		public final static int list_row_album_image=2131558538;
		public final static int list_row_header_text=2131558511;
		public final static int list_row_left_image_container=2131558539;
		public final static int list_row_subheader_text=2131558513;
		public final static int list_row_subheader_text_white=2131558514;
		public final static int mango_dialog_animation=2131558502;
		public final static int mango_list=2131558503;
		public final static int mango_play_progressbar=2131558493;
		public final static int mango_title_style=2131558504;
		public final static int mango_transparent_activity=2131558500;
		public final static int mango_transparent_dialog=2131558499;
		public final static int mango_transparent_widget=2131558501;
		public final static int next_button=2131558560;
		public final static int number=2131558562;
		public final static int play_button=2131558561;
		public final static int playback_controls_block=2131558543;
		public final static int prev_button=2131558559;
		public final static int progress_bar_ring=2131558544;
		public final static int second_line_text=2131558572;
		public final static int song_rating=2131558568;
		public final static int song_time=2131558550;
		public final static int switch_button=2131558558;
		public final static int text_repeate=2131558552;
		public final static int text_repeate_land=2131558553;
		public final static int text_rpt_shfl=2131558551;
		public final static int text_shadow_global=2131558540;
		public final static int text_shuffle=2131558555;
		public final static int time_bar=2131558545;
		public final static int time_bar_land=2131558546;
		public final static int title=2131558564;
		public final static int title_param=2131558563;
		public final static int total_time=2131558549;
		public final static int twimightDefaultTextAppearance=2131558547;
		public final static int wrap_all=2131558542;
		public final static int wrap_vertical=2131558541;
}
