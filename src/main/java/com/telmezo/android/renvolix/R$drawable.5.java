/*
 * Holds integer ids for drawable resources, one public static final int per drawable, in the form
 * the platform's resource calls take. Every value shares the high half 0x7f08, package byte 0x7f
 * and type byte 0x08 in the platform's 0xPPTTEEEE id layout, and only the low 16-bit entry index
 * differs. The fields run in ascending name order, each id one above the one before, from
 * 0x7f080c68 to 0x7f080e14. There are no methods, no mutable state and no call order to respect;
 * the fields are compile-time constants.
 */
package com.telmezo.android.renvolix;

/**
 * Declared final, so no subclass can add or hide ids; every member is a static int and nothing
 * here reads or writes instance state.
 */
public final class R$drawable {
  /**
   * Entry index here is 0x0c68 = 3176; with the last field at 0x0e14 = 3604 the span holds 3604 -
   * 3176 + 1 = 429 ids, which matches the 429 fields, so no index in between is skipped or used
   * twice.
   */
  public static final int live_setting_icon = 0x7f080c68;

  /**
   * The top byte 0x7f is below 0x80, so every value here is a positive int and comparisons or
   * arithmetic on these ids never meet a sign flip.
   */
  public static final int live_sing_next_bg = 0x7f080c69;

  public static final int live_sing_option_bg = 0x7f080c6a;

  /**
   * Because these are static final ints with constant initialisers, Java treats them as
   * compile-time constants, so they can serve as switch case labels and are copied into each class
   * compiled against them.
   */
  public static final int live_sing_play_bg = 0x7f080c6b;

  public static final int live_sing_restart_bg = 0x7f080c6c;

  public static final int live_sing_stop_bg = 0x7f080c6d;

  /**
   * The live_song_ entry sorts after the five live_sing_ entries because 'o' follows 'i', which
   * puts it at 0x7f080c6e, one past live_sing_stop_bg at 0x7f080c6d.
   */
  public static final int live_song_choose_delete = 0x7f080c6e;

  public static final int live_switch_mode_avatar = 0x7f080c6f;

  public static final int live_switch_mode_danmu_game = 0x7f080c70;

  public static final int live_switch_mode_match = 0x7f080c71;

  public static final int live_switch_mode_match_title = 0x7f080c72;

  public static final int live_switch_mode_princess_game = 0x7f080c73;

  public static final int live_switch_mode_sing = 0x7f080c74;

  public static final int live_switch_mode_sing_title = 0x7f080c75;

  public static final int live_switch_mode_tme_game = 0x7f080c76;

  /**
   * An id passed to the platform's Resources.getDrawable must match a packaged resource; a value
   * that matches none makes that call throw Resources.NotFoundException instead of returning null.
   */
  public static final int live_task_pull_new_empty = 0x7f080c77;

  public static final int live_user_first = 0x7f080c78;

  public static final int live_user_second = 0x7f080c79;

  public static final int live_user_third = 0x7f080c7a;

  /**
   * All liveroom_ names follow every live_ name because '_' (0x5F) sorts below 'r' (0x72); callers
   * must reference each field exactly as spelled here, since the name is the only handle they
   * have.
   */
  public static final int liveroom_backgroud = 0x7f080c7b;

  public static final int liveroom_profile1 = 0x7f080c7c;

  public static final int liveroom_profile2 = 0x7f080c7d;

  public static final int liveroom_singmenu_effect_bg = 0x7f080c7e;

  public static final int liveroom_singmenu_effect_bg2 = 0x7f080c7f;

  public static final int liveroom_singmenu_switch_mic_bg = 0x7f080c80;

  public static final int liveroom_singmenu_switch_mic_bg2 = 0x7f080c81;

  public static final int liveroom_singmenu_tuning_bg = 0x7f080c82;

  public static final int liveroom_singmenu_tuning_bg2 = 0x7f080c83;

  /**
   * A bare name sorts before any longer name it prefixes, so loading takes 0x7f080c84, one below
   * loading_bg at 0x7f080c85.
   */
  public static final int loading = 0x7f080c84;

  public static final int loading_bg = 0x7f080c85;

