/*
 * Declares int resource ID constants for views in the com.telmezo.android.renvolix package: values
 * of the kind Android's View.findViewById takes and View.getId returns. There are no methods and
 * no mutable state. Each field is a static final int with a literal initialiser. The 421 values
 * climb by exactly one, from 0x7F0A1CA2 to 0x7F0A1E46, while the names run in character-code
 * order. As constant variables, the values are copied by javac into each class that reads them and
 * are legal as switch case labels, so a changed value reaches a caller only once that caller is
 * recompiled.
 */
package com.telmezo.android.renvolix;

/**
 * Declared final, so no subclass can extend it or hide these names with fields of its own. The
 * fields are static, so callers write R$id.pager and never need an instance.
 */
public final class R$id {
  /**
   * Anchor of the run: 0x7F0A1CA2 is 2131369122 in decimal, which is what Integer.toString or a
   * debugger prints. Each later field adds one, so the last, 0x7F0A1E46, is 2131369122 + 420 =
   * 2131369542.
   */
  public static final int native_icon_and_text_layout = 0x7F0A1CA2;

  /**
   * Each value starts with 0x7F0A, so it stays below Integer.MAX_VALUE (0x7FFFFFFF) and is
   * positive. These IDs therefore compare the same as signed ints or when widened to long.
   */
  public static final int native_icon_image_view = 0x7F0A1CA3;

  public static final int native_icon_view = 0x7F0A1CA4;

  public static final int native_leader_icon_and_text_layout = 0x7F0A1CA5;

  /**
   * Each value here differs from every other. That matters for a switch over getId(): two fields
   * sharing a value could not both be listed as case labels, because javac rejects duplicate
   * labels.
   */
  public static final int native_media_content_view = 0x7F0A1CA6;

  public static final int native_title_text_view = 0x7F0A1CA7;

  /**
   * The six navigation_bar_item_ IDs occupy 0x7F0A1CA8 to 0x7F0A1CAD. The large and small label
   * views get neighbouring but distinct values, 0x1CAC and 0x1CAD, so a lookup by one never
   * matches a view tagged with the other.
   */
  public static final int navigation_bar_item_active_indicator_view = 0x7F0A1CA8;

  public static final int navigation_bar_item_icon_container = 0x7F0A1CA9;

  public static final int navigation_bar_item_icon_view = 0x7F0A1CAA;

  public static final int navigation_bar_item_labels_group = 0x7F0A1CAB;

  public static final int navigation_bar_item_large_label_view = 0x7F0A1CAC;

  public static final int navigation_bar_item_small_label_view = 0x7F0A1CAD;

  public static final int navigation_header_container = 0x7F0A1CAE;

  /**
   * need_buy_back_landscape_title gets the lowest of the four need_buy_ values (0x7F0A1CAF)
   * because after the shared prefix 'b' then 'a' sorts ahead of 'b' then 't' and ahead of 'c'.
   * need_buy_landscape_back is last at 0x7F0A1CB2.
   */
  public static final int need_buy_back_landscape_title = 0x7F0A1CAF;

  public static final int need_buy_btn = 0x7F0A1CB0;

  public static final int need_buy_content = 0x7F0A1CB1;

  public static final int need_buy_landscape_back = 0x7F0A1CB2;

  /**
   * never and never_display sit at 0x7F0A1CB3 and 0x7F0A1CB4 because a name that is a prefix of
   * another sorts first. The same rule places normal before normalSplit and open before
   * openAvatarActionIv further down.
   */
  public static final int never = 0x7F0A1CB3;

  public static final int never_display = 0x7F0A1CB4;

  /**
   * camelCase names starting with new come before the new_ names. Uppercase letters (F is 0x46, G
   * 0x47, U 0x55) sort below the underscore (0x5F). So newFirstChargeRecycler is 0x7F0A1CB5, while
   * new_first_charge_icon_1 comes 22 steps later at 0x7F0A1CCB.
   */
  public static final int newFirstChargeRecycler = 0x7F0A1CB5;

  public static final int newGiftGroup = 0x7F0A1CB6;

  public static final int newGiftGroup2 = 0x7F0A1CB7;

  public static final int newGiftTip_tv = 0x7F0A1CB8;

  /**
   * The eighteen newUserBenefitReceive IDs span 0x7F0A1CB9 to 0x7F0A1CCA (0x1CCA − 0x1CB9 + 1 =
   * 18). They are four each of Avatar, Bg, Img and Txt plus Close and Title, and name order keeps
   * the numbered items of one kind adjacent.
   */
  public static final int newUserBenefitReceiveAvatar1 = 0x7F0A1CB9;

  public static final int newUserBenefitReceiveAvatar2 = 0x7F0A1CBA;

  public static final int newUserBenefitReceiveAvatar3 = 0x7F0A1CBB;

