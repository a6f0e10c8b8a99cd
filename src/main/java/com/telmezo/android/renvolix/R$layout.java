/*
 * Maps layout names to int resource ids, one public static final int field per layout, and holds
 * no other state or behaviour. Each field is set from a constant expression, so Java treats it as
 * a compile-time constant and copies its value into any class that reads it. A value changed here
 * therefore reaches those classes only after they are recompiled, while a renamed or removed field
 * fails to compile at every use. Because the fields never change at run time, any thread may read
 * them without locking.
 */
package com.telmezo.android.renvolix;

/**
 * Declared final so it cannot be subclassed, and given only a private constructor below, so it is
 * never instantiated and is used only through its static fields. Each id here only finds a layout
 * if the packaged resources hold an entry under that same number. Two fields with the same value
 * would both load whichever layout owns that number, so each value needs to stay distinct.
 */
public final class R$layout {
  /**
   * The lowest id in the table, 0x7f0d0000, so its low 16 bits are zero. The names start with an
   * underscore, which Java accepts as the first character of an identifier, so these fields need
   * no special handling.
   */
  public static final int _xpopup_adapter_text = 0x7f0d0000;

  public static final int _xpopup_adapter_text_match = 0x7f0d0001;

  public static final int _xpopup_attach_impl_list = 0x7f0d0002;

  public static final int _xpopup_attach_popup_view = 0x7f0d0003;

  public static final int _xpopup_bottom_impl_list = 0x7f0d0004;

  public static final int _xpopup_bottom_popup_view = 0x7f0d0005;

  public static final int _xpopup_bubble_attach_popup_view = 0x7f0d0006;

  public static final int _xpopup_center_impl_confirm = 0x7f0d0007;

  public static final int _xpopup_center_impl_list = 0x7f0d0008;

  public static final int _xpopup_center_impl_loading = 0x7f0d0009;

  public static final int _xpopup_center_popup_view = 0x7f0d000a;

  public static final int _xpopup_divider = 0x7f0d000b;

  public static final int _xpopup_drawer_popup_view = 0x7f0d000c;

  public static final int _xpopup_fullscreen_popup_view = 0x7f0d000d;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0d000e;

  public static final int _xpopup_partshadow_popup_view = 0x7f0d000f;

  public static final int _xpopup_position_popup_view = 0x7f0d0010;

  public static final int abc_action_bar_title_item = 0x7f0d0011;

  public static final int abc_action_bar_up_container = 0x7f0d0012;

  public static final int abc_action_menu_item_layout = 0x7f0d0013;

  public static final int abc_action_menu_layout = 0x7f0d0014;

  public static final int abc_action_mode_bar = 0x7f0d0015;

  public static final int abc_action_mode_close_item_material = 0x7f0d0016;

  public static final int abc_activity_chooser_view = 0x7f0d0017;

  public static final int abc_activity_chooser_view_list_item = 0x7f0d0018;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0d0019;

  public static final int abc_alert_dialog_material = 0x7f0d001a;

  public static final int abc_alert_dialog_title_material = 0x7f0d001b;

  public static final int abc_cascading_menu_item_layout = 0x7f0d001c;

  public static final int abc_dialog_title_material = 0x7f0d001d;

  public static final int abc_expanded_menu_layout = 0x7f0d001e;

  public static final int abc_list_menu_item_checkbox = 0x7f0d001f;

  public static final int abc_list_menu_item_icon = 0x7f0d0020;

  public static final int abc_list_menu_item_layout = 0x7f0d0021;

  public static final int abc_list_menu_item_radio = 0x7f0d0022;

  public static final int abc_popup_menu_header_item_layout = 0x7f0d0023;

  public static final int abc_popup_menu_item_layout = 0x7f0d0024;

  public static final int abc_screen_content_include = 0x7f0d0025;

  public static final int abc_screen_simple = 0x7f0d0026;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0027;

  public static final int abc_screen_toolbar = 0x7f0d0028;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0029;

  public static final int abc_search_view = 0x7f0d002a;

  public static final int abc_select_dialog_material = 0x7f0d002b;

  public static final int abc_tooltip = 0x7f0d002c;

  public static final int activity_account_bind = 0x7f0d002d;

  public static final int activity_account_privacy_manage = 0x7f0d002e;

  public static final int activity_ai_effect = 0x7f0d002f;

  public static final int activity_album_history = 0x7f0d0030;

  public static final int activity_album_select = 0x7f0d0031;

  public static final int activity_album_selectcover = 0x7f0d0032;

  public static final int activity_album_setting = 0x7f0d0033;

  public static final int activity_artist_main = 0x7f0d0034;

  public static final int activity_artist_personal = 0x7f0d0035;

  public static final int activity_artist_song = 0x7f0d0036;

  public static final int activity_avatar_album = 0x7f0d0037;

  public static final int activity_avatar_big_browse = 0x7f0d0038;

  public static final int activity_avatar_home = 0x7f0d0039;

  public static final int activity_avatar_photo = 0x7f0d003a;

  public static final int activity_avatar_photo_setting = 0x7f0d003b;

  public static final int activity_avatar_profile_setting = 0x7f0d003c;

  public static final int activity_avatar_select = 0x7f0d003d;

  public static final int activity_avatar_setting = 0x7f0d003e;

  public static final int activity_before_hq_sing_billing_failed_reward_ad = 0x7f0d003f;

  public static final int activity_before_hq_sing_reward = 0x7f0d0040;

  public static final int activity_before_hq_sing_reward2 = 0x7f0d0041;

  public static final int activity_before_reward_silver = 0x7f0d0042;

  public static final int activity_before_sing_save = 0x7f0d0043;

  public static final int activity_billing = 0x7f0d0044;

  public static final int activity_billing_detail = 0x7f0d0045;

  public static final int activity_blacklist = 0x7f0d0046;

  public static final int activity_bomb_game = 0x7f0d0047;

  public static final int activity_browser = 0x7f0d0048;

  public static final int activity_call_wall = 0x7f0d0049;

  public static final int activity_camera_capture = 0x7f0d004a;

  public static final int activity_capture = 0x7f0d004b;

  public static final int activity_chat = 0x7f0d004c;

  public static final int activity_chat_desire = 0x7f0d004d;

  public static final int activity_chat_device_message = 0x7f0d004e;

  public static final int activity_chat_switch_setting = 0x7f0d004f;

  public static final int activity_chat_vip_helper = 0x7f0d0050;

  public static final int activity_chorus_home = 0x7f0d0051;

  public static final int activity_classification_recommend_list = 0x7f0d0052;

  public static final int activity_communicate = 0x7f0d0053;

  public static final int activity_create_ktv = 0x7f0d0054;

  public static final int activity_create_ktv_open_range = 0x7f0d0055;

  public static final int activity_create_open_chat = 0x7f0d0056;

  public static final int activity_debug = 0x7f0d0057;

  public static final int activity_debug_ai_gift = 0x7f0d0058;

  public static final int activity_debug_avatar = 0x7f0d0059;

  public static final int activity_debug_common_resource = 0x7f0d005a;

  public static final int activity_debug_enter_live_info = 0x7f0d005b;

  public static final int activity_debug_landscape_settings = 0x7f0d005c;

  public static final int activity_debug_like_effect_display = 0x7f0d005d;

  public static final int activity_debug_matrix = 0x7f0d005e;

  public static final int activity_debug_params = 0x7f0d005f;

  public static final int activity_debug_priority_dialog = 0x7f0d0060;

  public static final int activity_debug_rank = 0x7f0d0061;

  public static final int activity_debug_test_match_game = 0x7f0d0062;

  public static final int activity_debug_topic = 0x7f0d0063;

  public static final int activity_debug_voice_detection = 0x7f0d0064;

  public static final int activity_desire_publish = 0x7f0d0065;

  public static final int activity_desire_wall_list = 0x7f0d0066;

  public static final int activity_dynamic_list = 0x7f0d0067;

  public static final int activity_dynamic_privacy_setting = 0x7f0d0068;

  public static final int activity_dynamic_public_permission = 0x7f0d0069;

  public static final int activity_easy_login_register = 0x7f0d006a;

  public static final int activity_edit_content = 0x7f0d006b;

  public static final int activity_edit_profile = 0x7f0d006c;

  public static final int activity_edit_user_cover = 0x7f0d006d;

  public static final int activity_edit_user_tag = 0x7f0d006e;

  public static final int activity_email_login = 0x7f0d006f;

  public static final int activity_empty_relay = 0x7f0d0070;

  public static final int activity_family_detail = 0x7f0d0071;

  public static final int activity_family_friend_invite = 0x7f0d0072;

  public static final int activity_family_history_msg = 0x7f0d0073;

  public static final int activity_family_home = 0x7f0d0074;

  public static final int activity_family_invite = 0x7f0d0075;

  public static final int activity_family_invite_search = 0x7f0d0076;

  public static final int activity_family_list = 0x7f0d0077;

  public static final int activity_family_manage = 0x7f0d0078;

  public static final int activity_family_manager_adding = 0x7f0d0079;

  public static final int activity_family_manager_setting = 0x7f0d007a;

  public static final int activity_family_members = 0x7f0d007b;

  public static final int activity_family_notice = 0x7f0d007c;

  public static final int activity_family_notice_detail = 0x7f0d007d;

  public static final int activity_family_push_setting = 0x7f0d007e;

  public static final int activity_family_search = 0x7f0d007f;

  public static final int activity_family_send_msg = 0x7f0d0080;

  public static final int activity_family_square = 0x7f0d0081;

  public static final int activity_feedback = 0x7f0d0082;

  public static final int activity_feedback_succ = 0x7f0d0083;

  public static final int activity_fragment_container = 0x7f0d0084;

  public static final int activity_friend_ktv = 0x7f0d0085;

  public static final int activity_friends_list = 0x7f0d0086;

  public static final int activity_friends_select = 0x7f0d0087;

  public static final int activity_fu_base = 0x7f0d0088;

  public static final int activity_game = 0x7f0d0089;

  public static final int activity_gift_rank = 0x7f0d008a;

  public static final int activity_goldencoin = 0x7f0d008b;

  public static final int activity_goldencoin_detail_footer = 0x7f0d008c;

  public static final int activity_goldencoin_detail_item = 0x7f0d008d;

  public static final int activity_hashtag_song = 0x7f0d008e;

  public static final int activity_history = 0x7f0d008f;

  public static final int activity_hit_record = 0x7f0d0090;

  public static final int activity_interactive_game = 0x7f0d0091;

  public static final int activity_invite_address_new = 0x7f0d0092;

  public static final int activity_invite_third_part = 0x7f0d0093;

  public static final int activity_issue_list = 0x7f0d0094;

  public static final int activity_kara_common_prompt = 0x7f0d0095;

  public static final int activity_ktv_choose_mv = 0x7f0d0096;

  public static final int activity_ktv_choose_song = 0x7f0d0097;

  public static final int activity_ktv_rank = 0x7f0d0098;

  public static final int activity_ktv_visit_history = 0x7f0d0099;

  public static final int activity_list = 0x7f0d009a;

  public static final int activity_live = 0x7f0d009b;

  public static final int activity_live_finish = 0x7f0d009c;

  public static final int activity_live_friend_list = 0x7f0d009d;

  public static final int activity_live_info = 0x7f0d009e;

  public static final int activity_live_match_game_main_enter = 0x7f0d009f;

  public static final int activity_live_match_game_main_rank = 0x7f0d00a0;

  public static final int activity_live_match_game_matching = 0x7f0d00a1;

  public static final int activity_live_playback = 0x7f0d00a2;

  public static final int activity_live_room = 0x7f0d00a3;

  public static final int activity_live_room_cover_custom_tag = 0x7f0d00a4;

  public static final int activity_live_room_finish = 0x7f0d00a5;

  public static final int activity_liveroom_choosemv_header = 0x7f0d00a6;

  public static final int activity_local_playback = 0x7f0d00a7;

  public static final int activity_login = 0x7f0d00a8;

  public static final int activity_login_guide = 0x7f0d00a9;

  public static final int activity_login_history = 0x7f0d00aa;

  public static final int activity_login_new_or_regress_guide = 0x7f0d00ab;

  public static final int activity_login_old = 0x7f0d00ac;

  public static final int activity_lounge_detail = 0x7f0d00ad;

  public static final int activity_lounge_member_list = 0x7f0d00ae;

  public static final int activity_lounge_member_manager = 0x7f0d00af;

  public static final int activity_lounge_mine_list = 0x7f0d00b0;

  public static final int activity_lounge_room_member_apply = 0x7f0d00b1;

  public static final int activity_lounge_select_member = 0x7f0d00b2;

  public static final int activity_main = 0x7f0d00b3;

  public static final int activity_main_new = 0x7f0d00b4;

  public static final int activity_match_invite = 0x7f0d00b5;

  public static final int activity_match_set = 0x7f0d00b6;

  public static final int activity_me_room_effects = 0x7f0d00b7;

  public static final int activity_medal_list = 0x7f0d00b8;

  public static final int activity_message_container = 0x7f0d00b9;

  public static final int activity_mic_setting = 0x7f0d00ba;

  public static final int activity_mine_collection = 0x7f0d00bb;

  public static final int activity_mine_desire_detail = 0x7f0d00bc;

  public static final int activity_more_family_ktv = 0x7f0d00bd;

  public static final int activity_music_feedback_confirm = 0x7f0d00be;

  public static final int activity_music_feedback_upload = 0x7f0d00bf;

  public static final int activity_my_circle = 0x7f0d00c0;

  public static final int activity_my_mv_layout = 0x7f0d00c1;

  public static final int activity_new_friend_message = 0x7f0d00c2;

  public static final int activity_online_debug = 0x7f0d00c3;

  public static final int activity_other_profile = 0x7f0d00c4;

  public static final int activity_pendant_setting = 0x7f0d00c5;

  public static final int activity_personal_authentication_main = 0x7f0d00c6;

  public static final int activity_phone = 0x7f0d00c7;

  public static final int activity_phone_login = 0x7f0d00c8;

  public static final int activity_picture_play_audio = 0x7f0d00c9;

  public static final int activity_playback = 0x7f0d00ca;

  public static final int activity_playback_rank_list = 0x7f0d00cb;

  public static final int activity_present_webview = 0x7f0d00cc;

  public static final int activity_preview = 0x7f0d00cd;

  public static final int activity_privacy_setting = 0x7f0d00ce;

  public static final int activity_private_message = 0x7f0d00cf;

  public static final int activity_push_lock_screen = 0x7f0d00d0;

  public static final int activity_push_setting = 0x7f0d00d1;

  public static final int activity_qr_code_connect = 0x7f0d00d2;

  public static final int activity_rank_day_history = 0x7f0d00d3;

  public static final int activity_rank_history = 0x7f0d00d4;

  public static final int activity_real_feedback = 0x7f0d00d5;

  public static final int activity_receive_regress_reward = 0x7f0d00d6;

  public static final int activity_receive_regress_reward_tip = 0x7f0d00d7;

  public static final int activity_recent_chat = 0x7f0d00d8;

  public static final int activity_search = 0x7f0d00d9;

  public static final int activity_search_suggest = 0x7f0d00da;

  public static final int activity_select_mv_recommend_little_bell = 0x7f0d00db;

  public static final int activity_select_mv_recommend_poke = 0x7f0d00dc;

  public static final int activity_selected_mine_mv_recommend = 0x7f0d00dd;

  public static final int activity_selected_mv_recommend_list = 0x7f0d00de;

  public static final int activity_setting = 0x7f0d00df;

  public static final int activity_shared_billing = 0x7f0d00e0;

  public static final int activity_simple_user_album_select = 0x7f0d00e1;

  public static final int activity_sing = 0x7f0d00e2;

  public static final int activity_sing_bg_resource_select = 0x7f0d00e3;

  public static final int activity_sing_cut_audio = 0x7f0d00e4;

  public static final int activity_sing_cut_video = 0x7f0d00e5;

  public static final int activity_sing_permission_guide = 0x7f0d00e6;

  public static final int activity_sing_practise = 0x7f0d00e7;

  public static final int activity_sing_preview = 0x7f0d00e8;

  public static final int activity_sing_preview_retry = 0x7f0d00e9;

  public static final int activity_sing_publish = 0x7f0d00ea;

  public static final int activity_sing_publish_expire = 0x7f0d00eb;

  public static final int activity_sing_publish_select_cover = 0x7f0d00ec;

  public static final int activity_sing_score_landscape = 0x7f0d00ed;

  public static final int activity_singing_ground = 0x7f0d00ee;

  public static final int activity_skin_setting = 0x7f0d00ef;

  public static final int activity_song_category = 0x7f0d00f0;

  public static final int activity_song_detail = 0x7f0d00f1;

  public static final int activity_song_detail_new = 0x7f0d00f2;

  public static final int activity_song_favorite = 0x7f0d00f3;

  public static final int activity_song_feedback = 0x7f0d00f4;

  public static final int activity_song_feedback_item = 0x7f0d00f5;

  public static final int activity_song_history_and_favorite = 0x7f0d00f6;

  public static final int activity_song_load = 0x7f0d00f7;

  public static final int activity_song_multi_task = 0x7f0d00f8;

  public static final int activity_special_subject = 0x7f0d00f9;

  public static final int activity_splash = 0x7f0d00fa;

  public static final int activity_star_recommend_list = 0x7f0d00fb;

  public static final int activity_start_chorus = 0x7f0d00fc;

  public static final int activity_student_auth = 0x7f0d00fd;

  public static final int activity_sud_game_prepare = 0x7f0d00fe;

  public static final int activity_sud_game_record = 0x7f0d00ff;

  public static final int activity_sud_like = 0x7f0d0100;

  public static final int activity_sud_prepare_info = 0x7f0d0101;

  public static final int activity_switch_setting = 0x7f0d0102;

  public static final int activity_teach_sing_detail = 0x7f0d0103;

  public static final int activity_teach_sing_list = 0x7f0d0104;

  public static final int activity_test_timeout = 0x7f0d0105;

  public static final int activity_third_part = 0x7f0d0106;

  public static final int activity_too_large_test = 0x7f0d0107;

  public static final int activity_topic_home_layout = 0x7f0d0108;

  public static final int activity_topic_layout = 0x7f0d0109;

  public static final int activity_tv_sing = 0x7f0d010a;

  public static final int activity_ugc_song_upload_list = 0x7f0d010b;

  public static final int activity_uninstall_research = 0x7f0d010c;

  public static final int activity_user_list_ktv = 0x7f0d010d;

  public static final int activity_video_album = 0x7f0d010e;

  public static final int activity_video_edit = 0x7f0d010f;

  public static final int activity_video_edit_cover = 0x7f0d0110;

  public static final int activity_video_play = 0x7f0d0111;

  public static final int activity_vip_card_send_history = 0x7f0d0112;

  public static final int activity_vip_song_list = 0x7f0d0113;

  public static final int activity_vipmember = 0x7f0d0114;

  public static final int activity_voice_greet = 0x7f0d0115;

  public static final int actvity_family_square_rank = 0x7f0d0116;

  public static final int actvity_reward_ad = 0x7f0d0117;

  public static final int adapter_chorus_ai = 0x7f0d0118;

  public static final int adapter_danmuka = 0x7f0d0119;

  public static final int adapter_video = 0x7f0d011a;

  public static final int add_question_dialog_fragment = 0x7f0d011b;

  public static final int ai_chorus_enter_view = 0x7f0d011c;

  public static final int ai_gift_empty_view = 0x7f0d011d;

  public static final int applovin_native_ad_media_view = 0x7f0d011e;

  public static final int avatar_audio_live_download = 0x7f0d011f;

  public static final int avatar_download_base_res_for_normal_layout = 0x7f0d0120;

  public static final int avatar_download_dialog = 0x7f0d0121;

  public static final int avatar_inner_view = 0x7f0d0122;

  public static final int avatar_label = 0x7f0d0123;

  public static final int avatar_on_mic_user_group_view = 0x7f0d0124;

  public static final int avatar_on_mic_user_name_group_view = 0x7f0d0125;

  public static final int avatar_on_mic_user_name_view = 0x7f0d0126;

  public static final int avatar_sing_icon_layout = 0x7f0d0127;

  public static final int big_emoji_confirm_dialog = 0x7f0d0128;

  public static final int billing_renewal_dialog = 0x7f0d0129;

  public static final int blue_stone_award_item_layout = 0x7f0d012a;

  public static final int bottom_sheet_danmu_game_setting = 0x7f0d012b;

  public static final int bottom_sheet_princess_game_setting = 0x7f0d012c;

  public static final int bottom_sheet_song_control = 0x7f0d012d;

  public static final int bottom_sheet_tme_game_setting = 0x7f0d012e;

  public static final int browser_actions_context_menu_page = 0x7f0d012f;

  public static final int browser_actions_context_menu_row = 0x7f0d0130;

  public static final int brvah_quick_view_load_more = 0x7f0d0131;

  public static final int center_toast = 0x7f0d0132;

  public static final int change_range_dialog = 0x7f0d0133;

