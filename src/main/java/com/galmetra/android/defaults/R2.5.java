package com.galmetra.android.defaults;

/**
 * Each field is a compile-time constant, so Java inlines its value into every class that reads it.
 * Changing a number here has no effect on already-compiled callers until they are rebuilt, and
 * stale callers silently keep the old value.
 */
public final class R2 {

	/**
	 * String identifiers occupy the block 11405 to 11617. The fields are not listed in numeric
	 * order, so scan the whole class before picking a value for a new entry, or two names may end
	 * up sharing one number.
	 */
	public static final class string{
		
		/**
		 * These entries sit out of numeric order at the top. A field's position has no meaning;
		 * only its value does.
		 */
		public static final int app_network_disabled = 11608;
		public static final int app_get_latest_version_info_empty = 11600;
		public static final int app_the_last_version = 11616;
		public static final int app_function_updating = 11599;
		public static final int app_env_switch_success = 11597;
		/**
		 * This value, 11480, falls between VideoView_render_texture_view (11479) and
		 * abc_action_bar_home_description (11481). Numbers follow the names in sorted order, with
		 * "a_" placed before "abc_", rather than following the order of the lines.
		 */
		public static final int a_cache = 11480;
		public static final int active_list = 11509;
		public static final int app_exit_tips = 11598;
		public static final int add_to_download = 11510;
		public static final int album_name_all = 11511;
		public static final int all = 11579;
		public static final int all_download = 11580;
		public static final int all_select = 11581;
		public static final int already_downloaded = 11582;
		public static final int answer_analysis = 11584;
		public static final int answer_cannot_set = 11585;
		public static final int answer_right = 11586;
		public static final int answer_right_2 = 11587;
		public static final int answer_sheet = 11588;
		public static final int answer_wrong = 11589;
		public static final int answer_wrong_2 = 11590;
		public static final int app_career = 11594;
		public static final int app_dialog_title = 11595;
		public static final int app_env_switch = 11596;
		public static final int app_auth_center = 11591;
		public static final int about = 11508;
		/**
		 * This value, 11457, sits between MuteByUser (11456) and TrackType_audio (11458). The
		 * numbering is alphabetical by name, not by where the line appears.
		 */
		public static final int N_A = 11457;
		
