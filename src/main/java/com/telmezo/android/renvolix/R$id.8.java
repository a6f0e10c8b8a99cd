/*
 * Defines a flat table of named int constants, one per public static final field, with no methods
 * and no instance state. Each field holds a hex literal one greater than the field before it, so
 * the 436 constants fill the unbroken run 0x7f0a238a through 0x7f0a253d (0x253d minus 0x238a is
 * 435). The names follow character order rather than numeric order, which is why seek10 sits
 * between seek1 and seek2. Other code reads the fields by name. Because every initializer is a
 * constant expression, Java copies each value into any class that uses it at compile time.
 */
package com.telmezo.android.renvolix;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries nothing because every member is static. Every
 * field is a constant variable of type int, so it can serve as a switch case label. A changed
 * value only reaches other classes once they are recompiled, since they hold their own copy. All
 * fields share one type, so using the wrong name is never a type error, only a different number.
 */
public final class R$id {
  /**
   * The first constant of the run. In decimal, 0x7f0a238a is 2131370890: 0x7f0a0000 is 2131361792,
   * and 0x238a adds 9098. That is the figure a log would show if it printed the int in base ten.
   * The top bit of the literal is clear, so the value is positive and fits in an int without a
   * cast.
   */
  public static final int search_rank_live_logo_lottie = 0x7f0a238a;

  public static final int search_rank_play_anim = 0x7f0a238b;

  public static final int search_rank_room_name = 0x7f0a238c;

  public static final int search_rank_room_type = 0x7f0a238d;

  public static final int search_rank_tags = 0x7f0a238e;

  /**
   * search_rank_title_text is 0x7f0a238f and search_rank_title_txt, next, is 0x7f0a2390. The two
   * names differ only in spelling but hold different values. Code that names one where the other
   * is meant still gets a valid int, and nothing at compile time flags the mix-up.
   */
  public static final int search_rank_title_text = 0x7f0a238f;

  public static final int search_rank_title_txt = 0x7f0a2390;

  public static final int search_rank_voice_anim_bg = 0x7f0a2391;

  public static final int search_rank_voice_anim_static = 0x7f0a2392;

  public static final int search_rank_voice_cover = 0x7f0a2393;

  public static final int search_rank_voice_follow = 0x7f0a2394;

  public static final int search_rank_voice_name = 0x7f0a2395;

  public static final int search_rank_voice_ranking_icon = 0x7f0a2396;

  public static final int search_rank_voice_ranking_txt = 0x7f0a2397;

  public static final int search_rank_voice_user_name = 0x7f0a2398;

  public static final int search_recommend_tips = 0x7f0a2399;

  public static final int search_result_fl = 0x7f0a239a;

  public static final int search_result_pager_indicator = 0x7f0a239b;

  public static final int search_song_tip = 0x7f0a239c;

  public static final int search_song_tip_layout = 0x7f0a239d;

  /**
   * search_song_tip (0x7f0a239c) and search_song_tip_layout (0x7f0a239d) are adjacent because the
   * second name only extends the first. Adjacency in value does not link the two fields in any
   * other way.
   */
  public static final int search_src_text = 0x7f0a239e;

  public static final int search_suggest_header_tv = 0x7f0a239f;

  public static final int search_suggest_ic = 0x7f0a23a0;

  public static final int search_suggest_tv = 0x7f0a23a1;

  public static final int search_suggest_tv_position = 0x7f0a23a2;

  public static final int search_teach_sing_mv_cover = 0x7f0a23a3;

  public static final int search_teach_sing_mv_play = 0x7f0a23a4;

  public static final int search_teach_sing_mv_title = 0x7f0a23a5;

  /**
   * search_title, search_title_item_id and search_title_txt are three separate values, 0x7f0a23a6,
   * 0x7f0a23a7 and 0x7f0a23a8. A shared prefix does not make them interchangeable.
   */
  public static final int search_title = 0x7f0a23a6;

  public static final int search_title_item_id = 0x7f0a23a7;

  public static final int search_title_txt = 0x7f0a23a8;

  public static final int search_top_view = 0x7f0a23a9;

  public static final int search_voice_btn = 0x7f0a23aa;

  public static final int second_tv = 0x7f0a23ab;

  /**
   * seek is 0x7f0a23ac (decimal 2131370924) and seek_bar is 0x7f0a23b7. They are eleven apart
   * because the ten numbered seek fields sort between them.
   */
  public static final int seek = 0x7f0a23ac;

  /**
   * Numbered fields are ordered by character, not by their numeric suffix. seek1 is 0x7f0a23ad,
   * seek10 is 0x7f0a23ae, seek2 is 0x7f0a23af, and seek9 ends the group at 0x7f0a23b6. Code that
   * computed a value as seek1 plus n minus one would land on seek10 for n equal to 2.
   */
  public static final int seek1 = 0x7f0a23ad;

