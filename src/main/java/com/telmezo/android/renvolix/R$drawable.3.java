/*
 * Maps drawable resource names to the integer IDs of Android's resource table, so code can pass a
 * name such as comment_vip_icon to the platform's Resources and view APIs instead of a bare
 * number. Each field is a public static final int set from a hex literal, so javac copies the
 * value into every class that reads it, and editing a value here does not change classes compiled
 * earlier. The values climb by one from 0x7f0804ba to 0x7f080657, which makes 414 distinct
 * constants. There are no methods and no mutable state.
 */
package com.telmezo.android.renvolix;

/**
 * Drawable resource identifier constants.
 */
public final class R$drawable {
  /**
   * This is the first and lowest value in the class. Android resource IDs put the package in the
   * top byte (0x7f), the resource type in the next byte (0x08), and the entry index in the low
   * sixteen bits (0x04ba, decimal 1210). A field's place in this class is its value minus
   * 0x7f0804ba, so this field is at offset 0.
   */
  public static final int com_facebook_tooltip_blue_background=0x7f0804ba;

  /**
   * Each later constant is one more than the one before it, so this value is 0x7f0804ba + 1.
   * Callers should still use the field name and not add offsets to a neighbour, because the name
   * is what ties a value to a drawable.
   */
  public static final int com_facebook_tooltip_blue_bottomnub=0x7f0804bb;

  public static final int com_facebook_tooltip_blue_topnub=0x7f0804bc;

  public static final int com_facebook_tooltip_blue_xout=0x7f0804bd;

  public static final int commen_message=0x7f0804be;

  public static final int comment_ad_icon=0x7f0804bf;

  public static final int comment_ad_icon_small=0x7f0804c0;

  public static final int comment_avatar_gif_icon=0x7f0804c1;

  public static final int comment_danmaku_vip_icon=0x7f0804c2;

  public static final int comment_expression_icon=0x7f0804c3;

  public static final int comment_free_icon=0x7f0804c4;

  public static final int comment_gif_icon=0x7f0804c5;

  public static final int comment_listbanner_bg=0x7f0804c6;

  public static final int comment_listbanner_bg_large=0x7f0804c7;

  public static final int comment_off_icon=0x7f0804c8;

  public static final int comment_vip_icon=0x7f0804c9;

  public static final int commom_selected=0x7f0804ca;

  public static final int common_btn_background=0x7f0804cb;

  public static final int common_full_open_on_phone=0x7f0804cc;

  /**
   * The sign-in button drawables start here: nine icon variants (0x7f0804cd to 0x7f0804d5)
   * followed by nine text variants (0x7f0804d6 to 0x7f0804de). Each dark, light, focused, normal
   * or disabled look has its own ID, so a caller chooses the look by choosing the constant. No
   * bits inside a value encode that state.
   */
  public static final int common_google_signin_btn_icon_dark=0x7f0804cd;

  public static final int common_google_signin_btn_icon_dark_focused=0x7f0804ce;

  public static final int common_google_signin_btn_icon_dark_normal=0x7f0804cf;

  public static final int common_google_signin_btn_icon_dark_normal_background=0x7f0804d0;

  public static final int common_google_signin_btn_icon_disabled=0x7f0804d1;

  public static final int common_google_signin_btn_icon_light=0x7f0804d2;

  public static final int common_google_signin_btn_icon_light_focused=0x7f0804d3;

  public static final int common_google_signin_btn_icon_light_normal=0x7f0804d4;

  public static final int common_google_signin_btn_icon_light_normal_background=0x7f0804d5;

  /**
   * The text variants start at 0x7f0804d6, right after the last icon variant (0x7f0804d5). They
   * follow the same nine-name order as the icon set, but each value is still fixed on its own.
   */
  public static final int common_google_signin_btn_text_dark=0x7f0804d6;

  public static final int common_google_signin_btn_text_dark_focused=0x7f0804d7;

  public static final int common_google_signin_btn_text_dark_normal=0x7f0804d8;

  public static final int common_google_signin_btn_text_dark_normal_background=0x7f0804d9;

  public static final int common_google_signin_btn_text_disabled=0x7f0804da;

  public static final int common_google_signin_btn_text_light=0x7f0804db;