  public static final int newUserBenefitReceiveAvatar4 = 0x7F0A1CBC;

  public static final int newUserBenefitReceiveBg1 = 0x7F0A1CBD;

  public static final int newUserBenefitReceiveBg2 = 0x7F0A1CBE;

  public static final int newUserBenefitReceiveBg3 = 0x7F0A1CBF;

  public static final int newUserBenefitReceiveBg4 = 0x7F0A1CC0;

  public static final int newUserBenefitReceiveClose = 0x7F0A1CC1;

  public static final int newUserBenefitReceiveImg1 = 0x7F0A1CC2;

  public static final int newUserBenefitReceiveImg2 = 0x7F0A1CC3;

  public static final int newUserBenefitReceiveImg3 = 0x7F0A1CC4;

  public static final int newUserBenefitReceiveImg4 = 0x7F0A1CC5;

  public static final int newUserBenefitReceiveTitle = 0x7F0A1CC6;

  public static final int newUserBenefitReceiveTxt1 = 0x7F0A1CC7;

  public static final int newUserBenefitReceiveTxt2 = 0x7F0A1CC8;

  public static final int newUserBenefitReceiveTxt3 = 0x7F0A1CC9;

  public static final int newUserBenefitReceiveTxt4 = 0x7F0A1CCA;

  /**
   * Numbered suffixes land on consecutive values: icon_1 to icon_4 are 0x7F0A1CCB to 0x7F0A1CCE,
   * and txt_1 to txt_4 are 0x7F0A1CCF to 0x7F0A1CD2, so icon_n and txt_n differ by 4. That spacing
   * comes from name order alone and moves if a name is added between them.
   */
  public static final int new_first_charge_icon_1 = 0x7F0A1CCB;

  public static final int new_first_charge_icon_2 = 0x7F0A1CCC;

  public static final int new_first_charge_icon_3 = 0x7F0A1CCD;

  public static final int new_first_charge_icon_4 = 0x7F0A1CCE;

  public static final int new_first_charge_txt_1 = 0x7F0A1CCF;

  public static final int new_first_charge_txt_2 = 0x7F0A1CD0;

  public static final int new_first_charge_txt_3 = 0x7F0A1CD1;

  public static final int new_first_charge_txt_4 = 0x7F0A1CD2;

  /**
   * Values follow position, so adding a name here in sorted order would shift every later field up
   * by one. Any class compiled against the old numbers keeps them, because the values are inlined,
   * and would look up the wrong views until rebuilt.
   */
  public static final int new_friend_message_all_read = 0x7F0A1CD3;

  public static final int new_friend_message_back = 0x7F0A1CD4;

  public static final int new_friend_message_recycler = 0x7F0A1CD5;

  public static final int new_friend_message_title_container = 0x7F0A1CD6;

  public static final int new_gift_tip = 0x7F0A1CD7;

  public static final int new_publish_expire_btn_container = 0x7F0A1CD8;

  public static final int new_room_mode_exchange = 0x7F0A1CD9;

  public static final int new_song_description = 0x7F0A1CDA;

  public static final int new_user_benefit_base_1 = 0x7F0A1CDB;

  public static final int new_user_benefit_base_3 = 0x7F0A1CDC;

  public static final int new_user_benefit_base_line = 0x7F0A1CDD;

  public static final int new_user_benefit_close = 0x7F0A1CDE;

  public static final int new_user_benefit_confirm = 0x7F0A1CDF;

  public static final int new_user_benefit_container = 0x7F0A1CE0;

  public static final int new_user_benefit_content = 0x7F0A1CE1;

  public static final int new_user_benefit_count_down_info = 0x7F0A1CE2;

  public static final int new_user_benefit_description = 0x7F0A1CE3;

  public static final int new_user_benefit_description1 = 0x7F0A1CE4;

  public static final int new_user_benefit_description2 = 0x7F0A1CE5;

  public static final int new_user_benefit_more_details = 0x7F0A1CE6;

  public static final int new_user_benefit_progress = 0x7F0A1CE7;

  /**
   * The twenty new_user_benefit_received_ IDs, 0x7F0A1CE8 to 0x7F0A1CFB, are separate from the
   * newUserBenefitReceive set above. For example, newUserBenefitReceiveAvatar1 is 0x7F0A1CB9 while
   * new_user_benefit_received_avatar_1 is 0x7F0A1CE8, so findViewById with one set returns null
   * for views tagged from the other.
   */
  public static final int new_user_benefit_received_avatar_1 = 0x7F0A1CE8;

  public static final int new_user_benefit_received_avatar_2 = 0x7F0A1CE9;

  public static final int new_user_benefit_received_avatar_3 = 0x7F0A1CEA;

