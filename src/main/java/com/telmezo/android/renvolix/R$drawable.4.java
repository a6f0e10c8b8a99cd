/*
 * Declares integer identifiers for drawable resources as public static final int constants, which
 * other code passes to Android resource lookups instead of naming the image. Every value shares
 * the top bytes 0x7f08 and keeps a 16-bit entry index in its low half. The 347 entries run without
 * gaps from 0x07ec to 0x0946, one higher per field in declaration order. There are no methods and
 * no mutable state, so there is no call order to keep. Because each field is a compile-time
 * constant, Java copies its value into every class that reads it when that class is compiled, so a
 * changed value only reaches readers that are recompiled.
 */
package com.telmezo.android.renvolix;

/**
 * Holds only static constants and keeps no per-instance data, so callers read the fields through
 * the class name. Being final, it cannot be subclassed to add or shadow ids.
 */
public final class R$drawable {
  /**
   * Worked split of the first value: 0x7f0807ec is 0x7f, then 0x08, then entry index 0x07ec, which
   * is 2028 in decimal. Each later field adds exactly one, so the field at zero-based position n
   * holds 0x7f0807ec + n. For example, icon_empty, the thirteenth field at position 12, is
   * 0x7f0807ec + 12 = 0x7f0807f8.
   */
  public static final int icon_create_ktv_background_upload=0x7f0807ec;

  public static final int icon_default_beauty_sticker=0x7f0807ed;

  public static final int icon_default_room_effect_badge=0x7f0807ee;

  public static final int icon_diamond_small=0x7f0807ef;

  public static final int icon_disable_sing=0x7f0807f0;

  public static final int icon_disable_sing_video=0x7f0807f1;

  public static final int icon_discover_tab_task=0x7f0807f2;

  public static final int icon_diy_tag=0x7f0807f3;

  public static final int icon_drawguess_1=0x7f0807f4;

  public static final int icon_edit_cover_select=0x7f0807f5;

  public static final int icon_edit_cover_select_vip=0x7f0807f6;

  public static final int icon_edit_grey=0x7f0807f7;

  public static final int icon_empty=0x7f0807f8;

  public static final int icon_enter_game=0x7f0807f9;

  public static final int icon_enter_ktv_animation_bg=0x7f0807fa;

  public static final int icon_enter_ktv_bg=0x7f0807fb;

  public static final int icon_entry_hot=0x7f0807fc;

  /**
   * The pelsabex block starts here at 0x7f0807fd, one above icon_entry_hot, and runs to
   * icon_pelsabex_turn_other_right at 0x7f0808b3. Ids follow declaration order, and this block
   * does not sit where plain alphabetical order of the full names would put it. An id therefore
   * cannot be worked out from a name's alphabetical rank across the whole list.
   */
  public static final int icon_pelsabex_bg=0x7f0807fd;

  public static final int icon_pelsabex_btn_bg=0x7f0807fe;

  public static final int icon_pelsabex_change_orientation=0x7f0807ff;

  public static final int icon_pelsabex_full_screen_bg=0x7f080800;

  public static final int icon_pelsabex_full_screen_gary_bg=0x7f080801;

  public static final int icon_pelsabex_left_bg=0x7f080802;

  public static final int icon_pelsabex_logo=0x7f080803;

  public static final int icon_pelsabex_question=0x7f080804;

  public static final int icon_pelsabex_right_bg=0x7f080805;

  public static final int icon_pelsabex_root_view_bg=0x7f080806;

  public static final int icon_pelsabex_tag=0x7f080807;

  public static final int icon_pelsabex_time=0x7f080808;

  /**
   * Each tooth group holds fourteen consecutive ids, but the numeric suffix is ordered as text: 1,
   * 10, 11, 12, 13, 14, 2, 3, and so on up to 9. Tracing it, tooth_bottom1 is 0x809,
   * tooth_bottom10 is 0x80a, tooth_bottom14 is 0x80e and tooth_bottom2 is 0x80f. So tooth_bottomN
   * is not tooth_bottom1 + N - 1, and mapping a tooth number to an id needs an explicit table
   * rather than arithmetic on the suffix.
   */
  public static final int icon_pelsabex_tooth_bottom1=0x7f080809;

