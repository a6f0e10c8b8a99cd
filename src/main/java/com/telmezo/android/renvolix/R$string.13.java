/*
 * Declares int identifiers for string resources, so code can pass a name such as
 * R$string.tt_cancel to Android lookups like Context.getString or Resources.getString instead of a
 * raw number. The class has no state or behavior: its 408 fields are all public static final int
 * compile-time constants, and nothing here reads or writes them. Values rise by exactly one per
 * field in declaration order, from 2131896020 at picture_long_chart to 2131896430 at ziran_8, with
 * a single break after tt_request_pb_error. Java inlines such constants into the classes that use
 * them, so a changed value only reaches callers that are compiled again.
 */
package com.telmezo.android.renvolix;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated from outside; every use is a static field access such as R$string.recover.
 */
public final class R$string {
    /**
     * Kept private so other classes cannot create an instance; an instance would hold no data
     * anyway, because every field is static.
     */
    private R$string() {}

    /**
     * The picture_ block holds 25 constants, from 2131896020 here to 2131896044 at picture_warning
     * (2131896044 − 2131896020 + 1 = 25), each one above the previous. Lookups should still go
     * through the field names, because Android resource IDs are assigned at build time and can
     * shift when resources are added or removed.
     */
    public static final int picture_long_chart = 2131896020;

    public static final int picture_message_max_num = 2131896021;

    public static final int picture_message_video_max_num = 2131896022;

    public static final int picture_min_img_num = 2131896023;

    public static final int picture_min_video_num = 2131896024;

    public static final int picture_pause_audio = 2131896025;

    public static final int picture_photograph = 2131896026;

    public static final int picture_play_audio = 2131896027;

    public static final int picture_please = 2131896028;

    public static final int picture_please_select = 2131896029;

    public static final int picture_preview = 2131896030;

    public static final int picture_prompt = 2131896031;

    public static final int picture_prompt_content = 2131896032;

    public static final int picture_quit_audio = 2131896033;

    public static final int picture_record_video = 2131896034;

    public static final int picture_rule = 2131896035;

    public static final int picture_save_error = 2131896036;

    public static final int picture_save_success = 2131896037;

    public static final int picture_save_title = 2131896038;

    public static final int picture_stop_audio = 2131896039;

    public static final int picture_take_picture = 2131896040;

    public static final int picture_tape = 2131896041;

    public static final int picture_video_error = 2131896042;

    public static final int picture_video_toast = 2131896043;

    public static final int picture_warning = 2131896044;

    /**
     * renvolix_user takes 2131896045, directly after picture_warning, so IDs follow the order in
     * which fields are declared here and not strictly the alphabetical order of their names.
     */
    public static final int renvolix_user = 2131896045;

    public static final int poster_take_photo = 2131896046;

    public static final int presenter = 2131896047;

    public static final int profile_Loggingout_Additionalinformation = 2131896048;

    public static final int profile_entrance = 2131896049;

    public static final int project_id = 2131896050;

    public static final int pta_human_full_body = 2131896051;

    public static final int pta_human_half_body = 2131896052;

    public static final int push_hand = 2131896053;

    public static final int qingqing_ztt_fu = 2131896054;

    public static final int recommend_feed_interest_choose_most_choice = 2131896055;

    public static final int recommend_feed_interest_choose_sub_title = 2131896056;

    public static final int recover = 2131896057;

    /**
     * Six rel_invite_btn_ constants run from 2131896058 to 2131896063 in the order accepted,
     * expired, no, pending, rejected, yes. That numeric order comes only from the names, so code
     * choosing among these labels should name each field rather than add an offset to
     * rel_invite_btn_accepted.
     */
    public static final int rel_invite_btn_accepted = 2131896058;

    public static final int rel_invite_btn_expired = 2131896059;

    public static final int rel_invite_btn_no = 2131896060;

    public static final int rel_invite_btn_pending = 2131896061;

    public static final int rel_invite_btn_rejected = 2131896062;

    public static final int rel_invite_btn_yes = 2131896063;

    public static final int rel_invite_fail_toast = 2131896064;

    public static final int rel_invite_succeed_toast = 2131896065;

    /**
     * rel_invite_title and its _text_me and _text_other variants take three adjacent IDs,
     * 2131896066 to 2131896068. They are separate resources, so each must be looked up by its own
     * field.
     */
    public static final int rel_invite_title = 2131896066;

