/*
 * Holds 434 named int identifiers in one package, as public static final constants with no methods
 * and no mutable state. Each value is exactly one more than the one before it, in declaration
 * order, from 0x7f0a15f1 to 0x7f0a17a2, so every value here is distinct and all of them share the
 * upper half 0x7f0a. The names are in plain ASCII order: digits sort before uppercase letters,
 * uppercase before the underscore, and the underscore before lowercase letters. No code calls
 * anything else and no call order is needed, because readers only ever take a constant's value.
 */
package com.telmezo.android.renvolix;

/**
 * The class is final and declares no constructor, so it cannot be subclassed but still has Java's
 * implicit public no-argument constructor. Every member is static, so no instance is needed to
 * read a value.
 */
public final class R$id {
  /**
   * The first value, 0x7f0a15f1, is 2,131,367,409 in decimal. Its top byte 0x7f is below 0x80, so
   * the sign bit is clear: this value and every later one here is a positive int, under
   * Integer.MAX_VALUE (0x7fffffff).
   */
  public static final int ktv_permission_rv = 0x7f0a15f1;

  /**
   * Each field is static final with a constant initializer, which makes it a compile-time
   * constant. Javac copies the number into every class that reads it, so a value edited here
   * reaches those classes only after they are recompiled as well.
   */
  public static final int ktv_permission_text = 0x7f0a15f2;

  /**
   * As compile-time constants, these values can serve as case labels in a switch. That compiles
   * only while the labels used are distinct, and the one-step increments here guarantee that
   * within this class.
   */
  public static final int ktv_push_container = 0x7f0a15f3;

  /**
   * final rules out reassignment anywhere. Because the field is public static, any class can read
   * it as R$id.ktv_push_icon without an instance; '$' is a legal Java identifier character, so
   * that spelling compiles.
   */
  public static final int ktv_push_icon = 0x7f0a15f4;

  public static final int ktv_recyclerview = 0x7f0a15f5;

  public static final int ktv_room_container = 0x7f0a15f6;

  public static final int ktv_room_join = 0x7f0a15f7;

  public static final int ktv_room_layer = 0x7f0a15f8;

  public static final int ktv_room_type_tip = 0x7f0a15f9;

  public static final int ktv_save = 0x7f0a15fa;

  public static final int ktv_scroll_lyric_view_layout = 0x7f0a15fb;

  public static final int ktv_tag_change_container = 0x7f0a15fc;

  public static final int ktv_tag_change_rv = 0x7f0a15fd;

  public static final int ktv_tag_change_title = 0x7f0a15fe;

  public static final int ktv_tag_change_title_dislike = 0x7f0a15ff;

  /**
   * ktv_tag_change_title_dislike is 0x7f0a15ff, and adding one carries into the next hex digit to
   * give 0x7f0a1600. This is the sixteenth field, 15 steps past the first value 0x7f0a15f1.
   */
  public static final int ktv_time_txt = 0x7f0a1600;

  public static final int ktv_title = 0x7f0a1601;

  public static final int ktv_top_users_container = 0x7f0a1602;

  public static final int ktv_user_root = 0x7f0a1603;

  public static final int ktv_user_root_top = 0x7f0a1604;

  /**
   * The three cover fields end in 0x1605, 0x1606 and 0x1607, so cover_k equals cover_1 plus k
   * minus 1. The crown and icon triples below follow the same pattern, starting at 0x1608 and
   * 0x160b.
   */
  public static final int ktv_user_top_cover_1 = 0x7f0a1605;

  public static final int ktv_user_top_cover_2 = 0x7f0a1606;

  public static final int ktv_user_top_cover_3 = 0x7f0a1607;

  public static final int ktv_user_top_crown_1 = 0x7f0a1608;

  public static final int ktv_user_top_crown_2 = 0x7f0a1609;

  public static final int ktv_user_top_crown_3 = 0x7f0a160a;

  public static final int ktv_user_top_icon_1 = 0x7f0a160b;

  public static final int ktv_user_top_icon_2 = 0x7f0a160c;

  public static final int ktv_user_top_icon_3 = 0x7f0a160d;

  public static final int ktv_user_txt = 0x7f0a160e;

  /**
   * Numbering does not restart when the name prefix changes: label_delete takes 0x160f, one past
   * ktv_user_txt at 0x160e.
   */
  public static final int label_delete = 0x7f0a160f;

  public static final int label_icon = 0x7f0a1610;