		/**
		 * The IDS_ names run consecutively from 11409 to 11451 in name order. Inserting a name in
		 * the middle of that sequence without renumbering would break the one-value-per-name
		 * pattern.
		 */
		public static final int IDS_ATTPREVIEWFILE_NO_PRIVIEW = 11409;
		public static final int IDS_ATTPREVIEWFILE_SAVE = 11410;
		public static final int IDS_ATT_0001 = 11411;
		public static final int IDS_ATT_0002 = 11412;
		public static final int IDS_ATT_0003 = 11413;
		public static final int IDS_ATT_0004 = 11414;
		public static final int IDS_ATT_0005 = 11415;
		public static final int IDS_CAMPO_FILENOEXIST = 11416;
		public static final int IDS_CAMPO_SAVEFINISH = 11417;
		public static final int IDS_CAMPO_TASKFINISH = 11418;
		public static final int IDS_CAMPO_TASKNOFINISH = 11419;
		public static final int IDS_CHAT_00001 = 11420;
		public static final int IDS_HIGHSET_DIALOG_0001 = 11421;
		public static final int IDS_HIGHSET_DIALOG_0002 = 11422;
		public static final int IDS_HIGHSET_DIALOG_0003 = 11423;
		public static final int IDS_HIGHSET_DIALOG_0004 = 11424;
		public static final int IDS_JUIBASE_00001 = 11425;
		public static final int IDS_JUIBASE_00002 = 11426;
		public static final int IDS_JUIBASE_00003 = 11427;
		public static final int IDS_JUIBASE_00004 = 11428;
		public static final int IDS_JUIBASE_00005 = 11429;
		public static final int IDS_JUIBASE_00006 = 11430;
		public static final int IDS_OTHER_00013 = 11431;
		public static final int IDS_PHOTOLIST_00002 = 11432;
		public static final int IDS_REDIRECT_NOT_FOUND_TIPS = 11433;
		public static final int IDS_SEAECH_001 = 11434;
		public static final int IDS_SECURITY_CONTINUE = 11435;
		public static final int IDS_SECURITY_NOTIFY = 11436;
		public static final int IDS_UPLOAD_FILE_NOT_FOUND = 11437;
		public static final int IDS_VIDEO_BRIGHT = 11438;
		public static final int IDS_VIDEO_BUY = 11439;
		public static final int IDS_VIDEO_DOBULE_CLICK_DES = 11440;
		public static final int IDS_VIDEO_NEXT = 11441;
		public static final int IDS_VIDEO_PLAYER_REPLAY = 11442;
		public static final int IDS_VIDEO_REFRESH = 11443;
		public static final int IDS_VIDEO_VOLUME = 11444;
		public static final int IDS_VILIREPEAT_DIALOG_00003 = 11445;
		public static final int IDS_WEBCLOSE = 11446;
		public static final int IDS_WEB_00061 = 11447;
		public static final int IDS_WEB_00062 = 11448;
		public static final int IDS_WEB_00063 = 11449;
		public static final int IDS_WEB_00064 = 11450;
		public static final int IDS_WEB_download = 11451;
		public static final int JS_APP_NAME = 11452;
		public static final int MuteByBWLimit = 11453;
		public static final int MuteByConfMgmt = 11454;
		public static final int MuteByNoInput = 11455;
		public static final int MuteByUser = 11456;
		/**
		 * These four values, 11405 to 11408, come before IDS_ATTPREVIEWFILE_NO_PRIVIEW (11409).
		 * They are the lowest numbers in this class even though they appear after it.
		 */
		public static final int CALLBACK_ERROR_STR = 11405;
		public static final int ERROR_MSG_IS_LOGIN = 11406;
		public static final int ERROR_PARAM_STR = 11407;
		public static final int ERROR_PLAY_MSG_INIT = 11408;
		
