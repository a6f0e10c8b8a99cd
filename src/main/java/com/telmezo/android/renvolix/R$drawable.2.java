/*
 * Holds the int IDs by which the Android resource system finds packaged drawables. There is one
 * public static final field per drawable name, and the class has no methods, state or required
 * call order. A field has meaning only as a key into the app's compiled resource table, where the
 * platform resolves it to a drawable. Every value shares the high half 0x7f08, and the low half
 * rises by exactly one from each field to the next, from 0x0329 to 0x04b9. Together the 401 fields
 * fill one unbroken block of entry indexes.
 */
package com.telmezo.android.renvolix;

/**
 * The class is final and declares only static fields, so an instance made through the implicit
 * no-argument constructor holds nothing. The values must stay in step with the resource table
 * built from the same resources. A field whose number no longer matches makes a lookup return a
 * different drawable, or throw Resources.NotFoundException when no entry has that ID. None of the
 * values is 0, the number the platform treats as no resource.
 */
public final class R$drawable {
  /**
   * The first field fixes where the block starts. In the usual Android ID layout, 0x7f is the
   * package byte for the app's own resources and 0x08 is the type byte all fields here share.
   * 0x0329 (809) is the entry index. The int stays positive because its top bit is clear:
   * 0x7f080329 is below 0x80000000, so sign checks on it act as on any small positive number.
   */
  public static final int avatar_profile_bg=0x7f080329;

  /**
   * Each field is the previous one plus one. After avatar_profile_bg at entry 0x0329 comes 0x032a,
   * so the nth field after the first has entry 0x0329 + n. This holds across the whole block,
   * which gives a quick check that no ID is reused or skipped when entries are added or removed.
   */
  public static final int avatar_quick_action_set_add=0x7f08032a;

  public static final int avatar_quick_action_set_center=0x7f08032b;

  public static final int avatar_quick_action_set_reset=0x7f08032c;

  public static final int avatar_redownload=0x7f08032d;

  public static final int avatar_seek_thumb_14=0x7f08032e;

  public static final int avatar_shop_chip_more=0x7f08032f;

  public static final int avd_hide_password=0x7f080330;

  public static final int avd_show_password=0x7f080331;

  /**
   * A short, plain name gets no special value; back is just the tenth field. Its entry is 0x0332
   * (818), nine past the first index of 809, and background follows at 0x0333 (819).
   */
  public static final int back=0x7f080332;

  public static final int background=0x7f080333;

  public static final int background_login_btn=0x7f080334;

  public static final int backpack_mic_dynamic_bg=0x7f080335;

  public static final int backpack_send_gift_avatar_left=0x7f080336;

  public static final int backpack_send_gift_avatar_right=0x7f080337;

  public static final int backpack_send_gift_top_bg=0x7f080338;

  public static final int backpack_user_cover_item_bg=0x7f080339;

  public static final int backpack_user_cover_top_bg=0x7f08033a;

  /**
   * Worked example of the plus-one rule: badge_1 is 0x7f08033b, and entry 0x033b is 827. That is
   * 18 past the first field's 809, matching its place as the nineteenth field here. badge_2 then
   * takes 828 and badge_21_50 takes 829, so the digits inside a name bear no numeric relation to
   * the ID it holds.
   */
  public static final int badge_1=0x7f08033b;

  public static final int badge_2=0x7f08033c;

  public static final int badge_21_50=0x7f08033d;

  public static final int badge_3=0x7f08033e;

  public static final int badge_4_20=0x7f08033f;

  public static final int badge_51_100=0x7f080340;

  public static final int badge_pop_bg=0x7f080341;

  public static final int badge_star=0x7f080342;

  /**
   * This field is a constant expression, so javac copies 0x7f080343 (entry 835) into any class
   * that reads it. If the value here changes, such a class keeps the old number until it is
   * compiled again against this one. Until then it looks up whichever drawable now owns the old
   * entry, so every reader must be rebuilt together with this class.
   */
  public static final int bg_1aff0000_corner_7=0x7f080343;

  public static final int bg_2389e7_corner_12=0x7f080344;

  public static final int bg_6706d4_50029f_top_corner_12=0x7f080345;

  public static final int bg_ai_chorus=0x7f080346;

