/*
 * Declares Android view-id resource constants for the app package as 420 public static final int
 * fields, with no methods and no mutable state. Each value follows the platform's 0xPPTTEEEE
 * resource layout, and every field here shares 0x7f0a in its top 16 bits, so only the low 16-bit
 * entry index varies. The entries rise by exactly one per field, from 0x7f0a144d to 0x7f0a15f0, in
 * ascending ASCII order of the names. Uppercase letters therefore sort before underscore, and
 * underscore sorts before lowercase, which is what splits ivX names from iv_x names and ktvX names
 * from ktv_x names.
 */
package com.telmezo.android.renvolix;

/**
 * The class declares no constructor, so Java supplies a public no-argument one, but it has no
 * instance fields to use. Because every member is a static final int with a constant initializer,
 * javac copies the number into each class compiled against it. A changed value therefore reaches
 * only code that is recompiled.
 */
public final class R$id {
  /**
   * This is the first entry of the run. 0x7f0a144d splits into package byte 0x7f, type byte 0x0a
   * and entry index 0x144d, which is 5197. Each later field adds one to that index, and the sum
   * reaches 5616 at the last field, 420 values with no gaps or repeats.
   */
  public static final int ivPlatformSelect1 = 0x7f0a144d;

  /**
   * Index 0x144e is 5198. The digits 1 and 2 sort in ASCII order, and both names come ahead of
   * ivPlay because 't' in Platform sorts below 'y' in Play.
   */
  public static final int ivPlatformSelect2 = 0x7f0a144e;

  /**
   * This is not the same constant as iv_play further down at 0x7f0a14dc. The two spellings sit 141
   * entries apart, 5199 against 5340, so using one in place of the other refers to a different id.
   */
  public static final int ivPlay = 0x7f0a144f;

  /**
   * Names that extend ivPlay follow it directly, because a name sorts right before any longer name
   * it begins. ivPlayAnim precedes ivPlayTip because 'A' sorts below 'T'.
   */
  public static final int ivPlayAnim = 0x7f0a1450;

  public static final int ivPlayTip = 0x7f0a1451;

  public static final int ivQuestion = 0x7f0a1452;

  public static final int ivRandom = 0x7f0a1453;

  public static final int ivRank = 0x7f0a1454;

  public static final int ivReadyGame = 0x7f0a1455;

  public static final int ivRecord = 0x7f0a1456;

  public static final int ivRecordState = 0x7f0a1457;

  public static final int ivResource = 0x7f0a1458;

  public static final int ivResultAvatar = 0x7f0a1459;

  public static final int ivResultClose = 0x7f0a145a;

  public static final int ivReward = 0x7f0a145b;

  public static final int ivRewardCenter = 0x7f0a145c;

  /**
   * This entry sits after ivRewardCenter rather than beside ivReward, because underscore (0x5f)
   * sorts above every uppercase letter. Its index 0x145d, 5213, is one past ivRewardCenter's 5212.
   */
  public static final int ivReward_1 = 0x7f0a145d;

  public static final int ivReward_2 = 0x7f0a145e;

  public static final int ivRight = 0x7f0a145f;

  /**
   * ivRight is at 5215, and the digit run 0 to 2 occupies 0x1460 to 0x1462. ivRightAvatar follows
   * at 0x1463 because digits (0x30 to 0x39) sort below uppercase letters.
   */
  public static final int ivRight0 = 0x7f0a1460;

  public static final int ivRight1 = 0x7f0a1461;

  public static final int ivRight2 = 0x7f0a1462;

  public static final int ivRightAvatar = 0x7f0a1463;

  public static final int ivRightJump = 0x7f0a1464;

  public static final int ivRole = 0x7f0a1465;

  public static final int ivRoomLevel = 0x7f0a1466;

  public static final int ivRootBg = 0x7f0a1467;

  /**
   * This id is distinct from iv_rule at 0x7f0a14e9. The camelCase and underscore spellings land
   * 129 entries apart, 5224 against 5353, because all underscore iv_ names form their own block
   * after ivWinState.
   */
  public static final int ivRule = 0x7f0a1468;

  public static final int ivSaveClose = 0x7f0a1469;

  public static final int ivScore = 0x7f0a146a;

  public static final int ivSearch = 0x7f0a146b;

  public static final int ivSearchType = 0x7f0a146c;

  public static final int ivSection = 0x7f0a146d;

  /**
   * In these values ivSelect n equals 0x7f0a146e plus n for n 0 to 4, where the bare name is n 0.
   * For example, ivSelect3 is 0x146e + 3 = 0x1471.
   */
  public static final int ivSelect = 0x7f0a146e;

  public static final int ivSelect1 = 0x7f0a146f;