  public static final int icon_pelsabex_tooth_bottom10=0x7f08080a;

  public static final int icon_pelsabex_tooth_bottom11=0x7f08080b;

  public static final int icon_pelsabex_tooth_bottom12=0x7f08080c;

  public static final int icon_pelsabex_tooth_bottom13=0x7f08080d;

  public static final int icon_pelsabex_tooth_bottom14=0x7f08080e;

  public static final int icon_pelsabex_tooth_bottom2=0x7f08080f;

  public static final int icon_pelsabex_tooth_bottom3=0x7f080810;

  public static final int icon_pelsabex_tooth_bottom4=0x7f080811;

  public static final int icon_pelsabex_tooth_bottom5=0x7f080812;

  public static final int icon_pelsabex_tooth_bottom6=0x7f080813;

  public static final int icon_pelsabex_tooth_bottom7=0x7f080814;

  public static final int icon_pelsabex_tooth_bottom8=0x7f080815;

  public static final int icon_pelsabex_tooth_bottom9=0x7f080816;

  /**
   * The left_bottom group spans 0x817 to 0x824 in the same text order, so left_bottom9 comes last,
   * thirteen above left_bottom1. It follows tooth_bottom9 at 0x816 directly, because "bottom"
   * sorts before "left".
   */
  public static final int icon_pelsabex_tooth_left_bottom1=0x7f080817;

  public static final int icon_pelsabex_tooth_left_bottom10=0x7f080818;

  public static final int icon_pelsabex_tooth_left_bottom11=0x7f080819;

  public static final int icon_pelsabex_tooth_left_bottom12=0x7f08081a;

  public static final int icon_pelsabex_tooth_left_bottom13=0x7f08081b;

  public static final int icon_pelsabex_tooth_left_bottom14=0x7f08081c;

  public static final int icon_pelsabex_tooth_left_bottom2=0x7f08081d;

  public static final int icon_pelsabex_tooth_left_bottom3=0x7f08081e;

  public static final int icon_pelsabex_tooth_left_bottom4=0x7f08081f;

  public static final int icon_pelsabex_tooth_left_bottom5=0x7f080820;

  public static final int icon_pelsabex_tooth_left_bottom6=0x7f080821;

  public static final int icon_pelsabex_tooth_left_bottom7=0x7f080822;

  public static final int icon_pelsabex_tooth_left_bottom8=0x7f080823;

  public static final int icon_pelsabex_tooth_left_bottom9=0x7f080824;

  /**
   * Selected left-bottom images begin at 0x825, fourteen above left_bottom1 at 0x817, since
   * "left_bottom" sorts before "left_select". Within this group the suffix pattern repeats:
   * select_bottom10 is 0x826 and select_bottom2 is 0x82b.
   */
  public static final int icon_pelsabex_tooth_left_select_bottom1=0x7f080825;

  public static final int icon_pelsabex_tooth_left_select_bottom10=0x7f080826;

  public static final int icon_pelsabex_tooth_left_select_bottom11=0x7f080827;

  public static final int icon_pelsabex_tooth_left_select_bottom12=0x7f080828;

  public static final int icon_pelsabex_tooth_left_select_bottom13=0x7f080829;

  public static final int icon_pelsabex_tooth_left_select_bottom14=0x7f08082a;

  public static final int icon_pelsabex_tooth_left_select_bottom2=0x7f08082b;

  public static final int icon_pelsabex_tooth_left_select_bottom3=0x7f08082c;

  public static final int icon_pelsabex_tooth_left_select_bottom4=0x7f08082d;

  public static final int icon_pelsabex_tooth_left_select_bottom5=0x7f08082e;

  public static final int icon_pelsabex_tooth_left_select_bottom6=0x7f08082f;

  public static final int icon_pelsabex_tooth_left_select_bottom7=0x7f080830;

