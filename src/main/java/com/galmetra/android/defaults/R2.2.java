package com.galmetra.android.defaults;

/**
 * Every field here is a static final int with a constant initializer, so each is a compile-time
 * constant. Java copies the number into any class that reads it. If a value changes, every class
 * that uses it must be recompiled, or it keeps the old number.
 */
public final class R2 {

    /**
     * Each constant is named as the owning component, then an underscore, then the attribute.
     * Names with "android_" in the middle belong to the platform's own attributes, not custom
     * ones. Within this class every value is distinct, so one number maps back to exactly one
     * name.
     */
    public static final class styleable {

        /**
         * Values mostly rise by one per line, from 16263 here to 16601 at the end. Code must not
         * assume that, because a few values break declaration order (see Snackbar and
         * StateListDrawable below). Look constants up by name, never by offset from a neighbour.
         */
        public static final int PasswordLevelView_block_color_bg = 16263;
        public static final int PasswordLevelView_block_color_selected = 16264;
        public static final int PasswordLevelView_text_color_selected = 16265;
        public static final int PasswordLevelView_text_color_unSelected = 16266;
        public static final int PasswordLevelView_text_size = 16267;
        /**
         * The PlayerControlView and PlayerView blocks repeat several attribute names, such as
         * controller_layout_id and show_timeout. Each copy has its own value, so the copies are
         * not interchangeable.
         */
        public static final int PlayerControlView_controller_layout_id = 16268;
        public static final int PlayerControlView_fastforward_increment = 16269;
        public static final int PlayerControlView_repeat_toggle_modes = 16270;
        public static final int PlayerControlView_rewind_increment = 16271;
        public static final int PlayerControlView_show_shuffle_button = 16272;
        public static final int PlayerControlView_show_timeout = 16273;

        /**
         * This block repeats attribute names from PlayerControlView above (16268 to 16273) with
         * different numbers. Always pass the constant that matches the component being read.
         */
        public static final int PlayerView_auto_show = 16274;
        public static final int PlayerView_controller_layout_id = 16275;
        public static final int PlayerView_default_artwork = 16276;
        public static final int PlayerView_fastforward_increment = 16277;
        public static final int PlayerView_hide_during_ads = 16278;
        public static final int PlayerView_hide_on_touch = 16279;
        public static final int PlayerView_keep_content_on_player_reset = 16280;
        public static final int PlayerView_player_layout_id = 16281;
        public static final int PlayerView_repeat_toggle_modes = 16282;
        public static final int PlayerView_resize_mode = 16283;
        public static final int PlayerView_rewind_increment = 16284;
        public static final int PlayerView_show_buffering = 16285;
        public static final int PlayerView_show_shuffle_button = 16286;
        public static final int PlayerView_show_timeout = 16287;
        public static final int PlayerView_shutter_background_color = 16288;
        public static final int PlayerView_surface_type = 16289;
        public static final int PlayerView_use_artwork = 16290;
        public static final int PlayerView_use_controller = 16291;
        public static final int PolyvBeadWidget_bead_margin = 16292;
        public static final int PolyvBeadWidget_bead_radius = 16293;
        public static final int PolyvBeadWidget_selected_bead_color = 16294;
        public static final int PolyvBeadWidget_unselected_bead_color = 16295;
        public static final int PolyvMarqueeTextView_scroll_first_delay = 16296;
        public static final int PolyvMarqueeTextView_scroll_interval = 16297;
        public static final int PolyvMarqueeTextView_scroll_mode = 16298;

        /**
         * The Polyv blocks run on without a gap from 16292 to 16304. A new entry in the middle
         * would shift every value after it.
         */
        public static final int PolyvMediaCheckView_borderColor = 16299;
        public static final int PolyvMediaCheckView_mainColor = 16300;
        public static final int PolyvMediaCheckView_placeholder = 16301;
        public static final int PolyvPressedImageView_disabled_color = 16302;
        public static final int PolyvPressedImageView_pressed_color = 16303;
        public static final int PolyvPressedImageView_selected_color = 16304;