  public static final int ivSelect2 = 0x7f0a1470;

  public static final int ivSelect3 = 0x7f0a1471;

  public static final int ivSelect4 = 0x7f0a1472;

  public static final int ivSelectAll = 0x7f0a1473;

  public static final int ivSelectFlag = 0x7f0a1474;

  /**
   * This name sorts after ivSelectFlag but before ivSelected, because uppercase 'T' (0x54) is
   * below lowercase 'e' (0x65). Letter case alone decides the position, and so decides the value
   * 0x1475.
   */
  public static final int ivSelectToDelete = 0x7f0a1475;

  public static final int ivSelected = 0x7f0a1476;

  public static final int ivSelector = 0x7f0a1477;

  public static final int ivShareBtn = 0x7f0a1478;

  public static final int ivShareFacebook = 0x7f0a1479;

  public static final int ivShareLine = 0x7f0a147a;

  public static final int ivShareTwitter = 0x7f0a147b;

  public static final int ivShishi = 0x7f0a147c;

  public static final int ivSilver = 0x7f0a147d;

  public static final int ivSilverReward = 0x7f0a147e;

  public static final int ivSingingAnimate = 0x7f0a147f;

  /**
   * This entry comes after ivSingingAnimate because the two names first differ at their seventh
   * character, where 'i' (0x69) sorts below 'l' (0x6c).
   */
  public static final int ivSingle = 0x7f0a1480;

  public static final int ivSongIcon = 0x7f0a1481;

  public static final int ivStick = 0x7f0a1482;

  public static final int ivSuitCover = 0x7f0a1483;

  public static final int ivSwitchPhoneContainer = 0x7f0a1484;

  public static final int ivThumbUp = 0x7f0a1485;

  public static final int ivTime = 0x7f0a1486;

  public static final int ivTip = 0x7f0a1487;

  public static final int ivTitle = 0x7f0a1488;

  public static final int ivTitleBg = 0x7f0a1489;

  public static final int ivTreasure = 0x7f0a148a;

  public static final int ivTreasureBox = 0x7f0a148b;

  public static final int ivUnoNum = 0x7f0a148c;

  public static final int ivUpLevelBox = 0x7f0a148d;

  public static final int ivUserAvatar = 0x7f0a148e;

  public static final int ivUserCardDecoration = 0x7f0a148f;

  public static final int ivUserNum = 0x7f0a1490;

  public static final int ivUsing = 0x7f0a1491;

  public static final int ivVideoBook = 0x7f0a1492;

  public static final int ivVipIcon = 0x7f0a1493;

  public static final int ivVipReward = 0x7f0a1494;

  public static final int ivVoiceBubble = 0x7f0a1495;

  public static final int ivVoiceGreetBubble = 0x7f0a1496;

  public static final int ivVoiceGreetWave = 0x7f0a1497;

  /**
   * ivVolume and ivVolumeContainer take adjacent values, 0x1498 and 0x1499, since the longer name
   * begins with the shorter one and no other name sorts between them.
   */
  public static final int ivVolume = 0x7f0a1498;

  public static final int ivVolumeContainer = 0x7f0a1499;

  public static final int ivWhetherInroom = 0x7f0a149a;

  /**
   * This is the last camelCase iv entry, at 0x149b or 5275. The next field starts the
   * underscore-spelled iv_ block because 'W' (0x57) sorts below '_' (0x5f).
   */
  public static final int ivWinState = 0x7f0a149b;

  /**
   * This entry opens the iv_ block at 0x149c, 5276. The block runs to iv_wish_pokeko at 0x14fc, 97
   * fields in all, since 0x14fc minus 0x149c is 96.
   */
  public static final int iv_ai_result = 0x7f0a149c;

  public static final int iv_ask = 0x7f0a149d;

  public static final int iv_avatar = 0x7f0a149e;

  public static final int iv_back = 0x7f0a149f;

  public static final int iv_badge = 0x7f0a14a0;

  public static final int iv_banner = 0x7f0a14a1;

  public static final int iv_battle_activity_apply_guide = 0x7f0a14a2;

  public static final int iv_battle_activity_guide = 0x7f0a14a3;

  /**
   * Three ids, 0x14a4 to 0x14a6, share the iv_bsg_ prefix. The shared prefix is what keeps them
   * adjacent in this ordering, and left, picked and top fall in plain alphabetical order.
   */
  public static final int iv_bsg_anchor_left = 0x7f0a14a4;

  public static final int iv_bsg_anchor_top = 0x7f0a14a5;

  public static final int iv_bsg_picked_color = 0x7f0a14a6;

  public static final int iv_cancel = 0x7f0a14a7;

  public static final int iv_card_back = 0x7f0a14a8;