    public static final int rel_invite_title_text_me = 2131896067;

    public static final int rel_invite_title_text_other = 2131896068;

    public static final int rel_name = 2131896069;

    public static final int rel_tag = 2131896070;

    /**
     * The three resolution_ IDs are ordered by name, not by size. 1080p gets 2131896071, which is
     * below 480p at 2131896072 and 720p at 2131896073, so comparing these IDs says nothing about
     * which resolution is larger.
     */
    public static final int resolution_1080p = 2131896071;

    public static final int resolution_480p = 2131896072;

    public static final int resolution_720p = 2131896073;

    public static final int s1 = 2131896074;

    public static final int s2 = 2131896075;

    public static final int s3 = 2131896076;

    public static final int s4 = 2131896077;

    public static final int s5 = 2131896078;

    public static final int s6 = 2131896079;

    public static final int s7 = 2131896080;

    public static final int save_photo_success = 2131896081;

    public static final int save_video_success = 2131896082;

    public static final int save_video_too_short = 2131896083;

    public static final int scan_tips = 2131896084;

    public static final int sdx2 = 2131896085;

    /**
     * The five search_ IDs, 2131896086 to 2131896090, sit just before the searchevent_ block
     * because search_ sorts ahead of searchevent.
     */
    public static final int search_constant = 2131896086;

    public static final int search_menu_title = 2131896087;

    public static final int search_no_fiend = 2131896088;

    public static final int search_no_group = 2131896089;

    public static final int search_no_results = 2131896090;

    /**
     * The twelve searchevent_ constants run from 2131896091 to 2131896102. Three gift names and
     * the title and toast entries come after the seven _description_ entries in both name order
     * and ID order.
     */
    public static final int searchevent_description_end = 2131896091;

    public static final int searchevent_description_final = 2131896092;

    public static final int searchevent_description_final_vip = 2131896093;

    public static final int searchevent_description_onemore = 2131896094;

    public static final int searchevent_description_toH5 = 2131896095;

    public static final int searchevent_description_vipbonus = 2131896096;

    public static final int searchevent_description_vipbutton = 2131896097;

    public static final int searchevent_giftdiamond_name = 2131896098;

    public static final int searchevent_giftgoldmic_name = 2131896099;

    public static final int searchevent_giftpenlight_name = 2131896100;

    public static final int searchevent_title = 2131896101;

    public static final int searchevent_toast = 2131896102;

    /**
     * The eight select_ IDs run from 2131896103 to 2131896110. The select_data_ and select_tab_
     * groups are separate resources even where their names overlap.
     */
    public static final int select_data_photo = 2131896103;

    public static final int select_data_photo_or_video = 2131896104;

    public static final int select_data_title = 2131896105;

    public static final int select_data_video = 2131896106;

    public static final int select_tab_friends = 2131896107;

    public static final int select_tab_groups = 2131896108;

    public static final int select_target_search_hint = 2131896109;

    public static final int select_target_title = 2131896110;

    public static final int server_app_name = 2131896111;

    public static final int sign_in_more = 2131896112;

    /**
     * The six sing_permission_guide_ IDs, 2131896113 to 2131896118, come before singerLevel_
     * because an underscore (code 95) sorts before the letter e (code 101).
     */
    public static final int sing_permission_guide_authorize_text = 2131896113;

    public static final int sing_permission_guide_file_tip = 2131896114;

    public static final int sing_permission_guide_file_title = 2131896115;

    public static final int sing_permission_guide_mic_tip = 2131896116;

    public static final int sing_permission_guide_mic_title = 2131896117;

    public static final int sing_permission_guide_title = 2131896118;

    /**
     * The singerLevel_Reward_ block pairs each reward name with a _description entry whose ID is
     * exactly one higher. For example, Accelerator is 2131896119 and Accelerator_description is
     * 2131896120. That pairing holds only in this listing, so code should reference both fields
     * rather than derive one from the other.
     */
    public static final int singerLevel_Reward_Accelerator = 2131896119;

    public static final int singerLevel_Reward_Accelerator_description = 2131896120;

    public static final int singerLevel_Reward_KTVGIFBackground = 2131896121;

    public static final int singerLevel_Reward_KTVGIFBackground_description = 2131896122;

    public static final int singerLevel_Reward_MVCertification = 2131896123;

