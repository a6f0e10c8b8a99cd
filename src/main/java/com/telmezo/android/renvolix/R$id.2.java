/*
 * Holds 388 int constants whose names all start with item_ and whose hex values rise from
 * 0x7f0a1125 to 0x7f0a12a8. The fields are listed in ASCII order of their names, and each value is
 * exactly one greater than the value above it, so name order and value order match. No field
 * depends on another and there is no shared mutable state, so reading them needs no setup or call
 * order. Every field is a static final int set from a literal, which makes it a compile-time
 * constant that Java copies into any class that reads it.
 */
package com.telmezo.android.renvolix;

// Resource id constants for item layouts, from item_dynamic_list_lounge_user through item_profile_follow_count.
public final class R$id {
  /**
   * The value of any field follows from its position: 0x7f0a1125 plus its zero-based index in the
   * list. For example, item_dynamic_list_singer_name is third after this field, so it is
   * 0x7f0a1125 + 3 = 0x7f0a1128. Because values are compile-time constants, a class that reads one
   * keeps the old number until that class is itself recompiled. Editing a literal here without
   * rebuilding its readers leaves them out of step.
   */
  public static final int item_dynamic_list_lounge_user = 0x7f0a1125;

  /**
   * The item_dynamic_list_ fields run from 0x7f0a1125 to 0x7f0a1132, fourteen values with no gaps.
   * Inserting a name here while keeping the one-step spacing would shift every value below it,
   * including all later groups down to item_profile_follow_count.
   */
  public static final int item_dynamic_list_singer_avatar = 0x7f0a1126;

  public static final int item_dynamic_list_singer_drag = 0x7f0a1127;

  public static final int item_dynamic_list_singer_name = 0x7f0a1128;

  public static final int item_dynamic_list_singer_seq_icon = 0x7f0a1129;

  public static final int item_dynamic_list_singer_seq_txt = 0x7f0a112a;

  public static final int item_dynamic_list_song_artist = 0x7f0a112b;

  public static final int item_dynamic_list_song_btn = 0x7f0a112c;

  public static final int item_dynamic_list_song_can_score = 0x7f0a112d;

  public static final int item_dynamic_list_song_drag = 0x7f0a112e;

  public static final int item_dynamic_list_song_hq = 0x7f0a112f;

  public static final int item_dynamic_list_song_icon = 0x7f0a1130;

  public static final int item_dynamic_list_song_name = 0x7f0a1131;

  public static final int item_dynamic_list_song_original = 0x7f0a1132;

  /**
   * item_dynamic_more and item_dynamic_top come after the item_dynamic_list_ fields because "list"
   * sorts before "more" and "top". They take the next two values, 0x7f0a1133 and 0x7f0a1134.
   */
  public static final int item_dynamic_more = 0x7f0a1133;

  public static final int item_dynamic_top = 0x7f0a1134;

  /**
   * The thirteen item_dynamic_type_setting_ fields span 0x7f0a1135 to 0x7f0a1141. Each base name
   * such as fans comes right before its _icon partner because a shorter prefix sorts first, so
   * fans is 0x7f0a1138 and fans_icon is 0x7f0a1139.
   */
  public static final int item_dynamic_type_setting_arrow = 0x7f0a1135;

  public static final int item_dynamic_type_setting_container = 0x7f0a1136;

  public static final int item_dynamic_type_setting_expand = 0x7f0a1137;

  public static final int item_dynamic_type_setting_fans = 0x7f0a1138;

  public static final int item_dynamic_type_setting_fans_icon = 0x7f0a1139;

  public static final int item_dynamic_type_setting_friend = 0x7f0a113a;

  public static final int item_dynamic_type_setting_friend_icon = 0x7f0a113b;

  public static final int item_dynamic_type_setting_public = 0x7f0a113c;

  public static final int item_dynamic_type_setting_public_icon = 0x7f0a113d;

  public static final int item_dynamic_type_setting_self = 0x7f0a113e;

  public static final int item_dynamic_type_setting_self_icon = 0x7f0a113f;

  public static final int item_dynamic_type_setting_title = 0x7f0a1140;

  public static final int item_dynamic_type_setting_title_container = 0x7f0a1141;

  /**
   * item_entrance_layout and the two item_eq_ fields sit between the dynamic and family groups by
   * name order, at 0x7f0a1142 through 0x7f0a1144.
   */
  public static final int item_entrance_layout = 0x7f0a1142;

  public static final int item_eq_icon = 0x7f0a1143;

  public static final int item_eq_name = 0x7f0a1144;

