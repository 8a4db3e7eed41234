/*
 * Collects the string constants that name provider modules and the actions offered under each,
 * grouped by business area under short headings. The object holds nothing at runtime: each const
 * val is inlined into the code that reads it, so there is no shared state and no call order to
 * respect. The strings follow several patterns: some end in "_provide", some end in "_provider",
 * and some repeat the constant name in lower case. Callers must therefore reference the constant
 * and never rebuild a value from its name.
 */
package com.galmetra.lib.base.constant

/**
 * A changed value reaches only modules recompiled against this object, because older builds keep
 * the previous literal inlined in their own code.
 */
object MainAppConstant {

    /**
     * These two course detail values have neither a "biz_" prefix nor a "_provide" ending, unlike
     * most strings in the object, so they must be matched exactly as written.
     */
    const val PROVIDE_ACTION_COURSE_INTENT_MAP_DETAIL = "course_intent_map_detail"

    const val PROVIDE_ACTION_COURSE_INTENT_ELS_DETAIL = "course_intent_els_detail"


    /**
     * The course and live names end in "_provider", while the names from PROVIDE_NAME_MINE down
     * end in "_provide", so the one-letter difference matters to any exact string comparison.
     */
    const val PROVIDE_NAME_COURSE = "biz_course_provider"

    const val PROVIDE_NAME_LIVE = "biz_live_provider"

    /**
     * This is "biz_mine_provide", not MineBizConstant.NAME_MINE ("biz_mine"), so the two names
     * never compare equal.
     */
    const val PROVIDE_NAME_MINE = "biz_mine_provide"

    const val PROVIDE_NAME_TASK = "biz_task_provide"

    const val PROVIDE_NAME_COMMUNITY = "biz_community_provide"

    const val PROVIDE_NAME_INDEX = "biz_index_provide"

    const val PROVIDE_NAME_ENDLESS = "biz_endless_provide"

    const val PROVIDE_NAME_WEB = "biz_web_provide"

    const val PROVIDE_NAME_EXAM = "biz_exam_provide"

    const val PROVIDE_NAME_HOME = "biz_home_provide"

    const val PROVIDE_NAME_DISCOVER = "biz_discover_provide"

    /**
     * Unlike the other provider names, this value has no "biz_" prefix.
     */
    const val PROVIDE_NAME_CHILD = "child_provide"

    /*WEB模块Action*/
    const val PROVIDE_ACTION_WEB_OPEN_STUDY_MAP_STAGE_DETAIL = "child_open_study_map_stage_detail_provide"
    /**
     * From here to the end of the web group, each value is its constant name in lower case. The
     * first entry of the group instead starts with "child_" and ends in "_provide", so the section
     * heading does not predict the string.
     */
    const val PROVIDE_ACTION_WEB_ENTER_LIVE_DETAIL = "provide_action_web_enter_live_detail"
    const val PROVIDE_ACTION_WEB_ENTER_TINY_COURSE = "provide_action_web_enter_tiny_course"
    const val PROVIDE_ACTION_WEB_WECHAT_PAY = "provide_action_web_wechat_pay"
    const val PROVIDE_ACTION_WEB_WECHAT_ORDER = "provide_action_web_wechat_order"
    const val PROVIDE_ACTION_WEB_ENTER_IXRAREL_MALL = "provide_action_web_enter_ixrarel_mall"
    const val PROVIDE_ACTION_WEB_EVENT_DOWNLOAD_RESOURCES = "provide_action_web_event_download_resources" //下载资源
    const val PROVIDE_ACTION_WEB_EVENT_FINISH_COURSE = "provide_action_web_event_finish_course" // 完成当前课程（更改学习记录）
    const val PROVIDE_ACTION_WEB_PUBLISH_VOTE_RESULT = "provide_action_web_publish_vote_result"
    const val PROVIDE_ACTION_WEB_EVENT_PLAY_SCO = "provide_action_web_event_play_sco"
    const val PROVIDE_ACTION_WEB_COMPLETED_ACTIVITY = "provide_action_web_completed_activity"
    const val PROVIDE_ACTION_WEB_ACCOMPLISHED_NOVICE_TASK = "provide_action_web_accomplished_novice_task"
    const val PROVIDE_ACTION_WEB_SCAN_QRCODE_FOR_RESULT = "provide_action_web_scan_qrcode_for_result"
    const val PROVIDE_ACTION_WEB_TO_VIP_COURSE_DETAIL = "provide_action_web_to_vip_course_detail"