  public static final int seek10 = 0x7f0a23ae;

  public static final int seek2 = 0x7f0a23af;

  public static final int seek3 = 0x7f0a23b0;

  public static final int seek4 = 0x7f0a23b1;

  public static final int seek5 = 0x7f0a23b2;

  public static final int seek6 = 0x7f0a23b3;

  public static final int seek7 = 0x7f0a23b4;

  public static final int seek8 = 0x7f0a23b5;

  public static final int seek9 = 0x7f0a23b6;

  public static final int seek_bar = 0x7f0a23b7;

  /**
   * seekbar_a, seekbar_b and seekbar_c take 0x7f0a23b8 to 0x7f0a23ba, and seekbar_x, seekbar_y and
   * seekbar_z follow at once with 0x7f0a23bb to 0x7f0a23bd. No value in that stretch is left free
   * for another field.
   */
  public static final int seekbar_a = 0x7f0a23b8;

  public static final int seekbar_b = 0x7f0a23b9;

  public static final int seekbar_c = 0x7f0a23ba;

  public static final int seekbar_x = 0x7f0a23bb;

  public static final int seekbar_y = 0x7f0a23bc;

  public static final int seekbar_z = 0x7f0a23bd;

  public static final int segment_switch = 0x7f0a23be;

  /**
   * selectBorderView, selectUserView and selectView come before select_age_list because uppercase
   * letters compare below the underscore in character order ('B' is 66, '_' is 95). By the same
   * rule, a name that is a prefix of another comes first, so selected (0x7f0a23f4) precedes
   * selectedGroup (0x7f0a23f5).
   */
  public static final int selectBorderView = 0x7f0a23bf;

  public static final int selectUserView = 0x7f0a23c0;

  public static final int selectView = 0x7f0a23c1;

  public static final int select_age_list = 0x7f0a23c2;

  public static final int select_age_tv = 0x7f0a23c3;

  public static final int select_bar_layout = 0x7f0a23c4;

  public static final int select_cancel = 0x7f0a23c5;

  /**
   * select_cover_avatar_gallery is 0x7f0a23c6 and its _line partner is 0x7f0a23c7.
   * select_cover_camera and select_cover_camera_line repeat that pairing at 0x7f0a23c8 and
   * 0x7f0a23c9. Each suffixed name lands directly after its base name.
   */
  public static final int select_cover_avatar_gallery = 0x7f0a23c6;

  public static final int select_cover_avatar_gallery_line = 0x7f0a23c7;

  public static final int select_cover_camera = 0x7f0a23c8;

  public static final int select_cover_camera_line = 0x7f0a23c9;

  public static final int select_cover_system_gallery = 0x7f0a23ca;

  public static final int select_dialog_listview = 0x7f0a23cb;

  public static final int select_frame_cover = 0x7f0a23cc;

  public static final int select_friends_count = 0x7f0a23cd;

  public static final int select_friends_desc = 0x7f0a23ce;

  public static final int select_friends_select = 0x7f0a23cf;

  public static final int select_friends_title = 0x7f0a23d0;

  public static final int select_iv = 0x7f0a23d1;

  public static final int select_mv_btn = 0x7f0a23d2;

  public static final int select_mv_btn_text = 0x7f0a23d3;

  /**
   * The two dynamic groups do not use the same suffixes. dynamic0 has count, cover and mv_title
   * (0x7f0a23d4 to 0x7f0a23d6), while dynamic1 has cover, mv_title and view_count (0x7f0a23d7 to
   * 0x7f0a23d9). A matching field cannot be found by swapping the digit: select_mv_dynamic1_count
   * is not declared at all.
   */
  public static final int select_mv_dynamic0_count = 0x7f0a23d4;

  public static final int select_mv_dynamic0_cover = 0x7f0a23d5;

  public static final int select_mv_dynamic0_mv_title = 0x7f0a23d6;

  public static final int select_mv_dynamic1_cover = 0x7f0a23d7;

  public static final int select_mv_dynamic1_mv_title = 0x7f0a23d8;

  public static final int select_mv_dynamic1_view_count = 0x7f0a23d9;

  /**
   * select_mv_style_0 has four suffixed companions (cover, mv_play, mv_title, view_count), while
   * style_1 and style_2 each have only black_cover and mv_playbtn. So the gap between style_0
   * (0x7f0a23da) and style_1 (0x7f0a23df) is five, but the gap between style_1 and style_2
   * (0x7f0a23e2) is three.
   */
  public static final int select_mv_style_0 = 0x7f0a23da;

  public static final int select_mv_style_0_cover = 0x7f0a23db;

  public static final int select_mv_style_0_mv_play = 0x7f0a23dc;