  /**
   * The item_family_ group has thirty-four fields, 0x7f0a1145 to 0x7f0a1166. The
   * item_family_notice_ and item_family_search_ subgroups fall inside it by name order and are not
   * separate ranges.
   */
  public static final int item_family_avatar_view = 0x7f0a1145;

  public static final int item_family_badge_iv = 0x7f0a1146;

  public static final int item_family_badge_layout = 0x7f0a1147;

  public static final int item_family_badge_tv = 0x7f0a1148;

  public static final int item_family_container = 0x7f0a1149;

  public static final int item_family_content_tv = 0x7f0a114a;

  public static final int item_family_cover_iv = 0x7f0a114b;

  public static final int item_family_follow_tv = 0x7f0a114c;

  public static final int item_family_gender = 0x7f0a114d;

  public static final int item_family_member_count_tv = 0x7f0a114e;

  public static final int item_family_more = 0x7f0a114f;

  public static final int item_family_name = 0x7f0a1150;

  public static final int item_family_name_layout = 0x7f0a1151;

  public static final int item_family_name_tv = 0x7f0a1152;

  /**
   * The eight item_family_notice_ fields run from 0x7f0a1153 to 0x7f0a115a. Worked check: this
   * field is 14 places after item_family_avatar_view, and 0x7f0a1145 + 14 = 0x7f0a1153.
   */
  public static final int item_family_notice_container = 0x7f0a1153;

  public static final int item_family_notice_content_avatar = 0x7f0a1154;

  public static final int item_family_notice_content_content = 0x7f0a1155;

  public static final int item_family_notice_content_new_count = 0x7f0a1156;

  public static final int item_family_notice_content_red_dot = 0x7f0a1157;

  public static final int item_family_notice_content_time = 0x7f0a1158;

  public static final int item_family_notice_content_title = 0x7f0a1159;

  public static final int item_family_notice_send_failed = 0x7f0a115a;

  public static final int item_family_search_header = 0x7f0a115b;

  public static final int item_family_search_join = 0x7f0a115c;

  public static final int item_family_search_member_count = 0x7f0a115d;

  public static final int item_family_search_mv_count = 0x7f0a115e;

  public static final int item_family_search_split = 0x7f0a115f;

  public static final int item_family_search_title = 0x7f0a1160;

  public static final int item_family_song_count_tv = 0x7f0a1161;

  public static final int item_family_song_tv = 0x7f0a1162;

  public static final int item_family_time_tv = 0x7f0a1163;

  public static final int item_family_top_img_sign = 0x7f0a1164;

  public static final int item_family_user_name = 0x7f0a1165;

  public static final int item_family_user_rec_reason = 0x7f0a1166;

  /**
   * The item_favorite_banner_ group has twenty-six fields, 0x7f0a1167 to 0x7f0a1180. Its
   * activity_, dynamic_ and other sub-prefixes are interleaved only by name order, so for example
   * add and bg sit between the activity_ and dynamic_ fields.
   */
  public static final int item_favorite_banner_activity_avatar = 0x7f0a1167;

  public static final int item_favorite_banner_activity_detail = 0x7f0a1168;

  public static final int item_favorite_banner_activity_gift_iv = 0x7f0a1169;

  public static final int item_favorite_banner_activity_gift_iv_txt = 0x7f0a116a;

  public static final int item_favorite_banner_activity_gift_up = 0x7f0a116b;

  public static final int item_favorite_banner_activity_gift_up_txt = 0x7f0a116c;

  public static final int item_favorite_banner_activity_subtitle = 0x7f0a116d;

  public static final int item_favorite_banner_activity_title = 0x7f0a116e;

  public static final int item_favorite_banner_add = 0x7f0a116f;

  public static final int item_favorite_banner_bg = 0x7f0a1170;

  public static final int item_favorite_banner_dynamic_cp_rank_icon = 0x7f0a1171;

  public static final int item_favorite_banner_dynamic_cp_rank_text = 0x7f0a1172;

  public static final int item_favorite_banner_dynamic_group_singer = 0x7f0a1173;

  public static final int item_favorite_banner_dynamic_group_song = 0x7f0a1174;

  public static final int item_favorite_banner_dynamic_lounge_icon = 0x7f0a1175;

  public static final int item_favorite_banner_dynamic_lounge_lottie = 0x7f0a1176;

  public static final int item_favorite_banner_dynamic_lounge_lottie_bg = 0x7f0a1177;

  public static final int item_favorite_banner_dynamic_singer_avatar = 0x7f0a1178;