  public static final int common_google_signin_btn_text_light_focused=0x7f0804dc;

  public static final int common_google_signin_btn_text_light_normal=0x7f0804dd;

  public static final int common_google_signin_btn_text_light_normal_background=0x7f0804de;

  /**
   * Every top byte here is 0x7f, which is below 0x80, so the sign bit is clear and each hex
   * literal is a positive int with no overflow. That also keeps every value nonzero, so no
   * constant can be mistaken for 0, which Android uses to mean "no resource".
   */
  public static final int common_help=0x7f0804df;

  public static final int common_nav_close=0x7f0804e0;

  public static final int common_nav_family=0x7f0804e1;

  public static final int common_nav_invite=0x7f0804e2;

  public static final int common_nav_more=0x7f0804e3;

  public static final int common_nav_more_bg=0x7f0804e4;

  public static final int common_nav_report=0x7f0804e5;

  public static final int common_nav_rule=0x7f0804e6;

  public static final int common_nav_rule_big=0x7f0804e7;

  /**
   * From this constant on, the names follow no numeric pattern; only the shared low-order counting
   * continues (0x7f0804e8, then 0x7f0804e9 for the next name).
   */
  public static final int common_panel_limited=0x7f0804e8;

  public static final int common_panel_sing=0x7f0804e9;

  public static final int common_poke_dialog_bg=0x7f0804ea;

  public static final int common_poke_dialog_bg2=0x7f0804eb;

  public static final int common_poke_dialog_bg3=0x7f0804ec;

  public static final int common_popup_play=0x7f0804ed;

  public static final int common_seek_bar_shape=0x7f0804ee;

  public static final int consumable_lucky_bag_banner_bg=0x7f0804ef;

  /**
   * The value 0x7f0804f0 is at offset 0x36 (54) from the first constant, because 0x4f0 minus 0x4ba
   * is 54.
   */
  public static final int coupon=0x7f0804f0;

  public static final int coupon_tag=0x7f0804f1;

  public static final int cover_camera=0x7f0804f2;

  public static final int crystal_tag=0x7f0804f3;

  /**
   * The paired names that end in _gray (back/back_gray, forward/forward_gray) have adjacent but
   * separate IDs, for example 0x7f0804f4 and 0x7f0804f5. Swapping one for the other changes which
   * drawable loads, not how it is drawn.
   */
  public static final int custom_tag_back=0x7f0804f4;

  public static final int custom_tag_back_gray=0x7f0804f5;

  public static final int custom_tag_copy=0x7f0804f6;

  public static final int custom_tag_delete=0x7f0804f7;

  public static final int custom_tag_edit=0x7f0804f8;

  public static final int custom_tag_forward=0x7f0804f9;

  public static final int custom_tag_forward_gray=0x7f0804fa;

  public static final int custom_tag_input_confirm=0x7f0804fb;

  public static final int custom_tag_need_download=0x7f0804fc;

  public static final int custom_tag_no_history=0x7f0804fd;

  public static final int custom_tag_panel_add=0x7f0804fe;

  public static final int custom_tag_panel_copy=0x7f0804ff;

  /**
   * Here the entry index carries across a byte: the previous constant is 0x7f0804ff and this one
   * is 0x7f080500. Offset check: 0x500 minus 0x4ba is 0x46, which is 70, so seventy constants in
   * this class come before this one.
   */
  public static final int custom_tag_panel_delete=0x7f080500;

  public static final int custom_tag_panel_edit=0x7f080501;

  public static final int custom_tag_panel_top=0x7f080502;

  public static final int custom_tag_preview=0x7f080503;

  public static final int custom_tag_preview_close=0x7f080504;

  public static final int custom_tag_preview_cover_img=0x7f080505;

  public static final int custom_tag_resize=0x7f080506;

  public static final int custom_tag_template_system=0x7f080507;

  /**
   * A resource ID says nothing about the file type behind it. A nine-patch, a bitmap or an XML
   * drawable all get the same kind of int, and the caller loads each one the same way by passing
   * the ID.
   */
  public static final int custom_tag_test_9_patch=0x7f080508;

