/*
 * Defines a table of named int constants with no behaviour: every field is a public static final
 * int with a literal initializer, and the fields are grouped into eight nested static classes
 * named styleable, style, string, plurals, layout, attr, bool and color. Callers read a value as
 * R2.<group>.<name>; nothing is computed, looked up or changed at run time, and the file has no
 * methods and no mutable state. Each initializer is a constant expression, so javac copies the
 * number into every class that names it. Such references therefore work as switch case labels and
 * annotation values, and an edited number reaches them only after they are recompiled. In the
 * shown code each group keeps to its own numeric band, from attr starting at 131 up to styleable
 * ending at 16836.
 */
package com.galmetra.android.defaults;

/**
 * Being final, the class cannot be subclassed. It has no instance fields, so an instance would
 * carry nothing; every value is reached through a nested class name instead.
 */
public final class R2 {
  /**
   * Holds the highest numbers in the file, 14901 up to 16836 in the shown entries. Each name is a
   * prefix and a suffix joined by an underscore, and one suffix under two prefixes gets two
   * different numbers: ActionBar_elevation is 14913 while AppBarLayout_elevation is 14963. A
   * reference must therefore use the full prefixed name, never just the suffix.
   */
  public static final class styleable {
    /**
     * The ActionBar entries run from 14901 to 14929, one apart in declaration order. Inserting a
     * suffix between two of them would take a number already in use by a later line, unless every
     * later value were moved up; that change would also need all compiled callers rebuilt, because
     * the old numbers are inlined into them.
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
     * ActionBarLayout and ActionMenuItemView have one entry each, 14930 and 14931, so the count
     * carries straight on from ActionBar_titleTextStyle at 14929 with no gap between prefixes.
     */
    public static final int ActionBarLayout_android_layout_gravity = 14930;
    public static final int ActionMenuItemView_android_minWidth = 14931;
    /**
     * ActionMode repeats several ActionBar suffixes (background, backgroundSplit, height,
     * subtitleTextStyle, titleTextStyle) under its own numbers, 14932 to 14937. For example,
     * ActionMode_height is 14935 where ActionBar_height is 14914, so the two are not
     * interchangeable in a comparison or a switch.
     */
    public static final int ActionMode_background = 14932;
    public static final int ActionMode_backgroundSplit = 14933;
    public static final int ActionMode_closeItemLayout = 14934;
    public static final int ActionMode_height = 14935;
    public static final int ActionMode_subtitleTextStyle = 14936;
    public static final int ActionMode_titleTextStyle = 14937;
    /**
     * Two entries, 14938 and 14939, one number per line in the order written.
     */
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 14938;
    public static final int ActivityChooserView_initialActivityCount = 14939;
    /**
     * AlertDialog takes 14940 to 14947. android_layout is declared first and also holds the lowest
     * value here; the other seven suffixes follow it one number apart.
     */
    public static final int AlertDialog_android_layout = 14940;
    public static final int AlertDialog_buttonIconDimen = 14941;
    public static final int AlertDialog_buttonPanelSideLayout = 14942;
    public static final int AlertDialog_listItemLayout = 14943;
    public static final int AlertDialog_listLayout = 14944;
    public static final int AlertDialog_multiChoiceItemLayout = 14945;
    public static final int AlertDialog_showTitle = 14946;
    public static final int AlertDialog_singleChoiceItemLayout = 14947;
    /**
     * Here numeric order and declared order differ. Sorted by value, the entries are dither 14948,
     * visible 14949, variablePadding 14950, constantSize 14951, enterFadeDuration 14952 and
     * exitFadeDuration 14953. The smallest value is on the second declared line, so no code should
     * derive a value from a line's position in this group.
     */
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 14951;
    public static final int AnimatedStateListDrawableCompat_android_dither = 14948;
    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 14952;
    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 14953;
    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 14950;
    public static final int AnimatedStateListDrawableCompat_android_visible = 14949;
    /**
     * The two Item entries are also reversed against their line order: android_id is 14954 and
     * android_drawable is 14955, even though drawable is written first.
     */
    public static final int AnimatedStateListDrawableItem_android_drawable = 14955;
    public static final int AnimatedStateListDrawableItem_android_id = 14954;
    /**
     * Sorted by value this group reads drawable 14956, toId 14957, fromId 14958, reversible 14959;
     * toId, written last, holds the second number.
     */
    public static final int AnimatedStateListDrawableTransition_android_drawable = 14956;
    public static final int AnimatedStateListDrawableTransition_android_fromId = 14958;
    public static final int AnimatedStateListDrawableTransition_android_reversible = 14959;
    public static final int AnimatedStateListDrawableTransition_android_toId = 14957;
    /**
     * AppBarLayout has its own numbering for its android_ attributes: background 14960,
     * touchscreenBlocksFocus 14961, keyboardNavigationCluster 14962. keyboardNavigationCluster is
     * written second but holds the third value. The app-level suffixes then run from elevation
     * 14963 to statusBarForeground 14967.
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
     * AppBarLayoutStates (14968 to 14971) and AppBarLayout_Layout (14972, 14973) begin with the
     * same word as AppBarLayout but are separate prefixes with their own numbers. Naming the
     * state_lifted field, for example, only works through the AppBarLayoutStates_ spelling.
     */
    public static final int AppBarLayoutStates_state_collapsed = 14968;
    public static final int AppBarLayoutStates_state_collapsible = 14969;
    public static final int AppBarLayoutStates_state_liftable = 14970;
    public static final int AppBarLayoutStates_state_lifted = 14971;
    public static final int AppBarLayout_Layout_layout_scrollFlags = 14972;
    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 14973;
    /**
     * AppCompatImageView takes 14974 to 14977, with android_src at the bottom of the range.
     * AppCompatSeekBar below continues at 14978, again with its android_thumb value first.
     */
    public static final int AppCompatImageView_android_src = 14974;
    public static final int AppCompatImageView_srcCompat = 14975;
    public static final int AppCompatImageView_tint = 14976;
    public static final int AppCompatImageView_tintMode = 14977;
    /**
     * Four consecutive values, 14978 to 14981, with the plain thumb attribute before the three
     * tickMark entries.
     */
    public static final int AppCompatSeekBar_android_thumb = 14978;
    public static final int AppCompatSeekBar_tickMark = 14979;
    public static final int AppCompatSeekBar_tickMarkTint = 14980;
    public static final int AppCompatSeekBar_tickMarkTintMode = 14981;
    /**
     * The lowest value in this group, 14982 for android_textAppearance, is on its last line. The
     * drawables are numbered Top 14983, Bottom 14984, Left 14985, Right 14986, Start 14987, End
     * 14988. So drawableBottom, written first, equals 14982 plus 2, and drawableEnd, written
     * second, is the group's highest.
     */
    public static final int AppCompatTextHelper_android_drawableBottom = 14984;
    public static final int AppCompatTextHelper_android_drawableEnd = 14988;
    public static final int AppCompatTextHelper_android_drawableLeft = 14985;
    public static final int AppCompatTextHelper_android_drawableRight = 14986;
    public static final int AppCompatTextHelper_android_drawableStart = 14987;
    public static final int AppCompatTextHelper_android_drawableTop = 14983;
    public static final int AppCompatTextHelper_android_textAppearance = 14982;
    /**
     * AppCompatTextView has 21 entries, 14989 to 15009. The android_textAppearance value is the
     * lowest, and the app-level suffixes after it rise one per line; textLocale at 15009 is the
     * last.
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
     * The AppCompatTheme group spans 15010 to 15134, 125 values in all. Its first line here is
     * actionBarDivider at 15012, because the two numbers below it belong to the android_ lines
     * declared further down.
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
     * These two lines sit between alertDialogTheme 15046 and autoCompleteTextViewStyle 15047 but
     * carry 15011 and 15010. To tell whether a number is free, check the whole group, whose
     * highest value is windowNoTitle 15134, not the line just above.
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
    /**
     * The colour attributes colorAccent to colorSwitchThumbNormal take 15058 to 15067. They differ
     * from the attr class values of the same names, for example attr.colorAccent is 449, so a
     * styleable index and an attr id must not be swapped.
     */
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
     * ArcProgress takes 13 values, 15135 to 15147. Every suffix also exists as a bare field in
     * attr with a much smaller number, for example attr.arc_angle is 226 against
     * ArcProgress_arc_angle 15135.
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
    /**
     * The suffix resize_mode has three distinct numbers in this file: 15148 here,
     * PlayerView_resize_mode 16283, and attr.resize_mode 1143.
     */
    public static final int AspectRatioFrameLayout_resize_mode = 15148;
    /**
     * AsyncImageView takes 15149 to 15153 and AutoLinkTextView_RCMaxWidth takes 15154. The bare RC
     * attr fields are 159 to 164, so the RC suffix alone does not fix a value.
     */
    public static final int AsyncImageView_RCCornerRadius = 15149;
    public static final int AsyncImageView_RCDefDrawable = 15150;
    public static final int AsyncImageView_RCMask = 15151;
    public static final int AsyncImageView_RCMinShortSideSize = 15152;
    public static final int AsyncImageView_RCShape = 15153;
    public static final int AutoLinkTextView_RCMaxWidth = 15154;
    /**
     * Badge takes 15155 to 15159. Badge_backgroundColor at 15155 is a different constant from
     * attr.backgroundColor at 258.
     */
    public static final int Badge_backgroundColor = 15155;
    public static final int Badge_badgeGravity = 15156;
    public static final int Badge_badgeTextColor = 15157;
    public static final int Badge_maxCharacterCount = 15158;
    public static final int Badge_number = 15159;
    /**
     * Banner has 18 entries, 15160 to 15177, mirroring the 18 banner_ attr fields at 271 to 288.
     * The offset between matching names is 14889 throughout; for example, 15160 minus 271 is
     * 14889.
     */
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
     * Six values, 15178 to 15183; the attr fields with the same suffixes sit around 1046 to 1052
     * instead.
     */
    public static final int BeforeCourseProgressBar_progress = 15178;
    public static final int BeforeCourseProgressBar_progressBankgroundColor = 15179;
    public static final int BeforeCourseProgressBar_progressBarBankgroundStyle = 15180;
    public static final int BeforeCourseProgressBar_progressBarFrameHeight = 15181;
    public static final int BeforeCourseProgressBar_progressColor = 15182;
    public static final int BeforeCourseProgressBar_totalProgress = 15183;
    /**
     * Eight values, 15184 to 15191, one per suffix in line order.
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
     * BottomAppBar takes 15192 to 15199. Its elevation at 15193 is yet another elevation number,
     * distinct from the ActionBar and AppBarLayout ones.
     */
    public static final int BottomAppBar_backgroundTint = 15192;
    public static final int BottomAppBar_elevation = 15193;
    public static final int BottomAppBar_fabAlignmentMode = 15194;
    public static final int BottomAppBar_fabAnimationMode = 15195;
    public static final int BottomAppBar_fabCradleMargin = 15196;
    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 15197;
    public static final int BottomAppBar_fabCradleVerticalOffset = 15198;
    public static final int BottomAppBar_hideOnScroll = 15199;
    /**
     * BottomNavigationView takes 12 values, 15200 to 15211, rising one per line.
     */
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
     * The BottomSheetBehavior_Layout prefix takes 15212 to 15222. Its android_elevation is first
     * and lowest, and the behavior_ suffixes follow.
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
    /**
     * BubbleView takes 15223 to 15229; ButtonBarLayout_allowStacking follows at 15230.
     */
    public static final int BubbleView_angle = 15223;
    public static final int BubbleView_arrowCenter = 15224;
    public static final int BubbleView_arrowHeight = 15225;
    public static final int BubbleView_arrowLocation = 15226;
    public static final int BubbleView_arrowPosition = 15227;
    public static final int BubbleView_arrowWidth = 15228;
    public static final int BubbleView_bubbleColor = 15229;
    public static final int ButtonBarLayout_allowStacking = 15230;
    /**
     * CardView's two android_ entries are reversed against their lines: minWidth is 15231 and
     * minHeight is 15232. cardBackgroundColor continues at 15233.
     */
    public static final int CardView_android_minHeight = 15232;
    public static final int CardView_android_minWidth = 15231;
    public static final int CardView_cardBackgroundColor = 15233;


        /**
         * Values on these lines start at 16263, while the line before ended at 15233. Java does
         * not require group numbers to be adjacent, and these deeper-indented lines are still
         * members of styleable, since indentation has no meaning to the compiler.
         * PasswordLevelView runs from 16263 to 16267.
         */
        public static final int PasswordLevelView_block_color_bg = 16263;
        public static final int PasswordLevelView_block_color_selected = 16264;
        public static final int PasswordLevelView_text_color_selected = 16265;
        public static final int PasswordLevelView_text_color_unSelected = 16266;
        public static final int PasswordLevelView_text_size = 16267;
        /**
         * PlayerControlView takes 16268 to 16273. Several of its suffixes recur under PlayerView
         * just below with new numbers: show_timeout is 16273 here but 16287 there.
         */
        public static final int PlayerControlView_controller_layout_id = 16268;
        public static final int PlayerControlView_fastforward_increment = 16269;
        public static final int PlayerControlView_repeat_toggle_modes = 16270;
        public static final int PlayerControlView_rewind_increment = 16271;
        public static final int PlayerControlView_show_shuffle_button = 16272;
        public static final int PlayerControlView_show_timeout = 16273;

        /**
         * PlayerView takes 18 values, 16274 to 16291, and repeats suffixes already used by
         * PlayerControlView and AspectRatioFrameLayout. Code that handles both views must compare
         * against each prefix's own constant.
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
        /**
         * PolyvBeadWidget takes four values, 16292 to 16295.
         */
        public static final int PolyvBeadWidget_bead_margin = 16292;
        public static final int PolyvBeadWidget_bead_radius = 16293;
        public static final int PolyvBeadWidget_selected_bead_color = 16294;
        public static final int PolyvBeadWidget_unselected_bead_color = 16295;
        /**
         * PolyvMarqueeTextView takes 16296 to 16298. Its scroll_first_delay at 16296 is paired
         * with attr.scroll_first_delay at 1165.
         */
        public static final int PolyvMarqueeTextView_scroll_first_delay = 16296;
        public static final int PolyvMarqueeTextView_scroll_interval = 16297;
        public static final int PolyvMarqueeTextView_scroll_mode = 16298;

        /**
         * PolyvMediaCheckView takes 16299 to 16301, and PolyvPressedImageView continues at 16302.
         */
        public static final int PolyvMediaCheckView_borderColor = 16299;
        public static final int PolyvMediaCheckView_mainColor = 16300;
        public static final int PolyvMediaCheckView_placeholder = 16301;
        /**
         * Three colour suffixes take 16302 to 16304, one per line.
         */
        public static final int PolyvPressedImageView_disabled_color = 16302;
        public static final int PolyvPressedImageView_pressed_color = 16303;
        public static final int PolyvPressedImageView_selected_color = 16304;

        /**
         * PopupWindow is written in numeric order rather than name order: popupBackground 16305
         * comes before popupAnimationStyle 16306, and overlapAnchor is 16307. Line order is thus
         * no reliable guide in either direction.
         */
        public static final int PopupWindow_android_popupBackground = 16305;
        public static final int PopupWindow_android_popupAnimationStyle = 16306;
        public static final int PopupWindow_overlapAnchor = 16307;
        /**
         * A single entry at 16308, placed between PopupWindow and PraiseListView's 16309 and
         * 16310.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 16308;
        public static final int PraiseListView_item_color = 16309;
        public static final int PraiseListView_item_selector_color = 16310;
        /**
         * PropertySet also follows numeric order: visibility 16311 comes before alpha 16312.
         */
        public static final int PropertySet_android_visibility = 16311;
        public static final int PropertySet_android_alpha = 16312;

        /**
         * These three continue at 16313 to 16315 after the blank line; the blank line has no
         * effect on numbering or membership.
         */
        public static final int PropertySet_layout_constraintTag = 16313;
        public static final int PropertySet_motionProgress = 16314;
        public static final int PropertySet_visibilityMode = 16315;
        /**
         * PullToRefresh takes 16316 to 16319. PullToRefresh_mode at 16319 and attr.mode at 972 are
         * different numbers for the same suffix.
         */
        public static final int PullToRefresh_adapterViewBackground = 16316;
        public static final int PullToRefresh_headerBackground = 16317;
        public static final int PullToRefresh_headerTextColor = 16318;
        public static final int PullToRefresh_mode = 16319;
        /**
         * PullToZoomView takes four values, 16320 to 16323.
         */
        public static final int PullToZoomView_contentView = 16320;
        public static final int PullToZoomView_headerView = 16321;
        public static final int PullToZoomView_isHeaderParallax = 16322;
        public static final int PullToZoomView_zoomView = 16323;
        /**
         * QuSnap holds 35 values, 16324 to 16358. Each is exactly 15245 above the attr field with
         * the same suffix: qusnap_back_icon is 1079 and 16324 minus 15245 gives 1079, while
         * qusnap_tint_color is 1113 against 16358.
         */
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
        /**
         * QuViewAlertDialog takes 16359 and 16360, and QuViewCircularImageView_android_src follows
         * at 16361.
         */
        public static final int QuViewAlertDialog_horizontalProgressLayout = 16359;
        public static final int QuViewAlertDialog_progressLayout = 16360;
        public static final int QuViewCircularImageView_android_src = 16361;