  public static final int label_level = 0x7f0a1611;

  public static final int label_text = 0x7f0a1612;

  /**
   * labeled comes after every label_ name because '_' (0x5F) is below 'e' (0x65) in ASCII.
   */
  public static final int labeled = 0x7f0a1613;

  public static final int landscape_surface_container = 0x7f0a1614;

  public static final int landscape_surface_view = 0x7f0a1615;

  public static final int landscape_surface_view_container = 0x7f0a1616;

  public static final int landscape_video_holder = 0x7f0a1617;

  public static final int landscape_video_layout = 0x7f0a1618;

  public static final int landscape_video_placeholder = 0x7f0a1619;

  public static final int large = 0x7f0a161a;

  /**
   * launch_product_query comes before both launch_song_guide_ groups because 'p' sorts below 's'.
   */
  public static final int launch_product_query = 0x7f0a161b;

  /**
   * The eleven launch_song_guide_early_ constants run from 0x161c to 0x1626 with no gap. The opt_
   * group starts at 0x1627 right after them, since 'e' sorts before 'o'.
   */
  public static final int launch_song_guide_early_can_score = 0x7f0a161c;

  public static final int launch_song_guide_early_close = 0x7f0a161d;

  public static final int launch_song_guide_early_container = 0x7f0a161e;

  public static final int launch_song_guide_early_content = 0x7f0a161f;

  public static final int launch_song_guide_early_cover = 0x7f0a1620;

  public static final int launch_song_guide_early_more = 0x7f0a1621;

  public static final int launch_song_guide_early_name = 0x7f0a1622;

  public static final int launch_song_guide_early_recycler = 0x7f0a1623;

  public static final int launch_song_guide_early_sing = 0x7f0a1624;

  public static final int launch_song_guide_early_singer = 0x7f0a1625;

  public static final int launch_song_guide_early_title = 0x7f0a1626;

  public static final int launch_song_guide_opt_close = 0x7f0a1627;

  public static final int launch_song_guide_opt_confirm = 0x7f0a1628;

  public static final int launch_song_guide_opt_container = 0x7f0a1629;

  public static final int launch_song_guide_opt_content = 0x7f0a162a;

  public static final int launch_song_guide_opt_cover = 0x7f0a162b;

  public static final int launch_song_guide_opt_label_1 = 0x7f0a162c;

  public static final int launch_song_guide_opt_label_2 = 0x7f0a162d;

  /**
   * label_1 and label_2 come before label_hq because the digits '1' and '2' sort below the letter
   * 'h'.
   */
  public static final int launch_song_guide_opt_label_hq = 0x7f0a162e;

  public static final int launch_song_guide_opt_song_name = 0x7f0a162f;

  public static final int launch_song_guide_opt_tag = 0x7f0a1630;

  public static final int launch_song_guide_opt_title = 0x7f0a1631;

  /**
   * The lav_ names follow the launch_ names because the third letters compare 'u' (0x75) with 'v'
   * (0x76).
   */
  public static final int lav_count_down = 0x7f0a1632;

  public static final int lav_turn_player = 0x7f0a1633;

  public static final int lav_wait = 0x7f0a1634;

  /**
   * layer_family_info comes before layout because the fourth letters compare 'e' with 'o'.
   */
  public static final int layer_family_info = 0x7f0a1635;

  public static final int layout = 0x7f0a1636;

  /**
   * layoutSeekbar sits after layout but before every layout_ name. A name that is a prefix of
   * another sorts first, and 'S' (0x53) is below '_' (0x5F).
   */
  public static final int layoutSeekbar = 0x7f0a1637;

  public static final int layout_align = 0x7f0a1638;

  public static final int layout_aspect_ratio = 0x7f0a1639;

  public static final int layout_bar = 0x7f0a163a;

  public static final int layout_bottom = 0x7f0a163b;

  public static final int layout_chat = 0x7f0a163c;

  public static final int layout_chorus_vocal = 0x7f0a163d;

  public static final int layout_comment_info = 0x7f0a163e;

  public static final int layout_companion = 0x7f0a163f;

  public static final int layout_content = 0x7f0a1640;

  public static final int layout_cover = 0x7f0a1641;

  public static final int layout_cut = 0x7f0a1642;

  public static final int layout_denoise = 0x7f0a1643;

  public static final int layout_desc = 0x7f0a1644;

  public static final int layout_detail = 0x7f0a1645;

  public static final int layout_device_vocal = 0x7f0a1646;