  public static final int select_mv_style_0_mv_title = 0x7f0a23dd;

  public static final int select_mv_style_0_view_count = 0x7f0a23de;

  public static final int select_mv_style_1 = 0x7f0a23df;

  public static final int select_mv_style_1_black_cover = 0x7f0a23e0;

  public static final int select_mv_style_1_mv_playbtn = 0x7f0a23e1;

  public static final int select_mv_style_2 = 0x7f0a23e2;

  public static final int select_mv_style_2_black_cover = 0x7f0a23e3;

  public static final int select_mv_style_2_mv_playbtn = 0x7f0a23e4;

  public static final int select_mv_title = 0x7f0a23e5;

  /**
   * select_punish_1 is 0x7f0a23e6 and select_punish_1_iv is 0x7f0a23e7; the _2 pair follows at
   * 0x7f0a23e8 and 0x7f0a23e9. Each _iv field sits directly after its base, so the two bases are
   * two apart, not one.
   */
  public static final int select_punish_1 = 0x7f0a23e6;

  public static final int select_punish_1_iv = 0x7f0a23e7;

  public static final int select_punish_2 = 0x7f0a23e8;

  public static final int select_punish_2_iv = 0x7f0a23e9;

  public static final int select_punish_audience_avatar = 0x7f0a23ea;

  public static final int select_punish_audience_countdown = 0x7f0a23eb;

  public static final int select_punish_audience_top_view_holder = 0x7f0a23ec;

  public static final int select_punish_audience_tv = 0x7f0a23ed;

  public static final int select_punish_avatar = 0x7f0a23ee;

  public static final int select_punish_confirm_btn = 0x7f0a23ef;

  public static final int select_punish_confirm_countdown = 0x7f0a23f0;

  public static final int select_punish_confirm_iv = 0x7f0a23f1;

  public static final int select_punish_mic = 0x7f0a23f2;

  public static final int select_tag_desc = 0x7f0a23f3;

  public static final int selected = 0x7f0a23f4;

  public static final int selectedGroup = 0x7f0a23f5;

  public static final int selected_chorus_num_txt = 0x7f0a23f6;

  public static final int selected_cover_bg = 0x7f0a23f7;

  public static final int selected_cover_container = 0x7f0a23f8;

  public static final int selected_cover_player = 0x7f0a23f9;

  public static final int selected_current_cover = 0x7f0a23fa;

  public static final int selected_current_time = 0x7f0a23fb;

  public static final int selected_label_bg = 0x7f0a23fc;

  public static final int selected_label_icon = 0x7f0a23fd;

  public static final int selected_picture = 0x7f0a23fe;

  /**
   * The run crosses a hex boundary here. selected_time is 0x7f0a23ff (decimal 2131371007), and
   * selected_users, the next field, is 0x7f0a2400 (2131371008). The step is still exactly one, so
   * a range check that spans the two stays correct.
   */
  public static final int selected_time = 0x7f0a23ff;

  public static final int selected_users = 0x7f0a2400;

  public static final int selection_type = 0x7f0a2401;

  public static final int selector = 0x7f0a2402;

  public static final int selector_amount_list = 0x7f0a2403;

  public static final int selector_gift_bubble = 0x7f0a2404;

  public static final int selfIv = 0x7f0a2405;

  public static final int self_avatar_do_action = 0x7f0a2406;

  public static final int self_avatar_send_msg = 0x7f0a2407;

  public static final int self_avatar_setting = 0x7f0a2408;

  public static final int self_default_iv = 0x7f0a2409;

  public static final int self_no_avatar_tip = 0x7f0a240a;

  /**
   * send (0x7f0a240b) is a separate value from sendDesc (0x7f0a240c), sendTv (0x7f0a240d) and
   * every send_ field. The capitalised names sort ahead of the underscored ones for the same
   * character-order reason as the select fields.
   */
  public static final int send = 0x7f0a240b;

  public static final int sendDesc = 0x7f0a240c;

  public static final int sendTv = 0x7f0a240d;

  public static final int send_all_msg_explain = 0x7f0a240e;

  public static final int send_diamond = 0x7f0a240f;

  public static final int send_gift = 0x7f0a2410;

  public static final int send_gift_barrier = 0x7f0a2411;

  public static final int send_gift_count_down = 0x7f0a2412;

  public static final int send_gift_desc = 0x7f0a2413;

  public static final int send_gift_desc_more = 0x7f0a2414;

  public static final int send_gift_divider = 0x7f0a2415;

  public static final int send_gift_group_rv = 0x7f0a2416;

  public static final int send_gift_guide_1 = 0x7f0a2417;

  public static final int send_gift_iv = 0x7f0a2418;

  public static final int send_gift_quickly = 0x7f0a2419;