        /**
         * QuViewFanProgressBar holds 14 values, 16362 to 16375, starting from centerX.
         */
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
        /**
         * QuViewPagerSlidingTabStrip holds 12 values, 16376 to 16387. Each pairs with an attr psts
         * field 15311 lower; for example, pstsDividerColor is 1065 in attr.
         */
        public static final int QuViewPagerSlidingTabStrip_pstsDividerColor = 16376;
        public static final int QuViewPagerSlidingTabStrip_pstsDividerPadding = 16377;
        public static final int QuViewPagerSlidingTabStrip_pstsIndicatorColor = 16378;
        public static final int QuViewPagerSlidingTabStrip_pstsIndicatorHeight = 16379;
        public static final int QuViewPagerSlidingTabStrip_pstsIndicatorPadding = 16380;
        public static final int QuViewPagerSlidingTabStrip_pstsScrollOffset = 16381;
        public static final int QuViewPagerSlidingTabStrip_pstsShouldExpand = 16382;
        public static final int QuViewPagerSlidingTabStrip_pstsTabBackground = 16383;
        public static final int QuViewPagerSlidingTabStrip_pstsTabPaddingLeftRight = 16384;
        public static final int QuViewPagerSlidingTabStrip_pstsTextAllCaps = 16385;
        public static final int QuViewPagerSlidingTabStrip_pstsUnderlineColor = 16386;
        public static final int QuViewPagerSlidingTabStrip_pstsUnderlineHeight = 16387;
        /**
         * Two values, 16388 and 16389, with roundHeight first.
         */
        public static final int QuViewRoundAngleImageView_roundHeight = 16388;
        public static final int QuViewRoundAngleImageView_roundWidth = 16389;
        /**
         * RCRelativeLayout takes nine values, 16390 to 16398, from clip_background to
         * stroke_width.
         */
        public static final int RCRelativeLayout_clip_background = 16390;
        public static final int RCRelativeLayout_round_as_circle = 16391;
        public static final int RCRelativeLayout_round_corner = 16392;
        public static final int RCRelativeLayout_round_corner_bottom_left = 16393;
        public static final int RCRelativeLayout_round_corner_bottom_right = 16394;
        public static final int RCRelativeLayout_round_corner_top_left = 16395;
        public static final int RCRelativeLayout_round_corner_top_right = 16396;
        public static final int RCRelativeLayout_stroke_color = 16397;
        public static final int RCRelativeLayout_stroke_width = 16398;
        /**
         * RatioImageView_ratio is 16399 and RecycleListView takes the next two, 16400 and 16401.
         */
        public static final int RatioImageView_ratio = 16399;
        public static final int RecycleListView_paddingBottomNoButtons = 16400;
        public static final int RecycleListView_paddingTopNoTitle = 16401;
        /**
         * RecyclerView's three android_ entries come first, in the order orientation 16402,
         * clipToPadding 16403, descendantFocusability 16404. The app-level suffixes then run from
         * fastScrollEnabled 16405 to stackFromEnd 16413.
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
         * RongExtension_RCStyle is 16414, distinct from attr.RCStyle at 165.
         */
        public static final int RongExtension_RCStyle = 16414;
        /**
         * RoundImageView takes 16415 to 16420. Each value is 15455 above the attr ml_ field of the
         * same suffix: ml_border_color is 960, and 960 plus 15455 gives 16415.
         */
        public static final int RoundImageView_ml_border_color = 16415;
        public static final int RoundImageView_ml_border_width = 16416;
        public static final int RoundImageView_ml_press_alpha = 16417;
        public static final int RoundImageView_ml_press_color = 16418;
        public static final int RoundImageView_ml_radius = 16419;
        public static final int RoundImageView_ml_shape_type = 16420;
        /**
         * Two one-entry prefixes take 16421 and 16422.
         */
        public static final int ScrimInsetsFrameLayout_insetForeground = 16421;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 16422;
        /**
         * SearchView numbers its android_ entries focusable 16423, maxWidth 16424, inputType
         * 16425, imeOptions 16426, matching line order. The app-level icons and hints follow from
         * 16427 to 16439.
         */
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
         * ShapeAppearance holds ten values, 16440 to 16449, five cornerFamily entries followed by
         * five cornerSize entries.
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
        /**
         * SlidingMenu holds 14 values, 16450 to 16463.
         */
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
         * SmartRefreshLayout holds 37 values, 16464 to 16500. Its two android_ clip entries take
         * the lowest numbers, and the srl suffixes rise one per line after them.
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
         * The SmartRefreshLayout_Layout prefix is separate from SmartRefreshLayout above and
         * continues at 16501 and 16502.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 16501;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 16502;
        /**
         * Reversed against line order: snackbarButtonStyle, written second, is 16503, and
         * snackbarStyle is 16504.
         */
        public static final int Snackbar_snackbarStyle = 16504;
        public static final int Snackbar_snackbarButtonStyle = 16503;

        /**
         * SnackbarLayout takes 16505 to 16510, with android_maxWidth at the bottom of the range.
         */
        public static final int SnackbarLayout_android_maxWidth = 16505;
        public static final int SnackbarLayout_actionTextColorAlpha = 16506;
        public static final int SnackbarLayout_animationMode = 16507;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 16508;
        public static final int SnackbarLayout_elevation = 16509;
        public static final int SnackbarLayout_maxActionInlineWidth = 16510;
        /**
         * Spinner numbers its android_ entries as written, entries 16511 to dropDownWidth 16514,
         * and popupTheme takes 16515.
         */
        public static final int Spinner_android_entries = 16511;
        public static final int Spinner_android_popupBackground = 16512;
        public static final int Spinner_android_prompt = 16513;
        public static final int Spinner_android_dropDownWidth = 16514;
        public static final int Spinner_popupTheme = 16515;
        /**
         * State takes 16516 and 16517.
         */
        public static final int State_android_id = 16516;
        public static final int State_constraints = 16517;
        /**
         * This group has the same value pattern as AnimatedStateListDrawableCompat, offset by
         * 1570: dither 16518 lowest, then visible, variablePadding, constantSize,
         * enterFadeDuration and exitFadeDuration. For example, 14951 plus 1570 is 16521, the
         * constantSize here.
         */
        public static final int StateListDrawable_android_visible = 16519;
        public static final int StateListDrawable_android_variablePadding = 16520;
        public static final int StateListDrawable_android_constantSize = 16521;
        public static final int StateListDrawable_android_dither = 16518;
        public static final int StateListDrawable_android_enterFadeDuration = 16522;
        public static final int StateListDrawable_android_exitFadeDuration = 16523;
        /**
         * StateListDrawableItem_android_drawable is 16524 and StateSet_defaultState is 16525.
         */
        public static final int StateListDrawableItem_android_drawable = 16524;
        public static final int StateSet_defaultState = 16525;
        /**
         * SwipeCaptchaView takes 16526 to 16528.
         */
        public static final int SwipeCaptchaView_captchaHeight = 16526;
        public static final int SwipeCaptchaView_captchaWidth = 16527;
        public static final int SwipeCaptchaView_matchDeviation = 16528;
        /**
         * SwipeLayout takes four values, 16529 to 16532.
         */
        public static final int SwipeLayout_drag_edge = 16529;
        public static final int SwipeLayout_horizontalSwipeOffset = 16530;
        public static final int SwipeLayout_show_mode = 16531;
        public static final int SwipeLayout_verticalSwipeOffset = 16532;
        /**
         * SwipeMenuLayout takes six values, 16533 to 16538.
         */
        public static final int SwipeMenuLayout_contentViewId = 16533;
        public static final int SwipeMenuLayout_ios = 16534;
        public static final int SwipeMenuLayout_leftSwipe = 16535;
        public static final int SwipeMenuLayout_leftViewId = 16536;
        public static final int SwipeMenuLayout_rightViewId = 16537;
        public static final int SwipeMenuLayout_swipeEnable = 16538;
        /**
         * SwitchCompat numbers its android_ entries textOn 16539, textOff 16540, thumb 16541, as
         * written. The app-level suffixes run to trackTintMode 16552, and SwitchMaterial follows
         * at 16553.
         */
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
        public static final int SwitchMaterial_useMaterialThemeColors = 16553;
        /**
         * TCPointSeekBar takes 16554 to 16559 and comes before TabItem at 16560. In character-code
         * order an upper-case C sorts before a lower-case a. Each value is 15495 above the attr
         * psb_ field of the same suffix, for example 1059 for psb_backgroundColor.
         */
        public static final int TCPointSeekBar_psb_backgroundColor = 16554;
        public static final int TCPointSeekBar_psb_max = 16555;
        public static final int TCPointSeekBar_psb_progress = 16556;
        public static final int TCPointSeekBar_psb_progressColor = 16557;
        public static final int TCPointSeekBar_psb_progressHeight = 16558;
        public static final int TCPointSeekBar_psb_thumbBackground = 16559;
        /**
         * TabItem takes three values, 16560 to 16562: icon, layout, text.
         */
        public static final int TabItem_android_icon = 16560;
        public static final int TabItem_android_layout = 16561;
        public static final int TabItem_android_text = 16562;
        /**
         * TabLayout holds 25 values, 16563 to 16587, from tabBackground to tabUnboundedRipple.
         */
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
         * TagCloudView holds ten values, 16588 to 16597.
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
         * TbcButton takes 16598 and 16599.
         */
        public static final int TbcButton_button_disnabledBackground = 16598;
        public static final int TbcButton_button_pressedBackground = 16599;
        /**
         * Java identifiers are case-sensitive, so the checkBox_ and checkbox_ spellings in this
         * group are different names, and each must be written exactly. The three values are 16600
         * to 16602.
         */
        public static final int TbcCheckBox_checkBox_checkedEnabledImg = 16600;
        public static final int TbcCheckBox_checkbox_checkedDisabledImg = 16601;