    public static final int singerLevel_Reward_MVCertification_description = 2131896124;

    public static final int singerLevel_Reward_MVLabel = 2131896125;

    public static final int singerLevel_Reward_MVLabel_description = 2131896126;

    public static final int singerLevel_Reward_PokePublicity = 2131896127;

    public static final int singerLevel_Reward_PokePublicity_description = 2131896128;

    public static final int singerLevel_Reward_VIPPublicity = 2131896129;

    public static final int singerLevel_Reward_VIPPublicity_description = 2131896130;

    public static final int singerLevel_Reward_XiaolingdangPublicity = 2131896131;

    public static final int singerLevel_Reward_XiaolingdangPublicity_description = 2131896132;

    public static final int slimming = 2131896133;

    public static final int song_disabled_tip = 2131896134;

    public static final int song_hq = 2131896135;

    public static final int sorry_no_permission = 2131896136;

    /**
     * square_create_category_ has 46 constants, from _all at 2131896137 to _tv at 2131896182
     * (2131896182 − 2131896137 + 1 = 46). The range includes _notselected at 2131896168, so
     * walking the ID range would also pick up _all and _notselected alongside the real categories.
     */
    public static final int square_create_category_all = 2131896137;

    public static final int square_create_category_alumnus = 2131896138;

    public static final int square_create_category_ani = 2131896139;

    public static final int square_create_category_art = 2131896140;

    public static final int square_create_category_artculture = 2131896141;

    public static final int square_create_category_baby = 2131896142;

    public static final int square_create_category_beauty = 2131896143;

    public static final int square_create_category_book = 2131896144;

    public static final int square_create_category_car = 2131896145;

    public static final int square_create_category_celebrity = 2131896146;

    public static final int square_create_category_company = 2131896147;

    public static final int square_create_category_economy = 2131896148;

    public static final int square_create_category_entertainer = 2131896149;

    public static final int square_create_category_etc = 2131896150;

    public static final int square_create_category_exercise = 2131896151;

    public static final int square_create_category_family = 2131896152;

    public static final int square_create_category_fan = 2131896153;

    public static final int square_create_category_fashion = 2131896154;

    public static final int square_create_category_finance = 2131896155;

    public static final int square_create_category_food = 2131896156;

    public static final int square_create_category_friend = 2131896157;

    public static final int square_create_category_game = 2131896158;

    public static final int square_create_category_health = 2131896159;

    public static final int square_create_category_history = 2131896160;

    public static final int square_create_category_hobby = 2131896161;

    public static final int square_create_category_it = 2131896162;

    public static final int square_create_category_jpop = 2131896163;

    public static final int square_create_category_kpop = 2131896164;

    public static final int square_create_category_medicine = 2131896165;

    public static final int square_create_category_movies = 2131896166;

    public static final int square_create_category_music = 2131896167;

    public static final int square_create_category_notselected = 2131896168;

    public static final int square_create_category_org = 2131896169;

    public static final int square_create_category_pet = 2131896170;

    public static final int square_create_category_photo = 2131896171;

    public static final int square_create_category_recipe = 2131896172;

    public static final int square_create_category_region = 2131896173;

    public static final int square_create_category_school = 2131896174;

    public static final int square_create_category_science = 2131896175;

    public static final int square_create_category_social = 2131896176;

    public static final int square_create_category_society = 2131896177;

    public static final int square_create_category_sports = 2131896178;

    public static final int square_create_category_study = 2131896179;

    public static final int square_create_category_travel = 2131896180;

    public static final int square_create_category_trending = 2131896181;

    public static final int square_create_category_tv = 2131896182;

    /**
     * The srl_ block holds 17 IDs, 2131896183 to 2131896199. These are two srl_co… entries, seven
     * srl_footer_ entries and eight srl_header_ entries. The footer set has _nothing but no
     * _secondary or _update, so not every header name has a footer counterpart.
     */
    public static final int srl_component_falsify = 2131896183;

    public static final int srl_content_empty = 2131896184;

    public static final int srl_footer_failed = 2131896185;

    public static final int srl_footer_finish = 2131896186;

    public static final int srl_footer_loading = 2131896187;

    public static final int srl_footer_nothing = 2131896188;

    public static final int srl_footer_pulling = 2131896189;

    public static final int srl_footer_refreshing = 2131896190;