  public static final int layout_echo = 0x7f0a1647;

  public static final int layout_effect = 0x7f0a1648;

  public static final int layout_eq = 0x7f0a1649;

  public static final int layout_event_entrance = 0x7f0a164a;

  public static final int layout_follow = 0x7f0a164b;

  public static final int layout_gift = 0x7f0a164c;

  public static final int layout_gift_txt = 0x7f0a164d;

  public static final int layout_greet_message = 0x7f0a164e;

  public static final int layout_guide = 0x7f0a164f;

  public static final int layout_hashtag = 0x7f0a1650;

  public static final int layout_headset_text = 0x7f0a1651;

  /**
   * layout_headset_text_stub follows layout_headset_text directly, because the shorter name is a
   * prefix of the longer one, so they take 0x1651 and then 0x1652.
   */
  public static final int layout_headset_text_stub = 0x7f0a1652;

  public static final int layout_hot_group = 0x7f0a1653;

  public static final int layout_hq_rewared = 0x7f0a1654;

  public static final int layout_immersive = 0x7f0a1655;

  public static final int layout_join_chorus = 0x7f0a1656;

  public static final int layout_left = 0x7f0a1657;

  public static final int layout_limit_share_tips = 0x7f0a1658;

  public static final int layout_live = 0x7f0a1659;

  public static final int layout_live_anim = 0x7f0a165a;

  public static final int layout_lounge = 0x7f0a165b;

  public static final int layout_lounge_container = 0x7f0a165c;

  public static final int layout_mix = 0x7f0a165d;

  public static final int layout_mv_level = 0x7f0a165e;

  public static final int layout_mv_level_item_gift = 0x7f0a165f;

  /**
   * layout_name_1 to _3 take 0x1660, 0x1661 and 0x1662. Code that reaches name_2 as name_1 + 1
   * relies on these fields staying consecutive, so a value changed by hand would break that
   * arithmetic.
   */
  public static final int layout_name_1 = 0x7f0a1660;

  public static final int layout_name_2 = 0x7f0a1661;

  public static final int layout_name_3 = 0x7f0a1662;

  public static final int layout_normal_danmaku = 0x7f0a1663;

  public static final int layout_operation = 0x7f0a1664;

  public static final int layout_pitch = 0x7f0a1665;

  public static final int layout_progress = 0x7f0a1666;

  public static final int layout_publish = 0x7f0a1667;

  public static final int layout_quick_gift = 0x7f0a1668;

  public static final int layout_record_challenge_default = 0x7f0a1669;

  public static final int layout_record_challenge_guide = 0x7f0a166a;

  public static final int layout_record_challenge_guide_view_holder = 0x7f0a166b;

  public static final int layout_record_challenge_result = 0x7f0a166c;

  public static final int layout_record_challenge_revival = 0x7f0a166d;

  public static final int layout_record_challenge_skip = 0x7f0a166e;

  public static final int layout_restore = 0x7f0a166f;

  public static final int layout_right = 0x7f0a1670;

  public static final int layout_rotate_wheel = 0x7f0a1671;

  public static final int layout_scale_wheel = 0x7f0a1672;

  public static final int layout_score = 0x7f0a1673;

  public static final int layout_sing = 0x7f0a1674;

  public static final int layout_sing_button = 0x7f0a1675;

  public static final int layout_song_vip = 0x7f0a1676;

  public static final int layout_space = 0x7f0a1677;

  /**
   * The four step fields run from 0x1678 to 0x167b, one apart, so step4 equals step1 + 3.
   */
  public static final int layout_step1 = 0x7f0a1678;

  public static final int layout_step2 = 0x7f0a1679;

  public static final int layout_step3 = 0x7f0a167a;

  public static final int layout_step4 = 0x7f0a167b;

  public static final int layout_task_iv = 0x7f0a167c;

  public static final int layout_task_unread = 0x7f0a167d;

  public static final int layout_tech = 0x7f0a167e;

  public static final int layout_traffic_count_down = 0x7f0a167f;

  public static final int layout_upload_img = 0x7f0a1680;

  public static final int layout_upload_progress = 0x7f0a1681;

  public static final int layout_use_content = 0x7f0a1682;

  public static final int layout_use_for_hide = 0x7f0a1683;

  public static final int layout_use_send_anchor = 0x7f0a1684;

  public static final int layout_user = 0x7f0a1685;

  public static final int layout_video_info = 0x7f0a1686;