        public static final int TbcCheckBox_checkbox_uncheckedDisnableImg = 16602;
        /**
         * TbcDrawableTextView holds nine values, 16603 to 16611. They pair with the attr
         * drawableTextView_ fields 594 to 602.
         */
        public static final int TbcDrawableTextView_drawableTextView_drawableBottom = 16603;
        public static final int TbcDrawableTextView_drawableTextView_drawableLeft = 16604;
        public static final int TbcDrawableTextView_drawableTextView_drawableRight = 16605;
        public static final int TbcDrawableTextView_drawableTextView_drawableTop = 16606;
        public static final int TbcDrawableTextView_drawableTextView_pressedDrawableBottom = 16607;
        public static final int TbcDrawableTextView_drawableTextView_pressedDrawableLeft = 16608;
        public static final int TbcDrawableTextView_drawableTextView_pressedDrawableRight = 16609;
        public static final int TbcDrawableTextView_drawableTextView_pressedDrawableTop = 16610;
        public static final int TbcDrawableTextView_drawableTextView_touchColor = 16611;
        /**
         * TbcImgButton takes three values, 16612 to 16614.
         */
        public static final int TbcImgButton_imgBtn_background = 16612;
        public static final int TbcImgButton_imgBtn_disnabledBg = 16613;
        public static final int TbcImgButton_imgBtn_touchBg = 16614;
        /**
         * TbcListView takes 16615 to 16620. The attr class has two families with these suffixes,
         * listView_ at 894 to 899 and els_listView_ at 616 to 621, so the pairing has to be chosen
         * by full name.
         */
        public static final int TbcListView_listView_arrowDownImg = 16615;
        public static final int TbcListView_listView_arrowUpImg = 16616;
        public static final int TbcListView_listView_emptyView = 16617;
        public static final int TbcListView_listView_loadingImg = 16618;
        public static final int TbcListView_listView_pageSize = 16619;
        public static final int TbcListView_listView_pullDownMaxHeight = 16620;
        /**
         * TbcRadioButton holds eight values, 16621 to 16628.
         */
        public static final int TbcRadioButton_radioButton_check_text_color = 16621;
        public static final int TbcRadioButton_radioButton_checkedDisabledImg = 16622;
        public static final int TbcRadioButton_radioButton_checkedEnabledImg = 16623;
        public static final int TbcRadioButton_radioButton_disable_text_color = 16624;
        public static final int TbcRadioButton_radioButton_locationImg = 16625;
        public static final int TbcRadioButton_radioButton_text_color = 16626;
        public static final int TbcRadioButton_radioButton_uncheckedDisnableImg = 16627;
        public static final int TbcRadioButton_radioButton_uncheckedEnabledImg = 16628;
        /**
         * TbcRatingBar holds 14 values, 16629 to 16642.
         */
        public static final int TbcRatingBar_cornerRadiusFD = 16629;
        public static final int TbcRatingBar_drawStrokeForEmptyStar = 16630;
        public static final int TbcRatingBar_drawStrokeForFullStar = 16631;
        public static final int TbcRatingBar_drawStrokeForHalfStar = 16632;
        public static final int TbcRatingBar_enableSelectRating = 16633;
        public static final int TbcRatingBar_onlyHalfStar = 16634;
        public static final int TbcRatingBar_rating = 16635;
        public static final int TbcRatingBar_starBackgroundColor = 16636;
        public static final int TbcRatingBar_starForegroundColor = 16637;
        public static final int TbcRatingBar_starMargin = 16638;
        public static final int TbcRatingBar_starNum = 16639;
        public static final int TbcRatingBar_starThickness = 16640;
        public static final int TbcRatingBar_strokeColor = 16641;
        public static final int TbcRatingBar_strokeWidthFD = 16642;
        /**
         * TbcRecyclerView holds ten values, 16643 to 16652.
         */
        public static final int TbcRecyclerView_layout_empty = 16643;
        public static final int TbcRecyclerView_layout_moreProgress = 16644;
        public static final int TbcRecyclerView_mainLayoutId = 16645;
        public static final int TbcRecyclerView_recyclerClipToPadding = 16646;
        public static final int TbcRecyclerView_recyclerPadding = 16647;
        public static final int TbcRecyclerView_recyclerPaddingBottom = 16648;
        public static final int TbcRecyclerView_recyclerPaddingLeft = 16649;
        public static final int TbcRecyclerView_recyclerPaddingRight = 16650;
        public static final int TbcRecyclerView_recyclerPaddingTop = 16651;
        public static final int TbcRecyclerView_scrollbarStyle = 16652;
        /**
         * TbcScaleSeekbar numbers endValue 16653 below startValue 16654, with valueInterval at
         * 16655.
         */
        public static final int TbcScaleSeekbar_endValue = 16653;
        public static final int TbcScaleSeekbar_startValue = 16654;
        public static final int TbcScaleSeekbar_valueInterval = 16655;
        /**
         * TbcTabButton holds ten values, 16656 to 16665.
         */
        public static final int TbcTabButton_tabButton_check_text_color = 16656;
        public static final int TbcTabButton_tabButton_checkedDisabledImg = 16657;
        public static final int TbcTabButton_tabButton_checkedEnabledImg = 16658;
        public static final int TbcTabButton_tabButton_checked_bg = 16659;
        public static final int TbcTabButton_tabButton_disable_text_color = 16660;
        public static final int TbcTabButton_tabButton_locationImg = 16661;
        public static final int TbcTabButton_tabButton_text_color = 16662;
        public static final int TbcTabButton_tabButton_uncheckedDisnableImg = 16663;
        public static final int TbcTabButton_tabButton_uncheckedEnabledImg = 16664;
        public static final int TbcTabButton_tabButton_unchecked_bg = 16665;
        /**
         * TbcTextView takes 16666 and 16667.
         */
        public static final int TbcTextView_textView_disableColor = 16666;
        public static final int TbcTextView_textView_touchColor = 16667;
        /**
         * TbcToggleButton holds ten values, 16668 to 16677.
         */
        public static final int TbcToggleButton_bg_view_id = 16668;
        public static final int TbcToggleButton_noremal_backgournd_pressed = 16669;
        public static final int TbcToggleButton_toggled_backgournd = 16670;
        public static final int TbcToggleButton_toggled_backgournd_pressed = 16671;
        public static final int TbcToggleButton_toggled_icon_bottom = 16672;
        public static final int TbcToggleButton_toggled_icon_left = 16673;
        public static final int TbcToggleButton_toggled_icon_right = 16674;
        public static final int TbcToggleButton_toggled_icon_top = 16675;
        public static final int TbcToggleButton_toggled_text_color = 16676;
        public static final int TbcToggleButton_work_as_normal_button = 16677;
        /**
         * The lines are sorted by name, but the numbers are not. The lowest is textSize 16678,
         * then typeface 16679, textStyle 16680, the three textColor entries 16681 to 16683, the
         * four shadow entries 16684 to 16687, android_fontFamily 16688 and textFontWeight 16689.
         * The plain fontFamily at 16690 is a different constant, two above the android_ one.
         */
        public static final int TextAppearance_android_fontFamily = 16688;
        public static final int TextAppearance_android_shadowColor = 16684;
        public static final int TextAppearance_android_shadowDx = 16685;
        public static final int TextAppearance_android_shadowDy = 16686;
        public static final int TextAppearance_android_shadowRadius = 16687;
        public static final int TextAppearance_android_textColor = 16681;
        public static final int TextAppearance_android_textColorHint = 16682;
        public static final int TextAppearance_android_textColorLink = 16683;
        public static final int TextAppearance_android_textFontWeight = 16689;
        public static final int TextAppearance_android_textSize = 16678;
        public static final int TextAppearance_android_textStyle = 16680;
        public static final int TextAppearance_android_typeface = 16679;
        public static final int TextAppearance_fontFamily = 16690;
        public static final int TextAppearance_fontVariationSettings = 16691;
        public static final int TextAppearance_textAllCaps = 16692;
        public static final int TextAppearance_textLocale = 16693;
        /**
         * android_textColorHint at 16694 is below android_hint at 16695 even though it is written
         * second. The remaining TextInputLayout suffixes run from 16696 to 16743.
         */
        public static final int TextInputLayout_android_hint = 16695;
        public static final int TextInputLayout_android_textColorHint = 16694;
        public static final int TextInputLayout_boxBackgroundColor = 16696;
        public static final int TextInputLayout_boxBackgroundMode = 16697;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 16698;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 16699;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 16700;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 16701;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 16702;
        public static final int TextInputLayout_boxStrokeColor = 16703;
        public static final int TextInputLayout_boxStrokeWidth = 16704;
        public static final int TextInputLayout_boxStrokeWidthFocused = 16705;
        public static final int TextInputLayout_counterEnabled = 16706;
        public static final int TextInputLayout_counterMaxLength = 16707;
        public static final int TextInputLayout_counterOverflowTextAppearance = 16708;
        public static final int TextInputLayout_counterOverflowTextColor = 16709;
        public static final int TextInputLayout_counterTextAppearance = 16710;
        public static final int TextInputLayout_counterTextColor = 16711;
        public static final int TextInputLayout_endIconCheckable = 16712;
        public static final int TextInputLayout_endIconContentDescription = 16713;
        public static final int TextInputLayout_endIconDrawable = 16714;
        public static final int TextInputLayout_endIconMode = 16715;
        public static final int TextInputLayout_endIconTint = 16716;
        public static final int TextInputLayout_endIconTintMode = 16717;
        public static final int TextInputLayout_errorEnabled = 16718;
        public static final int TextInputLayout_errorIconDrawable = 16719;
        public static final int TextInputLayout_errorIconTint = 16720;
        public static final int TextInputLayout_errorIconTintMode = 16721;
        public static final int TextInputLayout_errorTextAppearance = 16722;
        public static final int TextInputLayout_errorTextColor = 16723;
        public static final int TextInputLayout_helperText = 16724;
        public static final int TextInputLayout_helperTextEnabled = 16725;
        public static final int TextInputLayout_helperTextTextAppearance = 16726;
        public static final int TextInputLayout_helperTextTextColor = 16727;
        public static final int TextInputLayout_hintAnimationEnabled = 16728;
        public static final int TextInputLayout_hintEnabled = 16729;
        public static final int TextInputLayout_hintTextAppearance = 16730;
        public static final int TextInputLayout_hintTextColor = 16731;
        public static final int TextInputLayout_passwordToggleContentDescription = 16732;
        public static final int TextInputLayout_passwordToggleDrawable = 16733;
        public static final int TextInputLayout_passwordToggleEnabled = 16734;
        public static final int TextInputLayout_passwordToggleTint = 16735;
        public static final int TextInputLayout_passwordToggleTintMode = 16736;
        public static final int TextInputLayout_shapeAppearance = 16737;
        public static final int TextInputLayout_shapeAppearanceOverlay = 16738;
        public static final int TextInputLayout_startIconCheckable = 16739;
        public static final int TextInputLayout_startIconContentDescription = 16740;
        public static final int TextInputLayout_startIconDrawable = 16741;
        public static final int TextInputLayout_startIconTint = 16742;
        public static final int TextInputLayout_startIconTintMode = 16743;
        /**
         * TextSwitcherView takes three values, 16744 to 16746.
         */
        public static final int TextSwitcherView_switcher_interval = 16744;
        public static final int TextSwitcherView_switcher_text_color = 16745;
        public static final int TextSwitcherView_switcher_text_size = 16746;
        /**
         * ThemeEnforcement takes three values, 16747 to 16749.
         */
        public static final int ThemeEnforcement_android_textAppearance = 16747;
        public static final int ThemeEnforcement_enforceMaterialTheme = 16748;
        public static final int ThemeEnforcement_enforceTextAppearance = 16749;
        /**
         * Toolbar holds 30 values, 16750 to 16779. Its contentInset suffixes repeat ActionBar's
         * with new numbers: Toolbar_contentInsetEnd is 16755 while ActionBar_contentInsetEnd is
         * 14904.
         */
        public static final int Toolbar_android_gravity = 16750;
        public static final int Toolbar_android_minHeight = 16751;
        public static final int Toolbar_buttonGravity = 16752;
        public static final int Toolbar_collapseContentDescription = 16753;
        public static final int Toolbar_collapseIcon = 16754;
        public static final int Toolbar_contentInsetEnd = 16755;
        public static final int Toolbar_contentInsetEndWithActions = 16756;
        public static final int Toolbar_contentInsetLeft = 16757;
        public static final int Toolbar_contentInsetRight = 16758;
        public static final int Toolbar_contentInsetStart = 16759;
        public static final int Toolbar_contentInsetStartWithNavigation = 16760;
        public static final int Toolbar_logo = 16761;
        public static final int Toolbar_logoDescription = 16762;
        public static final int Toolbar_maxButtonHeight = 16763;
        public static final int Toolbar_menu = 16764;
        public static final int Toolbar_navigationContentDescription = 16765;
        public static final int Toolbar_navigationIcon = 16766;
        public static final int Toolbar_popupTheme = 16767;
        public static final int Toolbar_subtitle = 16768;
        public static final int Toolbar_subtitleTextAppearance = 16769;
        public static final int Toolbar_subtitleTextColor = 16770;
        public static final int Toolbar_title = 16771;
        public static final int Toolbar_titleMargin = 16772;
        public static final int Toolbar_titleMarginBottom = 16773;
        public static final int Toolbar_titleMarginEnd = 16774;
        public static final int Toolbar_titleMarginStart = 16775;
        public static final int Toolbar_titleMarginTop = 16776;
        public static final int Toolbar_titleMargins = 16777;
        public static final int Toolbar_titleTextAppearance = 16778;
        public static final int Toolbar_titleTextColor = 16779;
        /**
         * Transform is written by name, but its first line, elevation, holds the highest value,
         * 16790. The numbers run transformPivotX 16780, transformPivotY 16781, translationX 16782,
         * translationY 16783, scaleX 16784, scaleY 16785, rotation 16786, rotationX 16787,
         * rotationY 16788, translationZ 16789.
         */
        public static final int Transform_android_elevation = 16790;
        public static final int Transform_android_rotation = 16786;
        public static final int Transform_android_rotationX = 16787;
        public static final int Transform_android_rotationY = 16788;
        public static final int Transform_android_scaleX = 16784;
        public static final int Transform_android_scaleY = 16785;
        public static final int Transform_android_transformPivotX = 16780;
        public static final int Transform_android_transformPivotY = 16781;
        public static final int Transform_android_translationX = 16782;
        public static final int Transform_android_translationY = 16783;
        public static final int Transform_android_translationZ = 16789;
        /**
         * Transition holds 11 values, 16791 to 16801. The styleable Transition_android_id here is
         * not the AnimatedStateListDrawableTransition group above.
         */
        public static final int Transition_android_id = 16791;
        public static final int Transition_autoTransition = 16792;
        public static final int Transition_constraintSetEnd = 16793;
        public static final int Transition_constraintSetStart = 16794;
        public static final int Transition_duration = 16795;
        public static final int Transition_layoutDuringTransition = 16796;
        public static final int Transition_motionInterpolator = 16797;
        public static final int Transition_pathMotionArc = 16798;
        public static final int Transition_staggered = 16799;
        public static final int Transition_transitionDisable = 16800;
        public static final int Transition_transitionFlags = 16801;
        /**
         * UgcIconView takes 16802 to 16804, and Variant follows at 16805.
         */
        public static final int UgcIconView_ugcContentDrawable = 16802;
        public static final int UgcIconView_ugcContentName = 16803;
        public static final int UgcIconView_ugcTitleName = 16804;
        /**
         * Variant takes five values, 16805 to 16809.
         */
        public static final int Variant_constraints = 16805;
        public static final int Variant_region_heightLessThan = 16806;
        public static final int Variant_region_heightMoreThan = 16807;
        public static final int Variant_region_widthLessThan = 16808;
        public static final int Variant_region_widthMoreThan = 16809;
        /**
         * View has two theme constants: View_android_theme is 16810, the lowest, and View_theme is
         * 16814. android_focusable, written first, is 16811.
         */
        public static final int View_android_focusable = 16811;
        public static final int View_android_theme = 16810;
        public static final int View_paddingEnd = 16812;
        public static final int View_paddingStart = 16813;
        public static final int View_theme = 16814;
        /**
         * ViewBackgroundHelper takes 16815 to 16817, and ViewPager2_android_orientation is 16818.
         */
        public static final int ViewBackgroundHelper_android_background = 16815;
        public static final int ViewBackgroundHelper_backgroundTint = 16816;
        public static final int ViewBackgroundHelper_backgroundTintMode = 16817;
        public static final int ViewPager2_android_orientation = 16818;
        /**
         * The numbers run id 16819, layout 16820, inflatedId 16821, so inflatedId, written second,
         * is the highest of the three.
         */
        public static final int ViewStubCompat_android_id = 16819;
        public static final int ViewStubCompat_android_inflatedId = 16821;
        public static final int ViewStubCompat_android_layout = 16820;
        /**
         * These prefixes begin with a lower-case letter and hold the last values, from 16822
         * upward. In character-code order they come after every capitalised prefix.
         */
        public static final int circleProgressBar_betaAngle = 16822;
        public static final int circleProgressBar_circleWidth = 16823;
        public static final int circleProgressBar_firstColor = 16824;
        public static final int circleProgressBar_secondColor = 16825;
        /**
         * Six values, 16826 to 16831.
         */
        public static final int circularProgress_angleAnimationDurationMillis = 16826;
        public static final int circularProgress_colorSequence = 16827;
        public static final int circularProgress_cpBorderWidth = 16828;
        public static final int circularProgress_isGradient = 16829;
        public static final int circularProgress_minSweepAngle = 16830;
        public static final int circularProgress_sweepAnimationDurationMillis = 16831;
        /**
         * Two values, 16832 and 16833.
         */
        public static final int ixrarel_listview_header_type = 16832;
        public static final int ixrarel_textview_url_attr_autoLink = 16833;
        /**
         * These three end the styleable band, and 16836 on the last line is the largest number in
         * the file.
         */
        public static final int roundedimageview_border_inside_color = 16834;
        public static final int roundedimageview_border_outside_color = 16835;
        public static final int roundedimageview_border_thickness = 16836;

  }
    /**
     * Values here lie between 14035 and 14900, directly below styleable's first value, 14901.
     * Decimal and hexadecimal literals are mixed, but Java reads 0x372c and 14124 as the same int,
     * so the notation carries no meaning.
     */
    public static final class style {
        /**
         * ActionSheetDialogAnimation at 14035 is one above the last string value, yesterdayStr at
         * 14034, which places this class's band right after string's.
         */
        public static final int ActionSheetDialogAnimation = 14035;
        public static final int ActionSheetDialogStyle = 14036;
        public static final int ActivityTranslucent = 14037;
        public static final int AlertDialog_AppCompat = 14038;
        public static final int AlertDialog_AppCompat_Light = 14039;
        public static final int AnimBottom = 14040;
        /**
         * AnimationPreview is written before the five Animation_ entries, but it is numbered after
         * them. Those take 14041 to 14045 and AnimationPreview is 14046, so line order and value
         * order disagree here.
         */
        public static final int AnimationPreview = 14046;
        public static final int Animation_AppCompat_Dialog = 14041;
        public static final int Animation_AppCompat_DropDownUp = 14042;
        public static final int Animation_AppCompat_Tooltip = 14043;
        public static final int Animation_Design_BottomSheetDialog = 14044;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 14045;
        /**
         * AppBaseTheme and the AppTheme family take 14047 to 14053.
         */
        public static final int AppBaseTheme = 14047;
        public static final int AppTheme = 14048;
        public static final int AppTheme_AppBarOverlay = 14049;
        public static final int AppTheme_Launcher = 14050;
        public static final int AppTheme_NoActionBar = 14051;
        public static final int AppTheme_PopupOverlay = 14052;
        public static final int AppTheme_Transparent = 14053;
        /**
         * The Base_ names start at 14054. The numbers rise with the lines except where a longer
         * name is written before a shorter one that shares its start.
         */
        public static final int Base_AlertDialog_AppCompat = 14054;
        public static final int Base_AlertDialog_AppCompat_Light = 14055;
        public static final int Base_Animation_AppCompat_Dialog = 14056;
        public static final int Base_Animation_AppCompat_DropDownUp = 14057;
        public static final int Base_Animation_AppCompat_Tooltip = 14058;
        public static final int Base_CardView = 14059;
        /**
         * Base_DialogWindowTitleBackground_AppCompat is written first, but
         * Base_DialogWindowTitle_AppCompat holds the lower value, 14060 against 14061.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 14061;
        public static final int Base_DialogWindowTitle_AppCompat = 14060;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 14062;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 14063;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 14064;
        public static final int Base_TextAppearance_AppCompat = 14065;
        public static final int Base_TextAppearance_AppCompat_Body1 = 14066;
        public static final int Base_TextAppearance_AppCompat_Body2 = 14067;
        public static final int Base_TextAppearance_AppCompat_Button = 14068;
        public static final int Base_TextAppearance_AppCompat_Caption = 14069;
        public static final int Base_TextAppearance_AppCompat_Display1 = 14070;
        public static final int Base_TextAppearance_AppCompat_Display2 = 14071;
        public static final int Base_TextAppearance_AppCompat_Display3 = 14072;
        public static final int Base_TextAppearance_AppCompat_Display4 = 14073;
        public static final int Base_TextAppearance_AppCompat_Headline = 14074;
        public static final int Base_TextAppearance_AppCompat_Inverse = 14075;
        public static final int Base_TextAppearance_AppCompat_Large = 14076;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 14077;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 14078;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 14079;
        public static final int Base_TextAppearance_AppCompat_Medium = 14080;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 14081;
        public static final int Base_TextAppearance_AppCompat_Menu = 14082;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 14083;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 14084;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 14085;
        public static final int Base_TextAppearance_AppCompat_Small = 14086;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 14087;
        public static final int Base_TextAppearance_AppCompat_Subhead = 14088;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 14089;
        public static final int Base_TextAppearance_AppCompat_Title = 14090;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 14091;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 14092;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 14093;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 14094;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 14095;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 14096;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 14097;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 14098;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 14099;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 14100;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 14101;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 14102;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 14103;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 14104;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 14105;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 14106;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 14107;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 14108;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 14109;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 14110;
        public static final int Base_TextAppearance_MaterialComponents_Button = 14111;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 14112;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 14113;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 14114;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 14115;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 14116;
        /**
         * Base_Theme_AppCompat takes 14117 to 14123, but DialogWhenLarge at 14123 is written
         * before Dialog_Alert 14120, Dialog_FixedSize 14121 and Dialog_MinWidth 14122. The next
         * number, 14124, is in the hexadecimal block below.
         */
        public static final int Base_Theme_AppCompat = 14117;
        public static final int Base_Theme_AppCompat_CompactMenu = 14118;
        public static final int Base_Theme_AppCompat_Dialog = 14119;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 14123;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 14120;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 14121;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 14122;
        /**
         * The ten ThemeOverlay entries, 14150 to 14159, are written before the hexadecimal block
         * that holds 14124 to 14149. Numerically they follow
         * Base_Theme_MaterialComponents_Light_DialogWhenLarge, 0x3745 or 14149.
         */
        public static final int Base_ThemeOverlay_AppCompat = 14150;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 14151;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 14152;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 14153;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 14154;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 14155;
        public static final int Base_ThemeOverlay_AppCompat_Light = 14156;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 14157;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 14158;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 14159;