    public static final int srl_footer_release = 2131896191;

    public static final int srl_header_failed = 2131896192;

    public static final int srl_header_finish = 2131896193;

    public static final int srl_header_loading = 2131896194;

    public static final int srl_header_pulling = 2131896195;

    public static final int srl_header_refreshing = 2131896196;

    public static final int srl_header_release = 2131896197;

    public static final int srl_header_secondary = 2131896198;

    public static final int srl_header_update = 2131896199;

    public static final int ssd_thread_cute = 2131896200;

    public static final int ssd_thread_six = 2131896201;

    /**
     * The five start_ IDs run from 2131896202 to 2131896206. start_VIP_title comes first because
     * uppercase V sorts before lowercase f.
     */
    public static final int start_VIP_title = 2131896202;

    public static final int start_freeVIP_button = 2131896203;

    public static final int start_freeVIP_titleA = 2131896204;

    public static final int start_freeVIP_titleB = 2131896205;

    public static final int start_freeVIP_titleC = 2131896206;

    public static final int status_bar_notification_info_overflow = 2131896207;

    public static final int thin_waist = 2131896208;

    /**
     * The six time_*_ago IDs, 2131896209 to 2131896214, follow name order: day, hour, minute,
     * moment, month, year. That is not elapsed-time order, so a unit cannot be chosen by adding a
     * duration rank to time_day_ago.
     */
    public static final int time_day_ago = 2131896209;

    public static final int time_hour_ago = 2131896210;

    public static final int time_minute_ago = 2131896211;

    public static final int time_moment_ago = 2131896212;

    public static final int time_month_ago = 2131896213;

    public static final int time_year_ago = 2131896214;

    public static final int tip_dual_face = 2131896215;

    public static final int title_hms = 2131896216;

    /**
     * The six toast_ IDs occupy 2131896217 to 2131896222. toast_LocalUpload_TimeLimit is first
     * because uppercase L sorts before lowercase letters.
     */
    public static final int toast_LocalUpload_TimeLimit = 2131896217;

    public static final int toast_delete_failed = 2131896218;

    public static final int toast_delete_succeed = 2131896219;

    public static final int toast_match_fake = 2131896220;

    public static final int toast_not_detect_body = 2131896221;

    public static final int toast_not_detect_gesture = 2131896222;

    /**
     * toggleRecordingOff is 2131896223 and toggleRecordingOn is 2131896224. Off sits below On only
     * because of name order, so a boolean-to-label choice should name each field explicitly.
     */
    public static final int toggleRecordingOff = 2131896223;

    public static final int toggleRecordingOn = 2131896224;

    /**
     * The tt_ block is the largest here, with 148 fields from tt_00_00 at 2131896225 to
     * tt_yes_i_agree at 2131896375. Its span is 151 values because of the three-value break after
     * tt_request_pb_error.
     */
    public static final int tt_00_00 = 2131896225;

    public static final int tt_ad_clicked_text = 2131896226;

    public static final int tt_ad_close_text = 2131896227;

    public static final int tt_ad_data_error = 2131896228;

    public static final int tt_ad_is_closed = 2131896229;

    public static final int tt_ad_logo_txt = 2131896230;

    public static final int tt_ad_showed_text = 2131896231;

    public static final int tt_adslot_empty = 2131896232;

    public static final int tt_adslot_id_error = 2131896233;

    public static final int tt_adslot_size_empty = 2131896234;

    public static final int tt_adtype_not_match_rit = 2131896235;

    public static final int tt_app_empty = 2131896236;

    public static final int tt_app_name = 2131896237;

    public static final int tt_auto_play_cancel_text = 2131896238;

    public static final int tt_banner_ad_load_image_error = 2131896239;

    public static final int tt_cancel = 2131896240;

    public static final int tt_choose_language = 2131896241;

    public static final int tt_click_to_replay = 2131896242;

    public static final int tt_comment_num = 2131896243;

    public static final int tt_comment_num_backup = 2131896244;

    public static final int tt_comment_score = 2131896245;

    public static final int tt_confirm_download = 2131896246;

    public static final int tt_confirm_download_have_app_name = 2131896247;

    public static final int tt_content_type = 2131896248;

    public static final int tt_count_down_view = 2131896249;

    public static final int tt_dislike_header_tv_back = 2131896250;