  /**
   * The three level backgrounds (diamond, gold, silver) sit at 0x7f080509, 0x7f08050a and
   * 0x7f08050b. The numeric order follows the names and carries no ranking.
   */
  public static final int danmaku_mv_level_diamond_bg=0x7f080509;

  public static final int danmaku_mv_level_gold_bg=0x7f08050a;

  public static final int danmaku_mv_level_silver_bg=0x7f08050b;

  public static final int dash_white_a20_width_0_5=0x7f08050c;

  public static final int debug=0x7f08050d;

  /**
   * Short names such as def and def_qq are still ordinary entries with their own values
   * (0x7f08050e and 0x7f08050f). Nothing in the value sets them apart from longer names.
   */
  public static final int def=0x7f08050e;

  public static final int def_qq=0x7f08050f;

  public static final int default_avatar_big=0x7f080510;

  public static final int default_avatar_circle=0x7f080511;

  public static final int default_avatar_small=0x7f080512;

  public static final int default_normal_medal=0x7f080513;

  public static final int default_official_medal=0x7f080514;

  public static final int default_rank_top2_bg=0x7f080515;

  public static final int default_rank_top_bg=0x7f080516;

  public static final int demo_bg_top_mask=0x7f080517;

  public static final int demo_bg_transparent=0x7f080518;

  public static final int demo_icon_add_to=0x7f080519;

  public static final int demo_icon_cancel=0x7f08051a;

  public static final int demo_icon_more=0x7f08051b;

  public static final int demo_icon_null_nor=0x7f08051c;

  public static final int demo_icon_null_sel=0x7f08051d;

  public static final int demo_popup=0x7f08051e;

  public static final int description=0x7f08051f;

  /**
   * The design_ entries are at 0x7f080520 to 0x7f080524, right after description at 0x7f08051f. A
   * group of names with the same prefix takes no separate number range; the count just keeps
   * going.
   */
  public static final int design_fab_background=0x7f080520;

  public static final int design_ic_visibility=0x7f080521;

  public static final int design_ic_visibility_off=0x7f080522;

  public static final int design_password_eye=0x7f080523;

  public static final int design_snackbar_background=0x7f080524;

  public static final int dialog_alert_rank_bg=0x7f080525;

  public static final int dialog_close=0x7f080526;

  public static final int dialog_close_white=0x7f080527;

  public static final int dialog_coin_top=0x7f080528;

  public static final int dialog_custom_bg=0x7f080529;

  public static final int dialog_family_detail_icon=0x7f08052a;

  public static final int dialog_family_exit_icon=0x7f08052b;

  public static final int dialog_hit_record_bg=0x7f08052c;

  /**
   * The reward colour variants (blue, purple, yellow) each have their own constant, 0x7f08052e to
   * 0x7f080530, so a caller that picks a colour at runtime has to map its choice to one of these
   * fields.
   */
  public static final int dialog_ktv_reward_bg_left=0x7f08052d;

  public static final int dialog_ktv_reward_blue=0x7f08052e;

  public static final int dialog_ktv_reward_purple=0x7f08052f;

  public static final int dialog_ktv_reward_yellow=0x7f080530;

  public static final int dialog_live_hello_icon=0x7f080531;

  public static final int dialog_shadow=0x7f080532;

  public static final int dialog_small_close=0x7f080533;

  public static final int dialog_small_inner_close=0x7f080534;

  public static final int diamond_tag=0x7f080535;

  public static final int dice=0x7f080536;

  public static final int dice_confirm=0x7f080537;

  /**
   * The five numbered points take the consecutive values 0x7f080538 to 0x7f08053c, so the suffix n
   * goes with 0x7f080537 + n in this class. The suffix is part of the name only; the value is what
   * gets passed to the resource APIs.
   */
  public static final int dimension_point_1=0x7f080538;

  public static final int dimension_point_2=0x7f080539;

  public static final int dimension_point_3=0x7f08053a;

  public static final int dimension_point_4=0x7f08053b;

  public static final int dimension_point_5=0x7f08053c;

  /**
   * The follow and followed buttons are separate constants (0x7f08053e and 0x7f08053f). Showing a
   * state change means swapping the ID that is passed in, not changing one shared value.
   */
  public static final int dis_button_detail=0x7f08053d;