  public static final int new_user_benefit_received_avatar_4 = 0x7F0A1CEB;

  public static final int new_user_benefit_received_bg_1 = 0x7F0A1CEC;

  public static final int new_user_benefit_received_bg_2 = 0x7F0A1CED;

  public static final int new_user_benefit_received_bg_3 = 0x7F0A1CEE;

  public static final int new_user_benefit_received_bg_4 = 0x7F0A1CEF;

  public static final int new_user_benefit_received_close = 0x7F0A1CF0;

  public static final int new_user_benefit_received_confirm = 0x7F0A1CF1;

  public static final int new_user_benefit_received_container = 0x7F0A1CF2;

  public static final int new_user_benefit_received_img_1 = 0x7F0A1CF3;

  public static final int new_user_benefit_received_img_2 = 0x7F0A1CF4;

  public static final int new_user_benefit_received_img_3 = 0x7F0A1CF5;

  public static final int new_user_benefit_received_img_4 = 0x7F0A1CF6;

  public static final int new_user_benefit_received_title = 0x7F0A1CF7;

  public static final int new_user_benefit_received_txt_1 = 0x7F0A1CF8;

  public static final int new_user_benefit_received_txt_2 = 0x7F0A1CF9;

  public static final int new_user_benefit_received_txt_3 = 0x7F0A1CFA;

  public static final int new_user_benefit_received_txt_4 = 0x7F0A1CFB;

  public static final int new_user_benefit_song_normal = 0x7F0A1CFC;

  public static final int new_user_benefit_song_vip_get = 0x7F0A1CFD;

  public static final int new_user_benefit_song_vip_tag = 0x7F0A1CFE;

  public static final int new_user_benefit_title = 0x7F0A1CFF;

  /**
   * Moving from new_user_benefit_title at 0x7F0A1CFF to this 0x7F0A1D00 is a plain carry in the
   * increment. The run stays contiguous: 2131369215, then 2131369216 in decimal.
   */
  public static final int new_user_benefit_title_icon = 0x7F0A1D00;

  public static final int new_user_benefit_txt_1 = 0x7F0A1D01;

  public static final int new_user_benefit_txt_2 = 0x7F0A1D02;

  public static final int new_user_benefit_txt_3 = 0x7F0A1D03;

  public static final int new_user_guide_container = 0x7F0A1D04;

  public static final int nextBtn = 0x7F0A1D05;

  public static final int nextBtnIv = 0x7F0A1D06;

  public static final int nick_name_layout = 0x7F0A1D07;

  public static final int noScroll = 0x7F0A1D08;

  public static final int no_login_layout = 0x7F0A1D09;

  public static final int no_mic_invite = 0x7F0A1D0A;

  public static final int no_sing_hint_btn = 0x7F0A1D0B;

  public static final int no_sing_hint_tv = 0x7F0A1D0C;

  /**
   * nonExistent precedes none because 'E' (0x45) sorts before 'e' (0x65), giving 0x7F0A1D0D and
   * 0x7F0A1D0E. The ordering is by character code, not case-insensitive, which is also why
   * noScroll comes ahead of no_login_layout.
   */
  public static final int nonExistent = 0x7F0A1D0D;

  public static final int none = 0x7F0A1D0E;

  public static final int normal = 0x7F0A1D0F;

  public static final int normalSplit = 0x7F0A1D10;

  public static final int normal_enter_effect_avatar = 0x7F0A1D11;

  public static final int normal_enter_effect_placeholder = 0x7F0A1D12;

  public static final int normal_lyric_stub = 0x7F0A1D13;

  public static final int normal_msg_layout = 0x7F0A1D14;

  /**
   * The fourteen notice_ IDs run from 0x7F0A1D15 to 0x7F0A1D22. All of them come before the
   * notification names, since "notic" and "notif" split on 'c' < 'f'.
   */
  public static final int notice_all_message = 0x7F0A1D15;

  public static final int notice_all_msg_read = 0x7F0A1D16;

  public static final int notice_apply_agree_btn = 0x7F0A1D17;

  public static final int notice_apply_avatar = 0x7F0A1D18;

  public static final int notice_apply_reject_btn = 0x7F0A1D19;

  public static final int notice_cnt = 0x7F0A1D1A;

  public static final int notice_common_avatar = 0x7F0A1D1B;

  public static final int notice_common_des = 0x7F0A1D1C;

  public static final int notice_common_reason = 0x7F0A1D1D;

  public static final int notice_common_time = 0x7F0A1D1E;

  public static final int notice_content = 0x7F0A1D1F;

  public static final int notice_enter = 0x7F0A1D20;

  public static final int notice_text_tv = 0x7F0A1D21;

  public static final int notice_time_tv = 0x7F0A1D22;