  public static final int bg_ai_chorus_enter_view=0x7f080347;

  public static final int bg_ai_chorus_mode=0x7f080348;

  public static final int bg_ai_duet_1=0x7f080349;

  public static final int bg_ai_duet_2=0x7f08034a;

  public static final int bg_apply_recorder_permission=0x7f08034b;

  public static final int bg_avatar_chip_exchange_btn=0x7f08034c;

  public static final int bg_avatar_gift_left=0x7f08034d;

  public static final int bg_big_chris_carriage_grade_center=0x7f08034e;

  public static final int bg_big_chris_carriage_grade_high=0x7f08034f;

  public static final int bg_big_chris_carriage_grade_low=0x7f080350;

  public static final int bg_billing_adapter_tag=0x7f080351;

  public static final int bg_bomb_guess_fail=0x7f080352;

  public static final int bg_bomb_guess_success=0x7f080353;

  public static final int bg_border_fc2a4d_radius_2=0x7f080354;

  public static final int bg_border_login_bonus_vip=0x7f080355;

  public static final int bg_box_ktv_count=0x7f080356;

  public static final int bg_btn_bomb_game=0x7f080357;

  public static final int bg_btn_bomb_game_cancel_join=0x7f080358;

  public static final int bg_btn_bomb_game_join=0x7f080359;

  public static final int bg_btn_bomb_game_start=0x7f08035a;

  public static final int bg_btn_invite_to_sing=0x7f08035b;

  public static final int bg_card_back=0x7f08035c;

  public static final int bg_carriage_hint_level=0x7f08035d;

  public static final int bg_carriage_hint_text=0x7f08035e;

  public static final int bg_chorus_join=0x7f08035f;

  public static final int bg_chris_carriage_center=0x7f080360;

  public static final int bg_chris_carriage_grade_center=0x7f080361;

  public static final int bg_chris_carriage_grade_high=0x7f080362;

  public static final int bg_chris_carriage_grade_low=0x7f080363;

  public static final int bg_chris_carriage_high=0x7f080364;

  public static final int bg_chris_carriage_ktv_center=0x7f080365;

  public static final int bg_chris_carriage_ktv_high=0x7f080366;

  public static final int bg_chris_carriage_ktv_low=0x7f080367;

  public static final int bg_chris_carriage_low=0x7f080368;

  public static final int bg_circel_white=0x7f080369;

  public static final int bg_circle_090909_a60=0x7f08036a;

  public static final int bg_coin_pusher_live_room_window=0x7f08036b;

  public static final int bg_color_103_r2_stroke_1px=0x7f08036c;

  public static final int bg_color_113_r2_stroke_1px=0x7f08036d;

  public static final int bg_color_50_bottom_r12=0x7f08036e;

  public static final int bg_color_59_r2_stroke_1px=0x7f08036f;

  public static final int bg_confirm_dialog=0x7f080370;

  public static final int bg_continuous_sign_in_normal=0x7f080371;

  public static final int bg_create_ktv_background_normal=0x7f080372;

  public static final int bg_dialog_ktv_reward_avator=0x7f080373;

  public static final int bg_dialog_ktv_reward_bottom=0x7f080374;

  public static final int bg_dialog_with_avatar=0x7f080375;

  public static final int bg_draw_guess_prepaare=0x7f080376;

  public static final int bg_e86414_radius_2_stroke_1px=0x7f080377;

  public static final int bg_edit_greet_btn=0x7f080378;

  public static final int bg_edit_greet_message=0x7f080379;

  public static final int bg_edit_greet_message_root=0x7f08037a;

  public static final int bg_esg_view=0x7f08037b;

  public static final int bg_pelsabex_change_orientation=0x7f08037c;

  public static final int bg_pelsabex_hint=0x7f08037d;

  public static final int bg_pelsabex_index=0x7f08037e;

  public static final int bg_pelsabex_root_view=0x7f08037f;

  public static final int bg_f88f18_radius_2_stroke_1px=0x7f080380;

  public static final int bg_family_room_chat_admin_label=0x7f080381;

  public static final int bg_family_room_chat_creator_label=0x7f080382;

  public static final int bg_family_room_chat_label=0x7f080383;

  public static final int bg_focus_view_holder=0x7f080384;