  public static final int loading_icon_audition = 0x7f080c86;

  public static final int loading_reccomend_play = 0x7f080c87;

  public static final int loading_reccomend_stop = 0x7f080c88;

  public static final int lock_screen_close = 0x7f080c89;

  public static final int lock_screen_logo = 0x7f080c8a;

  public static final int lock_screen_more = 0x7f080c8b;

  /**
   * All log_in_ names precede all login_ names because '_' (0x5F) sorts below 'i' (0x69);
   * log_in_add_photo at 0x7f080c8c and login_bg at 0x7f080c95 are nine apart, one id for each of
   * the nine log_in_ fields.
   */
  public static final int log_in_add_photo = 0x7f080c8c;

  public static final int log_in_boy = 0x7f080c8d;

  public static final int log_in_error = 0x7f080c8e;

  public static final int log_in_girl = 0x7f080c8f;

  public static final int log_in_invisible = 0x7f080c90;

  public static final int log_in_more = 0x7f080c91;

  public static final int log_in_right = 0x7f080c92;

  public static final int log_in_view = 0x7f080c93;

  public static final int log_in_write = 0x7f080c94;

  public static final int login_bg = 0x7f080c95;

  public static final int login_bg_static = 0x7f080c96;

  public static final int login_bonus_anim_free_vip_bg_light = 0x7f080c97;

  public static final int login_bonus_anim_free_vip_coupon_bg_light = 0x7f080c98;

  /**
   * The four login_boy_ variants take adjacent ids 0x7f080c99 to 0x7f080c9c; nothing here maps a
   * state to an id, so any code choosing among them has to name the field it wants.
   */
  public static final int login_boy_normal = 0x7f080c99;

  public static final int login_boy_normal_night = 0x7f080c9a;

  public static final int login_boy_selected = 0x7f080c9b;

  public static final int login_boy_selected_night = 0x7f080c9c;

  public static final int login_close = 0x7f080c9d;

  public static final int login_edit = 0x7f080c9e;

  public static final int login_facebook = 0x7f080c9f;

  public static final int login_girl_normal = 0x7f080ca0;

  public static final int login_girl_normal_night = 0x7f080ca1;

  public static final int login_girl_selected = 0x7f080ca2;

  public static final int login_girl_selected_night = 0x7f080ca3;

  public static final int login_google = 0x7f080ca4;

  public static final int login_history_delete = 0x7f080ca5;

  public static final int login_icon_recommend = 0x7f080ca6;

  public static final int login_ins = 0x7f080ca7;

  public static final int login_line = 0x7f080ca8;

  public static final int login_logo = 0x7f080ca9;

  public static final int login_mail = 0x7f080caa;

  public static final int login_number_icon = 0x7f080cab;

  public static final int login_qualified_label = 0x7f080cac;

  public static final int login_reward_bg = 0x7f080cad;

  /**
   * The login_small_ set, 0x7f080cae to 0x7f080cb3, lies apart from related unprefixed names such
   * as login_mail at 0x7f080caa, so one size cannot be reached from the other by a fixed offset.
   */
  public static final int login_small_email = 0x7f080cae;

  public static final int login_small_facebook = 0x7f080caf;

  public static final int login_small_google = 0x7f080cb0;

  public static final int login_small_line = 0x7f080cb1;

  public static final int login_small_phone = 0x7f080cb2;

  public static final int login_small_twitter = 0x7f080cb3;

  public static final int login_temporary_account = 0x7f080cb4;

  public static final int login_twitter = 0x7f080cb5;

  public static final int login_video_bg = 0x7f080cb6;

  /**
   * logo follows every login_ name because 'o' sorts after 'i' in the fourth letter, giving it
   * 0x7f080cb7, one past login_video_bg.
   */
  public static final int logo = 0x7f080cb7;

  public static final int lounge_detail_list_bg = 0x7f080cb8;

  public static final int lounge_join_friends = 0x7f080cb9;

  public static final int lounge_join_manage = 0x7f080cba;

  public static final int lounge_join_reward = 0x7f080cbb;

  public static final int lounge_level_light_bg = 0x7f080cbc;