  public static final int iv_card_light_bg = 0x7f0a14a9;

  public static final int iv_center_image = 0x7f0a14aa;

  public static final int iv_challenge_icon = 0x7f0a14ab;

  public static final int iv_challenge_load_close = 0x7f0a14ac;

  public static final int iv_challenge_load_icon = 0x7f0a14ad;

  public static final int iv_change_orientation = 0x7f0a14ae;

  public static final int iv_chat_mic_more = 0x7f0a14af;

  public static final int iv_checked_cover = 0x7f0a14b0;

  /**
   * Each name maps to a single value, so iv_close is 0x7f0a14b1 wherever it is used. Two views
   * that carry it cannot be told apart by id alone.
   */
  public static final int iv_close = 0x7f0a14b1;

  public static final int iv_coin_icon = 0x7f0a14b2;

  public static final int iv_coupon = 0x7f0a14b3;

  public static final int iv_cover = 0x7f0a14b4;

  public static final int iv_cover_select_frame_bg = 0x7f0a14b5;

  public static final int iv_current_level = 0x7f0a14b6;

  public static final int iv_delete = 0x7f0a14b7;

  public static final int iv_device_message_icon = 0x7f0a14b8;

  public static final int iv_dot = 0x7f0a14b9;

  public static final int iv_effects = 0x7f0a14ba;

  public static final int iv_entry = 0x7f0a14bb;

  public static final int iv_entry_new = 0x7f0a14bc;

  public static final int iv_family_icon = 0x7f0a14bd;

  public static final int iv_family_medal = 0x7f0a14be;

  public static final int iv_game_logo = 0x7f0a14bf;

  public static final int iv_gif_icon = 0x7f0a14c0;

  /**
   * iv_icon_family follows iv_icon at 0x14c2. A name that extends another sorts right after it
   * unless some third name branches off with a lower next character, and none does here.
   */
  public static final int iv_icon = 0x7f0a14c1;

  public static final int iv_icon_family = 0x7f0a14c2;

  public static final int iv_image = 0x7f0a14c3;

  public static final int iv_img = 0x7f0a14c4;

  public static final int iv_item_profile_edit = 0x7f0a14c5;

  public static final int iv_join_family = 0x7f0a14c6;

  public static final int iv_label = 0x7f0a14c7;

  /**
   * left, middle and right fall in that order alphabetically, giving 0x14c8 to 0x14ca. The
   * iv_share_platform_ trio repeats the same pattern at 0x14ed to 0x14ef.
   */
  public static final int iv_live_share_left = 0x7f0a14c8;

  public static final int iv_live_share_middle = 0x7f0a14c9;

  public static final int iv_live_share_right = 0x7f0a14ca;

  public static final int iv_login_gift = 0x7f0a14cb;

  public static final int iv_lounge_invite = 0x7f0a14cc;

  public static final int iv_lounge_rule = 0x7f0a14cd;

  public static final int iv_match_get_mic_way = 0x7f0a14ce;

  public static final int iv_medal_icon = 0x7f0a14cf;

  public static final int iv_medal_lock = 0x7f0a14d0;

  public static final int iv_medal_treasure = 0x7f0a14d1;

  public static final int iv_monster_box = 0x7f0a14d2;

  public static final int iv_more = 0x7f0a14d3;

  public static final int iv_mv_mark = 0x7f0a14d4;

  public static final int iv_next_level = 0x7f0a14d5;

  public static final int iv_outside_scan_bottom = 0x7f0a14d6;

  public static final int iv_outside_scan_top = 0x7f0a14d7;

  public static final int iv_owner_avatar = 0x7f0a14d8;

  public static final int iv_pb_icon = 0x7f0a14d9;

  public static final int iv_photo = 0x7f0a14da;

  public static final int iv_picture = 0x7f0a14db;

  /**
   * This entry is at 0x14dc, 5340, separate from ivPlay at 5199. Lookups must use the exact
   * spelling a view was given.
   */
  public static final int iv_play = 0x7f0a14dc;

  public static final int iv_poke = 0x7f0a14dd;

  public static final int iv_pre_level = 0x7f0a14de;

  public static final int iv_profile_bg = 0x7f0a14df;

  public static final int iv_quick_send_gift_dialog_close = 0x7f0a14e0;

  public static final int iv_quick_send_gift_dialog_gift = 0x7f0a14e1;

  public static final int iv_quick_send_gift_icon = 0x7f0a14e2;

  public static final int iv_quit = 0x7f0a14e3;

  public static final int iv_rec = 0x7f0a14e4;

  public static final int iv_recommend_img1 = 0x7f0a14e5;

  public static final int iv_recommend_img2 = 0x7f0a14e6;