    public static final int tt_dislike_header_tv_title = 2131896251;

    public static final int tt_display_error = 2131896252;

    /**
     * The tt_error_ entries run from 2131896253 here to tt_error_verify_reward at 2131896279,
     * which is 27 consecutive IDs.
     */
    public static final int tt_error_access_method_pass = 2131896253;

    public static final int tt_error_ad_able_false_msg = 2131896254;

    public static final int tt_error_ad_sec_false_msg = 2131896255;

    public static final int tt_error_ad_type = 2131896256;

    public static final int tt_error_adtype_differ = 2131896257;

    public static final int tt_error_apk_sign_check_error = 2131896258;

    public static final int tt_error_bidding_type = 2131896259;

    public static final int tt_error_code_adcount_error = 2131896260;

    public static final int tt_error_code_click_event_error = 2131896261;

    public static final int tt_error_device_ip = 2131896262;

    public static final int tt_error_empty_content = 2131896263;

    public static final int tt_error_image_size = 2131896264;

    public static final int tt_error_interstitial_version = 2131896265;

    public static final int tt_error_media_id = 2131896266;

    public static final int tt_error_media_type = 2131896267;

    public static final int tt_error_new_register_limit = 2131896268;

    public static final int tt_error_origin_ad_error = 2131896269;

    public static final int tt_error_package_name = 2131896270;

    public static final int tt_error_redirect = 2131896271;

    public static final int tt_error_request_invalid = 2131896272;

    public static final int tt_error_slot_id_app_id_differ = 2131896273;

    public static final int tt_error_splash_ad_type = 2131896274;

    public static final int tt_error_union_os_error = 2131896275;

    public static final int tt_error_union_sdk_too_old = 2131896276;

    public static final int tt_error_unknow = 2131896277;

    public static final int tt_error_update_version = 2131896278;

    public static final int tt_error_verify_reward = 2131896279;

    public static final int tt_feedback_experience_text = 2131896280;

    public static final int tt_feedback_submit_text = 2131896281;

    public static final int tt_feedback_thank_text = 2131896282;

    public static final int tt_frequent_call_erroe = 2131896283;

    public static final int tt_full_screen_skip_tx = 2131896284;

    public static final int tt_get_reward = 2131896285;

    public static final int tt_init_setting_config_not_complete = 2131896286;

    public static final int tt_insert_ad_load_image_error = 2131896287;

    public static final int tt_label_cancel = 2131896288;

    public static final int tt_label_ok = 2131896289;

    public static final int tt_lack_android_manifest_configuration = 2131896290;

    public static final int tt_load_creative_icon_error = 2131896291;

    public static final int tt_load_creative_icon_response_error = 2131896292;

    public static final int tt_load_failed_text = 2131896293;

    public static final int tt_load_success_text = 2131896294;

    public static final int tt_loading_language = 2131896295;

    public static final int tt_logo_cn = 2131896296;

    public static final int tt_logo_en = 2131896297;

    public static final int tt_msgPlayable = 2131896298;

    public static final int tt_negtiveBtnBtnText = 2131896299;

    public static final int tt_negtive_txt = 2131896300;

    public static final int tt_net_error = 2131896301;

    public static final int tt_no_ad = 2131896302;

    public static final int tt_no_ad_parse = 2131896303;

    public static final int tt_no_network = 2131896304;

    public static final int tt_no_thank_you = 2131896305;

    public static final int tt_parse_fail = 2131896306;

    public static final int tt_permission_denied = 2131896307;

    public static final int tt_playable_btn_play = 2131896308;

    public static final int tt_postiveBtnText = 2131896309;

    public static final int tt_postiveBtnTextPlayable = 2131896310;

    public static final int tt_postive_txt = 2131896311;

    public static final int tt_privacy_title = 2131896312;

    /**
     * tt_reder_ad_load_timeout, at 2131896313, precedes the seven tt_render_ entries because "red"
     * sorts before "ren".
     */
    public static final int tt_reder_ad_load_timeout = 2131896313;

    public static final int tt_render_diff_template_invalid = 2131896314;

    public static final int tt_render_fail_meta_invalid = 2131896315;

    public static final int tt_render_fail_template_parse_error = 2131896316;

    public static final int tt_render_fail_timeout = 2131896317;

    public static final int tt_render_fail_unknown = 2131896318;