  public static final int layout_viewer_gift = 0x7f0a1687;

  public static final int layout_viewer_hot = 0x7f0a1688;

  public static final int layout_viewer_online = 0x7f0a1689;

  public static final int layout_vocal = 0x7f0a168a;

  public static final int layout_volume = 0x7f0a168b;

  public static final int lcf2 = 0x7f0a168c;

  public static final int leadsinger_bottomview = 0x7f0a168d;

  public static final int leadsinger_human = 0x7f0a168e;

  public static final int leadsinger_human_iv = 0x7f0a168f;

  public static final int leadsinger_human_tv = 0x7f0a1690;

  public static final int leadsinger_human_user_icon = 0x7f0a1691;

  public static final int leadsinger_off = 0x7f0a1692;

  public static final int leadsinger_off_iv = 0x7f0a1693;

  public static final int leadsinger_off_tv = 0x7f0a1694;

  public static final int leadsinger_piano = 0x7f0a1695;

  public static final int leadsinger_piano_iv = 0x7f0a1696;

  public static final int leadsinger_piano_tv = 0x7f0a1697;

  public static final int left = 0x7f0a1698;

  /**
   * left2 comes before leftBg because '2' (0x32) sorts below 'B' (0x42). In the same way, leftIv
   * comes before leftIv2 because it is its prefix.
   */
  public static final int left2 = 0x7f0a1699;

  public static final int leftBg = 0x7f0a169a;

  public static final int leftEdgeIv = 0x7f0a169b;

  public static final int leftHolderView = 0x7f0a169c;

  public static final int leftIv = 0x7f0a169d;

  public static final int leftIv2 = 0x7f0a169e;

  public static final int leftLayout = 0x7f0a169f;

  public static final int leftMaskView = 0x7f0a16a0;

  /**
   * leftToRight (0x16a1) and left_to_right (0x16a6) are separate constants, five apart, whose
   * names differ only in separator style. Both compile, so each reference must use the exact
   * spelling it means.
   */
  public static final int leftToRight = 0x7f0a16a1;

  public static final int leftTv = 0x7f0a16a2;

  public static final int leftTv2 = 0x7f0a16a3;

  /**
   * left_back follows leftTv2 because '_' (0x5F) is above every uppercase letter and digit.
   */
  public static final int left_back = 0x7f0a16a4;

  public static final int left_btn = 0x7f0a16a5;

  public static final int left_to_right = 0x7f0a16a6;

  /**
   * levelGroup, with an uppercase 'G', comes before every level_ name. levelrewards_container
   * comes after all of them because lowercase 'r' is above '_'.
   */
  public static final int levelGroup = 0x7f0a16a7;

  public static final int level_benefit_new = 0x7f0a16a8;

  public static final int level_hint_guide = 0x7f0a16a9;

  public static final int level_icon = 0x7f0a16aa;

  public static final int level_new_bg = 0x7f0a16ab;

  public static final int level_new_view = 0x7f0a16ac;

  public static final int level_progress = 0x7f0a16ad;

  public static final int level_progress_desc = 0x7f0a16ae;

  public static final int level_progress_tip = 0x7f0a16af;

  public static final int level_rank = 0x7f0a16b0;

  public static final int level_text = 0x7f0a16b1;

  public static final int level_up_detail_icon = 0x7f0a16b2;

  public static final int levelrewards_container = 0x7f0a16b3;

  /**
   * light follows levelrewards_container because the second letters compare 'e' with 'i'. It comes
   * before likeView because 'g' sorts below 'k'.
   */
  public static final int light = 0x7f0a16b4;

  public static final int likeView = 0x7f0a16b5;

  public static final int limit_btn = 0x7f0a16b6;

  public static final int limit_content = 0x7f0a16b7;

  public static final int limit_reward_guide_container = 0x7f0a16b8;

  public static final int limit_reward_guide_hint = 0x7f0a16b9;

  public static final int limit_reward_guide_red_point = 0x7f0a16ba;

  public static final int limit_reward_guide_stub = 0x7f0a16bb;

  public static final int limit_visible_desc = 0x7f0a16bc;

  public static final int limit_visible_select = 0x7f0a16bd;

  public static final int limit_visible_title = 0x7f0a16be;

  /**
   * line comes before line1 and line3 as their prefix. Those digit-suffixed names come before
   * lineIv because digits sort below uppercase letters.
   */
  public static final int line = 0x7f0a16bf;

  public static final int line1 = 0x7f0a16c0;