        /**
         * The trailing decimal on each line here is only text, and only the hexadecimal literal
         * sets the value. If a value changes, both must be edited together, or the text will no
         * longer match.
         */
        public static final int Base_Theme_AppCompat_Light = 0x372c; //14124
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x372d; //14125
        public static final int Base_Theme_AppCompat_Light_Dialog = 0x372e; //14126
        /**
         * DialogWhenLarge again sits above its Dialog_ siblings while holding the highest number:
         * 0x3732 is 14130, against 0x372f to 0x3731 for the three lines below it.
         */
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x3732; //14130
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x372f; //14127
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x3730; //14128
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x3731; //14129
        /**
         * The MaterialComponents themes take 0x3733 to 0x3745, 14131 to 14149. DialogWhenLarge is
         * once more written before the Dialog_ lines that hold lower values.
         */
        public static final int Base_Theme_MaterialComponents = 0x3733; //14131
        public static final int Base_Theme_MaterialComponents_Bridge = 0x3734; //14132
        public static final int Base_Theme_MaterialComponents_CompactMenu = 0x3735; //14133
        public static final int Base_Theme_MaterialComponents_Dialog = 0x3736; //14134
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x373b; //14139
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x3737; //14135
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x3738; //14136
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x3739; //14137
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x373a; //14138
        public static final int Base_Theme_MaterialComponents_Light = 0x373c; //14140
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x373d; //14141
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x373e; //14142
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x373f; //14143
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x3740; //14144
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x3745; //14149
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x3741; //14145
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x3742; //14146
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x3743; //14147
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x3744; //14148
        /**
         * The three Base_V14_ThemeOverlay lines come before the Base_V14_Theme lines but hold
         * 0x3759 to 0x375b, 14169 to 14171, above the theme run of 14160 to 14168.
         */
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x3759; //14169
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x375a; //14170
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x375b; //14171
        public static final int Base_V14_Theme_MaterialComponents = 0x3750; //14160
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x3751; //14161
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x3752; //14162
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x3753; //14163
        public static final int Base_V14_Theme_MaterialComponents_Light = 0x3754; //14164
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x3755; //14165
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x3756; //14166
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x3757; //14167
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x3758; //14168
        /**
         * Base_V21_ThemeOverlay_AppCompat_Dialog is written first yet holds 14176, the highest of
         * the V21 group; Base_V21_Theme_AppCompat starts the run at 14172.
         */
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x3760; //14176
        public static final int Base_V21_Theme_AppCompat = 0x375c; //14172
        public static final int Base_V21_Theme_AppCompat_Dialog = 0x375d; //14173
        public static final int Base_V21_Theme_AppCompat_Light = 0x375e; //14174
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x375f; //14175
        /**
         * The V22, V23, V26 and V28 entries rise one per line from 0x3761 to 0x3769, 14177 to
         * 14185, with no reordering.
         */
        public static final int Base_V22_Theme_AppCompat = 0x3761; //14177
        public static final int Base_V22_Theme_AppCompat_Light = 0x3762; //14178
        public static final int Base_V23_Theme_AppCompat = 0x3763; //14179
        public static final int Base_V23_Theme_AppCompat_Light = 0x3764; //14180
        public static final int Base_V26_Theme_AppCompat = 0x3765; //14181
        public static final int Base_V26_Theme_AppCompat_Light = 0x3766; //14182
        public static final int Base_V26_Widget_AppCompat_Toolbar = 0x3767; //14183
        public static final int Base_V28_Theme_AppCompat = 0x3768; //14184
        public static final int Base_V28_Theme_AppCompat_Light = 0x3769; //14185
        /**
         * The V7 overlay, 0x376e or 14190, again comes above the V7 themes at 14186 to 14189, and
         * the V7 widgets continue at 14191.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x376e; //14190
        public static final int Base_V7_Theme_AppCompat = 0x376a; //14186
        public static final int Base_V7_Theme_AppCompat_Dialog = 0x376b; //14187
        public static final int Base_V7_Theme_AppCompat_Light = 0x376c; //14188
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x376d; //14189
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x376f; //14191
        public static final int Base_V7_Widget_AppCompat_EditText = 0x3770; //14192
        public static final int Base_V7_Widget_AppCompat_Toolbar = 0x3771; //14193
        /**
         * Base_Widget_AppCompat starts at 0x3772, 14194, and rises with the lines until ButtonBar.
         */
        public static final int Base_Widget_AppCompat_ActionBar = 0x3772; //14194
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x3773; //14195
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x3774; //14196
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x3775; //14197
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x3776; //14198
        public static final int Base_Widget_AppCompat_ActionButton = 0x3777; //14199
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x3778; //14200
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x3779; //14201
        public static final int Base_Widget_AppCompat_ActionMode = 0x377a; //14202
        public static final int Base_Widget_AppCompat_ActivityChooserView = 0x377b; //14203
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x377c; //14204
        public static final int Base_Widget_AppCompat_Button = 0x377d; //14205
        /**
         * ButtonBar and ButtonBar_AlertDialog hold 14211 and 14212 but are written before the
         * Button_ lines that hold 14206 to 14210. CompoundButton_CheckBox then resumes at 14213.
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 0x3783; //14211
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x3784; //14212
        public static final int Base_Widget_AppCompat_Button_Borderless = 0x377e; //14206
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x377f; //14207
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x3780; //14208
        public static final int Base_Widget_AppCompat_Button_Colored = 0x3781; //14209
        public static final int Base_Widget_AppCompat_Button_Small = 0x3782; //14210
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x3785; //14213
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x3786; //14214
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x3787; //14215
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x3788; //14216
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x3789; //14217
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x378a; //14218
        public static final int Base_Widget_AppCompat_EditText = 0x378b; //14219
        public static final int Base_Widget_AppCompat_ImageButton = 0x378c; //14220
        public static final int Base_Widget_AppCompat_Light_ActionBar = 0x378d; //14221
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x378e; //14222
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x378f; //14223
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x3790; //14224
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x3791; //14225
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x3792; //14226
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x3793; //14227
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x3794; //14228
        public static final int Base_Widget_AppCompat_ListMenuView = 0x3795; //14229
        public static final int Base_Widget_AppCompat_ListPopupWindow = 0x3796; //14230
        public static final int Base_Widget_AppCompat_ListView = 0x3797; //14231
        public static final int Base_Widget_AppCompat_ListView_DropDown = 0x3798; //14232
        public static final int Base_Widget_AppCompat_ListView_Menu = 0x3799; //14233
        public static final int Base_Widget_AppCompat_PopupMenu = 0x379a; //14234
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x379b; //14235
        public static final int Base_Widget_AppCompat_PopupWindow = 0x379c; //14236
        public static final int Base_Widget_AppCompat_ProgressBar = 0x379d; //14237
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x379e; //14238
        public static final int Base_Widget_AppCompat_RatingBar = 0x379f; //14239
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x37a0; //14240
        public static final int Base_Widget_AppCompat_RatingBar_Small = 0x37a1; //14241
        public static final int Base_Widget_AppCompat_SearchView = 0x37a2; //14242
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x37a3; //14243
        public static final int Base_Widget_AppCompat_SeekBar = 0x37a4; //14244
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x37a5; //14245
        public static final int Base_Widget_AppCompat_Spinner = 0x37a6; //14246
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x37a7; //14247
        public static final int Base_Widget_AppCompat_TextView = 0x37a8; //14248
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x37a9; //14249
        public static final int Base_Widget_AppCompat_Toolbar = 0x37aa; //14250
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x37ab; //14251
        /**
         * Base_Widget_Design_TabLayout is 14252, and the MaterialComponents widgets follow at
         * 14253 to 14262.
         */
        public static final int Base_Widget_Design_TabLayout = 0x37ac; //14252
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x37ad; //14253
        public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x37ae; //14254
        public static final int Base_Widget_MaterialComponents_Chip = 0x37af; //14255
        public static final int Base_Widget_MaterialComponents_PopupMenu = 0x37b0; //14256
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x37b1; //14257
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x37b2; //14258
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x37b3; //14259
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x37b4; //14260
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x37b5; //14261
        public static final int Base_Widget_MaterialComponents_TextView = 0x37b6; //14262
        /**
         * The names without a Base_ start begin at 0x37b7, 14263, one above the last Base_ value.
         */
        public static final int BeautyLevelBtnStyle = 0x37b7; //14263
        public static final int CardView = 0x37b8; //14264
        public static final int CardView_Dark = 0x37b9; //14265
        public static final int CardView_Light = 0x37ba; //14266
        public static final int Controller_Play_Button = 0x37bb; //14267
        public static final int EmptyTheme = 0x37bc; //14268
        public static final int ExoMediaButton = 0x37bd; //14269
        public static final int ExoMediaButton_FastForward = 0x37be; //14270
        public static final int ExoMediaButton_Next = 0x37bf; //14271
        public static final int ExoMediaButton_Pause = 0x37c0; //14272
        public static final int ExoMediaButton_Play = 0x37c1; //14273
        public static final int ExoMediaButton_Previous = 0x37c2; //14274
        public static final int ExoMediaButton_Rewind = 0x37c3; //14275
        public static final int ExoMediaButton_Shuffle = 0x37c4; //14276
        public static final int ImageBrowserTheme = 0x37c5; //14277
        /**
         * MD_ListItemText at 14288 is written before MD_ListItem_Choice at 14287. The MD family as
         * a whole takes 14278 to 14291.
         */
        public static final int MD_ActionButton = 0x37c6; //14278
        public static final int MD_Dark = 0x37c7; //14279
        public static final int MD_Dialog_CheckPrompt = 0x37c8; //14280
        public static final int MD_Dialog_Icon = 0x37c9; //14281
        public static final int MD_Dialog_Message = 0x37ca; //14282
        public static final int MD_Dialog_ScrollView_FrameContent = 0x37cb; //14283
        public static final int MD_Dialog_Title_Text = 0x37cc; //14284
        public static final int MD_Light = 0x37cd; //14285
        public static final int MD_ListItem = 0x37ce; //14286
        public static final int MD_ListItemText = 0x37d0; //14288
        public static final int MD_ListItemText_Choice = 0x37d1; //14289
        public static final int MD_ListItem_Choice = 0x37cf; //14287
        public static final int MD_ListItem_Control = 0x37d2; //14290
        public static final int MD_WindowAnimation = 0x37d3; //14291
        /**
         * MaterialAlertDialog takes 0x37d4 to 0x37dd, 14292 to 14301, one per line.
         */
        public static final int MaterialAlertDialog_MaterialComponents = 0x37d4; //14292
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x37d5; //14293
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x37d6; //14294
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x37d7; //14295
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x37d8; //14296
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x37d9; //14297
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x37da; //14298
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x37db; //14299
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x37dc; //14300
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x37dd; //14301
        /**
         * Matisse, Panel and the Platform family take 14302 to 14319 in line order.
         */
        public static final int Matisse_Dracula = 0x37de; //14302
        public static final int Matisse_TBC = 0x37df; //14303
        public static final int Matisse_Zhihu = 0x37e0; //14304
        public static final int Panel = 0x37e1; //14305
        public static final int Platform_AppCompat = 0x37e2; //14306
        public static final int Platform_AppCompat_Light = 0x37e3; //14307
        public static final int Platform_MaterialComponents = 0x37e4; //14308
        public static final int Platform_MaterialComponents_Dialog = 0x37e5; //14309
        public static final int Platform_MaterialComponents_Light = 0x37e6; //14310
        public static final int Platform_MaterialComponents_Light_Dialog = 0x37e7; //14311
        public static final int Platform_ThemeOverlay_AppCompat = 0x37e8; //14312
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x37e9; //14313
        public static final int Platform_ThemeOverlay_AppCompat_Light = 0x37ea; //14314
        public static final int Platform_V21_AppCompat = 0x37eb; //14315
        public static final int Platform_V21_AppCompat_Light = 0x37ec; //14316
        public static final int Platform_V25_AppCompat = 0x37ed; //14317
        public static final int Platform_V25_AppCompat_Light = 0x37ee; //14318
        public static final int Platform_Widget_AppCompat_Spinner = 0x37ef; //14319
        /**
         * Popup_ and QUDemo entries take 14320 to 14323.
         */
        public static final int Popup_Dracula = 0x37f0; //14320
        public static final int Popup_Zhihu = 0x37f1; //14321
        public static final int QUDemoFullFitStyle = 0x37f2; //14322
        public static final int QUDemoFullStyle = 0x37f3; //14323
        /**
         * RCTheme_MessageTime at 14328 is written before the three RCTheme_Message_ entries at
         * 14325 to 14327. RCTheme itself is 14324 and the family ends at 14335.
         */
        public static final int RCTheme = 0x37f4; //14324
        public static final int RCTheme_MessageTime = 0x37f8; //14328
        public static final int RCTheme_Message_RichContent_TextView = 0x37f5; //14325
        public static final int RCTheme_Message_TextView = 0x37f6; //14326
        public static final int RCTheme_Message_Username_TextView = 0x37f7; //14327
        public static final int RCTheme_Notification = 0x37f9; //14329
        public static final int RCTheme_TextView = 0x37fa; //14330
        public static final int RCTheme_TextView_Large = 0x37fb; //14331
        public static final int RCTheme_TextView_Large_Inverse = 0x37fc; //14332
        public static final int RCTheme_TextView_Medium = 0x37fd; //14333
        public static final int RCTheme_TextView_New = 0x37fe; //14334
        public static final int RCTheme_TextView_Small = 0x37ff; //14335
        /**
         * RcDialog is 0x3800, 14336, which is just the next number after RCTheme_TextView_Small at
         * 14335.
         */
        public static final int RcDialog = 0x3800; //14336
        /**
         * RtlOverlay takes 14337 to 14351, but SearchView_MagIcon, at the top value 14351, is
         * written before the five Search_DropDown lines at 14346 to 14350.
         */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x3801; //14337
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x3802; //14338
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x3803; //14339
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x3804; //14340
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x3805; //14341
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x3806; //14342
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x3807; //14343
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x3808; //14344
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x3809; //14345
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x380f; //14351
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x380a; //14346
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x380b; //14347
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x380c; //14348
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x380d; //14349
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x380e; //14350
        /**
         * RtlUnderlay takes 14352 and 14353.
         */
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x3810; //14352
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x3811; //14353
        /**
         * The ShapeAppearanceOverlay lines, 14359 to 14373, are written before the
         * ShapeAppearance_MaterialComponents lines, which hold the lower 14354 to 14358.
         */
        public static final int ShapeAppearanceOverlay = 0x3817; //14359
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x3818; //14360
        public static final int ShapeAppearanceOverlay_BottomRightCut = 0x3819; //14361
        public static final int ShapeAppearanceOverlay_Cut = 0x381a; //14362
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x381b; //14363
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x381c; //14364
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x381d; //14365
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x381e; //14366
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x381f; //14367
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x3820; //14368
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x3821; //14369
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x3822; //14370
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x3823; //14371
        public static final int ShapeAppearanceOverlay_TopLeftCut = 0x3824; //14372
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x3825; //14373
        public static final int ShapeAppearance_MaterialComponents = 0x3812; //14354
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x3813; //14355
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x3814; //14356
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x3815; //14357
        public static final int ShapeAppearance_MaterialComponents_Test = 0x3816; //14358
        /**
         * SmartRefreshStyle and Tbc_AppTheme take 14374 and 14375.
         */
        public static final int SmartRefreshStyle = 0x3826; //14374
        public static final int Tbc_AppTheme = 0x3827; //14375
        /**
         * The TestStyle and TestTheme lines, 14381 to 14386, are written before the Test_ lines,
         * which hold 14376 to 14380.
         */
        public static final int TestStyleWithLineHeight = 0x382d; //14381
        public static final int TestStyleWithLineHeightAppearance = 0x382e; //14382
        public static final int TestStyleWithThemeLineHeightAttribute = 0x382f; //14383
        public static final int TestStyleWithoutLineHeight = 0x3830; //14384
        public static final int TestThemeWithLineHeight = 0x3831; //14385
        public static final int TestThemeWithLineHeightDisabled = 0x3832; //14386
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x3828; //14376
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x3829; //14377
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x382a; //14378
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x382b; //14379
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x382c; //14380
        /**
         * TextAppearance_AppCompat takes 0x3833 to 0x3860, 14387 to 14432, and the hexadecimal run
         * ends on the last of these lines.
         */
        public static final int TextAppearance_AppCompat = 0x3833; //14387
        public static final int TextAppearance_AppCompat_Body1 = 0x3834; //14388
        public static final int TextAppearance_AppCompat_Body2 = 0x3835; //14389
        public static final int TextAppearance_AppCompat_Button = 0x3836; //14390
        public static final int TextAppearance_AppCompat_Caption = 0x3837; //14391
        public static final int TextAppearance_AppCompat_Display1 = 0x3838; //14392
        public static final int TextAppearance_AppCompat_Display2 = 0x3839; //14393
        public static final int TextAppearance_AppCompat_Display3 = 0x383a; //14394
        public static final int TextAppearance_AppCompat_Display4 = 0x383b; //14395
        public static final int TextAppearance_AppCompat_Headline = 0x383c; //14396
        public static final int TextAppearance_AppCompat_Inverse = 0x383d; //14397
        public static final int TextAppearance_AppCompat_Large = 0x383e; //14398
        public static final int TextAppearance_AppCompat_Large_Inverse = 0x383f; //14399
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x3840; //14400
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x3841; //14401
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x3842; //14402
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x3843; //14403
        public static final int TextAppearance_AppCompat_Medium = 0x3844; //14404
        public static final int TextAppearance_AppCompat_Medium_Inverse = 0x3845; //14405
        public static final int TextAppearance_AppCompat_Menu = 0x3846; //14406
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x3847; //14407
        public static final int TextAppearance_AppCompat_SearchResult_Title = 0x3848; //14408
        public static final int TextAppearance_AppCompat_Small = 0x3849; //14409
        public static final int TextAppearance_AppCompat_Small_Inverse = 0x384a; //14410
        public static final int TextAppearance_AppCompat_Subhead = 0x384b; //14411
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x384c; //14412
        public static final int TextAppearance_AppCompat_Title = 0x384d; //14413
        public static final int TextAppearance_AppCompat_Title_Inverse = 0x384e; //14414
        public static final int TextAppearance_AppCompat_Tooltip = 0x384f; //14415
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x3850; //14416
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x3851; //14417
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x3852; //14418
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x3853; //14419
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x3854; //14420
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x3855; //14421
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x3856; //14422
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x3857; //14423
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x3858; //14424
        public static final int TextAppearance_AppCompat_Widget_Button = 0x3859; //14425
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x385a; //14426
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x385b; //14427
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x385c; //14428
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x385d; //14429
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x385e; //14430
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x385f; //14431
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x3860; //14432
		/**
		 * Decimal literals resume here at 14724, the tab indentation having no effect on
		 * membership. The Widget_MaterialComponents run continues to 14773.
		 */
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 14724;
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 14725;
		public static final int Widget_MaterialComponents_FloatingActionButton = 14726;
		public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 14727;
		public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 14728;
		public static final int Widget_MaterialComponents_MaterialCalendar = 14729;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day = 14730;
		/**
		 * DayTextView at 14734 is written before the three Day_ lines at 14731 to 14733.
		 */
		public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 14734;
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
		 * Widget_Support_CoordinatorLayout at 14774 is the last capitalised style. The lower-case
		 * names start at 14775, matching character-code order.
		 */
		public static final int Widget_Support_CoordinatorLayout = 14774;
		/**
		 * The lower-case style names take 14775 to 14900, one per line in the order written.
		 */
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
		 * The digits in these names do not match the values: textSize_12 is 14891 and textSize_16
		 * is 14894, so code must not parse a size from the name and expect it in the constant.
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
		 * wrapStyle, at 14900, is the highest style value. The next number, 14901, is
		 * ActionBar_background in the styleable class.
		 */
		public static final int wrapStyle = 14900;
    }

	/**
	 * Values come in two runs: decimal literals from 11405 to 11617, and hexadecimal literals from
	 * 0x3637 to 0x36d2, that is 13879 to 14034. The decimal lines are not in numeric order, so the
	 * class's lowest value sits in its middle.
	 */
	public static final class string{
		
		/**
		 * The opening lines follow neither name nor number order: 11608, 11600, 11616, 11599,
		 * 11597, then a_cache at 11480. To learn whether a number is taken, search the whole class
		 * rather than the neighbouring lines.
		 */
		public static final int app_network_disabled = 11608;
		public static final int app_get_latest_version_info_empty = 11600;
		public static final int app_the_last_version = 11616;
		public static final int app_function_updating = 11599;
		public static final int app_env_switch_success = 11597;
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
		 * N_A, at 11457, sits numerically between MuteByUser 11456 and TrackType_audio 11458, both
		 * declared further down.
		 */
		public static final int N_A = 11457;
		
		/**
		 * The IDS_ entries take 11409 to 11451. JS_APP_NAME follows at 11452 and the four MuteBy
		 * entries at 11453 to 11456.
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
		 * These four hold the lowest string values, 11405 to 11408. CALLBACK_ERROR_STR at 11405 is
		 * one above the single plurals value, 11404.
		 */
		public static final int CALLBACK_ERROR_STR = 11405;
		public static final int ERROR_MSG_IS_LOGIN = 11406;
		public static final int ERROR_PARAM_STR = 11407;
		public static final int ERROR_PLAY_MSG_INIT = 11408;
		
		/**
		 * TrackType takes six values, 11458 to 11463, and VideoView continues at 11464.
		 */
		public static final int TrackType_audio = 11458;
		public static final int TrackType_metadata = 11459;
		public static final int TrackType_subtitle = 11460;
		public static final int TrackType_timedtext = 11461;
		public static final int TrackType_unknown = 11462;
		public static final int TrackType_video = 11463;
		/**
		 * VideoView takes 16 values, 11464 to 11479. The next number, 11480, is a_cache near the
		 * top of the class.
		 */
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
		/**
		 * The abc_ strings take 11481 to 11507. a_cache is 11480, one below, matching
		 * character-code order, where an underscore comes before b.
		 */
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
		 * The alivc_ strings hold 59 values, 11512 to 11570, rising one per line.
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
		/**
		 * The aliyun_ strings take 11571 to 11578. The next numbers, 11579 to 11582, belong to
		 * all, all_download, all_select and already_downloaded near the top of the class.
		 */
		public static final int aliyun_complete = 11571;
		public static final int aliyun_empty_music = 11572;
		public static final int aliyun_local_music = 11573;
		public static final int aliyun_no_free_memory = 11574;
		public static final int aliyun_record_duration = 11575;
		public static final int aliyun_select_music = 11576;
		public static final int aliyun_svideo_editor_init_failed = 11577;
		public static final int aliyun_svideo_filter = 11578;
		/**
		 * This is 11583, between already_downloaded at 11582 and answer_analysis at 11584, both
		 * written near the top of the class.
		 */
		public static final int android_animations_lib_name = 11583;
		/**
		 * The app_ values that are not on consecutive lines here are in the opening lines. Worked
		 * through: app_bracket 11592, app_cancel 11593, then app_career 11594 to
		 * app_get_latest_version_info_empty 11600 above, app_manage 11601 here,
		 * app_network_disabled 11608 above, and app_update 11617 as the largest decimal string.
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
		public static final int app_update = 11617;


        /**
         * The hexadecimal run starts at 0x3637, 13879. Unlike the style class, these lines have no
         * decimal text beside them, so the conversion has to be worked out when a value is
         * compared with a decimal one.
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
        /**
         * The tmc_ strings take 0x364e to 0x3676 one per line; tmc_course_assess is 13902.
         */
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
        /**
         * The ugc_ strings take 0x3686 to 0x3698.
         */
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
        /**
         * The umeng_socialize strings take 0x3699 to 0x369e.
         */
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
        /**
         * The pelvador_ entries sit between version_colon at 0x36a6 and video_loadfaild at 0x36ad,
         * and their numbers, 0x36a7 to 0x36ac, run straight through, so the values still rise one
         * per line despite the name order.
         */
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
        /**
         * The wechat_ strings take 0x36c3 to 0x36cf.
         */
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
         * yesterdayStr is 0x36d2, 14034, the highest string value and one below the first style,
         * 14035.
         */
        public static final int yesterdayStr = 0x000036d2;
	}

    /**
     * The only plural value is 0x2c8c, 11404, which sits one below the lowest string, 11405.
     */
    public static final class plurals {
        public static final int mtrl_badge_content_description = 0x00002c8c;
    }