  public static final int item_favorite_banner_dynamic_singer_name = 0x7f0a1179;

  public static final int item_favorite_banner_dynamic_singer_no = 0x7f0a117a;

  public static final int item_favorite_banner_dynamic_song_artist = 0x7f0a117b;

  public static final int item_favorite_banner_dynamic_song_icon = 0x7f0a117c;

  public static final int item_favorite_banner_dynamic_song_name = 0x7f0a117d;

  public static final int item_favorite_banner_more = 0x7f0a117e;

  public static final int item_favorite_banner_recycler = 0x7f0a117f;

  public static final int item_favorite_banner_title = 0x7f0a1180;

  /**
   * The item_feed_ fields, 0x7f0a1181 to 0x7f0a118a, come before item_feedback_. That is because
   * the underscore (0x5f) sorts below the letter b (0x62), so item_feed_family_tv_content precedes
   * item_feedback_avatar.
   */
  public static final int item_feed_cover = 0x7f0a1181;

  public static final int item_feed_family_group_rv = 0x7f0a1182;

  public static final int item_feed_family_iv = 0x7f0a1183;

  public static final int item_feed_family_iv_bg = 0x7f0a1184;

  public static final int item_feed_family_iv_rec = 0x7f0a1185;

  public static final int item_feed_family_red = 0x7f0a1186;

  public static final int item_feed_family_root = 0x7f0a1187;

  public static final int item_feed_family_top_left = 0x7f0a1188;

  public static final int item_feed_family_top_left_anim = 0x7f0a1189;

  public static final int item_feed_family_tv_content = 0x7f0a118a;

  /**
   * The eight item_feedback_ fields span 0x7f0a118b to 0x7f0a1192. The other_ subgroup sorts
   * between content and time, so item_feedback_time is the last of the eight.
   */
  public static final int item_feedback_avatar = 0x7f0a118b;

  public static final int item_feedback_content = 0x7f0a118c;

  public static final int item_feedback_img = 0x7f0a118d;

  public static final int item_feedback_other_avatar = 0x7f0a118e;

  public static final int item_feedback_other_content = 0x7f0a118f;

  public static final int item_feedback_other_img = 0x7f0a1190;

  public static final int item_feedback_other_time = 0x7f0a1191;

  public static final int item_feedback_time = 0x7f0a1192;

  /**
   * item_first_charge_gift_ and item_friends_ together take 0x7f0a1193 to 0x7f0a119b, four and
   * five fields. "first" sorts before "friends" because i comes before r.
   */
  public static final int item_first_charge_gift_count = 0x7f0a1193;

  public static final int item_first_charge_gift_icon = 0x7f0a1194;

  public static final int item_first_charge_gift_name = 0x7f0a1195;

  public static final int item_first_charge_gift_tip = 0x7f0a1196;

  public static final int item_friends_avatar = 0x7f0a1197;

  public static final int item_friends_from = 0x7f0a1198;

  public static final int item_friends_name = 0x7f0a1199;

  public static final int item_friends_new_join = 0x7f0a119a;

  public static final int item_friends_operate = 0x7f0a119b;

  /**
   * item_gapline1 and item_gapline2 differ only in their final digit and take consecutive values
   * 0x7f0a119c and 0x7f0a119d.
   */
  public static final int item_gapline1 = 0x7f0a119c;

  public static final int item_gapline2 = 0x7f0a119d;

  /**
   * The five item_gift_ fields run 0x7f0a119e to 0x7f0a11a2, followed by item_greet and
   * item_head_container at 0x7f0a11a3 and 0x7f0a11a4.
   */
  public static final int item_gift_avatar = 0x7f0a119e;

  public static final int item_gift_count = 0x7f0a119f;

  public static final int item_gift_follow = 0x7f0a11a0;

  public static final int item_gift_quick_send_text = 0x7f0a11a1;

  public static final int item_gift_user_name = 0x7f0a11a2;

  public static final int item_greet = 0x7f0a11a3;

  public static final int item_head_container = 0x7f0a11a4;

  /**
   * The eighteen item_history_ fields span 0x7f0a11a5 to 0x7f0a11b6. The net_ subgroup sorts after
   * local_ and member_, which is why item_history_point, at 0x7f0a11b6, closes the group after the
   * net_ fields.
   */
  public static final int item_history_auto_save_chorus_tag = 0x7f0a11a5;

  public static final int item_history_is_original = 0x7f0a11a6;

  public static final int item_history_live_active_bg = 0x7f0a11a7;

  public static final int item_history_live_avatar = 0x7f0a11a8;