    /*Endless模块Action*/
    const val PROVIDE_ACTION_ENDLESS_INTENT_KNOWLEDGE = "endless_intent_knowledge_provide"
    /**
     * Endless values use an "endless_" prefix and a "_provide" suffix, except the
     * share-from-self-feed action, whose value is its constant name in lower case.
     */
    const val PROVIDE_ACTION_ENDLESS_SHARE = "endless_share_provide"
    const val PROVIDE_ACTION_ENDLESS_INTENT_LINK = "endless_intent_link_provide"
    const val PROVIDE_ACTION_ENDLESS_INTENT_COURSE = "endless_intent_course_provide"
    const val PROVIDE_ACTION_ENDLESS_CHECK_COURSE_HAS_AUTH = "endless_check_course_has_auth_provide"
    const val PROVIDE_ACTION_ENDLESS_SHARE_FROM_SELF_FEED = "provide_action_endless_share_from_self_feed"

    /*Mine模块Action*/
    const val PROVIDE_ACTION_MINE_OPEN_COLLECTED_COURSE_DETAIL = "mine_open_collected_course_detail_provide"
    /**
     * Mine values mostly read "mine_..._provide". The online-service action instead repeats its
     * constant name in lower case, so no single rule builds these strings.
     */
    const val PROVIDE_ACTION_MINE_OPEN_COLLECTED_KM_DETAIL = "mine_open_collected_km_detail_provide"
    const val PROVIDE_ACTION_MINE_OPEN_COLLECTED_QA_DETAIL = "mine_open_collected_qa_detail_provide"
    /**
     * This has the same words as MineBizConstant.ACTION_MINE_UPDATE_USER_INFO plus the "_provide"
     * suffix, so the two values never compare equal; the face-upload pair below differs in the
     * same way.
     */
    const val PROVIDE_ACTION_MINE_UPDATE_USER_INFO = "mine_update_user_info_provide"
    const val PROVIDE_ACTION_MINE_UNREAD_COMMUNICATION_NOTICE_COUNT = "mine_unread_communication_notice_count_provide"
    const val PROVIDE_ACTION_MINE_UNREAD_APP_NOTICE_COUNT = "mine_unread_app_notice_count_provide"
    const val PROVIDE_ACTION_MINE_SSO_LOGIN = "mine_sso_login_provide"
    const val PROVIDE_ACTION_MINE_FACE_INFO_UPLOAD = "mine_face_info_upload_provide"
    const val PROVIDE_ACTION_MINE_IS_SHOW_MY_COURSE = "mine_is_show_my_course_provide"
    const val PROVIDE_ACTION_MINE_HAVE_SIGN = "mine_have_sign_provide"
    const val PROVIDE_ACTION_MINE_OPEN_ONLINE_SERVICE = "provide_action_mine_open_online_service"
    const val PROVIDE_ACTION_MINE_CLICK_RELEASE_AND_REPLY_ONLY_ANALYTICS = "mine_click_release_and_reply_only_analytics_provide"
    const val PROVIDE_ACTION_MINE_CLICK_COLLECTION_ONLY_ANALYTICS = "mine_click_collection_only_analytics_provide"
    const val PROVIDE_ACTION_MINE_CLICK_USER_INFO = "mine_click_user_info_provide"
    const val PROVIDE_ACTION_MINE_CLICK_MSG_NOTICE = "mine_click_msg_notice_provide"
    const val PROVIDE_ACTION_MINE_CLICK_SIGN_IN = "mine_click_notice_provide"
    const val PROVIDE_ACTION_MINE_CLICK_LEARNING_FILES = "mine_click_learning_files_provide"
    const val PROVIDE_ACTION_MINE_CLICK_MY_COURSE = "mine_click_my_course_provide"
    const val PROVIDE_ACTION_MINE_CLICK_MY_PURCHASES = "mine_click_my_purchases_provide"
    const val PROVIDE_ACTION_MINE_CLICK_OFFLINE_DOWNLOAD = "mine_click_offline_download_provide"
    const val PROVIDE_ACTION_MINE_CLICK_MY_COLLECTION = "mine_click_my_collection_provide"
    const val PROVIDE_ACTION_MINE_CLICK_MY_RELEASE_TAG = "mine_click_my_release_tag_provide"
    const val PROVIDE_ACTION_MINE_CLICK_MY_REPLY_TAG = "mine_click_my_reply_tag_provide"
    const val PROVIDE_ACTION_MINE_CLICK_NOVICE_TASK = "mine_click_novice_task_provide"
    const val PROVIDE_ACTION_MINE_CLICK_SYSTEM_SETTINGS = "mine_click_system_settings_provide"
    const val PROVIDE_ACTION_MINE_CLICK_TBC_COIN = "mine_click_tbc_coin_provide"
    const val PROVIDE_ACTION_MINE_CLICK_CHANGE_LANGUAGE = "mine_click_change_language_provide"