    /**
     * The layout class holds 270 values, 0x2842 to 0x294f, that is 10306 to 10575. Each line is
     * one above the line before, so an entry's offset from the first line gives its value.
     */
    public static final class layout {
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
         * This entry is 0x285e, one above abc_tooltip at 0x285d and one below
         * activity_alivc_svideo_editor at 0x285f.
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
        /**
         * The album_, alert_, alivc_ and aliyun_ layouts continue the one-step run from 0x28a7.
         */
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
        /**
         * From announcement_activity at 0x28c9 the app_ layouts follow up to app_webview at
         * 0x28d2.
         */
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
        /**
         * base_tbc_webview is 0x28d3, just before the biz_ layouts begin.
         */
        public static final int base_tbc_webview = 0x000028d3;
        /**
         * The biz_community layouts take 0x28d4 to 0x28f8.
         */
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
        /**
         * The biz_course layouts take 0x28f9 to 0x290d.
         */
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
        /**
         * The biz_discover layouts take 0x290e and 0x290f.
         */
        public static final int biz_discover_app_square_activity = 0x0000290e;
        public static final int biz_discover_app_square_items = 0x0000290f;
        /**
         * The biz_endless layouts take 0x2910 to 0x2925.
         */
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
        /**
         * The exam, face, home and index layouts take 0x2926 to 0x292d.
         */
        public static final int biz_exam_jsbridge_web_activity = 0x00002926;
        public static final int biz_face_camera_activity = 0x00002927;
        public static final int biz_face_info_and_guide_activity = 0x00002928;
        public static final int biz_home_index_fragment = 0x00002929;
        public static final int biz_index_add_popup_layout = 0x0000292a;
        public static final int biz_index_advert_popup_layout = 0x0000292b;
        public static final int biz_index_index_tab_activity = 0x0000292c;
        public static final int biz_index_ugc_icon_view = 0x0000292d;
        /**
         * The biz_live layouts take 0x292e to 0x293c.
         */
        public static final int biz_live_face_layout = 0x0000292e;
        public static final int biz_live_polyv_rtmp_activity_finish_port = 0x0000292f;
        public static final int biz_live_polyv_rtmp_activity_main = 0x00002930;
        public static final int biz_live_polyv_rtmp_fragment_danmaku = 0x00002931;
        public static final int biz_live_polyv_rtmp_fragment_dialog_title = 0x00002932;
        public static final int biz_live_polyv_rtmp_fragment_main = 0x00002933;
        public static final int biz_live_polyv_rtmp_recyclerview_item_chat = 0x00002934;
        public static final int biz_live_polyv_rtmp_recyclerview_item_finish = 0x00002935;
        public static final int biz_live_polyv_rtmp_recyclerview_item_mian = 0x00002936;
        public static final int biz_live_random_signin_popup = 0x00002937;
        public static final int biz_live_reward_another_dialog = 0x00002938;
        public static final int biz_live_reward_another_dialog_vertical = 0x00002939;
        public static final int biz_live_reward_dialog = 0x0000293a;
        public static final int biz_live_reward_dialog_vertical = 0x0000293b;
        public static final int biz_live_scroll_item = 0x0000293c;
        /**
         * The biz_login layouts take 0x293d to 0x2940.
         */
        public static final int biz_login_check_activity = 0x0000293d;
        public static final int biz_login_modify_pwd_activity = 0x0000293e;
        public static final int biz_login_modify_pwd_filter_item_layout = 0x0000293f;
        public static final int biz_login_pcqrcode_login_activity = 0x00002940;
        /**
         * The biz_mine layouts take 0x2941 to 0x294f; 0x294f is 10575, the highest layout value.
         */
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
        public static final int biz_mine_user_info_activity = 0x0000294f;
    }

  /**
   * The attr class holds the lowest numbers in the file. In the shown fields it runs without a gap
   * from 131 to 1165, one value per declaration, and the blank and comment lines between fields
   * take no number.
   */
  public static final class attr {
    /**
     * The 27 Easy_ entries take 131 to 157. Their spacing around the equals sign varies, which
     * does not affect the values.
     */
    public static final int Easy_addAlignBottom=131;
    public static final int Easy_addAsFragment=132;
    public static final int Easy_addIconSize=133;
    public static final int Easy_addLayoutBottom=134;
    public static final int Easy_addLayoutHeight=135;
    public static final int Easy_addLayoutRule = 136;
    public static final int Easy_addNormalTextColor=137;
    public static final int Easy_addSelectTextColor=138;
    public static final int Easy_addTextSize=139;
    public static final int Easy_addTextTopMargin=140;
    public static final int Easy_hasPadding=141;
    public static final int Easy_hintPointLeft=142;
    public static final int Easy_hintPointSize=143;
    public static final int Easy_hintPointTop=144;
    public static final int Easy_lineColor=145;
    public static final int Easy_lineHeight=146;
    public static final int Easy_msgPointLeft=147;
    public static final int Easy_msgPointSize=148;
    public static final int Easy_msgPointTextSize=149;
    public static final int Easy_msgPointTop=150;
    public static final int Easy_navigationBackground=151;
    public static final int Easy_navigationHeight=152;
    public static final int Easy_scaleType=153;
    public static final int Easy_tabIconSize=154;
    public static final int Easy_tabNormalColor=155;
    public static final int Easy_tabSelectColor=156;
    public static final int Easy_tabTextSize=157;



        /**
         * Easy_tabTextTop continues the run at 158. The capitalised RC names, 159 to 165, then
         * come before actionBarDivider at 166, in character-code order.
         */
        public static final int Easy_tabTextTop = 158;
        public static final int RCCornerRadius = 159;
        public static final int RCDefDrawable = 160;
        public static final int RCMask = 161;
        public static final int RCMaxWidth = 162;
        public static final int RCMinShortSideSize = 163;
        public static final int RCShape = 164;
        public static final int RCStyle = 165;
        public static final int actionBarDivider = 166;
        public static final int actionBarItemBackground = 167;
        public static final int actionBarPopupTheme = 168;
        public static final int actionBarSize = 169;
        public static final int actionBarSplitStyle = 170;
        public static final int actionBarStyle = 171;
        public static final int actionBarTabBarStyle = 172;
        public static final int actionBarTabStyle = 173;
        public static final int actionBarTabTextStyle = 174;
        public static final int actionBarTheme = 175;
        public static final int actionBarWidgetTheme = 176;
        public static final int actionButtonStyle = 177;
        public static final int actionDropDownStyle = 178;
        public static final int actionLayout = 179;
        public static final int actionMenuTextAppearance = 180;
        public static final int actionMenuTextColor = 181;
        public static final int actionModeBackground = 182;
        public static final int actionModeCloseButtonStyle = 183;
        public static final int actionModeCloseDrawable = 184;
        public static final int actionModeCopyDrawable = 185;
        public static final int actionModeCutDrawable = 186;
        public static final int actionModeFindDrawable = 187;
        public static final int actionModePasteDrawable = 188;
        public static final int actionModePopupWindowStyle = 189;
        public static final int actionModeSelectAllDrawable = 190;
        public static final int actionModeShareDrawable = 191;
        public static final int actionModeSplitBackground = 192;
        public static final int actionModeStyle = 193;
        public static final int actionModeWebSearchDrawable = 194;
        public static final int actionOverflowButtonStyle = 195;
        public static final int actionOverflowMenuStyle = 196;
        public static final int actionProviderClass = 197;
        public static final int actionTextColorAlpha = 198;
        public static final int actionViewClass = 199;
        public static final int activityChooserViewStyle = 200;
        /**
         * The ad_, adapterView and album_ attributes take 201 to 209, continuing the one-step run.
         */
        public static final int ad_marker_color = 201;
        public static final int ad_marker_width = 202;
        public static final int adapterViewBackground = 203;
        public static final int album_dropdown_count_color = 204;
        public static final int album_dropdown_title_color = 205;
        public static final int album_element_color = 206;
        public static final int album_emptyView = 207;
        public static final int album_emptyView_textColor = 208;
        public static final int album_thumbnail_placeholder = 209;
        public static final int alertDialogButtonGroupStyle = 210;
        public static final int alertDialogCenterButtons = 211;
        public static final int alertDialogStyle = 212;
        public static final int alertDialogTheme = 213;
        public static final int allowStacking = 214;
        public static final int alpha = 215;
        public static final int alphabeticModifiers = 216;
        public static final int altSrc = 217;
        public static final int angle = 218;
        public static final int angleAnimationDurationMillis = 219;
        public static final int animDuration = 220;
        public static final int animate_relativeTo = 221;
        public static final int animationMode = 222;
        public static final int appBarLayoutStyle = 223;
        public static final int applyMotionScene = 224;
        public static final int arcMode = 225;
        /**
         * The arc_ attributes take 226 to 238. Each is 14909 below the ArcProgress entry with the
         * same suffix: 226 plus 14909 gives ArcProgress_arc_angle, 15135.
         */
        public static final int arc_angle = 226;
        public static final int arc_bottom_text = 227;
        public static final int arc_bottom_text_size = 228;
        public static final int arc_finished_color = 229;
        public static final int arc_max = 230;
        public static final int arc_progress = 231;
        public static final int arc_stroke_width = 232;
        public static final int arc_suffix_text = 233;
        public static final int arc_suffix_text_padding = 234;
        public static final int arc_suffix_text_size = 235;
        public static final int arc_text_color = 236;
        public static final int arc_text_size = 237;
        public static final int arc_unfinished_color = 238;
        public static final int arrowCenter = 239;
        public static final int arrowHeadLength = 240;
        public static final int arrowHeight = 241;
        public static final int arrowLocation = 242;
        public static final int arrowPosition = 243;
        public static final int arrowShaftLength = 244;
        public static final int arrowWidth = 245;
        public static final int attributeName = 246;
        public static final int autoCompleteTextViewStyle = 247;
        public static final int autoLink = 248;
        public static final int autoSizeMaxTextSize = 249;
        public static final int autoSizeMinTextSize = 250;
        public static final int autoSizePresetSizes = 251;
        public static final int autoSizeStepGranularity = 252;
        public static final int autoSizeTextType = 253;
        public static final int autoTransition = 254;
        public static final int auto_show = 255;
        public static final int backColor = 256;
        public static final int background = 257;
        public static final int backgroundColor = 258;
        public static final int backgroundInsetBottom = 259;
        public static final int backgroundInsetEnd = 260;
        public static final int backgroundInsetStart = 261;
        public static final int backgroundInsetTop = 262;
        public static final int backgroundOverlayColorAlpha = 263;
        public static final int backgroundSplit = 264;
        public static final int backgroundStacked = 265;
        public static final int backgroundTint = 266;
        public static final int backgroundTintMode = 267;
        public static final int badgeGravity = 268;
        public static final int badgeStyle = 269;
        public static final int badgeTextColor = 270;
        /**
         * The banner_ attributes take 271 to 288, one per line.
         */
        public static final int banner_auto_loop = 271;
        public static final int banner_indicator_gravity = 272;
        public static final int banner_indicator_height = 273;
        public static final int banner_indicator_margin = 274;
        public static final int banner_indicator_marginBottom = 275;
        public static final int banner_indicator_marginLeft = 276;
        public static final int banner_indicator_marginRight = 277;
        public static final int banner_indicator_marginTop = 278;
        public static final int banner_indicator_normal_color = 279;
        public static final int banner_indicator_normal_width = 280;
        public static final int banner_indicator_radius = 281;
        public static final int banner_indicator_selected_color = 282;
        public static final int banner_indicator_selected_width = 283;
        public static final int banner_indicator_space = 284;
        public static final int banner_infinite_loop = 285;
        public static final int banner_loop_time = 286;
        public static final int banner_orientation = 287;
        public static final int banner_radius = 288;
        public static final int barLength = 289;
        public static final int bar_height = 290;
        public static final int bar_width = 291;
        public static final int barrierAllowsGoneWidgets = 292;
        public static final int barrierDirection = 293;
        public static final int barrierMargin = 294;
        public static final int bead_margin = 295;
        public static final int bead_radius = 296;
        public static final int behavior_autoHide = 297;
        public static final int behavior_autoShrink = 298;
        public static final int behavior_expandedOffset = 299;
        public static final int behavior_fitToContents = 300;
        public static final int behavior_halfExpandedRatio = 301;
        public static final int behavior_hideable = 302;
        public static final int behavior_overlapTop = 303;
        public static final int behavior_peekHeight = 304;
        public static final int behavior_saveFlags = 305;
        public static final int behavior_skipCollapsed = 306;
        public static final int behindOffset = 307;
        public static final int behindScrollScale = 308;
        public static final int behindWidth = 309;
        public static final int betaAngle = 310;
        public static final int bg_color = 311;
        public static final int bg_view_id = 312;
        public static final int biz_course_maxProgress = 313;
        public static final int biz_course_progressStyle = 314;
        public static final int biz_course_progressTextColor = 315;
        public static final int biz_course_progressTextSize = 316;
        public static final int biz_course_roundColor = 317;
        public static final int biz_course_roundProgressColor = 318;
        public static final int biz_course_roundWidth = 319;
        public static final int biz_course_textIsDisplayable = 320;
        public static final int block_color_bg = 321;
        public static final int block_color_selected = 322;
        public static final int borderColor = 323;
        public static final int borderWidth = 324;
        public static final int border_color = 325;
        public static final int border_inside_color = 326;
        public static final int border_outside_color = 327;
        public static final int border_overlay = 328;
        public static final int border_thickness = 329;
        public static final int border_width = 330;
        public static final int borderlessButtonStyle = 331;
        public static final int bottomAppBarStyle = 332;
        public static final int bottomNavigationStyle = 333;
        public static final int bottomSheetDialogTheme = 334;
        public static final int bottomSheetStyle = 335;
        public static final int bottomToolbar_apply_textColor = 336;
        public static final int bottomToolbar_bg = 337;
        public static final int bottomToolbar_preview_textColor = 338;
        public static final int boxBackgroundColor = 339;
        public static final int boxBackgroundMode = 340;
        public static final int boxCollapsedPaddingTop = 341;
        public static final int boxCornerRadiusBottomEnd = 342;
        public static final int boxCornerRadiusBottomStart = 343;
        public static final int boxCornerRadiusTopEnd = 344;
        public static final int boxCornerRadiusTopStart = 345;
        public static final int boxStrokeColor = 346;
        public static final int boxStrokeWidth = 347;
        public static final int boxStrokeWidthFocused = 348;
        public static final int brightness = 349;
        public static final int bubbleColor = 350;
        public static final int buffered_color = 351;
        public static final int buttonBarButtonStyle = 352;
        public static final int buttonBarNegativeButtonStyle = 353;
        public static final int buttonBarNeutralButtonStyle = 354;
        public static final int buttonBarPositiveButtonStyle = 355;
        public static final int buttonBarStyle = 356;
        public static final int buttonCompat = 357;
        public static final int buttonGravity = 358;
        public static final int buttonIconDimen = 359;
        public static final int buttonPanelSideLayout = 360;
        public static final int buttonStyle = 361;
        public static final int buttonStyleSmall = 362;
        public static final int buttonTint = 363;
        public static final int buttonTintMode = 364;
        public static final int button_disnabledBackground = 365;
        public static final int button_pressedBackground = 366;
        public static final int captchaHeight = 367;
        public static final int captchaWidth = 368;
        public static final int capture_textColor = 369;
        public static final int cardBackgroundColor = 370;
        public static final int cardCornerRadius = 371;
        public static final int cardElevation = 372;
        public static final int cardForegroundColor = 373;
        public static final int cardMaxElevation = 374;
        public static final int cardPreventCornerOverlap = 375;
        public static final int cardUseCompatPadding = 376;
        public static final int cardViewStyle = 377;
        public static final int centerX = 378;
        public static final int centerY = 379;
        public static final int chainUseRtl = 380;
        public static final int charBackground = 381;
        public static final int charPadding = 382;
        /**
         * These three show the character-code ordering: checkBox_checkedEnabledImg 383, then
         * checkboxStyle 384, then checkbox_checkedDisabledImg 385, since B sorts before b and S
         * before the underscore.
         */
        public static final int checkBox_checkedEnabledImg = 383;
        public static final int checkboxStyle = 384;
        public static final int checkbox_checkedDisabledImg = 385;
        public static final int checkbox_uncheckedDisnableImg = 386;
        public static final int checkedButton = 387;
        public static final int checkedChip = 388;
        public static final int checkedIcon = 389;
        public static final int checkedIconEnabled = 390;
        public static final int checkedIconTint = 391;
        public static final int checkedIconVisible = 392;
        public static final int checkedTextViewStyle = 393;
        public static final int chipBackgroundColor = 394;
        public static final int chipCornerRadius = 395;
        public static final int chipEndPadding = 396;
        public static final int chipGroupStyle = 397;
        public static final int chipIcon = 398;
        public static final int chipIconEnabled = 399;
        public static final int chipIconSize = 400;
        public static final int chipIconTint = 401;
        public static final int chipIconVisible = 402;
        public static final int chipMinHeight = 403;
        public static final int chipMinTouchTargetSize = 404;
        public static final int chipSpacing = 405;
        public static final int chipSpacingHorizontal = 406;
        public static final int chipSpacingVertical = 407;
        public static final int chipStandaloneStyle = 408;
        public static final int chipStartPadding = 409;
        public static final int chipStrokeColor = 410;
        public static final int chipStrokeWidth = 411;
        public static final int chipStyle = 412;
        public static final int chipSurfaceColor = 413;
        public static final int ci_animator = 414;
        public static final int ci_animator_reverse = 415;
        public static final int ci_drawable = 416;
        public static final int ci_drawable_unselected = 417;
        public static final int ci_gravity = 418;
        public static final int ci_height = 419;
        public static final int ci_margin = 420;
        public static final int ci_orientation = 421;
        public static final int ci_width = 422;
        public static final int circleBackColor = 423;
        public static final int circleMaxProgress = 424;
        public static final int circleProgress = 425;
        public static final int circleRadius = 426;
        public static final int circleWidth = 427;
        /**
         * The civ_ attributes take 428 to 432.
         */
        public static final int civ_border_color = 428;
        public static final int civ_border_overlay = 429;
        public static final int civ_border_width = 430;
        public static final int civ_circle_background_color = 431;
        public static final int civ_fill_color = 432;
        public static final int clickAction = 433;
        public static final int clickable = 434;
        public static final int clip_background = 435;
        public static final int closeIcon = 436;
        public static final int closeIconEnabled = 437;
        public static final int closeIconEndPadding = 438;
        public static final int closeIconSize = 439;
        public static final int closeIconStartPadding = 440;
        public static final int closeIconTint = 441;
        public static final int closeIconVisible = 442;
        public static final int closeItemLayout = 443;
        public static final int collapseContentDescription = 444;
        public static final int collapseIcon = 445;
        public static final int collapsedTitleGravity = 446;
        public static final int collapsedTitleTextAppearance = 447;
        public static final int color = 448;
        /**
         * The colour attributes take 449 to 470. Their AppCompatTheme styleable counterparts are
         * in the 15058 to 15067 range, so an attr value is never a styleable index.
         */
        public static final int colorAccent = 449;
        public static final int colorBackgroundFloating = 450;
        public static final int colorButtonNormal = 451;
        public static final int colorControlActivated = 452;
        public static final int colorControlHighlight = 453;
        public static final int colorControlNormal = 454;
        public static final int colorError = 455;
        public static final int colorOnBackground = 456;
        public static final int colorOnError = 457;
        public static final int colorOnPrimary = 458;
        public static final int colorOnPrimarySurface = 459;
        public static final int colorOnSecondary = 460;
        public static final int colorOnSurface = 461;
        public static final int colorPrimary = 462;
        public static final int colorPrimaryDark = 463;
        public static final int colorPrimarySurface = 464;
        public static final int colorPrimaryVariant = 465;
        public static final int colorSecondary = 466;
        public static final int colorSecondaryVariant = 467;
        public static final int colorSequence = 468;
        public static final int colorSurface = 469;
        public static final int colorSwitchThumbNormal = 470;
        public static final int commitIcon = 471;
        public static final int constraintSet = 472;
        public static final int constraintSetEnd = 473;
        public static final int constraintSetStart = 474;
        public static final int constraint_referenced_ids = 475;
        public static final int constraints = 476;
        public static final int content = 477;
        public static final int contentDescription = 478;
        public static final int contentInsetEnd = 479;
        public static final int contentInsetEndWithActions = 480;
        public static final int contentInsetLeft = 481;
        public static final int contentInsetRight = 482;
        public static final int contentInsetStart = 483;
        public static final int contentInsetStartWithNavigation = 484;
        public static final int contentMaxLine = 485;
        public static final int contentPadding = 486;
        public static final int contentPaddingBottom = 487;
        public static final int contentPaddingLR = 488;
        public static final int contentPaddingLeft = 489;
        public static final int contentPaddingRight = 490;
        public static final int contentPaddingTB = 491;
        public static final int contentPaddingTop = 492;
        public static final int contentScrim = 493;
        public static final int contentText = 494;
        public static final int contentTextColor = 495;
        public static final int contentTextSize = 496;
        public static final int contentView = 497;
        public static final int contentViewId = 498;
        public static final int content_color = 499;
        public static final int contrast = 500;
        public static final int controlBackground = 501;
        public static final int controller_layout_id = 502;
        public static final int coordinatorLayoutStyle = 503;
        public static final int cornerFamily = 504;
        public static final int cornerFamilyBottomLeft = 505;
        public static final int cornerFamilyBottomRight = 506;
        public static final int cornerFamilyTopLeft = 507;
        public static final int cornerFamilyTopRight = 508;
        public static final int cornerRadius = 509;
        public static final int cornerRadiusFD = 510;
        public static final int cornerSize = 511;
        public static final int cornerSizeBottomLeft = 512;
        public static final int cornerSizeBottomRight = 513;
        public static final int cornerSizeTopLeft = 514;
        public static final int cornerSizeTopRight = 515;
        public static final int counterEnabled = 516;
        public static final int counterMaxLength = 517;
        public static final int counterOverflowTextAppearance = 518;
        public static final int counterOverflowTextColor = 519;
        public static final int counterTextAppearance = 520;
        public static final int counterTextColor = 521;
        public static final int cpBorderWidth = 522;
        public static final int cpb_duration = 523;
        public static final int cpb_endColor = 524;
        public static final int cpb_startColor = 525;
        public static final int cpb_strokeWidth = 526;
        /**
         * The cpv_ attributes take 527 to 546, twenty consecutive values.
         */
        public static final int cpv_innerBackgroundColor = 527;
        public static final int cpv_innerPadding = 528;
        public static final int cpv_innerProgressColor = 529;
        public static final int cpv_outerColor = 530;
        public static final int cpv_outerSize = 531;
        public static final int cpv_progressNormalColor = 532;
        public static final int cpv_progressNormalSize = 533;
        public static final int cpv_progressReachColor = 534;
        public static final int cpv_progressReachSize = 535;
        public static final int cpv_progressStartArc = 536;
        public static final int cpv_progressStyle = 537;
        public static final int cpv_progressTextColor = 538;
        public static final int cpv_progressTextOffset = 539;
        public static final int cpv_progressTextPrefix = 540;
        public static final int cpv_progressTextSize = 541;
        public static final int cpv_progressTextSkewX = 542;
        public static final int cpv_progressTextSuffix = 543;
        public static final int cpv_progressTextVisible = 544;
        public static final int cpv_radius = 545;
        public static final int cpv_reachCapRound = 546;
        public static final int crossfade = 547;
        public static final int currentState = 548;
        public static final int curveFit = 549;
        public static final int customBoolean = 550;
        public static final int customColorDrawableValue = 551;
        public static final int customColorValue = 552;
        public static final int customDimension = 553;
        public static final int customFloatValue = 554;
        public static final int customIntegerValue = 555;
        public static final int customNavigationLayout = 556;
        public static final int customPixelDimension = 557;
        public static final int customStringValue = 558;
        public static final int dayInvalidStyle = 559;
        public static final int daySelectedStyle = 560;
        public static final int dayStyle = 561;
        public static final int dayTodayStyle = 562;
        public static final int defaultDuration = 563;
        public static final int defaultQueryHint = 564;
        public static final int defaultState = 565;
        public static final int default_artwork = 566;
        public static final int deltaPolarAngle = 567;
        public static final int deltaPolarRadius = 568;
        public static final int deriveConstraintsFrom = 569;
        public static final int dialogCornerRadius = 570;
        public static final int dialogPreferredPadding = 571;
        public static final int dialogTheme = 572;
        public static final int disabled_color = 573;
        public static final int displayOptions = 574;
        public static final int divider = 575;
        public static final int dividerColor = 576;
        public static final int dividerHorizontal = 577;
        public static final int dividerPadding = 578;
        public static final int dividerVertical = 579;
        public static final int dragDirection = 580;
        public static final int dragScale = 581;
        public static final int dragThreshold = 582;
        public static final int drag_edge = 583;
        public static final int drawPath = 584;
        public static final int drawStrokeForEmptyStar = 585;
        public static final int drawStrokeForFullStar = 586;
        public static final int drawStrokeForHalfStar = 587;
        public static final int drawableBottomCompat = 588;
        public static final int drawableEndCompat = 589;
        public static final int drawableLeftCompat = 590;
        public static final int drawableRightCompat = 591;
        public static final int drawableSize = 592;
        public static final int drawableStartCompat = 593;
        /**
         * The drawableTextView_ attributes take 594 to 602. TbcDrawableTextView uses the same
         * suffixes at 16603 to 16611.
         */
        public static final int drawableTextView_drawableBottom = 594;
        public static final int drawableTextView_drawableLeft = 595;
        public static final int drawableTextView_drawableRight = 596;
        public static final int drawableTextView_drawableTop = 597;
        public static final int drawableTextView_pressedDrawableBottom = 598;
        public static final int drawableTextView_pressedDrawableLeft = 599;
        public static final int drawableTextView_pressedDrawableRight = 600;
        public static final int drawableTextView_pressedDrawableTop = 601;
        public static final int drawableTextView_touchColor = 602;
        public static final int drawableTint = 603;
        public static final int drawableTintMode = 604;
        public static final int drawableTopCompat = 605;
        public static final int drawerArrowStyle = 606;
        public static final int dropDownListViewStyle = 607;
        public static final int dropdownListPreferredItemHeight = 608;
        public static final int duration = 609;
        public static final int editTextBackground = 610;
        public static final int editTextColor = 611;
        public static final int editTextStyle = 612;
        public static final int elevation = 613;
        public static final int elevationOverlayColor = 614;
        public static final int elevationOverlayEnabled = 615;
        /**
         * els_listView_ holds 616 to 621 and the plain listView_ family below holds 894 to 899, so
         * two attr values exist for each suffix.
         */
        public static final int els_listView_arrowDownImg = 616;
        public static final int els_listView_arrowUpImg = 617;
        public static final int els_listView_emptyView = 618;
        public static final int els_listView_loadingImg = 619;
        public static final int els_listView_pageSize = 620;
        public static final int els_listView_pullDownMaxHeight = 621;
        public static final int enableSelectRating = 622;
        public static final int endIconCheckable = 623;
        public static final int endIconContentDescription = 624;
        public static final int endIconDrawable = 625;
        public static final int endIconMode = 626;
        public static final int endIconTint = 627;
        public static final int endIconTintMode = 628;
        public static final int endValue = 629;
        public static final int enforceMaterialTheme = 630;
        public static final int enforceTextAppearance = 631;
        public static final int ensureMinTouchTargetSize = 632;
        public static final int errorEnabled = 633;
        public static final int errorIconDrawable = 634;
        public static final int errorIconTint = 635;
        public static final int errorIconTintMode = 636;
        public static final int errorTextAppearance = 637;
        public static final int errorTextColor = 638;
        public static final int expandActivityOverflowButtonDrawable = 639;
        public static final int expanded = 640;
        public static final int expandedTitleGravity = 641;
        public static final int expandedTitleMargin = 642;
        public static final int expandedTitleMarginBottom = 643;
        public static final int expandedTitleMarginEnd = 644;
        public static final int expandedTitleMarginStart = 645;
        public static final int expandedTitleMarginTop = 646;
        public static final int expandedTitleTextAppearance = 647;
        public static final int extendMotionSpec = 648;
        public static final int extendedFloatingActionButtonStyle = 649;
        public static final int fabAlignmentMode = 650;
        public static final int fabAnimationMode = 651;
        public static final int fabCradleMargin = 652;
        public static final int fabCradleRoundedCornerRadius = 653;
        public static final int fabCradleVerticalOffset = 654;
        public static final int fabCustomSize = 655;
        public static final int fabSize = 656;
        public static final int fadeDegree = 657;
        public static final int fadeEnabled = 658;
        public static final int fastScrollEnabled = 659;
        public static final int fastScrollHorizontalThumbDrawable = 660;
        public static final int fastScrollHorizontalTrackDrawable = 661;
        public static final int fastScrollVerticalThumbDrawable = 662;
        public static final int fastScrollVerticalTrackDrawable = 663;
        public static final int fastforward_increment = 664;
        public static final int firstBaselineToTopHeight = 665;
        public static final int firstColor = 666;
        public static final int floatingActionButtonStyle = 667;
        /**
         * The flow_ attributes take 668 to 686 and continue unbroken across the blank and comment
         * lines; flow_horizontalBias takes 673.
         */
        public static final int flow_firstHorizontalBias = 668;
        public static final int flow_firstHorizontalStyle = 669;
        public static final int flow_firstVerticalBias = 670;
        public static final int flow_firstVerticalStyle = 671;
        public static final int flow_horizontalAlign = 672;