  public static final int dis_button_follow=0x7f08053e;

  public static final int dis_button_followed=0x7f08053f;

  public static final int dis_close=0x7f080540;

  public static final int dis_comment_bg=0x7f080541;

  public static final int dis_icon_bulletchat_close=0x7f080542;

  public static final int dis_icon_bulletchat_open=0x7f080543;

  public static final int dis_icon_comment=0x7f080544;

  public static final int dis_icon_family=0x7f080545;

  public static final int dis_icon_gift=0x7f080546;

  public static final int dis_icon_microphone=0x7f080547;

  public static final int dis_icon_ranking_vacant=0x7f080548;

  public static final int dis_icon_segment_white=0x7f080549;

  public static final int dis_icon_share=0x7f08054a;

  public static final int dis_nav_more=0x7f08054b;

  public static final int dis_overlay=0x7f08054c;

  /**
   * The download finish and loading icons sit next to each other at 0x7f08054d and 0x7f08054e.
   * This is offset 147 (0x54d minus 0x4ba) in the class.
   */
  public static final int download_finish=0x7f08054d;

  public static final int download_loading=0x7f08054e;

  public static final int drawable_text_indicator=0x7f08054f;

  public static final int dynamic_banner_rank_placeholder=0x7f080550;

  public static final int dynamic_birthday=0x7f080551;

  public static final int dynamic_list_drag=0x7f080552;

  public static final int dynamic_me_top=0x7f080553;

  /**
   * The three numbered entries run 0x7f080554, 0x7f080555, 0x7f080556 in the same order as their
   * suffixes 1, 2, 3.
   */
  public static final int dynamic_no_1=0x7f080554;

  public static final int dynamic_no_2=0x7f080555;

  public static final int dynamic_no_3=0x7f080556;

  public static final int easy_register_none=0x7f080557;

  public static final int easy_register_none_selected=0x7f080558;

  public static final int edit_cover=0x7f080559;

  public static final int edit_cover_def=0x7f08055a;

  public static final int edit_cursor_color=0x7f08055b;

  public static final int edit_cut=0x7f08055c;

  public static final int edit_equalizer=0x7f08055d;

  /**
   * Each equalizer style comes as a plain and a _selected pair with adjacent values, for example
   * 0x7f08055e and 0x7f08055f. The pairs run through 0x7f080571, which gives nine styles and
   * eighteen constants.
   */
  public static final int edit_panel_blue=0x7f08055e;

  public static final int edit_panel_blue_selected=0x7f08055f;

  public static final int edit_panel_classical=0x7f080560;

  public static final int edit_panel_classical_selected=0x7f080561;

  public static final int edit_panel_customize=0x7f080562;

  public static final int edit_panel_customize_selected=0x7f080563;

  public static final int edit_panel_electronic=0x7f080564;

  public static final int edit_panel_electronic_selected=0x7f080565;

  public static final int edit_panel_jazz=0x7f080566;

  public static final int edit_panel_jazz_selected=0x7f080567;

  /**
   * The "no" style keeps the same pair pattern, plain at 0x7f080568 and selected at 0x7f080569, so
   * its selected form is one more than its plain form, like the other styles.
   */
  public static final int edit_panel_no=0x7f080568;

  public static final int edit_panel_no_selected=0x7f080569;

  public static final int edit_panel_popular=0x7f08056a;

  public static final int edit_panel_popular_selected=0x7f08056b;

  public static final int edit_panel_rock=0x7f08056c;

  public static final int edit_panel_rock_selected=0x7f08056d;

  public static final int edit_panel_rural=0x7f08056e;

  public static final int edit_panel_rural_selected=0x7f08056f;

  public static final int edit_panel_slow=0x7f080570;

  public static final int edit_panel_slow_selected=0x7f080571;

  public static final int edit_profile_delete=0x7f080572;

  public static final int edit_sound=0x7f080573;

  public static final int effect_ad_icon=0x7f080574;

  /**
   * The three AI effect levels are at 0x7f080575 (balance), 0x7f080576 (high) and 0x7f080577
   * (low). The numbers follow the alphabetical order of the names, not a low-to-high scale.
   */
  public static final int effect_ai_balance=0x7f080575;

