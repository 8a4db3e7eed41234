package com.galmetra.android.defaults;

/**
 * Each nested class holds plain int constants grouped by kind: attr, bool and color. Because every
 * field is static final with a literal value, Java treats it as a compile-time constant. Code that
 * refers to one gets the number copied into its own class file. Changing a value here affects
 * those classes only after they are recompiled, so edit values and callers together. Being
 * constants also lets these fields appear in switch case labels and annotation arguments, which
 * ordinary fields cannot.
 */
public final class R2 {

  /**
   * Values run from 131 to 157 with no gaps, 27 entries in name order. A new name slotted in
   * alphabetically would shift every later number by one. That would break any stored or already
   * compiled use of the old numbers.
   */
  public static final class attr {
    public static final int Easy_addAlignBottom=131;
    public static final int Easy_addAsFragment=132;
    public static final int Easy_addIconSize=133;
    public static final int Easy_addLayoutBottom=134;
    public static final int Easy_addLayoutHeight=135;
    /**
     * Same kind of constant as its neighbours. The extra spaces around the equals sign change
     * nothing.
     */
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

  }

  /**
   * Values run from 1518 to 1534 with no gaps, 17 entries. This range does not overlap the attr or
   * color ranges, so the number alone tells which group a constant came from. Keep it that way if
   * entries are added.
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
   * Values run from 1806 to 2193 with no gaps, 2193 - 1806 + 1 = 388 entries, sorted by name. Like
   * the other groups, each number is one higher than the entry before it. An entry added or
   * removed in the middle renumbers everything after it, so all dependent classes must be rebuilt
   * at the same time.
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
     * Names such as gray_3, gray_6 and gray_9 are distinct identifiers with their own values. The
     * suffix carries no meaning the code relies on.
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
    /**
     * The name uses camelCase, unlike most names here. It still sorts among the other "t" names,
     * because upper-case letters sort before lower-case ones.
     */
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
    /**
     * translate, transparent and transparent_alpha are separate constants (2144, 2145, 2146).
     * Mixing them up would compile without error and silently pick a different color.
     */
    public static final int translate=2144;
    public static final int transparent=2145;
    public static final int transparent_alpha=2146;
    public static final int transparent_alpha_50=2147;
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
    /**
     * Last color value. A constant appended after this one would take 2194 without disturbing
     * existing numbers, provided name order is not enforced.
     */
    public static final int zhihu_primary_dark=2193;
  }

}