        public static final int PopupWindow_android_popupBackground = 16305;
        public static final int PopupWindow_android_popupAnimationStyle = 16306;
        public static final int PopupWindow_overlapAnchor = 16307;
        /**
         * PopupWindowBackgroundState is its own group, separate from PopupWindow. Its one value
         * (16308) follows directly after PopupWindow's last value (16307).
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 16308;
        public static final int PraiseListView_item_color = 16309;
        public static final int PraiseListView_item_selector_color = 16310;
        /**
         * PropertySet's two platform attributes come first (16311 and 16312), before its custom
         * ones (16313 to 16315). This follows the same ordering seen for the other components.
         */
        public static final int PropertySet_android_visibility = 16311;
        public static final int PropertySet_android_alpha = 16312;

        public static final int PropertySet_layout_constraintTag = 16313;
        public static final int PropertySet_motionProgress = 16314;
        public static final int PropertySet_visibilityMode = 16315;
        public static final int PullToRefresh_adapterViewBackground = 16316;
        public static final int PullToRefresh_headerBackground = 16317;
        public static final int PullToRefresh_headerTextColor = 16318;
        public static final int PullToRefresh_mode = 16319;
        public static final int PullToZoomView_contentView = 16320;
        public static final int PullToZoomView_headerView = 16321;
        public static final int PullToZoomView_isHeaderParallax = 16322;
        public static final int PullToZoomView_zoomView = 16323;
        public static final int QuSnap_qusnap_back_icon = 16324;
        public static final int QuSnap_qusnap_back_icon_disable = 16325;
        public static final int QuSnap_qusnap_background_color = 16326;
        public static final int QuSnap_qusnap_beauty_icon = 16327;
        public static final int QuSnap_qusnap_beauty_icon_visibility = 16328;
        public static final int QuSnap_qusnap_complete_icon = 16329;
        public static final int QuSnap_qusnap_complete_icon_visibility = 16330;
        public static final int QuSnap_qusnap_crop_icon_transform = 16331;
        public static final int QuSnap_qusnap_crop_icon_transform_visibility = 16332;
        public static final int QuSnap_qusnap_crop_seek_frame = 16333;
        public static final int QuSnap_qusnap_crop_seek_padding_color = 16334;
        public static final int QuSnap_qusnap_crop_sweep_left = 16335;
        public static final int QuSnap_qusnap_crop_sweep_right = 16336;
        public static final int QuSnap_qusnap_crop_time_txt_color = 16337;
        public static final int QuSnap_qusnap_crop_time_txt_size = 16338;
        public static final int QuSnap_qusnap_crop_txt_visibility = 16339;
        public static final int QuSnap_qusnap_delete_icon = 16340;
        public static final int QuSnap_qusnap_delete_icon_visibility = 16341;
        public static final int QuSnap_qusnap_gallery_icon = 16342;
        public static final int QuSnap_qusnap_gallery_icon_disable = 16343;
        public static final int QuSnap_qusnap_gallery_icon_visibility = 16344;
        public static final int QuSnap_qusnap_record_icon = 16345;
        public static final int QuSnap_qusnap_record_icon_visibility = 16346;
        public static final int QuSnap_qusnap_switch_camera_icon = 16347;
        public static final int QuSnap_qusnap_switch_camera_icon_visibility = 16348;
        public static final int QuSnap_qusnap_switch_light_icon = 16349;
        public static final int QuSnap_qusnap_switch_light_icon_disable = 16350;
        public static final int QuSnap_qusnap_switch_light_icon_visibility = 16351;
        public static final int QuSnap_qusnap_time_line_pos_y = 16352;
        public static final int QuSnap_qusnap_time_txt_color = 16353;
        public static final int QuSnap_qusnap_time_txt_size = 16354;
        public static final int QuSnap_qusnap_time_txt_visibility = 16355;
        public static final int QuSnap_qusnap_timeline_backgound_color = 16356;
        public static final int QuSnap_qusnap_timeline_del_backgound_color = 16357;
        public static final int QuSnap_qusnap_tint_color = 16358;
        public static final int QuViewAlertDialog_horizontalProgressLayout = 16359;
        public static final int QuViewAlertDialog_progressLayout = 16360;
        /**
         * QuViewCircularImageView has only the platform src attribute (16361). It is the single
         * entry of its group.
         */
        public static final int QuViewCircularImageView_android_src = 16361;

