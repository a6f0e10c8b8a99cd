/*
 * Holds int constants that name drawable resources for an Android app, packed IDs of the kind
 * passed to platform calls such as setImageResource or Resources.getDrawable. The class has no
 * methods and no mutable state; every member is a public static final int with a literal value.
 * The values form one unbroken run from 0x7f081153 to 0x7f0812b9, each line one greater than the
 * line before, and the names run in character-code order. Only the low 16 bits vary across the
 * run; the top two bytes, 0x7f and 0x08, are the same in every field.
 */
package com.telmezo.android.renvolix;

/**
 * The class is final and has only static members, so callers read it through its name, as in
 * R$drawable.reload, and have no use for an instance. Each field is a static final int with a
 * literal initializer, which makes it a constant variable in Java: any class that reads it gets
 * the number copied into its own bytecode. A caller compiled against an older value keeps that old
 * number until it is recompiled. Because the fields are constants, they can also serve as case
 * labels in a switch.
 */
public final class R$drawable {
    /**
     * First value of the run. In Android's packed ID layout 0xPPTTEEEE, the top byte 0x7f is the
     * app package slot, the next byte 0x08 is the resource type slot, and the low 16 bits are the
     * entry index, here 0x1153 = 4435. Each later field adds one, so any field's index is 4435
     * plus the number of fields above it in this class.
     */
    public static final int rect_r7_bg_blue6_50 = 0x7f081153;
    public static final int rect_r7_black = 0x7f081154;
    public static final int rect_r7_black_a20_solid = 0x7f081155;
    public static final int rect_r7_black_a20_solid_white_stroke = 0x7f081156;
    public static final int rect_r7_black_alpha20 = 0x7f081157;
    public static final int rect_r7_blue_alpha39 = 0x7f081158;
    public static final int rect_r7_color_5 = 0x7f081159;
    public static final int rect_r7_color_57 = 0x7f08115a;
    public static final int rect_r7_f0f0f0 = 0x7f08115b;
    public static final int rect_r7_f36cff = 0x7f08115c;
    public static final int rect_r7_gradient_0_80_black = 0x7f08115d;
    public static final int rect_r7_gradient_black_alpha0_80 = 0x7f08115e;
    public static final int rect_r7_right_black_a40 = 0x7f08115f;
    public static final int rect_r7_solid_d8d8d8 = 0x7f081160;
    public static final int rect_r7_solid_d8d8d8_selected = 0x7f081161;
    public static final int rect_r7_stroke_54e1ff = 0x7f081162;
    public static final int rect_r7_stroke_black_alpha40 = 0x7f081163;
    public static final int rect_r7_stroke_white_40 = 0x7f081164;
    public static final int rect_r7_top_white = 0x7f081165;
    public static final int rect_r7_white_a5 = 0x7f081166;
    public static final int rect_r7_white_a50_stoke = 0x7f081167;
    public static final int rect_r7_white_a7 = 0x7f081168;
    public static final int rect_r7_white_solid = 0x7f081169;
    public static final int rect_r7_white_stoke = 0x7f08116a;
    /**
     * Offset check for the run: 0x7f08116b − 0x7f081153 = 0x18 = 24, and exactly 24 fields sit
     * above this one. No index is skipped between the first entry and here. The same subtraction
     * from the first value recovers the position of any other field.
     */
    public static final int rect_r8_150c4d = 0x7f08116b;
    public static final int rect_r8_4692f3 = 0x7f08116c;
    public static final int rect_r8_4a1bb3 = 0x7f08116d;
    public static final int rect_r8_4a1bb3_stroke_ffea9f_width_1 = 0x7f08116e;
    public static final int rect_r8_4a1bb3_stroke_white_width_1 = 0x7f08116f;
    public static final int rect_r8_aa39ff = 0x7f081170;
    public static final int rect_r8_alpha12_black = 0x7f081171;
    public static final int rect_r8_alpha20_black_bottom = 0x7f081172;
    public static final int rect_r8_alpha30_black = 0x7f081173;
    public static final int rect_r8_alpha40_black = 0x7f081174;
    public static final int rect_r8_alpha50_black = 0x7f081175;
    public static final int rect_r8_alpha60_black = 0x7f081176;
    public static final int rect_r8_alpha70_black = 0x7f081177;
    public static final int rect_r8_alpha80_black = 0x7f081178;
    public static final int rect_r8_alpha90_black = 0x7f081179;
    public static final int rect_r8_b305ff = 0x7f08117a;
    public static final int rect_r8_bg_00a0d8 = 0x7f08117b;
    public static final int rect_r8_bg_255ae8 = 0x7f08117c;
    public static final int rect_r8_bg_blue6 = 0x7f08117d;
    public static final int rect_r8_bg_blue6_50 = 0x7f08117e;
    public static final int rect_r8_bg_blue8 = 0x7f08117f;
    public static final int rect_r8_bg_f41470 = 0x7f081180;
    public static final int rect_r8_black_a40 = 0x7f081181;
    public static final int rect_r8_black_a60_topleft_bottomright = 0x7f081182;
    public static final int rect_r8_black_alpha60 = 0x7f081183;
    public static final int rect_r8_black_alpha60_stoke_white = 0x7f081184;
    public static final int rect_r8_black_stroke_bg_255ae8 = 0x7f081185;
    public static final int rect_r8_bottom_gradient_0_80_black = 0x7f081186;
    public static final int rect_r8_c025d2_topleft_bottomright = 0x7f081187;
    public static final int rect_r8_c237e8_813de6_vertical = 0x7f081188;
    public static final int rect_r8_color78 = 0x7f081189;
    public static final int rect_r8_color95 = 0x7f08118a;
    public static final int rect_r8_dot_line_white = 0x7f08118b;
    public static final int rect_r8_gradient_0_c17 = 0x7f08118c;
    public static final int rect_r8_gradient_ae10f0_f66a45 = 0x7f08118d;
    public static final int rect_r8_gradient_black = 0x7f08118e;
    public static final int rect_r8_gradient_f259ff_9301fb = 0x7f08118f;
    public static final int rect_r8_line_54e1ff = 0x7f081190;
    public static final int rect_r8_line_white = 0x7f081191;
    public static final int rect_r8_stroke_color33_solid_color72 = 0x7f081192;
    public static final int rect_r8_topleft_bottomright_a607e4 = 0x7f081193;
    /**
     * Position follows character codes, not meaning. The rect_r8_ names come before rect_rank_up
     * because the digit '8' (0x38) sorts below the letter 'a' (0x61). A name added anywhere in
     * this order would push every later name up by one. So store or compare resources through
     * these constants, never through saved raw numbers.
     */
    public static final int rect_rank_up = 0x7f081194;
    public static final int rect_red_r7 = 0x7f081195;
    public static final int rect_release_r7 = 0x7f081196;
    public static final int rect_round_blue_17_r7_stroke = 0x7f081197;
    public static final int rect_round_green_3_r7_stroke = 0x7f081198;
    public static final int rect_score_rank = 0x7f081199;
    public static final int rect_sing_preview_mv_mode_bg = 0x7f08119a;
    public static final int rect_social_ktv_user_identity = 0x7f08119b;
    public static final int rect_social_ktv_user_mic_request = 0x7f08119c;
    public static final int rect_social_ktv_user_mic_request_cancel = 0x7f08119d;
    public static final int rect_solid_2389e7_r11_5 = 0x7f08119e;
    public static final int rect_solid_2389e7_r9_5 = 0x7f08119f;
    public static final int rect_solid_2c2b2b_r7 = 0x7f0811a0;
    public static final int rect_solid_4284ff_r6 = 0x7f0811a1;
    public static final int rect_solid_b622fc_r6 = 0x7f0811a2;
    public static final int rect_solid_c43_stroke_c40_r7_line = 0x7f0811a3;
    public static final int rect_solid_c43_stroke_c4_r7_line = 0x7f0811a4;
    public static final int rect_solid_f04099_r6 = 0x7f0811a5;
    public static final int rect_solid_f41470_r11_5 = 0x7f0811a6;
    public static final int rect_solid_f41470_r9_5 = 0x7f0811a7;
    public static final int rect_stoke_color_4_r7 = 0x7f0811a8;
    public static final int rect_stoke_color_71_r7 = 0x7f0811a9;
    public static final int rect_stoke_white_r7 = 0x7f0811aa;
    public static final int rect_stoke_white_r7_alpha20 = 0x7f0811ab;
    public static final int rect_stoke_white_r7_alpha30 = 0x7f0811ac;
    public static final int rect_stoke_white_r7_alpha50 = 0x7f0811ad;
    /**
     * The rect_stoke_ names above come before the rect_stroke_ names because 'o' (0x6F) sorts
     * below 'r' (0x72). The two prefixes therefore form two separate blocks of IDs, not one mixed
     * block.
     */
    public static final int rect_stroke_4284ff_r7_0_5 = 0x7f0811ae;
    public static final int rect_stroke_54e1ff_r7_0_5 = 0x7f0811af;
    public static final int rect_stroke_b622fc_r7_0_5 = 0x7f0811b0;
    public static final int rect_stroke_blue6_r7 = 0x7f0811b1;
    public static final int rect_stroke_c44_solid_c43_r7 = 0x7f0811b2;
    public static final int rect_stroke_c47_solid_c43_r7 = 0x7f0811b3;
    public static final int rect_stroke_color_5_a50_r7 = 0x7f0811b4;
    public static final int rect_stroke_color_5_r5 = 0x7f0811b5;
    public static final int rect_stroke_color_5_r7 = 0x7f0811b6;
    public static final int rect_stroke_color_5a56ea_r7 = 0x7f0811b7;
    public static final int rect_stroke_color_f0f0f0_r7 = 0x7f0811b8;
    public static final int rect_stroke_f04099_r7_0_5 = 0x7f0811b9;
    public static final int rect_stroke_golden = 0x7f0811ba;
    public static final int rect_stroke_r8_alpha30_black = 0x7f0811bb;
    public static final int rect_top_bottom_r6_c32d7e = 0x7f0811bc;
    public static final int rect_top_bottom_r6_color100 = 0x7f0811bd;
    public static final int rect_top_bottom_r6_d2257f = 0x7f0811be;
    public static final int rect_top_bottom_r7_0061d1 = 0x7f0811bf;
    public static final int rect_top_bottom_r8_f88f18 = 0x7f0811c0;
    public static final int rect_top_bottom_red14 = 0x7f0811c1;
    public static final int rect_top_r8_black = 0x7f0811c2;
    public static final int rect_topleft_rightbottom_r7_5_c100 = 0x7f0811c3;
    public static final int rect_twitter = 0x7f0811c4;
    public static final int rect_vip_singbtn_r12 = 0x7f0811c5;
    public static final int rect_vip_singbtn_r6 = 0x7f0811c6;
    public static final int rect_w3_h13_369cf2 = 0x7f0811c7;
    public static final int rect_warning_toast = 0x7f0811c8;
    public static final int rect_white_a10_r7 = 0x7f0811c9;
    public static final int rect_white_a10_r8 = 0x7f0811ca;
    public static final int rect_white_a20_stroke_r2 = 0x7f0811cb;
    public static final int rect_white_a20_stroke_r4 = 0x7f0811cc;
    public static final int rect_white_a30_stroke_r7 = 0x7f0811cd;
    public static final int rect_white_a40_stroke_r12 = 0x7f0811ce;
    public static final int rect_white_a4_r8 = 0x7f0811cf;
    public static final int rect_white_a50_stroke_r7 = 0x7f0811d0;
    public static final int rect_white_a5_r4 = 0x7f0811d1;
    public static final int rect_white_a5_r7 = 0x7f0811d2;
    public static final int rect_white_a5_r8 = 0x7f0811d3;
    public static final int rect_white_a6_r8 = 0x7f0811d4;
    public static final int rect_white_alpha_40 = 0x7f0811d5;
    /**
     * Within rect_white_ the order is by character, not by number. That puts r10_top (0x7f0811d6)
     * and r23_5 (0x7f0811d7) before r6 (0x7f0811d8), because '1' and '2' sort below '6'.
     */
    public static final int rect_white_r10_top = 0x7f0811d6;
    public static final int rect_white_r23_5 = 0x7f0811d7;
    public static final int rect_white_r6 = 0x7f0811d8;
    public static final int rect_white_r7 = 0x7f0811d9;
    public static final int rect_white_stoke_2 = 0x7f0811da;
    public static final int rect_white_stroke_r12 = 0x7f0811db;
    public static final int rect_white_stroke_r7 = 0x7f0811dc;
    public static final int rect_white_stroke_r7_width_0_5 = 0x7f0811dd;
    /**
     * rectangle_black_60 follows all the rect_ names because the '_' after rect (0x5F) sorts below
     * the 'a' in rectangle (0x61). Its value 0x7f0811de is still just one more than the previous
     * line's 0x7f0811dd.
     */
    public static final int rectangle_black_60 = 0x7f0811de;
    /**
     * A new prefix starts here, yet the numbering does not jump. 0x7f0811df continues straight
     * from the rect group, because the IDs carry no grouping by prefix.
     */
    public static final int reinstall_petition_song_icon = 0x7f0811df;
    public static final int release_user_normal = 0x7f0811e0;
    public static final int release_user_selected = 0x7f0811e1;
    public static final int reload = 0x7f0811e2;
    public static final int report_ic = 0x7f0811e3;
    public static final int require_change_close = 0x7f0811e4;
    public static final int require_change_share = 0x7f0811e5;
    public static final int restart = 0x7f0811e6;
    public static final int restore = 0x7f0811e7;
    /**
     * The seven result_big_ values run from 0x7f0811e8 to 0x7f0811ee, and the seven result_small_
     * values follow at once. As a result, each small value equals its big counterpart plus 7, for
     * example 0x7f0811e8 + 7 = 0x7f0811ef for the _a pair. That offset holds only for this
     * numbering, so code that pairs them should list the pairs explicitly instead of adding 7.
     */
    public static final int result_big_a = 0x7f0811e8;
    public static final int result_big_b = 0x7f0811e9;
    public static final int result_big_c = 0x7f0811ea;
    public static final int result_big_d = 0x7f0811eb;
    public static final int result_big_s = 0x7f0811ec;
    public static final int result_big_ss = 0x7f0811ed;
    public static final int result_big_sss = 0x7f0811ee;
    public static final int result_small_a = 0x7f0811ef;
    public static final int result_small_b = 0x7f0811f0;
    public static final int result_small_c = 0x7f0811f1;
    public static final int result_small_d = 0x7f0811f2;
    public static final int result_small_s = 0x7f0811f3;
    public static final int result_small_ss = 0x7f0811f4;
    public static final int result_small_sss = 0x7f0811f5;
    public static final int right_arrow = 0x7f0811f6;
    public static final int right_arrow_small = 0x7f0811f7;
    public static final int room_cnt_icon = 0x7f0811f8;
    /**
     * The room_gashapon_icon_ suffixes sort as a, b, fire_balloon, s, timer. The _s icon therefore
     * sits at 0x7f0811fc, three past _a at 0x7f0811f9, not one past _b. Code that picks an icon by
     * suffix letter cannot compute it as an offset from _a.
     */
    public static final int room_gashapon_icon_a = 0x7f0811f9;
    public static final int room_gashapon_icon_b = 0x7f0811fa;
    public static final int room_gashapon_icon_fire_balloon = 0x7f0811fb;
    public static final int room_gashapon_icon_s = 0x7f0811fc;
    public static final int room_gashapon_icon_timer = 0x7f0811fd;
    public static final int room_gift_ad_icon = 0x7f0811fe;
    public static final int room_gift_ad_microphone = 0x7f0811ff;
    /**
     * The run carries across a byte boundary here: 0x7f0811ff + 1 = 0x7f081200. The entry index
     * goes from 4607 to 4608 with no gap, and the 0x7f and 0x08 bytes stay unchanged because only
     * the low 16 bits move.
     */
    public static final int room_gift_ad_more = 0x7f081200;
    public static final int room_gift_ad_stick = 0x7f081201;
    public static final int room_level_icon = 0x7f081202;
    public static final int room_normal_bg = 0x7f081203;
    public static final int room_portal_more = 0x7f081204;
    public static final int room_time_manager_enter_bg = 0x7f081205;
    public static final int room_wait_sing_btn_bg = 0x7f081206;
    /**
     * The round_ names begin at 0x7f081207. 0x1207 − 0x1153 = 0xb4 = 180, which matches the 180
     * fields above this line, so the run is still unbroken.
     */
    public static final int round_black_a30_bottom_r6 = 0x7f081207;
    public static final int round_gradient_d535e8_6a3fe6 = 0x7f081208;
    public static final int round_half_rect_black_a40 = 0x7f081209;
    public static final int round_half_rect_black_a60 = 0x7f08120a;
    public static final int round_r7_transparent_3354e1ff = 0x7f08120b;
    /**
     * round_rec11_boder_white3 comes before all the round_rec_ names because the digit '1' (0x31)
     * sorts below '_' (0x5F). The name is used as it stands.
     */
    public static final int round_rec11_boder_white3 = 0x7f08120c;
    public static final int round_rec_black_30 = 0x7f08120d;
    public static final int round_rec_black_5 = 0x7f08120e;
    public static final int round_rec_blue6_r4 = 0x7f08120f;
    public static final int round_rec_blue_32_r18 = 0x7f081210;
    public static final int round_rec_blue_6_r7 = 0x7f081211;
    public static final int round_rec_blue_6_r7_dark = 0x7f081212;
    public static final int round_rec_blue_6_r7_line = 0x7f081213;
    public static final int round_rec_blue_6_r7_line_half = 0x7f081214;
    public static final int round_rec_blue_6_r7_real = 0x7f081215;
    public static final int round_rec_blue_7 = 0x7f081216;
    public static final int round_rec_blue_7_real = 0x7f081217;
    public static final int round_rec_color_58_r9 = 0x7f081218;
    public static final int round_rec_cyan_btn_line = 0x7f081219;
    public static final int round_rec_cyan_btn_line_r4 = 0x7f08121a;
    public static final int round_rec_gift_blackpanel = 0x7f08121b;
    public static final int round_rec_gift_blackpanel_mask = 0x7f08121c;
    public static final int round_rec_gift_panel = 0x7f08121d;
    public static final int round_rec_gray_5b_line = 0x7f08121e;
    public static final int round_rec_guide_bg = 0x7f08121f;
    public static final int round_rec_guide_btn_bg = 0x7f081220;
    public static final int round_rec_pink_to_purple = 0x7f081221;
    public static final int round_rec_stroke_white_r7 = 0x7f081222;
    public static final int round_rec_vip_btn_line = 0x7f081223;
    public static final int round_rec_white_a30_r7_line = 0x7f081224;
    public static final int round_rec_white_a5_r6 = 0x7f081225;
    public static final int round_rec_white_a6_r7 = 0x7f081226;
    public static final int round_rec_white_r7 = 0x7f081227;
    public static final int round_reccyan_btndisable_line = 0x7f081228;
    /**
     * round_reccyan_btndisable_line (the previous line) ends the round_rec_ block. The round_rect_
     * names then follow because 'c' (0x63) sorts below 't' (0x74). This makes the round_rect_
     * block a separate contiguous range starting at 0x7f081229.
     */
    public static final int round_rect_0a0a0a_top_r10 = 0x7f081229;
    public static final int round_rect_1573ff_a25_r4 = 0x7f08122a;
    public static final int round_rect_3c4043_r28 = 0x7f08122b;
    public static final int round_rect_431bdc_r10 = 0x7f08122c;
    public static final int round_rect_5a56ea_r10 = 0x7f08122d;
    public static final int round_rect_5a56ea_r7_line = 0x7f08122e;
    public static final int round_rect_641aea_r18 = 0x7f08122f;
    public static final int round_rect_6931f1_r4 = 0x7f081230;
    public static final int round_rect_706391_000000_bottom_r14 = 0x7f081231;
    public static final int round_rect_743aff_r8 = 0x7f081232;
    public static final int round_rect_aa42ec_r7 = 0x7f081233;
    public static final int round_rect_ab2ff2_r3 = 0x7f081234;
    public static final int round_rect_ad21fe_tl_br_r8 = 0x7f081235;
    public static final int round_rect_advertising_button = 0x7f081236;
    public static final int round_rect_audio_status_gradient_bg_r4 = 0x7f081237;
    public static final int round_rect_bg_2389e7_r4 = 0x7f081238;
    public static final int round_rect_bg_ef42ff_r4 = 0x7f081239;
    public static final int round_rect_billing_bg = 0x7f08123a;
    public static final int round_rect_black_30 = 0x7f08123b;
    public static final int round_rect_black_40a_r12_border = 0x7f08123c;
    public static final int round_rect_black_40a_r22 = 0x7f08123d;
    public static final int round_rect_black_40a_r7 = 0x7f08123e;
    public static final int round_rect_black_40a_r7_border = 0x7f08123f;
    public static final int round_rect_black_6_r9 = 0x7f081240;
    public static final int round_rect_black_7_top_radius_10 = 0x7f081241;
    public static final int round_rect_black_a10_r10 = 0x7f081242;
    public static final int round_rect_black_a10_r7 = 0x7f081243;
    public static final int round_rect_black_a10_r7_dark = 0x7f081244;
    public static final int round_rect_black_a16_r7 = 0x7f081245;
    public static final int round_rect_black_a20 = 0x7f081246;
    public static final int round_rect_black_a20_r7 = 0x7f081247;
    public static final int round_rect_black_a25 = 0x7f081248;
    public static final int round_rect_black_a25_line_f454ff_r7 = 0x7f081249;
    public static final int round_rect_black_a26_r7 = 0x7f08124a;
    public static final int round_rect_black_a28_r10_blue_6_line = 0x7f08124b;
    public static final int round_rect_black_a30_r11 = 0x7f08124c;
    public static final int round_rect_black_a30_r13 = 0x7f08124d;
    public static final int round_rect_black_a30_r7 = 0x7f08124e;
    public static final int round_rect_black_a30_r8 = 0x7f08124f;
    public static final int round_rect_black_a35_r8 = 0x7f081250;
    public static final int round_rect_black_a40_l_half_r30 = 0x7f081251;
    public static final int round_rect_black_a40_r10 = 0x7f081252;
    public static final int round_rect_black_a40_r17 = 0x7f081253;
    public static final int round_rect_black_a40_r18 = 0x7f081254;
    /**
     * A name that extends another by a suffix comes directly after it.
     * round_rect_black_a40_r18_vip (0x7f081255) follows round_rect_black_a40_r18 (0x7f081254),
     * because the shorter name is a prefix of the longer one.
     */
    public static final int round_rect_black_a40_r18_vip = 0x7f081255;
    public static final int round_rect_black_a40_r20 = 0x7f081256;
    public static final int round_rect_black_a40_r4 = 0x7f081257;
    public static final int round_rect_black_a40_r7 = 0x7f081258;
    public static final int round_rect_black_a40_r8 = 0x7f081259;
    public static final int round_rect_black_a40_stroke_9954e1ff_r8 = 0x7f08125a;
    public static final int round_rect_black_a40_top_r12 = 0x7f08125b;
    public static final int round_rect_black_a50_r18 = 0x7f08125c;
    public static final int round_rect_black_a50_r18_vip = 0x7f08125d;
    public static final int round_rect_black_a50_r8 = 0x7f08125e;
    public static final int round_rect_black_a50_rt_r10 = 0x7f08125f;
    public static final int round_rect_black_a50_top_r10 = 0x7f081260;
    public static final int round_rect_black_a60_lt_rb_r7 = 0x7f081261;
    public static final int round_rect_black_a60_r10 = 0x7f081262;
    public static final int round_rect_black_a60_r14 = 0x7f081263;
    public static final int round_rect_black_a60_r4 = 0x7f081264;
    public static final int round_rect_black_a60_r7 = 0x7f081265;
    public static final int round_rect_black_a60_top_r10 = 0x7f081266;
    public static final int round_rect_black_a72 = 0x7f081267;
    public static final int round_rect_black_a80_brown_6_r24 = 0x7f081268;
    public static final int round_rect_black_a80_r24 = 0x7f081269;
    public static final int round_rect_black_a80_r8 = 0x7f08126a;
    public static final int round_rect_black_a84_gradient_r2 = 0x7f08126b;
    public static final int round_rect_black_a90_r12_top = 0x7f08126c;
    public static final int round_rect_black_a90_r14_top = 0x7f08126d;
    public static final int round_rect_black_a90_r8 = 0x7f08126e;
    public static final int round_rect_black_a95_r12_top = 0x7f08126f;
    public static final int round_rect_black_a95_r14 = 0x7f081270;
    public static final int round_rect_black_a95_r14_bottom = 0x7f081271;
    public static final int round_rect_black_a95_r42 = 0x7f081272;
    public static final int round_rect_black_a95_top_r12 = 0x7f081273;
    public static final int round_rect_black_alpha80_top_radius10 = 0x7f081274;
    public static final int round_rect_black_r7 = 0x7f081275;
    public static final int round_rect_black_r7_line_blue_6_a36 = 0x7f081276;
    public static final int round_rect_black_r7_line_magenta_2_a36 = 0x7f081277;
    public static final int round_rect_black_r7_line_yellow_8_a36 = 0x7f081278;
    public static final int round_rect_black_r8 = 0x7f081279;
    public static final int round_rect_black_song_cover = 0x7f08127a;
    /**
     * round_rect_blue14_ names come before round_rect_blue_ names because '1' (0x31) sorts below
     * '_' (0x5F). That places blue14_r3 at 0x7f08127b, ahead of blue_24_r4 at 0x7f08127d.
     */
    public static final int round_rect_blue14_r3 = 0x7f08127b;
    public static final int round_rect_blue14_r7 = 0x7f08127c;
    public static final int round_rect_blue_24_r4 = 0x7f08127d;
    public static final int round_rect_blue_30_r4 = 0x7f08127e;
    public static final int round_rect_blue_31_lt_rb_r8 = 0x7f08127f;
    public static final int round_rect_blue_6_alpha_30_stroke_r7 = 0x7f081280;
    public static final int round_rect_blue_6_dark_stroke_r7 = 0x7f081281;
    public static final int round_rect_blue_6_r10 = 0x7f081282;
    public static final int round_rect_blue_6_r12 = 0x7f081283;
    public static final int round_rect_blue_6_r13_5 = 0x7f081284;
    public static final int round_rect_blue_6_r4_line = 0x7f081285;
    public static final int round_rect_blue_6_r6 = 0x7f081286;
    public static final int round_rect_blue_6_r7 = 0x7f081287;
    public static final int round_rect_blue_6_stroke_r7 = 0x7f081288;
    public static final int round_rect_blue_6_stroke_r7_s = 0x7f081289;
    public static final int round_rect_blue_8 = 0x7f08128a;
    public static final int round_rect_blue_8_r2 = 0x7f08128b;
    public static final int round_rect_blue_8_r7 = 0x7f08128c;
    public static final int round_rect_box_red_point = 0x7f08128d;
    public static final int round_rect_bronze_line = 0x7f08128e;
    public static final int round_rect_brown_3_r_7 = 0x7f08128f;
    public static final int round_rect_brown_6_r_24_line = 0x7f081290;
    public static final int round_rect_chat_bg = 0x7f081291;
    public static final int round_rect_circle_red_14 = 0x7f081292;
    /**
     * The color names show character order overriding numeric order. The color170, color33,
     * color5, color75 and color93 names all precede color_100, because digits sort below '_'.
     * Within color_, color_100 (0x7f081298) precedes color_22 (0x7f08129f), and color_28 precedes
     * color_2_ because '8' (0x38) sorts below '_'.
     */
    public static final int round_rect_color170_r3 = 0x7f081293;
    public static final int round_rect_color33_stroke = 0x7f081294;
    public static final int round_rect_color5_r4_bg = 0x7f081295;
    public static final int round_rect_color75_r7 = 0x7f081296;
    public static final int round_rect_color93_r7 = 0x7f081297;
    public static final int round_rect_color_100_lt_rb_r8 = 0x7f081298;
    public static final int round_rect_color_108_r4 = 0x7f081299;
    public static final int round_rect_color_112_r8_tag = 0x7f08129a;
    public static final int round_rect_color_149_r7_line = 0x7f08129b;
    public static final int round_rect_color_171_r7_line = 0x7f08129c;
    public static final int round_rect_color_175_r9_color_7 = 0x7f08129d;
    public static final int round_rect_color_180_r10 = 0x7f08129e;
    public static final int round_rect_color_22_r7_line = 0x7f08129f;
    public static final int round_rect_color_28_top_r10 = 0x7f0812a0;
    public static final int round_rect_color_2_r7_line = 0x7f0812a1;
    public static final int round_rect_color_32_r7 = 0x7f0812a2;
    public static final int round_rect_color_32_r8 = 0x7f0812a3;
    public static final int round_rect_color_35_lt_rb_r7 = 0x7f0812a4;
    public static final int round_rect_color_35_r10 = 0x7f0812a5;
    public static final int round_rect_color_35_r7 = 0x7f0812a6;
    public static final int round_rect_color_36_r7 = 0x7f0812a7;
    public static final int round_rect_color_36_r8 = 0x7f0812a8;
    public static final int round_rect_color_37_r4 = 0x7f0812a9;
    public static final int round_rect_color_39_dark_r10 = 0x7f0812aa;
    public static final int round_rect_color_39_dark_r10_top = 0x7f0812ab;
    public static final int round_rect_color_39_r10_top = 0x7f0812ac;
    public static final int round_rect_color_3_r5_line = 0x7f0812ad;
    public static final int round_rect_color_41_r7 = 0x7f0812ae;
    public static final int round_rect_color_45_r7_line = 0x7f0812af;
    public static final int round_rect_color_4_r6_line = 0x7f0812b0;
    public static final int round_rect_color_4_r7_line = 0x7f0812b1;
    public static final int round_rect_color_52_r7 = 0x7f0812b2;
    public static final int round_rect_color_54_r10 = 0x7f0812b3;
    public static final int round_rect_color_55_r10_top = 0x7f0812b4;
    public static final int round_rect_color_55_r7_top = 0x7f0812b5;
    public static final int round_rect_color_56_a30_r7 = 0x7f0812b6;
    public static final int round_rect_color_56_r7 = 0x7f0812b7;
    public static final int round_rect_color_56_r7_color_158_line = 0x7f0812b8;
    /**
     * Last value of the run. 0x12b9 = 4793, and 4793 − 4435 = 358 steps from the first field, so
     * 359 fields share 359 consecutive IDs with none repeated or skipped.
     */
    public static final int round_rect_color_58_r5 = 0x7f0812b9;
}