  /**
   * Medium levels 1 to 6 take 0x7f080cbd to 0x7f080cc2 and small levels 1 to 6 take 0x7f080cc3 to
   * 0x7f080cc8, so for n from 1 to 6 the small id is the medium id plus 6; for n = 3, 0x7f080cbf +
   * 6 = 0x7f080cc5, which is lounge_level_small_3.
   */
  public static final int lounge_level_medium_1 = 0x7f080cbd;

  public static final int lounge_level_medium_2 = 0x7f080cbe;

  public static final int lounge_level_medium_3 = 0x7f080cbf;

  public static final int lounge_level_medium_4 = 0x7f080cc0;

  public static final int lounge_level_medium_5 = 0x7f080cc1;

  public static final int lounge_level_medium_6 = 0x7f080cc2;

  public static final int lounge_level_small_1 = 0x7f080cc3;

  public static final int lounge_level_small_2 = 0x7f080cc4;

  public static final int lounge_level_small_3 = 0x7f080cc5;

  public static final int lounge_level_small_4 = 0x7f080cc6;

  public static final int lounge_level_small_5 = 0x7f080cc7;

  public static final int lounge_level_small_6 = 0x7f080cc8;

  public static final int lounge_mine_list_creator = 0x7f080cc9;

  public static final int lounge_mine_list_no_open = 0x7f080cca;

  public static final int lounge_mine_list_open = 0x7f080ccb;

  public static final int lucky_bag_banner_left = 0x7f080ccc;

  public static final int lucky_bag_banner_right = 0x7f080ccd;

  public static final int lucky_bag_banner_right_icon = 0x7f080cce;

  public static final int lucky_bag_global_msg_banner_bg = 0x7f080ccf;

  public static final int lucky_bag_title = 0x7f080cd0;

  public static final int lucky_turn_result_img = 0x7f080cd1;

  /**
   * Entries lv1_00 to lv1_24 take 25 ids, 0x7f080cd2 to 0x7f080cea, so lv1_00 + n gives lv1_n for
   * n from 0 to 24; n = 13 gives 0x7f080cd2 + 0xd = 0x7f080cdf, which is lv1_13.
   */
  public static final int lv1_00 = 0x7f080cd2;

  public static final int lv1_01 = 0x7f080cd3;

  public static final int lv1_02 = 0x7f080cd4;

  public static final int lv1_03 = 0x7f080cd5;

  public static final int lv1_04 = 0x7f080cd6;

  public static final int lv1_05 = 0x7f080cd7;

  public static final int lv1_06 = 0x7f080cd8;

  public static final int lv1_07 = 0x7f080cd9;

  public static final int lv1_08 = 0x7f080cda;

  public static final int lv1_09 = 0x7f080cdb;

  public static final int lv1_10 = 0x7f080cdc;

  public static final int lv1_11 = 0x7f080cdd;

  public static final int lv1_12 = 0x7f080cde;

  public static final int lv1_13 = 0x7f080cdf;

  public static final int lv1_14 = 0x7f080ce0;

  public static final int lv1_15 = 0x7f080ce1;

  public static final int lv1_16 = 0x7f080ce2;

  public static final int lv1_17 = 0x7f080ce3;

  public static final int lv1_18 = 0x7f080ce4;

  public static final int lv1_19 = 0x7f080ce5;

  public static final int lv1_20 = 0x7f080ce6;

  public static final int lv1_21 = 0x7f080ce7;

  public static final int lv1_22 = 0x7f080ce8;

  public static final int lv1_23 = 0x7f080ce9;

  public static final int lv1_24 = 0x7f080cea;

  /**
   * Each lvN block for N from 1 to 6 holds 25 ids, so lvN_00 equals 0x7f080cd2 + 25 × (N - 1); for
   * N = 2 that is 0x7f080cd2 + 0x19 = 0x7f080ceb, this field.
   */
  public static final int lv2_00 = 0x7f080ceb;

  public static final int lv2_01 = 0x7f080cec;

  public static final int lv2_02 = 0x7f080ced;

  public static final int lv2_03 = 0x7f080cee;

  public static final int lv2_04 = 0x7f080cef;

  public static final int lv2_05 = 0x7f080cf0;