  public static final int icon_pelsabex_tooth_left_select_bottom8=0x7f080831;

  public static final int icon_pelsabex_tooth_left_select_bottom9=0x7f080832;

  /**
   * The left_select_top group, 0x833 to 0x840, comes before the plain left_top group because
   * "select" sorts before "top". This reverses the plain-then-selected order seen for the bottom
   * row.
   */
  public static final int icon_pelsabex_tooth_left_select_top1=0x7f080833;

  public static final int icon_pelsabex_tooth_left_select_top10=0x7f080834;

  public static final int icon_pelsabex_tooth_left_select_top11=0x7f080835;

  public static final int icon_pelsabex_tooth_left_select_top12=0x7f080836;

  public static final int icon_pelsabex_tooth_left_select_top13=0x7f080837;

  public static final int icon_pelsabex_tooth_left_select_top14=0x7f080838;

  public static final int icon_pelsabex_tooth_left_select_top2=0x7f080839;

  public static final int icon_pelsabex_tooth_left_select_top3=0x7f08083a;

  public static final int icon_pelsabex_tooth_left_select_top4=0x7f08083b;

  public static final int icon_pelsabex_tooth_left_select_top5=0x7f08083c;

  public static final int icon_pelsabex_tooth_left_select_top6=0x7f08083d;

  public static final int icon_pelsabex_tooth_left_select_top7=0x7f08083e;

  public static final int icon_pelsabex_tooth_left_select_top8=0x7f08083f;

  public static final int icon_pelsabex_tooth_left_select_top9=0x7f080840;

  /**
   * left_top1 at 0x841 sits fourteen above left_select_top1 at 0x833, whereas left_bottom1 sits
   * fourteen below left_select_bottom1. One fixed offset from a plain id to its selected id does
   * not hold for both rows.
   */
  public static final int icon_pelsabex_tooth_left_top1=0x7f080841;

  public static final int icon_pelsabex_tooth_left_top10=0x7f080842;

  public static final int icon_pelsabex_tooth_left_top11=0x7f080843;

  public static final int icon_pelsabex_tooth_left_top12=0x7f080844;

  public static final int icon_pelsabex_tooth_left_top13=0x7f080845;

  public static final int icon_pelsabex_tooth_left_top14=0x7f080846;

  public static final int icon_pelsabex_tooth_left_top2=0x7f080847;

  public static final int icon_pelsabex_tooth_left_top3=0x7f080848;

  public static final int icon_pelsabex_tooth_left_top4=0x7f080849;

  public static final int icon_pelsabex_tooth_left_top5=0x7f08084a;

  public static final int icon_pelsabex_tooth_left_top6=0x7f08084b;

  public static final int icon_pelsabex_tooth_left_top7=0x7f08084c;

  public static final int icon_pelsabex_tooth_left_top8=0x7f08084d;

  public static final int icon_pelsabex_tooth_left_top9=0x7f08084e;

  /**
   * The right side repeats the left side's four groups in the same order: bottom, select_bottom,
   * select_top, top. Each right id is therefore its left twin plus 56 (0x38). Checked at both
   * ends: left_bottom1 0x817 + 0x38 = 0x84f here, and left_top9 0x84e + 0x38 = 0x886 at
   * right_top9.
   */
  public static final int icon_pelsabex_tooth_right_bottom1=0x7f08084f;

  public static final int icon_pelsabex_tooth_right_bottom10=0x7f080850;

  public static final int icon_pelsabex_tooth_right_bottom11=0x7f080851;

  public static final int icon_pelsabex_tooth_right_bottom12=0x7f080852;

  public static final int icon_pelsabex_tooth_right_bottom13=0x7f080853;

  public static final int icon_pelsabex_tooth_right_bottom14=0x7f080854;

  public static final int icon_pelsabex_tooth_right_bottom2=0x7f080855;

  public static final int icon_pelsabex_tooth_right_bottom3=0x7f080856;

  public static final int icon_pelsabex_tooth_right_bottom4=0x7f080857;

