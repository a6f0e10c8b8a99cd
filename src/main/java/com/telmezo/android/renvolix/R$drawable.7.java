/*
 * Holds named int constants whose values follow Android's resource ID layout: a package byte
 * (0x7f), a type byte (0x08) and a 16-bit entry index. Each value is one more than the line before
 * it, from 0x7f081433 at shape_circle_cc000000 to 0x7f08159c at singing_point_icongolden, so no
 * two names here share an ID. The class has no methods and no mutable state, so there is no call
 * order to respect; callers only read its static fields. Each field is a static final int set from
 * a literal, which makes it a compile-time constant that Java copies into every class that reads
 * it.
 */
package com.telmezo.android.renvolix;

/**
 * The dollar sign is a legal Java identifier character, so R$drawable is an ordinary top-level
 * class name and is referenced exactly as written. A reference written as R.drawable would instead
 * resolve to a nested type named drawable inside a class R, which is a different type. Being
 * final, the class cannot be subclassed, so these fields cannot be shadowed through a subtype.
 */
public final class R$drawable {
  /**
   * The value splits as 0x7f (package), 0x08 (type) and 0x1433 (entry index, 5171). In decimal it
   * is 0x7f08 × 65536 + 5171 = 2,131,230,720 + 5171 = 2,131,235,891. The top byte 0x7f is below
   * 0x80, so the sign bit stays clear and every ID here is positive as a Java int. Code that uses
   * 0 or a negative number to mean "no resource" therefore cannot mistake any of these values for
   * that marker.
   */
  public static final int shape_circle_cc000000=0x7f081433;
  public static final int shape_circle_e6000000=0x7f081434;
  public static final int shape_circle_share=0x7f081435;
  public static final int shape_circle_stroke5_white=0x7f081436;
  public static final int shape_circle_stroke_ff2773=0x7f081437;
  /**
   * shape_circlestroke_white (0x1438) and the shape_circle_stroke names above it (0x1436, 0x1437)
   * are separate constants with separate IDs. Any lookup by name, whether through this field or
   * through a string key, must use the exact spelling. A near match resolves to a different entry
   * or to none at all.
   */
  public static final int shape_circlestroke_white=0x7f081438;
  public static final int shape_color_109_color_112_r12=0x7f081439;
  public static final int shape_df07d9_4b03bb_r7=0x7f08143a;
  public static final int shape_emoji_hit_anim_view=0x7f08143b;
  public static final int shape_filter_selected=0x7f08143c;
  public static final int shape_generation_bg_gradient2_r8=0x7f08143d;
  public static final int shape_giftpanel_background=0x7f08143e;
  public static final int shape_gradient_4490fa_6340e4_radius10_bg=0x7f08143f;
  public static final int shape_gradient_4490fa_6340e4_radius4_bg=0x7f081440;
  public static final int shape_gradient_4490fa_6340e4_radius7_bg=0x7f081441;
  public static final int shape_gradient_black50_to_transparent=0x7f081442;
  public static final int shape_gradient_ff4a8a_ff5627_circle_bg=0x7f081443;
  public static final int shape_gradient_ffaef3_c0a8ff_76faff_radius10_bg=0x7f081444;
  public static final int shape_greet_bubble_item_view_bg=0x7f081445;
  public static final int shape_icon_record_video_start=0x7f081446;
  public static final int shape_icon_record_video_stop=0x7f081447;
  public static final int shape_item_bg_normal=0x7f081448;
  public static final int shape_last_share_tag=0x7f081449;
  public static final int shape_layer_oval_54e1ff_border_solid_1=0x7f08144a;
  public static final int shape_live_and_room_sound_effect_tag_bg=0x7f08144b;
  public static final int shape_oval_54e1ff=0x7f08144c;
  public static final int shape_oval_54e1ff_border_1=0x7f08144d;
  public static final int shape_oval_54e1ff_border_1_dp=0x7f08144e;
  public static final int shape_oval_red=0x7f08144f;
  public static final int shape_oval_solid_000=0x7f081450;
  public static final int shape_oval_white_a50_border_1=0x7f081451;
  public static final int shape_oval_white_border_0_5=0x7f081452;
  public static final int shape_oval_white_border_1=0x7f081453;
  public static final int shape_oval_white_size_15=0x7f081454;
  public static final int shape_piano_key_black=0x7f081455;
  public static final int shape_piano_key_blue=0x7f081456;
  public static final int shape_piano_key_orange=0x7f081457;
  public static final int shape_preview_vip_intro_bg=0x7f081458;
  public static final int shape_rect_605f60_stroke=0x7f081459;
  public static final int shape_rect_black_r20_50=0x7f08145a;
  public static final int shape_rect_blue_r8=0x7f08145b;
  public static final int shape_rectangle_toast_center=0x7f08145c;
  public static final int shape_red_dot=0x7f08145d;
  public static final int shape_round10_rect_black=0x7f08145e;
  public static final int shape_round7_blue_stroke=0x7f08145f;
  public static final int shape_round_rect_black_30_7=0x7f081460;
  public static final int shape_round_rect_black_50_6=0x7f081461;
  public static final int shape_round_rect_black_50_7=0x7f081462;
  public static final int shape_round_rect_blue_2=0x7f081463;
  public static final int shape_round_rect_blue_stroke=0x7f081464;
  public static final int shape_round_rect_blue_stroke_night=0x7f081465;
  public static final int shape_round_rect_golden_gradient=0x7f081466;
  public static final int shape_round_rect_golden_stroke=0x7f081467;
  public static final int shape_round_rect_purple_gradient=0x7f081468;
  public static final int shape_round_rect_transparent_golden_stroke=0x7f081469;
  public static final int shape_round_rect_transparent_white_stroke_1_px=0x7f08146a;
  public static final int shape_roundrect_black=0x7f08146b;
  /**
   * Name-based lookups must match this spelling character for character, as with every field here.
   * A name that differs by one letter is simply a different key and does not resolve to this ID.
   */
  public static final int shape_score_music_lable_bg=0x7f08146c;
  public static final int shape_scratch_sale_bg=0x7f08146d;
  public static final int shape_sing_score_rhythm_bar=0x7f08146e;
  public static final int shape_sing_score_vocal_range_user=0x7f08146f;
  public static final int shape_singing_dot=0x7f081470;
  public static final int shape_solid_000_left_radius8_bg=0x7f081471;
  public static final int shape_solid_000_radius10_bg=0x7f081472;
  public static final int shape_solid_000_radius7_bg=0x7f081473;
  public static final int shape_solid_000d30_circle=0x7f081474;
  public static final int shape_solid_000d30_radius2_bg=0x7f081475;
  public static final int shape_solid_0062d1_left_top_r7_right_bottom_r7=0x7f081476;
  public static final int shape_solid_0062d1_right_top_r7_left_bottom_r7_bg=0x7f081477;
  public static final int shape_solid_0062d1_right_top_radius8_left_bottom_radius8_bg=0x7f081478;
  public static final int shape_solid_040b1d_radius8_top_bg=0x7f081479;
  public static final int shape_solid_0e041c_radius7_bg=0x7f08147a;
  public static final int shape_solid_171717_topleft_topright_radius12_bg=0x7f08147b;
  public static final int shape_solid_1a000000_radius10_bg=0x7f08147c;
  public static final int shape_solid_1d66ed_circle_bg=0x7f08147d;
  public static final int shape_solid_2389e7_radius_8_bg=0x7f08147e;
  public static final int shape_solid_24000000_radius7_bg=0x7f08147f;
  public static final int shape_solid_28000000_radius7_bg=0x7f081480;
  public static final int shape_solid_33000000_r4_stroke94_bg=0x7f081481;
  public static final int shape_solid_33000000_r4_stroke_dark6_bg=0x7f081482;
  public static final int shape_solid_369cf2_radius3_bg=0x7f081483;
  public static final int shape_solid_369cf2_radius4_bg=0x7f081484;
  public static final int shape_solid_4b0cb2_bl_rl_7_bg=0x7f081485;
  public static final int shape_solid_4b84fa_radius3_bg=0x7f081486;
  public static final int shape_solid_4d000000_circle_bg=0x7f081487;
  public static final int shape_solid_4d000000_radius8_bg=0x7f081488;
  public static final int shape_solid_4d0a0a0a_radius7_bg=0x7f081489;
  public static final int shape_solid_54e1ff_r7_bg=0x7f08148a;
  public static final int shape_solid_54e1ff_radius1_bg=0x7f08148b;
  public static final int shape_solid_54e1ff_radius7_bg=0x7f08148c;
  public static final int shape_solid_58c800_radius15_bg=0x7f08148d;
  public static final int shape_solid_59000000_radius8_bg=0x7f08148e;
  public static final int shape_solid_6243e5_radius3_bg=0x7f08148f;
  public static final int shape_solid_66000000_radius11_bg=0x7f081490;
  public static final int shape_solid_66000000_radius4_bg=0x7f081491;
  public static final int shape_solid_99000000_radius12_bg=0x7f081492;
  public static final int shape_solid_99000000_radius7_bg=0x7f081493;
  public static final int shape_solid_9b38d6_5227fd_radius10_bg=0x7f081494;
  public static final int shape_solid_a607e4_righttop_leftbottom_radius_8=0x7f081495;
  public static final int shape_solid_a75_topleft_topright_radius12_bg=0x7f081496;
  public static final int shape_solid_b8b8b8_circle_bg=0x7f081497;
  public static final int shape_solid_black_20_radius7_bg=0x7f081498;
  public static final int shape_solid_black_40_radius6_bg=0x7f081499;
  public static final int shape_solid_black_40_radius8_bg=0x7f08149a;
  public static final int shape_solid_black_50_radius8_bg=0x7f08149b;
  public static final int shape_solid_black_50_topleft_topright_radius10_bg=0x7f08149c;
  public static final int shape_solid_black_60_radius8_bg=0x7f08149d;
  public static final int shape_solid_black_radius7_bg=0x7f08149e;
  public static final int shape_solid_c40611_radius6_bg=0x7f08149f;
  public static final int shape_solid_cc000000_circle_bg=0x7f0814a0;
  public static final int shape_solid_color100_radius7_bg=0x7f0814a1;
  public static final int shape_solid_color36_radius7_bg=0x7f0814a2;
  public static final int shape_solid_color41_radius7_bg=0x7f0814a3;
  public static final int shape_solid_color44_radius7_bg=0x7f0814a4;
  public static final int shape_solid_color5_radius4_bg=0x7f0814a5;
  public static final int shape_solid_color5_radius7_bg=0x7f0814a6;
  public static final int shape_solid_color60_radius8_bg=0x7f0814a7;
  public static final int shape_solid_color61_radius8_bg=0x7f0814a8;
  public static final int shape_solid_color_32_radius7_bg=0x7f0814a9;
  public static final int shape_solid_d043f9_radius3_bg=0x7f0814aa;
  public static final int shape_solid_d2257f_lefttop_rightbottom_radius8_bg=0x7f0814ab;
  public static final int shape_solid_d325ff_radius1_bg=0x7f0814ac;
  public static final int shape_solid_f2000000_top_radius10_bg=0x7f0814ad;
  public static final int shape_solid_f4003f_circle_bg=0x7f0814ae;
  public static final int shape_solid_f5003f_circle_bg=0x7f0814af;
  public static final int shape_solid_f5003f_redius8_bg=0x7f0814b0;
  public static final int shape_solid_fc3d46_circle_bg=0x7f0814b1;
  public static final int shape_solid_ff2d3b_bottom_r6=0x7f0814b2;
  public static final int shape_solid_ff2d3b_radius11_bg=0x7f0814b3;
  public static final int shape_solid_ff5d03_radius7_bg=0x7f0814b4;
  public static final int shape_solid_ff810b_radius15_bg=0x7f0814b5;
  public static final int shape_solid_fff_bl_rl_7_bg=0x7f0814b6;
  public static final int shape_solid_fff_radius14_bg=0x7f0814b7;
  public static final int shape_solid_fff_radius1_bg=0x7f0814b8;
  public static final int shape_solid_fff_radius7_bg=0x7f0814b9;
  /**
   * These three names differ only in a suffix or an underscore, but they are not aliases.
   * shape_solid_fff_radius7_bg is 0x14b9, the _change variant is 0x14ba and
   * shape_solid_fff_radius_7_bg is 0x14bb. Swapping one for another compiles without error and
   * silently selects a different resource.
   */
  public static final int shape_solid_fff_radius7_bg_change=0x7f0814ba;
  public static final int shape_solid_fff_radius_7_bg=0x7f0814bb;
  public static final int shape_solid_fff_top_radius7_bg=0x7f0814bc;
  public static final int shape_solid_fff_topleft_topright_radius10_bg=0x7f0814bd;
  public static final int shape_solid_topleft_topright_radius10_bg=0x7f0814be;
  public static final int shape_song_ktv_tag_bgn_bg=0x7f0814bf;
  public static final int shape_song_ktv_tag_bgn_bg1=0x7f0814c0;
  public static final int shape_stroke_00e4ff_radius7_bg=0x7f0814c1;
  public static final int shape_stroke_4d54e1ff_radius8_bg=0x7f0814c2;
  public static final int shape_stroke_4dffffff_radius7_bg=0x7f0814c3;
  public static final int shape_stroke_54e1ff_radius7_bg=0x7f0814c4;
  /**
   * The trailing underscore is part of the identifier. Dropping it gives a name that is not
   * declared here, which fails to compile in Java source.
   */
  public static final int shape_stroke_54e1ff_solid_121212_width1_5_=0x7f0814c5;
  public static final int shape_stroke_656565_radius7_bg=0x7f0814c6;
  public static final int shape_stroke_99ffffff_radius4_bg=0x7f0814c7;
  public static final int shape_stroke_b3ffffff_radius7_bg=0x7f0814c8;
  public static final int shape_stroke_c40_1px_solid_c43_r7=0x7f0814c9;
  public static final int shape_stroke_color11_radius7_bg=0x7f0814ca;
  public static final int shape_stroke_color40_radius7_bg=0x7f0814cb;
  public static final int shape_stroke_color40_solid_color43_radius7_bg=0x7f0814cc;
  public static final int shape_stroke_color44_radius7_bg=0x7f0814cd;
  public static final int shape_stroke_ef42ff_raduis2=0x7f0814ce;
  public static final int shape_stroke_f0c47a_radius7_bg=0x7f0814cf;
  public static final int shape_stroke_f88f18_raduis2=0x7f0814d0;
  public static final int shape_stroke_f9d693_radius7_solid_black_bg=0x7f0814d1;
  public static final int shape_stroke_ff2773_1dp_r7=0x7f0814d2;
  public static final int shape_stroke_fff_1px_r7=0x7f0814d3;
  public static final int shape_stroke_white_radius7_bg=0x7f0814d4;
  public static final int shape_voice_greet_btn_style1=0x7f0814d5;
  public static final int shape_voice_greet_btn_style2=0x7f0814d6;
  public static final int shape_voice_greet_btn_style3=0x7f0814d7;
  public static final int shape_voice_greet_btn_style4=0x7f0814d8;
  public static final int shape_voice_greet_btn_vip_style1=0x7f0814d9;
  public static final int shape_voice_greet_btn_vip_style2=0x7f0814da;
  public static final int shape_white_w3_dot=0x7f0814db;
  public static final int shape_white_w4_dot=0x7f0814dc;
  public static final int shape_yellow_r1=0x7f0814dd;
  public static final int shape_zhanguo_score_bg=0x7f0814de;
  /**
   * The IDs run on without a break from the shape_ names into the share_ names:
   * shape_zhanguo_score_bg is 0x14de and share_add_black_ic is 0x14df. Entry order follows name
   * order, so the block boundaries carry no meaning in the numbers. Code must not infer a name's
   * group from its ID range.
   */
  public static final int share_add_black_ic=0x7f0814df;
  public static final int share_cancel_black_ic=0x7f0814e0;
  public static final int share_facebook_ic=0x7f0814e1;
  public static final int share_line_ic=0x7f0814e2;
  public static final int share_more_blue=0x7f0814e3;
  public static final int share_mv_reward=0x7f0814e4;
  public static final int share_tw_ic=0x7f0814e5;
  public static final int share_vip_content_line=0x7f0814e6;
  public static final int share_vip_invite_cancel=0x7f0814e7;
  public static final int share_vip_invite_icon=0x7f0814e8;
  public static final int sign_in_bg=0x7f0814e9;
  public static final int sign_in_bg2=0x7f0814ea;
  public static final int sign_in_label_bg=0x7f0814eb;
  public static final int sign_in_success_title=0x7f0814ec;
  public static final int sign_in_title=0x7f0814ed;
  public static final int silver_icon=0x7f0814ee;
  public static final int silver_tag=0x7f0814ef;
  public static final int sing_avatar_list_tips=0x7f0814f0;
  public static final int sing_avatar_list_tips_new=0x7f0814f1;
  public static final int sing_bg_border_blue_landscape=0x7f0814f2;
  public static final int sing_bg_border_orange_landscape=0x7f0814f3;
  public static final int sing_bg_border_purple_landscape=0x7f0814f4;
  public static final int sing_in_close=0x7f0814f5;
  public static final int sing_in_done=0x7f0814f6;
  public static final int sing_in_flower=0x7f0814f7;
  public static final int sing_level_guide_from_bg=0x7f0814f8;
  public static final int sing_level_guide_top=0x7f0814f9;
  public static final int sing_match=0x7f0814fa;
  public static final int sing_ornament=0x7f0814fb;
  public static final int sing_ornament_grey=0x7f0814fc;
  public static final int sing_portamento=0x7f0814fd;
  public static final int sing_portamento_grey=0x7f0814fe;
  /**
   * sing_preview_doubt (0x14ff) and sing_preview_mordent (0x7f081500) sit on either side of a
   * carry from the third hex digit into the second. That carry does not change the 0x7f08 upper
   * half. Only the low 16 bits identify the entry within this type.
   */
  public static final int sing_preview_doubt=0x7f0814ff;
  public static final int sing_preview_mordent=0x7f081500;
  public static final int sing_preview_mv_vip_bg=0x7f081501;
  public static final int sing_preview_song=0x7f081502;
  public static final int sing_preview_song_normal=0x7f081503;
  public static final int sing_preview_song_selected=0x7f081504;
  public static final int sing_preview_vibrato=0x7f081505;
  /**
   * sing_previw_portamento (0x1506) is a different constant from sing_portamento (0x14fd). It must
   * be referenced exactly as spelled here.
   */
  public static final int sing_previw_portamento=0x7f081506;
  /**
   * The 74 sing_refrain_effect_NN constants run from 0x7f081507 for _00 to 0x7f081550 for _73.
   * Within this list, the ID for suffix NN therefore equals 0x7f081507 + NN; for example, _10
   * gives 0x7f081507 + 10 = 0x7f081511, matching its line. That relation holds only for the values
   * written here. Referencing each named constant, or indexing an array built from them, keeps
   * callers correct if these numbers change, whereas base-plus-offset arithmetic would not.
   */
  public static final int sing_refrain_effect_00=0x7f081507;
  public static final int sing_refrain_effect_01=0x7f081508;
  public static final int sing_refrain_effect_02=0x7f081509;
  public static final int sing_refrain_effect_03=0x7f08150a;
  public static final int sing_refrain_effect_04=0x7f08150b;
  public static final int sing_refrain_effect_05=0x7f08150c;
  public static final int sing_refrain_effect_06=0x7f08150d;
  public static final int sing_refrain_effect_07=0x7f08150e;
  public static final int sing_refrain_effect_08=0x7f08150f;
  public static final int sing_refrain_effect_09=0x7f081510;
  public static final int sing_refrain_effect_10=0x7f081511;
  public static final int sing_refrain_effect_11=0x7f081512;
  public static final int sing_refrain_effect_12=0x7f081513;
  public static final int sing_refrain_effect_13=0x7f081514;
  public static final int sing_refrain_effect_14=0x7f081515;
  public static final int sing_refrain_effect_15=0x7f081516;
  public static final int sing_refrain_effect_16=0x7f081517;
  public static final int sing_refrain_effect_17=0x7f081518;
  public static final int sing_refrain_effect_18=0x7f081519;
  public static final int sing_refrain_effect_19=0x7f08151a;
  public static final int sing_refrain_effect_20=0x7f08151b;
  public static final int sing_refrain_effect_21=0x7f08151c;
  public static final int sing_refrain_effect_22=0x7f08151d;
  public static final int sing_refrain_effect_23=0x7f08151e;
  public static final int sing_refrain_effect_24=0x7f08151f;
  public static final int sing_refrain_effect_25=0x7f081520;
  public static final int sing_refrain_effect_26=0x7f081521;
  public static final int sing_refrain_effect_27=0x7f081522;
  public static final int sing_refrain_effect_28=0x7f081523;
  public static final int sing_refrain_effect_29=0x7f081524;
  public static final int sing_refrain_effect_30=0x7f081525;
  public static final int sing_refrain_effect_31=0x7f081526;
  public static final int sing_refrain_effect_32=0x7f081527;
  public static final int sing_refrain_effect_33=0x7f081528;
  public static final int sing_refrain_effect_34=0x7f081529;
  public static final int sing_refrain_effect_35=0x7f08152a;
  public static final int sing_refrain_effect_36=0x7f08152b;
  public static final int sing_refrain_effect_37=0x7f08152c;
  public static final int sing_refrain_effect_38=0x7f08152d;
  public static final int sing_refrain_effect_39=0x7f08152e;
  public static final int sing_refrain_effect_40=0x7f08152f;
  public static final int sing_refrain_effect_41=0x7f081530;
  public static final int sing_refrain_effect_42=0x7f081531;
  public static final int sing_refrain_effect_43=0x7f081532;
  public static final int sing_refrain_effect_44=0x7f081533;
  public static final int sing_refrain_effect_45=0x7f081534;
  public static final int sing_refrain_effect_46=0x7f081535;
  public static final int sing_refrain_effect_47=0x7f081536;
  public static final int sing_refrain_effect_48=0x7f081537;
  public static final int sing_refrain_effect_49=0x7f081538;
  public static final int sing_refrain_effect_50=0x7f081539;
  public static final int sing_refrain_effect_51=0x7f08153a;
  public static final int sing_refrain_effect_52=0x7f08153b;
  public static final int sing_refrain_effect_53=0x7f08153c;
  public static final int sing_refrain_effect_54=0x7f08153d;
  public static final int sing_refrain_effect_55=0x7f08153e;
  public static final int sing_refrain_effect_56=0x7f08153f;
  public static final int sing_refrain_effect_57=0x7f081540;
  public static final int sing_refrain_effect_58=0x7f081541;
  public static final int sing_refrain_effect_59=0x7f081542;
  public static final int sing_refrain_effect_60=0x7f081543;
  public static final int sing_refrain_effect_61=0x7f081544;
  public static final int sing_refrain_effect_62=0x7f081545;
  public static final int sing_refrain_effect_63=0x7f081546;
  public static final int sing_refrain_effect_64=0x7f081547;
  public static final int sing_refrain_effect_65=0x7f081548;
  public static final int sing_refrain_effect_66=0x7f081549;
  public static final int sing_refrain_effect_67=0x7f08154a;
  public static final int sing_refrain_effect_68=0x7f08154b;
  public static final int sing_refrain_effect_69=0x7f08154c;
  public static final int sing_refrain_effect_70=0x7f08154d;
  public static final int sing_refrain_effect_71=0x7f08154e;
  public static final int sing_refrain_effect_72=0x7f08154f;
  public static final int sing_refrain_effect_73=0x7f081550;
  /**
   * The sing_result_ names are in plain name order, not grouped by meaning. bronze (0x1551) is
   * followed by comment_default, then gold (0x1553), king and the level_* entries, with silver
   * coming much later at 0x155d. Any code that maps a result tier to a drawable needs an explicit
   * per-tier table rather than an offset from one base.
   */
  public static final int sing_result_bronze=0x7f081551;
  public static final int sing_result_comment_default=0x7f081552;
  public static final int sing_result_gold=0x7f081553;
  public static final int sing_result_king=0x7f081554;
  public static final int sing_result_level_particle_anim_list=0x7f081555;
  public static final int sing_result_level_s_light_anim_list=0x7f081556;
  public static final int sing_result_level_s_plating_anim_list=0x7f081557;
  public static final int sing_result_level_ss_light_anim_list=0x7f081558;
  public static final int sing_result_level_ss_plating_anim_list=0x7f081559;
  public static final int sing_result_level_sss_light_anim_list=0x7f08155a;
  public static final int sing_result_level_sss_plating_anim_list=0x7f08155b;
  public static final int sing_result_rhythm_default=0x7f08155c;
  public static final int sing_result_silver=0x7f08155d;
  public static final int sing_result_vibrato_default=0x7f08155e;
  public static final int sing_result_vocal_range_default=0x7f08155f;
  /**
   * The sing_score_ letters are not contiguous. a is 0x1560 and b is 0x1561, but bg takes 0x1562,
   * so c lands at 0x1563. After s at 0x1564, spots takes 0x1565, pushing ss to 0x1566 and sss to
   * 0x1567. An offset scheme such as a + rank would wrongly yield bg for c, so each rank has to
   * name its own constant.
   */
  public static final int sing_score_a=0x7f081560;
  public static final int sing_score_b=0x7f081561;
  public static final int sing_score_bg=0x7f081562;
  public static final int sing_score_c=0x7f081563;
  public static final int sing_score_s=0x7f081564;
  public static final int sing_score_spots=0x7f081565;
  public static final int sing_score_ss=0x7f081566;
  public static final int sing_score_sss=0x7f081567;
  public static final int sing_social=0x7f081568;
  public static final int sing_top_more=0x7f081569;
  public static final int sing_vibrato=0x7f08156a;
  public static final int sing_vibrato_grey=0x7f08156b;
  public static final int singer_default=0x7f08156c;
  public static final int singer_list_more=0x7f08156d;
  public static final int singer_pic=0x7f08156e;
  /**
   * singing_0 through singing_9 are contiguous from 0x7f08156f to 0x7f081578, so a digit d maps to
   * 0x7f08156f + d in this list; for example, d = 5 gives 0x7f081574, matching singing_5. Unlike
   * the refrain block, the suffix here has a single digit, so ordering by name and by number agree
   * only because there is no singing_10. Adding one would sort it between singing_1 and singing_2.
   */
  public static final int singing_0=0x7f08156f;
  public static final int singing_1=0x7f081570;
  public static final int singing_2=0x7f081571;
  public static final int singing_3=0x7f081572;
  public static final int singing_4=0x7f081573;
  public static final int singing_5=0x7f081574;
  public static final int singing_6=0x7f081575;
  public static final int singing_7=0x7f081576;
  public static final int singing_8=0x7f081577;
  public static final int singing_9=0x7f081578;
  /**
   * The singing_attune_ and later singing_ names continue the sequence at 0x1579, straight after
   * singing_9, because letters sort after digits in character order. Entry indexes are therefore
   * shared across unrelated name families, and only the full constant identifies a resource.
   */
  public static final int singing_attune_down=0x7f081579;
  public static final int singing_attune_up=0x7f08157a;
  public static final int singing_avatar_empty=0x7f08157b;
  public static final int singing_avatar_empty2=0x7f08157c;
  public static final int singing_bg_vip=0x7f08157d;
  public static final int singing_breathe=0x7f08157e;
  public static final int singing_cool=0x7f08157f;
  public static final int singing_doubt=0x7f081580;
  public static final int singing_effect_3d=0x7f081581;
  public static final int singing_effect_anonymous=0x7f081582;
  public static final int singing_effect_bath=0x7f081583;
  public static final int singing_effect_car=0x7f081584;
  public static final int singing_effect_clearvoice=0x7f081585;
  public static final int singing_effect_conscious=0x7f081586;
  public static final int singing_effect_electric=0x7f081587;
  public static final int singing_effect_hiphop=0x7f081588;
  public static final int singing_effect_ktv=0x7f081589;
  public static final int singing_effect_live=0x7f08158a;
  public static final int singing_effect_original=0x7f08158b;
  public static final int singing_effect_phongraph=0x7f08158c;
  public static final int singing_effect_popular=0x7f08158d;
  public static final int singing_effect_rap=0x7f08158e;
  public static final int singing_effect_rb=0x7f08158f;
  /**
   * Because these fields are compile-time constants, each can serve directly as a case label in a
   * switch over an int resource ID. The compiler rejects duplicate case labels, and no two
   * constants here share a value, so all of them can appear in one switch.
   */
  public static final int singing_effect_reverberation=0x7f081590;
  public static final int singing_effect_rock=0x7f081591;
  public static final int singing_effect_spacious=0x7f081592;
  public static final int singing_effect_wide_vocal=0x7f081593;
  public static final int singing_explosion_point=0x7f081594;
  public static final int singing_explosion_pointgolden=0x7f081595;
  public static final int singing_feedback=0x7f081596;
  public static final int singing_good=0x7f081597;
  public static final int singing_great=0x7f081598;
  public static final int singing_icon_headset=0x7f081599;
  public static final int singing_perfect=0x7f08159a;
  public static final int singing_point_icon=0x7f08159b;
  /**
   * This is the highest value declared in the class, 0x7f08159c, entry 0x159c (5532), which is
   * 2,131,230,720 + 5532 = 2,131,236,252 in decimal. Classes compiled against these constants hold
   * the copied numbers rather than links to the fields, so changing any value here only reaches
   * them after they are recompiled too.
   */
  public static final int singing_point_icongolden=0x7f08159c;
}
