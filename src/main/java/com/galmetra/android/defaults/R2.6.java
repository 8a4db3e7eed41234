package com.galmetra.android.defaults;

/**
 * Holds one nested class per resource kind, each a set of int constants. Every field is static
 * final with a literal initializer, so each is a compile-time constant. Java inlines such
 * constants into any class that reads them, so a caller compiled against an older value keeps that
 * value until it is recompiled. The constants can also be used where Java requires a constant
 * expression, such as annotation arguments and switch case labels.
 */
public final class R2 {

    /**
     * Every entry in this class is in one unbroken ascending run, in name order, with each value
     * one more than the entry above. The run goes from 0x3637 to 0x36d2, which is 0x9b + 1 = 156
     * entries. Adding or removing an entry in the middle shifts every value after it, so the whole
     * block has to change together.
     */
    public static final class string {
        /**
         * First and lowest value of the string run. Nothing in this class is numbered below
         * 0x3637.
         */
        public static final int task_user_welcome_date = 0x00003637;
        public static final int task_user_welcome_text = 0x00003638;
        public static final int tbc_link = 0x00003639;
        public static final int tcp_speed = 0x0000363a;
        public static final int test_after_class = 0x0000363b;
        public static final int test_before_class = 0x0000363c;
        public static final int test_pass = 0x0000363d;
        public static final int test_result = 0x0000363e;
        public static final int thanks_for_join = 0x0000363f;
        public static final int time_day_ago = 0x00003640;
        public static final int time_days_ago = 0x00003641;
        public static final int time_hour_ago = 0x00003642;
        public static final int time_hours_ago = 0x00003643;
        public static final int time_just_now = 0x00003644;
        public static final int time_minute_ago = 0x00003645;
        public static final int time_minutes_ago = 0x00003646;
        public static final int time_month_ago = 0x00003647;
        public static final int time_months_ago = 0x00003648;
        public static final int time_week_ago = 0x00003649;
        public static final int time_weeks_ago = 0x0000364a;
        public static final int time_yesterday = 0x0000364b;
        public static final int title_activity_redirect_not_found = 0x0000364c;
        public static final int title_activity_wap = 0x0000364d;
        public static final int tmc_course_assess = 0x0000364e;
        public static final int tmc_course_detail_title = 0x0000364f;
        public static final int tmc_course_evaluate_get_data_failed = 0x00003650;
        public static final int tmc_course_evaluate_statistics = 0x00003651;
        public static final int tmc_course_evaluate_text = 0x00003652;
        public static final int tmc_course_evaluate_usable_text = 0x00003653;
        public static final int tmc_course_evaluate_useless_text = 0x00003654;
        public static final int tmc_course_learning = 0x00003655;
        public static final int tmc_course_optional = 0x00003656;
        public static final int tmc_course_summary = 0x00003657;
        public static final int tmc_delete_course = 0x00003658;
        public static final int tmc_delete_course_failed = 0x00003659;
        public static final int tmc_evaluate_radiobutton_useful = 0x0000365a;
        public static final int tmc_evaluate_radiobutton_useless = 0x0000365b;
        public static final int tmc_evaluate_statistics_num = 0x0000365c;
        public static final int tmc_evaluate_statistics_usable_prompt = 0x0000365d;
        public static final int tmc_evaluate_statistics_useless_prompt = 0x0000365e;
        /**
         * The names are the lookup keys and are kept exactly as spelled. tmc_evalutate follows
         * tmc_evaluate_statistics_useless_prompt because "evalua" sorts before "evalut". Renaming
         * a field breaks every reference to the old name, and also moves its place in the sort
         * order.
         */
        public static final int tmc_evalutate = 0x0000365f;
        public static final int tmc_exam = 0x00003660;
        public static final int tmc_micro_course = 0x00003661;
        public static final int tmc_questionnaire = 0x00003662;
        public static final int tmc_review = 0x00003663;
        public static final int tmc_review_course_evaluate = 0x00003664;
        public static final int tmc_review_start = 0x00003665;
        public static final int tmc_review_today = 0x00003666;
        public static final int tmc_search_change_tags = 0x00003667;
        public static final int tmc_search_clear_history_tags = 0x00003668;
        public static final int tmc_search_hint = 0x00003669;
        public static final int tmc_search_history_tags = 0x0000366a;
        public static final int tmc_search_hot_tags = 0x0000366b;
        public static final int tmc_title = 0x0000366c;
        public static final int tmc_unlock_asure_spend = 0x0000366d;
        public static final int tmc_unlock_asure_unlock = 0x0000366e;
        public static final int tmc_unlock_cancel = 0x0000366f;
        public static final int tmc_unlock_failed = 0x00003670;
        public static final int tmc_unlock_failure = 0x00003671;
        public static final int tmc_unlock_get_availabe_score_null = 0x00003672;
        public static final int tmc_unlock_no_need = 0x00003673;
        public static final int tmc_unlock_ok = 0x00003674;
        public static final int tmc_unlock_score_available = 0x00003675;
        public static final int tmc_unlock_success = 0x00003676;
        public static final int to_scan_tam_on_wall = 0x00003677;
        public static final int toast_play_compleion = 0x00003678;
        public static final int toast_prepare_success = 0x00003679;
        public static final int top_ranking = 0x0000367a;
        public static final int total = 0x0000367b;
        /**
         * The order is by character code, not case-insensitive. Uppercase 'Q' (0x51) sorts before
         * '_' (0x5f), so totalQuestion sits between total and total_course_period, and the values
         * still climb by one: 0x367b, 0x367c, 0x367d.
         */
        public static final int totalQuestion = 0x0000367c;
        public static final int total_course_period = 0x0000367d;
        public static final int total_exam = 0x0000367e;
        public static final int total_score = 0x0000367f;
        public static final int transcode = 0x00003680;
        public static final int true_answer = 0x00003681;
        public static final int true_answer_three = 0x00003682;
        public static final int true_false_exam = 0x00003683;
        public static final int uc_binding_weixin_text = 0x00003684;
        public static final int uc_get_user_info_failed = 0x00003685;
        public static final int ugc_audio_micro_make_audio_audition = 0x00003686;
        public static final int ugc_audio_micro_make_audio_empty_hint = 0x00003687;
        public static final int ugc_audio_micro_make_audio_retake = 0x00003688;
        public static final int ugc_audio_micro_make_audition_reconfirm = 0x00003689;
        public static final int ugc_audio_micro_make_delete_picture_confirm = 0x0000368a;
        public static final int ugc_audio_micro_make_record_ongoing_hint = 0x0000368b;
        public static final int ugc_audio_micro_make_record_overtime_hint = 0x0000368c;
        public static final int ugc_audio_micro_make_start_record = 0x0000368d;
        public static final int ugc_audio_micro_make_stop_audition = 0x0000368e;
        public static final int ugc_audio_micro_publish_topic = 0x0000368f;
        public static final int ugc_auto_preview_turned_off = 0x00003690;
        public static final int ugc_auto_preview_turned_on = 0x00003691;
        public static final int ugc_is_first_music = 0x00003692;
        public static final int ugc_is_last_music = 0x00003693;
        public static final int ugc_micro_audio_course_identification = 0x00003694;
        public static final int ugc_preview_list = 0x00003695;
        public static final int ugc_select_pic_all_picture = 0x00003696;
        public static final int ugc_select_pic_empty_hint = 0x00003697;
        public static final int ugc_select_pic_max_num = 0x00003698;
        public static final int umeng_socialize_sharetodouban = 0x00003699;
        public static final int umeng_socialize_sharetolinkin = 0x0000369a;
        public static final int umeng_socialize_sharetorenren = 0x0000369b;
        public static final int umeng_socialize_sharetosina = 0x0000369c;
        public static final int umeng_socialize_sharetotencent = 0x0000369d;
        public static final int umeng_socialize_sharetotwitter = 0x0000369e;
        public static final int understand_more = 0x0000369f;
        public static final int unknow = 0x000036a0;
        public static final int use_help = 0x000036a1;
        public static final int username_colon = 0x000036a2;
        public static final int v_cache = 0x000036a3;
        public static final int vdec = 0x000036a4;
        public static final int verifying_center = 0x000036a5;
        public static final int version_colon = 0x000036a6;
        public static final int pelvador_agree = 0x000036a7;
        public static final int pelvador_disagree = 0x000036a8;
        public static final int pelvador_hint = 0x000036a9;
        public static final int pelvador_login_first = 0x000036aa;
        public static final int pelvador_mic_invited = 0x000036ab;
        public static final int pelvador_mic_invited_title = 0x000036ac;
        public static final int video_loadfaild = 0x000036ad;
        public static final int video_loading = 0x000036ae;
        public static final int video_player_continued_play = 0x000036af;
        public static final int video_player_error = 0x000036b0;
        public static final int video_player_network_changed_tip = 0x000036b1;
        public static final int video_player_network_operator_tip = 0x000036b2;
        public static final int video_player_network_unavailable = 0x000036b3;
        public static final int view_all = 0x000036b4;
        public static final int view_download = 0x000036b5;
        public static final int viewpager_indicator = 0x000036b6;
        public static final int vip_course = 0x000036b7;
        public static final int vip_course_buy_notice = 0x000036b8;
        public static final int vip_course_detail = 0x000036b9;
        public static final int vip_course_empty_notice = 0x000036ba;
        public static final int vm_index_meeting_end = 0x000036bb;
        public static final int vm_index_meeting_not_start = 0x000036bc;
        public static final int vm_index_no_meeting = 0x000036bd;
        public static final int vm_title = 0x000036be;
        public static final int wait = 0x000036bf;
        public static final int wait_ing = 0x000036c0;
        public static final int watch_answer = 0x000036c1;
        public static final int watch_live_random_sign_in = 0x000036c2;
        public static final int wechat_bind_account = 0x000036c3;
        public static final int wechat_bind_account_fail = 0x000036c4;
        public static final int wechat_bind_account_not_bind = 0x000036c5;
        public static final int wechat_bind_account_remove = 0x000036c6;
        public static final int wechat_bind_account_success = 0x000036c7;
        public static final int wechat_bind_account_tips = 0x000036c8;
        public static final int wechat_bind_account_true = 0x000036c9;
        public static final int wechat_friend = 0x000036ca;
        public static final int wechat_login = 0x000036cb;
        public static final int wechat_not_bind_account = 0x000036cc;
        public static final int wechat_open_wechat = 0x000036cd;
        public static final int wechat_remove_bind_account_fail = 0x000036ce;
        public static final int wechat_remove_bind_account_success = 0x000036cf;
        public static final int weibo = 0x000036d0;
        public static final int word_limit = 0x000036d1;
        /**
         * Last and highest value of the string run, 0x36d2. A new name that sorts after this one
         * would take 0x36d3 without renumbering anything above it.
         */
        public static final int yesterdayStr = 0x000036d2;
    }