  /**
   * send_gift_quickly_left is 0x7f0a241a and its _content and _more extensions follow at
   * 0x7f0a241b and 0x7f0a241c. send_gift_quickly_nums (0x7f0a241d) comes between left and right,
   * so _right (0x7f0a241f) is five above _left, not one.
   */
  public static final int send_gift_quickly_left = 0x7f0a241a;

  public static final int send_gift_quickly_left_content = 0x7f0a241b;

  public static final int send_gift_quickly_left_more = 0x7f0a241c;

  public static final int send_gift_quickly_nums = 0x7f0a241d;

  public static final int send_gift_quickly_nums_fl = 0x7f0a241e;

  public static final int send_gift_quickly_right = 0x7f0a241f;

  public static final int send_gift_remain = 0x7f0a2420;

  public static final int send_gift_remain_time = 0x7f0a2421;

  public static final int send_gift_remain_time_hint = 0x7f0a2422;

  public static final int send_gift_room_remain_layout = 0x7f0a2423;

  public static final int send_gift_title = 0x7f0a2424;

  public static final int send_gift_txt = 0x7f0a2425;

  public static final int send_message = 0x7f0a2426;

  public static final int send_message_notice = 0x7f0a2427;

  public static final int send_msg_tv = 0x7f0a2428;

  public static final int send_recom = 0x7f0a2429;

  public static final int send_text = 0x7f0a242a;

  public static final int send_to = 0x7f0a242b;

  public static final int sengokuView = 0x7f0a242c;

  public static final int sengoku_charge_hint_dialog_bt = 0x7f0a242d;

  public static final int sengoku_charge_hint_dialog_close = 0x7f0a242e;

  public static final int sengoku_charge_hint_dialog_text = 0x7f0a242f;

  public static final int seriesView = 0x7f0a2430;

  public static final int series_count_down = 0x7f0a2431;

  public static final int series_hint = 0x7f0a2432;

  public static final int series_icon = 0x7f0a2433;

  public static final int series_layout = 0x7f0a2434;

  public static final int server_tv = 0x7f0a2435;

  /**
   * setTv (0x7f0a2436) precedes set_common (0x7f0a2438), because 'T' compares below '_'.
   * settedRecyclerView (0x7f0a2456) comes only after the last set_top_get_reward field, because
   * 't' compares above '_'. Names that share the "set" prefix are therefore split around the
   * underscored group.
   */
  public static final int setTv = 0x7f0a2436;

  public static final int setUgcGuide = 0x7f0a2437;

  public static final int set_common = 0x7f0a2438;

  public static final int set_danmu_divider = 0x7f0a2439;

  /**
   * set_mv_divider0 through set_mv_divider5 take six consecutive values, 0x7f0a243a to 0x7f0a243f.
   * With single-digit suffixes, character order matches numeric order here, unlike the seek fields
   * where a two-digit suffix appears.
   */
  public static final int set_mv_divider0 = 0x7f0a243a;

  public static final int set_mv_divider1 = 0x7f0a243b;

  public static final int set_mv_divider2 = 0x7f0a243c;

  public static final int set_mv_divider3 = 0x7f0a243d;

  public static final int set_mv_divider4 = 0x7f0a243e;

  public static final int set_mv_divider5 = 0x7f0a243f;

  public static final int set_mv_top = 0x7f0a2440;

  /**
   * The set_quick_action fields follow spelling: bottom, center, hint_tv, left, left_bottom,
   * left_top, right and so on, from 0x7f0a2441 to 0x7f0a244f. Their values carry no left-to-right
   * or top-to-bottom ordering.
   */
  public static final int set_quick_action_bottom = 0x7f0a2441;

  public static final int set_quick_action_center = 0x7f0a2442;

  public static final int set_quick_action_hint_tv = 0x7f0a2443;

  public static final int set_quick_action_left = 0x7f0a2444;

  public static final int set_quick_action_left_bottom = 0x7f0a2445;

  public static final int set_quick_action_left_top = 0x7f0a2446;

  public static final int set_quick_action_right = 0x7f0a2447;

  public static final int set_quick_action_right_bottom = 0x7f0a2448;

  public static final int set_quick_action_right_top = 0x7f0a2449;

  public static final int set_quick_action_select_rv = 0x7f0a244a;

  public static final int set_quick_action_select_title_tv = 0x7f0a244b;

  public static final int set_quick_action_subtitle_tv = 0x7f0a244c;

  public static final int set_quick_action_switch = 0x7f0a244d;

  public static final int set_quick_action_title_tv = 0x7f0a244e;

  public static final int set_quick_action_top = 0x7f0a244f;

  /**
   * The six set_top_get_reward fields run 0x7f0a2450 to 0x7f0a2455. The first, _close, lands on
   * 0x2450 because fifteen set_quick_action fields come before it.
   */
  public static final int set_top_get_reward_close = 0x7f0a2450;