  public static final int bg_focus_view_holder_color_75=0x7f080385;

  public static final int bg_fragment_immersive_top=0x7f080386;

  public static final int bg_gift_fragment_quick_send=0x7f080387;

  public static final int bg_gradient_010e4d_290238=0x7f080388;

  public static final int bg_gradient_0d0d0d_0c0e0e=0x7f080389;

  public static final int bg_gradient_a60141415_a00000000=0x7f08038a;

  public static final int bg_gradient_d560ff_to_5531ff_r_4=0x7f08038b;

  public static final int bg_gradient_fa2da9_f41470=0x7f08038c;

  public static final int bg_gradient_video_album=0x7f08038d;

  public static final int bg_gradient_white_to_black=0x7f08038e;

  public static final int bg_greet_bottom_btn=0x7f08038f;

  public static final int bg_greet_btn=0x7f080390;

  public static final int bg_guide_vip_hint=0x7f080391;

  public static final int bg_input_number_edittext=0x7f080392;

  public static final int bg_input_number_sure=0x7f080393;

  public static final int bg_input_number_sure_false=0x7f080394;

  public static final int bg_item_box_ktv=0x7f080395;

  public static final int bg_item_sing_avatar_check_female=0x7f080396;

  public static final int bg_item_sing_avatar_check_male=0x7f080397;

  public static final int bg_item_sing_avatar_layer_female=0x7f080398;

  public static final int bg_item_sing_avatar_layer_male=0x7f080399;

  public static final int bg_ktv_chat_button=0x7f08039a;

  public static final int bg_ktv_chat_outer=0x7f08039b;

  public static final int bg_ktv_chat_outer_notify=0x7f08039c;

  public static final int bg_ktv_chat_outer_text=0x7f08039d;

  public static final int bg_ktv_christmas_guide_center=0x7f08039e;

  public static final int bg_ktv_christmas_guide_high=0x7f08039f;

  public static final int bg_ktv_christmas_guide_low=0x7f0803a0;

  public static final int bg_light_gif=0x7f0803a1;

  public static final int bg_light_img=0x7f0803a2;

  public static final int bg_light_video=0x7f0803a3;

  public static final int bg_light_ygb=0x7f0803a4;

  public static final int bg_live_avatar_download=0x7f0803a5;

  public static final int bg_live_fans_expired_time=0x7f0803a6;

  public static final int bg_live_mg_sing_hint_8911de=0x7f0803a7;

  public static final int bg_live_mg_sing_hint_blue6=0x7f0803a8;

  public static final int bg_live_room_chat_mic_bg=0x7f0803a9;

  public static final int bg_live_room_guide_bottom_mask=0x7f0803aa;

  public static final int bg_live_room_guide_mini_window=0x7f0803ab;

  public static final int bg_live_room_sing_midi_control=0x7f0803ac;

  public static final int bg_live_room_singing=0x7f0803ad;

  public static final int bg_live_wish_bottle=0x7f0803ae;

  public static final int bg_login_bonus_vip_mark=0x7f0803af;

  public static final int bg_lounge_level_upgrade=0x7f0803b0;

  public static final int bg_luckily_reel_center=0x7f0803b1;

  public static final int bg_luckily_reel_high=0x7f0803b2;

  public static final int bg_luckily_reel_low=0x7f0803b3;

  public static final int bg_lyric_distribute=0x7f0803b4;

  public static final int bg_medal_list_owned=0x7f0803b5;

  public static final int bg_medal_selected=0x7f0803b6;

  public static final int bg_message_task_hint=0x7f0803b7;

  public static final int bg_mv_hashtag=0x7f0803b8;

  public static final int bg_my_family_creator=0x7f0803b9;

  public static final int bg_nav_bar_circle=0x7f0803ba;

  public static final int bg_new_message_flag=0x7f0803bb;

  public static final int bg_number_traffic=0x7f0803bc;

  public static final int bg_outside_scan=0x7f0803bd;

  public static final int bg_play_back_comment_medal=0x7f0803be;

  public static final int bg_private_message_round_normal=0x7f0803bf;

  public static final int bg_private_message_round_selected=0x7f0803c0;