  public static final int item_history_live_avatar_fl = 0x7f0a11a9;

  public static final int item_history_local_chorus_tag = 0x7f0a11aa;

  public static final int item_history_member_limit_cover = 0x7f0a11ab;

  public static final int item_history_net_avatar = 0x7f0a11ac;

  public static final int item_history_net_chorus_label = 0x7f0a11ad;

  public static final int item_history_net_highquality = 0x7f0a11ae;

  public static final int item_history_net_member_day = 0x7f0a11af;

  public static final int item_history_net_name = 0x7f0a11b0;

  public static final int item_history_net_operate = 0x7f0a11b1;

  public static final int item_history_net_point = 0x7f0a11b2;

  public static final int item_history_net_priority = 0x7f0a11b3;

  public static final int item_history_net_score = 0x7f0a11b4;

  public static final int item_history_net_singer = 0x7f0a11b5;

  public static final int item_history_point = 0x7f0a11b6;

  /**
   * item_hit_ has four fields at 0x7f0a11b7 to 0x7f0a11ba. item_index follows at 0x7f0a11bb,
   * before item_item_box_ and item_join_, in plain name order.
   */
  public static final int item_hit_medal = 0x7f0a11b7;

  public static final int item_hit_name = 0x7f0a11b8;

  public static final int item_hit_ranking = 0x7f0a11b9;

  public static final int item_hit_time = 0x7f0a11ba;

  public static final int item_index = 0x7f0a11bb;

  public static final int item_item_box_task_iv = 0x7f0a11bc;

  public static final int item_item_box_task_tv = 0x7f0a11bd;

  public static final int item_join_chorus_content_topic = 0x7f0a11be;

  /**
   * item_key and the four item_ktv_ fields take 0x7f0a11bf to 0x7f0a11c3. The item_label_ digits
   * then follow, so item_label_2 is 0x7f0a11c4 + 2 = 0x7f0a11c6.
   */
  public static final int item_key = 0x7f0a11bf;

  public static final int item_ktv_activity_tag_container = 0x7f0a11c0;

  public static final int item_ktv_activity_tag_text = 0x7f0a11c1;

  public static final int item_ktv_choose_is_original = 0x7f0a11c2;

  public static final int item_ktv_choose_sing = 0x7f0a11c3;

  public static final int item_label_0 = 0x7f0a11c4;

  public static final int item_label_1 = 0x7f0a11c5;

  public static final int item_label_2 = 0x7f0a11c6;

  /**
   * The nine item_like_ fields span 0x7f0a11c7 to 0x7f0a11cf. The avatar_rl and avatar_type
   * variants follow avatar directly because a shorter name sorts before any longer name that
   * starts with it.
   */
  public static final int item_like_avatar = 0x7f0a11c7;

  public static final int item_like_avatar_rl = 0x7f0a11c8;

  public static final int item_like_avatar_type = 0x7f0a11c9;

  public static final int item_like_chat = 0x7f0a11ca;

  public static final int item_like_follow = 0x7f0a11cb;

  public static final int item_like_me_lottie = 0x7f0a11cc;

  public static final int item_like_name = 0x7f0a11cd;

  public static final int item_like_status = 0x7f0a11ce;

  public static final int item_like_time = 0x7f0a11cf;

  /**
   * The twenty-four item_live_feed_ fields span 0x7f0a11d0 to 0x7f0a11e7. friend_ names come
   * before live_ names, and room_name sorts before root since m precedes t.
   */
  public static final int item_live_feed_friend_anchor_avatar = 0x7f0a11d0;

  public static final int item_live_feed_friend_anchor_name = 0x7f0a11d1;

  public static final int item_live_feed_friend_avatar = 0x7f0a11d2;

  public static final int item_live_feed_friend_name = 0x7f0a11d3;

  public static final int item_live_feed_friend_recycler = 0x7f0a11d4;

  public static final int item_live_feed_live_cover = 0x7f0a11d5;

  public static final int item_live_feed_live_cover_shadow = 0x7f0a11d6;

  public static final int item_live_feed_live_hot_count = 0x7f0a11d7;

  public static final int item_live_feed_live_label_text = 0x7f0a11d8;

  public static final int item_live_feed_live_label_text_bottom = 0x7f0a11d9;

  public static final int item_live_feed_live_label_text_top = 0x7f0a11da;

  public static final int item_live_feed_live_left_icon = 0x7f0a11db;

  public static final int item_live_feed_live_official_recommend = 0x7f0a11dc;