  public static final int set_top_get_reward_confirm = 0x7f0a2451;

  public static final int set_top_get_reward_container = 0x7f0a2452;

  public static final int set_top_get_reward_content = 0x7f0a2453;

  public static final int set_top_get_reward_img = 0x7f0a2454;

  public static final int set_top_get_reward_title = 0x7f0a2455;

  public static final int settedRecyclerView = 0x7f0a2456;

  public static final int settingAvatarArrow1 = 0x7f0a2457;

  public static final int settingAvatarArrow2 = 0x7f0a2458;

  public static final int settingAvatarArrowChat = 0x7f0a2459;

  public static final int settingAvatarCard = 0x7f0a245a;

  public static final int settingAvatarCardArrow = 0x7f0a245b;

  public static final int settingAvatarCardStatus = 0x7f0a245c;

  public static final int settingAvatarChat = 0x7f0a245d;

  public static final int settingAvatarChatStatus = 0x7f0a245e;

  public static final int settingAvatarEffect = 0x7f0a245f;

  public static final int settingAvatarEffectStatus = 0x7f0a2460;

  public static final int settingAvatarPhoto = 0x7f0a2461;

  public static final int settingAvatarPhotoStatus = 0x7f0a2462;

  public static final int settingAvatarProfile = 0x7f0a2463;

  public static final int settingAvatarProfileArrow = 0x7f0a2464;

  public static final int settingAvatarProfileStatus = 0x7f0a2465;

  /**
   * settingIv (0x7f0a2466) sits between settingAvatarProfileStatus (0x7f0a2465) and
   * setting_account_bind (0x7f0a2467). Camel-case setting names come before the setting_ group.
   */
  public static final int settingIv = 0x7f0a2466;

  public static final int setting_account_bind = 0x7f0a2467;

  public static final int setting_account_deletion = 0x7f0a2468;

  public static final int setting_account_privacy = 0x7f0a2469;

  public static final int setting_agreement = 0x7f0a246a;

  public static final int setting_album = 0x7f0a246b;

  public static final int setting_auth_tip = 0x7f0a246c;

  public static final int setting_cache = 0x7f0a246d;

  public static final int setting_cache_forward = 0x7f0a246e;

  public static final int setting_chat_switch = 0x7f0a246f;

  public static final int setting_chat_switch_arrow = 0x7f0a2470;

  public static final int setting_chat_switch_status = 0x7f0a2471;

  public static final int setting_clear_data = 0x7f0a2472;

  public static final int setting_current_version = 0x7f0a2473;

  public static final int setting_evaluate = 0x7f0a2474;

  public static final int setting_feedback = 0x7f0a2475;

  public static final int setting_feedback_list = 0x7f0a2476;

  public static final int setting_headset = 0x7f0a2477;

  public static final int setting_item = 0x7f0a2478;

  public static final int setting_logout = 0x7f0a2479;

  public static final int setting_match_switch = 0x7f0a247a;

  public static final int setting_match_switch_arrow = 0x7f0a247b;

  public static final int setting_medal = 0x7f0a247c;

  public static final int setting_message = 0x7f0a247d;

  public static final int setting_mini_live = 0x7f0a247e;

  public static final int setting_password_setted = 0x7f0a247f;

  public static final int setting_player = 0x7f0a2480;

  public static final int setting_privacy = 0x7f0a2481;

  /**
   * setting_privacy_arrow, setting_privacy_arrow1 and setting_privacy_arrow2 are 0x7f0a2482,
   * 0x7f0a2483 and 0x7f0a2484. The title fields repeat the pattern at 0x7f0a2485 to 0x7f0a2487.
   * The unsuffixed name is its own value, not an alias of the 1 or 2 form.
   */
  public static final int setting_privacy_arrow = 0x7f0a2482;

  public static final int setting_privacy_arrow1 = 0x7f0a2483;

  public static final int setting_privacy_arrow2 = 0x7f0a2484;

  public static final int setting_privacy_title = 0x7f0a2485;

  public static final int setting_privacy_title1 = 0x7f0a2486;

  public static final int setting_privacy_title2 = 0x7f0a2487;

  public static final int setting_qr_scan = 0x7f0a2488;

  public static final int setting_room = 0x7f0a2489;

  public static final int setting_skin = 0x7f0a248a;

  public static final int setting_student_auth = 0x7f0a248b;

  public static final int setting_toolbar = 0x7f0a248c;

  public static final int setting_update_version = 0x7f0a248d;

  public static final int setting_update_version_forward = 0x7f0a248e;

  public static final int setting_update_version_new_tag = 0x7f0a248f;

  public static final int setting_user_data_tip = 0x7f0a2490;