  public static final int lv2_06 = 0x7f080cf1;

  public static final int lv2_07 = 0x7f080cf2;

  public static final int lv2_08 = 0x7f080cf3;

  public static final int lv2_09 = 0x7f080cf4;

  public static final int lv2_10 = 0x7f080cf5;

  public static final int lv2_11 = 0x7f080cf6;

  public static final int lv2_12 = 0x7f080cf7;

  public static final int lv2_13 = 0x7f080cf8;

  public static final int lv2_14 = 0x7f080cf9;

  public static final int lv2_15 = 0x7f080cfa;

  public static final int lv2_16 = 0x7f080cfb;

  public static final int lv2_17 = 0x7f080cfc;

  public static final int lv2_18 = 0x7f080cfd;

  public static final int lv2_19 = 0x7f080cfe;

  public static final int lv2_20 = 0x7f080cff;

  /**
   * lv2_20 is 0x7f080cff and lv2_21 is 0x7f080d00; the carry into the third hex digit is still a
   * step of one, so offset arithmetic across it holds.
   */
  public static final int lv2_21 = 0x7f080d00;

  public static final int lv2_22 = 0x7f080d01;

  public static final int lv2_23 = 0x7f080d02;

  public static final int lv2_24 = 0x7f080d03;

  public static final int lv3_00 = 0x7f080d04;

  public static final int lv3_01 = 0x7f080d05;

  public static final int lv3_02 = 0x7f080d06;

  public static final int lv3_03 = 0x7f080d07;

  public static final int lv3_04 = 0x7f080d08;

  public static final int lv3_05 = 0x7f080d09;

  public static final int lv3_06 = 0x7f080d0a;

  public static final int lv3_07 = 0x7f080d0b;

  public static final int lv3_08 = 0x7f080d0c;

  public static final int lv3_09 = 0x7f080d0d;

  public static final int lv3_10 = 0x7f080d0e;

  public static final int lv3_11 = 0x7f080d0f;

  public static final int lv3_12 = 0x7f080d10;

  public static final int lv3_13 = 0x7f080d11;

  public static final int lv3_14 = 0x7f080d12;

  public static final int lv3_15 = 0x7f080d13;

  public static final int lv3_16 = 0x7f080d14;

  public static final int lv3_17 = 0x7f080d15;

  public static final int lv3_18 = 0x7f080d16;

  public static final int lv3_19 = 0x7f080d17;

  public static final int lv3_20 = 0x7f080d18;

  public static final int lv3_21 = 0x7f080d19;

  public static final int lv3_22 = 0x7f080d1a;

  public static final int lv3_23 = 0x7f080d1b;

  public static final int lv3_24 = 0x7f080d1c;

  public static final int lv4_00 = 0x7f080d1d;

  public static final int lv4_01 = 0x7f080d1e;

  public static final int lv4_02 = 0x7f080d1f;

  public static final int lv4_03 = 0x7f080d20;

  public static final int lv4_04 = 0x7f080d21;

  public static final int lv4_05 = 0x7f080d22;

  public static final int lv4_06 = 0x7f080d23;

  public static final int lv4_07 = 0x7f080d24;

  public static final int lv4_08 = 0x7f080d25;

  public static final int lv4_09 = 0x7f080d26;

  public static final int lv4_10 = 0x7f080d27;

  public static final int lv4_11 = 0x7f080d28;

  public static final int lv4_12 = 0x7f080d29;

  public static final int lv4_13 = 0x7f080d2a;

  public static final int lv4_14 = 0x7f080d2b;

  public static final int lv4_15 = 0x7f080d2c;

  public static final int lv4_16 = 0x7f080d2d;

  public static final int lv4_17 = 0x7f080d2e;

  public static final int lv4_18 = 0x7f080d2f;

  public static final int lv4_19 = 0x7f080d30;

  public static final int lv4_20 = 0x7f080d31;

  public static final int lv4_21 = 0x7f080d32;

  public static final int lv4_22 = 0x7f080d33;

  public static final int lv4_23 = 0x7f080d34;

  public static final int lv4_24 = 0x7f080d35;