  public static final int icon_pelsabex_tooth_right_bottom5=0x7f080858;

  public static final int icon_pelsabex_tooth_right_bottom6=0x7f080859;

  public static final int icon_pelsabex_tooth_right_bottom7=0x7f08085a;

  public static final int icon_pelsabex_tooth_right_bottom8=0x7f08085b;

  public static final int icon_pelsabex_tooth_right_bottom9=0x7f08085c;

  public static final int icon_pelsabex_tooth_right_select_bottom1=0x7f08085d;

  public static final int icon_pelsabex_tooth_right_select_bottom10=0x7f08085e;

  public static final int icon_pelsabex_tooth_right_select_bottom11=0x7f08085f;

  public static final int icon_pelsabex_tooth_right_select_bottom12=0x7f080860;

  public static final int icon_pelsabex_tooth_right_select_bottom13=0x7f080861;

  public static final int icon_pelsabex_tooth_right_select_bottom14=0x7f080862;

  public static final int icon_pelsabex_tooth_right_select_bottom2=0x7f080863;

  public static final int icon_pelsabex_tooth_right_select_bottom3=0x7f080864;

  public static final int icon_pelsabex_tooth_right_select_bottom4=0x7f080865;

  public static final int icon_pelsabex_tooth_right_select_bottom5=0x7f080866;

  public static final int icon_pelsabex_tooth_right_select_bottom6=0x7f080867;

  public static final int icon_pelsabex_tooth_right_select_bottom7=0x7f080868;

  public static final int icon_pelsabex_tooth_right_select_bottom8=0x7f080869;

  public static final int icon_pelsabex_tooth_right_select_bottom9=0x7f08086a;

  /**
   * right_select_top1 is 0x86b, which is right_select_bottom1 at 0x85d plus fourteen. That is the
   * same spacing as between the left select rows, 0x825 and 0x833.
   */
  public static final int icon_pelsabex_tooth_right_select_top1=0x7f08086b;

  public static final int icon_pelsabex_tooth_right_select_top10=0x7f08086c;

  public static final int icon_pelsabex_tooth_right_select_top11=0x7f08086d;

  public static final int icon_pelsabex_tooth_right_select_top12=0x7f08086e;

  public static final int icon_pelsabex_tooth_right_select_top13=0x7f08086f;

  public static final int icon_pelsabex_tooth_right_select_top14=0x7f080870;

  public static final int icon_pelsabex_tooth_right_select_top2=0x7f080871;

  public static final int icon_pelsabex_tooth_right_select_top3=0x7f080872;

  public static final int icon_pelsabex_tooth_right_select_top4=0x7f080873;

  public static final int icon_pelsabex_tooth_right_select_top5=0x7f080874;

  public static final int icon_pelsabex_tooth_right_select_top6=0x7f080875;

  public static final int icon_pelsabex_tooth_right_select_top7=0x7f080876;

  public static final int icon_pelsabex_tooth_right_select_top8=0x7f080877;

  public static final int icon_pelsabex_tooth_right_select_top9=0x7f080878;

  public static final int icon_pelsabex_tooth_right_top1=0x7f080879;

  public static final int icon_pelsabex_tooth_right_top10=0x7f08087a;

  public static final int icon_pelsabex_tooth_right_top11=0x7f08087b;

  public static final int icon_pelsabex_tooth_right_top12=0x7f08087c;

  public static final int icon_pelsabex_tooth_right_top13=0x7f08087d;

  public static final int icon_pelsabex_tooth_right_top14=0x7f08087e;

  public static final int icon_pelsabex_tooth_right_top2=0x7f08087f;

  public static final int icon_pelsabex_tooth_right_top3=0x7f080880;

  public static final int icon_pelsabex_tooth_right_top4=0x7f080881;

  public static final int icon_pelsabex_tooth_right_top5=0x7f080882;

  public static final int icon_pelsabex_tooth_right_top6=0x7f080883;

  public static final int icon_pelsabex_tooth_right_top7=0x7f080884;