  public static final int item_live_feed_live_official_recommend_container = 0x7f0a11dd;

  public static final int item_live_feed_live_official_recommend_icon = 0x7f0a11de;

  public static final int item_live_feed_live_play_animate = 0x7f0a11df;

  public static final int item_live_feed_live_play_bg = 0x7f0a11e0;

  public static final int item_live_feed_live_play_container = 0x7f0a11e1;

  public static final int item_live_feed_live_play_name = 0x7f0a11e2;

  public static final int item_live_feed_live_room_name = 0x7f0a11e3;

  public static final int item_live_feed_live_room_rank = 0x7f0a11e4;

  public static final int item_live_feed_live_root = 0x7f0a11e5;

  public static final int item_live_feed_live_top_tip = 0x7f0a11e6;

  public static final int item_live_feed_live_user_name = 0x7f0a11e7;

  /**
   * The item_live_room_ group is the largest here, with forty-seven fields from 0x7f0a11e8 to
   * 0x7f0a1216. Worked check at its end: item_live_room_tip_trumpet is 46 places after this field,
   * and 0x7f0a11e8 + 46 = 0x7f0a1216.
   */
  public static final int item_live_room_became_admin_content = 0x7f0a11e8;

  public static final int item_live_room_button = 0x7f0a11e9;

  public static final int item_live_room_button_desc = 0x7f0a11ea;

  public static final int item_live_room_chat_mic_on_text = 0x7f0a11eb;

  public static final int item_live_room_chat_mic_request_btn = 0x7f0a11ec;

  public static final int item_live_room_chat_mic_request_text = 0x7f0a11ed;

  public static final int item_live_room_christmas_drop_gift_content = 0x7f0a11ee;

  public static final int item_live_room_dead_line_text = 0x7f0a11ef;

  public static final int item_live_room_family_invite_btn = 0x7f0a11f0;

  public static final int item_live_room_family_invite_content = 0x7f0a11f1;

  public static final int item_live_room_family_join_btn = 0x7f0a11f2;

  public static final int item_live_room_family_join_content = 0x7f0a11f3;

  public static final int item_live_room_frame_anim = 0x7f0a11f4;

  public static final int item_live_room_gain_manager_btn = 0x7f0a11f5;

  public static final int item_live_room_gain_manager_content = 0x7f0a11f6;

  public static final int item_live_room_gift_cl = 0x7f0a11f7;

  public static final int item_live_room_gift_content = 0x7f0a11f8;

  public static final int item_live_room_gift_detail = 0x7f0a11f9;

  public static final int item_live_room_gift_thanks = 0x7f0a11fa;

  public static final int item_live_room_joined_family_btn = 0x7f0a11fb;

  public static final int item_live_room_joined_family_content = 0x7f0a11fc;

  public static final int item_live_room_mc_change_content = 0x7f0a11fd;

  public static final int item_live_room_notice_btn = 0x7f0a11fe;

  public static final int item_live_room_notice_content = 0x7f0a11ff;

  /**
   * The value crosses from 0x7f0a11ff to 0x7f0a1200 here, an ordinary increment of one. Nothing in
   * the class treats the rollover of the low byte specially.
   */
  public static final int item_live_room_order_sing_mic_on_btn = 0x7f0a1200;

  public static final int item_live_room_order_sing_text = 0x7f0a1201;

  public static final int item_live_room_preview_sing_btn = 0x7f0a1202;

  public static final int item_live_room_preview_sing_content = 0x7f0a1203;

  public static final int item_live_room_received_gift_divider = 0x7f0a1204;

  public static final int item_live_room_received_gift_more = 0x7f0a1205;

  public static final int item_live_room_received_gift_rv = 0x7f0a1206;

  public static final int item_live_room_received_gift_split = 0x7f0a1207;

  public static final int item_live_room_received_gift_title = 0x7f0a1208;

  public static final int item_live_room_rich_text = 0x7f0a1209;

  public static final int item_live_room_role = 0x7f0a120a;

  public static final int item_live_room_sing_end_avatar = 0x7f0a120b;

  public static final int item_live_room_sing_end_content = 0x7f0a120c;

  public static final int item_live_room_sing_end_follow = 0x7f0a120d;

  public static final int item_live_room_sing_end_follow_ic = 0x7f0a120e;

  public static final int item_live_room_sing_end_follow_text = 0x7f0a120f;

  public static final int item_live_room_sing_end_gender = 0x7f0a1210;

  public static final int item_live_room_start_sing_content = 0x7f0a1211;

  public static final int item_live_room_sys_warning = 0x7f0a1212;