  /**
   * The notificationFullScreen names and notificationGuideFullScreenContainer take 0x7F0A1D23 to
   * 0x7F0A1D28. They sit ahead of every notification_ name because 'F' and 'G' sort below '_'.
   */
  public static final int notificationFullScreenCancel = 0x7F0A1D23;

  public static final int notificationFullScreenConfirm = 0x7F0A1D24;

  public static final int notificationFullScreenContent = 0x7F0A1D25;

  public static final int notificationFullScreenDivider = 0x7F0A1D26;

  public static final int notificationFullScreenIcon = 0x7F0A1D27;

  public static final int notificationGuideFullScreenContainer = 0x7F0A1D28;

  public static final int notification_animation_close = 0x7F0A1D29;

  public static final int notification_animation_confirm = 0x7F0A1D2A;

  public static final int notification_animation_container = 0x7F0A1D2B;

  public static final int notification_animation_player = 0x7F0A1D2C;

  public static final int notification_animation_player_container = 0x7F0A1D2D;

  public static final int notification_animation_title = 0x7F0A1D2E;

  public static final int notification_authorize_simulation_cancel = 0x7F0A1D2F;

  public static final int notification_authorize_simulation_confirm = 0x7F0A1D30;

  public static final int notification_authorize_simulation_container = 0x7F0A1D31;

  public static final int notification_authorize_simulation_content = 0x7F0A1D32;

  public static final int notification_authorize_simulation_finger = 0x7F0A1D33;

  public static final int notification_authorize_simulation_title = 0x7F0A1D34;

  public static final int notification_background = 0x7F0A1D35;

  public static final int notification_close = 0x7F0A1D36;

  public static final int notification_content = 0x7F0A1D37;

  public static final int notification_cover = 0x7F0A1D38;

  public static final int notification_divider = 0x7F0A1D39;

  /**
   * notification_game_user_iv (0x7F0A1D40) and notification_game_user_iv_1 (0x7F0A1D41) are
   * distinct IDs despite the shared stem, so a lookup of one does not find a view tagged with the
   * other. The fourteen notification_game_ values end at 0x7F0A1D47.
   */
  public static final int notification_game_accept = 0x7F0A1D3A;

  public static final int notification_game_close = 0x7F0A1D3B;

  public static final int notification_game_container = 0x7F0A1D3C;

  public static final int notification_game_type_bg = 0x7F0A1D3D;

  public static final int notification_game_user_content = 0x7F0A1D3E;

  public static final int notification_game_user_gender = 0x7F0A1D3F;

  public static final int notification_game_user_iv = 0x7F0A1D40;

  public static final int notification_game_user_iv_1 = 0x7F0A1D41;

  public static final int notification_game_user_iv_2 = 0x7F0A1D42;

  public static final int notification_game_user_iv_3 = 0x7F0A1D43;

  public static final int notification_game_user_label = 0x7F0A1D44;

  public static final int notification_game_user_label_3 = 0x7F0A1D45;

  public static final int notification_game_user_name = 0x7F0A1D46;

  public static final int notification_game_user_name_2 = 0x7F0A1D47;

  public static final int notification_guide_content_1 = 0x7F0A1D48;

  public static final int notification_guide_content_2 = 0x7F0A1D49;

  public static final int notification_guide_content_3 = 0x7F0A1D4A;

  public static final int notification_guide_content_4 = 0x7F0A1D4B;

  public static final int notification_guide_dialog = 0x7F0A1D4C;

  public static final int notification_guide_dialog_lottie = 0x7F0A1D4D;

  public static final int notification_guide_top = 0x7F0A1D4E;

  public static final int notification_ktv_room_content = 0x7F0A1D4F;

  public static final int notification_ktv_room_icon = 0x7F0A1D50;

  public static final int notification_main_column = 0x7F0A1D51;

  public static final int notification_main_column_container = 0x7F0A1D52;

  public static final int notification_match_content = 0x7F0A1D53;

  public static final int notification_match_icon = 0x7F0A1D54;

  public static final int notification_next = 0x7F0A1D55;

  public static final int notification_permission_skip = 0x7F0A1D56;

  public static final int notification_play = 0x7F0A1D57;

  public static final int notification_pre = 0x7F0A1D58;

  public static final int notification_preference_close = 0x7F0A1D59;

  public static final int notification_preference_container = 0x7F0A1D5A;

  public static final int notification_preference_content = 0x7F0A1D5B;

  public static final int notification_preference_option_1 = 0x7F0A1D5C;

  public static final int notification_preference_option_2 = 0x7F0A1D5D;

  public static final int notification_preference_option_3 = 0x7F0A1D5E;

  public static final int notification_preference_title = 0x7F0A1D5F;

  public static final int notification_root = 0x7F0A1D60;

  public static final int notification_title = 0x7F0A1D61;