    /**
     * A single entry, so it has no run to keep in step with. Its value, 0x2c8c, falls outside both
     * the layout range (0x2842 to 0x294f) and the string range (0x3637 to 0x36d2). No two
     * constants in this file share a value.
     */
    public static final class plurals {
        /**
         * Kept apart from the string constants because it is a separate resource kind. A caller
         * has to use it under the plurals class, not the string class.
         */
        public static final int mtrl_badge_content_description = 0x00002c8c;
    }

    /**
     * Same pattern as the string class: ascending by one, in character-code name order. The run
     * goes from 0x2842 to 0x294f, which is 0x10d + 1 = 270 entries. Its range stays below the
     * plurals and string values, so the kinds cannot collide inside this file.
     */
    public static final class layout {
        /**
         * First and lowest value of the layout run, 0x2842.
         */
        public static final int abc_action_bar_title_item = 0x00002842;
        public static final int abc_action_bar_up_container = 0x00002843;
        public static final int abc_action_menu_item_layout = 0x00002844;
        public static final int abc_action_menu_layout = 0x00002845;
        public static final int abc_action_mode_bar = 0x00002846;
        public static final int abc_action_mode_close_item_material = 0x00002847;
        public static final int abc_activity_chooser_view = 0x00002848;
        public static final int abc_activity_chooser_view_list_item = 0x00002849;
        public static final int abc_alert_dialog_button_bar_material = 0x0000284a;
        public static final int abc_alert_dialog_material = 0x0000284b;
        public static final int abc_alert_dialog_title_material = 0x0000284c;
        public static final int abc_cascading_menu_item_layout = 0x0000284d;
        public static final int abc_dialog_title_material = 0x0000284e;
        public static final int abc_expanded_menu_layout = 0x0000284f;
        public static final int abc_list_menu_item_checkbox = 0x00002850;
        public static final int abc_list_menu_item_icon = 0x00002851;
        public static final int abc_list_menu_item_layout = 0x00002852;
        public static final int abc_list_menu_item_radio = 0x00002853;
        public static final int abc_popup_menu_header_item_layout = 0x00002854;
        public static final int abc_popup_menu_item_layout = 0x00002855;
        public static final int abc_screen_content_include = 0x00002856;
        public static final int abc_screen_simple = 0x00002857;
        public static final int abc_screen_simple_overlay_action_mode = 0x00002858;
        public static final int abc_screen_toolbar = 0x00002859;
        public static final int abc_search_dropdown_item_icons_2line = 0x0000285a;
        public static final int abc_search_view = 0x0000285b;
        public static final int abc_select_dialog_material = 0x0000285c;
        public static final int abc_tooltip = 0x0000285d;
        /**
         * The names are used exactly as they stand, spelling included. acitvity_dis_message sorts
         * ahead of the activity_ entries because "aci" comes before "act". Its value 0x285e
         * follows abc_tooltip at 0x285d.
         */
        public static final int acitvity_dis_message = 0x0000285e;
        public static final int activity_alivc_svideo_editor = 0x0000285f;
        public static final int activity_alivc_svideo_record = 0x00002860;
        public static final int activity_att_photo_choice_layout = 0x00002861;
        public static final int activity_award_rank = 0x00002862;
        public static final int activity_call = 0x00002863;
        public static final int activity_call_answer = 0x00002864;
        public static final int activity_child_categories_main = 0x00002865;
        public static final int activity_classification_fragment = 0x00002866;
        public static final int activity_dis_add_topic = 0x00002867;
        public static final int activity_dis_colleague_send = 0x00002868;
        public static final int activity_dis_colleague_send_share_km = 0x00002869;
        public static final int activity_dis_offline = 0x0000286a;
        public static final int activity_dis_rank_list = 0x0000286b;
        public static final int activity_dis_reward_detail = 0x0000286c;
        public static final int activity_dis_topic_detail = 0x0000286d;
        public static final int activity_dis_work_circle = 0x0000286e;
        public static final int activity_dis_work_circle_history = 0x0000286f;
        public static final int activity_dis_work_detail = 0x00002870;
        public static final int activity_els_after_course = 0x00002871;
        public static final int activity_els_before_course = 0x00002872;
        public static final int activity_els_chapter_sco_web = 0x00002873;
        public static final int activity_els_chapter_web = 0x00002874;
        public static final int activity_els_discuss_detail = 0x00002875;
        public static final int activity_els_evaluation = 0x00002876;
        public static final int activity_els_exam_question = 0x00002877;
        public static final int activity_els_exam_result = 0x00002878;
        public static final int activity_els_index = 0x00002879;
        public static final int activity_els_micro = 0x0000287a;
        public static final int activity_els_scorm_web = 0x0000287b;
        public static final int activity_erm_web_view = 0x0000287c;
        public static final int activity_excellent_course_fragment = 0x0000287d;
        public static final int activity_first_modify_pwd = 0x0000287e;
        public static final int activity_keyboard_layout = 0x0000287f;
        public static final int activity_km_pic_read = 0x00002880;
        public static final int activity_km_read = 0x00002881;
        public static final int activity_knowledge_download = 0x00002882;
        public static final int activity_link = 0x00002883;
        public static final int activity_link_contacts = 0x00002884;
        public static final int activity_link_create = 0x00002885;
        public static final int activity_link_main = 0x00002886;
        public static final int activity_link_terminal_detail = 0x00002887;
        public static final int activity_link_user_detail = 0x00002888;
        public static final int activity_live_choose_type = 0x00002889;
        public static final int activity_matisse = 0x0000288a;
        public static final int activity_me_address = 0x0000288b;
        public static final int activity_me_change_language = 0x0000288c;
        public static final int activity_me_coin_detail = 0x0000288d;
        public static final int activity_me_detail_face_choose_type = 0x0000288e;
        public static final int activity_me_detail_face_choose_type_avatar_header_item = 0x0000288f;
        public static final int activity_me_detail_face_choose_type_avatar_item = 0x00002890;
        public static final int activity_me_detail_face_choose_type_section_item = 0x00002891;
        public static final int activity_me_my_task = 0x00002892;
        public static final int activity_me_study_web = 0x00002893;
        public static final int activity_media_preview = 0x00002894;
        public static final int activity_mnimage_browser = 0x00002895;
        public static final int activity_my_els_main = 0x00002896;
        /**
         * Both the _old and the current name exist as separate entries with consecutive values,
         * 0x2896 and 0x2897. Removing either one renumbers every layout entry after it.
         */
        public static final int activity_my_els_main_old = 0x00002897;
        public static final int activity_newest_els_fragment = 0x00002898;
        public static final int activity_previewfile_layout = 0x00002899;
        public static final int activity_push_test = 0x0000289a;
        public static final int activity_record_layout = 0x0000289b;
        public static final int activity_redirect_not_found = 0x0000289c;
        public static final int activity_search_course_main = 0x0000289d;
        public static final int activity_study_mall_web = 0x0000289e;
        public static final int activity_tam_no_join = 0x0000289f;
        public static final int activity_tam_transfer = 0x000028a0;
        public static final int activity_tam_web_view_new = 0x000028a1;
        public static final int activity_top_ranking_fragment = 0x000028a2;
        public static final int activity_vip_course_detail = 0x000028a3;
        public static final int activity_vip_course_list = 0x000028a4;
        public static final int activity_wap = 0x000028a5;
        public static final int activity_web_second = 0x000028a6;
        public static final int album_list_item = 0x000028a7;
        public static final int alert_dialog_show_invitedmic = 0x000028a8;
        public static final int alert_dialog_show_signin = 0x000028a9;
        public static final int alert_layout = 0x000028aa;
        public static final int alivc_beauty_default = 0x000028ab;
        public static final int alivc_beauty_face_layout = 0x000028ac;
        public static final int alivc_dialog_error = 0x000028ad;
        public static final int alivc_dialog_gesture = 0x000028ae;
        public static final int alivc_dialog_loading = 0x000028af;
        public static final int alivc_dialog_netchange = 0x000028b0;
        public static final int alivc_dialog_replay = 0x000028b1;
        public static final int alivc_svideo_dialog_pager = 0x000028b2;
        public static final int alivc_svideo_effect_title = 0x000028b3;
        public static final int alivc_svideo_filter_view_layout = 0x000028b4;
        public static final int alivc_svideo_item_effect_filter = 0x000028b5;
        public static final int alivc_svideo_layout_cover = 0x000028b6;
        public static final int alivc_svideo_music_chooser = 0x000028b7;
        public static final int alivc_svideo_view_count_down = 0x000028b8;
        public static final int alivc_view_control = 0x000028b9;
        public static final int alivc_view_quality = 0x000028ba;
        public static final int alivc_view_speed = 0x000028bb;
        public static final int alivc_view_thumbnail = 0x000028bc;
        public static final int aliyun_svideo_activity_crop = 0x000028bd;
        public static final int aliyun_svideo_activity_editor = 0x000028be;
        public static final int aliyun_svideo_filter_view = 0x000028bf;
        public static final int aliyun_svideo_import_activity_media = 0x000028c0;
        public static final int aliyun_svideo_item_qupai_gallery_media = 0x000028c1;
        public static final int aliyun_svideo_item_qupai_trim_video_thumbnail = 0x000028c2;
        public static final int aliyun_svideo_layout_item_timeline_thumbnail = 0x000028c3;
        public static final int aliyun_svideo_layout_music_item = 0x000028c4;
        public static final int aliyun_svideo_layout_tab_top = 0x000028c5;
        public static final int aliyun_svideo_progress_dialog = 0x000028c6;
        public static final int aliyun_svideo_view_control = 0x000028c7;
        public static final int aliyun_video_alert_dialog_progress = 0x000028c8;
        public static final int announcement_activity = 0x000028c9;
        public static final int app_dialog = 0x000028ca;
        public static final int app_empty_view = 0x000028cb;
        public static final int app_env_list = 0x000028cc;
        public static final int app_env_list_item = 0x000028cd;
        public static final int app_menu_dialog = 0x000028ce;
        public static final int app_progress_bar = 0x000028cf;
        public static final int app_square_activity = 0x000028d0;
        public static final int app_tab_item = 0x000028d1;
        public static final int app_webview = 0x000028d2;
        public static final int base_tbc_webview = 0x000028d3;
        public static final int biz_community_activity = 0x000028d4;
        public static final int biz_community_album_scan_activity = 0x000028d5;
        public static final int biz_community_album_scan_item = 0x000028d6;
        public static final int biz_community_bottom_sheet = 0x000028d7;
        public static final int biz_community_comment_edit = 0x000028d8;
        public static final int biz_community_comment_item_text_layout = 0x000028d9;
        public static final int biz_community_comment_popup = 0x000028da;
        public static final int biz_community_common_list_popup = 0x000028db;
        public static final int biz_community_common_list_popup_item = 0x000028dc;
        public static final int biz_community_detail_activity = 0x000028dd;
        public static final int biz_community_footer_history = 0x000028de;
        public static final int biz_community_header_layout = 0x000028df;
        public static final int biz_community_history_activity = 0x000028e0;
        public static final int biz_community_history_list_item_layout = 0x000028e1;
        public static final int biz_community_history_title_layout = 0x000028e2;
        public static final int biz_community_images_item_pic_layout = 0x000028e3;
        public static final int biz_community_itemview = 0x000028e4;
        public static final int biz_community_list_item_layout = 0x000028e5;
        public static final int biz_community_micro_audio_popup = 0x000028e6;
        public static final int biz_community_notification = 0x000028e7;
        public static final int biz_community_publish_pic_layout = 0x000028e8;
        public static final int biz_community_publish_popup = 0x000028e9;
        public static final int biz_community_reward_coin_item_layout = 0x000028ea;
        public static final int biz_community_reward_detail_activity = 0x000028eb;
        public static final int biz_community_reward_detail_item_layout = 0x000028ec;
        public static final int biz_community_reward_popup = 0x000028ed;
        public static final int biz_community_reward_success_layout = 0x000028ee;
        public static final int biz_community_self_feed = 0x000028ef;
        public static final int biz_community_send_activity = 0x000028f0;
        public static final int biz_community_unread_message_layout = 0x000028f1;
        public static final int biz_community_verify_activity = 0x000028f2;
        public static final int biz_community_verify_item_share = 0x000028f3;
        public static final int biz_community_verify_item_text = 0x000028f4;
        public static final int biz_community_verify_itemview_four_new = 0x000028f5;
        public static final int biz_community_voice_play_list_item = 0x000028f6;
        public static final int biz_community_voice_play_list_popup = 0x000028f7;
        public static final int biz_community_voice_preview_activity = 0x000028f8;
        public static final int biz_course_empty_view = 0x000028f9;
        public static final int biz_course_face_layout = 0x000028fa;
        public static final int biz_course_index_activity = 0x000028fb;
        public static final int biz_course_index_expand_classify_item = 0x000028fc;
        public static final int biz_course_index_fragment = 0x000028fd;
        public static final int biz_course_index_fragment_list_item = 0x000028fe;
        public static final int biz_course_index_list_divider = 0x000028ff;
        public static final int biz_course_index_list_have_no_data = 0x00002900;
        public static final int biz_course_index_sort_activity = 0x00002901;
        public static final int biz_course_map_index_list_item = 0x00002902;
        public static final int biz_course_map_sort_popup = 0x00002903;
        public static final int biz_course_map_sort_popup_item = 0x00002904;
        public static final int biz_course_my_course_activity = 0x00002905;
        public static final int biz_course_my_fragment = 0x00002906;
        public static final int biz_course_sort_mine_head_item = 0x00002907;
        public static final int biz_course_sort_mine_tag_item = 0x00002908;
        public static final int biz_course_sort_other_head_item = 0x00002909;
        public static final int biz_course_sort_other_tag_item = 0x0000290a;
        public static final int biz_course_studyplans_item_layout = 0x0000290b;
        public static final int biz_course_swipe_captcha_layout = 0x0000290c;
        public static final int biz_course_task_item_image_text_layout = 0x0000290d;
        public static final int biz_discover_app_square_activity = 0x0000290e;
        public static final int biz_discover_app_square_items = 0x0000290f;
        public static final int biz_endless_bottom_action_sheet_item_layout = 0x00002910;
        public static final int biz_endless_bottom_action_sheet_popup = 0x00002911;
        public static final int biz_endless_comment_item_layout = 0x00002912;
        public static final int biz_endless_comment_popup = 0x00002913;
        public static final int biz_endless_comment_reply_activity = 0x00002914;
        public static final int biz_endless_comment_reply_header_layout = 0x00002915;
        public static final int biz_endless_comment_reply_item_layout = 0x00002916;
        public static final int biz_endless_comment_simple_reply_item_layout = 0x00002917;
        public static final int biz_endless_input_edit_popup = 0x00002918;
        public static final int biz_endless_search_list_empty_layout = 0x00002919;
        public static final int biz_endless_search_main_history_tag_item = 0x0000291a;
        public static final int biz_endless_search_user_list_item_layout = 0x0000291b;
        public static final int biz_endless_search_video_user_activity = 0x0000291c;
        public static final int biz_endless_tag_cloud_view_item = 0x0000291d;
        public static final int biz_endless_user_activity = 0x0000291e;
        public static final int biz_endless_user_video_item_layout = 0x0000291f;
        public static final int biz_endless_user_video_list_empty_layout = 0x00002920;
        public static final int biz_endless_user_video_pager_layout = 0x00002921;
        public static final int biz_endless_video_info_item_layout = 0x00002922;
        public static final int biz_endless_video_item_layout = 0x00002923;
        public static final int biz_endless_video_list_activity = 0x00002924;
        public static final int biz_endless_video_player_layout = 0x00002925;
        public static final int biz_exam_jsbridge_web_activity = 0x00002926;
        public static final int biz_face_camera_activity = 0x00002927;
        public static final int biz_face_info_and_guide_activity = 0x00002928;
        public static final int biz_home_index_fragment = 0x00002929;
        public static final int biz_index_add_popup_layout = 0x0000292a;
        public static final int biz_index_advert_popup_layout = 0x0000292b;
        public static final int biz_index_index_tab_activity = 0x0000292c;
        public static final int biz_index_ugc_icon_view = 0x0000292d;
        public static final int biz_live_face_layout = 0x0000292e;
        public static final int biz_live_polyv_rtmp_activity_finish_port = 0x0000292f;
        public static final int biz_live_polyv_rtmp_activity_main = 0x00002930;
        public static final int biz_live_polyv_rtmp_fragment_danmaku = 0x00002931;
        public static final int biz_live_polyv_rtmp_fragment_dialog_title = 0x00002932;
        public static final int biz_live_polyv_rtmp_fragment_main = 0x00002933;
        public static final int biz_live_polyv_rtmp_recyclerview_item_chat = 0x00002934;
        public static final int biz_live_polyv_rtmp_recyclerview_item_finish = 0x00002935;
        /**
         * The name keeps its spelling as it stands. It is still ordered by its literal characters:
         * "mian" sorts after "main" and "finish", so it comes last among the recyclerview_item
         * entries.
         */
        public static final int biz_live_polyv_rtmp_recyclerview_item_mian = 0x00002936;
        public static final int biz_live_random_signin_popup = 0x00002937;
        public static final int biz_live_reward_another_dialog = 0x00002938;
        public static final int biz_live_reward_another_dialog_vertical = 0x00002939;
        public static final int biz_live_reward_dialog = 0x0000293a;
        public static final int biz_live_reward_dialog_vertical = 0x0000293b;
        public static final int biz_live_scroll_item = 0x0000293c;
        public static final int biz_login_check_activity = 0x0000293d;
        public static final int biz_login_modify_pwd_activity = 0x0000293e;
        public static final int biz_login_modify_pwd_filter_item_layout = 0x0000293f;
        public static final int biz_login_pcqrcode_login_activity = 0x00002940;
        public static final int biz_mine_collection_course_item_layout = 0x00002941;
        public static final int biz_mine_collection_km_item_layout = 0x00002942;
        public static final int biz_mine_collection_qa_item_layout = 0x00002943;
        public static final int biz_mine_collection_sv_item_layout = 0x00002944;
        public static final int biz_mine_collections_index_activity = 0x00002945;
        public static final int biz_mine_group_popup = 0x00002946;
        public static final int biz_mine_group_popup_item = 0x00002947;
        public static final int biz_mine_index_fragment = 0x00002948;
        public static final int biz_mine_release_and_reply_activity = 0x00002949;
        public static final int biz_mine_sign_in_popup_layout = 0x0000294a;
        public static final int biz_mine_system_settings_activity = 0x0000294b;
        public static final int biz_mine_tab_item = 0x0000294c;
        public static final int biz_mine_user_collections_list_fragment = 0x0000294d;
        public static final int biz_mine_user_collections_sv_list_fragment = 0x0000294e;
        /**
         * Last and highest value of the layout run, 0x294f. A new name that sorts after this one
         * would take 0x2950 without renumbering anything above it.
         */
        public static final int biz_mine_user_info_activity = 0x0000294f;
    }
}