    /*TAKS模块Action*/
    const val PROVIDE_ACTION_TASK_COURSE_TASK = "task_course_task_provide"
    /**
     * Task values start with "task_" and, up to the see-recommend action, end in "_provide". The
     * two live-creation actions at the end of the group drop that suffix.
     */
    const val PROVIDE_ACTION_TASK_EVALUATION_TASK = "task_evaluation_task_provide"
    const val PROVIDE_ACTION_TASK_EXAM_TASK = "task_exam_task_provide"
    const val PROVIDE_ACTION_TASK_STUDY_MAP_TASK = "task_study_map_task_provide"
    const val PROVIDE_ACTION_TASK_SURVEY_TASK = "task_survey_task_provide"
    const val PROVIDE_ACTION_TASK_CLICK_SCAN = "task_click_scan_provide"
    const val PROVIDE_ACTION_TASK_CLICK_SEARCH = "task_click_search_provide"
    const val PROVIDE_ACTION_TASK_CLICK_OFFLINE_COURSES = "task_click_offline_courses_provide"
    const val PROVIDE_ACTION_TASK_CLICK_COURSE_DETAIL = "task_click_course_detail_provide"
    const val PROVIDE_ACTION_TASK_CLICK_EXAM_DETAIL = "task_click_exam_detail_provide"
    const val PROVIDE_ACTION_TASK_CLICK_EVALUATION_DETAIL = "task_click_evaluation_detail_provide"
    const val PROVIDE_ACTION_TASK_CLICK_STUDY_MAP_DETAIL = "task_click_study_map_detail_provide"
    const val PROVIDE_ACTION_TASK_CLICK_SURVEY_DETAIL = "task_click_survey_detail_provide"
    const val PROVIDE_ACTION_TASK_CLICK_ACTIVITY = "task_click_activity_provide"
    const val PROVIDE_ACTION_TASK_CLICK_MIX_H5_DETAIL = "task_click_mix_h5_detail_provide"
    const val PROVIDE_ACTION_TASK_CLICK_SEE_RECOMMEND = "task_click_see_recommend_provide"
    const val PROVIDE_ACTION_TASK_INTENT_CREATE_LIVE_ACTIVITY = "task_intent_create_live"
    /**
     * The string contains neither "create" nor "2" from the constant name, so searching the code
     * by value will not find it under its name's words.
     */
    const val PROVIDE_ACTION_TASK_INTENT_CREATE_LIVE_2_ACTIVITY = "task_intent_live_choose_type"

    /*Course模块Action*/
    const val PROVIDE_ACTION_COURSE_INTENT_SEARCH = "course_intent_search_provide"
    /**
     * Course actions follow "course_intent_..._provide", unlike the two course detail actions at
     * the top of the object, which have no suffix.
     */
    const val PROVIDE_ACTION_COURSE_INTENT_CLASSIFY = "course_intent_classify_provide"

    /*Live模块Action*/
    const val PROVIDE_ACTION_LIVE_INTENT_LIVE_MAIN = "live_intent_live_main_provide"

    /*Exam模块Action*/
    const val PROVIDE_ACTION_EXER_SUBMIT_RESULT = "exer_submit_result_provide"
    /**
     * These two values differ only in their first word, "exer" versus "exam", so a slip there
     * yields the other action's string rather than an unknown one.
     */
    const val PROVIDE_ACTION_EXAM_SUBMIT_RESULT = "exam_submit_result_provide"


    /*Community模块Action*/
    const val PROVIDE_ACTION_COMMUNITY_ADD_TOPIC = "community_add_topic_provide"
    /**
     * Community values end in "_provide", except the share-content action, whose string stops at
     * "share_content".
     */
    const val PROVIDE_ACTION_COMMUNITY_UPLOAD_SHORT_VIDEO = "community_upload_short_video_provide"
    const val PROVIDE_ACTION_COMMUNITY_UPLOAD_PIC_LIST = "community_upload_pic_list_provide"
    const val PROVIDE_ACTION_COMMUNITY_UPLOAD_AUDIO_LIST = "community_upload_audio_list_provide"
    const val PROVIDE_ACTION_COMMUNITY_UPLOAD_CUSTOM_BG = "community_upload_custom_bg_provide"
    const val PROVIDE_ACTION_COMMUNITY_INTENT_CROP_IMAGE = "community_intent_crop_image_provide"
    const val PROVIDE_ACTION_COMMUNITY_INTENT_TOPIC = "community_intent_topic_provide"
    const val PROVIDE_ACTION_COMMUNITY_INTENT_AUDIO_MICRO = "community_intent_audio_micro_provide"
    const val PROVIDE_ACTION_COMMUNITY_INTENT_SHARE_CONTENT = "community_intent_share_content"
    const val PROVIDE_ACTION_COMMUNITY_INTENT_NOVICE_TASK = "community_intent_novice_task_provide"