  /**
   * notify_small_ follows every notification_ name because after "notif" the letter 'y' sorts
   * after 'i'. Its seven IDs run from 0x7F0A1D62 to 0x7F0A1D68.
   */
  public static final int notify_small_close = 0x7F0A1D62;

  public static final int notify_small_content = 0x7F0A1D63;

  public static final int notify_small_divider = 0x7F0A1D64;

  public static final int notify_small_next = 0x7F0A1D65;

  public static final int notify_small_play = 0x7F0A1D66;

  public static final int notify_small_root = 0x7F0A1D67;

  public static final int notify_small_title = 0x7F0A1D68;

  public static final int nowrap = 0x7F0A1D69;

  public static final int nsvContent = 0x7F0A1D6A;

  public static final int nsv_center_container = 0x7F0A1D6B;

  /**
   * num_of_coins and num_tv precede number because '_' (0x5F) is below 'b' (0x62). number itself
   * is 0x7F0A1D70, and numberTv (0x7F0A1D76) precedes number_homehint_btnyes (0x7F0A1D77) because
   * 'T' is below '_'.
   */
  public static final int num_of_coins = 0x7F0A1D6C;

  public static final int num_of_diamonds = 0x7F0A1D6D;

  public static final int num_of_diamonds_txt = 0x7F0A1D6E;

  public static final int num_tv = 0x7F0A1D6F;

  public static final int number = 0x7F0A1D70;

  public static final int numberContainer = 0x7F0A1D71;

  public static final int numberFeed = 0x7F0A1D72;

  public static final int numberKTV = 0x7F0A1D73;

  public static final int numberMe = 0x7F0A1D74;

  public static final int numberMsg = 0x7F0A1D75;

  public static final int numberTv = 0x7F0A1D76;

  public static final int number_homehint_btnyes = 0x7F0A1D77;

  public static final int number_homehint_header = 0x7F0A1D78;

  public static final int number_homehint_headerbig = 0x7F0A1D79;

  public static final int number_homehint_subtitle = 0x7F0A1D7A;

  public static final int number_homehint_title = 0x7F0A1D7B;

  /**
   * off, off_practise_btn and offerTv take 0x7F0A1D7C to 0x7F0A1D7E. The bare prefix comes first,
   * then '_' ranks ahead of 'e'.
   */
  public static final int off = 0x7F0A1D7C;

  public static final int off_practise_btn = 0x7F0A1D7D;

  public static final int offerTv = 0x7F0A1D7E;

  public static final int official_comment_avatar = 0x7F0A1D7F;

  public static final int official_comment_banner = 0x7F0A1D80;

  public static final int official_label = 0x7F0A1D81;

  public static final int official_main_comment = 0x7F0A1D82;

  public static final int official_name = 0x7F0A1D83;

  /**
   * The ten official_room_invite_ IDs occupy 0x7F0A1D84 to 0x7F0A1D8D.
   * official_room_invite_info_submit and its _container variant sit at 0x1D87 and 0x1D88 by the
   * prefix rule.
   */
  public static final int official_room_invite_account = 0x7F0A1D84;

  public static final int official_room_invite_container = 0x7F0A1D85;

  public static final int official_room_invite_info_close = 0x7F0A1D86;

  public static final int official_room_invite_info_submit = 0x7F0A1D87;

  public static final int official_room_invite_info_submit_container = 0x7F0A1D88;

  public static final int official_room_invite_info_title = 0x7F0A1D89;

  public static final int official_room_invite_intro = 0x7F0A1D8A;

  public static final int official_room_invite_other_spinner = 0x7F0A1D8B;

  public static final int official_room_invite_uid = 0x7F0A1D8C;

  public static final int official_room_invite_username = 0x7F0A1D8D;

  public static final int official_root = 0x7F0A1D8E;

  public static final int official_space = 0x7F0A1D8F;

  public static final int official_text_like = 0x7F0A1D90;

  public static final int official_text_time = 0x7F0A1D91;

  /**
   * The oke_ names make a run of 54 fields, from 0x7F0A1D92 here to oke_view_top at 0x7F0A1DC7
   * (0x1DC7 − 0x1D92 = 53, plus one for the first).
   */
  public static final int oke_bottom_coin_bg = 0x7F0A1D92;

  public static final int oke_bottom_coin_get = 0x7F0A1D93;

  public static final int oke_bottom_coin_get_iv = 0x7F0A1D94;

  public static final int oke_bottom_coin_group = 0x7F0A1D95;

  public static final int oke_bottom_coin_remain = 0x7F0A1D96;

  public static final int oke_bottom_coin_remain_iv = 0x7F0A1D97;

  public static final int oke_bottom_coin_remain_tv = 0x7F0A1D98;

  public static final int oke_center_right_hide_gift_1 = 0x7F0A1D99;