  public static final int item_live_room_text_avatar = 0x7f0a1213;

  public static final int item_live_room_text_name = 0x7f0a1214;

  public static final int item_live_room_tip_text = 0x7f0a1215;

  public static final int item_live_room_tip_trumpet = 0x7f0a1216;

  /**
   * item_live_type_container sorts after every item_live_room_ name because t follows r, and takes
   * the next value, 0x7f0a1217.
   */
  public static final int item_live_type_container = 0x7f0a1217;

  /**
   * The eight item_login_history_ fields span 0x7f0a1218 to 0x7f0a121f. The nine item_lyrics_
   * fields continue directly from 0x7f0a1220.
   */
  public static final int item_login_history_avatar = 0x7f0a1218;

  public static final int item_login_history_bg = 0x7f0a1219;

  public static final int item_login_history_delete = 0x7f0a121a;

  public static final int item_login_history_easy_unbind = 0x7f0a121b;

  public static final int item_login_history_extra = 0x7f0a121c;

  public static final int item_login_history_name = 0x7f0a121d;

  public static final int item_login_history_name_layout = 0x7f0a121e;

  public static final int item_login_history_platform = 0x7f0a121f;

  public static final int item_lyrics_recording_avatar = 0x7f0a1220;

  public static final int item_lyrics_recording_sound_line = 0x7f0a1221;

  public static final int item_lyrics_singing_before = 0x7f0a1222;

  public static final int item_lyrics_singing_singing = 0x7f0a1223;

  public static final int item_lyrics_singing_song_name = 0x7f0a1224;

  public static final int item_lyrics_watching_indicator = 0x7f0a1225;

  public static final int item_lyrics_watching_singer_name = 0x7f0a1226;

  public static final int item_lyrics_watching_song_name = 0x7f0a1227;

  public static final int item_lyrics_watching_words = 0x7f0a1228;

  /**
   * item_member_enter and item_message sit at 0x7f0a1229 and 0x7f0a122a. item_message precedes
   * every item_message_ field because the bare name is a prefix of theirs.
   */
  public static final int item_member_enter = 0x7f0a1229;

  public static final int item_message = 0x7f0a122a;

  /**
   * The item_message_ subgroups content_, footer_, new_friends_, recommend_ and send_failed run in
   * that name order. Together they end at 0x7f0a123d.
   */
  public static final int item_message_content_avatar = 0x7f0a122b;

  public static final int item_message_content_content = 0x7f0a122c;

  public static final int item_message_content_new_count = 0x7f0a122d;

  public static final int item_message_content_time = 0x7f0a122e;

  public static final int item_message_content_title = 0x7f0a122f;

  public static final int item_message_footer_placeholder = 0x7f0a1230;

  public static final int item_message_new_friends_avatar = 0x7f0a1231;

  public static final int item_message_new_friends_content = 0x7f0a1232;

  public static final int item_message_new_friends_count = 0x7f0a1233;

  public static final int item_message_new_friends_time = 0x7f0a1234;

  public static final int item_message_new_friends_title = 0x7f0a1235;

  public static final int item_message_recommend_avatar = 0x7f0a1236;

  public static final int item_message_recommend_avatar_official = 0x7f0a1237;

  public static final int item_message_recommend_content = 0x7f0a1238;

  public static final int item_message_recommend_follow = 0x7f0a1239;

  public static final int item_message_recommend_follow_ic = 0x7f0a123a;

  public static final int item_message_recommend_follow_text = 0x7f0a123b;

  public static final int item_message_recommend_name = 0x7f0a123c;

  public static final int item_message_send_failed = 0x7f0a123d;

  /**
   * item_mic_label is alone at 0x7f0a123e. It sorts between item_message_ and item_moment_ because
   * i falls between e and o.
   */
  public static final int item_mic_label = 0x7f0a123e;

  /**
   * The fifteen item_moment_ fields span 0x7f0a123f to 0x7f0a124d. friend_recommend_ comes before
   * lock, mv_ and recommend_ by name order.
   */
  public static final int item_moment_friend_recommend_empty = 0x7f0a123f;

  public static final int item_moment_friend_recommend_layout = 0x7f0a1240;

  public static final int item_moment_friend_recommend_list = 0x7f0a1241;

  public static final int item_moment_friend_recommend_title = 0x7f0a1242;

  public static final int item_moment_friend_recommend_update = 0x7f0a1243;

  public static final int item_moment_friend_recommend_update_ic = 0x7f0a1244;

  public static final int item_moment_lock = 0x7f0a1245;