  public static final int icon_pelsabex_tooth_right_top8=0x7f080885;

  public static final int icon_pelsabex_tooth_right_top9=0x7f080886;

  /**
   * The unsided selected groups fall between the right groups and the plain top group because
   * "select" sorts after "right" and before "top". As a result, tooth_select_bottom1 at 0x887 lies
   * 126 above tooth_bottom1 at 0x809, not fourteen.
   */
  public static final int icon_pelsabex_tooth_select_bottom1=0x7f080887;

  public static final int icon_pelsabex_tooth_select_bottom10=0x7f080888;

  public static final int icon_pelsabex_tooth_select_bottom11=0x7f080889;

  public static final int icon_pelsabex_tooth_select_bottom12=0x7f08088a;

  public static final int icon_pelsabex_tooth_select_bottom13=0x7f08088b;

  public static final int icon_pelsabex_tooth_select_bottom14=0x7f08088c;

  public static final int icon_pelsabex_tooth_select_bottom2=0x7f08088d;

  public static final int icon_pelsabex_tooth_select_bottom3=0x7f08088e;

  public static final int icon_pelsabex_tooth_select_bottom4=0x7f08088f;

  public static final int icon_pelsabex_tooth_select_bottom5=0x7f080890;

  public static final int icon_pelsabex_tooth_select_bottom6=0x7f080891;

  public static final int icon_pelsabex_tooth_select_bottom7=0x7f080892;

  public static final int icon_pelsabex_tooth_select_bottom8=0x7f080893;

  public static final int icon_pelsabex_tooth_select_bottom9=0x7f080894;

  /**
   * tooth_select_top1 is 0x895, fourteen above tooth_select_bottom1. The text-ordered suffix again
   * puts tooth_select_top9 last at 0x8a2.
   */
  public static final int icon_pelsabex_tooth_select_top1=0x7f080895;

  public static final int icon_pelsabex_tooth_select_top10=0x7f080896;

  public static final int icon_pelsabex_tooth_select_top11=0x7f080897;

  public static final int icon_pelsabex_tooth_select_top12=0x7f080898;

  public static final int icon_pelsabex_tooth_select_top13=0x7f080899;

  public static final int icon_pelsabex_tooth_select_top14=0x7f08089a;

  public static final int icon_pelsabex_tooth_select_top2=0x7f08089b;

  public static final int icon_pelsabex_tooth_select_top3=0x7f08089c;

  public static final int icon_pelsabex_tooth_select_top4=0x7f08089d;

  public static final int icon_pelsabex_tooth_select_top5=0x7f08089e;

  public static final int icon_pelsabex_tooth_select_top6=0x7f08089f;

  public static final int icon_pelsabex_tooth_select_top7=0x7f0808a0;

  public static final int icon_pelsabex_tooth_select_top8=0x7f0808a1;

  public static final int icon_pelsabex_tooth_select_top9=0x7f0808a2;

  /**
   * The plain top group runs 0x8a3 to 0x8b0 and closes the tooth ids. In total there are twelve
   * groups of fourteen, 168 ids, from 0x809 through 0x8b0, since 0x8b0 - 0x809 + 1 = 168.
   */
  public static final int icon_pelsabex_tooth_top1=0x7f0808a3;

  public static final int icon_pelsabex_tooth_top10=0x7f0808a4;

  public static final int icon_pelsabex_tooth_top11=0x7f0808a5;

  public static final int icon_pelsabex_tooth_top12=0x7f0808a6;

  public static final int icon_pelsabex_tooth_top13=0x7f0808a7;

  public static final int icon_pelsabex_tooth_top14=0x7f0808a8;

  public static final int icon_pelsabex_tooth_top2=0x7f0808a9;

  public static final int icon_pelsabex_tooth_top3=0x7f0808aa;

  public static final int icon_pelsabex_tooth_top4=0x7f0808ab;

  public static final int icon_pelsabex_tooth_top5=0x7f0808ac;

  public static final int icon_pelsabex_tooth_top6=0x7f0808ad;