  /**
   * The 25-per-level formula gives, for N = 5, 0x7f080cd2 + 100 = 0x7f080cd2 + 0x64 = 0x7f080d36,
   * which matches lv5_00.
   */
  public static final int lv5_00 = 0x7f080d36;

  public static final int lv5_01 = 0x7f080d37;

  public static final int lv5_02 = 0x7f080d38;

  public static final int lv5_03 = 0x7f080d39;

  public static final int lv5_04 = 0x7f080d3a;

  public static final int lv5_05 = 0x7f080d3b;

  public static final int lv5_06 = 0x7f080d3c;

  public static final int lv5_07 = 0x7f080d3d;

  public static final int lv5_08 = 0x7f080d3e;

  public static final int lv5_09 = 0x7f080d3f;

  public static final int lv5_10 = 0x7f080d40;

  public static final int lv5_11 = 0x7f080d41;

  public static final int lv5_12 = 0x7f080d42;

  public static final int lv5_13 = 0x7f080d43;

  public static final int lv5_14 = 0x7f080d44;

  public static final int lv5_15 = 0x7f080d45;

  public static final int lv5_16 = 0x7f080d46;

  public static final int lv5_17 = 0x7f080d47;

  public static final int lv5_18 = 0x7f080d48;

  public static final int lv5_19 = 0x7f080d49;

  public static final int lv5_20 = 0x7f080d4a;

  public static final int lv5_21 = 0x7f080d4b;

  public static final int lv5_22 = 0x7f080d4c;

  public static final int lv5_23 = 0x7f080d4d;

  public static final int lv5_24 = 0x7f080d4e;

  public static final int lv6_00 = 0x7f080d4f;

  public static final int lv6_01 = 0x7f080d50;

  public static final int lv6_02 = 0x7f080d51;

  public static final int lv6_03 = 0x7f080d52;

  public static final int lv6_04 = 0x7f080d53;

  public static final int lv6_05 = 0x7f080d54;

  public static final int lv6_06 = 0x7f080d55;

  public static final int lv6_07 = 0x7f080d56;

  public static final int lv6_08 = 0x7f080d57;

  public static final int lv6_09 = 0x7f080d58;

  public static final int lv6_10 = 0x7f080d59;

  public static final int lv6_11 = 0x7f080d5a;

  public static final int lv6_12 = 0x7f080d5b;

  public static final int lv6_13 = 0x7f080d5c;

  public static final int lv6_14 = 0x7f080d5d;

  public static final int lv6_15 = 0x7f080d5e;

  public static final int lv6_16 = 0x7f080d5f;

  public static final int lv6_17 = 0x7f080d60;

  public static final int lv6_18 = 0x7f080d61;

  public static final int lv6_19 = 0x7f080d62;

  public static final int lv6_20 = 0x7f080d63;

  public static final int lv6_21 = 0x7f080d64;

  public static final int lv6_22 = 0x7f080d65;

  public static final int lv6_23 = 0x7f080d66;

  public static final int lv6_24 = 0x7f080d67;

  /**
   * The lv7 block stops at lv7_23, so it holds 24 ids, 0x7f080d68 to 0x7f080d7f, one fewer than
   * lv1 to lv6; the 25-per-level formula still gives this lv7_00 (0x7f080cd2 + 150 = 0x7f080d68)
   * but no later start.
   */
  public static final int lv7_00 = 0x7f080d68;

  public static final int lv7_01 = 0x7f080d69;

  public static final int lv7_02 = 0x7f080d6a;

  public static final int lv7_03 = 0x7f080d6b;

  public static final int lv7_04 = 0x7f080d6c;

  public static final int lv7_05 = 0x7f080d6d;

  public static final int lv7_06 = 0x7f080d6e;

  public static final int lv7_07 = 0x7f080d6f;

  public static final int lv7_08 = 0x7f080d70;

  public static final int lv7_09 = 0x7f080d71;

  public static final int lv7_10 = 0x7f080d72;

  public static final int lv7_11 = 0x7f080d73;

  public static final int lv7_12 = 0x7f080d74;

  public static final int lv7_13 = 0x7f080d75;

  public static final int lv7_14 = 0x7f080d76;

  public static final int lv7_15 = 0x7f080d77;