  public static final int line3 = 0x7f0a16c1;

  public static final int lineIv = 0x7f0a16c2;

  public static final int linePhoneNumber = 0x7f0a16c3;

  public static final int lineTv = 0x7f0a16c4;

  public static final int lineTvBg = 0x7f0a16c5;

  public static final int line_btn_disable_chat = 0x7f0a16c6;

  public static final int line_btn_report = 0x7f0a16c7;

  public static final int line_divider = 0x7f0a16c8;

  /**
   * linear follows line_divider because the fifth characters compare '_' (0x5F) with 'a' (0x61).
   */
  public static final int linear = 0x7f0a16c9;

  public static final int linearLayoutTargetUserList = 0x7f0a16ca;

  public static final int listMode = 0x7f0a16cb;

  public static final int listView = 0x7f0a16cc;

  public static final int list_banner = 0x7f0a16cd;

  public static final int list_banner_count_down = 0x7f0a16ce;

  public static final int list_bg = 0x7f0a16cf;

  public static final int list_container = 0x7f0a16d0;

  public static final int list_friend_ktv_avatar_container = 0x7f0a16d1;

  public static final int list_friend_ktv_level = 0x7f0a16d2;

  public static final int list_friend_ktv_name = 0x7f0a16d3;

  public static final int list_friend_radio_label = 0x7f0a16d4;

  /**
   * list_item is a prefix of list_item_img, list_item_select_flag and list_item_txt, so it takes
   * the lowest of the four consecutive values, 0x16d5 to 0x16d8.
   */
  public static final int list_item = 0x7f0a16d5;

  public static final int list_item_img = 0x7f0a16d6;

  public static final int list_item_select_flag = 0x7f0a16d7;

  public static final int list_item_txt = 0x7f0a16d8;

  public static final int list_ktv_des = 0x7f0a16d9;

  public static final int list_ktv_join = 0x7f0a16da;

  public static final int list_match_name = 0x7f0a16db;

  /**
   * listener_lyric_view follows every list_ name, again because '_' sorts below the lowercase 'e'.
   */
  public static final int listener_lyric_view = 0x7f0a16dc;

  public static final int live = 0x7f0a16dd;

  /**
   * liveFireWorkTogether and the three liveRoom names after it come before every live_ name,
   * because uppercase letters sort below '_'.
   */
  public static final int liveFireWorkTogether = 0x7f0a16de;

  public static final int liveRoomDanmu = 0x7f0a16df;

  public static final int liveRoomExoPlayer = 0x7f0a16e0;

  public static final int liveRoomVapPlayer = 0x7f0a16e1;

  public static final int live_anchor_beauty_btn = 0x7f0a16e2;

  public static final int live_anchor_bottom = 0x7f0a16e3;

  public static final int live_anchor_bottom_vs = 0x7f0a16e4;

  public static final int live_anchor_gift_btn = 0x7f0a16e5;

  public static final int live_anchor_guide_view = 0x7f0a16e6;

  public static final int live_anchor_new_desc = 0x7f0a16e7;

  public static final int live_anchor_new_hot_1 = 0x7f0a16e8;

  public static final int live_anchor_new_hot_2 = 0x7f0a16e9;

  public static final int live_anchor_new_iv = 0x7f0a16ea;

  /**
   * live_anchor_new_reward comes ahead of its _1, _2, _3 and _iv forms because it is their prefix.
   * The numbered ones take 0x16ec to 0x16ee, and _iv follows at 0x16ef because digits sort below
   * 'i'.
   */
  public static final int live_anchor_new_reward = 0x7f0a16eb;

  public static final int live_anchor_new_reward_1 = 0x7f0a16ec;

  public static final int live_anchor_new_reward_2 = 0x7f0a16ed;

  public static final int live_anchor_new_reward_3 = 0x7f0a16ee;

  public static final int live_anchor_new_reward_iv = 0x7f0a16ef;

  public static final int live_anchor_new_time_1 = 0x7f0a16f0;

  public static final int live_anchor_new_time_2 = 0x7f0a16f1;

  public static final int live_anchor_new_time_3 = 0x7f0a16f2;

  public static final int live_anchor_new_tip1 = 0x7f0a16f3;

  public static final int live_anchor_new_tip2 = 0x7f0a16f4;

  public static final int live_anchor_new_tip3 = 0x7f0a16f5;

  public static final int live_anchor_new_title = 0x7f0a16f6;