  public static final int chat_avatar_view = 0x7f0d0134;

  public static final int chat_level_icon_layout = 0x7f0d0135;

  public static final int christmas_box_view = 0x7f0d0136;

  public static final int christmas_treasure_box_dialog = 0x7f0d0137;

  public static final int christmas_treasure_box_item_title = 0x7f0d0138;

  public static final int classificaiton_item = 0x7f0d0139;

  public static final int com_facebook_activity_layout = 0x7f0d013a;

  public static final int com_facebook_device_auth_dialog_fragment = 0x7f0d013b;

  public static final int com_facebook_login_fragment = 0x7f0d013c;

  public static final int com_facebook_smart_device_dialog_fragment = 0x7f0d013d;

  public static final int com_facebook_tooltip_bubble = 0x7f0d013e;

  public static final int common_refresh_list = 0x7f0d013f;

  public static final int common_refresh_list_v2 = 0x7f0d0140;

  public static final int create_ktv_room_view = 0x7f0d0141;

  public static final int custom_dialog = 0x7f0d0142;

  public static final int custom_effect_layout = 0x7f0d0143;

  public static final int custom_tab_layout = 0x7f0d0144;

  public static final int debug_activity_memory_sponge = 0x7f0d0145;

  public static final int design_bottom_navigation_item = 0x7f0d0146;

  public static final int design_bottom_sheet_dialog = 0x7f0d0147;

  public static final int design_layout_snackbar = 0x7f0d0148;

  public static final int design_layout_snackbar_include = 0x7f0d0149;

  public static final int design_layout_tab_icon = 0x7f0d014a;

  public static final int design_layout_tab_text = 0x7f0d014b;

  public static final int design_menu_item_action_area = 0x7f0d014c;

  public static final int design_navigation_item = 0x7f0d014d;

  public static final int design_navigation_item_header = 0x7f0d014e;

  public static final int design_navigation_item_separator = 0x7f0d014f;

  public static final int design_navigation_item_subheader = 0x7f0d0150;

  public static final int design_navigation_menu = 0x7f0d0151;

  public static final int design_navigation_menu_item = 0x7f0d0152;

  public static final int design_text_input_end_icon = 0x7f0d0153;

  public static final int design_text_input_start_icon = 0x7f0d0154;

  public static final int design_view_pager_bottom_sheet_dialog = 0x7f0d0155;

  public static final int dialog_acc_switch = 0x7f0d0156;

  public static final int dialog_account_unbind = 0x7f0d0157;

  public static final int dialog_add_calendar = 0x7f0d0158;

  public static final int dialog_age_choose = 0x7f0d0159;

  public static final int dialog_ai_chorus_instruction = 0x7f0d015a;

  public static final int dialog_aigc_gift_privew = 0x7f0d015b;

  public static final int dialog_anchor_more_setting = 0x7f0d015c;

  public static final int dialog_app_evaluate = 0x7f0d015d;

  public static final int dialog_authorize_guide = 0x7f0d015e;

  public static final int dialog_auto_save_hint = 0x7f0d015f;

  public static final int dialog_avatar_award_gift_receive = 0x7f0d0160;

  public static final int dialog_avatar_bg_click_jump_select = 0x7f0d0161;

  public static final int dialog_avatar_chip_shop = 0x7f0d0162;

  public static final int dialog_avatar_clothes_chip_detail = 0x7f0d0163;

  public static final int dialog_avatar_clothes_egg_detail = 0x7f0d0164;

  public static final int dialog_avatar_clothes_fragment_synthesize = 0x7f0d0165;

  public static final int dialog_avatar_clothes_single_gift_detail = 0x7f0d0166;

  public static final int dialog_avatar_clothes_single_gift_easy_detail = 0x7f0d0167;

  public static final int dialog_avatar_download_clothes_fail = 0x7f0d0168;

  public static final int dialog_avatar_item_select = 0x7f0d0169;

  public static final int dialog_avatar_layout = 0x7f0d016a;

  public static final int dialog_avatar_select_bg = 0x7f0d016b;

  public static final int dialog_avatar_single_award_gift_receive = 0x7f0d016c;

  public static final int dialog_avatar_update_gif = 0x7f0d016d;

  public static final int dialog_beauty_effect_layout = 0x7f0d016e;

  public static final int dialog_beauty_filter_layout = 0x7f0d016f;

  public static final int dialog_beauty_other_layout = 0x7f0d0170;

  public static final int dialog_beauty_stickers_layout = 0x7f0d0171;

  public static final int dialog_billwithcoin_member = 0x7f0d0172;

  public static final int dialog_billwithcoin_nocoins = 0x7f0d0173;

  public static final int dialog_black_someone = 0x7f0d0174;

  public static final int dialog_bomb_game_tip = 0x7f0d0175;

  public static final int dialog_book_buy = 0x7f0d0176;

  public static final int dialog_bottom_sheet_avatar_mall = 0x7f0d0177;

  public static final int dialog_bottom_unfolow = 0x7f0d0178;

  public static final int dialog_callwall_send_gift = 0x7f0d0179;

  public static final int dialog_challenge_reward = 0x7f0d017a;

  public static final int dialog_chat_more = 0x7f0d017b;

  public static final int dialog_chorus_ai = 0x7f0d017c;

  public static final int dialog_christmas_box = 0x7f0d017d;

  public static final int dialog_coin_type = 0x7f0d017e;

  public static final int dialog_collection_detail = 0x7f0d017f;

  public static final int dialog_collection_limit_member = 0x7f0d0180;

  public static final int dialog_comment_edit = 0x7f0d0181;

  public static final int dialog_common_horizontal_2_buttons = 0x7f0d0182;

  public static final int dialog_common_one_button = 0x7f0d0183;

  public static final int dialog_common_style_2_layout = 0x7f0d0184;

  public static final int dialog_common_two_button = 0x7f0d0185;

  public static final int dialog_common_with_2_buttons = 0x7f0d0186;

  public static final int dialog_confirm = 0x7f0d0187;

  public static final int dialog_confirm_option = 0x7f0d0188;

  public static final int dialog_constalletion_choose = 0x7f0d0189;

  public static final int dialog_continuous_sign_in = 0x7f0d018a;

  public static final int dialog_continuous_sign_in_shein_get = 0x7f0d018b;

  public static final int dialog_coupon_exchange = 0x7f0d018c;

  public static final int dialog_cover_audit_quality = 0x7f0d018d;

  public static final int dialog_create_ktv_background = 0x7f0d018e;

  public static final int dialog_create_ktv_cover = 0x7f0d018f;

  public static final int dialog_create_ktv_permission = 0x7f0d0190;

  public static final int dialog_danmaku_high_level_gift = 0x7f0d0191;

  public static final int dialog_danmu_game_switch = 0x7f0d0192;

  public static final int dialog_danmu_pk_match = 0x7f0d0193;

  public static final int dialog_danmu_pk_success = 0x7f0d0194;

  public static final int dialog_debug_param = 0x7f0d0195;

  public static final int dialog_description = 0x7f0d0196;

  public static final int dialog_desire_delete_select = 0x7f0d0197;

  public static final int dialog_dynamic_add_lounge = 0x7f0d0198;

  public static final int dialog_easy_login_guide_bind = 0x7f0d0199;

  public static final int dialog_edit_greet_message = 0x7f0d019a;

  public static final int dialog_exit_sud_game = 0x7f0d019b;

  public static final int dialog_expose_mv = 0x7f0d019c;

  public static final int dialog_family_apply_join = 0x7f0d019d;

  public static final int dialog_family_apply_success = 0x7f0d019e;

  public static final int dialog_family_dissolve = 0x7f0d019f;

  public static final int dialog_family_exit = 0x7f0d01a0;

  public static final int dialog_family_home_more = 0x7f0d01a1;

  public static final int dialog_family_inner_rank = 0x7f0d01a2;

  public static final int dialog_family_manager_add = 0x7f0d01a3;

  public static final int dialog_family_manager_remove = 0x7f0d01a4;

  public static final int dialog_family_member_remove = 0x7f0d01a5;

  public static final int dialog_fans_club_tip = 0x7f0d01a6;

  public static final int dialog_filter_options = 0x7f0d01a7;

  public static final int dialog_filter_times = 0x7f0d01a8;

  public static final int dialog_firework_together = 0x7f0d01a9;

  public static final int dialog_follow_popup = 0x7f0d01aa;

  public static final int dialog_fragment_live_rank_tip = 0x7f0d01ab;

  public static final int dialog_fragment_notification_guide = 0x7f0d01ac;

  public static final int dialog_fragment_probability_gift_result = 0x7f0d01ad;

  public static final int dialog_fuji_mountain = 0x7f0d01ae;

  public static final int dialog_full_screen_notification_permission_after_guide = 0x7f0d01af;

  public static final int dialog_full_screen_notification_permission_guide = 0x7f0d01b0;

  public static final int dialog_gain_pendant = 0x7f0d01b1;

  public static final int dialog_game_coin_desc = 0x7f0d01b2;

  public static final int dialog_generation_guide = 0x7f0d01b3;

  public static final int dialog_get_oke_hide_gift = 0x7f0d01b4;

  public static final int dialog_getted_medal_detail = 0x7f0d01b5;

  public static final int dialog_gift_danmu_level_tip = 0x7f0d01b6;

  public static final int dialog_gift_push = 0x7f0d01b7;

  public static final int dialog_gift_upgrade = 0x7f0d01b8;

  public static final int dialog_global_coin_pusher = 0x7f0d01b9;

  public static final int dialog_gold_receive = 0x7f0d01ba;

  public static final int dialog_high_quality_music = 0x7f0d01bb;

  public static final int dialog_hit_record_christmas = 0x7f0d01bc;

  public static final int dialog_hq_rule = 0x7f0d01bd;

  public static final int dialog_jank_reducer = 0x7f0d01be;

  public static final int dialog_kara_image = 0x7f0d01bf;

  public static final int dialog_ktv_add_room_tag = 0x7f0d01c0;

  public static final int dialog_ktv_daily_list = 0x7f0d01c1;

  public static final int dialog_ktv_pet_guide = 0x7f0d01c2;

  public static final int dialog_ktv_pet_view_debug = 0x7f0d01c3;

  public static final int dialog_ktv_popularity = 0x7f0d01c4;

  public static final int dialog_ktv_reward = 0x7f0d01c5;

  public static final int dialog_ktv_weekly_list = 0x7f0d01c6;

  public static final int dialog_launch_song_guide_early = 0x7f0d01c7;

  public static final int dialog_launch_song_guide_opt = 0x7f0d01c8;

  public static final int dialog_limit_share_delete = 0x7f0d01c9;

  public static final int dialog_limit_special_gift = 0x7f0d01ca;

  public static final int dialog_live_age_certify = 0x7f0d01cb;

  public static final int dialog_live_enter_rule = 0x7f0d01cc;

  public static final int dialog_live_exit_with_follow = 0x7f0d01cd;

  public static final int dialog_live_fans_buy_success_dialog = 0x7f0d01ce;

  public static final int dialog_live_fans_club_instruction = 0x7f0d01cf;

  public static final int dialog_live_fans_group_member_list = 0x7f0d01d0;

  public static final int dialog_live_fans_light_up_hint_dialog = 0x7f0d01d1;

  public static final int dialog_live_fans_renew_member_dialog = 0x7f0d01d2;

  public static final int dialog_live_feed_enter_guide = 0x7f0d01d3;

  public static final int dialog_live_feed_set_top_get_reward = 0x7f0d01d4;

  public static final int dialog_live_follow_guide = 0x7f0d01d5;

  public static final int dialog_live_hello = 0x7f0d01d6;

  public static final int dialog_live_info_bottom_share = 0x7f0d01d7;

  public static final int dialog_live_login_hint = 0x7f0d01d8;

  public static final int dialog_live_match_game_how_to_play_instruction = 0x7f0d01d9;

  public static final int dialog_live_match_game_instruct = 0x7f0d01da;

  public static final int dialog_live_match_game_switch_mode = 0x7f0d01db;

  public static final int dialog_live_opened_fans_group = 0x7f0d01dc;

  public static final int dialog_live_reward = 0x7f0d01dd;

  public static final int dialog_live_reward_exposure = 0x7f0d01de;

  public static final int dialog_live_reward_new = 0x7f0d01df;

  public static final int dialog_live_reward_pull_new = 0x7f0d01e0;

  public static final int dialog_live_room_activity_banner_list = 0x7f0d01e1;

  public static final int dialog_live_room_cover_custom_tag_template = 0x7f0d01e2;

  public static final int dialog_live_room_follow_owner = 0x7f0d01e3;

  public static final int dialog_live_room_more = 0x7f0d01e4;

  public static final int dialog_live_room_reward_tips = 0x7f0d01e5;

  public static final int dialog_live_room_save = 0x7f0d01e6;

  public static final int dialog_live_switch_paly_way_layout = 0x7f0d01e7;

  public static final int dialog_liveroom_addtime = 0x7f0d01e8;

  public static final int dialog_liveroom_beinvited = 0x7f0d01e9;

  public static final int dialog_liveroom_family_owner_exit_confirm = 0x7f0d01ea;

  public static final int dialog_liveroom_family_presenter_exit_confirm = 0x7f0d01eb;

  public static final int dialog_liveroom_hellokitty = 0x7f0d01ec;

  public static final int dialog_loading = 0x7f0d01ed;

  public static final int dialog_lock_medal = 0x7f0d01ee;

  public static final int dialog_login_vip_reward = 0x7f0d01ef;

  public static final int dialog_lounge_bate_audience_enter = 0x7f0d01f0;

  public static final int dialog_lounge_level_tip = 0x7f0d01f1;

  public static final int dialog_lounge_member_apply = 0x7f0d01f2;

  public static final int dialog_lounge_member_invite = 0x7f0d01f3;

  public static final int dialog_lounge_setting = 0x7f0d01f4;

  public static final int dialog_lucky_scrolls_trial_no_chance = 0x7f0d01f5;

  public static final int dialog_lucky_turn_result = 0x7f0d01f6;

  public static final int dialog_lyric_prompt = 0x7f0d01f7;

  public static final int dialog_match_app_invite = 0x7f0d01f8;

  public static final int dialog_match_get_mic_way = 0x7f0d01f9;

  public static final int dialog_match_guide = 0x7f0d01fa;

  public static final int dialog_match_line_invite = 0x7f0d01fb;

  public static final int dialog_member_getdiamond = 0x7f0d01fc;

  public static final int dialog_member_levelup = 0x7f0d01fd;

  public static final int dialog_member_newschool = 0x7f0d01fe;

  public static final int dialog_member_trial = 0x7f0d01ff;

  public static final int dialog_message_report = 0x7f0d0200;

  public static final int dialog_migrate_notice = 0x7f0d0201;

  public static final int dialog_mine_desire_list = 0x7f0d0202;

  public static final int dialog_moment_more = 0x7f0d0203;

  public static final int dialog_moment_report = 0x7f0d0204;

  public static final int dialog_monster_box = 0x7f0d0205;

  public static final int dialog_monster_sendgift = 0x7f0d0206;

  public static final int dialog_mv_guide = 0x7f0d0207;

  public static final int dialog_new_lounge_level_upgrade_instruction = 0x7f0d0208;

  public static final int dialog_new_user_benefit = 0x7f0d0209;

  public static final int dialog_new_user_benefit3 = 0x7f0d020a;

  public static final int dialog_new_user_benefit3_details = 0x7f0d020b;

  public static final int dialog_new_user_benefit_receive = 0x7f0d020c;

  public static final int dialog_new_user_login_before = 0x7f0d020d;

  public static final int dialog_not_score = 0x7f0d020e;

  public static final int dialog_notification_permission_animation_guide = 0x7f0d020f;

  public static final int dialog_notification_permission_authorize_simulation_guide = 0x7f0d0210;

  public static final int dialog_notification_permission_preference_guide = 0x7f0d0211;

  public static final int dialog_only_loading = 0x7f0d0212;

  public static final int dialog_personal_authentication_medal_show = 0x7f0d0213;

  public static final int dialog_personal_dynamic_more = 0x7f0d0214;

  public static final int dialog_personal_level_up = 0x7f0d0215;

  public static final int dialog_personal_sing_level_guide = 0x7f0d0216;

  public static final int dialog_playback_family_choose_layout = 0x7f0d0217;

  public static final int dialog_poke_rank_result = 0x7f0d0218;

  public static final int dialog_poke_rank_rules = 0x7f0d0219;

  public static final int dialog_privacy_policy_update = 0x7f0d021a;

  public static final int dialog_privacy_visit = 0x7f0d021b;

  public static final int dialog_quick_send_gift = 0x7f0d021c;

  public static final int dialog_rank_hot = 0x7f0d021d;

  public static final int dialog_rank_online = 0x7f0d021e;

  public static final int dialog_recommend_feed_interest_choose_layout = 0x7f0d021f;

  public static final int dialog_recommend_follow = 0x7f0d0220;

  public static final int dialog_reinstall_petition = 0x7f0d0221;

  public static final int dialog_report_popup = 0x7f0d0222;

  public static final int dialog_room_confirm = 0x7f0d0223;

  public static final int dialog_room_confirm_with_2_buttons = 0x7f0d0224;

  public static final int dialog_room_instruction = 0x7f0d0225;

  public static final int dialog_room_level_up = 0x7f0d0226;

  public static final int dialog_room_notice = 0x7f0d0227;

  public static final int dialog_room_time_manager = 0x7f0d0228;

  public static final int dialog_send_message = 0x7f0d0229;

  public static final int dialog_share_forward = 0x7f0d022a;

  public static final int dialog_share_normal = 0x7f0d022b;

  public static final int dialog_share_other = 0x7f0d022c;

  public static final int dialog_shared_vip_info = 0x7f0d022d;

  public static final int dialog_silver_coin_reward_tip = 0x7f0d022e;

  public static final int dialog_silver_coin_single_tip = 0x7f0d022f;

  public static final int dialog_sing_advertising = 0x7f0d0230;

  public static final int dialog_sing_avatar_tips = 0x7f0d0231;

  public static final int dialog_sing_lottery_tip = 0x7f0d0232;

  public static final int dialog_sing_video_event_instruction = 0x7f0d0233;

  public static final int dialog_singquality_bottomsheet = 0x7f0d0234;

  public static final int dialog_social_switch_game = 0x7f0d0235;

  public static final int dialog_song_download = 0x7f0d0236;

  public static final int dialog_song_load_challenge = 0x7f0d0237;

  public static final int dialog_song_load_first_recharge = 0x7f0d0238;

  public static final int dialog_song_rank_instruct = 0x7f0d0239;

  public static final int dialog_style_chat_reward_guide = 0x7f0d023a;

  public static final int dialog_sud_game_1 = 0x7f0d023b;

  public static final int dialog_sud_game_6 = 0x7f0d023c;

  public static final int dialog_sud_game_confirm_cost = 0x7f0d023d;

  public static final int dialog_sud_game_drawguess_desc = 0x7f0d023e;

  public static final int dialog_sud_game_over = 0x7f0d023f;

  public static final int dialog_sud_game_spy_2 = 0x7f0d0240;

  public static final int dialog_sud_game_spy_3 = 0x7f0d0241;

  public static final int dialog_sudgame_select_play_mode = 0x7f0d0242;

  public static final int dialog_test = 0x7f0d0243;

  public static final int dialog_time_options = 0x7f0d0244;

  public static final int dialog_tip = 0x7f0d0245;

  public static final int dialog_topic_edit = 0x7f0d0246;

  public static final int dialog_transparent = 0x7f0d0247;

  public static final int dialog_transparent_nested = 0x7f0d0248;

  public static final int dialog_tv_sing_select_platform = 0x7f0d0249;

  public static final int dialog_unfollow = 0x7f0d024a;

  public static final int dialog_unget_medal = 0x7f0d024b;

  public static final int dialog_upload_failed_retry = 0x7f0d024c;

  public static final int dialog_use_oke_hide_gift = 0x7f0d024d;

  public static final int dialog_use_recall_reward = 0x7f0d024e;

  public static final int dialog_user_detail_ktv = 0x7f0d024f;

  public static final int dialog_user_gender = 0x7f0d0250;

  public static final int dialog_user_generation = 0x7f0d0251;

  public static final int dialog_user_live_profile = 0x7f0d0252;

  public static final int dialog_user_recall_reward_confirm = 0x7f0d0253;

  public static final int dialog_user_recall_turntable = 0x7f0d0254;

  public static final int dialog_user_room_detail = 0x7f0d0255;

  public static final int dialog_vertical_confirm = 0x7f0d0256;

  public static final int dialog_vertical_confirm_with_close = 0x7f0d0257;

  public static final int dialog_video_live_highlight_intro = 0x7f0d0258;

  public static final int dialog_vip_card_greeting_input = 0x7f0d0259;

  public static final int dialog_vip_deduction_failed = 0x7f0d025a;

  public static final int dialog_vip_expire = 0x7f0d025b;

  public static final int dialog_vip_gift_card = 0x7f0d025c;