  /**
   * The length of a field name has no effect on its value. This long name gets entry 0x03c1 (961),
   * which is 152 past the first index, exactly as a one-word name in the same position would.
   */
  public static final int bg_rec_solid_1c1d21_60_lefttop_rightbottom_radius_7=0x7f0803c1;

  public static final int bg_recommend_feed_interest_choose_done=0x7f0803c2;

  public static final int bg_recommend_feed_interest_choose_item=0x7f0803c3;

  public static final int bg_recommend_follow_holder=0x7f0803c4;

  public static final int bg_recommend_interest_feed=0x7f0803c5;

  public static final int bg_room_feed_info_layer=0x7f0803c6;

  public static final int bg_room_level_up=0x7f0803c7;

  public static final int bg_room_main_container=0x7f0803c8;

  public static final int bg_room_status=0x7f0803c9;

  public static final int bg_scan_area=0x7f0803ca;

  public static final int bg_send_gift_left=0x7f0803cb;

  public static final int bg_send_gift_nums=0x7f0803cc;

  public static final int bg_sengoku_dialog_hint_bg=0x7f0803cd;

  public static final int bg_simplest_lounge=0x7f0803ce;

  public static final int bg_simplest_tag=0x7f0803cf;

  public static final int bg_sing_load_clip_guide=0x7f0803d0;

  public static final int bg_sing_score=0x7f0803d1;

  public static final int bg_sing_score_landscape=0x7f0803d2;

  public static final int bg_snack_bar_black_corner=0x7f0803d3;

  public static final int bg_snack_bar_white=0x7f0803d4;

  public static final int bg_social_traffic_count_down_svg=0x7f0803d5;

  public static final int bg_song_detail_card_play=0x7f0803d6;

  public static final int bg_song_detail_family_redirect_stroke=0x7f0803d7;

  public static final int bg_song_list_item_chorus=0x7f0803d8;

  public static final int bg_song_load_ls=0x7f0803d9;

  public static final int bg_spy_prepare_1=0x7f0803da;

  public static final int bg_tip_dual_face=0x7f0803db;

  public static final int bg_toast_live_photo=0x7f0803dc;

  public static final int bg_top_lr_radius8_color28=0x7f0803dd;

  public static final int bg_top_lr_radius8_color31=0x7f0803de;

  public static final int bg_traffic_count_down_svg=0x7f0803df;

  public static final int bg_uno_prepare=0x7f0803e0;

  public static final int bg_user_level=0x7f0803e1;

  public static final int bg_user_recall_turntable=0x7f0803e2;

  public static final int bg_vip_card=0x7f0803e3;

  public static final int bg_vip_card_history=0x7f0803e4;

  public static final int bg_vip_card_selected=0x7f0803e5;

  public static final int bg_vip_card_unselect=0x7f0803e6;

  public static final int bg_vip_line=0x7f0803e7;

  public static final int bg_vip_line_gold=0x7f0803e8;

  public static final int bg_wangge=0x7f0803e9;

  public static final int bg_width_1_4ee3b5_fdd450_corner_8=0x7f0803ea;

  public static final int bg_width_1_96b0c4=0x7f0803eb;

  public static final int bg_width_1_d46420=0x7f0803ec;

  public static final int bg_width_1_e7ab46=0x7f0803ed;

  /**
   * Entry 0x03ee (1006) is 197 fields past the first. Because each value is one more than the
   * last, no two fields in this block share an ID. If two names ever held the same number, both
   * would resolve to one drawable and neither lookup would fail to flag it.
   */
  public static final int billing_detail=0x7f0803ee;

  public static final int billing_top_bg=0x7f0803ef;

  public static final int billing_top_stroke=0x7f0803f0;

  public static final int black_alpha_95=0x7f0803f1;

  public static final int bling_bronze_line_gif=0x7f0803f2;

  public static final int bling_gold_line_gif=0x7f0803f3;

  public static final int bling_silver_line_gif=0x7f0803f4;

  public static final int block_selected=0x7f0803f5;

  public static final int block_unselected=0x7f0803f6;

  public static final int blue_stone=0x7f0803f7;

  public static final int blue_stone_arrow2=0x7f0803f8;

  public static final int blue_stone_arrow_right=0x7f0803f9;

  public static final int blue_stone_box=0x7f0803fa;

  public static final int blue_stone_item_1=0x7f0803fb;