		/**
		 * From here on, most values rise by exactly one per line. A jump marks a name that was
		 * placed elsewhere in the class, as with a_cache at 11480.
		 */
		public static final int TrackType_audio = 11458;
		public static final int TrackType_metadata = 11459;
		public static final int TrackType_subtitle = 11460;
		public static final int TrackType_timedtext = 11461;
		public static final int TrackType_unknown = 11462;
		public static final int TrackType_video = 11463;
		public static final int VideoView_ar_16_9_fit_parent = 11464;
		public static final int VideoView_ar_4_3_fit_parent = 11465;
		public static final int VideoView_ar_aspect_fill_parent = 11466;
		public static final int VideoView_ar_aspect_fit_parent = 11467;
		public static final int VideoView_ar_aspect_wrap_content = 11468;
		public static final int VideoView_ar_match_parent = 11469;
		public static final int VideoView_error_button = 11470;
		public static final int VideoView_error_text_invalid_progressive_playback = 11471;
		public static final int VideoView_error_text_unknown = 11472;
		public static final int VideoView_player_AndroidMediaPlayer = 11473;
		public static final int VideoView_player_IjkExoMediaPlayer = 11474;
		public static final int VideoView_player_IjkMediaPlayer = 11475;
		public static final int VideoView_player_none = 11476;
		public static final int VideoView_render_none = 11477;
		public static final int VideoView_render_surface_view = 11478;
		public static final int VideoView_render_texture_view = 11479;
		public static final int abc_action_bar_home_description = 11481;
		public static final int abc_action_bar_up_description = 11482;
		public static final int abc_action_menu_overflow_description = 11483;
		public static final int abc_action_mode_done = 11484;
		public static final int abc_activity_chooser_view_see_all = 11485;
		public static final int abc_activitychooserview_choose_application = 11486;
		public static final int abc_capital_off = 11487;
		public static final int abc_capital_on = 11488;
		public static final int abc_menu_alt_shortcut_label = 11489;
		public static final int abc_menu_ctrl_shortcut_label = 11490;
		public static final int abc_menu_delete_shortcut_label = 11491;
		public static final int abc_menu_enter_shortcut_label = 11492;
		public static final int abc_menu_function_shortcut_label = 11493;
		public static final int abc_menu_meta_shortcut_label = 11494;
		public static final int abc_menu_shift_shortcut_label = 11495;
		public static final int abc_menu_space_shortcut_label = 11496;
		public static final int abc_menu_sym_shortcut_label = 11497;
		public static final int abc_prepend_shortcut_label = 11498;
		public static final int abc_search_hint = 11499;
		public static final int abc_searchview_description_clear = 11500;
		public static final int abc_searchview_description_query = 11501;
		public static final int abc_searchview_description_search = 11502;
		public static final int abc_searchview_description_submit = 11503;
		public static final int abc_searchview_description_voice = 11504;
		public static final int abc_shareactionprovider_share_with = 11505;
		public static final int abc_shareactionprovider_share_with_application = 11506;
		public static final int abc_toolbar_collapse_description = 11507;
		/**
		 * The alivc_ entries run without gaps from 11512 to 11570. Several share a suffix, such as
		 * _definition or _times, and differ only in prefix, so a typo can easily point at a
		 * neighbouring string.
		 */
		public static final int alivc_alivc_replay_msg = 11512;
		public static final int alivc_brightness = 11513;
		public static final int alivc_center = 11514;
		public static final int alivc_check_list_close = 11515;
		public static final int alivc_checkbox_all_select = 11516;
		public static final int alivc_control = 11517;
		public static final int alivc_crop_error = 11518;
		public static final int alivc_delete_confirm = 11519;
		public static final int alivc_dialog_cancle = 11520;
		public static final int alivc_dialog_sure = 11521;
		public static final int alivc_download_delete = 11522;
		public static final int alivc_download_edit = 11523;
		public static final int alivc_download_video = 11524;
		public static final int alivc_error_code = 11525;
		public static final int alivc_error_msg = 11526;
		public static final int alivc_fd_definition = 11527;
		public static final int alivc_filter_none = 11528;
		public static final int alivc_hd_definition = 11529;
		public static final int alivc_hq_definition = 11530;
		public static final int alivc_k2_definition = 11531;
		public static final int alivc_k4_definition = 11532;
		public static final int alivc_ld_definition = 11533;
		public static final int alivc_left_side = 11534;
		public static final int alivc_loading = 11535;
		public static final int alivc_mts_fhd_definition = 11536;
		public static final int alivc_mts_hd_definition = 11537;
		public static final int alivc_mts_ld_definition = 11538;
		public static final int alivc_mts_sd_definition = 11539;
		public static final int alivc_mts_xld_definition = 11540;
		public static final int alivc_native_video = 11541;
		public static final int alivc_net_disable = 11542;
		public static final int alivc_net_state_mobile = 11543;
		public static final int alivc_net_state_mobile_no = 11544;
		public static final int alivc_net_state_mobile_yes = 11545;
		public static final int alivc_not_supported_audio = 11546;
		public static final int alivc_od_definition = 11547;
		public static final int alivc_phone_state_calling = 11548;
		public static final int alivc_player_settings_title = 11549;
		public static final int alivc_progress = 11550;
		public static final int alivc_replay = 11551;
		public static final int alivc_retry = 11552;
		public static final int alivc_right_side = 11553;
		public static final int alivc_sd_definition = 11554;
		public static final int alivc_speed = 11555;
		public static final int alivc_speed_half_times = 11556;
		public static final int alivc_speed_mode = 11557;
		public static final int alivc_speed_one_times = 11558;
		public static final int alivc_speed_opt_times = 11559;
		public static final int alivc_speed_optf_times = 11560;
		public static final int alivc_speed_tips = 11561;
		public static final int alivc_speed_twice_times = 11562;
		public static final int alivc_sq_definition = 11563;
		public static final int alivc_start_download = 11564;
		public static final int alivc_svideo_pause_film = 11565;
		public static final int alivc_svideo_play_film = 11566;
		public static final int alivc_svideo_tip_transcode_no_operate = 11567;
		public static final int alivc_video_download_finish_tips = 11568;
		public static final int alivc_video_downloading_tips = 11569;
		public static final int alivc_volume = 11570;
		public static final int aliyun_complete = 11571;
		public static final int aliyun_empty_music = 11572;
		public static final int aliyun_local_music = 11573;
		public static final int aliyun_no_free_memory = 11574;
		public static final int aliyun_record_duration = 11575;
		public static final int aliyun_select_music = 11576;
		public static final int aliyun_svideo_editor_init_failed = 11577;
		public static final int aliyun_svideo_filter = 11578;
		/**
		 * Value 11583 fills the slot between already_downloaded (11582) and answer_analysis
		 * (11584). Those two entries are declared at the top of the class.
		 */
		public static final int android_animations_lib_name = 11583;
		/**
		 * Gaps here, for example 11592 and then 11601, belong to app_ entries declared near the
		 * top. Examples are app_function_updating (11599) and app_get_latest_version_info_empty
		 * (11600).
		 */
		public static final int app_bracket = 11592;
		public static final int app_cancel = 11593;
		public static final int app_manage = 11601;
		public static final int app_menu_select_from_alum = 11602;
		public static final int app_menu_select_from_audio_micro = 11603;
		public static final int app_menu_select_from_camera = 11604;
		public static final int app_menu_select_from_cancel = 11605;
		public static final int app_menu_select_from_text = 11606;
		public static final int app_name = 11607;
		public static final int app_no_save = 11609;
		public static final int app_ok = 11610;
		public static final int app_ok_2 = 11611;
		public static final int app_release = 11612;
		public static final int app_save = 11613;
		public static final int app_search = 11614;
		public static final int app_send = 11615;
		/**
		 * This is the highest string value, 11617. Value 11616 belongs to app_the_last_version,
		 * which is declared above.
		 */
		public static final int app_update = 11617;

	}
	/**
	 * Style identifiers occupy the block 14724 to 14900, well away from the string block. A string
	 * constant passed where a style is expected will not collide numerically with any shown style.
	 */
	public static final class style{
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 14724;
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 14725;
		public static final int Widget_MaterialComponents_FloatingActionButton = 14726;
		public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 14727;
		public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 14728;
		public static final int Widget_MaterialComponents_MaterialCalendar = 14729;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day = 14730;
		/**
		 * Value 14734 comes after the three Day_ variants (14731 to 14733), although the line
		 * appears before them. The numbering sorts an underscore ahead of letters, so Day_Invalid,
		 * Day_Selected and Day_Today precede DayTextView.
		 */
		public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 14734;
		/**
		 * Values 14731 to 14733 continue directly from Day (14730). This keeps each Day_ variant
		 * next to its base name in numeric order.
		 */
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 14731;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 14732;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 14733;
		public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 14735;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 14736;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 14737;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 14738;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 14739;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 14740;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 14741;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 14742;
		public static final int Widget_MaterialComponents_MaterialCalendar_Item = 14743;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year = 14744;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 14745;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 14746;
		public static final int Widget_MaterialComponents_NavigationView = 14747;
		public static final int Widget_MaterialComponents_PopupMenu = 14748;
		public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 14749;
		public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 14750;
		public static final int Widget_MaterialComponents_PopupMenu_Overflow = 14751;
		public static final int Widget_MaterialComponents_Snackbar = 14752;
		public static final int Widget_MaterialComponents_Snackbar_FullWidth = 14753;
		public static final int Widget_MaterialComponents_TabLayout = 14754;
		public static final int Widget_MaterialComponents_TabLayout_Colored = 14755;
		public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 14756;
		public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 14757;
		public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 14758;
		public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 14759;
		public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 14760;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 14761;
		/**
		 * Dense and ExposedDropdownMenu variants are numbered in name order: FilledBox 14761,
		 * FilledBox_Dense 14762, FilledBox_Dense_ExposedDropdownMenu 14763,
		 * FilledBox_ExposedDropdownMenu 14764. Renaming one variant can change where it belongs in
		 * that order.
		 */
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 14762;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 14763;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 14764;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 14765;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 14766;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 14767;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 14768;
		public static final int Widget_MaterialComponents_TextView = 14769;
		public static final int Widget_MaterialComponents_Toolbar = 14770;
		public static final int Widget_MaterialComponents_Toolbar_Primary = 14771;
		public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 14772;
		public static final int Widget_MaterialComponents_Toolbar_Surface = 14773;
		/**
		 * This is the last Widget_ style, 14774. The lowercase names that follow continue at
		 * 14775, because uppercase names sort before lowercase ones.
		 */
		public static final int Widget_Support_CoordinatorLayout = 14774;
		public static final int album_folder_popupAnimation = 14775;
		public static final int alivc_info_seekbar = 14776;
		public static final int alivc_info_seekbar_blue = 14777;
		public static final int app_action_bar_close_img_btn_shadow_style = 14778;
		public static final int app_action_bar_close_text_btn_style = 14779;
		public static final int app_action_bar_layout_style = 14780;
		public static final int app_action_bar_layout_trans_style = 14781;
		public static final int app_action_bar_left_img_btn_shadow_style = 14782;
		public static final int app_action_bar_left_img_btn_style = 14783;
		public static final int app_action_bar_left_text_btn_style = 14784;
		public static final int app_action_bar_middle_text_style = 14785;
		public static final int app_action_bar_return_img_btn_shadow_style = 14786;
		public static final int app_action_bar_return_img_btn_style = 14787;
		public static final int app_action_bar_return_img_btn_white_style = 14788;
		public static final int app_action_bar_right_img_btn_shadow_style = 14789;
		public static final int app_action_bar_right_img_btn_style = 14790;
		public static final int app_action_bar_right_text_btn_style = 14791;
		public static final int app_action_bar_workcircle_message_btn_shadow_style = 14792;
		public static final int app_action_creat_live_btn_style = 14793;
		public static final int app_action_search_img_btn_style = 14794;
		public static final int app_dialog_no_shadow_theme = 14795;
		public static final int app_dialog_with_shadow_theme = 14796;
		public static final int app_menu_bottom_enter_anim = 14797;
		public static final int app_menu_item_style = 14798;
		public static final int app_more_img_4_style = 14799;
		public static final int app_more_img_style = 14800;
		public static final int att_bottom_bar_style = 14801;
		public static final int baseStyle = 14802;
		public static final int biz_mine_arrow_right_iv_style = 14803;
		public static final int comment_dialog = 14804;
		public static final int contacts_info_item_layout_style = 14805;
		public static final int contacts_info_item_name_text_style = 14806;
		public static final int contacts_info_item_rigth_icon_style = 14807;
		public static final int contacts_info_item_value_text_style = 14808;
		public static final int default_margin_style = 14809;
		public static final int default_margin_style_no_padding = 14810;
		public static final int dialogNoBg = 14811;
		public static final int dis_default_img_style = 14812;
		public static final int dis_default_text_style = 14813;
		public static final int dis_offline_selector_style = 14814;
		public static final int dis_reward_appear_anim = 14815;
		public static final int dis_reword_dialog_amount_layout_style = 14816;
		public static final int dis_reword_dialog_amount_unit_style = 14817;
		public static final int dis_reword_dialog_amount_value_style = 14818;
		public static final int eim_chat_setting_checkbox_style = 14819;
		public static final int eim_chat_setting_item_layout_style = 14820;
		public static final int eim_chat_setting_item_text_style = 14821;
		public static final int full_screen_theme = 14822;
		public static final int harvest_tip_play_way_dialog_style = 14823;
		public static final int headline_comment_scan_count_text_style = 14824;
		public static final int heightfull = 14825;
		public static final int home_common_model_icon_style = 14826;
		public static final int home_common_model_name_style = 14827;
		public static final int home_function_menu_icon_style = 14828;
		public static final int home_function_menu_item_layout_style = 14829;
		public static final int home_function_menu_text_style = 14830;
		public static final int home_task_and_course_title_text_style = 14831;
		public static final int horizontal_light_thin_divider = 14832;
		public static final int index_tab_badge_layout_style = 14833;
		public static final int index_tab_badge_small_style = 14834;
		public static final int index_tab_badge_text_style = 14835;
		public static final int index_tab_radio_btn_style = 14836;
		public static final int ixrarel_Dialog = 14837;
		public static final int ixrarel_dialog_btn_left_style = 14838;
		public static final int ixrarel_dialog_btn_right_style = 14839;
		public static final int ixrarel_highset_exit_tv = 14840;
		public static final int ixrarel_highset_exit_view = 14841;
		public static final int ixrarel_listViewStyle = 14842;
		public static final int login_theme = 14843;
		public static final int login_userinfo_edit_layout_style = 14844;
		public static final int me_detail_item_arrow_style = 14845;
		public static final int me_detail_item_layout_style = 14846;
		public static final int me_detail_item_text_style = 14847;
		public static final int me_detail_item_value_style = 14848;
		public static final int me_function_text_style = 14849;
		public static final int me_modify_pw_editText_style = 14850;
		public static final int me_modify_pw_text_style = 14851;
		public static final int me_setting_checkbox_style = 14852;
		public static final int modification_edit_layout_style = 14853;
		public static final int my_els_pop_linearlayout_style = 14854;
		public static final int my_els_pop_text_style = 14855;
		public static final int nc_app_badge_text_style = 14856;
		public static final int nc_app_icon_img_style = 14857;
		public static final int nc_app_name_text_style = 14858;
		public static final int nc_item_layout_style = 14859;
		public static final int photo_choice_bottom_left_btn_style = 14860;
		public static final int photo_choice_bottom_right_style = 14861;
		public static final int photo_wall_like_cmt_popupAnimation = 14862;
		public static final int polyv_rtmp_finish_textview = 14863;
		public static final int progressBarHorizontal_color = 14864;
		public static final int qtk_play_track_list_dialog_style = 14865;
		public static final int rc_ac_file_manager_image_style = 14866;
		public static final int rc_ac_file_manager_line = 14867;
		public static final int rc_ac_file_manager_style = 14868;
		public static final int rc_ac_file_manager_title = 14869;
		public static final int rc_cs_rating_bar = 14870;
		public static final int rc_pb_file_download_progress = 14871;
		public static final int record_bottom_dialog_animation = 14872;
		public static final int res_module_linearlayout_style = 14873;
		public static final int res_module_padding_16_style = 14874;
		public static final int res_module_relativelayout_style = 14875;
		public static final int res_more_text_style = 14876;
		public static final int res_title_text_style = 14877;
		public static final int social_pop_anim = 14878;
		public static final int tab_style = 14879;
		public static final int tam_action_manage_item_layout_style = 14880;
		public static final int tam_action_manage_item_text_style = 14881;
		public static final int tam_custom_message_content_style = 14882;
		public static final int tam_custom_message_cover_style = 14883;
		public static final int tam_custom_message_title_style = 14884;
		public static final int tam_item_arrow_style = 14885;
		public static final int tam_launch_sign_text_style = 14886;
		public static final int tam_review_star = 14887;
		public static final int tbc_dialog = 14888;
		public static final int tbc_progress_bar_dialog = 14889;
		public static final int tbc_progress_dialog = 14890;
		/**
		 * The number in each textSize_ name is part of the identifier, not its value. The numeric
		 * values are 14891 to 14894, and no entry exists for 15.
		 */
		public static final int textSize_12 = 14891;
		public static final int textSize_13 = 14892;
		public static final int textSize_14 = 14893;
		public static final int textSize_16 = 14894;
		public static final int tmc_usable_progressbar = 14895;
		public static final int tmc_useless_progressbar = 14896;
		public static final int umeng_socialize_popup_dialog = 14897;
		public static final int vertical_light_thin_divider = 14898;
		public static final int widthfull = 14899;
		/**
		 * This is the highest style value, 14900. A new style appended after it would not disturb
		 * any existing number, but it would break the name-sorted numbering unless its name sorts
		 * last.
		 */
		public static final int wrapStyle = 14900;
	}
}