  public static final int dialog_vip_return_login_gold = 0x7f0d025d;

  public static final int dialog_vip_return_login_recall = 0x7f0d025e;

  public static final int dialog_webview_info = 0x7f0d025f;

  public static final int dialog_wheel_of_fortune = 0x7f0d0260;

  public static final int dialog_wish_user = 0x7f0d0261;

  public static final int dialog_wish_wall_instruct = 0x7f0d0262;

  public static final int dialog_withdrawal_limit = 0x7f0d0263;

  public static final int dice_confirm_dialog = 0x7f0d0264;

  public static final int edit_profile_voice_greet_item = 0x7f0d0265;

  public static final int effect_item = 0x7f0d0266;

  public static final int effects_empty_view = 0x7f0d0267;

  public static final int emoji_hit_anim_item_view = 0x7f0d0268;

  public static final int emoji_hit_anim_view = 0x7f0d0269;

  public static final int empty_view = 0x7f0d026a;

  public static final int empty_view_avatar_no_data = 0x7f0d026b;

  public static final int empty_view_no_scroll = 0x7f0d026c;

  public static final int exo_list_divider = 0x7f0d026d;

  public static final int exo_player_control_view = 0x7f0d026e;

  public static final int exo_player_view = 0x7f0d026f;

  public static final int exo_styled_player_control_ffwd_button = 0x7f0d0270;

  public static final int exo_styled_player_control_rewind_button = 0x7f0d0271;

  public static final int exo_styled_player_control_view = 0x7f0d0272;

  public static final int exo_styled_player_view = 0x7f0d0273;

  public static final int exo_styled_settings_list = 0x7f0d0274;

  public static final int exo_styled_settings_list_item = 0x7f0d0275;

  public static final int exo_styled_sub_settings_list_item = 0x7f0d0276;

  public static final int exo_track_selection_dialog = 0x7f0d0277;

  public static final int family_activity_create = 0x7f0d0278;

  public static final int family_activity_edit_badge_layout = 0x7f0d0279;

  public static final int family_dialog_create_tip = 0x7f0d027a;

  public static final int family_home_appbarlayout_header_layout = 0x7f0d027b;

  public static final int family_home_appbarlayout_indicator_layout = 0x7f0d027c;

  public static final int family_home_member_item = 0x7f0d027d;

  public static final int family_home_rank_item_view = 0x7f0d027e;

  public static final int family_home_title_layout = 0x7f0d027f;

  public static final int family_invite_item_view = 0x7f0d0280;

  public static final int family_manager_adding_item_view = 0x7f0d0281;

  public static final int family_manager_setting_item_view = 0x7f0d0282;

  public static final int family_medal_layout = 0x7f0d0283;

  public static final int family_member_ktv_item_view = 0x7f0d0284;

  public static final int family_member_ktv_state_view = 0x7f0d0285;

  public static final int family_members_item_view = 0x7f0d0286;

  public static final int family_search_item_get_more_view = 0x7f0d0287;

  public static final int family_search_item_view = 0x7f0d0288;

  public static final int family_setted_manager_item_view = 0x7f0d0289;

  public static final int fans_club_entrance_widget = 0x7f0d028a;

  public static final int fans_club_follow_tip = 0x7f0d028b;

  public static final int fans_club_join_tip_dialog = 0x7f0d028c;

  public static final int fans_join_dialog = 0x7f0d028d;

  public static final int fans_refresh_list = 0x7f0d028e;

  public static final int firework_float_left_view = 0x7f0d028f;

  public static final int firework_float_view = 0x7f0d0290;

  public static final int firework_together_effect_layout = 0x7f0d0291;

  public static final int firework_together_layout = 0x7f0d0292;

  public static final int first_charge_guide_dialog_fragment = 0x7f0d0293;

  public static final int first_charge_guide_gift_item = 0x7f0d0294;

  public static final int first_charge_guide_gift_title_item = 0x7f0d0295;

  public static final int float_window_manual = 0x7f0d0296;

  public static final int fragment_access_msg_mix = 0x7f0d0297;

  public static final int fragment_ai_chorus_lyric_select = 0x7f0d0298;

  public static final int fragment_ai_chorus_mode = 0x7f0d0299;

  public static final int fragment_ai_gift_history = 0x7f0d029a;

  public static final int fragment_artist_list = 0x7f0d029b;

  public static final int fragment_artist_main = 0x7f0d029c;

  public static final int fragment_artist_personal_circle = 0x7f0d029d;

  public static final int fragment_artist_personal_song = 0x7f0d029e;

  public static final int fragment_artist_song = 0x7f0d029f;

  public static final int fragment_audio_live_info = 0x7f0d02a0;

  public static final int fragment_avatar_demo = 0x7f0d02a1;

  public static final int fragment_avatar_demo2 = 0x7f0d02a2;

  public static final int fragment_avatar_equipment_setting = 0x7f0d02a3;

  public static final int fragment_avatar_face_home = 0x7f0d02a4;

  public static final int fragment_avatar_gift_mall_enter = 0x7f0d02a5;

  public static final int fragment_avatar_home = 0x7f0d02a6;

  public static final int fragment_avatar_live_info = 0x7f0d02a7;

  public static final int fragment_avatar_mall = 0x7f0d02a8;

  public static final int fragment_avatar_no_second_tab_menu = 0x7f0d02a9;

  public static final int fragment_avatar_photo = 0x7f0d02aa;

  public static final int fragment_avatar_photo_share_or_save = 0x7f0d02ab;

  public static final int fragment_avatar_profile_setting = 0x7f0d02ac;

  public static final int fragment_avatar_set_quick_action = 0x7f0d02ad;

  public static final int fragment_avatar_suit = 0x7f0d02ae;

  public static final int fragment_base_recycler = 0x7f0d02af;

  public static final int fragment_book_episode = 0x7f0d02b0;

  public static final int fragment_bottom_sheet_common = 0x7f0d02b1;

  public static final int fragment_browser = 0x7f0d02b2;

  public static final int fragment_carriage = 0x7f0d02b3;

  public static final int fragment_chat = 0x7f0d02b4;

  public static final int fragment_chat_desire = 0x7f0d02b5;

  public static final int fragment_chat_device_message = 0x7f0d02b6;

  public static final int fragment_chat_mic_apply = 0x7f0d02b7;

  public static final int fragment_chat_scale_image = 0x7f0d02b8;

  public static final int fragment_chat_share_song = 0x7f0d02b9;

  public static final int fragment_chat_song_list = 0x7f0d02ba;

  public static final int fragment_choose_song_tab = 0x7f0d02bb;

  public static final int fragment_coin_credit_new = 0x7f0d02bc;

  public static final int fragment_comment = 0x7f0d02bd;

  public static final int fragment_common_avatar_menu = 0x7f0d02be;

  public static final int fragment_common_collection = 0x7f0d02bf;

  public static final int fragment_common_list_layout = 0x7f0d02c0;

  public static final int fragment_common_reward = 0x7f0d02c1;

  public static final int fragment_dialog_audio_record = 0x7f0d02c2;

  public static final int fragment_dialog_family_info = 0x7f0d02c3;

  public static final int fragment_dialog_lucky_scrolls = 0x7f0d02c4;

  public static final int fragment_discover = 0x7f0d02c5;

  public static final int fragment_dynamic_public_permission = 0x7f0d02c6;

  public static final int fragment_email_input = 0x7f0d02c7;

  public static final int fragment_email_password = 0x7f0d02c8;

  public static final int fragment_email_verify = 0x7f0d02c9;

  public static final int fragment_family_home_dynamic = 0x7f0d02ca;

  public static final int fragment_family_home_rank = 0x7f0d02cb;

  public static final int fragment_family_invite_follows = 0x7f0d02cc;

  public static final int fragment_family_invite_recent = 0x7f0d02cd;

  public static final int fragment_family_square = 0x7f0d02ce;

  public static final int fragment_feed_age = 0x7f0d02cf;

  public static final int fragment_feedback = 0x7f0d02d0;

  public static final int fragment_friend_message = 0x7f0d02d1;

  public static final int fragment_gemaccount_detail = 0x7f0d02d2;

  public static final int fragment_gift_effect = 0x7f0d02d3;

  public static final int fragment_goldencoin_detail = 0x7f0d02d4;

  public static final int fragment_greeting = 0x7f0d02d5;

  public static final int fragment_immersive_adv = 0x7f0d02d6;

  public static final int fragment_immersive_browsing = 0x7f0d02d7;

  public static final int fragment_immersive_comment = 0x7f0d02d8;

  public static final int fragment_immersive_mv = 0x7f0d02d9;

  public static final int fragment_immersive_user_reco = 0x7f0d02da;

  public static final int fragment_input_fragment = 0x7f0d02db;

  public static final int fragment_input_number_layout = 0x7f0d02dc;

  public static final int fragment_interactive_game = 0x7f0d02dd;

  public static final int fragment_invite_address_friend = 0x7f0d02de;

  public static final int fragment_invite_third_part_friend = 0x7f0d02df;

  public static final int fragment_jank_reducer_detail = 0x7f0d02e0;

  public static final int fragment_kara_danmaku_management = 0x7f0d02e1;

  public static final int fragment_ktv_box = 0x7f0d02e2;

  public static final int fragment_ktv_box_2 = 0x7f0d02e3;

  public static final int fragment_ktv_choose_song = 0x7f0d02e4;

  public static final int fragment_ktv_home = 0x7f0d02e5;

  public static final int fragment_ktv_lucky_scroll_mine_reward_detail = 0x7f0d02e6;

  public static final int fragment_ktv_reward = 0x7f0d02e7;

  public static final int fragment_latency_prompt = 0x7f0d02e8;

  public static final int fragment_live = 0x7f0d02e9;

  public static final int fragment_live_anchor_task = 0x7f0d02ea;

  public static final int fragment_live_audio = 0x7f0d02eb;

  public static final int fragment_live_audio_immersive = 0x7f0d02ec;

  public static final int fragment_live_avatar = 0x7f0d02ed;

  public static final int fragment_live_box = 0x7f0d02ee;

  public static final int fragment_live_choose_song = 0x7f0d02ef;

  public static final int fragment_live_choose_song_history = 0x7f0d02f0;

  public static final int fragment_live_fans_club_detail_anchor = 0x7f0d02f1;

  public static final int fragment_live_feed = 0x7f0d02f2;

  public static final int fragment_live_finish = 0x7f0d02f3;

  public static final int fragment_live_guide = 0x7f0d02f4;

  public static final int fragment_live_interact_effect = 0x7f0d02f5;

  public static final int fragment_live_playback = 0x7f0d02f6;

  public static final int fragment_live_room = 0x7f0d02f7;

  public static final int fragment_live_room_bag_gift_tab = 0x7f0d02f8;

  public static final int fragment_live_room_bottom = 0x7f0d02f9;

  public static final int fragment_live_room_diamond = 0x7f0d02fa;

  public static final int fragment_live_room_finish = 0x7f0d02fb;

  public static final int fragment_live_room_finish_center = 0x7f0d02fc;

  public static final int fragment_live_room_follow = 0x7f0d02fd;

  public static final int fragment_live_room_gift = 0x7f0d02fe;

  public static final int fragment_live_room_gift_tab = 0x7f0d02ff;

  public static final int fragment_live_room_save = 0x7f0d0300;

  public static final int fragment_live_room_sing = 0x7f0d0301;

  public static final int fragment_live_room_special_gift_tab = 0x7f0d0302;

  public static final int fragment_live_room_top = 0x7f0d0303;

  public static final int fragment_live_room_wait_sing = 0x7f0d0304;

  public static final int fragment_live_video = 0x7f0d0305;

  public static final int fragment_live_video_immersive = 0x7f0d0306;

  public static final int fragment_live_video_landscape = 0x7f0d0307;

  public static final int fragment_local_playback = 0x7f0d0308;

  public static final int fragment_lounge_gift_rank = 0x7f0d0309;

  public static final int fragment_lounge_join = 0x7f0d030a;

  public static final int fragment_lounge_mine_list = 0x7f0d030b;

  public static final int fragment_lucky_scrolls = 0x7f0d030c;

  public static final int fragment_main_new_simplest = 0x7f0d030d;

  public static final int fragment_match_debug = 0x7f0d030e;

  public static final int fragment_match_invite_list = 0x7f0d030f;

  public static final int fragment_match_reserve = 0x7f0d0310;

  public static final int fragment_medal_list_not_owned = 0x7f0d0311;

  public static final int fragment_medal_list_owned = 0x7f0d0312;

  public static final int fragment_message = 0x7f0d0313;

  public static final int fragment_mine = 0x7f0d0314;

  public static final int fragment_mine_desire_reply = 0x7f0d0315;

  public static final int fragment_moment = 0x7f0d0316;

  public static final int fragment_monster = 0x7f0d0317;

  public static final int fragment_oke = 0x7f0d0318;

  public static final int fragment_personal_chorus = 0x7f0d0319;

  public static final int fragment_personal_dynamic = 0x7f0d031a;

  public static final int fragment_personal_family = 0x7f0d031b;

  public static final int fragment_personal_mine_moment = 0x7f0d031c;

  public static final int fragment_personal_moment = 0x7f0d031d;

  public static final int fragment_personal_ugc = 0x7f0d031e;

  public static final int fragment_petition_category = 0x7f0d031f;

  public static final int fragment_phone_edit = 0x7f0d0320;

  public static final int fragment_phone_number = 0x7f0d0321;

  public static final int fragment_phone_password = 0x7f0d0322;

  public static final int fragment_phone_signin = 0x7f0d0323;

  public static final int fragment_phone_sms = 0x7f0d0324;

  public static final int fragment_play_history = 0x7f0d0325;

  public static final int fragment_playback = 0x7f0d0326;

  public static final int fragment_playback_chorus = 0x7f0d0327;

  public static final int fragment_playback_comment = 0x7f0d0328;

  public static final int fragment_playlist_collection = 0x7f0d0329;

  public static final int fragment_playlist_detail = 0x7f0d032a;

  public static final int fragment_poke_rank = 0x7f0d032b;

  public static final int fragment_poke_rank_detail = 0x7f0d032c;

  public static final int fragment_poke_rank_history = 0x7f0d032d;

  public static final int fragment_poke_rank_real_time = 0x7f0d032e;

  public static final int fragment_poke_rank_today = 0x7f0d032f;

  public static final int fragment_profile_edit = 0x7f0d0330;

  public static final int fragment_profile_logout = 0x7f0d0331;

  public static final int fragment_rank_information = 0x7f0d0332;

  public static final int fragment_rank_online = 0x7f0d0333;

  public static final int fragment_ranking_gift = 0x7f0d0334;

  public static final int fragment_ranking_gift_item = 0x7f0d0335;

  public static final int fragment_ranking_hot = 0x7f0d0336;

  public static final int fragment_recent_chat = 0x7f0d0337;

  public static final int fragment_recommend = 0x7f0d0338;

  public static final int fragment_result_hamburger = 0x7f0d0339;

  public static final int fragment_scale_image = 0x7f0d033a;

  public static final int fragment_search_all = 0x7f0d033b;

  public static final int fragment_search_chorus = 0x7f0d033c;

  public static final int fragment_search_history = 0x7f0d033d;

  public static final int fragment_search_main = 0x7f0d033e;

  public static final int fragment_search_mv = 0x7f0d033f;

  public static final int fragment_search_recommend = 0x7f0d0340;

  public static final int fragment_search_result_main = 0x7f0d0341;

  public static final int fragment_search_song = 0x7f0d0342;

  public static final int fragment_search_user = 0x7f0d0343;

  public static final int fragment_shared_vip_invite_list = 0x7f0d0344;

  public static final int fragment_simplest_live_room = 0x7f0d0345;

  public static final int fragment_simplest_mv = 0x7f0d0346;

  public static final int fragment_sing_avatar_list = 0x7f0d0347;

  public static final int fragment_sing_control_audio = 0x7f0d0348;

  public static final int fragment_sing_control_effect = 0x7f0d0349;

  public static final int fragment_sing_control_guide = 0x7f0d034a;

  public static final int fragment_sing_eq_edit_fragment = 0x7f0d034b;

  public static final int fragment_sing_main_new = 0x7f0d034c;

  public static final int fragment_sing_media_router_control_audio = 0x7f0d034d;

  public static final int fragment_sing_media_router_control_effect = 0x7f0d034e;

  public static final int fragment_sing_media_router_control_guide = 0x7f0d034f;

  public static final int fragment_sing_media_router_control_landscape = 0x7f0d0350;

  public static final int fragment_sing_practise_new = 0x7f0d0351;

  public static final int fragment_sing_preview_mv = 0x7f0d0352;

  public static final int fragment_sing_preview_new = 0x7f0d0353;

  public static final int fragment_sing_preview_score = 0x7f0d0354;

  public static final int fragment_sing_preview_voice = 0x7f0d0355;

  public static final int fragment_sing_publish_family = 0x7f0d0356;

  public static final int fragment_sing_publish_new = 0x7f0d0357;

  public static final int fragment_sing_publish_permission = 0x7f0d0358;

  public static final int fragment_sing_publish_permission_new = 0x7f0d0359;

  public static final int fragment_sing_resource_landscape = 0x7f0d035a;

  public static final int fragment_sing_resource_list = 0x7f0d035b;

  public static final int fragment_sing_resource_portrait = 0x7f0d035c;

  public static final int fragment_sing_save_new = 0x7f0d035d;

  public static final int fragment_sing_score = 0x7f0d035e;

  public static final int fragment_sing_score_landscape = 0x7f0d035f;

  public static final int fragment_sing_smart_effect = 0x7f0d0360;

  public static final int fragment_sing_square = 0x7f0d0361;

  public static final int fragment_singing_ground = 0x7f0d0362;

  public static final int fragment_song_age_list = 0x7f0d0363;

  public static final int fragment_song_category = 0x7f0d0364;

  public static final int fragment_song_category_root = 0x7f0d0365;

  public static final int fragment_song_favorite = 0x7f0d0366;

  public static final int fragment_song_favorite_new = 0x7f0d0367;

  public static final int fragment_song_home = 0x7f0d0368;

  public static final int fragment_song_ktv = 0x7f0d0369;

  public static final int fragment_song_ktv1 = 0x7f0d036a;

  public static final int fragment_song_list = 0x7f0d036b;

  public static final int fragment_song_load_ls = 0x7f0d036c;

  public static final int fragment_song_public_search_user = 0x7f0d036d;

  public static final int fragment_song_public_select_user = 0x7f0d036e;

  public static final int fragment_song_rank = 0x7f0d036f;

  public static final int fragment_song_rank_instruct = 0x7f0d0370;

  public static final int fragment_sud_game_home_page = 0x7f0d0371;

  public static final int fragment_sud_game_record = 0x7f0d0372;

  public static final int fragment_sud_game_user_list = 0x7f0d0373;

  public static final int fragment_test = 0x7f0d0374;

  public static final int fragment_third_part_friend_list = 0x7f0d0375;

  public static final int fragment_third_part_friend_moment = 0x7f0d0376;

  public static final int fragment_too_large_test = 0x7f0d0377;

  public static final int fragment_traffic_box = 0x7f0d0378;

  public static final int fragment_traffic_open = 0x7f0d0379;

  public static final int fragment_traffic_send_list = 0x7f0d037a;

  public static final int fragment_tv_search = 0x7f0d037b;

  public static final int fragment_tv_sing_main = 0x7f0d037c;

  public static final int fragment_tv_sing_tab = 0x7f0d037d;

  public static final int fragment_tv_switch_song = 0x7f0d037e;

  public static final int fragment_user_list_ktv = 0x7f0d037f;

  public static final int fragment_user_list_room_member = 0x7f0d0380;

  public static final int fragment_video_live_info = 0x7f0d0381;

  public static final int fragment_vip_member = 0x7f0d0382;

  public static final int fragment_vip_song_list = 0x7f0d0383;

  public static final int fragment_wish_audience = 0x7f0d0384;

  public static final int fragment_wish_bottle = 0x7f0d0385;

  public static final int fragment_wish_rank = 0x7f0d0386;

  public static final int fsm_mgp_game_loading_layout = 0x7f0d0387;

  public static final int fsm_mgp_game_running_sud_test_logo = 0x7f0d0388;

  public static final int game_headline_h5_view_layout = 0x7f0d0389;

  public static final int game_headline_set_dialog_layout = 0x7f0d038a;

  public static final int game_headline_set_view_layout = 0x7f0d038b;

  public static final int game_sign_in_view_layout = 0x7f0d038c;

  public static final int gemtrade_activity = 0x7f0d038d;

  public static final int get_lucky_bag_dialog = 0x7f0d038e;

  public static final int gift_panel_purchase_discount_layout = 0x7f0d038f;

  public static final int gmts_activity_ad_unit_detail = 0x7f0d0390;

  public static final int gmts_activity_ad_units_search = 0x7f0d0391;

  public static final int gmts_activity_home = 0x7f0d0392;

  public static final int gmts_activity_network_detail = 0x7f0d0393;