  public static final int blue_stone_item_2=0x7f0803fc;

  public static final int blue_stone_item_3=0x7f0803fd;

  public static final int blue_stone_item_4=0x7f0803fe;

  public static final int blue_stone_item_will_be_in=0x7f0803ff;

  /**
   * The entry index reaches 0x0400 (1024) here. The index occupies the full low 16 bits, so the
   * carry stays inside that half and the 0x7f08 prefix does not change. The same holds for any
   * index up to 0xffff.
   */
  public static final int bluetooth_preview_hint=0x7f080400;

  public static final int book_episode_lock=0x7f080401;

  public static final int border_color_102_r3_w0_75=0x7f080402;

  public static final int border_fddd33_r2_w0_5=0x7f080403;

  public static final int both_follow_feed=0x7f080404;

  public static final int both_follow_me=0x7f080405;

  public static final int bottom_dialog_close=0x7f080406;

  public static final int box_ktv_more=0x7f080407;

  public static final int box_new_bg=0x7f080408;

  public static final int brvah_sample_footer_loading=0x7f080409;

  public static final int brvah_sample_footer_loading_progress=0x7f08040a;

  public static final int btn_checkbox_checked_mtrl=0x7f08040b;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f08040c;

  public static final int btn_checkbox_unchecked_mtrl=0x7f08040d;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f08040e;

  public static final int btn_disable_sing=0x7f08040f;

  public static final int btn_disable_sing_video=0x7f080410;

  public static final int btn_left_bottom_selector=0x7f080411;

  public static final int btn_left_false=0x7f080412;

  public static final int btn_left_true=0x7f080413;

  public static final int btn_login_base=0x7f080414;

  public static final int btn_login_disable=0x7f080415;

  public static final int btn_login_press=0x7f080416;

  public static final int btn_radio_off_mtrl=0x7f080417;

  public static final int btn_radio_off_to_on_mtrl_animation=0x7f080418;

  public static final int btn_radio_on_mtrl=0x7f080419;

  public static final int btn_radio_on_to_off_mtrl_animation=0x7f08041a;

  public static final int btn_right_bottom_selector=0x7f08041b;

  public static final int btn_right_false=0x7f08041c;

  public static final int btn_right_true=0x7f08041d;

  public static final int btn_sing=0x7f08041e;

  public static final int btn_sing_chorus=0x7f08041f;

  public static final int btn_sing_video=0x7f080420;

  public static final int bubble_bg=0x7f080421;

  public static final int bubble_diamonds=0x7f080422;

  public static final int bubble_light_stick=0x7f080423;

  public static final int bubble_microphone=0x7f080424;

  public static final int bubble_vip=0x7f080425;

  public static final int bullet_comment_switch=0x7f080426;

  public static final int bullet_icon_block=0x7f080427;

  public static final int bullet_icon_like=0x7f080428;

  public static final int bullet_icon_liked=0x7f080429;

  public static final int bullet_icon_recall=0x7f08042a;

  public static final int bullet_icon_report=0x7f08042b;

  public static final int bullet_like=0x7f08042c;

  public static final int bullet_like_normal=0x7f08042d;

  public static final int bullet_like_selected=0x7f08042e;

  public static final int bullet_list_normal=0x7f08042f;

  public static final int bullet_list_selected=0x7f080430;

  public static final int bullet_management_bg=0x7f080431;

  public static final int bullet_setting_font_size_medium_normal=0x7f080432;

  public static final int bullet_setting_font_size_medium_selected=0x7f080433;

  public static final int bullet_setting_font_size_small_normal=0x7f080434;

  public static final int bullet_setting_font_size_small_selected=0x7f080435;

  public static final int bullet_setting_position_bottom_normal=0x7f080436;

  public static final int bullet_setting_position_bottom_selected=0x7f080437;

  public static final int bullet_setting_position_default_normal=0x7f080438;

  public static final int bullet_setting_position_default_selected=0x7f080439;

  public static final int bullet_setting_position_top_normal=0x7f08043a;

  public static final int bullet_setting_position_top_selected=0x7f08043b;

  public static final int but_moresong=0x7f08043c;

  public static final int but_next=0x7f08043d;

  public static final int but_pause=0x7f08043e;

  public static final int but_play=0x7f08043f;