  public static final int setting_vip_member = 0x7f0a2491;

  public static final int setting_vip_trading = 0x7f0a2492;

  public static final int sgpv_select_player = 0x7f0a2493;

  /**
   * share (0x7f0a2494) begins the share-prefixed block, which ends at share_title (0x7f0a24c1).
   * That is 46 constants: 0x24c1 minus 0x2494 is 45, plus one for the first.
   */
  public static final int share = 0x7f0a2494;

  public static final int share_all_friend = 0x7f0a2495;

  public static final int share_contact_avatar = 0x7f0a2496;

  public static final int share_contact_root = 0x7f0a2497;

  public static final int share_contacts_rv = 0x7f0a2498;

  public static final int share_contacts_title = 0x7f0a2499;

  public static final int share_desc = 0x7f0a249a;

  public static final int share_divider = 0x7f0a249b;

  public static final int share_empty_user_tip = 0x7f0a249c;

  public static final int share_forward_avatar = 0x7f0a249d;

  public static final int share_forward_char_count = 0x7f0a249e;

  public static final int share_forward_close = 0x7f0a249f;

  public static final int share_forward_container = 0x7f0a24a0;

  public static final int share_forward_content_container = 0x7f0a24a1;

  public static final int share_forward_desc = 0x7f0a24a2;

  public static final int share_forward_divider = 0x7f0a24a3;

  public static final int share_forward_edit = 0x7f0a24a4;

  public static final int share_forward_gender = 0x7f0a24a5;

  public static final int share_forward_lock = 0x7f0a24a6;

  public static final int share_forward_more = 0x7f0a24a7;

  public static final int share_forward_name = 0x7f0a24a8;

  public static final int share_forward_outer = 0x7f0a24a9;

  public static final int share_forward_send = 0x7f0a24aa;

  public static final int share_forward_set_top = 0x7f0a24ab;

  public static final int share_forward_time = 0x7f0a24ac;

  /**
   * share_gift_reward (0x7f0a24ad) and share_gift_reward2 (0x7f0a24ae) are distinct. Dropping the
   * trailing digit still compiles and silently selects the other value.
   */
  public static final int share_gift_reward = 0x7f0a24ad;

  public static final int share_gift_reward2 = 0x7f0a24ae;

  public static final int share_gift_title = 0x7f0a24af;

  public static final int share_info_bg = 0x7f0a24b0;

  public static final int share_left_text = 0x7f0a24b1;

  public static final int share_limit_title = 0x7f0a24b2;

  public static final int share_line_text = 0x7f0a24b3;

  public static final int share_middle_text = 0x7f0a24b4;

  public static final int share_mv_tip = 0x7f0a24b5;

  public static final int share_normal_info_icon = 0x7f0a24b6;

  public static final int share_normal_info_sub_title = 0x7f0a24b7;

  public static final int share_normal_info_title = 0x7f0a24b8;

  public static final int share_normal_info_user_name = 0x7f0a24b9;

  public static final int share_other_avatar = 0x7f0a24ba;

  public static final int share_other_root = 0x7f0a24bb;

  public static final int share_other_title = 0x7f0a24bc;

  public static final int share_platform = 0x7f0a24bd;

  public static final int share_right_text = 0x7f0a24be;

  public static final int share_song = 0x7f0a24bf;

  public static final int share_song_dot = 0x7f0a24c0;

  public static final int share_title = 0x7f0a24c1;

  /**
   * shared_billing and shared_vip fields come after share_title because "shared" continues with
   * 'd' where "share_" has '_', and 'd' compares above '_'.
   */
  public static final int shared_billing_buy = 0x7f0a24c2;

  public static final int shared_billing_instruction_content = 0x7f0a24c3;

  public static final int shared_billing_instruction_title = 0x7f0a24c4;

  public static final int shared_billing_recycler = 0x7f0a24c5;

  /**
   * The shared_vip block runs from shared_vip_container (0x7f0a24c6) to shared_vip_title
   * (0x7f0a24f0): 0x2a apart, so 43 constants.
   */
  public static final int shared_vip_container = 0x7f0a24c6;

  public static final int shared_vip_edit = 0x7f0a24c7;

  public static final int shared_vip_empty_buy_vip = 0x7f0a24c8;

  public static final int shared_vip_empty_buy_vip_line = 0x7f0a24c9;

  public static final int shared_vip_empty_content = 0x7f0a24ca;

  public static final int shared_vip_group_empty = 0x7f0a24cb;

  public static final int shared_vip_group_invite_me = 0x7f0a24cc;

  public static final int shared_vip_group_my_invited = 0x7f0a24cd;

  public static final int shared_vip_info_confirm = 0x7f0a24ce;

  public static final int shared_vip_info_container = 0x7f0a24cf;