  public static final int oke_center_right_hide_gift_1_tv = 0x7F0A1D9A;

  public static final int oke_center_right_hide_gift_2 = 0x7F0A1D9B;

  public static final int oke_center_right_hide_gift_2_tv = 0x7F0A1D9C;

  public static final int oke_desc = 0x7F0A1D9D;

  public static final int oke_dynamic_layout_root = 0x7F0A1D9E;

  public static final int oke_dynamic_show_barrier = 0x7F0A1D9F;

  public static final int oke_dynamic_show_bg = 0x7F0A1DA0;

  public static final int oke_dynamic_show_desc = 0x7F0A1DA1;

  public static final int oke_dynamic_show_desc_2 = 0x7F0A1DA2;

  public static final int oke_dynamic_show_gift = 0x7F0A1DA3;

  public static final int oke_dynamic_show_gift_type = 0x7F0A1DA4;

  public static final int oke_dynamic_show_iv = 0x7F0A1DA5;

  public static final int oke_dynamic_show_tv = 0x7F0A1DA6;

  public static final int oke_empty_view = 0x7F0A1DA7;

  public static final int oke_gift_1_bg = 0x7F0A1DA8;

  public static final int oke_gift_1_count_tv = 0x7F0A1DA9;

  public static final int oke_gift_2_bg = 0x7F0A1DAA;

  public static final int oke_gift_2_count_tv = 0x7F0A1DAB;

  /**
   * The ten oke_give_hide_ IDs (0x7F0A1DAC to 0x7F0A1DB5) and the seven oke_use_hide_ ones
   * (0x7F0A1DC0 to 0x7F0A1DC6) are kept apart by the oke_hide_ and oke_left_ names, because 'g' <
   * 'h' < 'l' < 'u'.
   */
  public static final int oke_give_hide_avatar = 0x7F0A1DAC;

  public static final int oke_give_hide_bg = 0x7F0A1DAD;

  public static final int oke_give_hide_close = 0x7F0A1DAE;

  public static final int oke_give_hide_edittext = 0x7F0A1DAF;

  public static final int oke_give_hide_not_found = 0x7F0A1DB0;

  public static final int oke_give_hide_search = 0x7F0A1DB1;

  public static final int oke_give_hide_sure = 0x7F0A1DB2;

  public static final int oke_give_hide_title = 0x7F0A1DB3;

  public static final int oke_give_hide_title_view = 0x7F0A1DB4;

  public static final int oke_give_hide_user_name = 0x7F0A1DB5;

  public static final int oke_hide_gift = 0x7F0A1DB6;

  public static final int oke_hide_gift_button = 0x7F0A1DB7;

  public static final int oke_hide_gift_desc = 0x7F0A1DB8;

  public static final int oke_hide_gift_title = 0x7F0A1DB9;

  public static final int oke_hide_title = 0x7F0A1DBA;

  public static final int oke_left_bottom_bg = 0x7F0A1DBB;

  public static final int oke_left_top = 0x7F0A1DBC;

  public static final int oke_left_top_10 = 0x7F0A1DBD;

  public static final int oke_right_top = 0x7F0A1DBE;

  public static final int oke_title_iv = 0x7F0A1DBF;

  public static final int oke_use_hide_bg = 0x7F0A1DC0;

  public static final int oke_use_hide_close = 0x7F0A1DC1;

  public static final int oke_use_hide_title = 0x7F0A1DC2;

  public static final int oke_use_hide_title_desc = 0x7F0A1DC3;

  public static final int oke_use_hide_title_other = 0x7F0A1DC4;

  public static final int oke_use_hide_title_self = 0x7F0A1DC5;

  public static final int oke_use_hide_title_view = 0x7F0A1DC6;

  public static final int oke_view_top = 0x7F0A1DC7;

  public static final int old_publish_expire_btn = 0x7F0A1DC8;

  /**
   * on, onAttachStateChangeListener, onDateChanged and one take 0x7F0A1DC9 to 0x7F0A1DCC. The bare
   * prefix comes first, then uppercase 'A' and 'D' come before lowercase 'e'.
   */
  public static final int on = 0x7F0A1DC9;

  public static final int onAttachStateChangeListener = 0x7F0A1DCA;

  public static final int onDateChanged = 0x7F0A1DCB;

  public static final int one = 0x7F0A1DCC;

  public static final int online_debug_divider = 0x7F0A1DCD;

  public static final int online_debug_toolbar = 0x7F0A1DCE;

  public static final int oom_add_bitmap = 0x7F0A1DCF;

  public static final int oom_alloc = 0x7F0A1DD0;

  public static final int oom_alloc_small = 0x7F0A1DD1;

  public static final int oom_gc_big_object = 0x7F0A1DD2;