  public static final int gmts_content_main = 0x7f0d0394;

  public static final int gmts_dialog_disclaimer = 0x7f0d0395;

  public static final int gmts_dialog_loading = 0x7f0d0396;

  public static final int gmts_fragment_ad_units = 0x7f0d0397;

  public static final int gmts_list_ad_unit_info = 0x7f0d0398;

  public static final int gmts_list_country = 0x7f0d0399;

  public static final int gmts_list_item_detail = 0x7f0d039a;

  public static final int gmts_search_view = 0x7f0d039b;

  public static final int gmts_simple_header_view = 0x7f0d039c;

  public static final int gmts_view_ad_load = 0x7f0d039d;

  public static final int gmts_view_info_caption = 0x7f0d039e;

  public static final int gmts_view_native_assets = 0x7f0d039f;

  public static final int gmts_view_register_test_device = 0x7f0d03a0;

  public static final int gmts_view_section_header = 0x7f0d03a1;

  public static final int header_newpetition_ranklist = 0x7f0d03a2;

  public static final int header_tv_select_sing_video_bg = 0x7f0d03a3;

  public static final int hight_seek_progress = 0x7f0d03a4;

  public static final int icon_text_view = 0x7f0d03a5;

  public static final int image_playing_video = 0x7f0d03a6;

  public static final int immersive_fragment_view_stub_guide = 0x7f0d03a7;

  public static final int include_feed_singer_info = 0x7f0d03a8;

  public static final int include_fragment_av_common = 0x7f0d03a9;

  public static final int include_fragment_av_common_top = 0x7f0d03aa;

  public static final int include_ktv_christmas_carriage_layout = 0x7f0d03ab;

  public static final int include_ktv_room_chat_with_avatar = 0x7f0d03ac;

  public static final int include_ktv_social_has_reserved_song = 0x7f0d03ad;

  public static final int include_ktv_social_other_singing = 0x7f0d03ae;

  public static final int include_live_accumulate_gift_layout = 0x7f0d03af;

  public static final int include_live_anchor_layout = 0x7f0d03b0;

  public static final int include_live_audience_layout = 0x7f0d03b1;

  public static final int include_live_common_center = 0x7f0d03b2;

  public static final int include_live_top_layout = 0x7f0d03b3;

  public static final int include_oke_dynamic_layout = 0x7f0d03b4;

  public static final int include_personal_auth_hint_bubble_end = 0x7f0d03b5;

  public static final int include_personal_auth_hint_bubble_first = 0x7f0d03b6;

  public static final int include_reel_multi_num = 0x7f0d03b7;

  public static final int include_reward_sliver_coin = 0x7f0d03b8;

  public static final int include_reward_sliver_coin_top = 0x7f0d03b9;

  public static final int include_series_gift_layout = 0x7f0d03ba;

  public static final int include_sing_result_vibrato = 0x7f0d03bb;

  public static final int include_special_gift_entrance = 0x7f0d03bc;

  public static final int include_sud_game_drawguess_desc_2 = 0x7f0d03bd;

  public static final int include_sud_game_uno_desc_2 = 0x7f0d03be;

  public static final int include_traffic_live_layout = 0x7f0d03bf;

  public static final int include_viewholder_common_mv = 0x7f0d03c0;

  public static final int include_vip_card_header = 0x7f0d03c1;

  public static final int input_method_extract_view = 0x7f0d03c2;

  public static final int ins_share_mv_downloading = 0x7f0d03c3;

  public static final int invite_code_input_layout = 0x7f0d03c4;

  public static final int item_access_mv = 0x7f0d03c5;

  public static final int item_access_profile = 0x7f0d03c6;

  public static final int item_account_bind_address = 0x7f0d03c7;

  public static final int item_account_bind_email = 0x7f0d03c8;

  public static final int item_account_bind_facebook = 0x7f0d03c9;

  public static final int item_account_bind_google = 0x7f0d03ca;

  public static final int item_account_bind_ins = 0x7f0d03cb;

  public static final int item_account_bind_line = 0x7f0d03cc;

  public static final int item_account_bind_twitter = 0x7f0d03cd;

  public static final int item_activity_entrance_ktv = 0x7f0d03ce;

  public static final int item_ad_common = 0x7f0d03cf;

  public static final int item_age_menu = 0x7f0d03d0;

  public static final int item_ai_chorus_mode_double = 0x7f0d03d1;

  public static final int item_ai_chorus_mode_double_avatar_widget = 0x7f0d03d2;

  public static final int item_ai_chorus_mode_multi = 0x7f0d03d3;

  public static final int item_ai_chorus_mode_multi_avatar_widget = 0x7f0d03d4;

  public static final int item_ai_chorus_select_song_lyric = 0x7f0d03d5;

  public static final int item_ai_gift_history = 0x7f0d03d6;

  public static final int item_ai_gift_inspiration = 0x7f0d03d7;

  public static final int item_ai_gift_send = 0x7f0d03d8;

  public static final int item_ai_gift_tip_word = 0x7f0d03d9;

  public static final int item_aigc_model = 0x7f0d03da;

  public static final int item_album = 0x7f0d03db;

  public static final int item_album_select = 0x7f0d03dc;

  public static final int item_anchor_more_layout = 0x7f0d03dd;

  public static final int item_artist_category = 0x7f0d03de;

  public static final int item_artist_hot = 0x7f0d03df;

  public static final int item_artist_list = 0x7f0d03e0;

  public static final int item_artist_list_header = 0x7f0d03e1;

  public static final int item_artist_search = 0x7f0d03e2;

  public static final int item_audio_emoji = 0x7f0d03e3;

  public static final int item_avatar_adjust = 0x7f0d03e4;

  public static final int item_avatar_album = 0x7f0d03e5;

  public static final int item_avatar_bg = 0x7f0d03e6;

  public static final int item_avatar_chip_gift = 0x7f0d03e7;

  public static final int item_avatar_clothes_chip_detail = 0x7f0d03e8;

  public static final int item_avatar_clothes_egg_gift_detail_image = 0x7f0d03e9;

  public static final int item_avatar_clothes_egg_gift_detail_title = 0x7f0d03ea;

  public static final int item_avatar_clothes_group = 0x7f0d03eb;

  public static final int item_avatar_clothes_small = 0x7f0d03ec;

  public static final int item_avatar_edit = 0x7f0d03ed;

  public static final int item_avatar_face_control_module = 0x7f0d03ee;

  public static final int item_avatar_home_share_from_me = 0x7f0d03ef;

  public static final int item_avatar_home_share_to_me = 0x7f0d03f0;

  public static final int item_avatar_mall_clothing_single = 0x7f0d03f1;

  public static final int item_avatar_mall_clothing_single_menu = 0x7f0d03f2;

  public static final int item_avatar_mall_filter = 0x7f0d03f3;

  public static final int item_avatar_mall_page = 0x7f0d03f4;

  public static final int item_avatar_param_adjust = 0x7f0d03f5;

  public static final int item_avatar_photo_movement = 0x7f0d03f6;

  public static final int item_avatar_secondary_menu = 0x7f0d03f7;

  public static final int item_avatar_select = 0x7f0d03f8;

  public static final int item_avatar_set_quick_action = 0x7f0d03f9;

  public static final int item_avatar_style_fill_by_color = 0x7f0d03fa;

  public static final int item_avatar_style_fill_by_img = 0x7f0d03fb;

  public static final int item_avatar_suit_chip = 0x7f0d03fc;

  public static final int item_avatar_suit_group = 0x7f0d03fd;

  public static final int item_banner_event = 0x7f0d03fe;

  public static final int item_beauty_effect_layout = 0x7f0d03ff;

  public static final int item_beauty_filter_layout = 0x7f0d0400;

  public static final int item_beauty_sticker_layout = 0x7f0d0401;

  public static final int item_billing_consumable_lucky_bag = 0x7f0d0402;

  public static final int item_billing_consumable_new = 0x7f0d0403;

  public static final int item_billing_consumable_new_first_charge = 0x7f0d0404;

  public static final int item_billing_consumable_new_first_charge_list = 0x7f0d0405;

  public static final int item_billing_consumable_new_first_charge_list_item = 0x7f0d0406;

  public static final int item_billing_consumable_new_pay_channel = 0x7f0d0407;

  public static final int item_billing_consumable_title = 0x7f0d0408;

  public static final int item_billing_product = 0x7f0d0409;

  public static final int item_book_episode = 0x7f0d040a;

  public static final int item_box_ktv_desc = 0x7f0d040b;

  public static final int item_box_ktv_group_task = 0x7f0d040c;

  public static final int item_box_ktv_group_task_item = 0x7f0d040d;

  public static final int item_box_ktv_new_user_layout = 0x7f0d040e;

  public static final int item_box_ktv_stay_time = 0x7f0d040f;

  public static final int item_call_wall_in_detail = 0x7f0d0410;

  public static final int item_call_wall_summary = 0x7f0d0411;

  public static final int item_chat_audio_live_from_me = 0x7f0d0412;

  public static final int item_chat_audio_live_to_me = 0x7f0d0413;

  public static final int item_chat_avatar_action = 0x7f0d0414;

  public static final int item_chat_device_message = 0x7f0d0415;

  public static final int item_chat_live_video_fragment = 0x7f0d0416;

  public static final int item_chat_live_video_fragment_child = 0x7f0d0417;

  public static final int item_chat_message_account_delete_to_me = 0x7f0d0418;

  public static final int item_chat_message_activity_from_me = 0x7f0d0419;

  public static final int item_chat_message_activity_to_me = 0x7f0d041a;

  public static final int item_chat_message_common_invite_from_me = 0x7f0d041b;

  public static final int item_chat_message_common_invite_to_me = 0x7f0d041c;

  public static final int item_chat_message_desire_no_song = 0x7f0d041d;

  public static final int item_chat_message_desire_with_song = 0x7f0d041e;

  public static final int item_chat_message_empty = 0x7f0d041f;

  public static final int item_chat_message_family_invite_from_me = 0x7f0d0420;

  public static final int item_chat_message_family_invite_to_me = 0x7f0d0421;

  public static final int item_chat_message_family_share_from_me = 0x7f0d0422;

  public static final int item_chat_message_family_share_to_me = 0x7f0d0423;

  public static final int item_chat_message_frame_anim_from_me = 0x7f0d0424;

  public static final int item_chat_message_frame_anim_to_me = 0x7f0d0425;

  public static final int item_chat_message_gif_from_me = 0x7f0d0426;

  public static final int item_chat_message_gif_to_me = 0x7f0d0427;

  public static final int item_chat_message_gift_send_from_me = 0x7f0d0428;

  public static final int item_chat_message_gift_send_to_me = 0x7f0d0429;

  public static final int item_chat_message_greet = 0x7f0d042a;

  public static final int item_chat_message_image_from_me = 0x7f0d042b;

  public static final int item_chat_message_image_to_me = 0x7f0d042c;

  public static final int item_chat_message_live_record_to_me = 0x7f0d042d;

  public static final int item_chat_message_lounge_invite_from_me = 0x7f0d042e;

  public static final int item_chat_message_lounge_invite_to_me = 0x7f0d042f;

  public static final int item_chat_message_member_guide_to_me = 0x7f0d0430;

  public static final int item_chat_message_mv_rank_from_me = 0x7f0d0431;

  public static final int item_chat_message_mv_rank_poke_push_to_me = 0x7f0d0432;

  public static final int item_chat_message_mv_rank_to_me = 0x7f0d0433;

  public static final int item_chat_message_poke_push_to_me = 0x7f0d0434;

  public static final int item_chat_message_profile_from_me = 0x7f0d0435;

  public static final int item_chat_message_profile_to_me = 0x7f0d0436;

  public static final int item_chat_message_recom = 0x7f0d0437;

  public static final int item_chat_message_room_invite_from_me = 0x7f0d0438;

  public static final int item_chat_message_room_invite_to_me = 0x7f0d0439;

  public static final int item_chat_message_share_member_invite_from_me = 0x7f0d043a;

  public static final int item_chat_message_share_member_invite_to_me = 0x7f0d043b;

  public static final int item_chat_message_song_from_me = 0x7f0d043c;

  public static final int item_chat_message_song_half_voca_from_me = 0x7f0d043d;

  public static final int item_chat_message_song_half_vocal_to_me = 0x7f0d043e;

  public static final int item_chat_message_song_to_me = 0x7f0d043f;

  public static final int item_chat_message_song_total_vocal_from_me = 0x7f0d0440;

  public static final int item_chat_message_song_total_vocal_to_me = 0x7f0d0441;

  public static final int item_chat_message_text_from_me = 0x7f0d0442;

  public static final int item_chat_message_text_to_me = 0x7f0d0443;

  public static final int item_chat_message_time = 0x7f0d0444;

  public static final int item_chat_message_topic_from_me = 0x7f0d0445;

  public static final int item_chat_message_topic_to_me = 0x7f0d0446;

  public static final int item_chat_message_wish_from_me = 0x7f0d0447;

  public static final int item_chat_message_wish_to_me = 0x7f0d0448;

  public static final int item_chat_message_zogo_avatar_from_me = 0x7f0d0449;

  public static final int item_chat_message_zogo_avatar_to_me = 0x7f0d044a;

  public static final int item_chat_mic_apply = 0x7f0d044b;

  public static final int item_chat_mv_with_title = 0x7f0d044c;

  public static final int item_chat_safe_tip = 0x7f0d044d;

  public static final int item_chat_song_list = 0x7f0d044e;

  public static final int item_chat_system_tip = 0x7f0d044f;

  public static final int item_chat_traffic_view_holder = 0x7f0d0450;

  public static final int item_chat_video_from_me = 0x7f0d0451;

  public static final int item_chat_video_live_from_me = 0x7f0d0452;

  public static final int item_chat_video_live_to_me = 0x7f0d0453;

  public static final int item_chat_wish_reply_from_me = 0x7f0d0454;

  public static final int item_chat_wish_reply_to_me = 0x7f0d0455;

  public static final int item_check_in_progress = 0x7f0d0456;

  public static final int item_check_in_progress2 = 0x7f0d0457;

  public static final int item_check_in_reward = 0x7f0d0458;

  public static final int item_choose_song_tab_layout = 0x7f0d0459;

  public static final int item_christmas_treasure_box = 0x7f0d045a;

  public static final int item_color_font = 0x7f0d045b;

  public static final int item_comment_msg_rv = 0x7f0d045c;

  public static final int item_common_collection = 0x7f0d045d;

  public static final int item_common_notice_detail_msg = 0x7f0d045e;

  public static final int item_common_text = 0x7f0d045f;

  public static final int item_common_title = 0x7f0d0460;

  public static final int item_contacts_list = 0x7f0d0461;

  public static final int item_create_ktv_background_default = 0x7f0d0462;

  public static final int item_create_ktv_background_upload = 0x7f0d0463;

  public static final int item_custom_user_label_dialog = 0x7f0d0464;

  public static final int item_danmaku_management = 0x7f0d0465;

  public static final int item_debug_common_resource = 0x7f0d0466;

  public static final int item_debug_landscape_settings = 0x7f0d0467;

  public static final int item_desire_list = 0x7f0d0468;

  public static final int item_dialog_family_join_fail_dialog = 0x7f0d0469;

  public static final int item_dialog_family_manager_apply = 0x7f0d046a;

  public static final int item_dialog_family_unblack_dialog = 0x7f0d046b;

  public static final int item_dialog_official_room_invite = 0x7f0d046c;

  public static final int item_dialog_official_room_invite_info = 0x7f0d046d;

  public static final int item_dialog_wish_user = 0x7f0d046e;

  public static final int item_dynamic_list_activity = 0x7f0d046f;

  public static final int item_dynamic_list_lounge = 0x7f0d0470;

  public static final int item_dynamic_list_singer = 0x7f0d0471;

  public static final int item_dynamic_list_song = 0x7f0d0472;

  public static final int item_dynamic_type_setting = 0x7f0d0473;

  public static final int item_edit_cover_album_select = 0x7f0d0474;

  public static final int item_edit_cover_recommend_item = 0x7f0d0475;

  public static final int item_edit_cover_recommend_title = 0x7f0d0476;

  public static final int item_edit_profile = 0x7f0d0477;

  public static final int item_empty = 0x7f0d0478;

  public static final int item_empty_container = 0x7f0d0479;

  public static final int item_eq = 0x7f0d047a;

  public static final int item_family_entrance = 0x7f0d047b;

  public static final int item_family_entrance_header = 0x7f0d047c;

  public static final int item_family_feed = 0x7f0d047d;

  public static final int item_family_friend_invite = 0x7f0d047e;

  public static final int item_family_history_msg = 0x7f0d047f;

  public static final int item_family_notice = 0x7f0d0480;

  public static final int item_family_notice_detail_apply_msg = 0x7f0d0481;

  public static final int item_family_notice_detail_family_all_msg = 0x7f0d0482;

  public static final int item_family_notice_detail_normal_msg = 0x7f0d0483;

  public static final int item_family_notice_meesage_content = 0x7f0d0484;

  public static final int item_family_push_switch = 0x7f0d0485;

  public static final int item_family_search = 0x7f0d0486;

  public static final int item_family_square_common = 0x7f0d0487;

  public static final int item_family_square_creator = 0x7f0d0488;

  public static final int item_family_square_creator_count_layout = 0x7f0d0489;

  public static final int item_family_square_header = 0x7f0d048a;

  public static final int item_family_square_join = 0x7f0d048b;

  public static final int item_family_square_join_item = 0x7f0d048c;

  public static final int item_family_square_sub_title = 0x7f0d048d;

  public static final int item_fans_club_member = 0x7f0d048e;

  public static final int item_fans_club_task = 0x7f0d048f;

  public static final int item_fans_list_rv = 0x7f0d0490;

  public static final int item_fans_msg_rv = 0x7f0d0491;

  public static final int item_favorite_banner = 0x7f0d0492;

  public static final int item_favorite_banner_activity = 0x7f0d0493;

  public static final int item_favorite_banner_add = 0x7f0d0494;

  public static final int item_favorite_banner_dynamic = 0x7f0d0495;

  public static final int item_favorite_banner_dynamic_cp_rank = 0x7f0d0496;

  public static final int item_feed_empty_layout = 0x7f0d0497;

  public static final int item_feed_family_group_layout = 0x7f0d0498;

  public static final int item_feed_family_layout = 0x7f0d0499;

  public static final int item_feed_match_follow = 0x7f0d049a;

  public static final int item_feed_moment_user_rv = 0x7f0d049b;

  public static final int item_feed_need_load_new_data_layout = 0x7f0d049c;

  public static final int item_feedback_add = 0x7f0d049d;

  public static final int item_feedback_delete_account = 0x7f0d049e;

  public static final int item_feedback_media = 0x7f0d049f;

  public static final int item_feedback_options = 0x7f0d04a0;

  public static final int item_feedback_options_child = 0x7f0d04a1;

  public static final int item_feedback_options_child_sub = 0x7f0d04a2;

  public static final int item_feedback_other = 0x7f0d04a3;

  public static final int item_feedback_self = 0x7f0d04a4;

  public static final int item_feedback_star_widget = 0x7f0d04a5;

  public static final int item_filter_options = 0x7f0d04a6;

  public static final int item_friend_message = 0x7f0d04a7;

  public static final int item_friend_tag_list = 0x7f0d04a8;

  public static final int item_friends_rv = 0x7f0d04a9;

  public static final int item_game_and_live_rank_and_record = 0x7f0d04aa;

  public static final int item_game_layout = 0x7f0d04ab;

  public static final int item_gift_and_recommend = 0x7f0d04ac;

  public static final int item_gift_empty = 0x7f0d04ad;

  public static final int item_gift_enter_to_wallet = 0x7f0d04ae;

  public static final int item_gift_history_month = 0x7f0d04af;

  public static final int item_gift_history_msg_rv = 0x7f0d04b0;

  public static final int item_gift_history_select = 0x7f0d04b1;

  public static final int item_gift_msg_rv = 0x7f0d04b2;

  public static final int item_gift_none = 0x7f0d04b3;

  public static final int item_greeting = 0x7f0d04b4;

  public static final int item_history_album = 0x7f0d04b5;

  public static final int item_history_auto_save_record = 0x7f0d04b6;

  public static final int item_history_auto_save_tip = 0x7f0d04b7;

  public static final int item_history_emoji = 0x7f0d04b8;

  public static final int item_history_local_rv_v2 = 0x7f0d04b9;

  public static final int item_history_net_rv = 0x7f0d04ba;

  public static final int item_hit_record = 0x7f0d04bb;

  public static final int item_home_family_ktv_list = 0x7f0d04bc;

  public static final int item_home_family_ktv_list_sub = 0x7f0d04bd;

  public static final int item_home_friend_ktv1_list_sub = 0x7f0d04be;

  public static final int item_home_friend_ktv_list = 0x7f0d04bf;

  public static final int item_home_friend_ktv_list_sub = 0x7f0d04c0;

  public static final int item_home_recommend_ktv_bar = 0x7f0d04c1;

