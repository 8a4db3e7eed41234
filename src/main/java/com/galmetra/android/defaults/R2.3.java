package com.galmetra.android.defaults;

/**
 * Holds int constants grouped by resource kind. Each field is a static final int initialised with
 * a literal, so it is a compile-time constant that javac copies into every class using it. A new
 * value here only takes effect in callers after they are recompiled too. That same constant-ness
 * is what lets these fields appear where Java demands a constant expression, such as annotation
 * arguments and switch case labels.
 */
public final class R2 {
    /**
     * Style entries fill one numeric range, from 14035 up to 14159. The range has a gap: nothing
     * here uses 14124 through 14149. Within that range no two fields share a value, and code
     * comparing ids relies on that uniqueness.
     */
    public static final class style {
        public static final int ActionSheetDialogAnimation = 14035;
        public static final int ActionSheetDialogStyle = 14036;
        public static final int ActivityTranslucent = 14037;
        public static final int AlertDialog_AppCompat = 14038;
        public static final int AlertDialog_AppCompat_Light = 14039;
        public static final int AnimBottom = 14040;
        /**
         * Values do not follow declaration order. This field sits after ActivityTranslucent in the
         * source but holds 14046, above the five Animation_ entries (14041 to 14045). Code must
         * never derive one id from a neighbour's position in the file.
         */
        public static final int AnimationPreview = 14046;
        public static final int Animation_AppCompat_Dialog = 14041;
        public static final int Animation_AppCompat_DropDownUp = 14042;
        public static final int Animation_AppCompat_Tooltip = 14043;
        public static final int Animation_Design_BottomSheetDialog = 14044;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 14045;
        public static final int AppBaseTheme = 14047;
        public static final int AppTheme = 14048;
        public static final int AppTheme_AppBarOverlay = 14049;
        public static final int AppTheme_Launcher = 14050;
        public static final int AppTheme_NoActionBar = 14051;
        public static final int AppTheme_PopupOverlay = 14052;
        public static final int AppTheme_Transparent = 14053;
        public static final int Base_AlertDialog_AppCompat = 14054;
        public static final int Base_AlertDialog_AppCompat_Light = 14055;
        public static final int Base_Animation_AppCompat_Dialog = 14056;
        public static final int Base_Animation_AppCompat_DropDownUp = 14057;
        public static final int Base_Animation_AppCompat_Tooltip = 14058;
        public static final int Base_CardView = 14059;
        /**
         * Holds 14061 although declared before Base_DialogWindowTitle_AppCompat (14060).
         * Declaration order and numeric order disagree here as well.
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
        public static final int Base_Theme_AppCompat = 14117;
        public static final int Base_Theme_AppCompat_CompactMenu = 14118;
        public static final int Base_Theme_AppCompat_Dialog = 14119;
        /**
         * Holds 14123, after the three Base_Theme_AppCompat_Dialog_ variants declared below it
         * (14120 to 14122). Declared position is no guide to value.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 14123;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 14120;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 14121;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 14122;
        /**
         * The overlay group starts at 14150, not at 14124 right after the last Base_Theme_ value.
         * Values between the groups are absent from this class, so a loop over a numeric span here
         * would hit ids with no field.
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

    }

    /**
     * Styleable entries fill 16602 through 16836, each value distinct and also distinct from every
     * style value. Field names join a group prefix and an attribute name with an underscore;
     * prefixes with odd spellings are kept verbatim because callers refer to them by exact name.
     */
    public static final class styleable {
        /**
         * This group's first field is at 16602. Renaming a constant breaks every caller that
         * refers to it, because the name is the only link between the two.
         */
        public static final int TbcCheckBox_checkbox_uncheckedDisnableImg = 16602;
        public static final int TbcDrawableTextView_drawableTextView_drawableBottom = 16603;
        public static final int TbcDrawableTextView_drawableTextView_drawableLeft = 16604;
        public static final int TbcDrawableTextView_drawableTextView_drawableRight = 16605;
        public static final int TbcDrawableTextView_drawableTextView_drawableTop = 16606;
        public static final int TbcDrawableTextView_drawableTextView_pressedDrawableBottom = 16607;
        public static final int TbcDrawableTextView_drawableTextView_pressedDrawableLeft = 16608;
        public static final int TbcDrawableTextView_drawableTextView_pressedDrawableRight = 16609;
        public static final int TbcDrawableTextView_drawableTextView_pressedDrawableTop = 16610;
        public static final int TbcDrawableTextView_drawableTextView_touchColor = 16611;
        public static final int TbcImgButton_imgBtn_background = 16612;
        public static final int TbcImgButton_imgBtn_disnabledBg = 16613;
        public static final int TbcImgButton_imgBtn_touchBg = 16614;
        public static final int TbcListView_listView_arrowDownImg = 16615;
        public static final int TbcListView_listView_arrowUpImg = 16616;
        public static final int TbcListView_listView_emptyView = 16617;
        public static final int TbcListView_listView_loadingImg = 16618;
        public static final int TbcListView_listView_pageSize = 16619;
        public static final int TbcListView_listView_pullDownMaxHeight = 16620;
        public static final int TbcRadioButton_radioButton_check_text_color = 16621;
        public static final int TbcRadioButton_radioButton_checkedDisabledImg = 16622;
        public static final int TbcRadioButton_radioButton_checkedEnabledImg = 16623;
        public static final int TbcRadioButton_radioButton_disable_text_color = 16624;
        public static final int TbcRadioButton_radioButton_locationImg = 16625;
        public static final int TbcRadioButton_radioButton_text_color = 16626;
        public static final int TbcRadioButton_radioButton_uncheckedDisnableImg = 16627;
        public static final int TbcRadioButton_radioButton_uncheckedEnabledImg = 16628;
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
        public static final int TbcScaleSeekbar_endValue = 16653;
        public static final int TbcScaleSeekbar_startValue = 16654;
        public static final int TbcScaleSeekbar_valueInterval = 16655;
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
        public static final int TbcTextView_textView_disableColor = 16666;
        public static final int TbcTextView_textView_touchColor = 16667;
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
         * The TextAppearance group covers 16678 through 16693, sixteen values, but in a different
         * order from its declarations. textSize holds the lowest value (16678) and textLocale the
         * highest (16693), while fontFamily here holds 16688.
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
        /**
         * Lowest value of the TextAppearance group although declared tenth. Sorting the
         * declarations alphabetically leaves every value as it is.
         */
        public static final int TextAppearance_android_textSize = 16678;
        public static final int TextAppearance_android_textStyle = 16680;
        public static final int TextAppearance_android_typeface = 16679;
        public static final int TextAppearance_fontFamily = 16690;
        public static final int TextAppearance_fontVariationSettings = 16691;
        public static final int TextAppearance_textAllCaps = 16692;
        public static final int TextAppearance_textLocale = 16693;
        /**
         * Holds 16695 while TextInputLayout_android_textColorHint just below holds 16694. The
         * android-prefixed pair swaps order relative to the file.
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
        public static final int TextSwitcherView_switcher_interval = 16744;
        public static final int TextSwitcherView_switcher_text_color = 16745;
        public static final int TextSwitcherView_switcher_text_size = 16746;
        public static final int ThemeEnforcement_android_textAppearance = 16747;
        public static final int ThemeEnforcement_enforceMaterialTheme = 16748;
        public static final int ThemeEnforcement_enforceTextAppearance = 16749;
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
         * The Transform group covers 16780 through 16790, eleven values. transformPivotX holds the
         * lowest (16780) and elevation the highest (16790), so declaration order is not value
         * order.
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
        public static final int UgcIconView_ugcContentDrawable = 16802;
        public static final int UgcIconView_ugcContentName = 16803;
        public static final int UgcIconView_ugcTitleName = 16804;
        public static final int Variant_constraints = 16805;
        public static final int Variant_region_heightLessThan = 16806;
        public static final int Variant_region_heightMoreThan = 16807;
        public static final int Variant_region_widthLessThan = 16808;
        public static final int Variant_region_widthMoreThan = 16809;
        /**
         * Holds 16811 while View_android_theme, declared next, holds 16810. The two
         * android-prefixed View entries swap order.
         */
        public static final int View_android_focusable = 16811;
        public static final int View_android_theme = 16810;
        public static final int View_paddingEnd = 16812;
        public static final int View_paddingStart = 16813;
        public static final int View_theme = 16814;
        public static final int ViewBackgroundHelper_android_background = 16815;
        public static final int ViewBackgroundHelper_backgroundTint = 16816;
        public static final int ViewBackgroundHelper_backgroundTintMode = 16817;
        public static final int ViewPager2_android_orientation = 16818;
        public static final int ViewStubCompat_android_id = 16819;
        /**
         * Holds 16821 while ViewStubCompat_android_layout below holds 16820. Declaration order and
         * value order differ for this pair too.
         */
        public static final int ViewStubCompat_android_inflatedId = 16821;
        public static final int ViewStubCompat_android_layout = 16820;
        public static final int circleProgressBar_betaAngle = 16822;
        public static final int circleProgressBar_circleWidth = 16823;
        public static final int circleProgressBar_firstColor = 16824;
        public static final int circleProgressBar_secondColor = 16825;
        public static final int circularProgress_angleAnimationDurationMillis = 16826;
        public static final int circularProgress_colorSequence = 16827;
        public static final int circularProgress_cpBorderWidth = 16828;
        public static final int circularProgress_isGradient = 16829;
        public static final int circularProgress_minSweepAngle = 16830;
        public static final int circularProgress_sweepAnimationDurationMillis = 16831;
        /**
         * Entries from here on use lower-case prefixes and sort after the capitalised groups,
         * matching how uppercase letters precede lowercase ones in character order.
         */
        public static final int ixrarel_listview_header_type = 16832;
        public static final int ixrarel_textview_url_attr_autoLink = 16833;
        public static final int roundedimageview_border_inside_color = 16834;
        public static final int roundedimageview_border_outside_color = 16835;
        /**
         * Holds 16836, the highest value in this class. A new styleable constant must not reuse
         * any value already present in either nested class.
         */
        public static final int roundedimageview_border_thickness = 16836;

    }
}