    public static final int tt_render_main_template_invalid = 2131896319;

    public static final int tt_render_render_parse_error = 2131896320;

    public static final int tt_request_body_error = 2131896321;

    /**
     * tt_request_pb_error is 2131896322, but the next field, tt_reward_feedback, is 2131896326.
     * The values 2131896323 to 2131896325 belong to no field in this class. This is the only place
     * where the step between neighboring fields is not one, so arithmetic across it is off by
     * three.
     */
    public static final int tt_request_pb_error = 2131896322;

    public static final int tt_reward_feedback = 2131896326;

    public static final int tt_reward_full_skip = 2131896327;

    public static final int tt_reward_msg = 2131896328;

    public static final int tt_reward_screen_skip_tx = 2131896329;

    public static final int tt_reward_video_show_error = 2131896330;

    public static final int tt_ror_code_show_event_error = 2131896331;

    public static final int tt_skip_ad_time_text = 2131896332;

    public static final int tt_slide_up_3d = 2131896333;

    /**
     * The thirteen tt_splash_ entries take 2131896334 to 2131896346, ending with
     * tt_splash_wriggle_top_text_style_17. That last entry is a distinct resource from
     * tt_splash_wriggle_top_text at 2131896345.
     */
    public static final int tt_splash_ad_load_image_error = 2131896334;

    public static final int tt_splash_brush_mask_hint = 2131896335;

    public static final int tt_splash_brush_mask_title = 2131896336;

    public static final int tt_splash_cache_expired_error = 2131896337;

    public static final int tt_splash_cache_parse_error = 2131896338;

    public static final int tt_splash_default_click_shake = 2131896339;

    public static final int tt_splash_not_have_cache_error = 2131896340;

    public static final int tt_splash_rock_text = 2131896341;

    public static final int tt_splash_rock_top_text = 2131896342;

    public static final int tt_splash_skip_tv = 2131896343;

    public static final int tt_splash_wriggle_text = 2131896344;

    public static final int tt_splash_wriggle_top_text = 2131896345;

    public static final int tt_splash_wriggle_top_text_style_17 = 2131896346;

    public static final int tt_suggestion_commit = 2131896347;

    public static final int tt_suggestion_description = 2131896348;

    public static final int tt_sys_error = 2131896349;

    public static final int tt_template_load_fail = 2131896350;

    public static final int tt_text_privacy_app_version = 2131896351;

    public static final int tt_text_privacy_development = 2131896352;

    public static final int tt_tip = 2131896353;

    public static final int tt_toast_ad_on_rewarded = 2131896354;

    public static final int tt_toast_later_download = 2131896355;

    public static final int tt_toast_no_ad = 2131896356;

    public static final int tt_toast_start_loading = 2131896357;

    public static final int tt_toast_tiktok_ad_failed = 2131896358;

    public static final int tt_try_now = 2131896359;

    public static final int tt_txt_skip = 2131896360;

    public static final int tt_unlike = 2131896361;

    /**
     * tt_video_bytesize, tt_video_bytesize_M and tt_video_bytesize_MB are three distinct
     * resources, 2131896362 to 2131896364. Field names are case-sensitive, so each suffix must be
     * spelled exactly.
     */
    public static final int tt_video_bytesize = 2131896362;

    public static final int tt_video_bytesize_M = 2131896363;

    public static final int tt_video_bytesize_MB = 2131896364;

    public static final int tt_video_continue_play = 2131896365;

    public static final int tt_video_dial_phone = 2131896366;

    public static final int tt_video_download_apk = 2131896367;

    public static final int tt_video_mobile_go_detail = 2131896368;

    public static final int tt_video_retry_des = 2131896369;

    public static final int tt_video_retry_des_txt = 2131896370;

    public static final int tt_video_without_wifi_tips = 2131896371;

    public static final int tt_wap_empty = 2131896372;

    public static final int tt_web_title_default = 2131896373;

    public static final int tt_will_play = 2131896374;

    public static final int tt_yes_i_agree = 2131896375;

    public static final int tw__composer_hint = 2131896376;

    public static final int tw__login_btn_txt = 2131896377;

    public static final int tw__max_tweet_chars = 2131896378;

    public static final int tw__post_tweet = 2131896379;

    public static final int twitter = 2131896380;