  public static final int item_home_recommend_ktv_hot_list = 0x7f0d04c2;

  public static final int item_home_recommend_ktv_hot_list1 = 0x7f0d04c3;

  public static final int item_home_recommend_ktv_list = 0x7f0d04c4;

  public static final int item_home_recommend_ktv_list1 = 0x7f0d04c5;

  public static final int item_home_recommend_ktv_match = 0x7f0d04c6;

  public static final int item_home_recommend_official = 0x7f0d04c7;

  public static final int item_home_recommend_official1 = 0x7f0d04c8;

  public static final int item_hot_room_list_1 = 0x7f0d04c9;

  public static final int item_interact_game_friend_play = 0x7f0d04ca;

  public static final int item_interact_game_group_friend_play = 0x7f0d04cb;

  public static final int item_interact_game_group_game_card = 0x7f0d04cc;

  public static final int item_interact_game_group_room = 0x7f0d04cd;

  public static final int item_interact_game_group_title = 0x7f0d04ce;

  public static final int item_interact_game_record = 0x7f0d04cf;

  public static final int item_intimate_relation_invite_from_me = 0x7f0d04d0;

  public static final int item_intimate_relation_invite_to_me = 0x7f0d04d1;

  public static final int item_invite_address_rv = 0x7f0d04d2;

  public static final int item_issue_list = 0x7f0d04d3;

  public static final int item_jank_reducer = 0x7f0d04d4;

  public static final int item_join_chorus_feed = 0x7f0d04d5;

  public static final int item_json_view = 0x7f0d04d6;

  public static final int item_kara_activity_banner = 0x7f0d04d7;

  public static final int item_ktv_activity = 0x7f0d04d8;

  public static final int item_ktv_box_reward = 0x7f0d04d9;

  public static final int item_ktv_choose_mv = 0x7f0d04da;

  public static final int item_ktv_choose_song = 0x7f0d04db;

  public static final int item_ktv_home_mix_enter = 0x7f0d04dc;

  public static final int item_ktv_lucky_scroll_mine_reward_detail = 0x7f0d04dd;

  public static final int item_ktv_mic_on = 0x7f0d04de;

  public static final int item_ktv_room_capsule_mix_popupwindow = 0x7f0d04df;

  public static final int item_ktv_room_visit_history = 0x7f0d04e0;

  public static final int item_ktv_tag = 0x7f0d04e1;

  public static final int item_ktv_tag_add = 0x7f0d04e2;

  public static final int item_launch_song_guide_early = 0x7f0d04e3;

  public static final int item_layout_room_edit_guide = 0x7f0d04e4;

  public static final int item_layout_room_firework_guide = 0x7f0d04e5;

  public static final int item_layout_room_sing_close_guide = 0x7f0d04e6;

  public static final int item_like_me_layout = 0x7f0d04e7;

  public static final int item_live_danmu_view = 0x7f0d04e8;

  public static final int item_live_fans_club_detail_anchor_member = 0x7f0d04e9;

  public static final int item_live_fans_club_detail_anchor_no_member = 0x7f0d04ea;

  public static final int item_live_feed_empty = 0x7f0d04eb;

  public static final int item_live_feed_friend = 0x7f0d04ec;

  public static final int item_live_feed_friend_item = 0x7f0d04ed;

  public static final int item_live_feed_live = 0x7f0d04ee;

  public static final int item_live_feed_more_friend = 0x7f0d04ef;

  public static final int item_live_feed_rec_holder = 0x7f0d04f0;

  public static final int item_live_feed_title = 0x7f0d04f1;

  public static final int item_live_game_mode = 0x7f0d04f2;

  public static final int item_live_match_game_instruct_rv = 0x7f0d04f3;

  public static final int item_live_match_game_result = 0x7f0d04f4;

  public static final int item_live_playback = 0x7f0d04f5;

  public static final int item_live_playback_date = 0x7f0d04f6;

  public static final int item_live_pull_new_layout = 0x7f0d04f7;

  public static final int item_live_quick_comment = 0x7f0d04f8;

  public static final int item_live_quick_comment_gift = 0x7f0d04f9;

  public static final int item_live_recommend_row_enter = 0x7f0d04fa;

  public static final int item_live_room_became_admin = 0x7f0d04fb;

  public static final int item_live_room_became_admin_video = 0x7f0d04fc;

  public static final int item_live_room_chat_mic_on = 0x7f0d04fd;

  public static final int item_live_room_chat_mic_request = 0x7f0d04fe;

  public static final int item_live_room_christmas_carriage_coming = 0x7f0d04ff;

  public static final int item_live_room_christmas_drop_gift = 0x7f0d0500;

  public static final int item_live_room_christmas_drop_gift_video = 0x7f0d0501;

  public static final int item_live_room_color_tip_layout = 0x7f0d0502;

  public static final int item_live_room_color_tip_layout_video = 0x7f0d0503;

  public static final int item_live_room_common_notice = 0x7f0d0504;

  public static final int item_live_room_cover_custom_template = 0x7f0d0505;

  public static final int item_live_room_cover_history = 0x7f0d0506;

  public static final int item_live_room_diamond_panel = 0x7f0d0507;

  public static final int item_live_room_dice = 0x7f0d0508;

  public static final int item_live_room_empty = 0x7f0d0509;

  public static final int item_live_room_enter_song_list = 0x7f0d050a;

  public static final int item_live_room_family_invite_hint = 0x7f0d050b;

  public static final int item_live_room_family_invite_hint_video = 0x7f0d050c;

  public static final int item_live_room_family_join_hint = 0x7f0d050d;

  public static final int item_live_room_family_join_hint_video = 0x7f0d050e;

  public static final int item_live_room_finish_users = 0x7f0d050f;

  public static final int item_live_room_frame = 0x7f0d0510;

  public static final int item_live_room_frame_video = 0x7f0d0511;

  public static final int item_live_room_gain_manager = 0x7f0d0512;

  public static final int item_live_room_gain_manager_video = 0x7f0d0513;

  public static final int item_live_room_get_lucky_bag = 0x7f0d0514;

  public static final int item_live_room_get_lucky_bag_video = 0x7f0d0515;

  public static final int item_live_room_gift_mix_item = 0x7f0d0516;

  public static final int item_live_room_gift_other_show = 0x7f0d0517;

  public static final int item_live_room_gift_other_show_video = 0x7f0d0518;

  public static final int item_live_room_gift_panel_user = 0x7f0d0519;

  public static final int item_live_room_gift_user = 0x7f0d051a;

  public static final int item_live_room_hamburger_notice = 0x7f0d051b;

  public static final int item_live_room_joined_family = 0x7f0d051c;

  public static final int item_live_room_joined_family_video = 0x7f0d051d;

  public static final int item_live_room_mc_change = 0x7f0d051e;

  public static final int item_live_room_mc_change_video = 0x7f0d051f;

  public static final int item_live_room_mic_audio_emoji = 0x7f0d0520;

  public static final int item_live_room_notice = 0x7f0d0521;

  public static final int item_live_room_notice_video = 0x7f0d0522;

  public static final int item_live_room_order_sing = 0x7f0d0523;

  public static final int item_live_room_preview_sing = 0x7f0d0524;

  public static final int item_live_room_preview_sing_video = 0x7f0d0525;

  public static final int item_live_room_received_gift = 0x7f0d0526;

  public static final int item_live_room_rich_text = 0x7f0d0527;

  public static final int item_live_room_room_dead_line = 0x7f0d0528;

  public static final int item_live_room_room_dead_line_video = 0x7f0d0529;

  public static final int item_live_room_send_gift = 0x7f0d052a;

  public static final int item_live_room_send_gift_video = 0x7f0d052b;

  public static final int item_live_room_send_lucky_bag = 0x7f0d052c;

  public static final int item_live_room_send_lucky_bag_video = 0x7f0d052d;

  public static final int item_live_room_sing_end = 0x7f0d052e;

  public static final int item_live_room_start_sing = 0x7f0d052f;

  public static final int item_live_room_start_sing_video = 0x7f0d0530;

  public static final int item_live_room_text = 0x7f0d0531;

  public static final int item_live_room_text_video = 0x7f0d0532;

  public static final int item_live_room_tip = 0x7f0d0533;

  public static final int item_live_room_tip_video = 0x7f0d0534;

  public static final int item_live_room_user_greet = 0x7f0d0535;

  public static final int item_live_room_visit_history = 0x7f0d0536;

  public static final int item_live_room_wait_sing = 0x7f0d0537;

  public static final int item_live_room_with_button = 0x7f0d0538;

  public static final int item_live_sys_warning = 0x7f0d0539;

  public static final int item_live_sys_warning_video = 0x7f0d053a;

  public static final int item_live_type = 0x7f0d053b;

  public static final int item_loading_vertical = 0x7f0d053c;

  public static final int item_local_playback = 0x7f0d053d;

  public static final int item_local_video = 0x7f0d053e;

  public static final int item_login_bonus_normal = 0x7f0d053f;

  public static final int item_login_bonus_normal_free_vip = 0x7f0d0540;

  public static final int item_login_bonus_vip = 0x7f0d0541;

  public static final int item_login_history = 0x7f0d0542;

  public static final int item_lounge_admin = 0x7f0d0543;

  public static final int item_lounge_benefit_integral = 0x7f0d0544;

  public static final int item_lounge_benefit_new = 0x7f0d0545;

  public static final int item_lounge_feed_item = 0x7f0d0546;

  public static final int item_lounge_gift_rank = 0x7f0d0547;

  public static final int item_lounge_gift_rank_header = 0x7f0d0548;

  public static final int item_lounge_member = 0x7f0d0549;

  public static final int item_lounge_member_select = 0x7f0d054a;

  public static final int item_lounge_mine_list = 0x7f0d054b;

  public static final int item_lounge_mine_list_title = 0x7f0d054c;

  public static final int item_lounge_notice = 0x7f0d054d;

  public static final int item_lounge_room_member_apply = 0x7f0d054e;

  public static final int item_lounge_singer = 0x7f0d054f;

  public static final int item_lucky_scrolls_description = 0x7f0d0550;

  public static final int item_lucky_scrolls_rank = 0x7f0d0551;

  public static final int item_main_song_feed = 0x7f0d0552;

  public static final int item_match_invite = 0x7f0d0553;

  public static final int item_match_invite_from_me = 0x7f0d0554;

  public static final int item_match_invite_to_me = 0x7f0d0555;

  public static final int item_me_room_effects = 0x7f0d0556;

  public static final int item_medal_christmas = 0x7f0d0557;

  public static final int item_medal_list_not_owned = 0x7f0d0558;

  public static final int item_medal_list_owned = 0x7f0d0559;

  public static final int item_medal_list_theme = 0x7f0d055a;

  public static final int item_message_content = 0x7f0d055b;

  public static final int item_message_new_friends = 0x7f0d055c;

  public static final int item_message_recommend_live = 0x7f0d055d;

  public static final int item_message_recommend_live_item = 0x7f0d055e;

  public static final int item_message_recommend_user = 0x7f0d055f;

  public static final int item_mine_desire_list = 0x7f0d0560;

  public static final int item_moment_bind = 0x7f0d0561;

  public static final int item_moment_call_wall = 0x7f0d0562;

  public static final int item_moment_user_interaction_data = 0x7f0d0563;

  public static final int item_more_family_ktv_list = 0x7f0d0564;

  public static final int item_more_friend_ktv_list = 0x7f0d0565;

  public static final int item_music_feedback = 0x7f0d0566;

  public static final int item_mv_dynamic = 0x7f0d0567;

  public static final int item_mv_gift_layout = 0x7f0d0568;

  public static final int item_mv_midi = 0x7f0d0569;

  public static final int item_mv_playerview = 0x7f0d056a;

  public static final int item_mv_static = 0x7f0d056b;

  public static final int item_my_mv_song_layout = 0x7f0d056c;

  public static final int item_new_friend_message = 0x7f0d056d;

  public static final int item_newpetition_ranklist = 0x7f0d056e;

  public static final int item_official_room_invite_spinner_dropdown_item = 0x7f0d056f;

  public static final int item_oldpetition_ranklist = 0x7f0d0570;

  public static final int item_pendant_setting_item = 0x7f0d0571;

  public static final int item_personal_authentication_reward = 0x7f0d0572;

  public static final int item_personal_dynamic_base = 0x7f0d0573;

  public static final int item_personal_dynamic_birthday = 0x7f0d0574;

  public static final int item_personal_dynamic_family = 0x7f0d0575;

  public static final int item_personal_dynamic_favorite_banner = 0x7f0d0576;

  public static final int item_personal_dynamic_personal_label = 0x7f0d0577;

  public static final int item_personal_dynamic_picture_recycler = 0x7f0d0578;

  public static final int item_personal_dynamic_picture_recycler_child = 0x7f0d0579;

  public static final int item_personal_dynamic_rank = 0x7f0d057a;

  public static final int item_personal_dynamic_title = 0x7f0d057b;

  public static final int item_personal_dynamic_topic = 0x7f0d057c;

  public static final int item_personal_level_up_detail = 0x7f0d057d;

  public static final int item_personal_mine_moment = 0x7f0d057e;

  public static final int item_personal_mine_moment_drafts = 0x7f0d057f;

  public static final int item_personal_wish = 0x7f0d0580;

  public static final int item_play_history_rv = 0x7f0d0581;

  public static final int item_play_list_detail_header = 0x7f0d0582;

  public static final int item_playback_chorus = 0x7f0d0583;

  public static final int item_playback_comment = 0x7f0d0584;

  public static final int item_playback_comment_official = 0x7f0d0585;

  public static final int item_playback_family_choose_layout = 0x7f0d0586;

  public static final int item_playback_gift = 0x7f0d0587;

  public static final int item_playback_recommend = 0x7f0d0588;

  public static final int item_playlist_collection = 0x7f0d0589;

  public static final int item_poke_history = 0x7f0d058a;

  public static final int item_poke_rank_bronze = 0x7f0d058b;

  public static final int item_poke_rank_common = 0x7f0d058c;

  public static final int item_poke_rank_divider = 0x7f0d058d;

  public static final int item_poke_rank_gold = 0x7f0d058e;

  public static final int item_poke_rank_header = 0x7f0d058f;

  public static final int item_poke_rank_silver = 0x7f0d0590;

  public static final int item_renvolix_avatar_emoji = 0x7f0d0591;

  public static final int item_renvolix_emoji = 0x7f0d0592;

  public static final int item_renvolix_frame_anim = 0x7f0d0593;

  public static final int item_renvolix_gif = 0x7f0d0594;

  public static final int item_profile_medal = 0x7f0d0595;

  public static final int item_publish_guide_rv = 0x7f0d0596;

  public static final int item_qihua_invite_from_me = 0x7f0d0597;

  public static final int item_qihua_invite_to_me = 0x7f0d0598;

  public static final int item_quick_emoji = 0x7f0d0599;

  public static final int item_quick_frame_anim = 0x7f0d059a;

  public static final int item_rank_description = 0x7f0d059b;

  public static final int item_rank_empty = 0x7f0d059c;

  public static final int item_rank_gift = 0x7f0d059d;

  public static final int item_rank_gift_top = 0x7f0d059e;

  public static final int item_rank_hot = 0x7f0d059f;

  public static final int item_rank_online = 0x7f0d05a0;

  public static final int item_rank_online_top = 0x7f0d05a1;

  public static final int item_ranking_empty = 0x7f0d05a2;

  public static final int item_ranking_gift_list = 0x7f0d05a3;

  public static final int item_ranking_gift_list_small = 0x7f0d05a4;

  public static final int item_real_feedback_options = 0x7f0d05a5;

  public static final int item_real_feedback_options_child = 0x7f0d05a6;

  public static final int item_real_feedback_options_sub = 0x7f0d05a7;

  public static final int item_rec_feed_sudgame_child = 0x7f0d05a8;

  public static final int item_rec_follow = 0x7f0d05a9;

  public static final int item_recent_chat_rv = 0x7f0d05aa;

  public static final int item_recommend_config = 0x7f0d05ab;

  public static final int item_recommend_feed_interest_choose_layout = 0x7f0d05ac;

  public static final int item_recommend_follow_popup = 0x7f0d05ad;

  public static final int item_recommend_game_multiplayer = 0x7f0d05ae;

  public static final int item_recommend_group_tag_title_widget = 0x7f0d05af;

  public static final int item_recommend_live_video = 0x7f0d05b0;

  public static final int item_recommend_lounge = 0x7f0d05b1;

  public static final int item_recommend_pk_banner = 0x7f0d05b2;

  public static final int item_recommend_rv_banner = 0x7f0d05b3;

  public static final int item_recommend_special_subject_view_holder = 0x7f0d05b4;

  public static final int item_recommend_star_banner = 0x7f0d05b5;

  public static final int item_recommend_tag_container_widget = 0x7f0d05b6;

  public static final int item_recommend_tag_widget = 0x7f0d05b7;

  public static final int item_recommend_top_banner = 0x7f0d05b8;

  public static final int item_recommend_topic = 0x7f0d05b9;

  public static final int item_recommend_user_multi = 0x7f0d05ba;

  public static final int item_recommend_user_single = 0x7f0d05bb;

  public static final int item_recomment_empty = 0x7f0d05bc;

  public static final int item_recommont_rec_title = 0x7f0d05bd;

  public static final int item_reel_num_layout = 0x7f0d05be;

  public static final int item_relegation_tip_to_me = 0x7f0d05bf;

  public static final int item_report_dialog = 0x7f0d05c0;

  public static final int item_report_group = 0x7f0d05c1;

  public static final int item_reward_card = 0x7f0d05c2;

  public static final int item_room_micro_sequence = 0x7f0d05c3;

  public static final int item_room_micro_sequence_quick_mic_on = 0x7f0d05c4;

  public static final int item_room_permission = 0x7f0d05c5;

  public static final int item_room_search = 0x7f0d05c6;

  public static final int item_room_tag = 0x7f0d05c7;

  public static final int item_search_chorus = 0x7f0d05c8;

  public static final int item_search_empty = 0x7f0d05c9;

  public static final int item_search_history = 0x7f0d05ca;

  public static final int item_search_hot = 0x7f0d05cb;

  public static final int item_search_hot_live = 0x7f0d05cc;

  public static final int item_search_rank_empty = 0x7f0d05cd;

  public static final int item_search_rank_live = 0x7f0d05ce;

  public static final int item_search_rank_room = 0x7f0d05cf;

  public static final int item_search_rank_title = 0x7f0d05d0;

  public static final int item_search_rank_voice = 0x7f0d05d1;

  public static final int item_search_recommend_header = 0x7f0d05d2;

  public static final int item_search_recommend_song = 0x7f0d05d3;

  public static final int item_search_suggest = 0x7f0d05d4;

  public static final int item_search_suggest_header = 0x7f0d05d5;

  public static final int item_search_suggest_song = 0x7f0d05d6;

  public static final int item_search_teach_sing = 0x7f0d05d7;

  public static final int item_search_title = 0x7f0d05d8;

  public static final int item_select_fans_rv = 0x7f0d05d9;

  public static final int item_selected_rec_mv_dynamic_0 = 0x7f0d05da;

  public static final int item_selected_rec_mv_dynamic_1 = 0x7f0d05db;

  public static final int item_selected_rec_mv_static = 0x7f0d05dc;

  public static final int item_send_avatar_chip_quick = 0x7f0d05dd;

  public static final int item_send_gift_quick = 0x7f0d05de;

  public static final int item_share_platform = 0x7f0d05df;

  public static final int item_shared_vip_invite_list = 0x7f0d05e0;

  public static final int item_shared_vip_my_invited = 0x7f0d05e1;

  public static final int item_simple_text2 = 0x7f0d05e2;

  public static final int item_simple_text3 = 0x7f0d05e3;

  public static final int item_simplest_tag = 0x7f0d05e4;

  public static final int item_sing_avatar = 0x7f0d05e5;

  public static final int item_sing_bg_landscape = 0x7f0d05e6;

  public static final int item_sing_feedback_popupwindow = 0x7f0d05e7;

  public static final int item_sing_histroy = 0x7f0d05e8;

  public static final int item_sing_preview_lyric = 0x7f0d05e9;

  public static final int item_sing_preview_mv_ai_chorus = 0x7f0d05ea;

  public static final int item_sing_preview_mv_animation_template_layout = 0x7f0d05eb;

  public static final int item_sing_preview_temp_video = 0x7f0d05ec;

  public static final int item_sing_publish_family = 0x7f0d05ed;

  public static final int item_sing_publish_friends_support = 0x7f0d05ee;

  public static final int item_sing_save_recommend_song = 0x7f0d05ef;

  public static final int item_social_game_layout = 0x7f0d05f0;

  public static final int item_song_age_list = 0x7f0d05f1;

  public static final int item_song_category = 0x7f0d05f2;

  public static final int item_song_detail_flipper_comment_widget = 0x7f0d05f3;

  public static final int item_song_detail_multi_recommend_family = 0x7f0d05f4;