  public static final int lv7_16 = 0x7f080d78;

  public static final int lv7_17 = 0x7f080d79;

  public static final int lv7_18 = 0x7f080d7a;

  public static final int lv7_19 = 0x7f080d7b;

  public static final int lv7_20 = 0x7f080d7c;

  public static final int lv7_21 = 0x7f080d7d;

  public static final int lv7_22 = 0x7f080d7e;

  public static final int lv7_23 = 0x7f080d7f;

  /**
   * lv8_00 is 0x7f080d80, not the 0x7f080cd2 + 175 = 0x7f080d81 a 25-per-level step would give,
   * because lv7 has no _24 entry; lv8 also ends at _23, so lv8_00 + 24 = 0x7f080d98 already lands
   * on m3_appbar_background rather than on any lv8 entry.
   */
  public static final int lv8_00 = 0x7f080d80;

  public static final int lv8_01 = 0x7f080d81;

  public static final int lv8_02 = 0x7f080d82;

  public static final int lv8_03 = 0x7f080d83;

  public static final int lv8_04 = 0x7f080d84;

  public static final int lv8_05 = 0x7f080d85;

  public static final int lv8_06 = 0x7f080d86;

  public static final int lv8_07 = 0x7f080d87;

  public static final int lv8_08 = 0x7f080d88;

  public static final int lv8_09 = 0x7f080d89;

  public static final int lv8_10 = 0x7f080d8a;

  public static final int lv8_11 = 0x7f080d8b;

  public static final int lv8_12 = 0x7f080d8c;

  public static final int lv8_13 = 0x7f080d8d;

  public static final int lv8_14 = 0x7f080d8e;

  public static final int lv8_15 = 0x7f080d8f;

  public static final int lv8_16 = 0x7f080d90;

  public static final int lv8_17 = 0x7f080d91;

  public static final int lv8_18 = 0x7f080d92;

  public static final int lv8_19 = 0x7f080d93;

  public static final int lv8_20 = 0x7f080d94;

  public static final int lv8_21 = 0x7f080d95;

  public static final int lv8_22 = 0x7f080d96;

  public static final int lv8_23 = 0x7f080d97;

  /**
   * m3_ names follow every lv name because 'm' sorts after 'l', and precede magic_water because
   * '3' (0x33) sorts below 'a' (0x61).
   */
  public static final int m3_appbar_background = 0x7f080d98;

  public static final int m3_popupmenu_background_overlay = 0x7f080d99;

  public static final int m3_radiobutton_ripple = 0x7f080d9a;

  public static final int m3_selection_control_ripple = 0x7f080d9b;

  public static final int m3_tabs_background = 0x7f080d9c;

  public static final int m3_tabs_line_indicator = 0x7f080d9d;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080d9e;

  public static final int m3_tabs_transparent_background = 0x7f080d9f;

  public static final int magic_water = 0x7f080da0;

  public static final int main_bottom_tab_transparent_bg = 0x7f080da1;

  public static final int manager_no_icon = 0x7f080da2;

  public static final int manager_selected_icon = 0x7f080da3;

  public static final int manager_unselected_icon = 0x7f080da4;

  public static final int mark_mv = 0x7f080da5;

  /**
   * The checked and unchecked pair is tied only by adjacent ids, 0x7f080da6 and 0x7f080da7;
   * nothing here states which to use when.
   */
  public static final int match_accept_checked_background = 0x7f080da6;

  public static final int match_accept_unchecked_background = 0x7f080da7;

  public static final int match_btn_cancel = 0x7f080da8;

  public static final int match_btn_invite = 0x7f080da9;

  public static final int match_btn_start = 0x7f080daa;

  public static final int match_guide_add = 0x7f080dab;

  public static final int match_guide_header = 0x7f080dac;

  public static final int match_invite_close = 0x7f080dad;

  public static final int match_open = 0x7f080dae;

  public static final int match_reject_background = 0x7f080daf;

  public static final int match_rule = 0x7f080db0;

  public static final int match_tag_bg = 0x7f080db1;

  public static final int material_cursor_drawable = 0x7f080db2;

  public static final int material_ic_calendar_black_24dp = 0x7f080db3;