  public static final int button_01_disabled=0x7f080440;

  public static final int button_01_normal=0x7f080441;

  public static final int button_01_pressed=0x7f080442;

  public static final int button_backward=0x7f080443;

  public static final int button_backward_grey=0x7f080444;

  public static final int button_bill=0x7f080445;

  public static final int button_edit=0x7f080446;

  public static final int button_finish=0x7f080447;

  public static final int button_friend=0x7f080448;

  public static final int button_frontward=0x7f080449;

  public static final int button_frontward_grey=0x7f08044a;

  public static final int button_more=0x7f08044b;

  public static final int button_play=0x7f08044c;

  public static final int button_stop=0x7f08044d;

  public static final int buybuybuy=0x7f08044e;

  public static final int camera_change=0x7f08044f;

  public static final int camera_edit_btn=0x7f080450;

  public static final int capture=0x7f080451;

  public static final int cd_share=0x7f080452;

  public static final int center_toast_warning=0x7f080453;

  /**
   * The ten challenge_ fields sit in a row, so within this run challenge_n equals 0x7f080454 + n
   * for n from 0 to 9; for example, challenge_7 is 0x7f08045b. Arithmetic of that kind on these
   * IDs holds only while no other field is placed between them. Naming each field directly does
   * not depend on the adjacency.
   */
  public static final int challenge_0=0x7f080454;

  public static final int challenge_1=0x7f080455;

  public static final int challenge_2=0x7f080456;

  public static final int challenge_3=0x7f080457;

  public static final int challenge_4=0x7f080458;

  public static final int challenge_5=0x7f080459;

  public static final int challenge_6=0x7f08045a;

  public static final int challenge_7=0x7f08045b;

  public static final int challenge_8=0x7f08045c;

  public static final int challenge_9=0x7f08045d;

  public static final int challenge_level=0x7f08045e;

  public static final int channel_red_point=0x7f08045f;

  public static final int charge_member_day=0x7f080460;

  public static final int chat_avatar_icon=0x7f080461;

  public static final int chat_bg=0x7f080462;

  public static final int chat_guide_pop_icon=0x7f080463;

  public static final int chat_icon_copper=0x7f080464;

  public static final int chat_icon_gold=0x7f080465;

  public static final int chat_icon_shiver=0x7f080466;

  public static final int chat_message_expression=0x7f080467;

  public static final int chat_message_resend=0x7f080468;

  public static final int chat_message_songs=0x7f080469;

  public static final int chat_no_avatar_default=0x7f08046a;

  public static final int chat_share_mv_fragment_title_bg=0x7f08046b;

  public static final int check_white=0x7f08046c;

  /**
   * Being a constant variable, this field can serve as a case label in a switch over resource IDs.
   * checkbox_selected (0x046d, 1133) and checkbox_unselect (0x046e, 1134) are adjacent, but each
   * still needs its own label. Two case labels with the same value would not compile, and the
   * one-step spacing rules that out here.
   */
  public static final int checkbox_selected=0x7f08046d;

  public static final int checkbox_unselect=0x7f08046e;

  public static final int chirs_carriage_center=0x7f08046f;

  public static final int chirs_carriage_enter_center=0x7f080470;

  public static final int chirs_carriage_enter_high=0x7f080471;

  public static final int chirs_carriage_enter_low=0x7f080472;

  public static final int chirs_carriage_high=0x7f080473;

  public static final int chirs_carriage_low=0x7f080474;

  public static final int chirs_carriage_shadow=0x7f080475;

  public static final int christmas_box_gift_diamond=0x7f080476;

  public static final int christmas_box_gift_micro=0x7f080477;

  public static final int christmas_box_gift_sticker=0x7f080478;

  public static final int christmas_icon_present=0x7f080479;

  public static final int circle_6e00ff=0x7f08047a;

  public static final int circle_8_red=0x7f08047b;

  public static final int circle_black=0x7f08047c;

  public static final int circle_black_40=0x7f08047d;

  public static final int circle_black_50=0x7f08047e;

  public static final int circle_black_60=0x7f08047f;

  public static final int circle_black_80=0x7f080480;

  public static final int circle_black_stroke=0x7f080481;

  public static final int circle_blue_6=0x7f080482;