  public static final int item_song_detail_multi_recommend_live = 0x7f0d05f5;

  public static final int item_song_detail_multi_recommend_live_room = 0x7f0d05f6;

  public static final int item_song_detail_multi_recommend_tag_sing = 0x7f0d05f7;

  public static final int item_song_detail_multi_recommend_teach_sing = 0x7f0d05f8;

  public static final int item_song_detail_redirect_flipper_comment_widget = 0x7f0d05f9;

  public static final int item_song_download_fragment_dialog = 0x7f0d05fa;

  public static final int item_song_effect = 0x7f0d05fb;

  public static final int item_song_effect_preview = 0x7f0d05fc;

  public static final int item_song_effect_sing = 0x7f0d05fd;

  public static final int item_song_favorite = 0x7f0d05fe;

  public static final int item_song_feedback = 0x7f0d05ff;

  public static final int item_song_feedback_option = 0x7f0d0600;

  public static final int item_song_home_entry = 0x7f0d0601;

  public static final int item_song_home_top_entry = 0x7f0d0602;

  public static final int item_song_ktv_tab_no_more_desc = 0x7f0d0603;

  public static final int item_song_leader_ugc_guide = 0x7f0d0604;

  public static final int item_song_list_challenge_header = 0x7f0d0605;

  public static final int item_song_load_audition = 0x7f0d0606;

  public static final int item_song_load_chorus = 0x7f0d0607;

  public static final int item_song_load_chorus_invite = 0x7f0d0608;

  public static final int item_song_load_lounge = 0x7f0d0609;

  public static final int item_song_load_lyric = 0x7f0d060a;

  public static final int item_song_load_teach_sing_mv = 0x7f0d060b;

  public static final int item_song_match_entry = 0x7f0d060c;

  public static final int item_song_publish_friends_select = 0x7f0d060d;

  public static final int item_song_publish_friends_select_selected = 0x7f0d060e;

  public static final int item_song_publish_recent_friend = 0x7f0d060f;

  public static final int item_song_publish_tag = 0x7f0d0610;

  public static final int item_song_rank_footer = 0x7f0d0611;

  public static final int item_song_rank_v2 = 0x7f0d0612;

  public static final int item_song_search = 0x7f0d0613;

  public static final int item_song_select = 0x7f0d0614;

  public static final int item_start_chorus_feed = 0x7f0d0615;

  public static final int item_sud_game_capsule_mix_popupwindow = 0x7f0d0616;

  public static final int item_sud_game_from_me = 0x7f0d0617;

  public static final int item_sud_game_over = 0x7f0d0618;

  public static final int item_sud_game_to_me = 0x7f0d0619;

  public static final int item_sud_prepare_rec_user = 0x7f0d061a;

  public static final int item_sudgame_play_mode = 0x7f0d061b;

  public static final int item_system_emoji = 0x7f0d061c;

  public static final int item_tag_setting = 0x7f0d061d;

  public static final int item_teach_sing_mv_play_free_use_widget = 0x7f0d061e;

  public static final int item_teach_sing_recommend_member = 0x7f0d061f;

  public static final int item_teach_sing_recommend_mv = 0x7f0d0620;

  public static final int item_teach_sing_recommend_song_home = 0x7f0d0621;

  public static final int item_teach_sing_recommend_widget = 0x7f0d0622;

  public static final int item_teach_sing_song_list_title = 0x7f0d0623;

  public static final int item_text_two_line = 0x7f0d0624;

  public static final int item_third_part_header_rv = 0x7f0d0625;

  public static final int item_third_part_rv = 0x7f0d0626;

  public static final int item_topic_layout = 0x7f0d0627;

  public static final int item_traffic_child_layout = 0x7f0d0628;

  public static final int item_traffic_layout = 0x7f0d0629;

  public static final int item_traffic_list_layout = 0x7f0d062a;

  public static final int item_tv_common_confrim_dialog = 0x7f0d062b;

  public static final int item_tv_sing_video_platform = 0x7f0d062c;

  public static final int item_tv_socket_connecting_dialog = 0x7f0d062d;

  public static final int item_tv_socket_connecting_dialog_v2 = 0x7f0d062e;

  public static final int item_tv_socket_message_dialog = 0x7f0d062f;

  public static final int item_tv_socket_sing_dialog = 0x7f0d0630;

  public static final int item_tv_song_search = 0x7f0d0631;

  public static final int item_ugc_moment_song = 0x7f0d0632;

  public static final int item_ugc_song_upload_list = 0x7f0d0633;

  public static final int item_under_water_history = 0x7f0d0634;

  public static final int item_upload_failed_retry = 0x7f0d0635;

  public static final int item_user_in_ktv_social = 0x7f0d0636;

  public static final int item_user_in_ktv_social_mic_request = 0x7f0d0637;

  public static final int item_user_label_widget = 0x7f0d0638;

  public static final int item_user_level_widget = 0x7f0d0639;

  public static final int item_user_list_ktv = 0x7f0d063a;

  public static final int item_user_list_ktv_header = 0x7f0d063b;

  public static final int item_user_mark_widget_view_group = 0x7f0d063c;

  public static final int item_user_room_detail_button = 0x7f0d063d;

  public static final int item_user_search = 0x7f0d063e;

  public static final int item_user_wealth_level_view = 0x7f0d063f;

  public static final int item_video_album = 0x7f0d0640;

  public static final int item_video_frame = 0x7f0d0641;

  public static final int item_viewholder_common_dynamic = 0x7f0d0642;

  public static final int item_viewholder_common_static = 0x7f0d0643;

  public static final int item_viewholder_dynamic_with_player = 0x7f0d0644;

  public static final int item_viewholder_midi_templete = 0x7f0d0645;

  public static final int item_viewholder_selected_mine_mv_rec_dynamic = 0x7f0d0646;

  public static final int item_viewholder_selected_mine_mv_rec_static = 0x7f0d0647;

  public static final int item_viewholder_share_forward_dynamic = 0x7f0d0648;

  public static final int item_viewholder_share_forward_dynamic_with_player = 0x7f0d0649;

  public static final int item_viewholder_share_forward_static = 0x7f0d064a;

  public static final int item_vip_about_to_expire = 0x7f0d064b;

  public static final int item_vip_already_expire = 0x7f0d064c;

  public static final int item_vip_card = 0x7f0d064d;

  public static final int item_vip_meesage_content = 0x7f0d064e;

  public static final int item_vip_member_accompaniment = 0x7f0d064f;

  public static final int item_vip_member_avatar = 0x7f0d0650;

  public static final int item_vip_member_bottom_tip = 0x7f0d0651;

  public static final int item_vip_member_card = 0x7f0d0652;

  public static final int item_vip_member_exclusive_gift = 0x7f0d0653;

  public static final int item_vip_member_footer = 0x7f0d0654;

  public static final int item_vip_member_intros = 0x7f0d0655;

  public static final int item_vip_member_limit = 0x7f0d0656;

  public static final int item_vip_member_new_song_sing = 0x7f0d0657;

  public static final int item_vip_member_petition = 0x7f0d0658;

  public static final int item_vip_member_recharge_list = 0x7f0d0659;

  public static final int item_vip_member_reward = 0x7f0d065a;

  public static final int item_vip_member_share = 0x7f0d065b;

  public static final int item_vip_member_sing_teach = 0x7f0d065c;

  public static final int item_vip_member_user_info = 0x7f0d065d;

  public static final int item_vip_recharge = 0x7f0d065e;

  public static final int item_vip_rule_notice = 0x7f0d065f;

  public static final int item_vipmember_avatar_layout = 0x7f0d0660;

  public static final int item_vipmember_function_layout = 0x7f0d0661;

  public static final int item_vipmember_rewards_dialog = 0x7f0d0662;

  public static final int item_vipmember_rewards_layout = 0x7f0d0663;

  public static final int item_vipmember_song_layout = 0x7f0d0664;

  public static final int item_wealth_singer_level_upgrade_to_me = 0x7f0d0665;

  public static final int item_weekcard = 0x7f0d0666;

  public static final int item_widget_live_multi_row_enter = 0x7f0d0667;

  public static final int item_widget_live_quick_comment = 0x7f0d0668;

  public static final int item_widget_live_recommend_row_enter = 0x7f0d0669;

  public static final int item_widget_poke_recommend = 0x7f0d066a;

  public static final int item_widget_recommend_game = 0x7f0d066b;

  public static final int item_widget_recommend_live = 0x7f0d066c;

  public static final int item_widget_sing_save = 0x7f0d066d;

  public static final int item_widget_song_detail_mix_enter = 0x7f0d066e;

  public static final int item_widget_song_detail_recommend_family = 0x7f0d066f;

  public static final int item_widget_song_detail_recommend_mv = 0x7f0d0670;

  public static final int item_widget_song_detail_redirect_family = 0x7f0d0671;

  public static final int item_widget_song_detail_redirect_lounge = 0x7f0d0672;

  public static final int item_widget_song_publish_tags_container = 0x7f0d0673;

  public static final int item_widget_video_play_cover = 0x7f0d0674;

  public static final int item_widget_video_select_frame = 0x7f0d0675;

  public static final int item_wish_rank_layout = 0x7f0d0676;

  public static final int item_wish_search = 0x7f0d0677;

  public static final int kara_game_entrance = 0x7f0d0678;

  public static final int kara_layout_marquee = 0x7f0d0679;

  public static final int kara_progress_header = 0x7f0d067a;

  public static final int ktv_box_level_layout = 0x7f0d067b;

  public static final int ktv_box_level_new_layout = 0x7f0d067c;

  public static final int ktv_diy_tag_dialog = 0x7f0d067d;

  public static final int ktv_item_live_message = 0x7f0d067e;

  public static final int ktv_match_layout = 0x7f0d067f;

  public static final int ktv_match_user_layout = 0x7f0d0680;

  public static final int ktv_mic_on_layout = 0x7f0d0681;

  public static final int ktv_scroll_lyric_view_layout = 0x7f0d0682;

  public static final int ktv_single_view_layout = 0x7f0d0683;

  public static final int ktv_top_mic_on_view_layout = 0x7f0d0684;

  public static final int layout_account_bind_find_friend = 0x7f0d0685;

  public static final int layout_advertising_jump = 0x7f0d0686;

  public static final int layout_avatar_camera_cover = 0x7f0d0687;

  public static final int layout_avatar_clothes_mall_outside_home = 0x7f0d0688;

  public static final int layout_avatar_mode_mic_on_tip = 0x7f0d0689;

  public static final int layout_avatar_sing_auto_tip = 0x7f0d068a;

  public static final int layout_avatar_sing_auto_tip_1 = 0x7f0d068b;

  public static final int layout_backpack = 0x7f0d068c;

  public static final int layout_banner_img = 0x7f0d068d;

  public static final int layout_beauty_box = 0x7f0d068e;

  public static final int layout_beauty_control_recycler = 0x7f0d068f;

  public static final int layout_beauty_other_layout_item_view = 0x7f0d0690;

  public static final int layout_bsg_anchor = 0x7f0d0691;

  public static final int layout_chat_avatar_action = 0x7f0d0692;

  public static final int layout_chat_list = 0x7f0d0693;

  public static final int layout_comment_popup = 0x7f0d0694;

  public static final int layout_common_game_double_animator = 0x7f0d0695;

  public static final int layout_common_game_single_animator = 0x7f0d0696;

  public static final int layout_common_seekbar = 0x7f0d0697;

  public static final int layout_continuous_scratch = 0x7f0d0698;

  public static final int layout_continuous_sign_in_normal = 0x7f0d0699;

  public static final int layout_continuous_sign_in_vip = 0x7f0d069a;

  public static final int layout_create_room_sub_type_tip = 0x7f0d069b;

  public static final int layout_default_item_skeleton = 0x7f0d069c;

  public static final int layout_dialog_family_ktv = 0x7f0d069d;

  public static final int layout_effect_mix_control = 0x7f0d069e;

  public static final int layout_emoji = 0x7f0d069f;

  public static final int layout_es_game_root = 0x7f0d06a0;

  public static final int layout_pelsabex_full_screen_animation = 0x7f0d06a1;

  public static final int layout_event_entrance = 0x7f0d06a2;

  public static final int layout_expand = 0x7f0d06a3;

  public static final int layout_feed_match_follow_child = 0x7f0d06a4;

  public static final int layout_feed_pet_cover = 0x7f0d06a5;

  public static final int layout_feed_user_style_1 = 0x7f0d06a6;

  public static final int layout_feed_user_style_2 = 0x7f0d06a7;

  public static final int layout_feed_user_style_3 = 0x7f0d06a8;

  public static final int layout_feed_user_style_4 = 0x7f0d06a9;

  public static final int layout_feed_user_style_5 = 0x7f0d06aa;

  public static final int layout_feed_user_style_6 = 0x7f0d06ab;

  public static final int layout_feedback_questionnaire_dialog = 0x7f0d06ac;

  public static final int layout_feedback_select_widget = 0x7f0d06ad;

  public static final int layout_first_ktv_guide = 0x7f0d06ae;

  public static final int layout_first_recommend_guide_hint = 0x7f0d06af;

  public static final int layout_float_paid_remain = 0x7f0d06b0;

  public static final int layout_focus_item_view_holder = 0x7f0d06b1;

  public static final int layout_focus_view_holder = 0x7f0d06b2;

  public static final int layout_fu_beauty = 0x7f0d06b3;

  public static final int layout_full_screen_game_view = 0x7f0d06b4;

  public static final int layout_game_check_in_reward = 0x7f0d06b5;

  public static final int layout_game_emoji_container = 0x7f0d06b6;

  public static final int layout_game_emoji_container_guess = 0x7f0d06b7;

  public static final int layout_game_live_feed_record = 0x7f0d06b8;

  public static final int layout_game_panel = 0x7f0d06b9;

  public static final int layout_game_result_state_view = 0x7f0d06ba;

  public static final int layout_game_wait_state_view = 0x7f0d06bb;

  public static final int layout_gaming_state_view = 0x7f0d06bc;

  public static final int layout_gift_small = 0x7f0d06bd;

  public static final int layout_group_record_video_mode = 0x7f0d06be;

  public static final int layout_headset_reminder = 0x7f0d06bf;

  public static final int layout_headset_reminder_v2 = 0x7f0d06c0;

  public static final int layout_headset_text_container = 0x7f0d06c1;

  public static final int layout_headset_text_container_v2 = 0x7f0d06c2;

  public static final int layout_high_score_random_text_container_stub = 0x7f0d06c3;

  public static final int layout_history_limit_share_hint = 0x7f0d06c4;

  public static final int layout_immersive_live_overlay = 0x7f0d06c5;

  public static final int layout_immersive_room_layer = 0x7f0d06c6;

  public static final int layout_interact_game_home_page_rank = 0x7f0d06c7;

  public static final int layout_interact_game_join_people = 0x7f0d06c8;

  public static final int layout_item_ai_chorus = 0x7f0d06c9;

  public static final int layout_ktv_box_item = 0x7f0d06ca;

  public static final int layout_ktv_christmas_carriage_guide = 0x7f0d06cb;

  public static final int layout_ktv_task_item = 0x7f0d06cc;

  public static final int layout_ktv_user_list = 0x7f0d06cd;

  public static final int layout_latency_detect_hint = 0x7f0d06ce;

  public static final int layout_limit_publish_reward_guide = 0x7f0d06cf;

  public static final int layout_live_anchor_guide_function = 0x7f0d06d0;

  public static final int layout_live_audience_guide = 0x7f0d06d1;

  public static final int layout_live_audience_guide_lyric = 0x7f0d06d2;

  public static final int layout_live_box = 0x7f0d06d3;

  public static final int layout_live_control_view = 0x7f0d06d4;

  public static final int layout_live_desc_guide_hint = 0x7f0d06d5;

  public static final int layout_live_event_recommend_widget = 0x7f0d06d6;

  public static final int layout_live_fans_label = 0x7f0d06d7;

  public static final int layout_live_feed_rec = 0x7f0d06d8;

  public static final int layout_live_gift_wealth_level_progress_widget = 0x7f0d06d9;

  public static final int layout_live_hint_anchor_afk = 0x7f0d06da;

  public static final int layout_live_interactive_guide = 0x7f0d06db;

  public static final int layout_live_lounge_join_tip = 0x7f0d06dc;

  public static final int layout_live_lounge_level_tip = 0x7f0d06dd;

  public static final int layout_live_lounge_new_apply_tip = 0x7f0d06de;

  public static final int layout_live_mg_effect_widget = 0x7f0d06df;

  public static final int layout_live_mg_first_sing_hint_btn_widget = 0x7f0d06e0;

  public static final int layout_live_mg_grab_song_btn_widget = 0x7f0d06e1;

  public static final int layout_live_mg_life_count_widget = 0x7f0d06e2;

  public static final int layout_live_mg_sing_end_btn_widget = 0x7f0d06e3;

  public static final int layout_live_mg_sing_end_hint_btn_widget = 0x7f0d06e4;

  public static final int layout_live_mg_sing_hint_widget = 0x7f0d06e5;

  public static final int layout_live_mg_user_sing_accept_widget = 0x7f0d06e6;

  public static final int layout_live_mg_user_singing_animate_widget = 0x7f0d06e7;

  public static final int layout_live_mg_user_singing_lyrics_widget = 0x7f0d06e8;

  public static final int layout_live_mg_user_watching_lyrics_widget = 0x7f0d06e9;

  public static final int layout_live_room_box = 0x7f0d06ea;

  public static final int layout_live_room_common_activity = 0x7f0d06eb;

  public static final int layout_live_room_diamond_tip = 0x7f0d06ec;

  public static final int layout_live_room_mic_on_tip = 0x7f0d06ed;

  public static final int layout_live_room_owner_agree_mic_on_tip = 0x7f0d06ee;

  public static final int layout_live_room_owner_invite_tip = 0x7f0d06ef;

  public static final int layout_live_room_pk_progress = 0x7f0d06f0;

  public static final int layout_live_room_send_gift_unit = 0x7f0d06f1;

  public static final int layout_live_room_send_gift_unit_small = 0x7f0d06f2;

  public static final int layout_live_room_share_tip = 0x7f0d06f3;

  public static final int layout_live_room_sing_control = 0x7f0d06f4;

  public static final int layout_live_room_sing_control_container = 0x7f0d06f5;

  public static final int layout_live_room_sing_menu = 0x7f0d06f6;

  public static final int layout_live_room_sing_menu_container = 0x7f0d06f7;

  public static final int layout_live_room_sing_tip = 0x7f0d06f8;

  public static final int layout_live_room_webview = 0x7f0d06f9;

  public static final int layout_live_sing_option_view = 0x7f0d06fa;

  public static final int layout_live_title_guide_hint = 0x7f0d06fb;

  public static final int layout_live_webview = 0x7f0d06fc;

  public static final int layout_loading_state_view = 0x7f0d06fd;

  public static final int layout_main_bottom = 0x7f0d06fe;

  public static final int layout_main_bottom_chat_guide = 0x7f0d06ff;

  public static final int layout_main_discover_daily_rank_call = 0x7f0d0700;

  public static final int layout_match_activity_child = 0x7f0d0701;

  public static final int layout_message_footer = 0x7f0d0702;

  public static final int layout_mine_song_auto_save_hint = 0x7f0d0703;

  public static final int layout_moment_recommend_user = 0x7f0d0704;

  public static final int layout_monster_box = 0x7f0d0705;

  public static final int layout_msg_red_point_widget = 0x7f0d0706;

  public static final int layout_multi_live_enter_view = 0x7f0d0707;

  public static final int layout_music_prefix_skip = 0x7f0d0708;

  public static final int layout_music_prefix_skip_v2 = 0x7f0d0709;

  public static final int layout_mv_event = 0x7f0d070a;

  public static final int layout_mv_like_hint = 0x7f0d070b;

  public static final int layout_new_gift_tip = 0x7f0d070c;

  public static final int layout_newsong_control = 0x7f0d070d;

  public static final int layout_notification_bottom = 0x7f0d070e;

  public static final int layout_only_live_sing_option_view = 0x7f0d070f;

  public static final int layout_pitch_shift = 0x7f0d0710;

  public static final int layout_play_back_send_gift_unit = 0x7f0d0711;

  public static final int layout_play_control = 0x7f0d0712;

  public static final int layout_playback_bottom_chorus = 0x7f0d0713;

  public static final int layout_playback_bottom_chorus_me = 0x7f0d0714;

  public static final int layout_playback_bottom_me = 0x7f0d0715;

  public static final int layout_playback_bottom_other = 0x7f0d0716;

  public static final int layout_playback_bottom_other_video = 0x7f0d0717;

  public static final int layout_playback_bottom_video_book = 0x7f0d0718;

  public static final int layout_playback_limit_share = 0x7f0d0719;

  public static final int layout_playback_limit_share_me = 0x7f0d071a;

  public static final int layout_playback_share_forward_hint = 0x7f0d071b;

  public static final int layout_pre_volume_selector_panel = 0x7f0d071c;

  public static final int layout_preview_ai_chorus_view = 0x7f0d071d;