  public static final int live_anchor_new_triangle_1 = 0x7f0a16f7;

  public static final int live_anchor_new_triangle_2 = 0x7f0a16f8;

  public static final int live_anchor_new_triangle_3 = 0x7f0a16f9;

  public static final int live_anchor_pull_new_desc = 0x7f0a16fa;

  public static final int live_anchor_pull_new_empty = 0x7f0a16fb;

  public static final int live_anchor_pull_new_empty_tv = 0x7f0a16fc;

  public static final int live_anchor_pull_new_gold = 0x7f0a16fd;

  public static final int live_anchor_pull_new_gold_num = 0x7f0a16fe;

  public static final int live_anchor_pull_new_group = 0x7f0a16ff;

  /**
   * live_anchor_pull_new_group is 0x7f0a16ff, so this field's value carries to 0x7f0a1700. That is
   * 0x10f, or 271, steps past the first value, which makes it the 272nd field.
   */
  public static final int live_anchor_pull_new_iv = 0x7f0a1700;

  public static final int live_anchor_pull_new_not = 0x7f0a1701;

  public static final int live_anchor_pull_new_not_num = 0x7f0a1702;

  public static final int live_anchor_pull_new_not_split = 0x7f0a1703;

  public static final int live_anchor_pull_new_reward = 0x7f0a1704;

  public static final int live_anchor_pull_new_reward_iv = 0x7f0a1705;

  public static final int live_anchor_pull_new_rv = 0x7f0a1706;

  public static final int live_anchor_pull_new_space = 0x7f0a1707;

  public static final int live_anchor_pull_new_split = 0x7f0a1708;

  public static final int live_anchor_pull_new_tag = 0x7f0a1709;

  public static final int live_anchor_pull_new_title = 0x7f0a170a;

  public static final int live_anchor_share_btn = 0x7f0a170b;

  public static final int live_anchor_start_sing_btn = 0x7f0a170c;

  public static final int live_anchor_sv = 0x7f0a170d;

  public static final int live_anchor_task_bg = 0x7f0a170e;

  public static final int live_anchor_task_content = 0x7f0a170f;

  public static final int live_anchor_task_root = 0x7f0a1710;

  public static final int live_anchor_task_split = 0x7f0a1711;

  public static final int live_anchor_task_title = 0x7f0a1712;

  public static final int live_anim_container = 0x7f0a1713;

  public static final int live_animate = 0x7f0a1714;

  public static final int live_audi_game_btn = 0x7f0a1715;

  /**
   * The live_audi_ buttons come before live_audience_bottom because, after the shared 'live_audi',
   * the next characters compare '_' with 'e'.
   */
  public static final int live_audi_gift_btn = 0x7f0a1716;

  public static final int live_audi_setting_btn = 0x7f0a1717;

  public static final int live_audi_sing_btn = 0x7f0a1718;

  public static final int live_audience_bottom = 0x7f0a1719;

  public static final int live_audience_bottom_vs = 0x7f0a171a;

  public static final int live_audio_anchor_desc = 0x7f0a171b;

  public static final int live_audio_avatar_name = 0x7f0a171c;

  public static final int live_audio_bg = 0x7f0a171d;

  public static final int live_audio_chat_cover_l = 0x7f0a171e;

  public static final int live_audio_chat_cover_r = 0x7f0a171f;

  public static final int live_audio_chat_des_l = 0x7f0a1720;

  public static final int live_audio_chat_des_r = 0x7f0a1721;

  public static final int live_audio_chat_name_l = 0x7f0a1722;

  public static final int live_audio_chat_name_r = 0x7f0a1723;

  public static final int live_audio_chat_owner_name = 0x7f0a1724;

  public static final int live_audio_chat_owner_name_l = 0x7f0a1725;

  public static final int live_audio_chat_placeholder = 0x7f0a1726;

  public static final int live_audio_chat_resend_r = 0x7f0a1727;

  public static final int live_audio_chat_resending_r = 0x7f0a1728;

  public static final int live_audio_chat_title_l = 0x7f0a1729;

  public static final int live_audio_chat_title_r = 0x7f0a172a;

  public static final int live_audio_cover = 0x7f0a172b;

  public static final int live_audio_follow = 0x7f0a172c;

  public static final int live_audio_head = 0x7f0a172d;

  public static final int live_audio_name = 0x7f0a172e;

  public static final int live_audio_user_avatar_l = 0x7f0a172f;