  public static final int effect_ai_high=0x7f080576;

  public static final int effect_ai_low=0x7f080577;

  public static final int effect_select=0x7f080578;

  public static final int effect_vip_icon=0x7f080579;

  public static final int emoji=0x7f08057a;

  public static final int emojidelete=0x7f08057b;

  /**
   * The empty-state drawables (common_new, empty, empty_dark, error, no_comment, no_network) take
   * 0x7f08057c to 0x7f080581, one constant per case.
   */
  public static final int empty_common_new=0x7f08057c;

  public static final int empty_empty=0x7f08057d;

  public static final int empty_empty_dark=0x7f08057e;

  public static final int empty_error=0x7f08057f;

  public static final int empty_no_comment=0x7f080580;

  public static final int empty_no_network=0x7f080581;

  public static final int enter_room_header=0x7f080582;

  public static final int pelsabex_pb_horizontal_style=0x7f080583;

  /**
   * The media-control drawables start here and run to 0x7f0805d2. They come in five families
   * (controls, ic, icon, notification, styled_controls), and each family has its own ID for the
   * same action. Play, for example, appears as 0x7f080589, 0x7f08059c (circle-filled), 0x7f0805aa,
   * 0x7f0805b7 and 0x7f0805c6.
   */
  public static final int exo_controls_fastforward=0x7f080584;

  public static final int exo_controls_fullscreen_enter=0x7f080585;

  public static final int exo_controls_fullscreen_exit=0x7f080586;

  public static final int exo_controls_next=0x7f080587;

  public static final int exo_controls_pause=0x7f080588;

  public static final int exo_controls_play=0x7f080589;

  public static final int exo_controls_previous=0x7f08058a;

  public static final int exo_controls_repeat_all=0x7f08058b;

  public static final int exo_controls_repeat_off=0x7f08058c;

  public static final int exo_controls_repeat_one=0x7f08058d;

  public static final int exo_controls_rewind=0x7f08058e;

  public static final int exo_controls_shuffle_off=0x7f08058f;

  public static final int exo_controls_shuffle_on=0x7f080590;

  public static final int exo_controls_vr=0x7f080591;

  /**
   * This constant is at offset 0xd8 (216) from the first value, found as 0x592 minus 0x4ba.
   */
  public static final int exo_edit_mode_logo=0x7f080592;

  public static final int exo_ic_audiotrack=0x7f080593;

  public static final int exo_ic_check=0x7f080594;

  public static final int exo_ic_chevron_left=0x7f080595;

  public static final int exo_ic_chevron_right=0x7f080596;

  public static final int exo_ic_default_album_image=0x7f080597;

  public static final int exo_ic_forward=0x7f080598;

  public static final int exo_ic_fullscreen_enter=0x7f080599;

  public static final int exo_ic_fullscreen_exit=0x7f08059a;

  public static final int exo_ic_pause_circle_filled=0x7f08059b;

  public static final int exo_ic_play_circle_filled=0x7f08059c;

  public static final int exo_ic_rewind=0x7f08059d;

  public static final int exo_ic_settings=0x7f08059e;

  public static final int exo_ic_skip_next=0x7f08059f;

  public static final int exo_ic_skip_previous=0x7f0805a0;

  public static final int exo_ic_speed=0x7f0805a1;

  public static final int exo_ic_subtitle_off=0x7f0805a2;

  public static final int exo_ic_subtitle_on=0x7f0805a3;

  /**
   * The icon_ family runs from 0x7f0805a4 to 0x7f0805b3, which is sixteen constants. It is
   * separate from the controls_ and ic_ families even where the action names are the same.
   */
  public static final int exo_icon_circular_play=0x7f0805a4;

  public static final int exo_icon_fastforward=0x7f0805a5;

  public static final int exo_icon_fullscreen_enter=0x7f0805a6;

  public static final int exo_icon_fullscreen_exit=0x7f0805a7;

  public static final int exo_icon_next=0x7f0805a8;

  public static final int exo_icon_pause=0x7f0805a9;

  public static final int exo_icon_play=0x7f0805aa;

  public static final int exo_icon_previous=0x7f0805ab;

  public static final int exo_icon_repeat_all=0x7f0805ac;