  public static final int iv_restore = 0x7f0a14e7;

  public static final int iv_retry_select = 0x7f0a14e8;

  public static final int iv_rule = 0x7f0a14e9;

  public static final int iv_scan_line = 0x7f0a14ea;

  public static final int iv_score_toggle = 0x7f0a14eb;

  public static final int iv_selected_mark = 0x7f0a14ec;

  public static final int iv_share_platform_left = 0x7f0a14ed;

  public static final int iv_share_platform_middle = 0x7f0a14ee;

  public static final int iv_share_platform_right = 0x7f0a14ef;

  public static final int iv_song_cover = 0x7f0a14f0;

  public static final int iv_state = 0x7f0a14f1;

  public static final int iv_tag = 0x7f0a14f2;

  public static final int iv_tip = 0x7f0a14f3;

  public static final int iv_title = 0x7f0a14f4;

  public static final int iv_toast_icon = 0x7f0a14f5;

  public static final int iv_toolbar_back = 0x7f0a14f6;

  public static final int iv_treasure_mark = 0x7f0a14f7;

  public static final int iv_turn_me = 0x7f0a14f8;

  public static final int iv_user_avatar = 0x7f0a14f9;

  public static final int iv_vip = 0x7f0a14fa;

  public static final int iv_vip_bg_logo = 0x7f0a14fb;

  /**
   * This is the last iv_ entry, at 0x14fc or 5372. Any j name follows it because 'j' sorts above
   * 'i'.
   */
  public static final int iv_wish_pokeko = 0x7f0a14fc;

  /**
   * This entry starts the twelve jank_reducer_ fields, which run from 0x14fd (5373) to 0x1508.
   */
  public static final int jank_reducer_detail_done = 0x7f0a14fd;

  public static final int jank_reducer_detail_hide_all = 0x7f0a14fe;

  public static final int jank_reducer_detail_hide_all_selected = 0x7f0a14ff;

  /**
   * The entry index carries here from 0x14ff to 0x1500, 5375 to 5376. Only the low 16 bits change,
   * so the 0x7f0a prefix stays fixed across the carry.
   */
  public static final int jank_reducer_detail_hide_avatar = 0x7f0a1500;

  public static final int jank_reducer_detail_hide_avatar_divider = 0x7f0a1501;

  public static final int jank_reducer_detail_hide_avatar_group = 0x7f0a1502;

  public static final int jank_reducer_detail_hide_avatar_selected = 0x7f0a1503;

  public static final int jank_reducer_detail_show_all = 0x7f0a1504;

  public static final int jank_reducer_detail_show_all_selected = 0x7f0a1505;

  public static final int jank_reducer_detail_title = 0x7f0a1506;

  public static final int jank_reducer_float_tv = 0x7f0a1507;

  public static final int jank_reducer_float_view = 0x7f0a1508;

  /**
   * join, joinLive and then the join_chorus_feed_ names follow in that order. The bare name is
   * shortest, and 'L' (0x4c) sorts below '_' (0x5f).
   */
  public static final int join = 0x7f0a1509;

  public static final int joinLive = 0x7f0a150a;

  /**
   * The join_chorus_feed_ prefix covers 33 consecutive ids, from 0x150b to 0x152b. Within it,
   * avatar and avatar_fl stay adjacent by the prefix rule.
   */
  public static final int join_chorus_feed_avatar = 0x7f0a150b;

  public static final int join_chorus_feed_avatar_fl = 0x7f0a150c;

  /**
   * Here chorus_avatar1 to chorus_avatar3 are 0x150d to 0x150f, and chorus_rank follows at 0x1510
   * because digits sort below lowercase 'r'.
   */
  public static final int join_chorus_feed_chorus_avatar1 = 0x7f0a150d;

  public static final int join_chorus_feed_chorus_avatar2 = 0x7f0a150e;

  public static final int join_chorus_feed_chorus_avatar3 = 0x7f0a150f;

  public static final int join_chorus_feed_chorus_rank = 0x7f0a1510;

  public static final int join_chorus_feed_comment_count = 0x7f0a1511;

  public static final int join_chorus_feed_content = 0x7f0a1512;

  public static final int join_chorus_feed_follow = 0x7f0a1513;

  public static final int join_chorus_feed_follow_limit_visible = 0x7f0a1514;

  public static final int join_chorus_feed_follow_lock = 0x7f0a1515;

  public static final int join_chorus_feed_friend = 0x7f0a1516;

  public static final int join_chorus_feed_func_container = 0x7f0a1517;

  public static final int join_chorus_feed_gender = 0x7f0a1518;

  public static final int join_chorus_feed_gift_count = 0x7f0a1519;

  public static final int join_chorus_feed_hq = 0x7f0a151a;