        public static final int QuViewFanProgressBar_centerX = 16362;
        public static final int QuViewFanProgressBar_centerY = 16363;
        public static final int QuViewFanProgressBar_circleMaxProgress = 16364;
        public static final int QuViewFanProgressBar_circleProgress = 16365;
        public static final int QuViewFanProgressBar_initStyle = 16366;
        public static final int QuViewFanProgressBar_internalAlpha = 16367;
        public static final int QuViewFanProgressBar_internalBackgroundColor = 16368;
        public static final int QuViewFanProgressBar_internalDirection = 16369;
        public static final int QuViewFanProgressBar_internalRadius = 16370;
        public static final int QuViewFanProgressBar_outAlpha = 16371;
        public static final int QuViewFanProgressBar_outBackgroundColor = 16372;
        public static final int QuViewFanProgressBar_outDirection = 16373;
        public static final int QuViewFanProgressBar_outRadius = 16374;
        public static final int QuViewFanProgressBar_startAngle = 16375;
        public static final int QuViewPagerSlidingTabStrip_pstsDividerColor = 16376;
        public static final int QuViewPagerSlidingTabStrip_pstsDividerPadding = 16377;
        public static final int QuViewPagerSlidingTabStrip_pstsIndicatorColor = 16378;
        public static final int QuViewPagerSlidingTabStrip_pstsIndicatorHeight = 16379;
        public static final int QuViewPagerSlidingTabStrip_pstsIndicatorPadding = 16380;
        public static final int QuViewPagerSlidingTabStrip_pstsScrollOffset = 16381;
        public static final int QuViewPagerSlidingTabStrip_pstsShouldExpand = 16382;
        /**
         * 16383 and 16384 sit on either side of a power-of-two boundary. Nothing here treats that
         * boundary specially; the values are plain ints and the sequence simply continues.
         */
        public static final int QuViewPagerSlidingTabStrip_pstsTabBackground = 16383;
        /**
         * The values continue above 16384 with no jump. Each constant is used only as a whole int,
         * never split into bit fields, so crossing the boundary changes nothing.
         */
        public static final int QuViewPagerSlidingTabStrip_pstsTabPaddingLeftRight = 16384;
        public static final int QuViewPagerSlidingTabStrip_pstsTextAllCaps = 16385;
        public static final int QuViewPagerSlidingTabStrip_pstsUnderlineColor = 16386;
        public static final int QuViewPagerSlidingTabStrip_pstsUnderlineHeight = 16387;
        public static final int QuViewRoundAngleImageView_roundHeight = 16388;
        public static final int QuViewRoundAngleImageView_roundWidth = 16389;
        public static final int RCRelativeLayout_clip_background = 16390;
        public static final int RCRelativeLayout_round_as_circle = 16391;
        public static final int RCRelativeLayout_round_corner = 16392;
        public static final int RCRelativeLayout_round_corner_bottom_left = 16393;
        public static final int RCRelativeLayout_round_corner_bottom_right = 16394;
        public static final int RCRelativeLayout_round_corner_top_left = 16395;
        public static final int RCRelativeLayout_round_corner_top_right = 16396;
        public static final int RCRelativeLayout_stroke_color = 16397;
        public static final int RCRelativeLayout_stroke_width = 16398;
        public static final int RatioImageView_ratio = 16399;
        public static final int RecycleListView_paddingBottomNoButtons = 16400;
        public static final int RecycleListView_paddingTopNoTitle = 16401;
        /**
         * The three android_ entries of RecyclerView come first in the group (16402 to 16404),
         * ahead of the custom attributes. The same holds for SearchView, Spinner, SwitchCompat and
         * SnackbarLayout, so a component's platform attributes take the lowest numbers in its
         * block.
         */
        public static final int RecyclerView_android_orientation = 16402;
        public static final int RecyclerView_android_clipToPadding = 16403;
        public static final int RecyclerView_android_descendantFocusability = 16404;
        public static final int RecyclerView_fastScrollEnabled = 16405;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 16406;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 16407;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 16408;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 16409;
        public static final int RecyclerView_layoutManager = 16410;
        public static final int RecyclerView_reverseLayout = 16411;
        public static final int RecyclerView_spanCount = 16412;
        public static final int RecyclerView_stackFromEnd = 16413;
        /**
         * This is a single-attribute entry (16414). No other RongExtension constant exists in this
         * class.
         */
        public static final int RongExtension_RCStyle = 16414;
        public static final int RoundImageView_ml_border_color = 16415;
        public static final int RoundImageView_ml_border_width = 16416;
        public static final int RoundImageView_ml_press_alpha = 16417;
        public static final int RoundImageView_ml_press_color = 16418;
        public static final int RoundImageView_ml_radius = 16419;
        public static final int RoundImageView_ml_shape_type = 16420;
        public static final int ScrimInsetsFrameLayout_insetForeground = 16421;
        /**
         * A layout-params attribute has its own prefix (ScrollingViewBehavior_Layout). It is
         * numbered apart from any view block of a similar name.
         */
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 16422;
        public static final int SearchView_android_focusable = 16423;
        public static final int SearchView_android_maxWidth = 16424;
        public static final int SearchView_android_inputType = 16425;
        public static final int SearchView_android_imeOptions = 16426;
        public static final int SearchView_closeIcon = 16427;
        public static final int SearchView_commitIcon = 16428;
        public static final int SearchView_defaultQueryHint = 16429;
        public static final int SearchView_goIcon = 16430;
        public static final int SearchView_iconifiedByDefault = 16431;
        public static final int SearchView_layout = 16432;
        public static final int SearchView_queryBackground = 16433;
        public static final int SearchView_queryHint = 16434;
        public static final int SearchView_searchHintIcon = 16435;
        public static final int SearchView_searchIcon = 16436;
        public static final int SearchView_submitBackground = 16437;
        public static final int SearchView_suggestionRowLayout = 16438;
        public static final int SearchView_voiceIcon = 16439;
        /**
         * ShapeAppearance lists the general corner attributes before the per-corner ones. Values
         * rise from 16440 to 16449 in that order.
         */
        public static final int ShapeAppearance_cornerFamily = 16440;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 16441;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 16442;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 16443;
        public static final int ShapeAppearance_cornerFamilyTopRight = 16444;
        public static final int ShapeAppearance_cornerSize = 16445;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 16446;
        public static final int ShapeAppearance_cornerSizeBottomRight = 16447;
        public static final int ShapeAppearance_cornerSizeTopLeft = 16448;
        public static final int ShapeAppearance_cornerSizeTopRight = 16449;
        public static final int SlidingMenu_behindOffset = 16450;
        public static final int SlidingMenu_behindScrollScale = 16451;
        public static final int SlidingMenu_behindWidth = 16452;
        public static final int SlidingMenu_fadeDegree = 16453;
        public static final int SlidingMenu_fadeEnabled = 16454;
        public static final int SlidingMenu_frame = 16455;
        public static final int SlidingMenu_selectorDrawable = 16456;
        public static final int SlidingMenu_selectorEnabled = 16457;
        public static final int SlidingMenu_shadowDrawable = 16458;
        public static final int SlidingMenu_shadowWidth = 16459;
        public static final int SlidingMenu_touchModeAbove = 16460;
        public static final int SlidingMenu_touchModeBehind = 16461;
        public static final int SlidingMenu_viewAbove = 16462;
        public static final int SlidingMenu_viewBehind = 16463;
        /**
         * The two platform attributes open the SmartRefreshLayout block (16464 and 16465). The srl
         * attributes follow at 16466 to 16500.
         */
        public static final int SmartRefreshLayout_android_clipChildren = 16464;
        public static final int SmartRefreshLayout_android_clipToPadding = 16465;
        public static final int SmartRefreshLayout_srlAccentColor = 16466;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 16467;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 16468;
        public static final int SmartRefreshLayout_srlDragRate = 16469;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 16470;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 16471;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 16472;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 16473;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 16474;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 16475;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 16476;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 16477;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 16478;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 16479;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 16480;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 16481;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 16482;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 16483;
        public static final int SmartRefreshLayout_srlEnableRefresh = 16484;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 16485;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 16486;
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 16487;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 16488;
        public static final int SmartRefreshLayout_srlFooterHeight = 16489;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 16490;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 16491;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 16492;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 16493;
        public static final int SmartRefreshLayout_srlHeaderHeight = 16494;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 16495;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 16496;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 16497;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 16498;
        public static final int SmartRefreshLayout_srlPrimaryColor = 16499;
        public static final int SmartRefreshLayout_srlReboundDuration = 16500;
        /**
         * These two Layout attributes continue straight on from the SmartRefreshLayout block
         * (16501 and 16502), with no gap. A new SmartRefreshLayout attribute cannot take the next
         * number without shifting everything after it.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 16501;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 16502;
        /**
         * The order breaks here. snackbarStyle holds 16504 but is declared before
         * snackbarButtonStyle, which holds 16503. Numbering follows a sorted order that is not the
         * order of these lines. Do not "fix" the pair to match line order, or it will stop
         * agreeing with what the numbers are matched against.
         */
        public static final int Snackbar_snackbarStyle = 16504;
        public static final int Snackbar_snackbarButtonStyle = 16503;