  public static final int layout_preview_ai_duet_view = 0x7f0d071e;

  public static final int layout_preview_ai_hint = 0x7f0d071f;

  public static final int layout_preview_battle_activity_hint = 0x7f0d0720;

  public static final int layout_preview_guide_mv_effects = 0x7f0d0721;

  public static final int layout_preview_login_guide = 0x7f0d0722;

  public static final int layout_preview_mv_guide = 0x7f0d0723;

  public static final int layout_preview_switch_sing_mode = 0x7f0d0724;

  public static final int layout_preview_upload_image = 0x7f0d0725;

  public static final int layout_preview_video_holder_layout_sub = 0x7f0d0726;

  public static final int layout_preview_videoview_stub = 0x7f0d0727;

  public static final int layout_probability_gift_guide = 0x7f0d0728;

  public static final int layout_profile_intimacy_avatar_widget = 0x7f0d0729;

  public static final int layout_publish_battle_activity_hint = 0x7f0d072a;

  public static final int layout_publish_expire_guide = 0x7f0d072b;

  public static final int layout_purchase_cont_down_tip = 0x7f0d072c;

  public static final int layout_quick_send_gift_button = 0x7f0d072d;

  public static final int layout_rank_friends_bar = 0x7f0d072e;

  public static final int layout_recommend_room_item_view_holder = 0x7f0d072f;

  public static final int layout_recommend_room_view_holder = 0x7f0d0730;

  public static final int layout_record_audio_bottom_challenge = 0x7f0d0731;

  public static final int layout_record_audio_bottom_container = 0x7f0d0732;

  public static final int layout_record_audio_challenge_top_task = 0x7f0d0733;

  public static final int layout_record_challenge_default = 0x7f0d0734;

  public static final int layout_record_challenge_result = 0x7f0d0735;

  public static final int layout_record_challenge_result_guide = 0x7f0d0736;

  public static final int layout_record_challenge_revival = 0x7f0d0737;

  public static final int layout_record_challenge_skip = 0x7f0d0738;

  public static final int layout_record_normal_lyric_container = 0x7f0d0739;

  public static final int layout_record_ugc_lyric_container = 0x7f0d073a;

  public static final int layout_record_video_bottom_container = 0x7f0d073b;

  public static final int layout_room_christmas_carriage_drop_gift_container = 0x7f0d073c;

  public static final int layout_room_effect_switch_hint = 0x7f0d073d;

  public static final int layout_scale_lyric_text_guide = 0x7f0d073e;

  public static final int layout_score_challenge_publish = 0x7f0d073f;

  public static final int layout_score_challenge_title_bar = 0x7f0d0740;

  public static final int layout_score_progress = 0x7f0d0741;

  public static final int layout_score_reach_view = 0x7f0d0742;

  public static final int layout_score_stub_new = 0x7f0d0743;

  public static final int layout_select_target = 0x7f0d0744;

  public static final int layout_share_forward_common_top = 0x7f0d0745;

  public static final int layout_sing_challenge_guide = 0x7f0d0746;

  public static final int layout_sing_mode_guide = 0x7f0d0747;

  public static final int layout_sing_panel = 0x7f0d0748;

  public static final int layout_sing_preview_mv_cd = 0x7f0d0749;

  public static final int layout_sing_publish_friends_support = 0x7f0d074a;

  public static final int layout_sing_publish_share_platform_widget = 0x7f0d074b;

  public static final int layout_sing_record_challenge_countdown = 0x7f0d074c;

  public static final int layout_sing_result_dimension_container = 0x7f0d074d;

  public static final int layout_sing_score_board = 0x7f0d074e;

  public static final int layout_sing_score_board_v2 = 0x7f0d074f;

  public static final int layout_sing_score_progress = 0x7f0d0750;

  public static final int layout_sing_score_publish_layout_bottom = 0x7f0d0751;

  public static final int layout_sing_skip_end_hint_container = 0x7f0d0752;

  public static final int layout_sing_ugc_guide_hint = 0x7f0d0753;

  public static final int layout_sing_video_event_song_tags = 0x7f0d0754;

  public static final int layout_sing_volume_guide = 0x7f0d0755;

  public static final int layout_singing_ground_guide = 0x7f0d0756;

  public static final int layout_singing_ground_label_hint = 0x7f0d0757;

  public static final int layout_slide_message_enter = 0x7f0d0758;

  public static final int layout_slot_gift = 0x7f0d0759;

  public static final int layout_slot_gift_small = 0x7f0d075a;

  public static final int layout_smart_adjust = 0x7f0d075b;

  public static final int layout_social_sub_type_mic_tip = 0x7f0d075c;

  public static final int layout_social_switch_game_tip = 0x7f0d075d;

  public static final int layout_song_clip_select = 0x7f0d075e;

  public static final int layout_song_control = 0x7f0d075f;

  public static final int layout_song_detail_pop_sing = 0x7f0d0760;

  public static final int layout_song_detail_score_widget = 0x7f0d0761;

  public static final int layout_song_effect = 0x7f0d0762;

  public static final int layout_song_leadsinger = 0x7f0d0763;

  public static final int layout_song_load_chorus_contaienr = 0x7f0d0764;

  public static final int layout_song_load_lyric_select = 0x7f0d0765;

  public static final int layout_song_load_part_select_guide = 0x7f0d0766;

  public static final int layout_song_load_tip = 0x7f0d0767;

  public static final int layout_sudgame_mini_player_widget = 0x7f0d0768;

  public static final int layout_switch_sing_mode = 0x7f0d0769;

  public static final int layout_target_item = 0x7f0d076a;

  public static final int layout_titlebar_my_mv = 0x7f0d076b;

  public static final int layout_traffic_reward_count_down = 0x7f0d076c;

  public static final int layout_transition_state_view = 0x7f0d076d;

  public static final int layout_ugc_scroll_pop_tip = 0x7f0d076e;

  public static final int layout_upload_manager_widget = 0x7f0d076f;

  public static final int layout_upload_popup = 0x7f0d0770;

  public static final int layout_upload_remote = 0x7f0d0771;

  public static final int layout_video_activity_guide_hint = 0x7f0d0772;

  public static final int layout_video_for_new_user = 0x7f0d0773;

  public static final int layout_video_record_features = 0x7f0d0774;

  public static final int layout_view_rank_up = 0x7f0d0775;

  public static final int layout_vocal_adjust = 0x7f0d0776;

  public static final int layout_volume_selector_panel = 0x7f0d0777;

  public static final int layout_waiting_state_view = 0x7f0d0778;

  public static final int layout_wealth_singer_level_upgrade_item = 0x7f0d0779;

  public static final int layout_weekcard = 0x7f0d077a;

  public static final int layout_widget_song_detail_event_enter = 0x7f0d077b;

  public static final int layout_wish_wall_guide_hint = 0x7f0d077c;

  public static final int linesdk_activity_lineauthentication = 0x7f0d077d;

  public static final int list_item_detail = 0x7f0d077e;

  public static final int list_item_right_detail = 0x7f0d077f;

  public static final int list_section = 0x7f0d0780;

  public static final int list_section_centered = 0x7f0d0781;

  public static final int list_view = 0x7f0d0782;

  public static final int live_audience_layout = 0x7f0d0783;

  public static final int live_playback_empty_view = 0x7f0d0784;

  public static final int live_room_danmu_item_view = 0x7f0d0785;

  public static final int live_room_finish_title = 0x7f0d0786;

  public static final int live_room_lucky_bag_icon_layout = 0x7f0d0787;

  public static final int live_web_socket_view_layout = 0x7f0d0788;

  public static final int loading_alert = 0x7f0d0789;

  public static final int lounge_detail_appbarlayout_header_layout = 0x7f0d078a;

  public static final int lounge_detail_appbarlayout_indicator_layout = 0x7f0d078b;

  public static final int lounge_detail_level_benefit_item = 0x7f0d078c;

  public static final int lounge_detail_level_benefit_reward_item = 0x7f0d078d;

  public static final int lounge_detail_level_member_benefit_item = 0x7f0d078e;

  public static final int lounge_detail_member_item = 0x7f0d078f;

  public static final int lounge_detail_singer_item = 0x7f0d0790;

  public static final int lounge_detail_title_layout = 0x7f0d0791;

  public static final int lounge_member_apply_empty_view = 0x7f0d0792;

  public static final int luckily_reel_dailog = 0x7f0d0793;

  public static final int m3_alert_dialog = 0x7f0d0794;

  public static final int m3_alert_dialog_actions = 0x7f0d0795;

  public static final int m3_alert_dialog_title = 0x7f0d0796;

  public static final int main_bottom_image = 0x7f0d0797;

  public static final int material_chip_input_combo = 0x7f0d0798;

  public static final int material_clock_display = 0x7f0d0799;

  public static final int material_clock_display_divider = 0x7f0d079a;

  public static final int material_clock_period_toggle = 0x7f0d079b;

  public static final int material_clock_period_toggle_land = 0x7f0d079c;

  public static final int material_clockface_textview = 0x7f0d079d;

  public static final int material_clockface_view = 0x7f0d079e;

  public static final int material_radial_view_group = 0x7f0d079f;

  public static final int material_textinput_timepicker = 0x7f0d07a0;

  public static final int material_time_chip = 0x7f0d07a1;

  public static final int material_time_input = 0x7f0d07a2;

  public static final int material_timepicker = 0x7f0d07a3;

  public static final int material_timepicker_dialog = 0x7f0d07a4;

  public static final int material_timepicker_textinput_display = 0x7f0d07a5;

  public static final int max_native_ad_banner_icon_and_text_layout = 0x7f0d07a6;

  public static final int max_native_ad_banner_view = 0x7f0d07a7;

  public static final int max_native_ad_leader_view = 0x7f0d07a8;

  public static final int max_native_ad_media_banner_view = 0x7f0d07a9;

  public static final int max_native_ad_medium_template_1 = 0x7f0d07aa;

  public static final int max_native_ad_mrec_view = 0x7f0d07ab;

  public static final int max_native_ad_small_template_1 = 0x7f0d07ac;

  public static final int max_native_ad_vertical_banner_view = 0x7f0d07ad;

  public static final int max_native_ad_vertical_leader_view = 0x7f0d07ae;

  public static final int max_native_ad_vertical_media_banner_view = 0x7f0d07af;

  public static final int mbridge_bt_container = 0x7f0d07b0;

  public static final int mbridge_cm_alertview = 0x7f0d07b1;

  public static final int mbridge_cm_feedbackview = 0x7f0d07b2;

  public static final int mbridge_interstitial_activity = 0x7f0d07b3;

  public static final int mbridge_more_offer_activity = 0x7f0d07b4;

  public static final int mbridge_nativex_fullbasescreen = 0x7f0d07b5;

  public static final int mbridge_nativex_fullscreen_top = 0x7f0d07b6;

  public static final int mbridge_nativex_mbmediaview = 0x7f0d07b7;

  public static final int mbridge_nativex_playerview = 0x7f0d07b8;

  public static final int mbridge_playercommon_player_view = 0x7f0d07b9;

  public static final int mbridge_reward_activity_video_templete = 0x7f0d07ba;

  public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d07bb;

  public static final int mbridge_reward_clickable_cta = 0x7f0d07bc;

  public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d07bd;

  public static final int mbridge_reward_end_card_layout_landscape_v7 = 0x7f0d07be;

  public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d07bf;

  public static final int mbridge_reward_end_card_layout_portrait_v7 = 0x7f0d07c0;

  public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d07c1;

  public static final int mbridge_reward_endcard_h5 = 0x7f0d07c2;

  public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d07c3;

  public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d07c4;

  public static final int mbridge_reward_endcard_native_hor = 0x7f0d07c5;

  public static final int mbridge_reward_endcard_native_land = 0x7f0d07c6;

  public static final int mbridge_reward_endcard_vast = 0x7f0d07c7;

  public static final int mbridge_reward_layer_floor = 0x7f0d07c8;

  public static final int mbridge_reward_layer_floor_302 = 0x7f0d07c9;

  public static final int mbridge_reward_layer_floor_802 = 0x7f0d07ca;

  public static final int mbridge_reward_layer_floor_bottom = 0x7f0d07cb;

  public static final int mbridge_reward_videoend_cover = 0x7f0d07cc;

  public static final int mbridge_reward_videoview_item = 0x7f0d07cd;

  public static final int mbridge_reward_view_tag_item = 0x7f0d07ce;

  public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d07cf;

  public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d07d0;

  public static final int mediation_debugger_ad_unit_detail_activity = 0x7f0d07d1;

  public static final int mediation_debugger_multi_ad_activity = 0x7f0d07d2;

  public static final int member_levels_pages = 0x7f0d07d3;

  public static final int member_levels_receivegifts = 0x7f0d07d4;

  public static final int message_head_device_item_layout = 0x7f0d07d5;

  public static final int message_head_system_item_layout = 0x7f0d07d6;

  public static final int moment_user_interaction = 0x7f0d07d7;

  public static final int mtrl_alert_dialog = 0x7f0d07d8;

  public static final int mtrl_alert_dialog_actions = 0x7f0d07d9;

  public static final int mtrl_alert_dialog_title = 0x7f0d07da;

  public static final int mtrl_alert_select_dialog_item = 0x7f0d07db;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d07dc;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d07dd;

  public static final int mtrl_calendar_day = 0x7f0d07de;

  public static final int mtrl_calendar_day_of_week = 0x7f0d07df;

  public static final int mtrl_calendar_days_of_week = 0x7f0d07e0;

  public static final int mtrl_calendar_horizontal = 0x7f0d07e1;

  public static final int mtrl_calendar_month = 0x7f0d07e2;

  public static final int mtrl_calendar_month_labeled = 0x7f0d07e3;

  public static final int mtrl_calendar_month_navigation = 0x7f0d07e4;

  public static final int mtrl_calendar_months = 0x7f0d07e5;

  public static final int mtrl_calendar_vertical = 0x7f0d07e6;

  public static final int mtrl_calendar_year = 0x7f0d07e7;

  public static final int mtrl_layout_snackbar = 0x7f0d07e8;

  public static final int mtrl_layout_snackbar_include = 0x7f0d07e9;

  public static final int mtrl_navigation_rail_item = 0x7f0d07ea;

  public static final int mtrl_picker_actions = 0x7f0d07eb;

  public static final int mtrl_picker_dialog = 0x7f0d07ec;

  public static final int mtrl_picker_fullscreen = 0x7f0d07ed;

  public static final int mtrl_picker_header_dialog = 0x7f0d07ee;

  public static final int mtrl_picker_header_fullscreen = 0x7f0d07ef;

  public static final int mtrl_picker_header_selection_text = 0x7f0d07f0;

  public static final int mtrl_picker_header_title_text = 0x7f0d07f1;

  public static final int mtrl_picker_header_toggle = 0x7f0d07f2;

  public static final int mtrl_picker_text_input_date = 0x7f0d07f3;

  public static final int mtrl_picker_text_input_date_range = 0x7f0d07f4;

  public static final int notification_action = 0x7f0d07f5;

  public static final int notification_action_tombstone = 0x7f0d07f6;

  public static final int notification_game_style_2 = 0x7f0d07f7;

  public static final int notification_game_style_3 = 0x7f0d07f8;

  public static final int notification_ktv_room = 0x7f0d07f9;

  public static final int notification_match = 0x7f0d07fa;

  public static final int notification_media_action = 0x7f0d07fb;

  public static final int notification_media_cancel_action = 0x7f0d07fc;

  public static final int notification_music = 0x7f0d07fd;

  public static final int notification_music_small = 0x7f0d07fe;

  public static final int notification_task_update_progress = 0x7f0d07ff;

  public static final int notification_template_big_media = 0x7f0d0800;

  public static final int notification_template_big_media_custom = 0x7f0d0801;

  public static final int notification_template_big_media_narrow = 0x7f0d0802;

  public static final int notification_template_big_media_narrow_custom = 0x7f0d0803;

  public static final int notification_template_custom_big = 0x7f0d0804;

  public static final int notification_template_icon_group = 0x7f0d0805;

  public static final int notification_template_lines_media = 0x7f0d0806;

  public static final int notification_template_media = 0x7f0d0807;

  public static final int notification_template_media_custom = 0x7f0d0808;

  public static final int notification_template_part_chronometer = 0x7f0d0809;

  public static final int notification_template_part_time = 0x7f0d080a;

  public static final int oke_qustion_dialog = 0x7f0d080b;

  public static final int open_chat_info_fragment = 0x7f0d080c;

  public static final int pager_avatar_gender = 0x7f0d080d;

  public static final int pager_avatar_param_adjust = 0x7f0d080e;

  public static final int pager_avatar_style_menu = 0x7f0d080f;

  public static final int pager_avatar_suit_menu = 0x7f0d0810;

  public static final int pager_navigator_layout = 0x7f0d0811;

  public static final int pager_navigator_layout_no_scroll = 0x7f0d0812;

  public static final int picture_activity_external_preview = 0x7f0d0813;

  public static final int picture_activity_video_play = 0x7f0d0814;

  public static final int picture_album_folder_item = 0x7f0d0815;

  public static final int picture_alert_dialog = 0x7f0d0816;

  public static final int picture_audio_dialog = 0x7f0d0817;

  public static final int picture_camera_pop_layout = 0x7f0d0818;

  public static final int picture_empty = 0x7f0d0819;

  public static final int picture_image_grid_item = 0x7f0d081a;

  public static final int picture_image_preview = 0x7f0d081b;

  public static final int picture_item_camera = 0x7f0d081c;

  public static final int picture_preview = 0x7f0d081d;

  public static final int picture_selector = 0x7f0d081e;

  public static final int picture_title_bar = 0x7f0d081f;

  public static final int picture_wind_base_dialog_xml = 0x7f0d0820;

  public static final int picture_window_folder = 0x7f0d0821;

  public static final int playback_ai_chorus = 0x7f0d0822;

  public static final int playback_ai_duet = 0x7f0d0823;

  public static final int playback_banner = 0x7f0d0824;

  public static final int playback_book_need_buy = 0x7f0d0825;

  public static final int playback_control = 0x7f0d0826;

  public static final int playback_gift = 0x7f0d0827;

  public static final int playback_header = 0x7f0d0828;

  public static final int playback_hint = 0x7f0d0829;

  public static final int playback_landscape_control = 0x7f0d082a;

  public static final int playback_lyric = 0x7f0d082b;

  public static final int playback_mv = 0x7f0d082c;

  public static final int playback_pager = 0x7f0d082d;

  public static final int playback_player = 0x7f0d082e;

  public static final int playback_player_hint = 0x7f0d082f;

  public static final int playback_top = 0x7f0d0830;

  public static final int playback_user_widget = 0x7f0d0831;

  public static final int playback_visualizer = 0x7f0d0832;

  public static final int playbackpage_giftpanel_hintdialog = 0x7f0d0833;

  public static final int poke_common_dialog = 0x7f0d0834;

  public static final int pop_ktv_match_choose_layout = 0x7f0d0835;

  public static final int popup_acc_select = 0x7f0d0836;

  public static final int popup_ad_more = 0x7f0d0837;

  public static final int popup_avatar_feature_guide = 0x7f0d0838;

  public static final int popup_chat_mic_apply_reject = 0x7f0d0839;

  public static final int popup_dual_face = 0x7f0d083a;

  public static final int popup_gif_preview = 0x7f0d083b;

  public static final int popup_live_match_game_result = 0x7f0d083c;

  public static final int popup_live_room_gift_users_list = 0x7f0d083d;

  public static final int popup_live_room_ktv_panel_more = 0x7f0d083e;

  public static final int popup_live_room_user_panel_more = 0x7f0d083f;

  public static final int popup_luckily_reel = 0x7f0d0840;

  public static final int popup_luckily_reel_nums = 0x7f0d0841;

  public static final int popup_match_room = 0x7f0d0842;

  public static final int popup_match_room_result = 0x7f0d0843;

  public static final int popup_new_user_vip_trail = 0x7f0d0844;

  public static final int popup_recommend_follow = 0x7f0d0845;

  public static final int popup_sing_feed = 0x7f0d0846;

  public static final int popup_under_water = 0x7f0d0847;

  public static final int popup_under_water_nums = 0x7f0d0848;

  public static final int previewpage_addpichint_dialog = 0x7f0d0849;

  public static final int previewpage_slidehint_dialog = 0x7f0d084a;

  public static final int probability_gift_result = 0x7f0d084b;

  public static final int profile_info_fragment = 0x7f0d084c;

  public static final int qi_hua_remind = 0x7f0d084d;

  public static final int quick_send_gift_view = 0x7f0d084e;

  public static final int recommend_topic_item = 0x7f0d084f;

  public static final int record_layout = 0x7f0d0850;

  public static final int reel_head_line_view_layout = 0x7f0d0851;

  public static final int refresh_header_immersive = 0x7f0d0852;

  public static final int require_chance_for_qi_hua = 0x7f0d0853;

  public static final int rotate_cd_2 = 0x7f0d0854;

