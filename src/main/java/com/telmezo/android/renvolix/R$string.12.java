/*
 * Maps string resource names to int IDs through 381 static final int fields of one final class,
 * with no methods and no mutable state. Each value is one above the field declared before it,
 * running from 2131895259 up to 2131895639, so every ID is distinct and positive. An int from here
 * yields text only through an Android resource lookup such as Resources.getString, which picks the
 * entry for the current device configuration, for example its locale. The class holds no text of
 * its own.
 */
package com.telmezo.android.renvolix;

/**
 * All fields are static, so nothing depends on an instance. Declaring the class final stops a
 * subclass from adding names under this type.
 */
public final class R$string {
    /**
     * Numbering works as follows: abc_menu_alt_shortcut_label is 2131895259, and the next field,
     * abc_menu_ctrl_shortcut_label, is 2131895260. The same step of one continues field by field
     * through the whole table.
     */
    public static final int abc_menu_alt_shortcut_label=2131895259;
    public static final int abc_menu_ctrl_shortcut_label=2131895260;
    public static final int abc_menu_delete_shortcut_label=2131895261;
    public static final int abc_menu_enter_shortcut_label=2131895262;
    public static final int abc_menu_function_shortcut_label=2131895263;
    public static final int abc_menu_meta_shortcut_label=2131895264;
    public static final int abc_menu_shift_shortcut_label=2131895265;
    public static final int abc_menu_space_shortcut_label=2131895266;
    public static final int abc_menu_sym_shortcut_label=2131895267;
    /**
     * abc_prepend_shortcut_label breaks the abc_menu_ naming, yet its ID still follows
     * abc_menu_sym_shortcut_label by one (2131895267 to 2131895268). A value depends on where the
     * field is declared, not on any prefix grouping.
     */
    public static final int abc_prepend_shortcut_label=2131895268;
    public static final int abc_search_hint=2131895269;
    public static final int abc_searchview_description_clear=2131895270;
    public static final int abc_searchview_description_query=2131895271;
    public static final int abc_searchview_description_search=2131895272;
    public static final int abc_searchview_description_submit=2131895273;
    public static final int abc_searchview_description_voice=2131895274;
    public static final int abc_shareactionprovider_share_with=2131895275;
    public static final int abc_shareactionprovider_share_with_application=2131895276;
    public static final int abc_toolbar_collapse_description=2131895277;
    /**
     * Each field is a static final int set from a literal, which makes it a constant expression,
     * so it may serve as a switch case label. Two labels cannot collide because no value repeats;
     * for example, androidx_startup is 2131895278 and anonymouspk_rule is 2131895279.
     */
    public static final int androidx_startup=2131895278;
    public static final int anonymouspk_rule=2131895279;
    public static final int anonymouspk_time=2131895280;
    /**
     * The ID carries nothing of the text. The label behind app_name (2131895281) is resolved at
     * run time, so the same int can yield different text under different locales.
     */
    public static final int app_name=2131895281;
    public static final int app_scheme=2131895282;
    public static final int appbar_scrolling_view_behavior=2131895283;
    public static final int applovin_list_item_image_description=2131895284;
    /**
     * Like the other fields, applovin_sdk_key and appsflyer_dev_key hold only int handles
     * (2131895285 and 2131895286). Whatever their names suggest is reached through a resource
     * lookup, not stored in this class.
     */
    public static final int applovin_sdk_key=2131895285;
    public static final int appsflyer_dev_key=2131895286;
    /**
     * The avatar_ names form a block of 22 IDs, from 2131895287 to 2131895308. The block is
     * contiguous only because these declarations sit next to each other, so code should name each
     * field rather than add an offset to avatar_chin_height.
     */
    public static final int avatar_chin_height=2131895287;
    public static final int avatar_chin_width=2131895288;
    public static final int avatar_down_lip_thickness=2131895289;
    public static final int avatar_eye_corner_height=2131895290;
    public static final int avatar_eye_height=2131895291;
    public static final int avatar_eye_position=2131895292;
    public static final int avatar_eye_width=2131895293;
    public static final int avatar_face_customize=2131895294;
    public static final int avatar_face_eye=2131895295;
    public static final int avatar_face_face=2131895296;
    public static final int avatar_face_hair=2131895297;
    public static final int avatar_face_length=2131895298;
    public static final int avatar_face_lip=2131895299;
    public static final int avatar_face_nose=2131895300;
    public static final int avatar_face_width=2131895301;
    public static final int avatar_lip_width=2131895302;
    public static final int avatar_mouth_position=2131895303;
    public static final int avatar_nose_height=2131895304;
    public static final int avatar_nose_position=2131895305;
    public static final int avatar_nose_width=2131895306;
    public static final int avatar_save_succeed=2131895307;
    public static final int avatar_up_lip_thickness=2131895308;
    /**
     * bailiang_1 through bailiang_7 happen to be consecutive (2131895309 to 2131895315). That
     * bailiang_1 plus 6 equals bailiang_7 is a fact of this layout, not something the numbered
     * suffix guarantees; the fennen_ and gexing_ runs below show the pattern failing.
     */
    public static final int bailiang_1=2131895309;
    public static final int bailiang_2=2131895310;
    public static final int bailiang_3=2131895311;
    public static final int bailiang_4=2131895312;
    public static final int bailiang_5=2131895313;
    public static final int bailiang_6=2131895314;
    public static final int bailiang_7=2131895315;
    /**
     * No value is zero and all are positive, so 0 stays free for the platform's meaning of no
     * resource, which Resources.getIdentifier returns for an unknown name. A test such as id != 0
     * therefore separates every ID here from that case.
     */
    public static final int banner_adapter_null_error=2131895316;
    public static final int beautify_head_slim=2131895317;
    public static final int beautify_hip_slim=2131895318;
    public static final int beautify_leg_thin_slim=2131895319;
    public static final int beautify_shoulder=2131895320;
    /**
     * beauty_box_ spans 18 fields, from 2131895321 to 2131895338. Because values never repeat, a
     * reverse map from ID to name, such as a HashMap<Integer,String>, ends up with exactly one
     * entry per field and no overwrites.
     */
    public static final int beauty_box_cheek_narrow=2131895321;
    public static final int beauty_box_cheek_small=2131895322;
    public static final int beauty_box_cheek_thinning=2131895323;
    public static final int beauty_box_cheek_v=2131895324;
    public static final int beauty_box_cheekbones=2131895325;
    public static final int beauty_box_color_level=2131895326;
    public static final int beauty_box_eye_bright=2131895327;
    public static final int beauty_box_eye_circle=2131895328;
    public static final int beauty_box_eye_enlarge=2131895329;
    public static final int beauty_box_heavy_blur_fine=2131895330;
    public static final int beauty_box_intensity_chin=2131895331;
    public static final int beauty_box_intensity_forehead=2131895332;
    public static final int beauty_box_intensity_mouth=2131895333;
    public static final int beauty_box_intensity_nose=2131895334;
    public static final int beauty_box_lower_jaw=2131895335;
    public static final int beauty_box_red_level=2131895336;
    public static final int beauty_box_sharpen=2131895337;
    public static final int beauty_box_tooth_whiten=2131895338;
    /**
     * beauty_face_style_1 to beauty_face_style_7 run from 2131895339 to 2131895345.
     * beauty_face_style_none and beauty_face_style_toast follow at 2131895346 and 2131895347, so
     * the _none entry takes its place after the digits rather than at zero or below style_1.
     */
    public static final int beauty_face_style_1=2131895339;
    public static final int beauty_face_style_2=2131895340;
    public static final int beauty_face_style_3=2131895341;
    public static final int beauty_face_style_4=2131895342;
    public static final int beauty_face_style_5=2131895343;
    public static final int beauty_face_style_6=2131895344;
    public static final int beauty_face_style_7=2131895345;
    public static final int beauty_face_style_none=2131895346;
    public static final int beauty_face_style_toast=2131895347;
    public static final int beauty_micro_canthus=2131895348;
    public static final int beauty_micro_eye_rotate=2131895349;
    public static final int beauty_micro_eye_space=2131895350;
    public static final int beauty_micro_long_nose=2131895351;
    public static final int beauty_micro_nasolabial=2131895352;
    public static final int beauty_micro_philtrum=2131895353;
    public static final int beauty_micro_pouch=2131895354;
    public static final int beauty_micro_smile=2131895355;
    public static final int beauty_radio_face_shape=2131895356;
    public static final int beauty_radio_filter=2131895357;
    public static final int beauty_radio_skin_beauty=2131895358;
    public static final int beauty_radio_style=2131895359;
    /**
     * bg_seg_green_ groups 11 names, from 2131895360 to 2131895370. A range test from
     * bg_seg_green_alpha to bg_seg_green_smooth matches exactly these only while the declarations
     * stay adjacent and in this order.
     */
    public static final int bg_seg_green_alpha=2131895360;
    public static final int bg_seg_green_background=2131895361;
    public static final int bg_seg_green_beach=2131895362;
    public static final int bg_seg_green_classroom=2131895363;
    public static final int bg_seg_green_forest=2131895364;
    public static final int bg_seg_green_graphic=2131895365;
    public static final int bg_seg_green_ink=2131895366;
    public static final int bg_seg_green_key_color=2131895367;
    public static final int bg_seg_green_science=2131895368;
    public static final int bg_seg_green_similarity=2131895369;
    public static final int bg_seg_green_smooth=2131895370;
    public static final int bottom_sheet_behavior=2131895371;
    public static final int bottomsheet_action_expand_halfway=2131895372;
    /**
     * The four brvah_ IDs, 2131895373 to 2131895376, are plain ints. The Java types alone give no
     * check that an int passed to a string lookup came from this class rather than from another
     * resource kind, so a mix-up compiles and shows only at run time.
     */
    public static final int brvah_load_complete=2131895373;
    public static final int brvah_load_end=2131895374;
    public static final int brvah_load_failed=2131895375;
    public static final int brvah_loading=2131895376;
    public static final int btn_line_login=2131895377;
    public static final int camera_dialog_back=2131895378;
    public static final int camera_dialog_message=2131895379;
    public static final int camera_dialog_open=2131895380;
    public static final int camera_dialog_title=2131895381;
    /**
     * cancel (2131895382), common_cancel (2131895418) and gmts_button_cancel (2131895606) are
     * three separate entries. Swapping one field for another selects a different string, even if
     * the texts happen to match.
     */
    public static final int cancel=2131895382;
    public static final int cartoon_filter=2131895383;
    public static final int character_counter_content_description=2131895384;
    public static final int character_counter_overflowed_content_description=2131895385;
    public static final int character_counter_pattern=2131895386;
    public static final int chip_text=2131895387;
    public static final int clear_text_end_icon_content_description=2131895388;
    public static final int close=2131895389;
    public static final int close_debug_manual=2131895390;
    public static final int colon_format=2131895391;
    /**
     * Declaration order is not alphabetical. com_google_firebase_crashlytics_mapping_file_id and
     * the two com_twitter_sdk_android_ fields (2131895392 to 2131895394) come before
     * com_facebook_device_auth_instructions at 2131895395, so ID order cannot be used to sort or
     * binary-search names.
     */
    public static final int com_google_firebase_crashlytics_mapping_file_id=2131895392;
    /**
     * CONSUMER_KEY and CONSUMER_SECRET keep upper case, and Java names are case-sensitive. A
     * reflective lookup such as Class.getField must spell them exactly as declared, or it throws
     * NoSuchFieldException.
     */
    public static final int com_twitter_sdk_android_CONSUMER_KEY=2131895393;
    public static final int com_twitter_sdk_android_CONSUMER_SECRET=2131895394;
    /**
     * The com_facebook_ run holds 23 fields, from 2131895395 to 2131895417. Java inlines constant
     * variables into every class that reads them, so 2131895395 itself is copied into callers. If
     * this table is renumbered, callers built earlier still point at the old numbers, which may
     * now belong to other names.
     */
    public static final int com_facebook_device_auth_instructions=2131895395;
    public static final int com_facebook_image_download_unknown_error=2131895396;
    public static final int com_facebook_internet_permission_error_message=2131895397;
    public static final int com_facebook_internet_permission_error_title=2131895398;
    public static final int com_facebook_like_button_liked=2131895399;
    public static final int com_facebook_like_button_not_liked=2131895400;
    public static final int com_facebook_loading=2131895401;
    public static final int com_facebook_loginview_cancel_action=2131895402;
    public static final int com_facebook_loginview_log_in_button=2131895403;
    public static final int com_facebook_loginview_log_in_button_continue=2131895404;
    public static final int com_facebook_loginview_log_in_button_long=2131895405;
    public static final int com_facebook_loginview_log_out_action=2131895406;
    public static final int com_facebook_loginview_log_out_button=2131895407;
    public static final int com_facebook_loginview_logged_in_as=2131895408;
    public static final int com_facebook_loginview_logged_in_using_facebook=2131895409;
    public static final int com_facebook_send_button_text=2131895410;
    public static final int com_facebook_share_button_text=2131895411;
    public static final int com_facebook_smart_device_instructions=2131895412;
    public static final int com_facebook_smart_device_instructions_or=2131895413;
    public static final int com_facebook_smart_login_confirmation_cancel=2131895414;
    public static final int com_facebook_smart_login_confirmation_continue_as=2131895415;
    public static final int com_facebook_smart_login_confirmation_title=2131895416;
    public static final int com_facebook_tooltip_default=2131895417;
    public static final int common_cancel=2131895418;
    public static final int common_done=2131895419;
    /**
     * The 15 common_google_play_services_ fields span 2131895420 to 2131895434. Each title, text
     * and button for enable, install and update is its own ID, so a dialog built from one group
     * needs three separate lookups.
     */
    public static final int common_google_play_services_enable_button=2131895420;
    public static final int common_google_play_services_enable_text=2131895421;
    public static final int common_google_play_services_enable_title=2131895422;
    public static final int common_google_play_services_install_button=2131895423;
    public static final int common_google_play_services_install_text=2131895424;
    public static final int common_google_play_services_install_title=2131895425;
    public static final int common_google_play_services_notification_channel_name=2131895426;
    public static final int common_google_play_services_notification_ticker=2131895427;
    public static final int common_google_play_services_unknown_issue=2131895428;
    public static final int common_google_play_services_unsupported_text=2131895429;
    public static final int common_google_play_services_update_button=2131895430;
    public static final int common_google_play_services_update_text=2131895431;
    public static final int common_google_play_services_update_title=2131895432;
    public static final int common_google_play_services_updating_text=2131895433;
    public static final int common_google_play_services_wear_update_text=2131895434;
    /**
     * Pairs such as common_nav_back (2131895435) and common_nav_back_bg (2131895436) are
     * independent entries. Code that builds a name by appending _bg must resolve it by name rather
     * than add 1; common_nav_close at 2131895437 has no _bg partner following it.
     */
    public static final int common_nav_back=2131895435;
    public static final int common_nav_back_bg=2131895436;
    public static final int common_nav_close=2131895437;
    public static final int common_nav_exit_bg=2131895438;
    public static final int common_nav_more=2131895439;
    public static final int common_nav_more_bg=2131895440;
    public static final int common_nav_notice=2131895441;
    public static final int common_nav_report=2131895442;
    public static final int common_nav_report_bg=2131895443;
    public static final int common_nav_rule=2131895444;
    public static final int common_nav_search=2131895445;
    public static final int common_nav_share=2131895446;
    public static final int common_nav_share_bg=2131895447;
    public static final int common_nav_task=2131895448;
    public static final int common_next=2131895449;
    public static final int common_open_on_phone=2131895450;
    public static final int common_signin_button_text=2131895451;
    public static final int common_signin_button_text_long=2131895452;
    public static final int confirm=2131895453;
    public static final int copy_toast_msg=2131895454;
    public static final int default_web_client_id=2131895455;
    public static final int delete_avatar_model=2131895456;
    public static final int dialog_confirm_delete=2131895457;
    public static final int dialog_face_rotation_not_valid=2131895458;
    public static final int dialog_got=2131895459;
    public static final int dialog_guide_bg_seg_green=2131895460;
    public static final int dialog_i_know=2131895461;
    public static final int dialog_no_track_face=2131895462;
    public static final int dialog_reset_avatar_model=2131895463;
    public static final int edit_avatar_model=2131895464;
    public static final int error_icon_content_description=2131895465;
    public static final int event_tag=2131895466;
    /**
     * exo_controls_ spans 27 IDs, from 2131895467 to 2131895493, and exo_download_ follows
     * directly at 2131895494. Reading a constant variable such as these does not trigger
     * initialisation of this class, because its value is fixed before run time.
     */
    public static final int exo_controls_cc_disabled_description=2131895467;
    public static final int exo_controls_cc_enabled_description=2131895468;
    public static final int exo_controls_custom_playback_speed=2131895469;
    public static final int exo_controls_fastforward_description=2131895470;
    public static final int exo_controls_fullscreen_enter_description=2131895471;
    public static final int exo_controls_fullscreen_exit_description=2131895472;
    public static final int exo_controls_hide=2131895473;
    public static final int exo_controls_next_description=2131895474;
    public static final int exo_controls_overflow_hide_description=2131895475;
    public static final int exo_controls_overflow_show_description=2131895476;
    public static final int exo_controls_pause_description=2131895477;
    public static final int exo_controls_play_description=2131895478;
    public static final int exo_controls_playback_speed=2131895479;
    public static final int exo_controls_playback_speed_normal=2131895480;
    public static final int exo_controls_previous_description=2131895481;
    public static final int exo_controls_repeat_all_description=2131895482;
    public static final int exo_controls_repeat_off_description=2131895483;
    public static final int exo_controls_repeat_one_description=2131895484;
    public static final int exo_controls_rewind_description=2131895485;
    public static final int exo_controls_seek_bar_description=2131895486;
    public static final int exo_controls_settings_description=2131895487;
    public static final int exo_controls_show=2131895488;
    public static final int exo_controls_shuffle_off_description=2131895489;
    public static final int exo_controls_shuffle_on_description=2131895490;
    public static final int exo_controls_stop_description=2131895491;
    public static final int exo_controls_time_placeholder=2131895492;
    public static final int exo_controls_vr_description=2131895493;
    public static final int exo_download_completed=2131895494;
    public static final int exo_download_description=2131895495;
    public static final int exo_download_downloading=2131895496;
    public static final int exo_download_failed=2131895497;
    public static final int exo_download_notification_channel_name=2131895498;
    public static final int exo_download_removing=2131895499;
    public static final int exo_item_list=2131895500;
    /**
     * exo_track_ covers 17 IDs, from 2131895501 to 2131895517. Digits inside names such as
     * exo_track_surround_5_point_1 are part of the identifier and play no part in the numbering.
     */
    public static final int exo_track_bitrate=2131895501;
    public static final int exo_track_mono=2131895502;
    public static final int exo_track_resolution=2131895503;
    public static final int exo_track_role_alternate=2131895504;
    public static final int exo_track_role_closed_captions=2131895505;
    public static final int exo_track_role_commentary=2131895506;
    public static final int exo_track_role_supplementary=2131895507;
    public static final int exo_track_selection_auto=2131895508;
    public static final int exo_track_selection_none=2131895509;
    public static final int exo_track_selection_title_audio=2131895510;
    public static final int exo_track_selection_title_text=2131895511;
    public static final int exo_track_selection_title_video=2131895512;
    public static final int exo_track_stereo=2131895513;
    public static final int exo_track_surround=2131895514;
    public static final int exo_track_surround_5_point_1=2131895515;
    public static final int exo_track_surround_7_point_1=2131895516;
    public static final int exo_track_unknown=2131895517;
    /**
     * expand (2131895518) directly follows exo_track_unknown (2131895517). A short unprefixed name
     * and a long prefixed one are numbered the same way, by position alone.
     */
    public static final int expand=2131895518;
    public static final int exposed_dropdown_menu_content_description=2131895519;
    public static final int fab_transformation_scrim_behavior=2131895520;
    public static final int fab_transformation_sheet_behavior=2131895521;
    public static final int facebook=2131895522;
    /**
     * facebook_app_id and facebook_client_token are int handles to text (2131895523 and
     * 2131895524). The string content never appears in this class, so inspecting it shows no value
     * behind these names.
     */
    public static final int facebook_app_id=2131895523;
    public static final int facebook_client_token=2131895524;
    public static final int fallback_menu_item_copy_link=2131895525;
    public static final int fallback_menu_item_open_in_browser=2131895526;
    public static final int fallback_menu_item_share_link=2131895527;
    public static final int family_nav_family=2131895528;
    public static final int family_nav_join=2131895529;
    public static final int family_nav_manage=2131895530;
    public static final int family_nav_notice=2131895531;
    public static final int family_nav_square=2131895532;
    public static final int fb_login_protocol_scheme=2131895533;
    public static final int fcm_fallback_notification_channel_label=2131895534;
    public static final int feed_ad_VIP=2131895535;
    public static final int feed_ad_freeVIP=2131895536;
    /**
     * The fennen_ suffixes jump from 3 to 5: fennen_3 is 2131895539 and fennen_5 is 2131895540.
     * Computing fennen_1 + (n - 1) for n = 5 gives 2131895537 + 4 = 2131895541, which is fennen_6,
     * so the arithmetic misses by one from n = 5 onward.
     */
    public static final int fennen_1=2131895537;
    public static final int fennen_2=2131895538;
    public static final int fennen_3=2131895539;
    public static final int fennen_5=2131895540;
    public static final int fennen_6=2131895541;
    public static final int fennen_7=2131895542;
    public static final int fennen_8=2131895543;
    public static final int firebase_database_url=2131895544;
    /**
     * The fsm_mgp_ names number 23, from 2131895545 to 2131895567, and mix in camel case such as
     * loadPackage. Any lookup by name, whether reflective or through Resources.getIdentifier, must
     * keep that exact spelling.
     */
    public static final int fsm_mgp_continue_wait=2131895545;
    public static final int fsm_mgp_continue_wait_tip=2131895546;
    public static final int fsm_mgp_game_loading_stage_get_mginfo=2131895547;
    public static final int fsm_mgp_game_loading_stage_loadPackage_game_package_download_fail=2131895548;
    public static final int fsm_mgp_game_loading_stage_loadPackage_game_package_download_finish=2131895549;
    public static final int fsm_mgp_game_loading_stage_loadPackage_game_package_download_start=2131895550;
    public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_fail=2131895551;
    public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_finish=2131895552;
    public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_downloading=2131895553;
    public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_start=2131895554;
    public static final int fsm_mgp_game_loading_stage_loadPackage_launch_game=2131895555;
    public static final int fsm_mgp_game_loading_stage_load_core_download_fail=2131895556;
    public static final int fsm_mgp_game_loading_stage_load_core_download_fail_retry=2131895557;
    public static final int fsm_mgp_game_loading_stage_load_core_download_finish=2131895558;
    public static final int fsm_mgp_game_loading_stage_load_core_download_start=2131895559;
    public static final int fsm_mgp_game_loading_stage_load_core_install_download_fail=2131895560;
    public static final int fsm_mgp_game_loading_stage_load_core_install_start=2131895561;
    public static final int fsm_mgp_game_loading_view_download_update_progress=2131895562;
    public static final int fsm_mgp_game_running_sud_test_tip=2131895563;
    public static final int fsm_mgp_loading_reload_game=2131895564;
    public static final int fsm_mgp_loading_tip_fail=2131895565;
    public static final int fsm_mgp_loading_tip_fail_upgrade=2131895566;
    public static final int fsm_mgp_loading_tip_loading=2131895567;
    public static final int fu_base_debug=2131895568;
    public static final int fu_base_input_type_double=2131895569;
    public static final int fu_base_input_type_single=2131895570;
    public static final int fu_base_is_tracking_text=2131895571;
    public static final int fu_lm_koreaheart=2131895572;
    public static final int future_warrior=2131895573;
    public static final int game_view_content_description=2131895574;
    /**
     * gcm_defaultSenderId (2131895575) is the ID of a string entry, not the value its name
     * suggests. The text behind it has to be read through Resources like any other entry here.
     */
    public static final int gcm_defaultSenderId=2131895575;
    /**
     * Suffix order and ID order differ in the gexing_ run. gexing_10 and gexing_11 (2131895577 and
     * 2131895578) sit between gexing_1 (2131895576) and gexing_2 (2131895579). The suffixes also
     * jump from 5 to 7, so gexing_7 is 2131895583, right after gexing_5 at 2131895582.
     */
    public static final int gexing_1=2131895576;
    public static final int gexing_10=2131895577;
    public static final int gexing_11=2131895578;
    public static final int gexing_2=2131895579;
    public static final int gexing_3=2131895580;
    public static final int gexing_4=2131895581;
    public static final int gexing_5=2131895582;
    public static final int gexing_7=2131895583;
    public static final int gif_tag=2131895584;
    /**
     * The nine gift_panel_ fields run from 2131895585 to 2131895593. gift_send_guide_count follows
     * at 2131895594 under a different prefix, so a prefix-based range check on gift_panel_ leaves
     * it out.
     */
    public static final int gift_panel_bag=2131895585;
    public static final int gift_panel_bag_expire=2131895586;
    public static final int gift_panel_bag_null=2131895587;
    public static final int gift_panel_send=2131895588;
    public static final int gift_panel_send_change=2131895589;
    public static final int gift_panel_send_choose=2131895590;
    public static final int gift_panel_series_all=2131895591;
    public static final int gift_panel_series_guide=2131895592;
    public static final int gift_panel_series_left=2131895593;
    public static final int gift_send_guide_count=2131895594;
    /**
     * gmts_ is the largest prefixed run here, 45 fields from 2131895595 to 2131895639.
     * Near-duplicates such as gmts_button_load_ad and gmts_button_load_ads (2131895607 and
     * 2131895608) differ by one letter, so a slip silently picks the neighbouring entry.
     */
    public static final int gmts_ad_format_load_success_title=2131895595;
    public static final int gmts_ad_load=2131895596;
    public static final int gmts_ad_load_in_progress_title=2131895597;
    public static final int gmts_ad_source_custom_event_title_format=2131895598;
    public static final int gmts_ad_unit_details_title=2131895599;
    public static final int gmts_ad_unit_format_label_format=2131895600;
    public static final int gmts_ad_unit_id=2131895601;
    public static final int gmts_ad_units=2131895602;
    public static final int gmts_adapter=2131895603;
    public static final int gmts_adapter_initialization_status=2131895604;
    public static final int gmts_button_agree=2131895605;
    public static final int gmts_button_cancel=2131895606;
    public static final int gmts_button_load_ad=2131895607;
    public static final int gmts_button_load_ads=2131895608;
    public static final int gmts_button_ok=2131895609;
    public static final int gmts_button_show_ad=2131895610;
    public static final int gmts_button_try_again=2131895611;
    public static final int gmts_compatible_with_format_ads=2131895612;
    public static final int gmts_custom_event=2131895613;
    public static final int gmts_disclaimer_confirmation=2131895614;
    public static final int gmts_disclaimer_link_text=2131895615;
    public static final int gmts_disclaimer_text=2131895616;
    public static final int gmts_disclaimer_title=2131895617;
    /**
     * The ten gmts_error_ fields span 2131895618 to 2131895627. Several come in _title and
     * _message pairs, for example gmts_error_no_fill_message at 2131895623 and
     * gmts_error_no_fill_title at 2131895624, with the message declared first and so numbered
     * lower.
     */
    public static final int gmts_error_internal_error=2131895618;
    public static final int gmts_error_invalid_request=2131895619;
    public static final int gmts_error_missing_components_message=2131895620;
    public static final int gmts_error_missing_components_title=2131895621;
    public static final int gmts_error_network_error=2131895622;
    public static final int gmts_error_no_fill_message=2131895623;
    public static final int gmts_error_no_fill_title=2131895624;
    public static final int gmts_error_unsupported_ad_load_format=2131895625;
    public static final int gmts_error_yield_partner_no_fill_message=2131895626;
    public static final int gmts_error_yield_partner_no_fill_title=2131895627;
    public static final int gmts_failing_ad_units=2131895628;
    public static final int gmts_format=2131895629;
    public static final int gmts_format_banner=2131895630;
    public static final int gmts_format_banner_interstitial=2131895631;
    public static final int gmts_format_interstitial=2131895632;
    public static final int gmts_format_native=2131895633;
    public static final int gmts_format_rewarded=2131895634;
    public static final int gmts_found=2131895635;
    public static final int gmts_info_label=2131895636;
    public static final int gmts_link_text_learn_more=2131895637;
    public static final int gmts_loading_ads_message=2131895638;
    /**
     * gmts_loading_ads_title closes the table at 2131895639, its largest value. The headroom to
     * Integer.MAX_VALUE (2147483647) is 15588008, so no value here is near int overflow, and
     * adding small offsets keeps results positive.
     */
    public static final int gmts_loading_ads_title=2131895639;
}