  /**
   * live_audio_user_avatar_l is a prefix of its _official form, so the four avatar fields sort l,
   * l_official, r, r_official and take 0x172f to 0x1732.
   */
  public static final int live_audio_user_avatar_l_official = 0x7f0a1730;

  public static final int live_audio_user_avatar_r = 0x7f0a1731;

  public static final int live_audio_user_avatar_r_official = 0x7f0a1732;

  public static final int live_avatar = 0x7f0a1733;

  public static final int live_avatar_mode = 0x7f0a1734;

  public static final int live_avatar_mode_subtitle = 0x7f0a1735;

  public static final int live_avatar_mode_tag = 0x7f0a1736;

  public static final int live_avatar_mode_title = 0x7f0a1737;

  public static final int live_bg = 0x7f0a1738;

  public static final int live_bg_cover = 0x7f0a1739;

  public static final int live_bottom_more_rv = 0x7f0a173a;

  public static final int live_box = 0x7f0a173b;

  /**
   * live_box_container_0 to _6 span seven consecutive values from 0x173c to 0x1742, so container_k
   * is container_0 + k. For k = 6 that gives 0x173c + 6 = 0x1742.
   */
  public static final int live_box_container_0 = 0x7f0a173c;

  public static final int live_box_container_1 = 0x7f0a173d;

  public static final int live_box_container_2 = 0x7f0a173e;

  public static final int live_box_container_3 = 0x7f0a173f;

  public static final int live_box_container_4 = 0x7f0a1740;

  public static final int live_box_container_5 = 0x7f0a1741;

  public static final int live_box_container_6 = 0x7f0a1742;

  public static final int live_box_content = 0x7f0a1743;

  public static final int live_box_desc = 0x7f0a1744;

  public static final int live_box_title = 0x7f0a1745;

  public static final int live_box_top_bg = 0x7f0a1746;

  public static final int live_chat_rv = 0x7f0a1747;

  /**
   * live_chat_rv_barrier follows live_chat_rv as its extension, and both come before the
   * live_choose_ names because 'a' sorts below 'o'.
   */
  public static final int live_chat_rv_barrier = 0x7f0a1748;

  public static final int live_choose_search_result_fl = 0x7f0a1749;

  public static final int live_choose_search_suggest = 0x7f0a174a;

  public static final int live_choose_song_container_bg = 0x7f0a174b;

  public static final int live_choose_song_history_container = 0x7f0a174c;

  public static final int live_choose_song_search_bg = 0x7f0a174d;

  public static final int live_choose_song_search_cancel = 0x7f0a174e;

  public static final int live_choose_song_search_clear_iv = 0x7f0a174f;

  public static final int live_choose_song_search_et = 0x7f0a1750;

  public static final int live_choose_song_top = 0x7f0a1751;

  public static final int live_comment_anchor_btn = 0x7f0a1752;

  public static final int live_comment_audience_btn = 0x7f0a1753;

  public static final int live_desc_guide_hint = 0x7f0a1754;

  public static final int live_duration = 0x7f0a1755;

  public static final int live_duration_text = 0x7f0a1756;

  public static final int live_end_time_bg = 0x7f0a1757;

  public static final int live_end_time_desc = 0x7f0a1758;

  public static final int live_end_time_group = 0x7f0a1759;

  public static final int live_end_time_time = 0x7f0a175a;

  public static final int live_event_new_icon = 0x7f0a175b;

  public static final int live_event_rec_cover = 0x7f0a175c;

  public static final int live_event_rec_icon = 0x7f0a175d;

  public static final int live_event_rec_more = 0x7f0a175e;

  public static final int live_event_rec_title = 0x7f0a175f;

  /**
   * live_exit follows the live_event_ names because 'v' (0x76) is below 'x' (0x78). It comes
   * before live_exposure_all, with which it shares 'live_ex', because 'i' sorts below 'p'.
   */
  public static final int live_exit = 0x7f0a1760;

  public static final int live_exposure_all = 0x7f0a1761;

  public static final int live_exposure_current = 0x7f0a1762;

  public static final int live_exposure_desc = 0x7f0a1763;

  public static final int live_exposure_iv = 0x7f0a1764;

  public static final int live_exposure_proportion = 0x7f0a1765;

  public static final int live_exposure_reward = 0x7f0a1766;

  public static final int live_exposure_reward_iv = 0x7f0a1767;

  public static final int live_exposure_title = 0x7f0a1768;

  public static final int live_feed_more_friend_avatar = 0x7f0a1769;