        public static final int SnackbarLayout_android_maxWidth = 16505;
        public static final int SnackbarLayout_actionTextColorAlpha = 16506;
        public static final int SnackbarLayout_animationMode = 16507;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 16508;
        public static final int SnackbarLayout_elevation = 16509;
        public static final int SnackbarLayout_maxActionInlineWidth = 16510;
        public static final int Spinner_android_entries = 16511;
        public static final int Spinner_android_popupBackground = 16512;
        public static final int Spinner_android_prompt = 16513;
        public static final int Spinner_android_dropDownWidth = 16514;
        public static final int Spinner_popupTheme = 16515;
        /**
         * State has one platform attribute and one custom attribute (16516 and 16517). It sits
         * between Spinner and StateListDrawable in name order.
         */
        public static final int State_android_id = 16516;
        public static final int State_constraints = 16517;
        /**
         * StateListDrawable values skip 16518 here. That value belongs to android_dither, declared
         * three lines below. The group still covers 16518 to 16523 with no gap or duplicate, but
         * not in declaration order.
         */
        public static final int StateListDrawable_android_visible = 16519;
        public static final int StateListDrawable_android_variablePadding = 16520;
        public static final int StateListDrawable_android_constantSize = 16521;
        /**
         * This is the lowest value in the StateListDrawable group (16518), even though it is
         * declared fourth. Moving or renumbering it would clash with State_constraints at 16517,
         * or leave a gap.
         */
        public static final int StateListDrawable_android_dither = 16518;
        public static final int StateListDrawable_android_enterFadeDuration = 16522;
        public static final int StateListDrawable_android_exitFadeDuration = 16523;
        public static final int StateListDrawableItem_android_drawable = 16524;
        public static final int StateSet_defaultState = 16525;
        public static final int SwipeCaptchaView_captchaHeight = 16526;
        public static final int SwipeCaptchaView_captchaWidth = 16527;
        public static final int SwipeCaptchaView_matchDeviation = 16528;
        public static final int SwipeLayout_drag_edge = 16529;
        public static final int SwipeLayout_horizontalSwipeOffset = 16530;
        public static final int SwipeLayout_show_mode = 16531;
        public static final int SwipeLayout_verticalSwipeOffset = 16532;
        public static final int SwipeMenuLayout_contentViewId = 16533;
        public static final int SwipeMenuLayout_ios = 16534;
        public static final int SwipeMenuLayout_leftSwipe = 16535;
        public static final int SwipeMenuLayout_leftViewId = 16536;
        public static final int SwipeMenuLayout_rightViewId = 16537;
        public static final int SwipeMenuLayout_swipeEnable = 16538;
        public static final int SwitchCompat_android_textOn = 16539;
        public static final int SwitchCompat_android_textOff = 16540;
        public static final int SwitchCompat_android_thumb = 16541;
        public static final int SwitchCompat_showText = 16542;
        public static final int SwitchCompat_splitTrack = 16543;
        public static final int SwitchCompat_switchMinWidth = 16544;
        public static final int SwitchCompat_switchPadding = 16545;
        public static final int SwitchCompat_switchTextAppearance = 16546;
        public static final int SwitchCompat_thumbTextPadding = 16547;
        public static final int SwitchCompat_thumbTint = 16548;
        public static final int SwitchCompat_thumbTintMode = 16549;
        public static final int SwitchCompat_track = 16550;
        public static final int SwitchCompat_trackTint = 16551;
        public static final int SwitchCompat_trackTintMode = 16552;
        /**
         * SwitchMaterial has a single attribute (16553), separate from the SwitchCompat block
         * before it.
         */
        public static final int SwitchMaterial_useMaterialThemeColors = 16553;
        /**
         * The TCPointSeekBar values (16554 to 16559) are sorted by name with a case-sensitive
         * rule, so psb_progress comes before psb_progressColor.
         */
        public static final int TCPointSeekBar_psb_backgroundColor = 16554;
        public static final int TCPointSeekBar_psb_max = 16555;
        public static final int TCPointSeekBar_psb_progress = 16556;
        public static final int TCPointSeekBar_psb_progressColor = 16557;
        public static final int TCPointSeekBar_psb_progressHeight = 16558;
        public static final int TCPointSeekBar_psb_thumbBackground = 16559;
        /**
         * TabItem's three attributes are all platform ones (16560 to 16562). They are ordered by
         * that platform sort, not alphabetically, which is why icon comes before layout and text.
         */
        public static final int TabItem_android_icon = 16560;
        public static final int TabItem_android_layout = 16561;
        public static final int TabItem_android_text = 16562;
        public static final int TabLayout_tabBackground = 16563;
        public static final int TabLayout_tabContentStart = 16564;
        public static final int TabLayout_tabGravity = 16565;
        public static final int TabLayout_tabIconTint = 16566;
        public static final int TabLayout_tabIconTintMode = 16567;
        public static final int TabLayout_tabIndicator = 16568;
        public static final int TabLayout_tabIndicatorAnimationDuration = 16569;
        public static final int TabLayout_tabIndicatorColor = 16570;
        public static final int TabLayout_tabIndicatorFullWidth = 16571;
        public static final int TabLayout_tabIndicatorGravity = 16572;
        public static final int TabLayout_tabIndicatorHeight = 16573;
        public static final int TabLayout_tabInlineLabel = 16574;
        public static final int TabLayout_tabMaxWidth = 16575;
        public static final int TabLayout_tabMinWidth = 16576;
        public static final int TabLayout_tabMode = 16577;
        public static final int TabLayout_tabPadding = 16578;
        public static final int TabLayout_tabPaddingBottom = 16579;
        public static final int TabLayout_tabPaddingEnd = 16580;
        public static final int TabLayout_tabPaddingStart = 16581;
        public static final int TabLayout_tabPaddingTop = 16582;
        public static final int TabLayout_tabRippleColor = 16583;
        public static final int TabLayout_tabSelectedTextColor = 16584;
        public static final int TabLayout_tabTextAppearance = 16585;
        public static final int TabLayout_tabTextColor = 16586;
        public static final int TabLayout_tabUnboundedRipple = 16587;
        /**
         * TagCloudView occupies 16588 to 16597, ten values in a row with none skipped.
         */
        public static final int TagCloudView_tcvBackground = 16588;
        public static final int TagCloudView_tcvBorder = 16589;
        public static final int TagCloudView_tcvBorderItem = 16590;
        public static final int TagCloudView_tcvCanTagClick = 16591;
        public static final int TagCloudView_tcvItemBorderHorizontal = 16592;
        public static final int TagCloudView_tcvItemBorderVertical = 16593;
        public static final int TagCloudView_tcvSingleLine = 16594;
        public static final int TagCloudView_tcvTagResId = 16595;
        public static final int TagCloudView_tcvTextColor = 16596;
        public static final int TagCloudView_tcvTextSize = 16597;
        /**
         * The attribute name is kept exactly as spelled. Renaming it would change the constant's
         * name, and every reference to it would then fail to compile.
         */
        public static final int TbcButton_button_disnabledBackground = 16598;
        public static final int TbcButton_button_pressedBackground = 16599;
        public static final int TbcCheckBox_checkBox_checkedEnabledImg = 16600;
        /**
         * This is the last and highest value (16601). Its name uses "checkbox" in lower case,
         * while the line above uses "checkBox". The two names differ only in case and refer to
         * different constants, so a search for one spelling misses the other.
         */
        public static final int TbcCheckBox_checkbox_checkedDisabledImg = 16601;
    }
}