  public static final int material_ic_clear_black_24dp = 0x7f080db4;

  public static final int material_ic_edit_black_24dp = 0x7f080db5;

  /**
   * The four keyboard arrows sort as left, next, previous, right, so their ids 0x7f080db6 to
   * 0x7f080db9 follow the alphabet and not any on-screen direction order.
   */
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080db6;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080db7;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080db8;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080db9;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080dba;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080dbb;

  /**
   * The mbridge_ entries span 0x7f080dbc to 0x7f080e14, entry index 3516 to 3604, which is 3604 -
   * 3516 + 1 = 89 ids running to the last field.
   */
  public static final int mbridge_banner_close = 0x7f080dbc;

  public static final int mbridge_bottom_media_control = 0x7f080dbd;

  public static final int mbridge_cm_alertview_bg = 0x7f080dbe;

  public static final int mbridge_cm_alertview_cancel_bg = 0x7f080dbf;

  /**
   * A base name sorts before its suffixed forms, so cancel_bg, cancel_bg_nor and cancel_bg_pressed
   * take 0x7f080dbf, 0x7f080dc0 and 0x7f080dc1 in that order; the confirm_ trio below repeats the
   * pattern at 0x7f080dc2 to 0x7f080dc4.
   */
  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f080dc0;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f080dc1;

  public static final int mbridge_cm_alertview_confirm_bg = 0x7f080dc2;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f080dc3;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f080dc4;

  public static final int mbridge_cm_backward = 0x7f080dc5;

  public static final int mbridge_cm_backward_disabled = 0x7f080dc6;

  public static final int mbridge_cm_backward_nor = 0x7f080dc7;

  public static final int mbridge_cm_backward_selected = 0x7f080dc8;

  public static final int mbridge_cm_circle_50black = 0x7f080dc9;

  public static final int mbridge_cm_end_animation = 0x7f080dca;

  public static final int mbridge_cm_exits = 0x7f080dcb;

  public static final int mbridge_cm_exits_nor = 0x7f080dcc;

  public static final int mbridge_cm_exits_selected = 0x7f080dcd;

  public static final int mbridge_cm_feedback_btn_bg = 0x7f080dce;

  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f080dcf;

  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f080dd0;

  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f080dd1;

  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f080dd2;

  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f080dd3;

  public static final int mbridge_cm_forward = 0x7f080dd4;

  public static final int mbridge_cm_forward_disabled = 0x7f080dd5;

  public static final int mbridge_cm_forward_nor = 0x7f080dd6;

  public static final int mbridge_cm_forward_selected = 0x7f080dd7;

  public static final int mbridge_cm_head = 0x7f080dd8;

  public static final int mbridge_cm_highlight = 0x7f080dd9;

  public static final int mbridge_cm_progress = 0x7f080dda;

  public static final int mbridge_cm_progress_drawable = 0x7f080ddb;

  public static final int mbridge_cm_progress_icon = 0x7f080ddc;

  public static final int mbridge_cm_refresh = 0x7f080ddd;

  public static final int mbridge_cm_refresh_nor = 0x7f080dde;

  public static final int mbridge_cm_refresh_selected = 0x7f080ddf;

  public static final int mbridge_cm_tail = 0x7f080de0;

  public static final int mbridge_demo_star_nor = 0x7f080de1;

  public static final int mbridge_demo_star_sel = 0x7f080de2;

  /**
   * The two star names differ in spelling, and "dia" sorts before "dil", so the _sel field here
   * takes 0x7f080de3 and the _nor field below takes 0x7f080de4, the reverse of the nor-before-sel
   * order in the demo_star pair above.
   */
  public static final int mbridge_download_message_dialog_star_sel = 0x7f080de3;

  public static final int mbridge_download_message_dilaog_star_nor = 0x7f080de4;

  public static final int mbridge_finger_media_control = 0x7f080de5;

  public static final int mbridge_icon_play_bg = 0x7f080de6;

  public static final int mbridge_interstitial_close = 0x7f080de7;

  public static final int mbridge_interstitial_over = 0x7f080de8;

  public static final int mbridge_native_bg_loading_camera = 0x7f080de9;