  public static final int join_chorus_feed_info_container = 0x7f0a151b;

  public static final int join_chorus_feed_join_btn = 0x7f0a151c;

  public static final int join_chorus_feed_limit_visible_label = 0x7f0a151d;

  public static final int join_chorus_feed_member_day = 0x7f0a151e;

  public static final int join_chorus_feed_member_limit = 0x7f0a151f;

  public static final int join_chorus_feed_mv_cover = 0x7f0a1520;

  public static final int join_chorus_feed_mv_cover_card = 0x7f0a1521;

  public static final int join_chorus_feed_mv_play = 0x7f0a1522;

  public static final int join_chorus_feed_mv_title = 0x7f0a1523;

  public static final int join_chorus_feed_mv_title_container = 0x7f0a1524;

  public static final int join_chorus_feed_name = 0x7f0a1525;

  public static final int join_chorus_feed_name_container = 0x7f0a1526;

  public static final int join_chorus_feed_priority = 0x7f0a1527;

  public static final int join_chorus_feed_root = 0x7f0a1528;

  public static final int join_chorus_feed_share_count = 0x7f0a1529;

  public static final int join_chorus_feed_sing_count = 0x7f0a152a;

  public static final int join_chorus_feed_user_rec_reason = 0x7f0a152b;

  /**
   * This entry lands after every join_chorus_feed_ entry because 'e' (0x65) in joined sorts above
   * '_' (0x5f), which gives it 0x152c, 5420.
   */
  public static final int joined_family_container = 0x7f0a152c;

  public static final int jumpMemberList = 0x7f0a152d;

  /**
   * jumpToEnd and jumpToStart precede jump_preview_btn, because 'T' sorts below '_'. Within the
   * pair, 'E' sorts below 'S'.
   */
  public static final int jumpToEnd = 0x7f0a152e;

  public static final int jumpToStart = 0x7f0a152f;

  public static final int jump_preview_btn = 0x7f0a1530;

  public static final int jump_text_tv = 0x7f0a1531;

  /**
   * This entry opens the kara_ names, 18 fields from 0x1532 (5426) to 0x1543. Names with matching
   * left and right sides take mirrored positions, at 0x1539 to 0x153b and at 0x1540 to 0x1542.
   */
  public static final int kara_blur_view = 0x7f0a1532;

  public static final int kara_emoji_expression = 0x7f0a1533;

  public static final int kara_emoji_img = 0x7f0a1534;

  public static final int kara_frame_anim = 0x7f0a1535;

  public static final int kara_frame_anim_icon = 0x7f0a1536;

  public static final int kara_frame_anim_name = 0x7f0a1537;

  public static final int kara_frame_anim_reward_tv = 0x7f0a1538;

  public static final int kara_game_left_room_btn = 0x7f0a1539;

  public static final int kara_game_left_room_icon = 0x7f0a153a;

  public static final int kara_game_left_room_name = 0x7f0a153b;

  public static final int kara_game_news_icon = 0x7f0a153c;

  public static final int kara_game_news_switcher = 0x7f0a153d;

  public static final int kara_game_news_text = 0x7f0a153e;

  public static final int kara_game_quick_entrance = 0x7f0a153f;

  public static final int kara_game_right_room_btn = 0x7f0a1540;

  public static final int kara_game_right_room_icon = 0x7f0a1541;

  public static final int kara_game_right_room_name = 0x7f0a1542;

  public static final int kara_gif = 0x7f0a1543;

  public static final int kfl_container = 0x7f0a1544;

  public static final int kill_process = 0x7f0a1545;

  /**
   * This entry starts the camelCase ktv names at 5446. Like the iv names, all of them precede the
   * ktv_ block, which begins at ktv_announcement.
   */
  public static final int ktvFireWorkTogether = 0x7f0a1546;

  public static final int ktvPetAdopt = 0x7f0a1547;

  public static final int ktvPetAdoptShadow = 0x7f0a1548;

  public static final int ktvPetBackground = 0x7f0a1549;

  public static final int ktvPetCountDown = 0x7f0a154a;

  public static final int ktvPetExp = 0x7f0a154b;

  public static final int ktvPetExpChange = 0x7f0a154c;

  /**
   * In these values ktvPetExpChange n equals 0x7f0a154c plus n for n 1 to 5, where the unsuffixed
   * ktvPetExpChange at 0x154c is the base. For example, Change3 is 0x154f.
   */
  public static final int ktvPetExpChange1 = 0x7f0a154d;

  public static final int ktvPetExpChange2 = 0x7f0a154e;

  public static final int ktvPetExpChange3 = 0x7f0a154f;

  public static final int ktvPetExpChange4 = 0x7f0a1550;