    /*Index模块*/
    const val PROVIDE_ACTION_INDEX_INTENT_COMMUNITY_MiCRO_AUDIO = "index_intent_community_micro_audio_provide"
    /**
     * Index values are lower-case snake case even where a constant name mixes case, as in the
     * micro-audio constant above, whose string spells "micro".
     */
    const val PROVIDE_ACTION_INDEX_INTENT_COMMUNITY_POST = "index_intent_community_post_provide"
    const val PROVIDE_ACTION_INDEX_INTENT_PUSH_MESSAGE = "index_intent_push_message_provide"
    const val PROVIDE_ACTION_INDEX_INTENT_ADVERT_POPUP_DETAIL = "index_intent_advert_popup_detail_provide"
    const val PROVIDE_ACTION_INDEX_START_CK_JOB_SERVICE = "index_start_ck_job_service_provide"
    const val PROVIDE_ACTION_INDEX_TAB_HOME = "index_tab_home_provide"
    const val PROVIDE_ACTION_INDEX_TAB_DISCOVER = "index_tab_discover_provide"
    const val PROVIDE_ACTION_INDEX_TAB_RESOURCES = "index_tab_resources_provide"
    const val PROVIDE_ACTION_INDEX_EVENT_COLLECTION_TASK = "index_event_collection_task_provide"
    const val PROVIDE_ACTION_INDEX_EVENT_COLLECTION_RESOURCES = "index_event_collection_resources_provide"
    const val PROVIDE_ACTION_INDEX_EVENT_COLLECTION_DISCOVER = "index_event_collection_discover_provide"
    const val PROVIDE_ACTION_INDEX_EVENT_COLLECTION_MINE = "index_event_collection_mine_provide"

    /*Child*/
    const val PROVIDE_ACTION_CHILD_SHARE_SOCIALIZE = "child_share_socialize_provide"
    /**
     * The first five child values start with "child_" and end in "_provide". The last two actions
     * in this group instead repeat their constant names in lower case.
     */
    const val PROVIDE_ACTION_CHILD_EVENT_STATISTICS = "child_event_statistics_provide"
    const val PROVIDE_ACTION_CHILD_INTENT_LOGIN = "child_intent_login_provide"
    const val PROVIDE_ACTION_CHILD_EVENT_VIEW_BIG_PICTURE = "child_event_view_big_picture_provide"
    const val PROVIDE_ACTION_CHILD_CHECK_APP_EXIST = "child_check_app_exist_provide"
    const val PROVIDE_ACTION_CHILD_PLATFORM_INFO_WECHAT = "provide_action_child_platform_info_wechat"
    const val PROVIDE_ACTION_CHILD_BIND_WECHAT = "provide_action_child_bind_wechat"

    /*Discover模块*/
    const val PROVIDE_ACTION_GET_GETAPPDEFAULTICON = "discover_request_get_appdefault_icon"
    /**
     * Discover constant names leave out the module word, while all four values start with
     * "discover_request_", so search for them by that value prefix.
     */
    const val PROVIDE_ACTION_GET_GETAPPDEFAULTNAME = "discover_request_get_appdefault_name"
    const val PROVIDE_ACTION_SAVEMATERIALINFO_AND_MOBILEAPP = "discover_request_savematerialinfo_and_mobileapp"
    const val PROVIDE_ACTION_OPEN_APP = "discover_request_open_app"

    /*Home模块Action*/
    const val PROVIDE_ACTION_HOME_OPEN_DEFAULT_APP_MODULE = "home_open_default_app_module_provide"
    /**
     * Every home value is its constant name in lower case with the PROVIDE_ACTION_ prefix dropped
     * and "_provide" added.
     */
    const val PROVIDE_ACTION_HOME_OPEN_URL = "home_open_url_provide"
    const val PROVIDE_ACTION_HOME_OPEN_OTHER_APP_MODULE_ALL = "home_open_other_app_module_all_provide"
    const val PROVIDE_ACTION_HOME_OPEN_OTHER_APP_MODULE_BANNER = "home_open_other_app_module_banner_provide"
    const val PROVIDE_ACTION_HOME_OPEN_OTHER_APP_MODULE_RACE_DETAIL = "home_open_other_app_module_race_detail_provide"
    const val PROVIDE_ACTION_HOME_OPEN_OTHER_APP_MODULE_STUDY_SUBJECT_DETAIL = "home_open_other_app_module_study_subject_detail_provide"

}