  /**
   * The double fields come in value-and-container pairs: both_time at 0x7f0a24d0 with its
   * container at 0x7f0a24d1, share_time at 0x24d2 and 0x24d3, vip_time at 0x24d4 and 0x24d5. Each
   * container directly follows its partner because its name only adds a suffix.
   */
  public static final int shared_vip_info_double_both_time = 0x7f0a24d0;

  public static final int shared_vip_info_double_both_time_container = 0x7f0a24d1;

  public static final int shared_vip_info_double_share_time = 0x7f0a24d2;

  public static final int shared_vip_info_double_share_time_container = 0x7f0a24d3;

  public static final int shared_vip_info_double_vip_time = 0x7f0a24d4;

  public static final int shared_vip_info_double_vip_time_container = 0x7f0a24d5;

  public static final int shared_vip_info_instruction = 0x7f0a24d6;

  public static final int shared_vip_info_invite_avatar = 0x7f0a24d7;

  public static final int shared_vip_info_invite_content = 0x7f0a24d8;

  public static final int shared_vip_info_invite_name = 0x7f0a24d9;

  public static final int shared_vip_info_single_time = 0x7f0a24da;

  public static final int shared_vip_instruction = 0x7f0a24db;

  public static final int shared_vip_instruction_right = 0x7f0a24dc;

  public static final int shared_vip_invite_list_avatar = 0x7f0a24dd;

  public static final int shared_vip_invite_list_exit = 0x7f0a24de;

  public static final int shared_vip_invite_list_recycler = 0x7f0a24df;

  public static final int shared_vip_invite_list_subtitle = 0x7f0a24e0;

  public static final int shared_vip_invite_list_title = 0x7f0a24e1;

  public static final int shared_vip_invite_me_all = 0x7f0a24e2;

  public static final int shared_vip_invite_me_avatar = 0x7f0a24e3;

  public static final int shared_vip_invite_me_btn = 0x7f0a24e4;

  public static final int shared_vip_invite_me_divider = 0x7f0a24e5;

  public static final int shared_vip_invite_me_subtitle = 0x7f0a24e6;

  public static final int shared_vip_invite_me_title = 0x7f0a24e7;

  public static final int shared_vip_my_invited_add = 0x7f0a24e8;

  public static final int shared_vip_my_invited_avatar = 0x7f0a24e9;

  public static final int shared_vip_my_invited_avatar_modifiers = 0x7f0a24ea;

  public static final int shared_vip_my_invited_cancel = 0x7f0a24eb;

  public static final int shared_vip_my_invited_inviting = 0x7f0a24ec;

  public static final int shared_vip_my_invited_name = 0x7f0a24ed;

  public static final int shared_vip_my_invited_place = 0x7f0a24ee;

  public static final int shared_vip_recycler = 0x7f0a24ef;

  public static final int shared_vip_title = 0x7f0a24f0;

  public static final int shein_get_check = 0x7f0a24f1;

  public static final int shein_get_confirm = 0x7f0a24f2;

  public static final int shein_get_container = 0x7f0a24f3;

  public static final int shein_get_image = 0x7f0a24f4;

  public static final int shein_get_title = 0x7f0a24f5;

  public static final int shortcut = 0x7f0a24f6;

  public static final int showCustom = 0x7f0a24f7;

  public static final int showHome = 0x7f0a24f8;

  public static final int showTitle = 0x7f0a24f9;

  public static final int showWhenTouch = 0x7f0a24fa;

  public static final int show_chat = 0x7f0a24fb;

  public static final int show_fps = 0x7f0a24fc;

  public static final int show_match_debug_panel = 0x7f0a24fd;

  public static final int show_mrec_button = 0x7f0a24fe;

  public static final int show_native_button = 0x7f0a24ff;

  /**
   * show_special_gift_red_point is 0x7f0a2500 (decimal 2131371264), the second hex boundary in the
   * run after 0x7f0a2400. show_native_button, just before it, is 0x7f0a24ff.
   */
  public static final int show_special_gift_red_point = 0x7f0a2500;

  public static final int show_turn_table = 0x7f0a2501;

  /**
   * shownCount (0x7f0a2502) follows show_turn_table rather than sitting beside showTitle. 'n'
   * (110) compares above '_' (95), while 'C', 'H', 'T' and 'W' compare below it.
   */
  public static final int shownCount = 0x7f0a2502;

  public static final int signGroup = 0x7f0a2503;

  public static final int signInView = 0x7f0a2504;

  public static final int silverSpace = 0x7f0a2505;

  public static final int silver_bg = 0x7f0a2506;

  public static final int silver_bg_border = 0x7f0a2507;

  public static final int silver_home = 0x7f0a2508;

  public static final int silver_user_avatar = 0x7f0a2509;

