package com.galmetra.android.defaults;

/**
 * Holds integer style identifiers as compile-time constants. Because every field is static final
 * int with a constant initializer, javac inlines the value into each class that reads it. If a
 * value here changes, every user must be recompiled, or it keeps the old number.
 */
public final class R2 {
    /**
     * Fields are sorted by name in plain character order, not by value. That is why an entry with
     * a higher value can appear above one with a lower value. For example, DialogWhenLarge
     * (0x3732) sits above Dialog_Alert (0x372f), because 'W' sorts before '_'.
     */
    public static final class style {
        /**
         * Each trailing comment is the decimal form of the hex value, for example 0x372c = 3*4096
         * + 7*256 + 2*16 + 12 = 14124. If a hex value is edited, its comment must be edited to
         * match.
         */
        public static final int Base_Theme_AppCompat_Light = 0x372c; //14124
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x372d; //14125
        public static final int Base_Theme_AppCompat_Light_Dialog = 0x372e; //14126
        /**
         * This value is higher than the three Dialog_ entries below it. Inserting a name here must
         * not be taken to mean the value should continue the sequence of its neighbours.
         */
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x3732; //14130
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x372f; //14127
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x3730; //14128
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x3731; //14129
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
        /**
         * The values run 0x3733 to 0x3745 here, and the next block starts at 0x3750. The range
         * 0x3746 to 0x374f is not used by any field in this class, so values are not contiguous
         * and cannot be computed by offset from a neighbour.
         */
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x3745; //14149
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x3741; //14145
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x3742; //14146
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x3743; //14147
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x3744; //14148
        /**
         * The V14 ThemeOverlay entries (0x3759 to 0x375b) come after the V14 Theme values (0x3750
         * to 0x3758) numerically, although they are listed first by name.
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
         * This value (0x3760) is larger than the four Base_V21_Theme entries listed after it,
         * again because of name ordering.
         */
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x3760; //14176
        public static final int Base_V21_Theme_AppCompat = 0x375c; //14172
        public static final int Base_V21_Theme_AppCompat_Dialog = 0x375d; //14173
        public static final int Base_V21_Theme_AppCompat_Light = 0x375e; //14174
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x375f; //14175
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
         * As with V21, the ThemeOverlay entry has the highest value of the V7 group while being
         * listed first.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x376e; //14190
        public static final int Base_V7_Theme_AppCompat = 0x376a; //14186
        public static final int Base_V7_Theme_AppCompat_Dialog = 0x376b; //14187
        public static final int Base_V7_Theme_AppCompat_Light = 0x376c; //14188
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x376d; //14189
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x376f; //14191
        public static final int Base_V7_Widget_AppCompat_EditText = 0x3770; //14192
        public static final int Base_V7_Widget_AppCompat_Toolbar = 0x3771; //14193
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
         * ButtonBar (0x3783) follows Button_Small (0x3782) numerically, but it sorts before the
         * Button_ names.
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
        public static final int MD_ActionButton = 0x37c6; //14278
        public static final int MD_Dark = 0x37c7; //14279
        public static final int MD_Dialog_CheckPrompt = 0x37c8; //14280
        public static final int MD_Dialog_Icon = 0x37c9; //14281
        public static final int MD_Dialog_Message = 0x37ca; //14282
        public static final int MD_Dialog_ScrollView_FrameContent = 0x37cb; //14283
        public static final int MD_Dialog_Title_Text = 0x37cc; //14284
        public static final int MD_Light = 0x37cd; //14285
        public static final int MD_ListItem = 0x37ce; //14286
        /**
         * MD_ListItem_Choice (0x37cf) lies between MD_ListItem and MD_ListItemText in value, yet
         * it is listed after them by name.
         */
        public static final int MD_ListItemText = 0x37d0; //14288
        public static final int MD_ListItemText_Choice = 0x37d1; //14289
        public static final int MD_ListItem_Choice = 0x37cf; //14287
        public static final int MD_ListItem_Control = 0x37d2; //14290
        public static final int MD_WindowAnimation = 0x37d3; //14291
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
        public static final int Popup_Dracula = 0x37f0; //14320
        public static final int Popup_Zhihu = 0x37f1; //14321
        public static final int QUDemoFullFitStyle = 0x37f2; //14322
        public static final int QUDemoFullStyle = 0x37f3; //14323
        public static final int RCTheme = 0x37f4; //14324
        /**
         * RCTheme_MessageTime has a higher value than the three RCTheme_Message_ entries after it.
         */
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
        public static final int RcDialog = 0x3800; //14336
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x3801; //14337
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x3802; //14338
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x3803; //14339
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x3804; //14340
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x3805; //14341
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x3806; //14342
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x3807; //14343
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x3808; //14344
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x3809; //14345
        /**
         * SearchView_MagIcon (0x380f) is the last value of this run, though it is listed before
         * the Search_DropDown entries (0x380a to 0x380e).
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x380f; //14351
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x380a; //14346
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x380b; //14347
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x380c; //14348
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x380d; //14349
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x380e; //14350
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x3810; //14352
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x3811; //14353
        /**
         * ShapeAppearanceOverlay values (0x3817 to 0x3825) come after the ShapeAppearance_ values
         * (0x3812 to 0x3816), which are listed below them.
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
        public static final int SmartRefreshStyle = 0x3826; //14374
        public static final int Tbc_AppTheme = 0x3827; //14375
        /**
         * These TestStyle and TestTheme values (0x382d to 0x3832) follow the Test_ entries (0x3828
         * to 0x382c), which appear after them in the listing.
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
         * From here the TextAppearance_AppCompat values run in step with name order, each one
         * above the previous, up to 0x3860.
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
    }

}