  public static final int icon_pelsabex_tooth_top7=0x7f0808ae;

  public static final int icon_pelsabex_tooth_top8=0x7f0808af;

  public static final int icon_pelsabex_tooth_top9=0x7f0808b0;

  /**
   * The three turn entries, 0x8b1 to 0x8b3, follow the tooth groups directly and end the pelsabex
   * block. They are spelled exactly as declared here, and callers must match that spelling.
   */
  public static final int icon_pelsabex_tunr_me=0x7f0808b1;

  public static final int icon_pelsabex_turn_other_left=0x7f0808b2;

  public static final int icon_pelsabex_turn_other_right=0x7f0808b3;

  /**
   * The list resumes at 0x7f0808b4, one above the last pelsabex entry. Because numbering is
   * gap-free, adding or removing any earlier entry changes the value of this field and every field
   * after it. A stored number is only meaningful against the build that produced it.
   */
  public static final int icon_event_entrance=0x7f0808b4;

  public static final int icon_event_entrance_new=0x7f0808b5;

  public static final int icon_explore_feed_limit_visible=0x7f0808b6;

  public static final int icon_family_add_admin=0x7f0808b7;

  public static final int icon_family_delete_admin=0x7f0808b8;

  public static final int icon_family_delete_member=0x7f0808b9;

  public static final int icon_family_home_message=0x7f0808ba;

  public static final int icon_family_home_rule=0x7f0808bb;

  public static final int icon_family_homepage=0x7f0808bc;

  public static final int icon_family_invite_member=0x7f0808bd;

  public static final int icon_family_label_recommend_mv=0x7f0808be;

  public static final int icon_fans_club_gear_selected=0x7f0808bf;

  public static final int icon_favorite_black_down_arrow=0x7f0808c0;

  public static final int icon_favorite_black_up_arrow=0x7f0808c1;

  public static final int icon_favorite_blue_down_arrow=0x7f0808c2;

  public static final int icon_favorite_blue_up_arrow=0x7f0808c3;

  /**
   * The badge suffixes are single digits, so text order equals numeric order here. Badge N is
   * 0x7f0808c4 + N - 1; for example, icon_feed_badge_5 is 0x8c4 + 4 = 0x8c8, and the last,
   * badge_6, is 0x8c9.
   */
  public static final int icon_feed_badge_1=0x7f0808c4;

  public static final int icon_feed_badge_2=0x7f0808c5;

  public static final int icon_feed_badge_3=0x7f0808c6;

  public static final int icon_feed_badge_4=0x7f0808c7;

  public static final int icon_feed_badge_5=0x7f0808c8;

  public static final int icon_feed_badge_6=0x7f0808c9;

  public static final int icon_feed_family_item_rec_new=0x7f0808ca;

  public static final int icon_feed_load_more=0x7f0808cb;

  public static final int icon_feed_rank=0x7f0808cc;

  public static final int icon_feed_recommend_topic_3=0x7f0808cd;

  public static final int icon_feed_recommend_topic_hot=0x7f0808ce;

  public static final int icon_feed_recommend_topic_new=0x7f0808cf;

  public static final int icon_feed_topic_more_right=0x7f0808d0;

  public static final int icon_feed_topic_more_right2=0x7f0808d1;

  public static final int icon_feedback_close=0x7f0808d2;

  public static final int icon_feedback_rating_bar_focus=0x7f0808d3;

  public static final int icon_feedback_rating_bar_normal=0x7f0808d4;

  public static final int icon_feedback_selected=0x7f0808d5;

  public static final int icon_fellowed=0x7f0808d6;

  public static final int icon_find_rank=0x7f0808d7;

  public static final int icon_find_rank_arrow=0x7f0808d8;

  public static final int icon_first_charge_bottom_tag=0x7f0808d9;

  public static final int icon_first_charge_top_tag=0x7f0808da;

  public static final int icon_follow_black=0x7f0808db;

  public static final int icon_followed_black=0x7f0808dc;

  public static final int icon_from_invite=0x7f0808dd;