  public static final int live_feed_more_friend_avatar_owner = 0x7f0a176a;

  public static final int live_feed_more_friend_enter = 0x7f0a176b;

  public static final int live_feed_more_friend_info = 0x7f0a176c;

  public static final int live_feed_rec_bg = 0x7f0a176d;

  public static final int live_feed_rec_cancel = 0x7f0a176e;

  public static final int live_feed_rec_desc = 0x7f0a176f;

  public static final int live_feed_rec_dialog_name = 0x7f0a1770;

  public static final int live_feed_rec_empty = 0x7f0a1771;

  public static final int live_feed_rec_empty_tv = 0x7f0a1772;

  public static final int live_feed_rec_holder_iv = 0x7f0a1773;

  public static final int live_feed_rec_holder_root = 0x7f0a1774;

  public static final int live_feed_rec_loading = 0x7f0a1775;

  public static final int live_feed_rec_name = 0x7f0a1776;

  public static final int live_feed_rec_quit = 0x7f0a1777;

  public static final int live_feed_rec_rv = 0x7f0a1778;

  public static final int live_feed_rec_top_bg = 0x7f0a1779;

  public static final int live_feed_rec_top_lottie = 0x7f0a177a;

  public static final int live_feed_recycler_view = 0x7f0a177b;

  public static final int live_fire_tv = 0x7f0a177c;

  public static final int live_follow_guide_root = 0x7f0a177d;

  public static final int live_fragment_container = 0x7f0a177e;

  public static final int live_game_cl = 0x7f0a177f;

  public static final int live_game_mode_iv = 0x7f0a1780;

  public static final int live_game_mode_new_tip = 0x7f0a1781;

  public static final int live_game_mode_space = 0x7f0a1782;

  public static final int live_game_mode_subtitle = 0x7f0a1783;

  public static final int live_game_mode_tag = 0x7f0a1784;

  public static final int live_game_mode_title = 0x7f0a1785;

  public static final int live_gift_effect_container = 0x7f0a1786;

  public static final int live_gift_tv = 0x7f0a1787;

  public static final int live_give_gift_count = 0x7f0a1788;

  public static final int live_give_gift_count_text = 0x7f0a1789;

  /**
   * Every live_guide_ name sorts before live_guideline, because the character after 'live_guide'
   * is '_' for them and 'l' for live_guideline. This guide block spans 0x178a to 0x1797.
   */
  public static final int live_guide_audience_view = 0x7f0a178a;

  public static final int live_guide_beauty = 0x7f0a178b;

  public static final int live_guide_beauty_tv = 0x7f0a178c;

  public static final int live_guide_double_tv = 0x7f0a178d;

  public static final int live_guide_interactive = 0x7f0a178e;

  public static final int live_guide_interactive_view = 0x7f0a178f;

  public static final int live_guide_lyric = 0x7f0a1790;

  public static final int live_guide_lyric_tv = 0x7f0a1791;

  public static final int live_guide_lyric_view = 0x7f0a1792;

  public static final int live_guide_quick_send_gift = 0x7f0a1793;

  public static final int live_guide_share = 0x7f0a1794;

  public static final int live_guide_share_tv = 0x7f0a1795;

  public static final int live_guide_sing = 0x7f0a1796;

  public static final int live_guide_sing_tv = 0x7f0a1797;

  public static final int live_guideline = 0x7f0a1798;

  public static final int live_guideline_bottom = 0x7f0a1799;

  /**
   * live_guideline_bottom_39 follows live_guideline_bottom because that name is its prefix. Its
   * value, 0x179a, is just the next step in the sequence like any other.
   */
  public static final int live_guideline_bottom_39 = 0x7f0a179a;

  public static final int live_guideline_center = 0x7f0a179b;

  public static final int live_guideline_top_user_1 = 0x7f0a179c;

  public static final int live_guideline_top_user_2 = 0x7f0a179d;

  public static final int live_hamburger = 0x7f0a179e;

  public static final int live_history_delete_iv = 0x7f0a179f;

  public static final int live_history_delete_tv = 0x7f0a17a0;

  public static final int live_history_rv = 0x7f0a17a1;

  /**
   * The last value, 0x7f0a17a2, is 2,131,367,842 in decimal. 0x17a2 minus 0x15f1 is 0x1b1, or 433,
   * so the class holds 434 constants, one step per field with no gaps or repeats.
   */
  public static final int live_history_title = 0x7f0a17a2;
}
