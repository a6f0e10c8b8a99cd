/*
 * Holds one public int constant per drawable and nothing else: no methods and no instance state.
 * Callers only read the fields statically. Every value has the upper half 0x7f08, which in
 * Android's resource ID layout is package byte 0x7f followed by type byte 0x08; the lower half is
 * the entry index within that type. The 396 entries run in character-code order of their names,
 * and each ID is exactly one more than the one before it, from 0x7f081754 up to 0x7f0818df.
 */
package com.telmezo.android.renvolix;

// Drawable resource identifiers.
public final class R$drawable {
  /**
   * Its low half, 0x1754, is entry index 5972, so the indices in this class span 5972 through
   * 6367. Like every field here, this is a static final int with a constant initializer, so it is
   * a compile-time constant. Java copies the number into each class that reads it, which means a
   * changed value reaches an already compiled caller only after that caller is rebuilt.
   */
  public static final int tt_ad_loading_three_left=0x7f081754;

  /**
   * The blank line above has no effect on numbering: 0x7f081754 plus one gives 0x7f081755, so
   * spacing in the source carries no meaning for the IDs.
   */
  public static final int tt_ad_loading_three_mid=0x7f081755;
  public static final int tt_ad_loading_three_right=0x7f081756;
  /**
   * When names share a prefix, the shortest sorts first. tt_ad_logo comes before tt_ad_logo_bg,
   * tt_ad_logo_new and tt_ad_logo_reward_full, and those three follow the order of their next
   * letters: b, n, r.
   */
  public static final int tt_ad_logo=0x7f081757;
  public static final int tt_ad_logo_bg=0x7f081758;
  public static final int tt_ad_logo_new=0x7f081759;
  public static final int tt_ad_logo_reward_full=0x7f08175a;
  public static final int tt_ad_refresh=0x7f08175b;
  public static final int tt_ad_report_info_bg=0x7f08175c;
  public static final int tt_ad_report_info_button_bg=0x7f08175d;
  public static final int tt_ad_skip_btn_bg=0x7f08175e;
  public static final int tt_ad_skip_btn_bg2=0x7f08175f;
  public static final int tt_ad_threedots=0x7f081760;
  public static final int tt_ad_xmark=0x7f081761;
  public static final int tt_app_open_top_bg=0x7f081762;
  public static final int tt_back_video=0x7f081763;
  /**
   * tt_back_video precedes tt_backup_btn_1 because underscore, code 0x5F, is lower than u, code
   * 0x75. A stem followed by an underscore segment therefore always sorts ahead of a longer word
   * that shares the same stem.
   */
  public static final int tt_backup_btn_1=0x7f081764;
  public static final int tt_backup_btn_2=0x7f081765;
  public static final int tt_blue_hand=0x7f081766;
  public static final int tt_browser_download_selector=0x7f081767;
  public static final int tt_browser_progress_style=0x7f081768;
  public static final int tt_button_back=0x7f081769;
  public static final int tt_button_blue_back=0x7f08176a;
  public static final int tt_circle_solid_mian=0x7f08176b;
  /**
   * Since the fields are final compile-time constants, they can serve as case labels in a switch
   * on an int ID. Every field is one more than the one before it, so no two fields share a value,
   * and these constants alone cannot cause a duplicate case label.
   */
  public static final int tt_close_btn=0x7f08176c;
  public static final int tt_close_move_detail=0x7f08176d;
  public static final int tt_close_move_details_normal=0x7f08176e;
  public static final int tt_close_move_details_pressed=0x7f08176f;
  public static final int tt_comment_tv=0x7f081770;
  public static final int tt_custom_dialog_bg=0x7f081771;
  public static final int tt_detail_video_btn_bg=0x7f081772;
  public static final int tt_dislike_bottom_seletor=0x7f081773;
  public static final int tt_dislike_cancle_bg_selector=0x7f081774;
  public static final int tt_dislike_dialog_bg=0x7f081775;
  public static final int tt_dislike_icon=0x7f081776;
  public static final int tt_dislike_icon2=0x7f081777;
  public static final int tt_dislike_middle_seletor=0x7f081778;
  public static final int tt_dislike_top_bg=0x7f081779;
  public static final int tt_dislike_top_seletor=0x7f08177a;
  public static final int tt_download_corner_bg=0x7f08177b;
  public static final int tt_enlarge_video=0x7f08177c;
  public static final int tt_forward_video=0x7f08177d;
  public static final int tt_full_reward_loading_progress_style=0x7f08177e;
  public static final int tt_interact_circle=0x7f08177f;
  public static final int tt_interact_four_transparent_round_rect=0x7f081780;
  public static final int tt_interact_oval=0x7f081781;
  public static final int tt_interact_round_rect=0x7f081782;
  public static final int tt_interact_round_rect_stroke=0x7f081783;
  public static final int tt_item_background_material=0x7f081784;
  public static final int tt_landingpage_loading_1_progress_style=0x7f081785;
  public static final int tt_landingpage_loading_text_rect=0x7f081786;
  public static final int tt_leftbackbutton_titlebar_photo_preview=0x7f081787;
  public static final int tt_leftbackicon_selector=0x7f081788;
  /**
   * tt_leftbackicon_selector_for_dark sorts ahead of tt_lefterbackicon_titlebar because the names
   * first differ at the fifth letter of the word: b (0x62) is lower than e (0x65).
   */
  public static final int tt_leftbackicon_selector_for_dark=0x7f081789;
  public static final int tt_lefterbackicon_titlebar=0x7f08178a;
  public static final int tt_lefterbackicon_titlebar_for_dark=0x7f08178b;
  public static final int tt_lefterbackicon_titlebar_press=0x7f08178c;
  public static final int tt_lefterbackicon_titlebar_press_for_dark=0x7f08178d;
  public static final int tt_lefterbackicon_titlebar_press_wrapper=0x7f08178e;
  /**
   * Each value lies below 0x80000000, so every ID in this class is a positive int. Signed
   * comparisons and sorting therefore give the same order as the hex values and the names; for
   * example, tt_mute at 0x7f08178f is less than tt_mute_btn_bg at 0x7f081790.
   */
  public static final int tt_mute=0x7f08178f;
  public static final int tt_mute_btn_bg=0x7f081790;
  public static final int tt_mute_wrapper=0x7f081791;
  public static final int tt_new_pause_video=0x7f081792;
  public static final int tt_new_pause_video_press=0x7f081793;
  public static final int tt_new_play_video=0x7f081794;
  public static final int tt_normalscreen_loading=0x7f081795;
  public static final int tt_pangle_ad_close_btn_bg=0x7f081796;
  public static final int tt_pangle_ad_close_drawable=0x7f081797;
  public static final int tt_pangle_ad_mute_btn_bg=0x7f081798;
  public static final int tt_pangle_banner_btn_bg=0x7f081799;
  public static final int tt_pangle_btn_bg=0x7f08179a;
  public static final int tt_pangle_close_icon=0x7f08179b;
  public static final int tt_pangle_logo_white=0x7f08179c;
  public static final int tt_pangle_star_empty_bg=0x7f08179d;
  public static final int tt_pangle_star_full_bg=0x7f08179e;
  public static final int tt_play_movebar_textpage=0x7f08179f;
  /**
   * tt_playable_btn_bk comes after tt_play_movebar_textpage because underscore (0x5F) is lower
   * than a (0x61). A shorter name is not simply placed first when the next characters differ.
   */
  public static final int tt_playable_btn_bk=0x7f0817a0;
  public static final int tt_playable_progress_style=0x7f0817a1;
  public static final int tt_privacy_back_icon=0x7f0817a2;
  public static final int tt_privacy_bg=0x7f0817a3;
  public static final int tt_privacy_btn_bg=0x7f0817a4;
  public static final int tt_privacy_progress_style=0x7f0817a5;
  public static final int tt_privacy_webview_bg=0x7f0817a6;
  public static final int tt_refreshing_video_textpage=0x7f0817a7;
  public static final int tt_refreshing_video_textpage_normal=0x7f0817a8;
  public static final int tt_refreshing_video_textpage_pressed=0x7f0817a9;
  public static final int tt_reward_countdown_bg=0x7f0817aa;
  public static final int tt_reward_dislike_icon=0x7f0817ab;
  public static final int tt_reward_full_feedback=0x7f0817ac;
  public static final int tt_reward_full_mute=0x7f0817ad;
  public static final int tt_reward_full_new_bar_bg=0x7f0817ae;
  public static final int tt_reward_full_new_bar_btn_bg=0x7f0817af;
  public static final int tt_reward_full_unmute=0x7f0817b0;
  public static final int tt_reward_full_video_backup_btn_bg=0x7f0817b1;
  public static final int tt_reward_video_download_btn_bg=0x7f0817b2;
  public static final int tt_seek_progress=0x7f0817b3;
  public static final int tt_seek_thumb=0x7f0817b4;
  public static final int tt_seek_thumb_fullscreen=0x7f0817b5;
  public static final int tt_seek_thumb_fullscreen_press=0x7f0817b6;
  public static final int tt_seek_thumb_fullscreen_selector=0x7f0817b7;
  public static final int tt_seek_thumb_normal=0x7f0817b8;
  public static final int tt_seek_thumb_press=0x7f0817b9;
  public static final int tt_shadow_btn_back=0x7f0817ba;
  public static final int tt_shadow_btn_back_withoutnight=0x7f0817bb;
  public static final int tt_shadow_fullscreen_top=0x7f0817bc;
  public static final int tt_shadow_lefterback_titlebar=0x7f0817bd;
  public static final int tt_shadow_lefterback_titlebar_press=0x7f0817be;
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight=0x7f0817bf;
  public static final int tt_shadow_lefterback_titlebar_withoutnight=0x7f0817c0;
  public static final int tt_shrink_fullscreen=0x7f0817c1;
  public static final int tt_shrink_video=0x7f0817c2;
  public static final int tt_skip_btn=0x7f0817c3;
  public static final int tt_skip_btn_wrapper=0x7f0817c4;
  public static final int tt_slide_up_1=0x7f0817c5;
  /**
   * Number suffixes sort as text, not as numbers. tt_slide_up_1 at 0x7f0817c5 is followed by _10
   * through _15 at 0x7f0817c6 to 0x7f0817cb, and only then by _2 at 0x7f0817cc. So the ID of _n
   * cannot be computed as the ID of _1 plus n minus 1; for _2 the gap is 7, not 1.
   */
  public static final int tt_slide_up_10=0x7f0817c6;
  public static final int tt_slide_up_11=0x7f0817c7;
  public static final int tt_slide_up_12=0x7f0817c8;
  public static final int tt_slide_up_13=0x7f0817c9;
  public static final int tt_slide_up_14=0x7f0817ca;
  public static final int tt_slide_up_15=0x7f0817cb;
  public static final int tt_slide_up_2=0x7f0817cc;
  public static final int tt_slide_up_3=0x7f0817cd;
  public static final int tt_slide_up_4=0x7f0817ce;
  public static final int tt_slide_up_5=0x7f0817cf;
  public static final int tt_slide_up_6=0x7f0817d0;
  public static final int tt_slide_up_7=0x7f0817d1;
  public static final int tt_slide_up_8=0x7f0817d2;
  /**
   * tt_slide_up_9 is the last of the group at 0x7f0817d3, eight entries after _2 at 0x7f0817cc.
   */
  public static final int tt_slide_up_9=0x7f0817d3;
  public static final int tt_splash_brush_bg=0x7f0817d4;
  public static final int tt_splash_hand=0x7f0817d5;
  public static final int tt_splash_hand2=0x7f0817d6;
  public static final int tt_splash_hand3=0x7f0817d7;
  public static final int tt_splash_mute=0x7f0817d8;
  public static final int tt_splash_rock=0x7f0817d9;
  public static final int tt_splash_shake_hand=0x7f0817da;
  public static final int tt_splash_slide_right_bg=0x7f0817db;
  public static final int tt_splash_slide_right_circle=0x7f0817dc;
  /**
   * tt_splash_slide_up_10 is the only numbered name with the tt_splash_slide_up_ prefix. It sorts
   * before tt_splash_slide_up_arrow because the digit 1 (0x31) is lower than a (0x61).
   */
  public static final int tt_splash_slide_up_10=0x7f0817dd;
  public static final int tt_splash_slide_up_arrow=0x7f0817de;
  public static final int tt_splash_slide_up_bg=0x7f0817df;
  public static final int tt_splash_slide_up_circle=0x7f0817e0;
  public static final int tt_splash_slide_up_finger=0x7f0817e1;
  public static final int tt_splash_twist=0x7f0817e2;
  public static final int tt_splash_unlock_btn_bg=0x7f0817e3;
  public static final int tt_splash_unlock_icon_empty=0x7f0817e4;
  public static final int tt_splash_unlock_image_arrow=0x7f0817e5;
  public static final int tt_splash_unlock_image_arrow_wrapper=0x7f0817e6;
  public static final int tt_splash_unlock_image_go=0x7f0817e7;
  public static final int tt_splash_unmute=0x7f0817e8;
  public static final int tt_star=0x7f0817e9;
  public static final int tt_star_thick=0x7f0817ea;
  public static final int tt_stop_movebar_textpage=0x7f0817eb;
  public static final int tt_suggestion_logo=0x7f0817ec;
  public static final int tt_titlebar_close=0x7f0817ed;
  public static final int tt_titlebar_close_drawable=0x7f0817ee;
  public static final int tt_titlebar_close_for_dark=0x7f0817ef;
  public static final int tt_titlebar_close_press=0x7f0817f0;
  public static final int tt_titlebar_close_press_for_dark=0x7f0817f1;
  public static final int tt_titlebar_close_seletor=0x7f0817f2;
  public static final int tt_titlebar_close_seletor_for_dark=0x7f0817f3;
  public static final int tt_unmute=0x7f0817f4;
  public static final int tt_unmute_wrapper=0x7f0817f5;
  public static final int tt_up_slide=0x7f0817f6;
  public static final int tt_user=0x7f0817f7;
  public static final int tt_user_info=0x7f0817f8;
  public static final int tt_video_black_desc_gradient=0x7f0817f9;
  public static final int tt_video_close=0x7f0817fa;
  public static final int tt_video_close_drawable=0x7f0817fb;
  public static final int tt_video_loading_progress_bar=0x7f0817fc;
  public static final int tt_video_progress=0x7f0817fd;
  public static final int tt_video_progress_drawable=0x7f0817fe;
  public static final int tt_white_hand=0x7f0817ff;
  /**
   * Here the low half carries from 0x17ff to 0x1800. This is an ordinary increment by one, giving
   * entry index 6144, and it breaks nothing in the sequence.
   */
  public static final int tt_white_lefterbackicon_titlebar=0x7f081800;
  public static final int tt_white_lefterbackicon_titlebar_press=0x7f081801;
  public static final int tt_white_righterbackicon_titlebar=0x7f081802;
  public static final int tt_white_slide_up=0x7f081803;
  public static final int tt_wriggle_union=0x7f081804;
  public static final int tt_wriggle_union_white=0x7f081805;
  /**
   * Order follows character codes, not prefix groups. tutti_button_outline falls between the tt_
   * entries and the tw__ entries because its second letter, u, lies between t and w.
   */
  public static final int tutti_button_outline=0x7f081806;
  public static final int tw__btn_composer_tweet=0x7f081807;
  public static final int tw__composer_close=0x7f081808;
  public static final int tw__composer_logo_blue=0x7f081809;
  public static final int tw__composer_logo_white=0x7f08180a;
  public static final int tw__ic_logo_default=0x7f08180b;
  public static final int tw__login_btn=0x7f08180c;
  public static final int tw__login_btn_default=0x7f08180d;
  public static final int tw__login_btn_disabled=0x7f08180e;
  public static final int tw__login_btn_pressed=0x7f08180f;
  public static final int ucrop_ic_angle=0x7f081810;
  public static final int ucrop_ic_crop=0x7f081811;
  public static final int ucrop_ic_cross=0x7f081812;
  public static final int ucrop_ic_delete_photo=0x7f081813;
  public static final int ucrop_ic_done=0x7f081814;
  public static final int ucrop_ic_next=0x7f081815;
  public static final int ucrop_ic_reset=0x7f081816;
  public static final int ucrop_ic_rotate=0x7f081817;
  public static final int ucrop_ic_scale=0x7f081818;
  /**
   * ucrop_oval_true follows all the ucrop_ic_ names because o (0x6F) is higher than i (0x69).
   */
  public static final int ucrop_oval_true=0x7f081819;
  public static final int ucrop_shadow_upside=0x7f08181a;
  public static final int ucrop_vector_ic_crop=0x7f08181b;
  public static final int ucrop_vector_loader=0x7f08181c;
  public static final int ucrop_vector_loader_animated=0x7f08181d;
  public static final int umo_lobby_dt_btn001=0x7f08181e;
  public static final int umo_lobby_dt_btn002=0x7f08181f;
  public static final int umo_lobby_dt_btn003=0x7f081820;
  public static final int umo_poker_teshu04=0x7f081821;
  /**
   * umo_poker_teshu04 precedes under_water_center_icon_middle because m (0x6D) is lower than n
   * (0x6E).
   */
  public static final int under_water_center_icon_middle=0x7f081822;
  public static final int under_water_center_icon_small=0x7f081823;
  public static final int under_water_high_icon_middle=0x7f081824;
  public static final int under_water_high_icon_small=0x7f081825;
  public static final int under_water_low_icon_middle=0x7f081826;
  public static final int under_water_low_icon_small=0x7f081827;
  public static final int unfollow_cancel_bg=0x7f081828;
  public static final int unfollow_submit_bg=0x7f081829;
  public static final int unmute_to_mute=0x7f08182a;
  public static final int up_level_box_icon=0x7f08182b;
  public static final int upload_retry_normal=0x7f08182c;
  public static final int upload_retry_selected=0x7f08182d;
  public static final int user_avatar_join=0x7f08182e;
  public static final int user_card_valentine_day=0x7f08182f;
  public static final int user_level_blind_box_close=0x7f081830;
  public static final int user_tag_setting=0x7f081831;
  public static final int valentine_treasure_box_level_1=0x7f081832;
  public static final int valentine_treasure_box_level_2=0x7f081833;
  public static final int valentine_treasure_box_level_3=0x7f081834;
  public static final int valentine_treasure_box_level_4=0x7f081835;
  public static final int vertical_scroll=0x7f081836;
  public static final int video_icon=0x7f081837;
  public static final int video_play=0x7f081838;
  /**
   * vip1 is 0x7f081839 and vip2 is 0x7f08183d, four apart, because vip10, vip11 and vip12 sort
   * between them. vip9 ends the run at 0x7f081844.
   */
  public static final int vip1=0x7f081839;
  public static final int vip10=0x7f08183a;
  public static final int vip11=0x7f08183b;
  public static final int vip12=0x7f08183c;
  public static final int vip2=0x7f08183d;
  public static final int vip3=0x7f08183e;
  public static final int vip4=0x7f08183f;
  public static final int vip5=0x7f081840;
  public static final int vip6=0x7f081841;
  public static final int vip7=0x7f081842;
  public static final int vip8=0x7f081843;
  public static final int vip9=0x7f081844;
  /**
   * vip_bg1 follows vip9 because every digit, codes 0x30 to 0x39, is lower than underscore (0x5F).
   * For the same reason, vip_bg1 and vip_bg2 come before vip_bg_light.
   */
  public static final int vip_bg1=0x7f081845;
  public static final int vip_bg2=0x7f081846;
  public static final int vip_bg_light=0x7f081847;
  public static final int vip_bubble_left=0x7f081848;
  public static final int vip_bubble_right=0x7f081849;
  public static final int vip_coin=0x7f08184a;
  public static final int vip_common_nav_rule=0x7f08184b;
  public static final int vip_diamond=0x7f08184c;
  public static final int vip_diamond_night_bg=0x7f08184d;
  public static final int vip_expire_bg1=0x7f08184e;
  public static final int vip_expire_bg2=0x7f08184f;
  public static final int vip_gold_night_bg=0x7f081850;
  public static final int vip_grade_more=0x7f081851;
  public static final int vip_icon=0x7f081852;
  public static final int vip_label_bg=0x7f081853;
  public static final int vip_lightstick=0x7f081854;
  public static final int vip_main_page_gift_btn_bg=0x7f081855;
  public static final int vip_main_page_gift_btn_bg_layer1=0x7f081856;
  public static final int vip_main_page_gift_btn_bg_layer2=0x7f081857;
  public static final int vip_main_page_gift_card_bg=0x7f081858;
  public static final int vip_main_page_gift_received_btn_bg=0x7f081859;
  public static final int vip_microphone=0x7f08185a;
  public static final int vip_none=0x7f08185b;
  public static final int vip_promotion_popup_label=0x7f08185c;
  public static final int vip_prompt_title_pic=0x7f08185d;
  public static final int vip_prompt_title_pic2=0x7f08185e;
  public static final int vip_return_login_gold_bg=0x7f08185f;
  public static final int vip_return_login_recall_center=0x7f081860;
  public static final int vip_return_login_recall_top=0x7f081861;
  public static final int vip_share_dialog_bg=0x7f081862;
  public static final int vip_share_invite=0x7f081863;
  public static final int vip_share_more=0x7f081864;
  public static final int vip_silver_night_bg=0x7f081865;
  public static final int vip_song_countdown=0x7f081866;
  public static final int vip_song_more=0x7f081867;
  public static final int vip_tag_new=0x7f081868;
  public static final int vip_ticket_status1=0x7f081869;
  public static final int vip_title=0x7f08186a;
  public static final int vip_trail_detail=0x7f08186b;
  public static final int vip_trial=0x7f08186c;
  public static final int vip_txt_bg=0x7f08186d;
  /**
   * vipcard_bg comes after vip_txt_bg because underscore (0x5F) is lower than c (0x63).
   */
  public static final int vipcard_bg=0x7f08186e;
  public static final int vipcard_normal_bg=0x7f08186f;
  public static final int vipcharge_sharevip_more=0x7f081870;
  public static final int viphome_bg=0x7f081871;
  public static final int viphome_button_bg=0x7f081872;
  public static final int viphome_icon_default=0x7f081873;
  public static final int viphome_request_song_bg=0x7f081874;
  public static final int vipmember_btn_color159=0x7f081875;
  public static final int vipmember_btn_container_gradient=0x7f081876;
  public static final int vipmember_btn_gradient=0x7f081877;
  public static final int vipmember_btn_stroke=0x7f081878;
  public static final int vipmember_btn_unselect=0x7f081879;
  public static final int vipmember_reward_btn=0x7f08187a;
  public static final int viprewards_icon=0x7f08187b;
  /**
   * With single-digit suffixes, text order and numeric order agree. vipsing_goldenN equals
   * 0x7f08187b plus N for N from 1 to 6; for example, golden4 is 0x7f08187b + 4 = 0x7f08187f.
   */
  public static final int vipsing_golden1=0x7f08187c;
  public static final int vipsing_golden2=0x7f08187d;
  public static final int vipsing_golden3=0x7f08187e;
  public static final int vipsing_golden4=0x7f08187f;
  public static final int vipsing_golden5=0x7f081880;
  public static final int vipsing_golden6=0x7f081881;
  /**
   * With two-digit suffixes the text order is 1, then 10 to 18, then 2 to 9. vipsing_speedline1 is
   * 0x7f081882, speedline10 is 0x7f081883, speedline18 is 0x7f08188b, and speedline2 is
   * 0x7f08188c, ten entries after speedline1.
   */
  public static final int vipsing_speedline1=0x7f081882;
  public static final int vipsing_speedline10=0x7f081883;
  public static final int vipsing_speedline11=0x7f081884;
  public static final int vipsing_speedline12=0x7f081885;
  public static final int vipsing_speedline13=0x7f081886;
  public static final int vipsing_speedline14=0x7f081887;
  public static final int vipsing_speedline15=0x7f081888;
  public static final int vipsing_speedline16=0x7f081889;
  public static final int vipsing_speedline17=0x7f08188a;
  public static final int vipsing_speedline18=0x7f08188b;
  public static final int vipsing_speedline2=0x7f08188c;
  public static final int vipsing_speedline3=0x7f08188d;
  public static final int vipsing_speedline4=0x7f08188e;
  public static final int vipsing_speedline5=0x7f08188f;
  public static final int vipsing_speedline6=0x7f081890;
  public static final int vipsing_speedline7=0x7f081891;
  public static final int vipsing_speedline8=0x7f081892;
  /**
   * vipsing_speedline9 closes the group at 0x7f081893, seven entries after speedline2.
   */
  public static final int vipsing_speedline9=0x7f081893;
  public static final int voice_greet_anim=0x7f081894;
  public static final int voice_greet_close=0x7f081895;
  public static final int volume_selector_bg=0x7f081896;
  public static final int volume_selector_font_color=0x7f081897;
  public static final int vs=0x7f081898;
  public static final int wave_item_bg=0x7f081899;
  public static final int webview_icon_calendar=0x7f08189a;
  /**
   * week_card_7_bg_mask comes before week_card_bg_mask because the digit 7 (0x37) is lower than b
   * (0x62).
   */
  public static final int week_card_7_bg_mask=0x7f08189b;
  public static final int week_card_7_today=0x7f08189c;
  public static final int week_card_bg_mask=0x7f08189d;
  public static final int week_card_today=0x7f08189e;
  /**
   * weekcard_bg follows week_card_today because underscore (0x5F) is lower than c (0x63), even
   * though the rest of the words match.
   */
  public static final int weekcard_bg=0x7f08189f;
  public static final int weekcard_close=0x7f0818a0;
  public static final int weekcard_day7_noreceive_bg=0x7f0818a1;
  public static final int weekcard_day7_receive_bg=0x7f0818a2;
  public static final int weekcard_get=0x7f0818a3;
  public static final int weekcard_today_flag=0x7f0818a4;
  public static final int welcome_ktv=0x7f0818a5;
  public static final int wheel_of_fortune_close=0x7f0818a6;
  public static final int wheel_of_fortune_draw_background=0x7f0818a7;
  public static final int wheel_of_fortune_draw_button=0x7f0818a8;
  public static final int wheel_of_fortune_draw_holder=0x7f0818a9;
  public static final int wheel_of_fortune_draw_title=0x7f0818aa;
  /**
   * The two pending-icon entries are adjacent, 0x7f0818ab and 0x7f0818ac, because their names
   * differ only in the final digit.
   */
  public static final int wheel_of_fortune_pending_icon_1=0x7f0818ab;
  public static final int wheel_of_fortune_pending_icon_2=0x7f0818ac;
  public static final int wheel_of_fortune_result_top=0x7f0818ad;
  public static final int wheel_of_fortune_reward_info=0x7f0818ae;
  public static final int wheel_of_fortune_reward_info_tag=0x7f0818af;
  public static final int white_alpha_20=0x7f0818b0;
  public static final int white_mask=0x7f0818b1;
  public static final int white_stroke_r2=0x7f0818b2;
  public static final int white_top_rect=0x7f0818b3;
  /**
   * Every white_ name sorts before whitelover_homehint_close because underscore (0x5F) is lower
   * than l (0x6C).
   */
  public static final int whitelover_homehint_close=0x7f0818b4;
  public static final int whitelover_homehint_jump=0x7f0818b5;
  public static final int whitelover_homehint_jumpbg=0x7f0818b6;
  public static final int whitelover_homehint_jumppress=0x7f0818b7;
  public static final int whitelover_homehint_letter=0x7f0818b8;
  public static final int whitelover_homehint_letteropen=0x7f0818b9;
  public static final int whitelover_playback_hint=0x7f0818ba;
  public static final int window_close=0x7f0818bb;
  public static final int window_microphone=0x7f0818bc;
  public static final int wish_bg=0x7f0818bd;
  public static final int wish_details=0x7f0818be;
  public static final int wish_message_bg=0x7f0818bf;
  public static final int wish_pokeko=0x7f0818c0;
  public static final int wish_release_bg=0x7f0818c1;
  public static final int wish_release_button=0x7f0818c2;
  public static final int wish_release_delete=0x7f0818c3;
  public static final int wish_release_envelope=0x7f0818c4;
  public static final int wish_release_envelope_bg=0x7f0818c5;
  public static final int wish_release_pic=0x7f0818c6;
  public static final int wish_release_seal=0x7f0818c7;
  public static final int wish_release_selected=0x7f0818c8;
  public static final int wish_release_usertitle=0x7f0818c9;
  public static final int wish_reply=0x7f0818ca;

