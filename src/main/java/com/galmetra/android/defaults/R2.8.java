package com.galmetra.android.defaults;

/**
 * Holder for int constants, one per attribute name, grouped in nested classes by resource kind.
 * Every field is static final and set to a literal, so javac inlines each value into any class
 * that reads it. A class compiled against an older copy keeps the old number until it is
 * recompiled, so a change to any value here needs a rebuild of every user.
 */
public final class R2 {

    /**
     * Attribute identifiers. The values run without gaps from 158 up to 672, one per field, so no
     * two names share a number. Code that keys a map or a switch on these values relies on that
     * uniqueness. A switch on them compiles because each one is a compile-time constant.
     */
    public final static class attr {

        /**
         * Names are sorted in plain character-code order, not dictionary order, and the numbers
         * rise with that order. Upper case comes before lower case, which is why these names with
         * a capital first letter come before "actionBarDivider". A new name placed out of this
         * order would break the rule that a larger number means a later name.
         */
        public static final int Easy_tabTextTop = 158;
        /**
         * The RC group shares one prefix and takes the consecutive values 159 to 165. No code here
         * depends on the block being contiguous; only the overall ordering rule applies.
         */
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
        /**
         * A single short name such as "alpha" gets its own value like any other. Nothing here ties
         * it to a platform attribute of the same spelling; only this number identifies it.
         */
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
         * The underscore sorts after every capital letter and before every lower-case letter. That
         * is why "arcMode" (225) comes just before "arc_angle" (226). The same rule places
         * "animate_relativeTo" after "animDuration" and before "animationMode".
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
        /**
         * "auto_show" comes after every "autoSize…" and "autoTransition" name for the same reason:
         * an underscore sorts after any capital letter.
         */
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
         * The banner_ block takes the consecutive values 271 to 288. Adding a member in the middle
         * would shift every later value by one, and every user of those fields would then need
         * recompiling.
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
        /**
         * The biz_course_ names keep their prefix in full. Any lookup by name has to use the exact
         * spelling shown here.
         */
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
        /**
         * Spellings are kept exactly as declared, including unusual ones such as
         * "button_disnabledBackground" and "checkbox_uncheckedDisnableImg". Renaming one changes
         * the field name that callers compile against.
         */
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
         * Case inside a name also affects the order. "checkBox_checkedEnabledImg" comes before
         * "checkboxStyle" because 'B' has a lower character code than 'b'.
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
        /**
         * "color" (448) comes before every "colorAccent…" name because a shorter prefix sorts
         * first. The same holds for "content" before "contentDescription" and for "divider" before
         * "dividerColor".
         */
        public static final int color = 448;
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
        /**
         * "cpBorderWidth" comes before the "cpb_…" names, and those come before "cpv_…", because
         * 'B' is lower than 'b' and 'b' is lower than 'v'.
         */
        public static final int cpBorderWidth = 522;
        public static final int cpb_duration = 523;
        public static final int cpb_endColor = 524;
        public static final int cpb_startColor = 525;
        public static final int cpb_strokeWidth = 526;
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
        /**
         * The day…Style names sit in the 559 to 562 range. Only their order relative to their
         * neighbours is fixed by this file; the numbers themselves carry no further meaning here.
         */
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
        public static final int flow_firstHorizontalBias = 668;
        public static final int flow_firstHorizontalStyle = 669;
        public static final int flow_firstVerticalBias = 670;
        public static final int flow_firstVerticalStyle = 671;
        /**
         * The last value in this class is 672. A new attribute added after it would take 673 under
         * the same counting.
         */
        public static final int flow_horizontalAlign = 672;
    }
}