  public static final int circle_color102=0x7f080483;

  public static final int circle_color_36_r26=0x7f080484;

  public static final int circle_cyan=0x7f080485;

  public static final int circle_diamond_avatar=0x7f080486;

  public static final int circle_fill_red=0x7f080487;

  /**
   * The three circle_gift_user_bg_ fields take entries 0x0488, 0x0489 and 0x048a (1160 to 1162). A
   * value from 1 to 3 therefore maps to 0x7f080487 + n within this run. As with any run here, this
   * depends on nothing being inserted between them.
   */
  public static final int circle_gift_user_bg_1=0x7f080488;

  public static final int circle_gift_user_bg_2=0x7f080489;

  public static final int circle_gift_user_bg_3=0x7f08048a;

  public static final int circle_notice=0x7f08048b;

  public static final int circle_purple=0x7f08048c;

  public static final int circle_purple_s1=0x7f08048d;

  public static final int circle_red=0x7f08048e;

  public static final int circle_red_12=0x7f08048f;

  public static final int circle_red_5=0x7f080490;

  public static final int circle_red_r3=0x7f080491;

  public static final int circle_ring_white_small=0x7f080492;

  public static final int circle_solid_color170=0x7f080493;

  public static final int circle_stroke_5a56ea_sloid_black_a40=0x7f080494;

  public static final int circle_white=0x7f080495;

  public static final int circle_white_12=0x7f080496;

  public static final int circle_white_14=0x7f080497;

  public static final int circle_white_6=0x7f080498;

  public static final int circle_white_8=0x7f080499;

  public static final int circle_white_a8=0x7f08049a;

  public static final int circle_white_audio_align=0x7f08049b;

  public static final int circle_white_r10=0x7f08049c;

  public static final int circle_white_stroke_r10=0x7f08049d;

  public static final int close_blue=0x7f08049e;

  public static final int close_mini_liveplayer=0x7f08049f;

  public static final int coin_more=0x7f0804a0;

  public static final int coin_pusher_subscribe_dialog_bg=0x7f0804a1;

  public static final int coin_right_arrow=0x7f0804a2;

  public static final int collapse=0x7f0804a3;

  public static final int collection_list_cancel_collect=0x7f0804a4;

  public static final int collection_list_collect=0x7f0804a5;

  public static final int collection_list_delete=0x7f0804a6;

  public static final int collection_list_play_all=0x7f0804a7;

  public static final int collection_list_share=0x7f0804a8;

  public static final int collection_list_sing=0x7f0804a9;

  public static final int collection_list_song_detail=0x7f0804aa;

  /**
   * Fields with the com_facebook_ prefix share the same type byte and continue the same count.
   * This one is at entry 0x04ab (1195), 386 past the first. In this class they differ from the
   * other fields only by name, and the one-step rule keeps their IDs distinct from every other
   * field.
   */
  public static final int com_facebook_auth_dialog_background=0x7f0804ab;

  public static final int com_facebook_auth_dialog_cancel_background=0x7f0804ac;

  public static final int com_facebook_auth_dialog_header_background=0x7f0804ad;

  public static final int com_facebook_button_background=0x7f0804ae;

  public static final int com_facebook_button_icon=0x7f0804af;

  public static final int com_facebook_button_like_background=0x7f0804b0;

  public static final int com_facebook_button_like_icon_selected=0x7f0804b1;

  public static final int com_facebook_close=0x7f0804b2;

  public static final int com_facebook_favicon_blue=0x7f0804b3;

  public static final int com_facebook_profile_picture_blank_portrait=0x7f0804b4;

  public static final int com_facebook_profile_picture_blank_square=0x7f0804b5;

  public static final int com_facebook_tooltip_black_background=0x7f0804b6;

  public static final int com_facebook_tooltip_black_bottomnub=0x7f0804b7;

  public static final int com_facebook_tooltip_black_topnub=0x7f0804b8;

  /**
   * The final field closes the block at entry 0x04b9 (1209). With 809 as the first index, 1209 -
   * 809 + 1 gives 401 fields, the count to check when fields are added or removed. A gap or repeat
   * anywhere would make this arithmetic disagree with the number of declarations.
   */
  public static final int com_facebook_tooltip_black_xout=0x7f0804b9;
}