        /** flow 相关 */
        public static final int flow_horizontalBias = 673;
        public static final int flow_horizontalGap = 674;
        public static final int flow_horizontalStyle = 675;
        public static final int flow_lastHorizontalBias = 676;
        public static final int flow_lastHorizontalStyle = 677;
        public static final int flow_lastVerticalBias = 678;
        public static final int flow_lastVerticalStyle = 679;
        public static final int flow_maxElementsWrap = 680;
        public static final int flow_padding = 681;
        public static final int flow_verticalAlign = 682;
        public static final int flow_verticalBias = 683;
        public static final int flow_verticalGap = 684;
        public static final int flow_verticalStyle = 685;
        public static final int flow_wrapMode = 686;
        public static final int font = 687;
        public static final int fontFamily = 688;
        public static final int fontProviderAuthority = 689;
        public static final int fontProviderCerts = 690;
        public static final int fontProviderFetchStrategy = 691;
        public static final int fontProviderFetchTimeout = 692;
        public static final int fontProviderPackage = 693;
        public static final int fontProviderQuery = 694;
        public static final int fontStyle = 695;
        public static final int fontVariationSettings = 696;
        public static final int fontWeight = 697;
        public static final int foregroundInsidePadding = 698;
        public static final int frame = 699;
        public static final int framePosition = 700;
        public static final int freezesAnimation = 701;
        public static final int gapBetweenBars = 702;
        public static final int gifSource = 703;
        public static final int goIcon = 704;
        public static final int headerBackground = 705;
        public static final int headerLayout = 706;
        public static final int headerTextColor = 707;
        public static final int headerView = 708;
        public static final int header_type = 709;
        public static final int height = 710;
        public static final int helperText = 711;
        public static final int helperTextEnabled = 712;
        public static final int helperTextTextAppearance = 713;
        public static final int helperTextTextColor = 714;
        public static final int hideMotionSpec = 715;
        public static final int hideOnContentScroll = 716;
        public static final int hideOnScroll = 717;
        public static final int hide_during_ads = 718;
        public static final int hide_on_touch = 719;
        public static final int hintAnimationEnabled = 720;
        public static final int hintEnabled = 721;
        public static final int hintTextAppearance = 722;
        public static final int hintTextColor = 723;
        public static final int homeAsUpIndicator = 724;
        public static final int homeLayout = 725;
        public static final int horizontalProgressLayout = 726;
        public static final int horizontalSwipeOffset = 727;
        public static final int hoveredFocusedTranslationZ = 728;
        public static final int icon = 729;
        public static final int iconEndPadding = 730;
        public static final int iconGravity = 731;
        public static final int iconPadding = 732;
        public static final int iconSize = 733;
        public static final int iconStartPadding = 734;
        public static final int iconTint = 735;
        public static final int iconTintMode = 736;
        public static final int iconifiedByDefault = 737;
        public static final int idividerPadding = 738;
        public static final int imageButtonStyle = 739;
        public static final int imageView_imageUrl = 740;
        public static final int imgBtn_background = 741;
        public static final int imgBtn_disnabledBg = 742;
        public static final int imgBtn_touchBg = 743;
        public static final int indeterminateProgressStyle = 744;
        public static final int indicatorColor = 745;
        public static final int indicatorHeight = 746;
        public static final int initStyle = 747;
        public static final int initialActivityCount = 748;
        public static final int insetForeground = 749;
        public static final int internalAlpha = 750;
        public static final int internalBackgroundColor = 751;
        public static final int internalDirection = 752;
        public static final int internalRadius = 753;
        public static final int ios = 754;
        public static final int isGradient = 755;
        public static final int isHeaderParallax = 756;
        public static final int isLightTheme = 757;
        public static final int isMaterialTheme = 758;
        public static final int isOpaque = 759;
        public static final int itabBackground = 760;
        /**
         * The item_ names do not all sit in one place. item_checkCircle_backgroundColor 761,
         * item_checkCircle_borderColor 762 and item_placeholder 763 come before itemBackground
         * 764, while item_color 788 and item_selector_color 789 come after itemTextColor 787. A
         * value must be looked up by its full name.
         */
        public static final int item_checkCircle_backgroundColor = 761;
        public static final int item_checkCircle_borderColor = 762;
        public static final int item_placeholder = 763;
        public static final int itemBackground = 764;
        public static final int itemFillColor = 765;
        public static final int itemHorizontalPadding = 766;
        public static final int itemHorizontalTranslationEnabled = 767;
        public static final int itemIconPadding = 768;
        public static final int itemIconSize = 769;
        public static final int itemIconTint = 770;
        public static final int itemMaxLines = 771;
        public static final int itemPadding = 772;
        public static final int itemRippleColor = 773;
        public static final int itemShapeAppearance = 774;
        public static final int itemShapeAppearanceOverlay = 775;
        public static final int itemShapeFillColor = 776;
        public static final int itemShapeInsetBottom = 777;
        public static final int itemShapeInsetEnd = 778;
        public static final int itemShapeInsetStart = 779;
        public static final int itemShapeInsetTop = 780;
        public static final int itemSpacing = 781;
        public static final int itemStrokeColor = 782;
        public static final int itemStrokeWidth = 783;
        public static final int itemTextAppearance = 784;
        public static final int itemTextAppearanceActive = 785;
        public static final int itemTextAppearanceInactive = 786;
        public static final int itemTextColor = 787;
        public static final int item_color = 788;
        public static final int item_selector_color = 789;
        public static final int itextAllCaps = 790;
        public static final int keep_content_on_player_reset = 791;
        public static final int keyPositionType = 792;
        public static final int keylines = 793;
        public static final int labelCollapseDrawable = 794;
        public static final int labelCollapseText = 795;
        public static final int labelDrawablePosition = 796;
        public static final int labelExpandDrawable = 797;
        public static final int labelExpandText = 798;
        public static final int labelTextColor = 799;
        public static final int labelTextSize = 800;
        public static final int labelVisibilityMode = 801;
        public static final int lastBaselineToBottomHeight = 802;
        public static final int layout = 803;
        public static final int layoutDescription = 804;
        public static final int layoutDuringTransition = 805;
        public static final int layoutManager = 806;
        /**
         * The layout_ attributes take 807 to 869. The field after the comment,
         * layout_constrainedHeight, is 812.
         */
        public static final int layout_anchor = 807;
        public static final int layout_anchorGravity = 808;
        public static final int layout_behavior = 809;
        public static final int layout_collapseMode = 810;
        public static final int layout_collapseParallaxMultiplier = 811;
        /** constraint_layout 相关 */
        public static final int layout_constrainedHeight = 812;
        public static final int layout_constrainedWidth = 813;
        public static final int layout_constraintBaseline_creator = 814;
        public static final int layout_constraintBaseline_toBaselineOf = 815;
        public static final int layout_constraintBottom_creator = 816;
        public static final int layout_constraintBottom_toBottomOf = 817;
        public static final int layout_constraintBottom_toTopOf = 818;
        public static final int layout_constraintCircle = 819;
        public static final int layout_constraintCircleAngle = 820;
        public static final int layout_constraintCircleRadius = 821;
        public static final int layout_constraintDimensionRatio = 822;
        public static final int layout_constraintEnd_toEndOf = 823;
        public static final int layout_constraintEnd_toStartOf = 824;
        public static final int layout_constraintGuide_begin = 825;
        public static final int layout_constraintGuide_end = 826;
        public static final int layout_constraintGuide_percent = 827;
        public static final int layout_constraintHeight_default = 828;
        public static final int layout_constraintHeight_max = 829;
        public static final int layout_constraintHeight_min = 830;
        public static final int layout_constraintHeight_percent = 831;
        public static final int layout_constraintHorizontal_bias = 832;
        public static final int layout_constraintHorizontal_chainStyle = 833;
        public static final int layout_constraintHorizontal_weight = 834;
        public static final int layout_constraintLeft_creator = 835;
        public static final int layout_constraintLeft_toLeftOf = 836;
        public static final int layout_constraintLeft_toRightOf = 837;
        public static final int layout_constraintRight_creator = 838;
        public static final int layout_constraintRight_toLeftOf = 839;
        public static final int layout_constraintRight_toRightOf = 840;
        public static final int layout_constraintStart_toEndOf = 841;
        public static final int layout_constraintStart_toStartOf = 842;
        public static final int layout_constraintTag = 843;
        public static final int layout_constraintTop_creator = 844;
        public static final int layout_constraintTop_toBottomOf = 845;
        public static final int layout_constraintTop_toTopOf = 846;
        public static final int layout_constraintVertical_bias = 847;
        public static final int layout_constraintVertical_chainStyle = 848;
        public static final int layout_constraintVertical_weight = 849;
        public static final int layout_constraintWidth_default = 850;
        public static final int layout_constraintWidth_max = 851;
        public static final int layout_constraintWidth_min = 852;
        public static final int layout_constraintWidth_percent = 853;
        public static final int layout_dodgeInsetEdges = 854;
        public static final int layout_editor_absoluteX = 855;
        public static final int layout_editor_absoluteY = 856;
        public static final int layout_empty = 857;
        public static final int layout_goneMarginBottom = 858;
        public static final int layout_goneMarginEnd = 859;
        public static final int layout_goneMarginLeft = 860;
        public static final int layout_goneMarginRight = 861;
        public static final int layout_goneMarginStart = 862;
        public static final int layout_goneMarginTop = 863;
        public static final int layout_insetEdge = 864;
        public static final int layout_keyline = 865;
        public static final int layout_moreProgress = 866;
        public static final int layout_optimizationLevel = 867;
        public static final int layout_scrollFlags = 868;
        public static final int layout_scrollInterpolator = 869;
        /** SmartRefreshLayout 相关 */
        public static final int layout_srlBackgroundColor = 870;
        public static final int layout_srlSpinnerStyle = 871;
        public static final int leftSwipe = 872;
        public static final int leftViewId = 873;
        public static final int liftOnScroll = 874;
        public static final int liftOnScrollTargetViewId = 875;
        public static final int limitBoundsTo = 876;
        public static final int lineHeight = 877;
        public static final int lineSpacing = 878;
        public static final int listChoiceBackgroundIndicator = 879;
        public static final int listChoiceIndicatorMultipleAnimated = 880;
        public static final int listChoiceIndicatorSingleAnimated = 881;
        public static final int listDividerAlertDialog = 882;
        public static final int listItemLayout = 883;
        public static final int listLayout = 884;
        public static final int listMenuViewStyle = 885;
        public static final int listPopupWindowStyle = 886;
        public static final int listPreferredItemHeight = 887;
        public static final int listPreferredItemHeightLarge = 888;
        public static final int listPreferredItemHeightSmall = 889;
        public static final int listPreferredItemPaddingEnd = 890;
        public static final int listPreferredItemPaddingLeft = 891;
        public static final int listPreferredItemPaddingRight = 892;
        public static final int listPreferredItemPaddingStart = 893;
        public static final int listView_arrowDownImg = 894;
        public static final int listView_arrowUpImg = 895;
        public static final int listView_emptyView = 896;
        public static final int listView_loadingImg = 897;
        public static final int listView_pageSize = 898;
        public static final int listView_pullDownMaxHeight = 899;
        public static final int logo = 900;
        public static final int logoDescription = 901;
        public static final int loopCount = 902;
        public static final int mainColor = 903;
        public static final int mainLayoutId = 904;
        public static final int matchDeviation = 905;
        public static final int materialAlertDialogBodyTextStyle = 906;
        public static final int materialAlertDialogTheme = 907;
        public static final int materialAlertDialogTitleIconStyle = 908;
        public static final int materialAlertDialogTitlePanelStyle = 909;
        public static final int materialAlertDialogTitleTextStyle = 910;
        public static final int materialButtonOutlinedStyle = 911;
        public static final int materialButtonStyle = 912;
        public static final int materialButtonToggleGroupStyle = 913;
        public static final int materialCalendarDay = 914;
        public static final int materialCalendarFullscreenTheme = 915;
        public static final int materialCalendarHeaderConfirmButton = 916;
        public static final int materialCalendarHeaderDivider = 917;
        public static final int materialCalendarHeaderLayout = 918;
        public static final int materialCalendarHeaderSelection = 919;
        public static final int materialCalendarHeaderTitle = 920;
        public static final int materialCalendarHeaderToggleButton = 921;
        public static final int materialCalendarStyle = 922;
        public static final int materialCalendarTheme = 923;
        public static final int materialCardViewStyle = 924;
        public static final int materialThemeOverlay = 925;
        public static final int maxAcceleration = 926;
        public static final int maxActionInlineWidth = 927;
        public static final int maxButtonHeight = 928;
        public static final int maxCharacterCount = 929;
        public static final int maxHeight = 930;
        public static final int maxImageSize = 931;
        public static final int maxProgress = 932;
        public static final int maxVelocity = 933;
        public static final int maxWidth = 934;
        /** dialog 相关 */
        public static final int md_background_color = 935;
        public static final int md_button_casing = 936;
        public static final int md_button_selector = 937;
        public static final int md_color_button_text = 938;
        public static final int md_color_content = 939;
        public static final int md_color_hint = 940;
        public static final int md_color_title = 941;
        public static final int md_color_widget = 942;
        public static final int md_color_widget_unchecked = 943;
        public static final int md_corner_radius = 944;
        public static final int md_divider_color = 945;
        public static final int md_font_body = 946;
        public static final int md_font_button = 947;
        public static final int md_font_title = 948;
        public static final int md_item_selector = 949;
        public static final int md_line_spacing_body = 950;
        public static final int md_ripple_color = 951;
        public static final int measureWithLargestChild = 952;
        public static final int menu = 953;
        public static final int middlePadding = 954;
        public static final int minHeight = 955;
        public static final int minRippleWidth = 956;
        public static final int minSweepAngle = 957;
        public static final int minTouchTargetSize = 958;
        public static final int minWidth = 959;
        /**
         * The ml_ attributes take 960 to 965, each 15455 below the matching RoundImageView entry.
         */
        public static final int ml_border_color = 960;
        public static final int ml_border_width = 961;
        public static final int ml_press_alpha = 962;
        public static final int ml_press_color = 963;
        public static final int ml_radius = 964;
        public static final int ml_shape_type = 965;
        public static final int mock_diagonalsColor = 966;
        public static final int mock_label = 967;
        public static final int mock_labelBackgroundColor = 968;
        public static final int mock_labelColor = 969;
        public static final int mock_showDiagonals = 970;
        public static final int mock_showLabel = 971;
        public static final int mode = 972;
        public static final int motionDebug = 973;
        public static final int motionInterpolator = 974;
        public static final int motionPathRotate = 975;
        public static final int motionProgress = 976;
        public static final int motionStagger = 977;
        public static final int motionTarget = 978;
        public static final int motion_postLayoutCollision = 979;
        public static final int motion_triggerOnCollision = 980;
        public static final int moveWhenScrollAtTop = 981;
        public static final int multiChoiceItemLayout = 982;
        public static final int musicBackgroundColor = 983;
        public static final int musicBackgroundHeight = 984;
        public static final int musicBackgroundWidth = 985;
        public static final int musicProgressColor = 986;
        public static final int musicProgressThickness = 987;
        public static final int musicProgressThicknessColor = 988;
        public static final int musicProgressWidth = 989;
        public static final int navigationContentDescription = 990;
        public static final int navigationIcon = 991;
        public static final int navigationMode = 992;
        public static final int navigationViewStyle = 993;
        public static final int nestedScrollFlags = 994;
        public static final int noremal_backgournd_pressed = 995;
        public static final int number = 996;
        public static final int numericModifiers = 997;
        public static final int onCross = 998;
        public static final int onHide = 999;
        public static final int onNegativeCross = 1000;
        public static final int onPositiveCross = 1001;
        public static final int onShow = 1002;
        public static final int onTouchUp = 1003;
        public static final int onlyHalfStar = 1004;
        public static final int outAlpha = 1005;
        public static final int outBackgroundColor = 1006;
        public static final int outDirection = 1007;
        public static final int outRadius = 1008;
        public static final int overlapAnchor = 1009;
        public static final int overlay = 1010;
        public static final int paddingBottomNoButtons = 1011;
        public static final int paddingEnd = 1012;
        public static final int paddingStart = 1013;
        public static final int paddingTopNoTitle = 1014;
        public static final int page_bg = 1015;
        public static final int panelBackground = 1016;
        public static final int panelMenuListTheme = 1017;
        public static final int panelMenuListWidth = 1018;
        public static final int passwordToggleContentDescription = 1019;
        public static final int passwordToggleDrawable = 1020;
        public static final int passwordToggleEnabled = 1021;
        public static final int passwordToggleTint = 1022;
        public static final int passwordToggleTintMode = 1023;
        public static final int pathMotionArc = 1024;
        public static final int path_percent = 1025;
        public static final int percentHeight = 1026;
        public static final int percentWidth = 1027;
        public static final int percentX = 1028;
        public static final int percentY = 1029;
        public static final int perpendicularPath_percent = 1030;
        public static final int pivotAnchor = 1031;
        public static final int placeholder = 1032;
        public static final int placeholder_emptyVisibility = 1033;
        public static final int played_ad_marker_color = 1034;
        public static final int played_color = 1035;
        public static final int player_layout_id = 1036;
        public static final int popupMenuBackground = 1037;
        public static final int popupMenuStyle = 1038;
        public static final int popupTheme = 1039;
        public static final int popupWindowStyle = 1040;
        public static final int preserveIconSpacing = 1041;
        public static final int pressedTranslationZ = 1042;
        public static final int pressed_color = 1043;
        public static final int preview_bottomToolbar_apply_textColor = 1044;
        public static final int preview_bottomToolbar_back_textColor = 1045;
        public static final int progress = 1046;
        public static final int progressBankgroundColor = 1047;
        public static final int progressBarBankgroundStyle = 1048;
        public static final int progressBarFrameHeight = 1049;
        public static final int progressBarPadding = 1050;
        public static final int progressBarStyle = 1051;
        public static final int progressColor = 1052;
        public static final int progressLayout = 1053;
        public static final int progressStyle = 1054;
        public static final int progressTextColor = 1055;
        public static final int progressTextSize = 1056;
        public static final int progress_color = 1057;
        public static final int progressedWidth = 1058;
        /**
         * The psb_ attributes take 1059 to 1064, each 15495 below the matching TCPointSeekBar
         * entry.
         */
        public static final int psb_backgroundColor = 1059;
        public static final int psb_max = 1060;
        public static final int psb_progress = 1061;
        public static final int psb_progressColor = 1062;
        public static final int psb_progressHeight = 1063;
        public static final int psb_thumbBackground = 1064;
        /**
         * The psts attributes take 1065 to 1076.
         */
        public static final int pstsDividerColor = 1065;
        public static final int pstsDividerPadding = 1066;
        public static final int pstsIndicatorColor = 1067;
        public static final int pstsIndicatorHeight = 1068;
        public static final int pstsIndicatorPadding = 1069;
        public static final int pstsScrollOffset = 1070;
        public static final int pstsShouldExpand = 1071;
        public static final int pstsTabBackground = 1072;
        public static final int pstsTabPaddingLeftRight = 1073;
        public static final int pstsTextAllCaps = 1074;
        public static final int pstsUnderlineColor = 1075;
        public static final int pstsUnderlineHeight = 1076;
        public static final int queryBackground = 1077;
        public static final int queryHint = 1078;
        /** QuSnap 相关 */
        public static final int qusnap_back_icon = 1079;
        /**
         * The qusnap_ attributes continue from qusnap_back_icon at 1079, after the comment line,
         * up to qusnap_tint_color at 1113.
         */
        public static final int qusnap_back_icon_disable = 1080;
        public static final int qusnap_background_color = 1081;
        public static final int qusnap_beauty_icon = 1082;
        public static final int qusnap_beauty_icon_visibility = 1083;
        public static final int qusnap_complete_icon = 1084;
        public static final int qusnap_complete_icon_visibility = 1085;
        public static final int qusnap_crop_icon_transform = 1086;
        public static final int qusnap_crop_icon_transform_visibility = 1087;
        public static final int qusnap_crop_seek_frame = 1088;
        public static final int qusnap_crop_seek_padding_color = 1089;
        public static final int qusnap_crop_sweep_left = 1090;
        public static final int qusnap_crop_sweep_right = 1091;
        public static final int qusnap_crop_time_txt_color = 1092;
        public static final int qusnap_crop_time_txt_size = 1093;
        public static final int qusnap_crop_txt_visibility = 1094;
        public static final int qusnap_delete_icon = 1095;
        public static final int qusnap_delete_icon_visibility = 1096;
        public static final int qusnap_gallery_icon = 1097;
        public static final int qusnap_gallery_icon_disable = 1098;
        public static final int qusnap_gallery_icon_visibility = 1099;
        public static final int qusnap_record_icon = 1100;
        public static final int qusnap_record_icon_visibility = 1101;
        public static final int qusnap_switch_camera_icon = 1102;
        public static final int qusnap_switch_camera_icon_visibility = 1103;
        public static final int qusnap_switch_light_icon = 1104;
        public static final int qusnap_switch_light_icon_disable = 1105;
        public static final int qusnap_switch_light_icon_visibility = 1106;
        public static final int qusnap_time_line_pos_y = 1107;
        public static final int qusnap_time_txt_color = 1108;
        public static final int qusnap_time_txt_size = 1109;
        public static final int qusnap_time_txt_visibility = 1110;
        public static final int qusnap_timeline_backgound_color = 1111;
        public static final int qusnap_timeline_del_backgound_color = 1112;
        public static final int qusnap_tint_color = 1113;
        /**
         * The radioButton_ attributes take 1115 to 1122, directly after radioButtonStyle at 1114.
         */
        public static final int radioButtonStyle = 1114;
        public static final int radioButton_check_text_color = 1115;
        public static final int radioButton_checkedDisabledImg = 1116;
        public static final int radioButton_checkedEnabledImg = 1117;
        public static final int radioButton_disable_text_color = 1118;
        public static final int radioButton_locationImg = 1119;
        public static final int radioButton_text_color = 1120;
        public static final int radioButton_uncheckedDisnableImg = 1121;
        public static final int radioButton_uncheckedEnabledImg = 1122;
        public static final int radiu = 1123;
        public static final int rangeFillColor = 1124;
        public static final int rating = 1125;
        public static final int ratingBarStyle = 1126;
        public static final int ratingBarStyleIndicator = 1127;
        public static final int ratingBarStyleSmall = 1128;
        public static final int ratio = 1129;
        public static final int rectwidth = 1130;
        public static final int recyclerClipToPadding = 1131;
        public static final int recyclerPadding = 1132;
        public static final int recyclerPaddingBottom = 1133;
        public static final int recyclerPaddingLeft = 1134;
        public static final int recyclerPaddingRight = 1135;
        public static final int recyclerPaddingTop = 1136;
        public static final int recyclerViewStyle = 1137;
        public static final int region_heightLessThan = 1138;
        public static final int region_heightMoreThan = 1139;
        public static final int region_widthLessThan = 1140;
        public static final int region_widthMoreThan = 1141;
        public static final int repeat_toggle_modes = 1142;
        public static final int resize_mode = 1143;
        public static final int reverseLayout = 1144;
        public static final int rewind_increment = 1145;
        public static final int rightViewId = 1146;
        public static final int rippleColor = 1147;
        public static final int round = 1148;
        public static final int roundColor = 1149;
        public static final int roundHeight = 1150;
        public static final int roundPercent = 1151;
        public static final int roundProgressColor = 1152;
        public static final int roundWidth = 1153;
        public static final int round_as_circle = 1154;
        public static final int round_corner = 1155;
        public static final int round_corner_bottom_left = 1156;
        public static final int round_corner_bottom_right = 1157;
        public static final int round_corner_top_left = 1158;
        public static final int round_corner_top_right = 1159;
        public static final int saturation = 1160;
        public static final int scrimAnimationDuration = 1161;
        public static final int scrimBackground = 1162;
        public static final int scrimVisibleHeightTrigger = 1163;
        public static final int scrollOffset = 1164;
        /**
         * scroll_first_delay, at 1165, is the highest attr value shown.
         */
        public static final int scroll_first_delay = 1165;
  }