  /**
   * The twelve open names run from open at 0x7F0A1DD3 to open_ws at 0x7F0A1DDE. The three
   * openAvatarAction fields come before every open_ one because 'A' is below '_'.
   */
  public static final int open = 0x7F0A1DD3;

  public static final int openAvatarActionIv = 0x7F0A1DD4;

  public static final int openAvatarActionSwitch = 0x7F0A1DD5;

  public static final int openAvatarActionTv = 0x7F0A1DD6;

  public static final int open_camera = 0x7F0A1DD7;

  public static final int open_double = 0x7F0A1DD8;

  public static final int open_gif = 0x7F0A1DD9;

  public static final int open_graph = 0x7F0A1DDA;

  public static final int open_manual = 0x7F0A1DDB;

  public static final int open_matrix = 0x7F0A1DDC;

  public static final int open_member_play_teach_sing_mv = 0x7F0A1DDD;

  public static final int open_ws = 0x7F0A1DDE;

  public static final int operator_layout = 0x7F0A1DDF;

  public static final int optionsBtn = 0x7F0A1DE0;

  public static final int optionsBtnIv = 0x7F0A1DE1;

  public static final int options_selector = 0x7F0A1DE2;

  public static final int options_view = 0x7F0A1DE3;

  public static final int original_markr = 0x7F0A1DE4;

  public static final int other = 0x7F0A1DE5;

  public static final int otherGiftView = 0x7F0A1DE6;

  public static final int otherIv = 0x7F0A1DE7;

  public static final int others_mute_state = 0x7F0A1DE8;

  public static final int outline = 0x7F0A1DE9;

  public static final int outward = 0x7F0A1DEA;

  public static final int oval = 0x7F0A1DEB;

  public static final int overlay = 0x7F0A1DEC;

  public static final int owned_labels_count = 0x7F0A1DED;

  public static final int owner_name = 0x7F0A1DEE;

  public static final int package_download_desc = 0x7F0A1DEF;

  public static final int packed = 0x7F0A1DF0;

  public static final int padding = 0x7F0A1DF1;

  public static final int page = 0x7F0A1DF2;

  public static final int pager = 0x7F0A1DF3;

  public static final int pager_mv = 0x7F0A1DF4;

  /**
   * paidRemainTagView and its Center, Left and Right variants take 0x7F0A1DF5 to 0x7F0A1DF8.
   * paidRemainView follows at 0x7F0A1DF9, because after "paidRemain" 'T' sorts before 'V'.
   */
  public static final int paidRemainTagView = 0x7F0A1DF5;

  public static final int paidRemainTagViewCenter = 0x7F0A1DF6;

  public static final int paidRemainTagViewLeft = 0x7F0A1DF7;

  public static final int paidRemainTagViewRight = 0x7F0A1DF8;

  public static final int paidRemainView = 0x7F0A1DF9;

  public static final int panel_emojicomment_tip = 0x7F0A1DFA;

  public static final int panel_gifcomment_tip = 0x7F0A1DFB;

  public static final int panel_lyric_view = 0x7F0A1DFC;

  public static final int panel_midi_view = 0x7F0A1DFD;

  public static final int parallax = 0x7F0A1DFE;

  /**
   * parent is 0x7F0A1DFF and parentPanel is 0x7F0A1E00, another carry across a byte boundary.
   * parent_matrix comes after parentRelative because '_' is above both 'P' and 'R'.
   */
  public static final int parent = 0x7F0A1DFF;

  public static final int parentPanel = 0x7F0A1E00;

  public static final int parentRelative = 0x7F0A1E01;

  public static final int parent_matrix = 0x7F0A1E02;

  public static final int part_select_guide_container = 0x7F0A1E03;

  public static final int part_select_guide_text = 0x7F0A1E04;

  public static final int password_toggle = 0x7F0A1E05;

  public static final int path = 0x7F0A1E06;

  public static final int pathRelative = 0x7F0A1E07;

  public static final int pause = 0x7F0A1E08;

  public static final int pause_btn = 0x7F0A1E09;

  public static final int pay_btn_tv = 0x7F0A1E0A;

  public static final int pay_button = 0x7F0A1E0B;

  /**
   * The pay_channel_ block has 31 IDs, 0x7F0A1E0C to 0x7F0A1E2A. There are four channels with
   * seven IDs each (the channel itself, icon, origin_price, origin_price_del, real_price,
   * select_icon and title) plus divider_1 to divider_3, so 4 × 7 + 3 = 31. The dividers fall after
   * the credit_card names because 'd' follows 'c'.
   */
  public static final int pay_channel_credit_card = 0x7F0A1E0C;

  public static final int pay_channel_credit_card_icon = 0x7F0A1E0D;

  public static final int pay_channel_credit_card_origin_price = 0x7F0A1E0E;

