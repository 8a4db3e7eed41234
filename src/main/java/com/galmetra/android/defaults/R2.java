package com.galmetra.android.defaults;

/**
 * Holds compile-time int constants keyed by a prefix that groups each entry with its owner, such
 * as ActionBar or AppCompatTheme. Every initializer is a literal on a static final field, so the
 * Java compiler copies the number into any class that reads it. Code that uses a constant keeps
 * the old number until it is compiled again, so a value changed here does not reach already-built
 * classes. Because they are constants, the fields can also appear in switch case labels and
 * annotation arguments, where ordinary ints are not allowed.
 */
public final class R2 {
  /**
   * Across the fields shown, the values run without gaps or repeats from 14901 to 15233. Each name
   * maps to exactly one number, so a switch over these fields never has two identical case labels.
   * A new entry must take an unused number, or a switch that lists both names will no longer
   * compile.
   */
  public static final class styleable {
    /**
     * Fields are listed by name, but the numbers follow a different order. Within a prefix group
     * the numbers are consecutive, and each group starts right after the previous one ends. For
     * example, ActionBar ends at 14929 and ActionBarLayout begins at 14930.
     */
    public static final int ActionBar_background = 14901;
    public static final int ActionBar_backgroundSplit = 14902;
    public static final int ActionBar_backgroundStacked = 14903;
    public static final int ActionBar_contentInsetEnd = 14904;
    public static final int ActionBar_contentInsetEndWithActions = 14905;
    public static final int ActionBar_contentInsetLeft = 14906;
    public static final int ActionBar_contentInsetRight = 14907;
    public static final int ActionBar_contentInsetStart = 14908;
    public static final int ActionBar_contentInsetStartWithNavigation = 14909;
    public static final int ActionBar_customNavigationLayout = 14910;
    public static final int ActionBar_displayOptions = 14911;
    public static final int ActionBar_divider = 14912;
    public static final int ActionBar_elevation = 14913;
    public static final int ActionBar_height = 14914;
    public static final int ActionBar_hideOnContentScroll = 14915;
    public static final int ActionBar_homeAsUpIndicator = 14916;
    public static final int ActionBar_homeLayout = 14917;
    public static final int ActionBar_icon = 14918;
    public static final int ActionBar_indeterminateProgressStyle = 14919;
    public static final int ActionBar_itemPadding = 14920;
    public static final int ActionBar_logo = 14921;
    public static final int ActionBar_navigationMode = 14922;
    public static final int ActionBar_popupTheme = 14923;
    public static final int ActionBar_progressBarPadding = 14924;
    public static final int ActionBar_progressBarStyle = 14925;
    public static final int ActionBar_subtitle = 14926;
    public static final int ActionBar_subtitleTextStyle = 14927;
    public static final int ActionBar_title = 14928;
    public static final int ActionBar_titleTextStyle = 14929;
    /**
     * ActionBarLayout and ActionMenuItemView each have a single entry. A one-field group still
     * uses one number from the shared sequence.
     */
    public static final int ActionBarLayout_android_layout_gravity = 14930;
    public static final int ActionMenuItemView_android_minWidth = 14931;
    public static final int ActionMode_background = 14932;
    public static final int ActionMode_backgroundSplit = 14933;
    public static final int ActionMode_closeItemLayout = 14934;
    public static final int ActionMode_height = 14935;
    public static final int ActionMode_subtitleTextStyle = 14936;
    public static final int ActionMode_titleTextStyle = 14937;
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 14938;
    public static final int ActivityChooserView_initialActivityCount = 14939;
    public static final int AlertDialog_android_layout = 14940;
    public static final int AlertDialog_buttonIconDimen = 14941;
    public static final int AlertDialog_buttonPanelSideLayout = 14942;
    public static final int AlertDialog_listItemLayout = 14943;
    public static final int AlertDialog_listLayout = 14944;
    public static final int AlertDialog_multiChoiceItemLayout = 14945;
    public static final int AlertDialog_showTitle = 14946;
    public static final int AlertDialog_singleChoiceItemLayout = 14947;
    /**
     * In this group the android_ entries are numbered in a fixed order that differs from their
     * alphabetical listing: dither 14948, visible 14949, variablePadding 14950, constantSize
     * 14951, enterFadeDuration 14952, exitFadeDuration 14953. Code that compares or sorts these
     * values must not assume that name order matches number order.
     */
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 14951;
    public static final int AnimatedStateListDrawableCompat_android_dither = 14948;
    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 14952;
    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 14953;
    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 14950;
    public static final int AnimatedStateListDrawableCompat_android_visible = 14949;
    /**
     * Here id is 14954, which is lower than drawable at 14955, even though drawable is listed
     * first.
     */
    public static final int AnimatedStateListDrawableItem_android_drawable = 14955;
    public static final int AnimatedStateListDrawableItem_android_id = 14954;
    /**
     * The Transition group is numbered drawable 14956, toId 14957, fromId 14958, reversible 14959.
     * toId comes before fromId in value.
     */
    public static final int AnimatedStateListDrawableTransition_android_drawable = 14956;
    public static final int AnimatedStateListDrawableTransition_android_fromId = 14958;
    public static final int AnimatedStateListDrawableTransition_android_reversible = 14959;
    public static final int AnimatedStateListDrawableTransition_android_toId = 14957;
    /**
     * android_background is 14960, touchscreenBlocksFocus is 14961 and keyboardNavigationCluster
     * is 14962. After these three, the group's own attributes continue from 14963 to 14967.
     */
    public static final int AppBarLayout_android_background = 14960;
    public static final int AppBarLayout_android_keyboardNavigationCluster = 14962;
    public static final int AppBarLayout_android_touchscreenBlocksFocus = 14961;
    public static final int AppBarLayout_elevation = 14963;
    public static final int AppBarLayout_expanded = 14964;
    public static final int AppBarLayout_liftOnScroll = 14965;
    public static final int AppBarLayout_liftOnScrollTargetViewId = 14966;
    public static final int AppBarLayout_statusBarForeground = 14967;
    /**
     * AppBarLayoutStates sits between AppBarLayout and AppBarLayout_Layout. Its four state_
     * entries take 14968 to 14971, and AppBarLayout_Layout starts at 14972.
     */
    public static final int AppBarLayoutStates_state_collapsed = 14968;
    public static final int AppBarLayoutStates_state_collapsible = 14969;
    public static final int AppBarLayoutStates_state_liftable = 14970;
    public static final int AppBarLayoutStates_state_lifted = 14971;
    public static final int AppBarLayout_Layout_layout_scrollFlags = 14972;
    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 14973;
    public static final int AppCompatImageView_android_src = 14974;
    public static final int AppCompatImageView_srcCompat = 14975;
    public static final int AppCompatImageView_tint = 14976;
    public static final int AppCompatImageView_tintMode = 14977;
    public static final int AppCompatSeekBar_android_thumb = 14978;
    public static final int AppCompatSeekBar_tickMark = 14979;
    public static final int AppCompatSeekBar_tickMarkTint = 14980;
    public static final int AppCompatSeekBar_tickMarkTintMode = 14981;
    /**
     * In this group textAppearance has the lowest value, 14982. The drawables follow as Top 14983,
     * Bottom 14984, Left 14985, Right 14986, Start 14987 and End 14988. Their listing order is
     * alphabetical and does not match these values.
     */
    public static final int AppCompatTextHelper_android_drawableBottom = 14984;
    public static final int AppCompatTextHelper_android_drawableEnd = 14988;
    public static final int AppCompatTextHelper_android_drawableLeft = 14985;
    public static final int AppCompatTextHelper_android_drawableRight = 14986;
    public static final int AppCompatTextHelper_android_drawableStart = 14987;
    public static final int AppCompatTextHelper_android_drawableTop = 14983;
    public static final int AppCompatTextHelper_android_textAppearance = 14982;
    /**
     * AppCompatTextView has its own android_textAppearance at 14989. This is a separate constant
     * from the AppCompatTextHelper entry at 14982, even though both names end the same way.
     */
    public static final int AppCompatTextView_android_textAppearance = 14989;
    public static final int AppCompatTextView_autoSizeMaxTextSize = 14990;
    public static final int AppCompatTextView_autoSizeMinTextSize = 14991;
    public static final int AppCompatTextView_autoSizePresetSizes = 14992;
    public static final int AppCompatTextView_autoSizeStepGranularity = 14993;
    public static final int AppCompatTextView_autoSizeTextType = 14994;
    public static final int AppCompatTextView_drawableBottomCompat = 14995;
    public static final int AppCompatTextView_drawableEndCompat = 14996;
    public static final int AppCompatTextView_drawableLeftCompat = 14997;
    public static final int AppCompatTextView_drawableRightCompat = 14998;
    public static final int AppCompatTextView_drawableStartCompat = 14999;
    public static final int AppCompatTextView_drawableTint = 15000;
    public static final int AppCompatTextView_drawableTintMode = 15001;
    public static final int AppCompatTextView_drawableTopCompat = 15002;
    public static final int AppCompatTextView_firstBaselineToTopHeight = 15003;
    public static final int AppCompatTextView_fontFamily = 15004;
    public static final int AppCompatTextView_fontVariationSettings = 15005;
    public static final int AppCompatTextView_lastBaselineToBottomHeight = 15006;
    public static final int AppCompatTextView_lineHeight = 15007;
    public static final int AppCompatTextView_textAllCaps = 15008;
    public static final int AppCompatTextView_textLocale = 15009;
    /**
     * AppCompatTheme begins at 15010, but its first two numbers go to the android_ entries listed
     * further down. android_windowIsFloating is 15010 and android_windowAnimationStyle is 15011.
     * actionBarDivider therefore starts the rest of the group at 15012, and the group runs on to
     * windowNoTitle at 15134.
     */
    public static final int AppCompatTheme_actionBarDivider = 15012;
    public static final int AppCompatTheme_actionBarItemBackground = 15013;
    public static final int AppCompatTheme_actionBarPopupTheme = 15014;
    public static final int AppCompatTheme_actionBarSize = 15015;
    public static final int AppCompatTheme_actionBarSplitStyle = 15016;
    public static final int AppCompatTheme_actionBarStyle = 15017;
    public static final int AppCompatTheme_actionBarTabBarStyle = 15018;
    public static final int AppCompatTheme_actionBarTabStyle = 15019;
    public static final int AppCompatTheme_actionBarTabTextStyle = 15020;
    public static final int AppCompatTheme_actionBarTheme = 15021;
    public static final int AppCompatTheme_actionBarWidgetTheme = 15022;
    public static final int AppCompatTheme_actionButtonStyle = 15023;
    public static final int AppCompatTheme_actionDropDownStyle = 15024;
    public static final int AppCompatTheme_actionMenuTextAppearance = 15025;
    public static final int AppCompatTheme_actionMenuTextColor = 15026;
    public static final int AppCompatTheme_actionModeBackground = 15027;
    public static final int AppCompatTheme_actionModeCloseButtonStyle = 15028;
    public static final int AppCompatTheme_actionModeCloseDrawable = 15029;
    public static final int AppCompatTheme_actionModeCopyDrawable = 15030;
    public static final int AppCompatTheme_actionModeCutDrawable = 15031;
    public static final int AppCompatTheme_actionModeFindDrawable = 15032;
    public static final int AppCompatTheme_actionModePasteDrawable = 15033;
    public static final int AppCompatTheme_actionModePopupWindowStyle = 15034;
    public static final int AppCompatTheme_actionModeSelectAllDrawable = 15035;
    public static final int AppCompatTheme_actionModeShareDrawable = 15036;
    public static final int AppCompatTheme_actionModeSplitBackground = 15037;
    public static final int AppCompatTheme_actionModeStyle = 15038;
    public static final int AppCompatTheme_actionModeWebSearchDrawable = 15039;
    public static final int AppCompatTheme_actionOverflowButtonStyle = 15040;
    public static final int AppCompatTheme_actionOverflowMenuStyle = 15041;
    public static final int AppCompatTheme_activityChooserViewStyle = 15042;
    public static final int AppCompatTheme_alertDialogButtonGroupStyle = 15043;
    public static final int AppCompatTheme_alertDialogCenterButtons = 15044;
    public static final int AppCompatTheme_alertDialogStyle = 15045;
    public static final int AppCompatTheme_alertDialogTheme = 15046;
    /**
     * windowAnimationStyle is 15011 and windowIsFloating is 15010. They are listed in the middle
     * of the group by name, yet they hold its two lowest values.
     */
    public static final int AppCompatTheme_android_windowAnimationStyle = 15011;
    public static final int AppCompatTheme_android_windowIsFloating = 15010;
    public static final int AppCompatTheme_autoCompleteTextViewStyle = 15047;
    public static final int AppCompatTheme_borderlessButtonStyle = 15048;
    public static final int AppCompatTheme_buttonBarButtonStyle = 15049;
    public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 15050;
    public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 15051;
    public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 15052;
    public static final int AppCompatTheme_buttonBarStyle = 15053;
    public static final int AppCompatTheme_buttonStyle = 15054;
    public static final int AppCompatTheme_buttonStyleSmall = 15055;
    public static final int AppCompatTheme_checkboxStyle = 15056;
    public static final int AppCompatTheme_checkedTextViewStyle = 15057;
    public static final int AppCompatTheme_colorAccent = 15058;
    public static final int AppCompatTheme_colorBackgroundFloating = 15059;
    public static final int AppCompatTheme_colorButtonNormal = 15060;
    public static final int AppCompatTheme_colorControlActivated = 15061;
    public static final int AppCompatTheme_colorControlHighlight = 15062;
    public static final int AppCompatTheme_colorControlNormal = 15063;
    public static final int AppCompatTheme_colorError = 15064;
    public static final int AppCompatTheme_colorPrimary = 15065;
    public static final int AppCompatTheme_colorPrimaryDark = 15066;
    public static final int AppCompatTheme_colorSwitchThumbNormal = 15067;
    public static final int AppCompatTheme_controlBackground = 15068;
    public static final int AppCompatTheme_dialogCornerRadius = 15069;
    public static final int AppCompatTheme_dialogPreferredPadding = 15070;
    public static final int AppCompatTheme_dialogTheme = 15071;
    public static final int AppCompatTheme_dividerHorizontal = 15072;
    public static final int AppCompatTheme_dividerVertical = 15073;
    public static final int AppCompatTheme_dropDownListViewStyle = 15074;
    public static final int AppCompatTheme_dropdownListPreferredItemHeight = 15075;
    public static final int AppCompatTheme_editTextBackground = 15076;
    public static final int AppCompatTheme_editTextColor = 15077;
    public static final int AppCompatTheme_editTextStyle = 15078;
    public static final int AppCompatTheme_homeAsUpIndicator = 15079;
    public static final int AppCompatTheme_imageButtonStyle = 15080;
    public static final int AppCompatTheme_listChoiceBackgroundIndicator = 15081;
    public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 15082;
    public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 15083;
    public static final int AppCompatTheme_listDividerAlertDialog = 15084;
    public static final int AppCompatTheme_listMenuViewStyle = 15085;
    public static final int AppCompatTheme_listPopupWindowStyle = 15086;
    public static final int AppCompatTheme_listPreferredItemHeight = 15087;
    public static final int AppCompatTheme_listPreferredItemHeightLarge = 15088;
    public static final int AppCompatTheme_listPreferredItemHeightSmall = 15089;
    public static final int AppCompatTheme_listPreferredItemPaddingEnd = 15090;
    public static final int AppCompatTheme_listPreferredItemPaddingLeft = 15091;
    public static final int AppCompatTheme_listPreferredItemPaddingRight = 15092;
    public static final int AppCompatTheme_listPreferredItemPaddingStart = 15093;
    public static final int AppCompatTheme_panelBackground = 15094;
    public static final int AppCompatTheme_panelMenuListTheme = 15095;
    public static final int AppCompatTheme_panelMenuListWidth = 15096;
    public static final int AppCompatTheme_popupMenuStyle = 15097;
    public static final int AppCompatTheme_popupWindowStyle = 15098;
    public static final int AppCompatTheme_radioButtonStyle = 15099;
    public static final int AppCompatTheme_ratingBarStyle = 15100;
    public static final int AppCompatTheme_ratingBarStyleIndicator = 15101;
    public static final int AppCompatTheme_ratingBarStyleSmall = 15102;
    public static final int AppCompatTheme_searchViewStyle = 15103;
    public static final int AppCompatTheme_seekBarStyle = 15104;
    public static final int AppCompatTheme_selectableItemBackground = 15105;
    public static final int AppCompatTheme_selectableItemBackgroundBorderless = 15106;
    public static final int AppCompatTheme_spinnerDropDownItemStyle = 15107;
    public static final int AppCompatTheme_spinnerStyle = 15108;
    public static final int AppCompatTheme_switchStyle = 15109;
    public static final int AppCompatTheme_textAppearanceLargePopupMenu = 15110;
    public static final int AppCompatTheme_textAppearanceListItem = 15111;
    public static final int AppCompatTheme_textAppearanceListItemSecondary = 15112;
    public static final int AppCompatTheme_textAppearanceListItemSmall = 15113;
    public static final int AppCompatTheme_textAppearancePopupMenuHeader = 15114;
    public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 15115;
    public static final int AppCompatTheme_textAppearanceSearchResultTitle = 15116;
    public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 15117;
    public static final int AppCompatTheme_textColorAlertDialogListItem = 15118;
    public static final int AppCompatTheme_textColorSearchUrl = 15119;
    public static final int AppCompatTheme_toolbarNavigationButtonStyle = 15120;
    public static final int AppCompatTheme_toolbarStyle = 15121;
    public static final int AppCompatTheme_tooltipForegroundColor = 15122;
    public static final int AppCompatTheme_tooltipFrameBackground = 15123;
    public static final int AppCompatTheme_viewInflaterClass = 15124;
    public static final int AppCompatTheme_windowActionBar = 15125;
    public static final int AppCompatTheme_windowActionBarOverlay = 15126;
    public static final int AppCompatTheme_windowActionModeOverlay = 15127;
    public static final int AppCompatTheme_windowFixedHeightMajor = 15128;
    public static final int AppCompatTheme_windowFixedHeightMinor = 15129;
    public static final int AppCompatTheme_windowFixedWidthMajor = 15130;
    public static final int AppCompatTheme_windowFixedWidthMinor = 15131;
    public static final int AppCompatTheme_windowMinWidthMajor = 15132;
    public static final int AppCompatTheme_windowMinWidthMinor = 15133;
    public static final int AppCompatTheme_windowNoTitle = 15134;
    /**
     * ArcProgress takes 15135 to 15147, which is thirteen entries. This range starts right after
     * AppCompatTheme_windowNoTitle at 15134.
     */
    public static final int ArcProgress_arc_angle = 15135;
    public static final int ArcProgress_arc_bottom_text = 15136;
    public static final int ArcProgress_arc_bottom_text_size = 15137;
    public static final int ArcProgress_arc_finished_color = 15138;
    public static final int ArcProgress_arc_max = 15139;
    public static final int ArcProgress_arc_progress = 15140;
    public static final int ArcProgress_arc_stroke_width = 15141;
    public static final int ArcProgress_arc_suffix_text = 15142;
    public static final int ArcProgress_arc_suffix_text_padding = 15143;
    public static final int ArcProgress_arc_suffix_text_size = 15144;
    public static final int ArcProgress_arc_text_color = 15145;
    public static final int ArcProgress_arc_text_size = 15146;
    public static final int ArcProgress_arc_unfinished_color = 15147;
    public static final int AspectRatioFrameLayout_resize_mode = 15148;
    /**
     * AsyncImageView and AutoLinkTextView use an RC prefix on their entries. The names are used
     * exactly as they stand, and any use of them elsewhere must match that spelling exactly.
     */
    public static final int AsyncImageView_RCCornerRadius = 15149;
    public static final int AsyncImageView_RCDefDrawable = 15150;
    public static final int AsyncImageView_RCMask = 15151;
    public static final int AsyncImageView_RCMinShortSideSize = 15152;
    public static final int AsyncImageView_RCShape = 15153;
    public static final int AutoLinkTextView_RCMaxWidth = 15154;
    public static final int Badge_backgroundColor = 15155;
    public static final int Badge_badgeGravity = 15156;
    public static final int Badge_badgeTextColor = 15157;
    public static final int Badge_maxCharacterCount = 15158;
    public static final int Badge_number = 15159;
    public static final int Banner_banner_auto_loop = 15160;
    public static final int Banner_banner_indicator_gravity = 15161;
    public static final int Banner_banner_indicator_height = 15162;
    public static final int Banner_banner_indicator_margin = 15163;
    public static final int Banner_banner_indicator_marginBottom = 15164;
    public static final int Banner_banner_indicator_marginLeft = 15165;
    public static final int Banner_banner_indicator_marginRight = 15166;
    public static final int Banner_banner_indicator_marginTop = 15167;
    public static final int Banner_banner_indicator_normal_color = 15168;
    public static final int Banner_banner_indicator_normal_width = 15169;
    public static final int Banner_banner_indicator_radius = 15170;
    public static final int Banner_banner_indicator_selected_color = 15171;
    public static final int Banner_banner_indicator_selected_width = 15172;
    public static final int Banner_banner_indicator_space = 15173;
    public static final int Banner_banner_infinite_loop = 15174;
    public static final int Banner_banner_loop_time = 15175;
    public static final int Banner_banner_orientation = 15176;
    public static final int Banner_banner_radius = 15177;
    /**
     * The names progressBankgroundColor and progressBarBankgroundStyle must be referenced with
     * exactly this spelling. A reference that spells them any other way points to a field that
     * does not exist and will not compile.
     */
    public static final int BeforeCourseProgressBar_progress = 15178;
    public static final int BeforeCourseProgressBar_progressBankgroundColor = 15179;
    public static final int BeforeCourseProgressBar_progressBarBankgroundStyle = 15180;
    public static final int BeforeCourseProgressBar_progressBarFrameHeight = 15181;
    public static final int BeforeCourseProgressBar_progressColor = 15182;
    public static final int BeforeCourseProgressBar_totalProgress = 15183;
    /**
     * Each entry in this group repeats the biz_course_ segment after the group prefix, so the full
     * name carries both.
     */
    public static final int BizCourseCircleProgressBar_biz_course_maxProgress = 15184;
    public static final int BizCourseCircleProgressBar_biz_course_progressStyle = 15185;
    public static final int BizCourseCircleProgressBar_biz_course_progressTextColor = 15186;
    public static final int BizCourseCircleProgressBar_biz_course_progressTextSize = 15187;
    public static final int BizCourseCircleProgressBar_biz_course_roundColor = 15188;
    public static final int BizCourseCircleProgressBar_biz_course_roundProgressColor = 15189;
    public static final int BizCourseCircleProgressBar_biz_course_roundWidth = 15190;
    public static final int BizCourseCircleProgressBar_biz_course_textIsDisplayable = 15191;
    /**
     * elevation and backgroundTint appear as separate constants under several owners, such as
     * ActionBar, AppBarLayout, BottomAppBar and BottomNavigationView. Each has its own number, so
     * the group prefix decides which value applies.
     */
    public static final int BottomAppBar_backgroundTint = 15192;
    public static final int BottomAppBar_elevation = 15193;
    public static final int BottomAppBar_fabAlignmentMode = 15194;
    public static final int BottomAppBar_fabAnimationMode = 15195;
    public static final int BottomAppBar_fabCradleMargin = 15196;
    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 15197;
    public static final int BottomAppBar_fabCradleVerticalOffset = 15198;
    public static final int BottomAppBar_hideOnScroll = 15199;
    public static final int BottomNavigationView_backgroundTint = 15200;
    public static final int BottomNavigationView_elevation = 15201;
    public static final int BottomNavigationView_itemBackground = 15202;
    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 15203;
    public static final int BottomNavigationView_itemIconSize = 15204;
    public static final int BottomNavigationView_itemIconTint = 15205;
    public static final int BottomNavigationView_itemRippleColor = 15206;
    public static final int BottomNavigationView_itemTextAppearanceActive = 15207;
    public static final int BottomNavigationView_itemTextAppearanceInactive = 15208;
    public static final int BottomNavigationView_itemTextColor = 15209;
    public static final int BottomNavigationView_labelVisibilityMode = 15210;
    public static final int BottomNavigationView_menu = 15211;
    /**
     * Here elevation has the android_ prefix and the lowest value in the group, 15212. The group's
     * other attributes follow from 15213 to 15222.
     */
    public static final int BottomSheetBehavior_Layout_android_elevation = 15212;
    public static final int BottomSheetBehavior_Layout_backgroundTint = 15213;
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 15214;
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 15215;
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 15216;
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 15217;
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 15218;
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 15219;
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 15220;
    public static final int BottomSheetBehavior_Layout_shapeAppearance = 15221;
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 15222;
    public static final int BubbleView_angle = 15223;
    public static final int BubbleView_arrowCenter = 15224;
    public static final int BubbleView_arrowHeight = 15225;
    public static final int BubbleView_arrowLocation = 15226;
    public static final int BubbleView_arrowPosition = 15227;
    public static final int BubbleView_arrowWidth = 15228;
    public static final int BubbleView_bubbleColor = 15229;
    public static final int ButtonBarLayout_allowStacking = 15230;
    /**
     * minWidth is 15231 and minHeight is 15232, so minWidth has the lower value even though
     * minHeight is listed first. cardBackgroundColor follows at 15233.
     */
    public static final int CardView_android_minHeight = 15232;
    public static final int CardView_android_minWidth = 15231;
    public static final int CardView_cardBackgroundColor = 15233;
  }
}