  public static final int silver_user_name = 0x7f0a250a;

  public static final int simpleExoPlayerView = 0x7f0a250b;

  public static final int simple_dialog_close = 0x7f0a250c;

  public static final int simple_user_in_ktv_root = 0x7f0a250d;

  /**
   * sin (0x7f0a250e) and sing (0x7f0a250f) are separate constants. A typo that drops the final
   * letter still compiles and yields the neighbouring value. singActions, singCount and
   * singScoreView then come before every sing_ field.
   */
  public static final int sin = 0x7f0a250e;

  public static final int sing = 0x7f0a250f;

  public static final int singActions = 0x7f0a2510;

  public static final int singCount = 0x7f0a2511;

  public static final int singScoreView = 0x7f0a2512;

  public static final int sing_advertising_ad_close = 0x7f0a2513;

  public static final int sing_advertising_ad_loading_container = 0x7f0a2514;

  public static final int sing_advertising_ad_loading_text = 0x7f0a2515;

  public static final int sing_advertising_ad_retry = 0x7f0a2516;

  public static final int sing_advertising_anim = 0x7f0a2517;

  public static final int sing_advertising_buy_vip = 0x7f0a2518;

  public static final int sing_advertising_container = 0x7f0a2519;

  public static final int sing_advertising_destroy = 0x7f0a251a;

  public static final int sing_advertising_play_ad = 0x7f0a251b;

  public static final int sing_all_btn = 0x7f0a251c;

  public static final int sing_animate = 0x7f0a251d;

  public static final int sing_animate_container = 0x7f0a251e;

  public static final int sing_avatar_tips = 0x7f0a251f;

  public static final int sing_bg_select_container = 0x7f0a2520;

  public static final int sing_clear_log = 0x7f0a2521;

  public static final int sing_clip_select_container = 0x7f0a2522;

  public static final int sing_close_guide = 0x7f0a2523;

  public static final int sing_control = 0x7f0a2524;

  /**
   * The sing_control_audio group spans 0x7f0a2525 to 0x7f0a2537, which is 19 constants (0x12 apart
   * plus one). Inside it, each number, sb and text trio sits in that spelling order, so a trio's
   * members are always adjacent but never ordered by role.
   */
  public static final int sing_control_audio_divider = 0x7f0a2525;

  public static final int sing_control_audio_echo_switch = 0x7f0a2526;

  public static final int sing_control_audio_echo_text = 0x7f0a2527;

  public static final int sing_control_audio_echo_volume_number = 0x7f0a2528;

  public static final int sing_control_audio_echo_volume_sb = 0x7f0a2529;

  public static final int sing_control_audio_echo_volume_text = 0x7f0a252a;

  public static final int sing_control_audio_music_volume_number = 0x7f0a252b;

  public static final int sing_control_audio_music_volume_sb = 0x7f0a252c;

  public static final int sing_control_audio_music_volume_text = 0x7f0a252d;

  public static final int sing_control_audio_noise_switch = 0x7f0a252e;

  public static final int sing_control_audio_noise_text = 0x7f0a252f;

  /**
   * The five pitch fields (decrease, increase, number, progress, text) take consecutive values
   * 0x7f0a2530 to 0x7f0a2534. Because their order comes from spelling, increase is one above
   * decrease.
   */
  public static final int sing_control_audio_pitch_decrease = 0x7f0a2530;

  public static final int sing_control_audio_pitch_increase = 0x7f0a2531;

  public static final int sing_control_audio_pitch_number = 0x7f0a2532;

  public static final int sing_control_audio_pitch_progress = 0x7f0a2533;

  public static final int sing_control_audio_pitch_text = 0x7f0a2534;

  public static final int sing_control_audio_volume_number = 0x7f0a2535;

  public static final int sing_control_audio_volume_sb = 0x7f0a2536;

  public static final int sing_control_audio_volume_text = 0x7f0a2537;

  /**
   * sing_control_bg (0x7f0a2538) and sing_control_bg_bottom (0x7f0a2539) are followed by
   * sing_control_container (0x7f0a253a). A longer name that extends a shorter one always sorts
   * right after it here.
   */
  public static final int sing_control_bg = 0x7f0a2538;

  public static final int sing_control_bg_bottom = 0x7f0a2539;

  public static final int sing_control_container = 0x7f0a253a;

  public static final int sing_control_effect_desc = 0x7f0a253b;

  public static final int sing_control_effect_rv = 0x7f0a253c;

  /**
   * The last constant, 0x7f0a253d, is decimal 2131371325, which is 435 above the first. Every
   * value from 0x7f0a238a to this one is already held by a field here, so a new constant must take
   * a value outside that span to avoid sharing one with an existing field.
   */
  public static final int sing_control_guide_human_avatar = 0x7f0a253d;
}