  public static final int mbridge_nativex_close = 0x7f080dea;

  public static final int mbridge_nativex_cta_land_nor = 0x7f080deb;

  public static final int mbridge_nativex_cta_land_pre = 0x7f080dec;

  public static final int mbridge_nativex_cta_por_nor = 0x7f080ded;

  public static final int mbridge_nativex_cta_por_pre = 0x7f080dee;

  public static final int mbridge_nativex_full_land_close = 0x7f080def;

  public static final int mbridge_nativex_full_protial_close = 0x7f080df0;

  public static final int mbridge_nativex_fullview_background = 0x7f080df1;

  public static final int mbridge_nativex_pause = 0x7f080df2;

  public static final int mbridge_nativex_play = 0x7f080df3;

  public static final int mbridge_nativex_play_bg = 0x7f080df4;

  public static final int mbridge_nativex_play_progress = 0x7f080df5;

  /**
   * sound1 to sound8 take 0x7f080df6 to 0x7f080dfd, so sound1 + (k - 1) is soundk for k from 1 to
   * 8; k = 5 gives 0x7f080df6 + 4 = 0x7f080dfa. sound_animation comes after sound8 because '8'
   * (0x38) sorts below '_' (0x5F).
   */
  public static final int mbridge_nativex_sound1 = 0x7f080df6;

  public static final int mbridge_nativex_sound2 = 0x7f080df7;

  public static final int mbridge_nativex_sound3 = 0x7f080df8;

  public static final int mbridge_nativex_sound4 = 0x7f080df9;

  public static final int mbridge_nativex_sound5 = 0x7f080dfa;

  public static final int mbridge_nativex_sound6 = 0x7f080dfb;

  public static final int mbridge_nativex_sound7 = 0x7f080dfc;

  public static final int mbridge_nativex_sound8 = 0x7f080dfd;

  public static final int mbridge_nativex_sound_animation = 0x7f080dfe;

  public static final int mbridge_nativex_sound_bg = 0x7f080dff;

  /**
   * The entry index steps from 0x0dff on sound_bg to 0x0e00 here; as at the earlier carry, the
   * step is still one.
   */
  public static final int mbridge_nativex_sound_close = 0x7f080e00;

  public static final int mbridge_nativex_sound_open = 0x7f080e01;

  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f080e02;

  /**
   * reward_close precedes reward_close_ec because a name that is a prefix of another sorts first,
   * giving 0x7f080e03 and 0x7f080e04.
   */
  public static final int mbridge_reward_close = 0x7f080e03;

  public static final int mbridge_reward_close_ec = 0x7f080e04;

  public static final int mbridge_reward_end_close_shape_oval = 0x7f080e05;

  public static final int mbridge_reward_end_land_shape = 0x7f080e06;

  public static final int mbridge_reward_end_pager_logo = 0x7f080e07;

  public static final int mbridge_reward_end_shape_oval = 0x7f080e08;

  public static final int mbridge_reward_flag_cn = 0x7f080e09;

  public static final int mbridge_reward_flag_en = 0x7f080e0a;

  public static final int mbridge_reward_notice = 0x7f080e0b;

  public static final int mbridge_reward_shape_choice = 0x7f080e0c;

  public static final int mbridge_reward_shape_choice_rl = 0x7f080e0d;

  public static final int mbridge_reward_shape_end_pager = 0x7f080e0e;

  /**
   * The reward_shape_ names sort by the letter after the prefix, so choice, choice_rl, end_pager,
   * mf_selector and the two mof_like entries take consecutive ids 0x7f080e0c to 0x7f080e11.
   */
  public static final int mbridge_reward_shape_mf_selector = 0x7f080e0f;

  public static final int mbridge_reward_shape_mof_like_normal = 0x7f080e10;

  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f080e11;

  public static final int mbridge_reward_shape_progress = 0x7f080e12;

  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f080e13;

  /**
   * Last and highest id, 0x7f080e14, entry index 3604. These values are inlined into classes
   * compiled against them, so whenever any id here changes, those classes must be recompiled too
   * or they keep the old numbers.
   */
  public static final int mbridge_reward_sound_close = 0x7f080e14;
}