  public static final int icon_game=0x7f0808de;

  public static final int icon_game_default=0x7f0808df;

  public static final int icon_game_dialog_title=0x7f0808e0;

  public static final int icon_game_emoji=0x7f0808e1;

  public static final int icon_game_emoji_label_1=0x7f0808e2;

  public static final int icon_game_name_uno=0x7f0808e3;

  public static final int icon_game_name_who=0x7f0808e4;

  public static final int icon_game_sign_in_get=0x7f0808e5;

  public static final int icon_game_user_update=0x7f0808e6;

  public static final int icon_gift_default_big=0x7f0808e7;

  public static final int icon_gift_fragment_fail=0x7f0808e8;

  public static final int icon_gift_hand_small=0x7f0808e9;

  public static final int icon_gift_light_small=0x7f0808ea;

  public static final int icon_gift_panel_more=0x7f0808eb;

  public static final int icon_gift_send_quick_bottom=0x7f0808ec;

  public static final int icon_gift_send_quick_top=0x7f0808ed;

  public static final int icon_gift_wealth_level_animate=0x7f0808ee;

  public static final int icon_gift_wealth_level_static=0x7f0808ef;

  public static final int icon_go_b=0x7f0808f0;

  public static final int icon_go_p=0x7f0808f1;

  public static final int icon_gray_arrow=0x7f0808f2;

  public static final int icon_highlight_intro_close=0x7f0808f3;

  public static final int icon_history_icon_roomhost=0x7f0808f4;

  public static final int icon_history_lable_singing=0x7f0808f5;

  public static final int icon_history_release_normal=0x7f0808f6;

  public static final int icon_history_release_selected=0x7f0808f7;

  public static final int icon_home_sort=0x7f0808f8;

  public static final int icon_immersive_liked=0x7f0808f9;

  public static final int icon_immersive_unlike=0x7f0808fa;

  public static final int icon_interact_game_record=0x7f0808fb;

  public static final int icon_intimacy01=0x7f0808fc;

  public static final int icon_invite_mic_on=0x7f0808fd;

  public static final int icon_item_selected=0x7f0808fe;

  public static final int icon_join=0x7f0808ff;

  /**
   * The two default join-effect ids differ only in their trailing number. The 44 variant, 0x900,
   * precedes the 60 variant, 0x901, because '4' sorts before '6'.
   */
  public static final int icon_join_effect_default_44=0x7f080900;

  public static final int icon_join_effect_default_60=0x7f080901;

  public static final int icon_ktc_name_empty=0x7f080902;

  public static final int icon_ktv_bg_default=0x7f080903;

  public static final int icon_ktv_box_time_1=0x7f080904;

  public static final int icon_ktv_chat_coin=0x7f080905;

  public static final int icon_ktv_chat_mic=0x7f080906;

  public static final int icon_ktv_chat_mic_request=0x7f080907;

  public static final int icon_ktv_chat_mic_request_cancel=0x7f080908;

  /**
   * A name sorts before every longer name that starts with it. That gives mute 0x909, then
   * mute_blue 0x90a, mute_not 0x90b and mute_not_white 0x90c, so the plain icon always has the
   * lowest id of its family here.
   */
  public static final int icon_ktv_chat_mute=0x7f080909;

  public static final int icon_ktv_chat_mute_blue=0x7f08090a;

  public static final int icon_ktv_chat_mute_not=0x7f08090b;

  public static final int icon_ktv_chat_mute_not_white=0x7f08090c;

  public static final int icon_ktv_chat_stick=0x7f08090d;

  public static final int icon_ktv_create_bg_more=0x7f08090e;

  public static final int icon_ktv_daily_right_top=0x7f08090f;

  public static final int icon_ktv_detail_exp=0x7f080910;

  public static final int icon_ktv_firm=0x7f080911;

  public static final int icon_ktv_friend_match=0x7f080912;

  public static final int icon_ktv_gift_list=0x7f080913;

  public static final int icon_ktv_join=0x7f080914;