  public static final int item_moment_mv_limit_visible_label = 0x7f0a1246;

  public static final int item_moment_recommend_avatar = 0x7f0a1247;

  public static final int item_moment_recommend_avatar_official = 0x7f0a1248;

  public static final int item_moment_recommend_content = 0x7f0a1249;

  public static final int item_moment_recommend_follow = 0x7f0a124a;

  public static final int item_moment_recommend_follow_ic = 0x7f0a124b;

  public static final int item_moment_recommend_follow_text = 0x7f0a124c;

  public static final int item_moment_recommend_name = 0x7f0a124d;

  /**
   * The twenty-four item_mv_ fields span 0x7f0a124e to 0x7f0a1265. Names ending in _2 are ordered
   * by their letters before the suffix, so comment_count_2 is first and gift_view_2 directly
   * follows gift_view.
   */
  public static final int item_mv_comment_count_2 = 0x7f0a124e;

  public static final int item_mv_dynamic = 0x7f0a124f;

  public static final int item_mv_dynamic_bottom_divider = 0x7f0a1250;

  public static final int item_mv_dynamic_label_container = 0x7f0a1251;

  public static final int item_mv_gift_count_2 = 0x7f0a1252;

  public static final int item_mv_gift_view = 0x7f0a1253;

  public static final int item_mv_gift_view_2 = 0x7f0a1254;

  public static final int item_mv_level_nameplate = 0x7f0a1255;

  public static final int item_mv_play_view_black_cover = 0x7f0a1256;

  public static final int item_mv_play_view_lottie = 0x7f0a1257;

  public static final int item_mv_play_view_time = 0x7f0a1258;

  public static final int item_mv_play_view_volume = 0x7f0a1259;

  /**
   * item_mv_player_view_group follows the play_view_ fields because the underscore after "play"
   * sorts below the letter e in "player".
   */
  public static final int item_mv_player_view_group = 0x7f0a125a;

  public static final int item_mv_recommend_right_box_container = 0x7f0a125b;

  public static final int item_mv_share_count_2 = 0x7f0a125c;

  public static final int item_mv_sing_avatar1 = 0x7f0a125d;

  public static final int item_mv_sing_avatar2 = 0x7f0a125e;

  public static final int item_mv_sing_avatar3 = 0x7f0a125f;

  public static final int item_mv_sing_lottie = 0x7f0a1260;

  public static final int item_mv_sing_tv = 0x7f0a1261;

  public static final int item_mv_sing_view = 0x7f0a1262;

  public static final int item_mv_static = 0x7f0a1263;

  public static final int item_mv_static_bottom_divider = 0x7f0a1264;

  public static final int item_mv_static_label_container = 0x7f0a1265;

  /**
   * The five item_new_friend_message_ fields span 0x7f0a1266 to 0x7f0a126a.
   * item_options_help_container then takes 0x7f0a126b.
   */
  public static final int item_new_friend_message_avatar = 0x7f0a1266;

  public static final int item_new_friend_message_content = 0x7f0a1267;

  public static final int item_new_friend_message_new_count = 0x7f0a1268;

  public static final int item_new_friend_message_time = 0x7f0a1269;

  public static final int item_new_friend_message_title = 0x7f0a126a;

  public static final int item_options_help_container = 0x7f0a126b;

  /**
   * The seventeen item_personal_dynamic_ fields span 0x7f0a126c to 0x7f0a127c. picture_recycler_
   * sorts before rank_, and the three picture_recycler_ fields hold 0x7f0a1272 to 0x7f0a1274.
   */
  public static final int item_personal_dynamic_base = 0x7f0a126c;

  public static final int item_personal_dynamic_birthday_content = 0x7f0a126d;

  public static final int item_personal_dynamic_birthday_img = 0x7f0a126e;

  public static final int item_personal_dynamic_family_content = 0x7f0a126f;

  public static final int item_personal_dynamic_family_entrance = 0x7f0a1270;

  public static final int item_personal_dynamic_personal_label_content = 0x7f0a1271;

  public static final int item_personal_dynamic_picture_recycler_child_iv = 0x7f0a1272;

  public static final int item_personal_dynamic_picture_recycler_content = 0x7f0a1273;

  public static final int item_personal_dynamic_picture_recycler_rv = 0x7f0a1274;

  public static final int item_personal_dynamic_rank_artist = 0x7f0a1275;

  public static final int item_personal_dynamic_rank_btn = 0x7f0a1276;

  public static final int item_personal_dynamic_rank_container = 0x7f0a1277;