  public static final int ktvPetExpChange5 = 0x7f0a1551;

  /**
   * This entry follows ktvPetExpChange5 because "ExpC" sorts below "ExpL". Its value 0x1552 is one
   * past 0x1551.
   */
  public static final int ktvPetExpLevelUp = 0x7f0a1552;

  public static final int ktvPetGuideClose = 0x7f0a1553;

  public static final int ktvPetGuideConfirm = 0x7f0a1554;

  public static final int ktvPetGuideContainer = 0x7f0a1555;

  public static final int ktvPetGuideContent = 0x7f0a1556;

  public static final int ktvPetGuideIcon = 0x7f0a1557;

  public static final int ktvPetOwner = 0x7f0a1558;

  public static final int ktvPetProgress = 0x7f0a1559;

  public static final int ktvPetProgressLight = 0x7f0a155a;

  public static final int ktvPetStatus = 0x7f0a155b;

  public static final int ktvPetView = 0x7f0a155c;

  public static final int ktvRoomCoinInfoView = 0x7f0a155d;

  public static final int ktvRoomQuickGiftView = 0x7f0a155e;

  /**
   * This is the last camelCase ktv entry, at 0x155f or 5471.
   */
  public static final int ktvTopUserView = 0x7f0a155f;

  /**
   * This entry opens the ktv_ block at 0x1560, 5472. The block runs to the final field at 0x15f0,
   * 145 entries, since 0x90 plus one is 145.
   */
  public static final int ktv_announcement = 0x7f0a1560;

  public static final int ktv_announcement_container = 0x7f0a1561;

  public static final int ktv_announcement_count = 0x7f0a1562;

  public static final int ktv_announcement_new_tip = 0x7f0a1563;

  public static final int ktv_bg_change = 0x7f0a1564;

  public static final int ktv_bg_change_container = 0x7f0a1565;

  public static final int ktv_bg_change_text = 0x7f0a1566;

  public static final int ktv_bg_image = 0x7f0a1567;

  public static final int ktv_bottom_barrier = 0x7f0a1568;

  /**
   * base_line_1 to base_line_3 are 0x1569 to 0x156b, and ktv_box_container_0 follows at 0x156c
   * because "ba" sorts below "co".
   */
  public static final int ktv_box_base_line_1 = 0x7f0a1569;

  public static final int ktv_box_base_line_2 = 0x7f0a156a;

  public static final int ktv_box_base_line_3 = 0x7f0a156b;

  /**
   * In these values ktv_box_container_n equals 0x7f0a156c plus n for n 0 to 6. For example,
   * container_3 is 0x156f and container_6 is 0x1572.
   */
  public static final int ktv_box_container_0 = 0x7f0a156c;

  public static final int ktv_box_container_1 = 0x7f0a156d;

  public static final int ktv_box_container_2 = 0x7f0a156e;

  public static final int ktv_box_container_3 = 0x7f0a156f;

  public static final int ktv_box_container_4 = 0x7f0a1570;

  public static final int ktv_box_container_5 = 0x7f0a1571;

  public static final int ktv_box_container_6 = 0x7f0a1572;

  public static final int ktv_box_content = 0x7f0a1573;

  public static final int ktv_box_countdown = 0x7f0a1574;

  public static final int ktv_box_icon = 0x7f0a1575;

  /**
   * This entry lies four entries above ktv_box_container_6 (0x1572), so the shared _6 suffix does
   * not line the two up. ktv_box_content, ktv_box_countdown and ktv_box_icon sort in between them.
   */
  public static final int ktv_box_icon_6 = 0x7f0a1576;

  public static final int ktv_box_info_6 = 0x7f0a1577;

  /**
   * ktv_box_info_6 sorts before this entry because '6' (0x36) is below 'o' (0x6f). The _6 twins of
   * opened_gift, count and icon each sit one entry after their base names.
   */
  public static final int ktv_box_info_opened_gift = 0x7f0a1578;

  public static final int ktv_box_info_opened_gift_6 = 0x7f0a1579;

  public static final int ktv_box_iv = 0x7f0a157a;

  public static final int ktv_box_open_btn = 0x7f0a157b;

  public static final int ktv_box_open_btn_6 = 0x7f0a157c;

  public static final int ktv_box_opened_gift_count = 0x7f0a157d;

  public static final int ktv_box_opened_gift_count_6 = 0x7f0a157e;

  public static final int ktv_box_opened_gift_icon = 0x7f0a157f;

  public static final int ktv_box_opened_gift_icon_6 = 0x7f0a1580;

  public static final int ktv_box_red_tv = 0x7f0a1581;