  /**
   * Numbering resumes without a gap after the blank line: 0x7f0818ca plus one gives 0x7f0818cb.
   */
  public static final int wish_songlist_title=0x7f0818cb;
  public static final int zhanguo_award_btn=0x7f0818cc;
  public static final int zhanguo_button=0x7f0818cd;
  public static final int zhanguo_game_result_left_top=0x7f0818ce;
  public static final int zhanguo_item_highlight=0x7f0818cf;
  /**
   * zhanguo_item_highlight2 precedes zhanguo_item_highlight_blur because the digit 2 (0x32) is
   * lower than underscore (0x5F). highlight_blur2 then follows highlight_blur as the longer name
   * with the same prefix.
   */
  public static final int zhanguo_item_highlight2=0x7f0818d0;
  public static final int zhanguo_item_highlight_blur=0x7f0818d1;
  public static final int zhanguo_item_highlight_blur2=0x7f0818d2;
  public static final int zhanguo_item_normal=0x7f0818d3;
  public static final int zhanguo_left_top=0x7f0818d4;
  public static final int zhanguo_more=0x7f0818d5;
  public static final int zhanguo_more_exchange_gift=0x7f0818d6;
  public static final int zhanguo_more_exchange_gift_his=0x7f0818d7;
  public static final int zhanguo_more_his=0x7f0818d8;
  public static final int zhanguo_more_qa=0x7f0818d9;
  public static final int zhanguo_normal_tip_bg=0x7f0818da;
  public static final int zhanguo_score_check=0x7f0818db;
  public static final int zhanguo_shape=0x7f0818dc;
  public static final int zhanguo_tip_bg=0x7f0818dd;
  public static final int zhanguo_title=0x7f0818de;
  /**
   * Last entry, with entry index 0x18df = 6367. Subtracting the first index and adding one gives
   * 6367 − 5972 + 1 = 396 fields.
   */
  public static final int zhanguo_title_bg=0x7f0818df;

  /**
   * The only constructor is private and the class is final, so no code outside this class can
   * create an instance or a subclass. Every use reads the static fields directly, which never
   * requires an object.
   */
  private R$drawable() {}
}