  public static final int icon_ktv_more_arrow=0x7f080915;

  public static final int icon_ktv_new_get=0x7f080916;

  public static final int icon_ktv_new_more=0x7f080917;

  public static final int icon_ktv_protect_level=0x7f080918;

  public static final int icon_ktv_signed_tag=0x7f080919;

  public static final int icon_ktv_sing_mute=0x7f08091a;

  public static final int icon_ktv_sing_mute_not=0x7f08091b;

  public static final int icon_ktv_singing=0x7f08091c;

  public static final int icon_ktv_social_number_count=0x7f08091d;

  public static final int icon_ktv_song_download_close=0x7f08091e;

  /**
   * The top ranks are consecutive single digits, so icon_ktv_top_N is 0x7f08091e + N. For example,
   * top_3 is 0x91e + 3 = 0x921.
   */
  public static final int icon_ktv_top_1=0x7f08091f;

  public static final int icon_ktv_top_2=0x7f080920;

  public static final int icon_ktv_top_3=0x7f080921;

  public static final int icon_ktv_user=0x7f080922;

  public static final int icon_ktv_user2=0x7f080923;

  public static final int icon_ktv_weekly_list_top_right=0x7f080924;

  public static final int icon_label_add=0x7f080925;

  public static final int icon_label_delete=0x7f080926;

  public static final int icon_label_limited_free=0x7f080927;

  public static final int icon_liked=0x7f080928;

  /**
   * In each enable pair, false sorts before true, so the false id is one lower. The audio pair is
   * 0x929 and 0x92a, and the avatar pair is 0x92b and 0x92c.
   */
  public static final int icon_live_audio_enter_enable_false=0x7f080929;

  public static final int icon_live_audio_enter_enable_true=0x7f08092a;

  public static final int icon_live_avatar_enter_enable_false=0x7f08092b;

  public static final int icon_live_avatar_enter_enable_true=0x7f08092c;

  public static final int icon_live_finish_highlight=0x7f08092d;

  public static final int icon_live_mute=0x7f08092e;

  public static final int icon_live_push_select=0x7f08092f;

  public static final int icon_live_push_unselect=0x7f080930;

  public static final int icon_live_rec_event=0x7f080931;

  public static final int icon_live_room_enter=0x7f080932;

  public static final int icon_live_room_guide_mini_window_close=0x7f080933;

  public static final int icon_live_room_label_recommend=0x7f080934;

  public static final int icon_live_setting=0x7f080935;

  public static final int icon_live_setting_highlight_off=0x7f080936;

  public static final int icon_live_setting_highlight_on=0x7f080937;

  public static final int icon_live_share_fb_select=0x7f080938;

  public static final int icon_live_share_fb_unselect=0x7f080939;

  public static final int icon_live_share_line_select=0x7f08093a;

  public static final int icon_live_share_line_unselect=0x7f08093b;

  public static final int icon_live_share_tw_select=0x7f08093c;

  public static final int icon_live_share_tw_unselect=0x7f08093d;

  public static final int icon_live_singing=0x7f08093e;

  public static final int icon_live_stream_retry=0x7f08093f;

  public static final int icon_live_toolbar_back=0x7f080940;

  public static final int icon_live_toolbar_share=0x7f080941;

  /**
   * enter1_enable_true at 0x942 precedes the video enter pair because '1' (0x31) sorts before '_'
   * (0x5f). This leaves the video false/true pair at 0x943/0x944, still one apart, with false
   * first as in the audio and avatar pairs.
   */
  public static final int icon_live_video_enter1_enable_true=0x7f080942;

  public static final int icon_live_video_enter_enable_false=0x7f080943;

  public static final int icon_live_video_enter_enable_true=0x7f080944;

  public static final int icon_live_wish_bottle=0x7f080945;

  /**
   * The last entry is 0x7f080946, entry index 0x0946, which is 2374 in decimal. The count checks
   * out: 2374 - 2028 + 1 = 347, one id for each declared field.
   */
  public static final int icon_local_record_song_duration=0x7f080946;
}