  /**
   * The ktv_box_reward_ names take twelve consecutive ids, 0x1582 to 0x158d, with empty and
   * empty_view adjacent by the prefix rule.
   */
  public static final int ktv_box_reward_empty = 0x7f0a1582;

  public static final int ktv_box_reward_empty_view = 0x7f0a1583;

  public static final int ktv_box_reward_gold_num = 0x7f0a1584;

  public static final int ktv_box_reward_gold_view = 0x7f0a1585;

  public static final int ktv_box_reward_has_title = 0x7f0a1586;

  public static final int ktv_box_reward_iv = 0x7f0a1587;

  public static final int ktv_box_reward_num = 0x7f0a1588;

  public static final int ktv_box_reward_root = 0x7f0a1589;

  public static final int ktv_box_reward_rv = 0x7f0a158a;

  public static final int ktv_box_reward_time = 0x7f0a158b;

  public static final int ktv_box_reward_title = 0x7f0a158c;

  public static final int ktv_box_reward_view = 0x7f0a158d;

  public static final int ktv_box_root = 0x7f0a158e;

  /**
   * task_0 to task_2 are 0x158f to 0x1591. task_btn follows at 0x1592 because digits sort below
   * lowercase letters.
   */
  public static final int ktv_box_task_0 = 0x7f0a158f;

  public static final int ktv_box_task_1 = 0x7f0a1590;

  public static final int ktv_box_task_2 = 0x7f0a1591;

  public static final int ktv_box_task_btn = 0x7f0a1592;

  public static final int ktv_box_task_content = 0x7f0a1593;

  public static final int ktv_box_task_title = 0x7f0a1594;

  public static final int ktv_box_title = 0x7f0a1595;

  public static final int ktv_box_top_bg = 0x7f0a1596;

  public static final int ktv_box_tv = 0x7f0a1597;

  public static final int ktv_box_wait = 0x7f0a1598;

  public static final int ktv_carriage_guide_bg = 0x7f0a1599;

  public static final int ktv_carriage_guide_icon = 0x7f0a159a;

  public static final int ktv_carriage_guide_in_main = 0x7f0a159b;

  public static final int ktv_carriage_guide_root = 0x7f0a159c;

  public static final int ktv_carriage_guide_tv = 0x7f0a159d;

  public static final int ktv_chat_avatar_group = 0x7f0a159e;

  public static final int ktv_cover_add_sticker = 0x7f0a159f;

  public static final int ktv_cover_change_label = 0x7f0a15a0;

  /**
   * The create_room names split into mode entries (0x15a1 to 0x15a5), one name_random entry
   * (0x15a6) and type entries (0x15a7 to 0x15ab), ordered by "mo" < "na" < "ty".
   */
  public static final int ktv_create_room_mode = 0x7f0a15a1;

  public static final int ktv_create_room_mode_group = 0x7f0a15a2;

  public static final int ktv_create_room_mode_new = 0x7f0a15a3;

  public static final int ktv_create_room_mode_new_tag = 0x7f0a15a4;

  public static final int ktv_create_room_mode_normal = 0x7f0a15a5;

  public static final int ktv_create_room_name_random = 0x7f0a15a6;

  public static final int ktv_create_room_type = 0x7f0a15a7;

  public static final int ktv_create_room_type_group = 0x7f0a15a8;

  public static final int ktv_create_room_type_normal = 0x7f0a15a9;

  public static final int ktv_create_room_type_social = 0x7f0a15aa;

  public static final int ktv_create_room_type_social_tag = 0x7f0a15ab;

  public static final int ktv_current_opt_layout = 0x7f0a15ac;

  public static final int ktv_edit_done = 0x7f0a15ad;

  public static final int ktv_exit = 0x7f0a15ae;

  public static final int ktv_home_magic_indicator = 0x7f0a15af;

  public static final int ktv_home_viewpager = 0x7f0a15b0;

  public static final int ktv_live_mode = 0x7f0a15b1;

  public static final int ktv_live_mode_layout = 0x7f0a15b2;

  public static final int ktv_lucky_scroll_detail_coin_count = 0x7f0a15b3;

  public static final int ktv_lucky_scroll_detail_coin_icon = 0x7f0a15b4;

  public static final int ktv_lucky_scroll_detail_label_container = 0x7f0a15b5;

  public static final int ktv_lucky_scroll_detail_scroll_count = 0x7f0a15b6;

  public static final int ktv_lucky_scroll_detail_time = 0x7f0a15b7;

  public static final int ktv_main_stage_bg = 0x7f0a15b8;

  public static final int ktv_match_choose_bg = 0x7f0a15b9;

  public static final int ktv_match_choose_split = 0x7f0a15ba;

  public static final int ktv_match_choose_tv_1 = 0x7f0a15bb;