  public static final int exo_icon_repeat_off=0x7f0805ad;

  public static final int exo_icon_repeat_one=0x7f0805ae;

  public static final int exo_icon_rewind=0x7f0805af;

  public static final int exo_icon_shuffle_off=0x7f0805b0;

  public static final int exo_icon_shuffle_on=0x7f0805b1;

  public static final int exo_icon_stop=0x7f0805b2;

  public static final int exo_icon_vr=0x7f0805b3;

  /**
   * The notification_ family holds eight constants, 0x7f0805b4 to 0x7f0805bb. A caller working
   * with notifications must pass these IDs, not the icon_ ones with the same action names.
   */
  public static final int exo_notification_fastforward=0x7f0805b4;

  public static final int exo_notification_next=0x7f0805b5;

  public static final int exo_notification_pause=0x7f0805b6;

  public static final int exo_notification_play=0x7f0805b7;

  public static final int exo_notification_previous=0x7f0805b8;

  public static final int exo_notification_rewind=0x7f0805b9;

  public static final int exo_notification_small_icon=0x7f0805ba;

  public static final int exo_notification_stop=0x7f0805bb;

  public static final int exo_rounded_rectangle=0x7f0805bc;

  /**
   * The styled_controls_ family holds twenty-two constants, 0x7f0805bd to 0x7f0805d2. It includes
   * paired on/off and show/hide entries, such as overflow_hide at 0x7f0805c3 and overflow_show at
   * 0x7f0805c4.
   */
  public static final int exo_styled_controls_audiotrack=0x7f0805bd;

  public static final int exo_styled_controls_check=0x7f0805be;

  public static final int exo_styled_controls_fastforward=0x7f0805bf;

  public static final int exo_styled_controls_fullscreen_enter=0x7f0805c0;

  public static final int exo_styled_controls_fullscreen_exit=0x7f0805c1;

  public static final int exo_styled_controls_next=0x7f0805c2;

  public static final int exo_styled_controls_overflow_hide=0x7f0805c3;

  public static final int exo_styled_controls_overflow_show=0x7f0805c4;

  public static final int exo_styled_controls_pause=0x7f0805c5;

  public static final int exo_styled_controls_play=0x7f0805c6;

  public static final int exo_styled_controls_previous=0x7f0805c7;

  public static final int exo_styled_controls_repeat_all=0x7f0805c8;

  public static final int exo_styled_controls_repeat_off=0x7f0805c9;

  public static final int exo_styled_controls_repeat_one=0x7f0805ca;

  public static final int exo_styled_controls_rewind=0x7f0805cb;

  public static final int exo_styled_controls_settings=0x7f0805cc;

  public static final int exo_styled_controls_shuffle_off=0x7f0805cd;

  public static final int exo_styled_controls_shuffle_on=0x7f0805ce;

  public static final int exo_styled_controls_speed=0x7f0805cf;

  public static final int exo_styled_controls_subtitle_off=0x7f0805d0;

  public static final int exo_styled_controls_subtitle_on=0x7f0805d1;

  public static final int exo_styled_controls_vr=0x7f0805d2;

  /**
   * Ordinary names come back here at 0x7f0805d3, one past the last styled control (0x7f0805d2).
   */
  public static final int expand=0x7f0805d3;

  public static final int explore_feed_forward=0x7f0805d4;

  public static final int explore_feed_gift=0x7f0805d5;

  public static final int explore_feed_listen=0x7f0805d6;

  public static final int explore_feed_listen_gray=0x7f0805d7;

  public static final int explore_feed_listen_light=0x7f0805d8;

  public static final int explore_feed_lock=0x7f0805d9;

  public static final int explore_feed_play=0x7f0805da;

  public static final int explore_feed_rank=0x7f0805db;

  public static final int explore_feed_review=0x7f0805dc;

  public static final int explore_official=0x7f0805dd;

  public static final int explore_official_big_black=0x7f0805de;

  public static final int explore_official_black=0x7f0805df;

  public static final int f1f281_38ddec_ab48f0_r10=0x7f0805e0;

  /**
   * The family_ entries take twenty consecutive values, 0x7f0805e1 to 0x7f0805f4. 0x5e1 minus
   * 0x4ba is 0x127, so this one is at offset 295.
   */
  public static final int family_add_member_icon=0x7f0805e1;