  public static final int search_layout_toolbar = 0x7f0d0855;

  public static final int select_dialog_item_material = 0x7f0d0856;

  public static final int select_dialog_multichoice_material = 0x7f0d0857;

  public static final int select_dialog_singlechoice_material = 0x7f0d0858;

  public static final int send_lucky_bag_dialog = 0x7f0d0859;

  public static final int share_contact_item = 0x7f0d085a;

  public static final int share_mv_end_view = 0x7f0d085b;

  public static final int share_other_item = 0x7f0d085c;

  public static final int sheets_ai_gift_create = 0x7f0d085d;

  public static final int sheets_ai_gift_create_new = 0x7f0d085e;

  public static final int sheets_ai_gift_create_tab = 0x7f0d085f;

  public static final int sheets_ai_gift_history = 0x7f0d0860;

  public static final int sheets_ai_gift_inspiration_factory = 0x7f0d0861;

  public static final int sheets_ai_gift_send = 0x7f0d0862;

  public static final int simple_empty_view = 0x7f0d0863;

  public static final int simple_only_loading_view = 0x7f0d0864;

  public static final int simple_textview = 0x7f0d0865;

  public static final int simple_user_in_ktv_layout = 0x7f0d0866;

  public static final int sing_volume_guide = 0x7f0d0867;

  public static final int snackbar_custom_layout = 0x7f0d0868;

  public static final int social_series_gift_layout = 0x7f0d0869;

  public static final int socket_debug_item2 = 0x7f0d086a;

  public static final int song_ktv_tag_container_view = 0x7f0d086b;

  public static final int song_ktv_tag_item = 0x7f0d086c;

  public static final int stub_activity_profile_cp_rank_title = 0x7f0d086d;

  public static final int stub_activity_profile_follow_tip = 0x7f0d086e;

  public static final int stub_activity_profile_game_room = 0x7f0d086f;

  public static final int stub_activity_profile_ktv_room = 0x7f0d0870;

  public static final int stub_ad_big_view_facebook = 0x7f0d0871;

  public static final int stub_ad_big_view_google = 0x7f0d0872;

  public static final int stub_ad_large_banner = 0x7f0d0873;

  public static final int stub_ad_small_view_facebook = 0x7f0d0874;

  public static final int stub_ad_small_view_google = 0x7f0d0875;

  public static final int stub_avatar_down_for_normal_layout = 0x7f0d0876;

  public static final int stub_feed_mv_level_border = 0x7f0d0877;

  public static final int stub_feed_mv_level_nameplate = 0x7f0d0878;

  public static final int stub_fragment_song_home_poke_mv_new_list = 0x7f0d0879;

  public static final int stub_fragment_song_home_song_new_user_benefit = 0x7f0d087a;

  public static final int stub_item_mv_gift_layout_mv_avatar = 0x7f0d087b;

  public static final int stub_item_mv_recommend_right_box = 0x7f0d087c;

  public static final int stub_item_song_select_can_score = 0x7f0d087d;

  public static final int stub_item_song_select_challenge_avatar = 0x7f0d087e;

  public static final int stub_item_song_select_challenge_sing_count = 0x7f0d087f;

  public static final int stub_item_song_select_early_remain_time = 0x7f0d0880;

  public static final int stub_item_song_select_has_hqmusic = 0x7f0d0881;

  public static final int stub_item_song_select_is_member_limit = 0x7f0d0882;

  public static final int stub_item_song_select_is_member_limit_cover = 0x7f0d0883;

  public static final int stub_item_song_select_is_original = 0x7f0d0884;

  public static final int stub_item_song_select_is_priority = 0x7f0d0885;

  public static final int stub_item_song_select_recommend_reason = 0x7f0d0886;

  public static final int stub_main_traffic_entrace_layout = 0x7f0d0887;

  public static final int stub_mine_fragment_easy_login_guide_bind = 0x7f0d0888;

  public static final int stub_mine_fragment_kol_auth = 0x7f0d0889;

  public static final int stub_mine_fragment_personal_authentication_medal_change_hint = 0x7f0d088a;

  public static final int stub_mini_live_layout = 0x7f0d088b;

  public static final int stub_mv_gift_layout_2 = 0x7f0d088c;

  public static final int stub_mv_sing_layout = 0x7f0d088d;

  public static final int stub_pk_result = 0x7f0d088e;

  public static final int stub_profile_activity_commodity = 0x7f0d088f;

  public static final int stub_profile_activity_daily_follow_guide_content = 0x7f0d0890;

  public static final int stub_profile_activity_kol_auth = 0x7f0d0891;

  public static final int stub_profile_live_room = 0x7f0d0892;

  public static final int stub_room_pk_progress = 0x7f0d0893;

  public static final int stub_room_pk_progress_audio = 0x7f0d0894;

  public static final int stub_singing_ground_guide_cover = 0x7f0d0895;

  public static final int stub_singing_ground_progress_guide = 0x7f0d0896;

  public static final int stub_splash_player_layout = 0x7f0d0897;

  public static final int stub_viewholder_common_mv_fl_lock = 0x7f0d0898;

  public static final int stub_viewholder_common_mv_set_top = 0x7f0d0899;

  public static final int stub_viewholder_common_mv_song_rank = 0x7f0d089a;

  public static final int sud_game_bottom_layout = 0x7f0d089b;

  public static final int sud_game_debug_layout = 0x7f0d089c;

  public static final int sud_game_left_top_layout = 0x7f0d089d;

  public static final int sud_game_left_top_sub_layout = 0x7f0d089e;

  public static final int sud_game_operate_btn_layout = 0x7f0d089f;

  public static final int sud_game_top_layout = 0x7f0d08a0;

  public static final int sud_game_user_list_item = 0x7f0d08a1;

  public static final int sud_game_user_list_item_vertical = 0x7f0d08a2;

  public static final int support_simple_spinner_dropdown_item = 0x7f0d08a3;

  public static final int target_user_thumbnail = 0x7f0d08a4;

  public static final int test = 0x7f0d08a5;

  public static final int test_action_chip = 0x7f0d08a6;

  public static final int test_chip_zero_corner_radius = 0x7f0d08a7;

  public static final int test_design_checkbox = 0x7f0d08a8;

  public static final int test_design_radiobutton = 0x7f0d08a9;

  public static final int test_navigation_bar_item_layout = 0x7f0d08aa;

  public static final int test_reflow_chipgroup = 0x7f0d08ab;

  public static final int test_toolbar = 0x7f0d08ac;

  public static final int test_toolbar_custom_background = 0x7f0d08ad;

  public static final int test_toolbar_elevation = 0x7f0d08ae;

  public static final int test_toolbar_surface = 0x7f0d08af;

  public static final int text_view_with_line_height_from_appearance = 0x7f0d08b0;

  public static final int text_view_with_line_height_from_layout = 0x7f0d08b1;

  public static final int text_view_with_line_height_from_style = 0x7f0d08b2;

  public static final int text_view_with_theme_line_height = 0x7f0d08b3;

  public static final int text_view_without_line_height = 0x7f0d08b4;

  public static final int textview_song_tag_hq = 0x7f0d08b5;

  public static final int toast_gift_receive = 0x7f0d08b6;

  public static final int toast_gift_receive_black = 0x7f0d08b7;

  public static final int toast_live_photo = 0x7f0d08b8;

  public static final int toast_send_back_gift = 0x7f0d08b9;

  public static final int toolbar_image = 0x7f0d08ba;

  public static final int toolbar_image_new = 0x7f0d08bb;

  public static final int toolbar_text = 0x7f0d08bc;

  public static final int toolbar_text_new = 0x7f0d08bd;

  public static final int truth_or_dare_banner_item = 0x7f0d08be;

  public static final int truth_or_dare_cancel_game_dialog_fragment = 0x7f0d08bf;

  public static final int truth_or_dare_card_item = 0x7f0d08c0;

  public static final int truth_or_dare_countdown_view = 0x7f0d08c1;

  public static final int truth_or_dare_create_view = 0x7f0d08c2;

  public static final int truth_or_dare_full_screen_view = 0x7f0d08c3;

  public static final int truth_or_dare_game_over_view = 0x7f0d08c4;

  public static final int truth_or_dare_hard_tip_dialog_fragment = 0x7f0d08c5;

  public static final int truth_or_dare_playing_view = 0x7f0d08c6;

  public static final int truth_or_dare_preview_view = 0x7f0d08c7;

  public static final int truth_or_dare_punish_dialog_fragment = 0x7f0d08c8;

  public static final int truth_or_dare_punishing_audience_view = 0x7f0d08c9;

  public static final int truth_or_dare_question_item = 0x7f0d08ca;

  public static final int truth_or_dare_rule_dialog_fragment = 0x7f0d08cb;

  public static final int truth_or_dare_select_punish_audience_view = 0x7f0d08cc;

  public static final int truth_or_dare_select_punish_dialog_fragment = 0x7f0d08cd;

  public static final int truth_or_dare_set_dialog_fragment = 0x7f0d08ce;

  public static final int truth_or_dare_view = 0x7f0d08cf;

  public static final int tv_search_empty_view = 0x7f0d08d0;

  public static final int tw__activity_composer = 0x7f0d08d1;

  public static final int tw__activity_oauth = 0x7f0d08d2;

  public static final int tw__composer_view = 0x7f0d08d3;

  public static final int ucrop_activity_photobox = 0x7f0d08d4;

  public static final int ucrop_aspect_ratio = 0x7f0d08d5;

  public static final int ucrop_controls = 0x7f0d08d6;

  public static final int ucrop_dialog_croping = 0x7f0d08d7;

  public static final int ucrop_layout_rotate_wheel = 0x7f0d08d8;

  public static final int ucrop_layout_scale_wheel = 0x7f0d08d9;

  public static final int ucrop_picture_activity_multi_cutting = 0x7f0d08da;

  public static final int ucrop_picture_gf_adapter_edit_list = 0x7f0d08db;

  public static final int ucrop_view = 0x7f0d08dc;

  public static final int under_water_dailog = 0x7f0d08dd;

  public static final int under_water_history_dailog = 0x7f0d08de;

  public static final int unget_medal_title_view = 0x7f0d08df;

  public static final int v_star_rating_bar = 0x7f0d08e0;

  public static final int view_acc_seletor = 0x7f0d08e1;

  public static final int view_accumulate_gift_left_layout = 0x7f0d08e2;

  public static final int view_audio_title_layout = 0x7f0d08e3;

  public static final int view_audio_user_layout = 0x7f0d08e4;

  public static final int view_avatar_gender_select = 0x7f0d08e5;

  public static final int view_avatar_param_adjust = 0x7f0d08e6;

  public static final int view_avatar_photo_preview = 0x7f0d08e7;

  public static final int view_avatar_progress_bar = 0x7f0d08e8;

  public static final int view_avatar_style_select = 0x7f0d08e9;

  public static final int view_avatar_suit_list = 0x7f0d08ea;

  public static final int view_avatar_viewer = 0x7f0d08eb;

  public static final int view_bag_gift_selector_for_live_room = 0x7f0d08ec;

  public static final int view_banner_image = 0x7f0d08ed;

  public static final int view_bomb_game = 0x7f0d08ee;

  public static final int view_bomb_game_guessing = 0x7f0d08ef;

  public static final int view_bomb_game_prepare = 0x7f0d08f0;

  public static final int view_bomb_game_punishment = 0x7f0d08f1;

  public static final int view_bomb_game_select_user = 0x7f0d08f2;

  public static final int view_bomb_game_setting_success = 0x7f0d08f3;

  public static final int view_bomb_game_start = 0x7f0d08f4;

  public static final int view_bomb_guess_input = 0x7f0d08f5;

  public static final int view_bomb_setting_wait = 0x7f0d08f6;

  public static final int view_coin_pusher_live_room = 0x7f0d08f7;

  public static final int view_custom_article = 0x7f0d08f8;

  public static final int view_danmaku = 0x7f0d08f9;

  public static final int view_danmuka_pinned = 0x7f0d08fa;

  public static final int view_double_avatar = 0x7f0d08fb;

  public static final int view_gift_selector = 0x7f0d08fc;

  public static final int view_gift_selector_for_child_gift = 0x7f0d08fd;

  public static final int view_gift_selector_for_live_room = 0x7f0d08fe;

  public static final int view_hamburger_layout = 0x7f0d08ff;

  public static final int view_hq_reward = 0x7f0d0900;

  public static final int view_ktv_avatar_action = 0x7f0d0901;

  public static final int view_ktv_box = 0x7f0d0902;

  public static final int view_ktv_family_room_info = 0x7f0d0903;

  public static final int view_ktv_pet = 0x7f0d0904;

  public static final int view_ktv_pet_easy = 0x7f0d0905;

  public static final int view_ktv_room_coin_info = 0x7f0d0906;

  public static final int view_ktv_social_quick_gift = 0x7f0d0907;

  public static final int view_ktv_top_user = 0x7f0d0908;

  public static final int view_landscape_midi_template = 0x7f0d0909;

  public static final int view_like = 0x7f0d090a;

  public static final int view_live_control_menu = 0x7f0d090b;

  public static final int view_live_room_guide_mini_window = 0x7f0d090c;

  public static final int view_live_room_info = 0x7f0d090d;

  public static final int view_live_sing_control_menu = 0x7f0d090e;

  public static final int view_load_more = 0x7f0d090f;

  public static final int view_luckily_test_play_header = 0x7f0d0910;

  public static final int view_mini_live_player = 0x7f0d0911;

  public static final int view_mini_player_content = 0x7f0d0912;

  public static final int view_monster_box_guide_mini_window = 0x7f0d0913;

  public static final int view_playback_midi_template = 0x7f0d0914;

  public static final int view_playback_score_loop_bg = 0x7f0d0915;

  public static final int view_quick_send_gift_button = 0x7f0d0916;

  public static final int view_room_quick_gift = 0x7f0d0917;

  public static final int view_sing_publish_family = 0x7f0d0918;

  public static final int view_sing_score = 0x7f0d0919;

  public static final int view_sing_score_result = 0x7f0d091a;

  public static final int view_stub_animation_blast = 0x7f0d091b;

  public static final int view_stub_chat_avatar_loader = 0x7f0d091c;

  public static final int view_stub_chat_avatar_view = 0x7f0d091d;

  public static final int view_stub_chat_liveroom = 0x7f0d091e;

  public static final int view_stub_chat_mv = 0x7f0d091f;

  public static final int view_stub_chat_quickemoji = 0x7f0d0920;

  public static final int view_stub_chat_user = 0x7f0d0921;

  public static final int view_stub_choose_song_tab_top = 0x7f0d0922;

  public static final int view_stub_chorus_ai_multi = 0x7f0d0923;

  public static final int view_stub_chorus_lyric = 0x7f0d0924;

  public static final int view_stub_chorus_to_publish = 0x7f0d0925;

  public static final int view_stub_chorus_vocal_user = 0x7f0d0926;

  public static final int view_stub_enter_anim = 0x7f0d0927;

  public static final int view_stub_event = 0x7f0d0928;

  public static final int view_stub_expose = 0x7f0d0929;

  public static final int view_stub_exposed = 0x7f0d092a;

  public static final int view_stub_friend_feed = 0x7f0d092b;

  public static final int view_stub_guide_live_room = 0x7f0d092c;

  public static final int view_stub_guide_live_video = 0x7f0d092d;

  public static final int view_stub_hq_reward = 0x7f0d092e;

  public static final int view_stub_immersive_admob = 0x7f0d092f;

  public static final int view_stub_immersive_avatar_lottie = 0x7f0d0930;

  public static final int view_stub_immersive_facebook = 0x7f0d0931;

  public static final int view_stub_immersive_mv_hint = 0x7f0d0932;

  public static final int view_stub_immersive_visualizer = 0x7f0d0933;

  public static final int view_stub_item_mv_level_gift = 0x7f0d0934;

  public static final int view_stub_live = 0x7f0d0935;

  public static final int view_stub_live_swipe_hint = 0x7f0d0936;

  public static final int view_stub_marquee = 0x7f0d0937;

  public static final int view_stub_moment_lock = 0x7f0d0938;

  public static final int view_stub_mv_hashtag = 0x7f0d0939;

  public static final int view_stub_mv_level_gift = 0x7f0d093a;

  public static final int view_stub_play_tag_layout = 0x7f0d093b;

  public static final int view_stub_playbak_pager = 0x7f0d093c;

  public static final int view_stub_player_video_hint = 0x7f0d093d;

  public static final int view_stub_preview_hq = 0x7f0d093e;

  public static final int view_stub_profile_avatar_lottie = 0x7f0d093f;

  public static final int view_stub_rank = 0x7f0d0940;

  public static final int view_stub_reward = 0x7f0d0941;

  public static final int view_stub_room_animate = 0x7f0d0942;

  public static final int view_stub_sing_anim = 0x7f0d0943;

  public static final int view_stub_sing_score_player = 0x7f0d0944;

  public static final int view_stub_single = 0x7f0d0945;

  public static final int view_stub_video_info = 0x7f0d0946;

  public static final int view_sud_game_record = 0x7f0d0947;

  public static final int view_third_avatar = 0x7f0d0948;

  public static final int view_topic = 0x7f0d0949;

  public static final int view_traffic_entrance_layout = 0x7f0d094a;

  public static final int view_video_title_layout = 0x7f0d094b;

  public static final int view_video_track = 0x7f0d094c;

  public static final int view_video_trim = 0x7f0d094d;

  public static final int view_vip_member_level_progress = 0x7f0d094e;

  public static final int viewpager_item_layout = 0x7f0d094f;

  public static final int viewstub_avatar_effect_setting = 0x7f0d0950;

  public static final int viewstub_backpack_mic = 0x7f0d0951;

  public static final int viewstub_backpack_mv_comment = 0x7f0d0952;

  public static final int viewstub_backpack_name_color = 0x7f0d0953;

  public static final int viewstub_backpack_send_gift = 0x7f0d0954;

  public static final int viewstub_backpack_user_cover = 0x7f0d0955;

  public static final int viewstub_dialog_use_oke_content = 0x7f0d0956;

  public static final int viewstub_dialog_use_oke_hide_gift = 0x7f0d0957;

  public static final int viewstub_dialog_use_oke_tip_layout = 0x7f0d0958;

  public static final int viewstub_hamburger_layout = 0x7f0d0959;

  public static final int viewstub_live_room_box_reward_tip = 0x7f0d095a;

  public static final int viewstub_live_room_box_tip = 0x7f0d095b;

  public static final int viewstub_monster_box = 0x7f0d095c;

  public static final int viewstub_search_edit_layout = 0x7f0d095d;

  public static final int viewstub_song_load_ls_first_layout = 0x7f0d095e;

  public static final int viewstub_sudgame_player_widget = 0x7f0d095f;

  public static final int viewstub_tv_search_history = 0x7f0d0960;

  public static final int viewstub_tv_search_song_list = 0x7f0d0961;

  public static final int viewstub_tv_search_suggest = 0x7f0d0962;

  public static final int viewstub_vip_hq_guide = 0x7f0d0963;

  public static final int viewstub_zego_avatar_view = 0x7f0d0964;

  public static final int vip_songpetition_formactivity = 0x7f0d0965;

  public static final int vip_songpetition_mainactivity = 0x7f0d0966;

  public static final int voice_greet_bubble_item_view = 0x7f0d0967;

  public static final int voice_greet_item_view = 0x7f0d0968;

  public static final int volume_selector = 0x7f0d0969;

  public static final int watermark_view = 0x7f0d096a;

  public static final int wear_medal_view = 0x7f0d096b;

  public static final int whitelover_homehint_dialog = 0x7f0d096c;

  public static final int whitelover_homehint_open = 0x7f0d096d;

  public static final int whitelover_playhint_dialog = 0x7f0d096e;

  public static final int widget_live_room_danmu = 0x7f0d096f;

  public static final int x_recycler_view_item = 0x7f0d0970;

  public static final int x_recycler_view_load_more = 0x7f0d0971;

  public static final int zhangguo_game_dialog_lottery_btn_layout = 0x7f0d0972;

  public static final int zhanguo_dialog_charge_hint = 0x7f0d0973;

  public static final int zhanguo_dialog_hint = 0x7f0d0974;

  public static final int zhanguo_dialog_more_view = 0x7f0d0975;

  public static final int zhanguo_dialog_more_view_2 = 0x7f0d0976;

  public static final int zhanguo_game_dialog = 0x7f0d0977;

  public static final int zhanguo_game_item = 0x7f0d0978;

  public static final int zhanguo_game_result_dialog = 0x7f0d0979;

  /**
   * The last field, 0x7f0d097a, carries the same 0x7f0d upper half as the first field at
   * 0x7f0d0000, and its low part is 0x97a, or 2426, above it. A layout added after this one would
   * need an id not already used by another field here.
   */
  public static final int zhanguo_game_view = 0x7f0d097a;

  /**
   * Private and empty, so no code outside this class can create an instance, and nothing inside it
   * does either. The fields are read as static constants without an object.
   */
  private R$layout() {
  }
}