    /**
     * The eight tx_title_ IDs run from 2131896381 to 2131896388 in name order.
     */
    public static final int tx_title_avatar_body = 2131896381;

    public static final int tx_title_avatar_muilt_body = 2131896382;

    public static final int tx_title_avatar_texture_stream = 2131896383;

    public static final int tx_title_custom_video_capture = 2131896384;

    public static final int tx_title_face_tracking = 2131896385;

    public static final int tx_title_facemask_avatar_texture = 2131896386;

    public static final int tx_title_video_record = 2131896387;

    public static final int tx_title_video_record_express = 2131896388;

    /**
     * The six ucrop_ IDs span 2131896389 to 2131896394. ucrop_Sing_Editing is first because
     * uppercase S sorts before lowercase e.
     */
    public static final int ucrop_Sing_Editing = 2131896389;

    public static final int ucrop_error_input_data_is_absent = 2131896390;

    public static final int ucrop_label_edit_photo = 2131896391;

    public static final int ucrop_label_original = 2131896392;

    public static final int ucrop_menu_crop = 2131896393;

    public static final int ucrop_mutate_exception_hint = 2131896394;

    public static final int uninstall_research_tip = 2131896395;

    public static final int video_file_does_not_exist = 2131896396;

    /**
     * The five x_recycler_ IDs occupy 2131896397 to 2131896401.
     */
    public static final int x_recycler_click_load_more = 2131896397;

    public static final int x_recycler_data_empty = 2131896398;

    public static final int x_recycler_load_error = 2131896399;

    public static final int x_recycler_load_more_message = 2131896400;

    public static final int x_recycler_more_not = 2131896401;

    public static final int xiaobianzi_zh_fu = 2131896402;

    /**
     * The xiaoqingxin_ suffixes are 1, 3, 4 and 6, yet their IDs, 2131896403 to 2131896406, are
     * consecutive. The suffix is therefore not an offset: xiaoqingxin_6 is 2131896403 + 3, not +
     * 5.
     */
    public static final int xiaoqingxin_1 = 2131896403;

    public static final int xiaoqingxin_3 = 2131896404;

    public static final int xiaoqingxin_4 = 2131896405;

    public static final int xiaoqingxin_6 = 2131896406;

    public static final int xiaoxueshen_ztt_fu = 2131896407;

    /**
     * The six xpopup_ IDs run from 2131896408 to 2131896413.
     */
    public static final int xpopup_cancel = 2131896408;

    public static final int xpopup_image_not_exist = 2131896409;

    public static final int xpopup_ok = 2131896410;

    public static final int xpopup_save = 2131896411;

    public static final int xpopup_saved_fail = 2131896412;

    public static final int xpopup_saved_to_gallery = 2131896413;

    public static final int youtube = 2131896414;

    /**
     * zhiganhui_1 to zhiganhui_8 occupy 2131896415 to 2131896422, so in this listing zhiganhui_n
     * equals 2131896414 + n; for example, zhiganhui_5 is 2131896419. Computing with n = 0 would
     * land on youtube at 2131896414, an unrelated entry, so these should be referenced by name.
     */
    public static final int zhiganhui_1 = 2131896415;

    public static final int zhiganhui_2 = 2131896416;

    public static final int zhiganhui_3 = 2131896417;

    public static final int zhiganhui_4 = 2131896418;

    public static final int zhiganhui_5 = 2131896419;

    public static final int zhiganhui_6 = 2131896420;

    public static final int zhiganhui_7 = 2131896421;

    public static final int zhiganhui_8 = 2131896422;

    /**
     * ziran_1 to ziran_8 follow at 2131896423 to 2131896430, with ziran_n equal to 2131896422 + n;
     * for example, ziran_3 is 2131896425. Because ziran_1 is zhiganhui_8 + 1, an index past 8 in
     * the zhiganhui set would resolve to a ziran string instead of failing.
     */
    public static final int ziran_1 = 2131896423;

    public static final int ziran_2 = 2131896424;

    public static final int ziran_3 = 2131896425;

    public static final int ziran_4 = 2131896426;

    public static final int ziran_5 = 2131896427;

    public static final int ziran_6 = 2131896428;

    public static final int ziran_7 = 2131896429;

    /**
     * ziran_8, at 2131896430, is the highest value declared here, and it ends the one-step
     * sequence.
     */
    public static final int ziran_8 = 2131896430;
}