  public static final int ktv_match_choose_tv_2 = 0x7f0a15bc;

  public static final int ktv_match_cs = 0x7f0a15bd;

  public static final int ktv_match_empty = 0x7f0a15be;

  public static final int ktv_match_empty_lottie = 0x7f0a15bf;

  public static final int ktv_match_general = 0x7f0a15c0;

  public static final int ktv_match_general_info = 0x7f0a15c1;

  public static final int ktv_match_general_mode = 0x7f0a15c2;

  public static final int ktv_match_general_wait = 0x7f0a15c3;

  public static final int ktv_match_info = 0x7f0a15c4;

  public static final int ktv_match_ing_mode = 0x7f0a15c5;

  public static final int ktv_match_ing_mode_iv = 0x7f0a15c6;

  public static final int ktv_match_ing_split = 0x7f0a15c7;

  public static final int ktv_match_outer = 0x7f0a15c8;

  public static final int ktv_match_outer_iv = 0x7f0a15c9;

  public static final int ktv_match_owner = 0x7f0a15ca;

  /**
   * The ktv_match_single_ names share the suffixes avatar, avatar_anim, dice, mute, mute_big and
   * role with the ktv_mic_on_ names, but each spelling has its own value. The avatar pair, for
   * example, is 0x15cb against 0x15d6.
   */
  public static final int ktv_match_single_avatar = 0x7f0a15cb;

  public static final int ktv_match_single_avatar_anim = 0x7f0a15cc;

  public static final int ktv_match_single_dice = 0x7f0a15cd;

  public static final int ktv_match_single_gender = 0x7f0a15ce;

  public static final int ktv_match_single_mute = 0x7f0a15cf;

  /**
   * mute_big follows mute at the next entry, 0x15d0 after 0x15cf, because a name sorts right
   * before its extensions.
   */
  public static final int ktv_match_single_mute_big = 0x7f0a15d0;

  public static final int ktv_match_single_off = 0x7f0a15d1;

  public static final int ktv_match_single_role = 0x7f0a15d2;

  public static final int ktv_match_single_root = 0x7f0a15d3;

  public static final int ktv_match_state = 0x7f0a15d4;

  public static final int ktv_match_user_view = 0x7f0a15d5;

  public static final int ktv_mic_on_avatar = 0x7f0a15d6;

  public static final int ktv_mic_on_avatar_anim = 0x7f0a15d7;

  public static final int ktv_mic_on_dice = 0x7f0a15d8;

  public static final int ktv_mic_on_follow = 0x7f0a15d9;

  public static final int ktv_mic_on_item_root = 0x7f0a15da;

  public static final int ktv_mic_on_mute = 0x7f0a15db;

  public static final int ktv_mic_on_mute_big = 0x7f0a15dc;

  public static final int ktv_mic_on_name = 0x7f0a15dd;

  public static final int ktv_mic_on_role = 0x7f0a15de;

  public static final int ktv_mic_on_start_sing = 0x7f0a15df;

  public static final int ktv_mic_on_view = 0x7f0a15e0;

  public static final int ktv_mood_time = 0x7f0a15e1;

  public static final int ktv_mood_time_layout = 0x7f0a15e2;

  public static final int ktv_more = 0x7f0a15e3;

  public static final int ktv_my_mv = 0x7f0a15e4;

  /**
   * ktv_name_count, ktv_name_edit, ktv_name_edit_container and ktv_name_empty run 0x15e5 to
   * 0x15e8. They are ordered by "co" < "ed" < "em", with edit_container kept right after edit.
   */
  public static final int ktv_name_count = 0x7f0a15e5;

  public static final int ktv_name_edit = 0x7f0a15e6;

  public static final int ktv_name_edit_container = 0x7f0a15e7;

  public static final int ktv_name_empty = 0x7f0a15e8;

  public static final int ktv_owner_avatar = 0x7f0a15e9;

  public static final int ktv_owner_avatar_sticker = 0x7f0a15ea;

  public static final int ktv_owner_name = 0x7f0a15eb;

  public static final int ktv_owner_name_container = 0x7f0a15ec;

  /**
   * The ktv_permission_ names close the run at 0x15ed to 0x15f0. all_unlogin sorts first because
   * 'a' is the lowest lowercase letter among them.
   */
  public static final int ktv_permission_all_unlogin = 0x7f0a15ed;

  public static final int ktv_permission_cancel = 0x7f0a15ee;

  public static final int ktv_permission_container = 0x7f0a15ef;

  /**
   * This is the final field, at 0x7f0a15f0 or 5616, the 420th value. Since 0x7f is below 0x80,
   * this value and every earlier one is a positive int.
   */
  public static final int ktv_permission_icon = 0x7f0a15f0;
}