  public static final int family_create_family_btn_disable_bg=0x7f0805e2;

  public static final int family_desc_arrow_icon=0x7f0805e3;

  public static final int family_edit_icon=0x7f0805e4;

  public static final int family_home_more=0x7f0805e5;

  public static final int family_home_right_more=0x7f0805e6;

  public static final int family_invite_icon=0x7f0805e7;

  public static final int family_invite_titlebar_search=0x7f0805e8;

  public static final int family_manage_icon=0x7f0805e9;

  public static final int family_member_ktv_more=0x7f0805ea;

  public static final int family_notice_all_send=0x7f0805eb;

  public static final int family_playground_icon=0x7f0805ec;

  public static final int family_rank_icon=0x7f0805ed;

  public static final int family_selector_create_family_bg=0x7f0805ee;

  public static final int family_square_create=0x7f0805ef;

  public static final int family_square_label_new=0x7f0805f0;

  public static final int family_square_rank=0x7f0805f1;

  public static final int family_square_search=0x7f0805f2;

  public static final int family_square_user=0x7f0805f3;

  public static final int family_upgrade_poke=0x7f0805f4;

  public static final int fan_group_love_16dp=0x7f0805f5;

  /**
   * The fans_club award sets (award1 to award3, and d_award1 to d_award3) are six separate
   * constants, 0x7f0805f6 to 0x7f0805fb. Their numeric suffixes match their order in the sequence.
   */
  public static final int fans_club_award1=0x7f0805f6;

  public static final int fans_club_award2=0x7f0805f7;

  public static final int fans_club_award3=0x7f0805f8;

  public static final int fans_club_d_award1=0x7f0805f9;

  public static final int fans_club_d_award2=0x7f0805fa;

  public static final int fans_club_d_award3=0x7f0805fb;

  public static final int fans_club_detail_anchor_edit=0x7f0805fc;

  public static final int fans_club_detail_heart_center=0x7f0805fd;

  public static final int fans_club_detail_heart_left=0x7f0805fe;

  public static final int fans_club_detail_heart_right=0x7f0805ff;

  public static final int fans_club_entrance_icon=0x7f080600;

  public static final int fans_club_icon_16dp=0x7f080601;

  public static final int fans_club_icon_16dp_gray=0x7f080602;

  public static final int fans_club_icon_60dp=0x7f080603;

  public static final int fans_club_icon_60dp_gray=0x7f080604;

  public static final int fans_club_no_member=0x7f080605;

  public static final int fans_join_icon=0x7f080606;

  public static final int fans_join_top_bg=0x7f080607;

  public static final int fe55ff_ffd72f_r4=0x7f080608;

  public static final int feed_alert=0x7f080609;

  public static final int feed_avatar_game=0x7f08060a;

  public static final int feed_bg_normal=0x7f08060b;

  public static final int feed_bg_normal_1=0x7f08060c;

  public static final int feed_bg_official=0x7f08060d;

  public static final int feed_bg_official_1=0x7f08060e;

  public static final int feed_border_diamond=0x7f08060f;

  public static final int feed_border_gold=0x7f080610;

  public static final int feed_follow=0x7f080611;

  public static final int feed_followed=0x7f080612;

  /**
   * The eight numbered feed icons use 0x7f080613 to 0x7f08061a, so icon n matches 0x7f080612 + n
   * in this class.
   */
  public static final int feed_icon_1=0x7f080613;

  public static final int feed_icon_2=0x7f080614;

  public static final int feed_icon_3=0x7f080615;

  public static final int feed_icon_4=0x7f080616;

  public static final int feed_icon_5=0x7f080617;

  public static final int feed_icon_6=0x7f080618;

  public static final int feed_icon_7=0x7f080619;

  public static final int feed_icon_8=0x7f08061a;

  public static final int feed_icon_game=0x7f08061b;

  public static final int feed_icon_ktv=0x7f08061c;

  public static final int feed_icon_ktv_black_bg=0x7f08061d;

  public static final int feed_icon_live=0x7f08061e;

  public static final int feed_icon_member=0x7f08061f;