  public static final int pay_channel_credit_card_origin_price_del = 0x7F0A1E0F;

  public static final int pay_channel_credit_card_real_price = 0x7F0A1E10;

  public static final int pay_channel_credit_card_select_icon = 0x7F0A1E11;

  public static final int pay_channel_credit_card_title = 0x7F0A1E12;

  public static final int pay_channel_divider_1 = 0x7F0A1E13;

  public static final int pay_channel_divider_2 = 0x7F0A1E14;

  public static final int pay_channel_divider_3 = 0x7F0A1E15;

  public static final int pay_channel_google_pay = 0x7F0A1E16;

  public static final int pay_channel_google_pay_icon = 0x7F0A1E17;

  public static final int pay_channel_google_pay_origin_price = 0x7F0A1E18;

  public static final int pay_channel_google_pay_origin_price_del = 0x7F0A1E19;

  public static final int pay_channel_google_pay_real_price = 0x7F0A1E1A;

  public static final int pay_channel_google_pay_select_icon = 0x7F0A1E1B;

  public static final int pay_channel_google_pay_title = 0x7F0A1E1C;

  public static final int pay_channel_paypay = 0x7F0A1E1D;

  public static final int pay_channel_paypay_icon = 0x7F0A1E1E;

  public static final int pay_channel_paypay_origin_price = 0x7F0A1E1F;

  public static final int pay_channel_paypay_origin_price_del = 0x7F0A1E20;

  public static final int pay_channel_paypay_real_price = 0x7F0A1E21;

  public static final int pay_channel_paypay_select_icon = 0x7F0A1E22;

  public static final int pay_channel_paypay_title = 0x7F0A1E23;

  public static final int pay_channel_shop = 0x7F0A1E24;

  public static final int pay_channel_shop_icon = 0x7F0A1E25;

  public static final int pay_channel_shop_origin_price = 0x7F0A1E26;

  public static final int pay_channel_shop_origin_price_del = 0x7F0A1E27;

  public static final int pay_channel_shop_real_price = 0x7F0A1E28;

  public static final int pay_channel_shop_select_icon = 0x7F0A1E29;

  public static final int pay_channel_shop_title = 0x7F0A1E2A;

  /**
   * pbEmpty precedes pb_level_progress because 'E' is below '_'. The three pb_ IDs that follow end
   * at 0x7F0A1E2E.
   */
  public static final int pbEmpty = 0x7F0A1E2B;

  public static final int pb_level_progress = 0x7F0A1E2C;

  public static final int pb_theme_progress = 0x7F0A1E2D;

  public static final int pb_time = 0x7F0A1E2E;

  public static final int peekHeight = 0x7F0A1E2F;

  /**
   * The pendant_ names are the last 23 fields, 0x7F0A1E30 to 0x7F0A1E46 (0x1E46 − 0x1E30 = 22,
   * plus one).
   */
  public static final int pendant_backpack_send_gift_avatar_bg = 0x7F0A1E30;

  public static final int pendant_backpack_user_cover_bg = 0x7F0A1E31;

  public static final int pendant_backpack_user_cover_iv = 0x7F0A1E32;

  public static final int pendant_comment_mv = 0x7F0A1E33;

  public static final int pendant_dialog_cancel = 0x7F0A1E34;

  public static final int pendant_dialog_goto_vip_main = 0x7F0A1E35;

  public static final int pendant_dialog_subtitle = 0x7F0A1E36;

  public static final int pendant_dialog_title = 0x7F0A1E37;

  public static final int pendant_dialog_user_avatar = 0x7F0A1E38;

  public static final int pendant_light_bg = 0x7F0A1E39;

  public static final int pendant_light_bg_guide = 0x7F0A1E3A;

  public static final int pendant_mascot_guide = 0x7F0A1E3B;

  public static final int pendant_name = 0x7F0A1E3C;

  public static final int pendant_preview_bg = 0x7F0A1E3D;

  public static final int pendant_preview_has_data = 0x7F0A1E3E;

  public static final int pendant_preview_no_data = 0x7F0A1E3F;

  public static final int pendant_preview_rv = 0x7F0A1E40;

  public static final int pendant_tag = 0x7F0A1E41;

  public static final int pendant_user_avatar = 0x7F0A1E42;

  public static final int pendant_user_membership = 0x7F0A1E43;

  public static final int pendant_user_mic = 0x7F0A1E44;

  public static final int pendant_user_mic_fl = 0x7F0A1E45;

  /**
   * pendant_user_mic (0x7F0A1E44) and pendant_user_mic_fl (0x7F0A1E45) differ by one, like the
   * other prefix pairs. This final field, 0x7F0A1E46, is the highest value in the class body.
   */
  public static final int pendant_user_screen_name = 0x7F0A1E46;
}