  public static final int item_personal_dynamic_rank_content = 0x7f0a1278;

  public static final int item_personal_dynamic_rank_icon = 0x7f0a1279;

  public static final int item_personal_dynamic_rank_title = 0x7f0a127a;

  public static final int item_personal_dynamic_topic_content = 0x7f0a127b;

  public static final int item_personal_dynamic_topic_img = 0x7f0a127c;

  /**
   * The eleven item_pk_banner_ fields span 0x7f0a127d to 0x7f0a1287. Each mv1 and mv2 base name
   * precedes its btn and des variants, so mv2 is 0x7f0a1282 and mv2des is 0x7f0a1284.
   */
  public static final int item_pk_banner_des = 0x7f0a127d;

  public static final int item_pk_banner_more = 0x7f0a127e;

  public static final int item_pk_banner_mv1 = 0x7f0a127f;

  public static final int item_pk_banner_mv1btn = 0x7f0a1280;

  public static final int item_pk_banner_mv1des = 0x7f0a1281;

  public static final int item_pk_banner_mv2 = 0x7f0a1282;

  public static final int item_pk_banner_mv2btn = 0x7f0a1283;

  public static final int item_pk_banner_mv2des = 0x7f0a1284;

  public static final int item_pk_banner_time = 0x7f0a1285;

  public static final int item_pk_banner_title = 0x7f0a1286;

  public static final int item_pk_banner_vs = 0x7f0a1287;

  /**
   * The seven item_playback_ fields span 0x7f0a1288 to 0x7f0a128e. item_privilege_space follows at
   * 0x7f0a128f, just before the profile group.
   */
  public static final int item_playback_avatar_iv = 0x7f0a1288;

  public static final int item_playback_chorus_desc = 0x7f0a1289;

  public static final int item_playback_chorus_divider = 0x7f0a128a;

  public static final int item_playback_chorus_layout = 0x7f0a128b;

  public static final int item_playback_chorus_name = 0x7f0a128c;

  public static final int item_playback_chorus_time = 0x7f0a128d;

  public static final int item_playback_message = 0x7f0a128e;

  public static final int item_privilege_space = 0x7f0a128f;

  /**
   * The twenty-five item_profile_ fields close the list, from 0x7f0a1290 to 0x7f0a12a8. Worked
   * check: this field is 363 places after item_dynamic_list_lounge_user, and 0x7f0a1125 + 363 =
   * 0x7f0a1290.
   */
  public static final int item_profile_avatar_live_txt = 0x7f0a1290;

  public static final int item_profile_avatar_lottie = 0x7f0a1291;

  public static final int item_profile_bar_layout = 0x7f0a1292;

  public static final int item_profile_below_avatar_container = 0x7f0a1293;

  public static final int item_profile_black = 0x7f0a1294;

  public static final int item_profile_black_ic = 0x7f0a1295;

  public static final int item_profile_black_text = 0x7f0a1296;

  public static final int item_profile_bottom_container = 0x7f0a1297;

  public static final int item_profile_commodity = 0x7f0a1298;

  public static final int item_profile_commodity_container = 0x7f0a1299;

  public static final int item_profile_constellation = 0x7f0a129a;

  public static final int item_profile_daily_follow_guide_content = 0x7f0a129b;

  /**
   * item_profile_desc, item_profile_desc_container and item_profile_descimg hold 0x7f0a129c,
   * 0x7f0a129d and 0x7f0a129e. The underscore sorts below i, so desc_container comes before
   * descimg.
   */
  public static final int item_profile_desc = 0x7f0a129c;

  public static final int item_profile_desc_container = 0x7f0a129d;

  public static final int item_profile_descimg = 0x7f0a129e;

  public static final int item_profile_easy_login_guide_bind_container = 0x7f0a129f;

  public static final int item_profile_easy_login_guide_bind_title = 0x7f0a12a0;

  public static final int item_profile_easy_login_guide_right = 0x7f0a12a1;

  public static final int item_profile_edit = 0x7f0a12a2;

  public static final int item_profile_edit_ic = 0x7f0a12a3;

  public static final int item_profile_edit_layout = 0x7f0a12a4;

  public static final int item_profile_fans_count = 0x7f0a12a5;

  public static final int item_profile_fans_layout = 0x7f0a12a6;

  public static final int item_profile_fans_text = 0x7f0a12a7;

  /**
   * Last field and highest value in the class. Any name added after it that keeps the one-step
   * spacing would take 0x7f0a12a9.
   */
  public static final int item_profile_follow_count = 0x7f0a12a8;
}