  public static final int feed_icon_morektv=0x7f080620;

  public static final int feed_icon_morelive=0x7f080621;

  public static final int feed_icon_time=0x7f080622;

  public static final int feed_matchtitle=0x7f080623;

  public static final int feed_more_arrow=0x7f080624;

  public static final int feed_mv_play=0x7f080625;

  public static final int feed_offical_icon=0x7f080626;

  public static final int feed_portal_more=0x7f080627;

  public static final int feed_recommend_refresh=0x7f080628;

  public static final int feed_set_top=0x7f080629;

  public static final int feed_wish_icon=0x7f08062a;

  public static final int feed_wish_more=0x7f08062b;

  public static final int feed_wish_pack_up=0x7f08062c;

  /**
   * Offset check for this constant: 0x62d minus 0x4ba is 0x173, which is 371.
   */
  public static final int feedback_add_media_icon=0x7f08062d;

  public static final int feedback_banner=0x7f08062e;

  public static final int feedback_chat=0x7f08062f;

  public static final int feedback_delete_media_icon=0x7f080630;

  public static final int feedback_normal=0x7f080631;

  public static final int feedback_report_select_normal=0x7f080632;

  public static final int feedback_report_selected=0x7f080633;

  public static final int feedback_report_selected_white=0x7f080634;

  public static final int feedback_selected=0x7f080635;

  public static final int feedback_song_house_vip_ok=0x7f080636;

  public static final int feedback_video_icon=0x7f080637;

  public static final int feedback_vip_ok=0x7f080638;

  public static final int ff69d8_ffd254_r9_5=0x7f080639;

  public static final int firework=0x7f08063a;

  public static final int firework_bg=0x7f08063b;

  public static final int firework_blue=0x7f08063c;

  public static final int firework_left_bg=0x7f08063d;

  public static final int firework_purpel=0x7f08063e;

  public static final int firework_together_bg_left=0x7f08063f;

  public static final int firework_together_bg_right=0x7f080640;

  public static final int firework_yellow=0x7f080641;

  /**
   * Constants keep counting by one with no gaps through this area. 0x7f080642 is at offset 392.
   */
  public static final int first_charge_guide_title=0x7f080642;

  public static final int focus_icon_refresh=0x7f080643;

  public static final int follow_submit_bg=0x7f080644;

  public static final int font_white=0x7f080645;

  public static final int fools_day_icon=0x7f080646;

  public static final int freestyle_ratingbar_star=0x7f080647;

  public static final int friend_thumbnail=0x7f080648;

  public static final int friend_title=0x7f080649;

  public static final int friendcall_logo=0x7f08064a;

  /**
   * The fsm_mgp entries take seven values, 0x7f08064b to 0x7f080651. A loading progress drawable
   * and its background get separate IDs (0x7f08064d and 0x7f08064e).
   */
  public static final int fsm_mgp_game_continue_wait_btn=0x7f08064b;

  public static final int fsm_mgp_game_loading_bg=0x7f08064c;

  public static final int fsm_mgp_game_loading_progress=0x7f08064d;

  public static final int fsm_mgp_game_loading_progress_bg=0x7f08064e;

  public static final int fsm_mgp_game_loading_retry_btn=0x7f08064f;

  public static final int fsm_mgp_game_running_sud_test_logo=0x7f080650;

  public static final int fsm_mgp_progress_indeterminate_horizontal=0x7f080651;

  /**
   * The radio-group background and its left, middle and right segments have their own constants.
   * The left one also has check and uncheck variants, at 0x7f080654 and 0x7f080655.
   */
  public static final int fu_base_input_type_radio_group_background=0x7f080652;

  public static final int fu_base_input_type_radio_left_background=0x7f080653;

  public static final int fu_base_input_type_radio_left_background_check=0x7f080654;

  public static final int fu_base_input_type_radio_left_background_uncheck=0x7f080655;

  public static final int fu_base_input_type_radio_middle_background=0x7f080656;

  /**
   * This is the last and highest value, 0x7f080657. It is 0x19d (413) past the first value,
   * 0x7f0804ba, which confirms there are 414 constants counting both ends.
   */
  public static final int fu_base_input_type_radio_right_background=0x7f080657;
}