  /**
   * The bool class holds 17 values, 1518 to 1534, one per line, above the highest attr, 1165, and
   * below the lowest color, 1806.
   */
  public static final class bool {
    public static final int abc_action_bar_embed_tabs=1518;
    public static final int abc_allow_stacked_button_bar=1519;
    public static final int abc_config_actionMenuItemAllCaps=1520;
    public static final int mtrl_btn_textappearance_all_caps=1521;
    public static final int rc_enable_mentioned_message=1522;
    public static final int rc_enable_message_recall=1523;
    public static final int rc_enable_sync_read_status=1524;
    public static final int rc_extension_history=1525;
    public static final int rc_is_show_warning_notification=1526;
    public static final int rc_location_2D=1527;
    public static final int rc_media_selector_contain_video=1528;
    public static final int rc_open_https_certificate=1529;
    public static final int rc_play_audio_continuous=1530;
    public static final int rc_read_receipt=1531;
    public static final int rc_stop_custom_service_when_quit=1532;
    public static final int rc_typing_status=1533;
    public static final int rc_wipe_out_notification_message=1534;
  }

  /**
   * The color class holds 388 values, 1806 to 2193, each one above the line before, so an entry's
   * offset from the first line gives its value.
   */
  public static final class color {
    public static final int dracula_primary_dark=1806;
    public static final int driverline_color=1807;
    public static final int edit_text_background=1808;
    public static final int edittext_background_color=1809;
    public static final int effect_bg_color=1810;
    public static final int eim_contacts_indexer_bg=1811;
    public static final int eim_group_chat_search_bg=1812;
    public static final int eim_letter_bg=1813;
    public static final int eim_msg_edit_hint_color=1814;
    public static final int eim_select_contacts_search_bg=1815;
    public static final int els_cover_tip_color=1816;
    public static final int els_share_bg=1817;
    public static final int els_third_text_bg=1818;
    public static final int els_video_back=1819;
    public static final int error_color_material_dark=1820;
    public static final int error_color_material_light=1821;
    public static final int exam_face_color=1822;
    public static final int exam_green_color=1823;
    public static final int exam_red_color=1824;
    public static final int exo_edit_mode_background_color=1825;
    public static final int exo_error_message_background_color=1826;
    public static final int foreground_material_dark=1827;
    public static final int foreground_material_light=1828;
    /**
     * The gray_ digits do not match the values: gray_3 is 1830 and gray_9 is 1832.
     */
    public static final int gray=1829;
    public static final int gray_3=1830;
    public static final int gray_6=1831;
    public static final int gray_9=1832;
    public static final int gray_alpha=1833;
    public static final int gray_c=1834;
    public static final int gray_deep=1835;
    public static final int gray_normal=1836;
    public static final int green=1837;
    public static final int green_light=1838;
    public static final int green_remind=1839;
    public static final int grey_back=1840;
    public static final int headline_black_text_color=1841;
    public static final int headline_highligth_text_color=1842;
    public static final int highlighted_text_material_dark=1843;
    public static final int highlighted_text_material_light=1844;
    public static final int hint_text_color=1845;
    public static final int home_headline_divider_color=1846;
    public static final int home_read_more_bg_color=1847;
    public static final int im_font_color_text_hint=1848;
    public static final int im_social_dig_name_bg=1849;
    public static final int item_checkCircle_backgroundColor=1850;
    public static final int ixrarel_highset_tv=1851;
    public static final int ixrarel_navigation_base_color=1852;
    public static final int lightblue=1853;
    public static final int line_gray=1854;
    public static final int link_color=1855;
    public static final int link_mic_back=1856;
    public static final int link_mic_disable_color=1857;
    public static final int link_textcolor=1858;
    public static final int live_choose_rodio_color=1859;
    public static final int live_choose_rodio_line_color=1860;
    public static final int live_hotlive_id_color=1861;
    public static final int live_hotlive_number_color=1862;
    public static final int live_hotlive_title_color=1863;
    public static final int live_main_tab_checked_text_color=1864;
    public static final int live_main_tab_unchecked_text_color=1865;
    public static final int live_notice_btu_color=1866;
    public static final int live_notice_search_color=1867;
    public static final int map_bg_color=1868;
    public static final int map_star_color=1869;
    public static final int map_time_color=1870;
    /**
     * The material_ colours take 1871 to 1891.
     */
    public static final int material_blue_grey_800=1871;
    public static final int material_blue_grey_900=1872;
    public static final int material_blue_grey_950=1873;
    public static final int material_deep_teal_200=1874;
    public static final int material_deep_teal_500=1875;
    public static final int material_grey_100=1876;
    public static final int material_grey_300=1877;
    public static final int material_grey_50=1878;
    public static final int material_grey_600=1879;
    public static final int material_grey_800=1880;
    public static final int material_grey_850=1881;
    public static final int material_grey_900=1882;
    public static final int material_on_background_disabled=1883;
    public static final int material_on_background_emphasis_high_type=1884;
    public static final int material_on_background_emphasis_medium=1885;
    public static final int material_on_primary_disabled=1886;
    public static final int material_on_primary_emphasis_high_type=1887;
    public static final int material_on_primary_emphasis_medium=1888;
    public static final int material_on_surface_disabled=1889;
    public static final int material_on_surface_emphasis_high_type=1890;
    public static final int material_on_surface_emphasis_medium=1891;
    /**
     * The md_ colours take 1892 to 1898. The md_ attributes are a separate family at 935 to 951.
     */
    public static final int md_btn_selected=1892;
    public static final int md_btn_selected_dark=1893;
    public static final int md_disabled_text_dark_theme=1894;
    public static final int md_disabled_text_light_theme=1895;
    public static final int md_divider_dark_theme=1896;
    public static final int md_divider_light_theme=1897;
    public static final int md_list_item_textcolor=1898;
    public static final int me_detail_face_choose_type_background_selected_color=1899;
    public static final int me_modify_password_edittext_border_color=1900;
    public static final int me_novice_award_red=1901;
    public static final int me_novice_goto_gray=1902;
    public static final int me_novice_title_black=1903;
    public static final int me_view_border_color=1904;
    public static final int mn_ib_black=1905;
    public static final int mn_ib_trans=1906;
    /**
     * The mtrl_ colours take 1907 to 1958.
     */
    public static final int mtrl_bottom_nav_colored_item_tint=1907;
    public static final int mtrl_bottom_nav_colored_ripple_color=1908;
    public static final int mtrl_bottom_nav_item_tint=1909;
    public static final int mtrl_bottom_nav_ripple_color=1910;
    public static final int mtrl_btn_bg_color_selector=1911;
    public static final int mtrl_btn_ripple_color=1912;
    public static final int mtrl_btn_stroke_color_selector=1913;
    public static final int mtrl_btn_text_btn_bg_color_selector=1914;
    public static final int mtrl_btn_text_btn_ripple_color=1915;
    public static final int mtrl_btn_text_color_disabled=1916;
    public static final int mtrl_btn_text_color_selector=1917;
    public static final int mtrl_btn_transparent_bg_color=1918;
    public static final int mtrl_calendar_item_stroke_color=1919;
    public static final int mtrl_calendar_selected_range=1920;
    public static final int mtrl_card_view_foreground=1921;
    public static final int mtrl_card_view_ripple=1922;
    public static final int mtrl_chip_background_color=1923;
    public static final int mtrl_chip_close_icon_tint=1924;
    public static final int mtrl_chip_ripple_color=1925;
    public static final int mtrl_chip_surface_color=1926;
    public static final int mtrl_chip_text_color=1927;
    public static final int mtrl_choice_chip_background_color=1928;
    public static final int mtrl_choice_chip_ripple_color=1929;
    public static final int mtrl_choice_chip_text_color=1930;
    public static final int mtrl_error=1931;
    public static final int mtrl_extended_fab_bg_color_selector=1932;
    public static final int mtrl_extended_fab_ripple_color=1933;
    public static final int mtrl_extended_fab_text_color_selector=1934;
    public static final int mtrl_fab_ripple_color=1935;
    public static final int mtrl_filled_background_color=1936;
    public static final int mtrl_filled_icon_tint=1937;
    public static final int mtrl_filled_stroke_color=1938;
    public static final int mtrl_indicator_text_color=1939;
    public static final int mtrl_navigation_item_background_color=1940;
    public static final int mtrl_navigation_item_icon_tint=1941;
    public static final int mtrl_navigation_item_text_color=1942;
    public static final int mtrl_on_primary_text_btn_text_color_selector=1943;
    public static final int mtrl_outlined_icon_tint=1944;
    public static final int mtrl_outlined_stroke_color=1945;
    public static final int mtrl_popupmenu_overlay_color=1946;
    public static final int mtrl_scrim_color=1947;
    public static final int mtrl_tabs_colored_ripple_color=1948;
    public static final int mtrl_tabs_icon_color_selector=1949;
    public static final int mtrl_tabs_icon_color_selector_colored=1950;
    public static final int mtrl_tabs_legacy_text_color_selector=1951;
    public static final int mtrl_tabs_ripple_color=1952;
    public static final int mtrl_text_btn_text_color_selector=1953;
    public static final int mtrl_textinput_default_box_stroke_color=1954;
    public static final int mtrl_textinput_disabled_color=1955;
    public static final int mtrl_textinput_filled_box_default_background_color=1956;
    public static final int mtrl_textinput_focused_box_stroke_color=1957;
    public static final int mtrl_textinput_hovered_box_stroke_color=1958;
    public static final int my_els_popup_text_bg=1959;
    public static final int name_selector_color=1960;
    public static final int native_els_center=1961;
    public static final int native_els_item=1962;
    public static final int new_bar_color=1963;
    public static final int notification_action_color_filter=1964;
    public static final int notification_icon_bg_color=1965;
    public static final int notification_material_background_media_default_color=1966;
    public static final int orange=1967;
    public static final int place_holder_color=1968;
    public static final int plv_block_bg=1969;
    public static final int plv_block_select=1970;
    public static final int plv_text_color=1971;
    public static final int plv_text_color_selected=1972;
    public static final int polyv_bit_text_color=1973;
    public static final int polyv_bt_color_selected_bgplay=1974;
    public static final int polyv_rtmp_color_custom=1975;
    public static final int polyv_rtmp_gray_main_d=1976;
    public static final int polyv_rtmp_gray_setting=1977;
    public static final int polyv_rtmp_gray_share=1978;
    public static final int polyv_rtmp_orange_main=1979;
    public static final int polyv_rtmp_translucence_share=1980;
    public static final int polyv_rtmp_white_share=1981;
    public static final int polyv_tv_text_selected_send_message=1982;
    public static final int praise_item=1983;
    public static final int praise_item_default=1984;
    public static final int praise_item_selector_default=1985;
    public static final int preview_bottom_size=1986;
    public static final int preview_bottom_toolbar_bg=1987;
    public static final int primary_dark_material_dark=1988;
    public static final int primary_dark_material_light=1989;
    public static final int primary_material_dark=1990;
    public static final int primary_material_light=1991;
    public static final int primary_text_default_material_dark=1992;
    public static final int primary_text_default_material_light=1993;
    public static final int primary_text_disabled_material_dark=1994;
    public static final int primary_text_disabled_material_light=1995;
    public static final int pull_down_tip_color=1996;
    public static final int qtk_index_title=1997;
    public static final int qtk_index_title_sign_in=1998;
    public static final int qtk_search_divider_color=1999;
    public static final int qtk_search_tip_gray_text_color=2000;
    public static final int qtk_text_black=2001;
    public static final int qtk_text_gray=2002;
    public static final int qupai_black_opacity_30pct=2003;
    public static final int qupai_white_opacity_30pct=2004;
    /**
     * The rc_ colours take 2005 to 2062.
     */
    public static final int rc_ad_file_list_no_select_file_text_state=2005;
    public static final int rc_ad_file_list_select_file_text_state=2006;
    public static final int rc_btn_file_list_send=2007;
    public static final int rc_conversation_list_divider_color=2008;
    public static final int rc_conversation_top_bg=2009;
    public static final int rc_divider_color=2010;
    public static final int rc_divider_line=2011;
    public static final int rc_draft_color=2012;
    public static final int rc_emoji_grid_item_bg=2013;
    public static final int rc_ext_root_menu_item_text_color=2014;
    public static final int rc_ext_sub_menu_item_text_color=2015;
    public static final int rc_extension_normal=2016;
    public static final int rc_input_bg=2017;
    public static final int rc_input_gap_color=2018;
    public static final int rc_location_text=2019;
    public static final int rc_main_theme=2020;
    public static final int rc_map_list_divider_color=2021;
    public static final int rc_map_list_text_color=2022;
    public static final int rc_map_list_text_grey_color=2023;
    public static final int rc_map_search_highlight_color=2024;
    public static final int rc_mentioned_color=2025;
    public static final int rc_message_user_name=2026;
    public static final int rc_new_message_divider_text_color=2027;
    public static final int rc_normal_bg=2028;
    public static final int rc_notice_normal=2029;
    public static final int rc_notice_text=2030;
    public static final int rc_notice_warning=2031;
    public static final int rc_notification_bg=2032;
    public static final int rc_picprev_toolbar_transparent=2033;
    public static final int rc_picsel_catalog_shadow=2034;
    public static final int rc_picsel_grid_mask=2035;
    public static final int rc_picsel_grid_mask_pressed=2036;
    public static final int rc_picsel_toolbar=2037;
    public static final int rc_picsel_toolbar_send_disable=2038;
    public static final int rc_picsel_toolbar_send_normal=2039;
    public static final int rc_picsel_toolbar_send_pressed=2040;
    public static final int rc_picsel_toolbar_send_text_disable=2041;
    public static final int rc_picsel_toolbar_send_text_normal=2042;
    public static final int rc_picsel_toolbar_transparent=2043;
    public static final int rc_plugins_bg=2044;
    public static final int rc_popup_dialog_list_divider_color=2045;
    public static final int rc_popup_dialog_prompt_cancel_color=2046;
    public static final int rc_popup_dialog_prompt_clear_color=2047;
    public static final int rc_popup_dialog_prompt_ok_color=2048;
    public static final int rc_popup_dialog_text_color=2049;
    public static final int rc_read_receipt_status=2050;
    public static final int rc_rich_content=2051;
    public static final int rc_rich_title=2052;
    public static final int rc_text_color_primary=2053;
    public static final int rc_text_color_primary_inverse=2054;
    public static final int rc_text_color_secondary=2055;
    public static final int rc_text_color_tertiary=2056;
    public static final int rc_text_voice=2057;
    public static final int rc_voice_cancel=2058;
    public static final int rc_voice_color=2059;
    public static final int rc_voice_color_left=2060;
    public static final int rc_voice_color_right=2061;
    public static final int rc_web_progress_bar=2062;
    public static final int red=2063;
    public static final int red_light=2064;
    public static final int red_main=2065;
    public static final int red_remind=2066;
    public static final int reward_yes_vertical=2067;
    public static final int ripple_material_dark=2068;
    public static final int ripple_material_light=2069;
    public static final int secondary_text_default_material_dark=2070;
    public static final int secondary_text_default_material_light=2071;
    public static final int secondary_text_disabled_material_dark=2072;
    public static final int secondary_text_disabled_material_light=2073;
    public static final int send_text_color_selector=2074;
    public static final int sign_content_text_color=2075;
    public static final int snow=2076;
    public static final int state_transparent=2077;
    public static final int support_recycler_color_loading_color1=2078;
    public static final int support_recycler_color_loading_color2=2079;
    public static final int support_recycler_color_loading_color3=2080;
    public static final int support_recycler_color_text_gray=2081;
    public static final int switch_thumb_disabled_material_dark=2082;
    public static final int switch_thumb_disabled_material_light=2083;
    public static final int switch_thumb_material_dark=2084;
    public static final int switch_thumb_material_light=2085;
    public static final int switch_thumb_normal_material_dark=2086;
    public static final int switch_thumb_normal_material_light=2087;
    public static final int tab_no_select=2088;
    public static final int tab_select=2089;
    public static final int tam_all_green_text_color=2090;
    public static final int tam_design_child_item_bg=2091;
    public static final int tam_general_bg_color=2092;
    public static final int tam_integral_bright_tx_color=2093;
    public static final int tam_integral_dark_tx_color=2094;
    public static final int tam_launch_sign_item_color=2095;
    public static final int tam_main_listview_item_action_time_state_closed=2096;
    public static final int tam_main_listview_item_activity_state_close_stop_color=2097;
    public static final int tam_main_listview_item_activity_state_finished_color=2098;
    public static final int tam_main_listview_item_activity_state_inprogress_color=2099;
    public static final int tam_max_text_color=2100;
    public static final int tam_photo_wall_item_delete_text_color=2101;
    public static final int tam_photo_wall_item_more_text_color=2102;
    public static final int tam_search_bg_color=2103;
    public static final int tam_sign_manage_absence=2104;
    public static final int tam_text_gray=2105;
    public static final int tam_user_score_ranking_text_color=2106;
    public static final int tam_user_score_score_text_color=2107;
    public static final int test_mtrl_calendar_day=2108;
    public static final int test_mtrl_calendar_day_selected=2109;
    public static final int text_gray=2110;
    public static final int text_green=2111;
    public static final int text_red=2112;
    public static final int themeColor=2113;
    public static final int themeColor_gradient=2114;
    public static final int themeColor_pressed=2115;
    public static final int timeline_bar_active_overlay=2116;
    public static final int titil_text_normal=2117;
    public static final int titil_text_press=2118;
    public static final int title_bar_background_color=2119;
    public static final int title_black=2120;
    public static final int title_notice_background=2121;
    public static final int title_notice_ecircle_background=2122;
    public static final int title_notice_ecircle_background_dark=2123;
    public static final int title_text_disabled=2124;
    public static final int tmc_history_tab_text_color=2125;
    public static final int tmc_micro_tag_group_tag_bg_color=2126;
    public static final int tmc_review_horizontal_line_color=2127;
    public static final int tmc_review_time_text_color=2128;
    public static final int tmc_review_unlock_dialog_btn_text_color=2129;
    public static final int tmc_review_unlock_dialog_score_color=2130;
    public static final int tmc_tags_tab_text_color=2131;
    public static final int tmc_text_color=2132;
    public static final int tooltip_background_dark=2133;
    public static final int tooltip_background_light=2134;
    public static final int top_layout_color_white=2135;
    public static final int top_text_color_black=2136;
    public static final int trans=2137;
    public static final int trans_black=2138;
    public static final int trans_black_30=2139;
    public static final int trans_white=2140;
    public static final int trans_white_10=2141;
    public static final int trans_white_100=2142;
    public static final int trans_white_30=2143;
    public static final int translate=2144;
    public static final int transparent=2145;
    public static final int transparent_alpha=2146;
    public static final int transparent_alpha_50=2147;
    /**
     * These two entries sit between transparent_alpha_50 at 2147 and video_back at 2150, and their
     * values, 2148 and 2149, keep the one-step run intact.
     */
    public static final int pelvador_main_list_item_status_live_bg_color=2148;
    public static final int pelvador_main_list_item_status_wait_bg_color=2149;
    public static final int video_back=2150;
    public static final int video_player_bg=2151;
    public static final int video_player_blue=2152;
    public static final int video_player_duration_gray=2153;
    public static final int video_player_gray=2154;
    public static final int video_player_loading_bg=2155;
    public static final int video_player_orange=2156;
    public static final int video_player_progress_blue_bg=2157;
    public static final int violet=2158;
    public static final int vip_desc_black=2159;
    public static final int vip_detail_title_black=2160;
    public static final int vip_divider=2161;
    public static final int vip_empty_notice_black=2162;
    public static final int vip_img_back=2163;
    public static final int vip_title_black=2164;
    public static final int vm_type_color=2165;
    public static final int vod_player_text_color=2166;
    public static final int white=2167;
    public static final int white_necta=2168;
    public static final int yellow=2169;
    /**
     * The zhihu_ colours take 2170 to 2193. zhihu_item_checkCircle_backgroundColor, at 2184, is a
     * different constant from the unprefixed item_checkCircle_backgroundColor at 1850 in this
     * class and from the attr of that name at 761.
     */
    public static final int zhihu_album_dropdown_count_text=2170;
    public static final int zhihu_album_dropdown_thumbnail_placeholder=2171;
    public static final int zhihu_album_dropdown_title_text=2172;
    public static final int zhihu_album_empty_view=2173;
    public static final int zhihu_album_popup_bg=2174;
    public static final int zhihu_bottom_toolbar_apply=2175;
    public static final int zhihu_bottom_toolbar_apply_text=2176;
    public static final int zhihu_bottom_toolbar_apply_text_disable=2177;
    public static final int zhihu_bottom_toolbar_bg=2178;
    public static final int zhihu_bottom_toolbar_preview=2179;
    public static final int zhihu_bottom_toolbar_preview_text=2180;
    public static final int zhihu_bottom_toolbar_preview_text_disable=2181;
    public static final int zhihu_capture=2182;
    public static final int zhihu_check_original_radio_disable=2183;
    public static final int zhihu_item_checkCircle_backgroundColor=2184;
    public static final int zhihu_item_checkCircle_borderColor=2185;
    public static final int zhihu_item_placeholder=2186;
    public static final int zhihu_page_bg=2187;
    public static final int zhihu_preview_bottom_toolbar_apply=2188;
    public static final int zhihu_preview_bottom_toolbar_apply_text=2189;
    public static final int zhihu_preview_bottom_toolbar_apply_text_disable=2190;
    public static final int zhihu_preview_bottom_toolbar_back_text=2191;
    public static final int zhihu_primary=2192;
    public static final int zhihu_primary_dark=2193;
  }
}
