/*
 * Defines int constants that name view and layout elements by fixed numbers, each in the Android
 * packed resource ID layout: a package byte of 0x7f, a type byte of 0x0a and a 16-bit entry index.
 * Fields are sorted by name in ASCII order, and each value is exactly one more than the one before
 * it, so a field's entry index follows its place in that order. Other code refers to these names
 * instead of the raw numbers. Because every field is a static final int with a constant
 * initializer, the Java compiler copies each number into every class that reads it.
 */
package com.telmezo.android.renvolix;

/**
 * Declared final and holding only static members, so code reads the constants through the class
 * name and never needs an instance. A changed value here only reaches a referencing class once
 * that class is recompiled, because the number was copied into it at compile time.
 */
public final class R$id {
    /**
     * The value splits into three parts: 0x7f in the top byte, 0x0a in the next byte and 0x26dc
     * (9948 in decimal) in the low 16 bits. Every field here keeps the same top two bytes, so only
     * the low 16 bits differ from one name to the next.
     */
    public static final int song_load_tip=0x7f0a26dc;
    public static final int song_load_tip_tv=0x7f0a26dd;
    public static final int song_lock_day=0x7f0a26de;
    public static final int song_lrc_reset=0x7f0a26df;
    public static final int song_lyric_rv=0x7f0a26e0;
    public static final int song_match_entry_btn=0x7f0a26e1;
    public static final int song_match_entry_content=0x7f0a26e2;
    public static final int song_match_entry_img=0x7f0a26e3;
    public static final int song_match_entry_title=0x7f0a26e4;
    /**
     * Worked check of the plus-one rule: song_load_tip is 0x26dc and song_name is nine fields
     * later, so 0x26dc + 9 gives 0x26e5, which matches. The same arithmetic can locate any name
     * from its neighbours.
     */
    public static final int song_name=0x7f0a26e5;
    public static final int song_name_container=0x7f0a26e6;
    public static final int song_name_l=0x7f0a26e7;
    public static final int song_name_part=0x7f0a26e8;
    public static final int song_name_r=0x7f0a26e9;
    public static final int song_name_text=0x7f0a26ea;
    public static final int song_new_user_benefit=0x7f0a26eb;
    public static final int song_petition_gapline=0x7f0a26ec;
    public static final int song_petition_toolbar=0x7f0a26ed;
    public static final int song_play_state=0x7f0a26ee;
    public static final int song_play_state_l=0x7f0a26ef;
    public static final int song_play_state_r=0x7f0a26f0;
    public static final int song_public_state=0x7f0a26f1;
    public static final int song_publish_tag=0x7f0a26f2;
    public static final int song_rank_avatar=0x7f0a26f3;
    public static final int song_rank_chorus_description=0x7f0a26f4;
    public static final int song_rank_coins_num=0x7f0a26f5;
    public static final int song_rank_comment=0x7f0a26f6;
    /**
     * The song_rank_ names sort after song_rank_avatar letter by letter: 'c' for chorus, coins,
     * comment and container comes before 'd' for description. That is why this container sits
     * between comment and description.
     */
    public static final int song_rank_container=0x7f0a26f7;
    public static final int song_rank_description=0x7f0a26f8;
    public static final int song_rank_description_container=0x7f0a26f9;
    public static final int song_rank_gender=0x7f0a26fa;
    public static final int song_rank_gift=0x7f0a26fb;
    public static final int song_rank_guide_arrow=0x7f0a26fc;
    public static final int song_rank_hq_music_label=0x7f0a26fd;
    /**
     * The _0 and _1 suffixes sort by their digit characters. The next value, after 0x26ff, is
     * 0x2700, where the low byte wraps from ff to 00 and carries into the byte above; it is still
     * an ordinary step of one.
     */
    public static final int song_rank_info_container_0=0x7f0a26fe;
    public static final int song_rank_info_container_1=0x7f0a26ff;
    public static final int song_rank_number=0x7f0a2700;
    public static final int song_rank_play_count_num=0x7f0a2701;
    public static final int song_rank_play_count_text=0x7f0a2702;
    public static final int song_rank_play_label=0x7f0a2703;
    public static final int song_rank_score=0x7f0a2704;
    public static final int song_rank_space=0x7f0a2705;
    public static final int song_rank_title=0x7f0a2706;
    public static final int song_rank_video_label=0x7f0a2707;
    public static final int song_rv=0x7f0a2708;
    public static final int song_score_img=0x7f0a2709;
    public static final int song_score_visible_container=0x7f0a270a;
    public static final int song_search_count=0x7f0a270b;
    public static final int song_search_desc=0x7f0a270c;
    public static final int song_search_divider=0x7f0a270d;
    public static final int song_search_logo=0x7f0a270e;
    public static final int song_share_indicator=0x7f0a270f;
    public static final int song_share_view_pager=0x7f0a2710;
    public static final int song_sing=0x7f0a2711;
    public static final int song_sing_chorus=0x7f0a2712;
    public static final int song_sing_clips=0x7f0a2713;
    public static final int song_sing_ktv=0x7f0a2714;
    public static final int song_sing_solo=0x7f0a2715;
    public static final int song_tab=0x7f0a2716;
    /**
     * The song_tab_holder_ run covers 0x2717 through 0x2724, which is fourteen consecutive values
     * in name order. barrier comes first because 'b' sorts before the 'c' of can_score.
     */
    public static final int song_tab_holder_barrier=0x7f0a2717;
    public static final int song_tab_holder_can_score=0x7f0a2718;
    public static final int song_tab_holder_has_hqmusic=0x7f0a2719;
    public static final int song_tab_holder_is_mv=0x7f0a271a;
    public static final int song_tab_holder_is_original=0x7f0a271b;
    public static final int song_tab_holder_is_priority=0x7f0a271c;
    public static final int song_tab_holder_member_limit=0x7f0a271d;
    public static final int song_tab_holder_order_num=0x7f0a271e;
    public static final int song_tab_holder_sing_normal=0x7f0a271f;
    public static final int song_tab_holder_sing_vip=0x7f0a2720;
    public static final int song_tab_holder_singer=0x7f0a2721;
    public static final int song_tab_holder_singing=0x7f0a2722;
    public static final int song_tab_holder_singing_lottie=0x7f0a2723;
    public static final int song_tab_holder_title=0x7f0a2724;
    public static final int song_tab_item_guide=0x7f0a2725;
    public static final int song_teach_sing_enter_arrow=0x7f0a2726;
    public static final int song_teach_sing_enter_container=0x7f0a2727;
    public static final int song_teach_sing_enter_title=0x7f0a2728;
    /**
     * song_title sorts before song_title_tv because a name that is a prefix of another always
     * sorts first. The two values, 0x2729 and 0x272a, differ by one as the rule requires.
     */
    public static final int song_title=0x7f0a2729;
    public static final int song_title_tv=0x7f0a272a;
    /**
     * The song_total_vocal_ group mixes _l and _r suffixes, and _official names follow their
     * shorter prefix. For example, avatar_l at 0x272b comes before avatar_l_official at 0x272c,
     * and both come before avatar_r at 0x272d.
     */
    public static final int song_total_vocal_avatar_l=0x7f0a272b;
    public static final int song_total_vocal_avatar_l_official=0x7f0a272c;
    public static final int song_total_vocal_avatar_r=0x7f0a272d;
    public static final int song_total_vocal_avatar_r_official=0x7f0a272e;
    public static final int song_total_vocal_container_l=0x7f0a272f;
    public static final int song_total_vocal_container_r=0x7f0a2730;
    public static final int song_total_vocal_cover_l=0x7f0a2731;
    public static final int song_total_vocal_cover_r=0x7f0a2732;
    public static final int song_total_vocal_go_to_detail_l=0x7f0a2733;
    public static final int song_total_vocal_guide_l=0x7f0a2734;
    public static final int song_total_vocal_guide_r=0x7f0a2735;
    public static final int song_total_vocal_name_l=0x7f0a2736;
    public static final int song_total_vocal_name_r=0x7f0a2737;
    public static final int song_total_vocal_play_state_l=0x7f0a2738;
    public static final int song_total_vocal_play_state_r=0x7f0a2739;
    public static final int song_total_vocal_resend_r=0x7f0a273a;
    public static final int song_total_vocal_resending_r=0x7f0a273b;
    public static final int song_total_vocal_split_line_l=0x7f0a273c;
    public static final int song_total_vocal_split_line_r=0x7f0a273d;
    public static final int song_total_vocal_user_l=0x7f0a273e;
    public static final int song_total_vocal_user_r=0x7f0a273f;
    /**
     * song_user at 0x2740 comes ahead of song_user_avatar_l and song_user_l because it is their
     * shared prefix. Names that end in _l and _r then sort by the characters after the underscore.
     */
    public static final int song_user=0x7f0a2740;
    public static final int song_user_avatar_l=0x7f0a2741;
    public static final int song_user_avatar_l_official=0x7f0a2742;
    public static final int song_user_avatar_r=0x7f0a2743;
    public static final int song_user_avatar_r_official=0x7f0a2744;
    public static final int song_user_l=0x7f0a2745;
    public static final int song_user_r=0x7f0a2746;
    /**
     * sort_layout follows every song_ name because 'r' sorts after 'n' in the third letter. The
     * space names follow from 0x2748 on.
     */
    public static final int sort_layout=0x7f0a2747;
    public static final int space=0x7f0a2748;
    public static final int space2=0x7f0a2749;
    /**
     * Sorting is by character, not by the value of any digits, so spaceDp166, spaceDp192,
     * spaceDp28, spaceDp78 and spaceDp96 are in ascending ASCII order even though 28 is less than
     * 166. Their values run 0x274a to 0x274e.
     */
    public static final int spaceDp166=0x7f0a274a;
    public static final int spaceDp192=0x7f0a274b;
    public static final int spaceDp28=0x7f0a274c;
    public static final int spaceDp78=0x7f0a274d;
    public static final int spaceDp96=0x7f0a274e;
    /**
     * spaceEnd, spaceStart and spaceTop come before space_9 because uppercase letters (0x41 to
     * 0x5a) sort below the underscore (0x5f). This sets the camel-case names apart from the
     * snake-case space_ names.
     */
    public static final int spaceEnd=0x7f0a274f;
    public static final int spaceStart=0x7f0a2750;
    public static final int spaceTop=0x7f0a2751;
    /**
     * space_9 comes before space_around because the digit '9' (0x39) sorts below the lowercase 'a'
     * (0x61). Digits after an underscore therefore always sort ahead of letters at the same
     * position.
     */
    public static final int space_9=0x7f0a2752;
    public static final int space_around=0x7f0a2753;
    public static final int space_between=0x7f0a2754;
    public static final int space_bottom=0x7f0a2755;
    public static final int space_bottom_margin=0x7f0a2756;
    public static final int space_evenly=0x7f0a2757;
    public static final int space_holder=0x7f0a2758;
    public static final int space_holder_0=0x7f0a2759;
    public static final int space_holder_1=0x7f0a275a;
    public static final int space_holder_2=0x7f0a275b;
    public static final int space_holder_margin_0=0x7f0a275c;
    public static final int space_holder_top=0x7f0a275d;
    public static final int space_info=0x7f0a275e;
    public static final int space_info_bottom=0x7f0a275f;
    public static final int space_member_limit_cover=0x7f0a2760;
    public static final int space_top=0x7f0a2761;
    public static final int space_treasure_anchor=0x7f0a2762;
    public static final int space_view=0x7f0a2763;
    public static final int spacer=0x7f0a2764;
    public static final int speaker_left_1=0x7f0a2765;
    public static final int speaker_left_2=0x7f0a2766;
    public static final int speaker_right_1=0x7f0a2767;
    public static final int speaker_right_2=0x7f0a2768;
    /**
     * A name that is not prefixed by a screen or feature still takes its plain alphabetical slot,
     * here 0x2769, between the speaker_ and special_gift_ names. Values carry no grouping by
     * purpose.
     */
    public static final int special_effects_controller_view_tag=0x7f0a2769;
    public static final int special_gift_arrow=0x7f0a276a;
    public static final int special_gift_container=0x7f0a276b;
    public static final int special_gift_desc=0x7f0a276c;
    public static final int special_gift_entrance_1=0x7f0a276d;
    public static final int special_gift_entrance_2=0x7f0a276e;
    public static final int special_gift_entrance_iv=0x7f0a276f;
    public static final int special_gift_root=0x7f0a2770;
    public static final int special_gift_tag=0x7f0a2771;
    public static final int special_gift_type_bg=0x7f0a2772;
    public static final int special_gift_user_name=0x7f0a2773;
    public static final int spherical_gl_surface_view=0x7f0a2774;
    public static final int splash_activity_count_down=0x7f0a2775;
    public static final int splash_activity_count_down_view=0x7f0a2776;
    public static final int splash_activity_image=0x7f0a2777;
    public static final int splash_player_view=0x7f0a2778;
    public static final int spline=0x7f0a2779;
    public static final int spline_line=0x7f0a277a;
    public static final int split=0x7f0a277b;
    /**
     * split0 through split7 take 0x277c to 0x2783, then splitGroup takes 0x2784 and split_1 takes
     * 0x2785. This shows the full ASCII order of digits, then uppercase, then underscore, after a
     * shared prefix.
     */
    public static final int split0=0x7f0a277c;
    public static final int split1=0x7f0a277d;
    public static final int split2=0x7f0a277e;
    public static final int split3=0x7f0a277f;
    public static final int split4=0x7f0a2780;
    public static final int split5=0x7f0a2781;
    public static final int split6=0x7f0a2782;
    public static final int split7=0x7f0a2783;
    public static final int splitGroup=0x7f0a2784;
    public static final int split_1=0x7f0a2785;
    public static final int split_2=0x7f0a2786;
    public static final int split_3=0x7f0a2787;
    public static final int split_4=0x7f0a2788;
    public static final int split_action_bar=0x7f0a2789;
    public static final int split_line=0x7f0a278a;
    /**
     * split_line_0 and split_line_1 follow split_line at 0x278a as its longer forms. split_lint_1
     * comes next because 'n' sorts before 't' in line and lint.
     */
    public static final int split_line_0=0x7f0a278b;
    public static final int split_line_1=0x7f0a278c;
    public static final int split_lint_1=0x7f0a278d;
    public static final int spread=0x7f0a278e;
    public static final int spread_inside=0x7f0a278f;
    public static final int square=0x7f0a2790;
    public static final int src_atop=0x7f0a2791;
    public static final int src_in=0x7f0a2792;
    public static final int src_over=0x7f0a2793;
    public static final int standard=0x7f0a2794;
    public static final int star1=0x7f0a2795;
    public static final int star2=0x7f0a2796;
    public static final int star3=0x7f0a2797;
    /**
     * starBoomAnim at 0x2798 sorts before star_lottie at 0x2799 because 'B' sorts below '_'. stars
     * comes after star_score because the 's' of stars is compared against '_' and is larger.
     */
    public static final int starBoomAnim=0x7f0a2798;
    public static final int star_lottie=0x7f0a2799;
    public static final int star_score=0x7f0a279a;
    public static final int stars=0x7f0a279b;
    /**
     * start at 0x279c is followed by its camel-case extensions startHorizontal through startView,
     * and only then by the start_ snake-case names. This follows from uppercase sorting below the
     * underscore.
     */
    public static final int start=0x7f0a279c;
    public static final int startHorizontal=0x7f0a279d;
    public static final int startSingBottomBg=0x7f0a279e;
    public static final int startSingBottomGroup=0x7f0a279f;
    public static final int startTimeTv=0x7f0a27a0;
    public static final int startToEnd=0x7f0a27a1;
    public static final int startVertical=0x7f0a27a2;
    public static final int startView=0x7f0a27a3;
    public static final int start_barrier=0x7f0a27a4;
    public static final int start_barrier2=0x7f0a27a5;
    /**
     * The start_chorus_feed_ run fills 0x27a6 to 0x27b1, twelve consecutive values. The root,
     * start_btn and title names come last because 'r', 's' and 't' follow 'p' for part and
     * priority.
     */
    public static final int start_chorus_feed_artist=0x7f0a27a6;
    public static final int start_chorus_feed_can_score=0x7f0a27a7;
    public static final int start_chorus_feed_hq=0x7f0a27a8;
    public static final int start_chorus_feed_img=0x7f0a27a9;
    public static final int start_chorus_feed_img_container=0x7f0a27aa;
    public static final int start_chorus_feed_member_day=0x7f0a27ab;
    public static final int start_chorus_feed_member_limit_cover=0x7f0a27ac;
    public static final int start_chorus_feed_part=0x7f0a27ad;
    public static final int start_chorus_feed_priority=0x7f0a27ae;
    public static final int start_chorus_feed_root=0x7f0a27af;
    public static final int start_chorus_feed_start_btn=0x7f0a27b0;
    public static final int start_chorus_feed_title=0x7f0a27b1;
    public static final int start_chorus_fl=0x7f0a27b2;
    public static final int start_chorus_toolbar=0x7f0a27b3;
    public static final int start_echo=0x7f0a27b4;
    public static final int start_record=0x7f0a27b5;
    public static final int start_server=0x7f0a27b6;
    public static final int start_sing=0x7f0a27b7;
    public static final int start_sing_btn=0x7f0a27b8;
    public static final int state_aspect_ratio=0x7f0a27b9;
    public static final int state_rotate=0x7f0a27ba;
    public static final int state_scale=0x7f0a27bb;
    public static final int staticLayout=0x7f0a27bc;
    public static final int staticPostLayout=0x7f0a27bd;
    public static final int status=0x7f0a27be;
    public static final int statusBarView=0x7f0a27bf;
    public static final int status_bar_latest_event_content=0x7f0a27c0;
    public static final int status_textview=0x7f0a27c1;
    public static final int status_txt=0x7f0a27c2;
    /**
     * step1 to step5 take 0x27c3 to 0x27c7 and step_end1 to step_end4 take 0x27c8 to 0x27cb. The
     * digit suffixes come first because digits sort below the underscore.
     */
    public static final int step1=0x7f0a27c3;
    public static final int step2=0x7f0a27c4;
    public static final int step3=0x7f0a27c5;
    public static final int step4=0x7f0a27c6;
    public static final int step5=0x7f0a27c7;
    public static final int step_end1=0x7f0a27c8;
    public static final int step_end2=0x7f0a27c9;
    public static final int step_end3=0x7f0a27ca;
    public static final int step_end4=0x7f0a27cb;
    /**
     * stop at 0x27cc precedes stopBtn and stopBtnIv by the prefix rule, and those precede
     * stop_echo for the same uppercase-before-underscore reason.
     */
    public static final int stop=0x7f0a27cc;
    public static final int stopBtn=0x7f0a27cd;
    public static final int stopBtnIv=0x7f0a27ce;
    public static final int stop_echo=0x7f0a27cf;
    public static final int stop_guide=0x7f0a27d0;
    public static final int stop_record=0x7f0a27d1;
    public static final int stop_record_skip_end=0x7f0a27d2;
    public static final int stream=0x7f0a27d3;
    public static final int stretch=0x7f0a27d4;
    public static final int stroke=0x7f0a27d5;
    /**
     * The camel-case stub names stubAvatarSingAuto through stubVideo cover 0x27d6 to 0x27dd. All
     * of them come before any stub_ name, whatever letter follows the underscore.
     */
    public static final int stubAvatarSingAuto=0x7f0a27d6;
    public static final int stubDownBaseForNormal=0x7f0a27d7;
    public static final int stubRoom=0x7f0a27d8;
    public static final int stubSearchHistory=0x7f0a27d9;
    public static final int stubSearchSongList=0x7f0a27da;
    public static final int stubSearchSuggest=0x7f0a27db;
    public static final int stubSudGame=0x7f0a27dc;
    public static final int stubVideo=0x7f0a27dd;
    /**
     * The stub_ snake-case run starts here at 0x27de and ends at stub_traffic_entrance_view,
     * 0x2836. The difference is 0x58, so the run holds 89 consecutive values.
     */
    public static final int stub_audio_pk_progress=0x7f0a27de;
    public static final int stub_avatar_mode_mic_tip=0x7f0a27df;
    public static final int stub_can_score=0x7f0a27e0;
    public static final int stub_challenge_avatar=0x7f0a27e1;
    public static final int stub_challenge_sing_count=0x7f0a27e2;
    public static final int stub_chat=0x7f0a27e3;
    public static final int stub_desire_wish_is_member_limit_cover=0x7f0a27e4;
    public static final int stub_discover_upload_manager=0x7f0a27e5;
    public static final int stub_early_remain_time=0x7f0a27e6;
    public static final int stub_easy_login_guide_bind=0x7f0a27e7;
    public static final int stub_feed_mv_level_border=0x7f0a27e8;
    public static final int stub_feed_mv_level_nameplate=0x7f0a27e9;
    public static final int stub_feed_pet_cover=0x7f0a27ea;
    public static final int stub_follow_tip=0x7f0a27eb;
    public static final int stub_friend_title=0x7f0a27ec;
    public static final int stub_hamburger=0x7f0a27ed;
    public static final int stub_has_hqmusic=0x7f0a27ee;
    public static final int stub_immersive_layer=0x7f0a27ef;
    public static final int stub_immersive_overlay=0x7f0a27f0;
    public static final int stub_is_original=0x7f0a27f1;
    public static final int stub_is_priority=0x7f0a27f2;
    public static final int stub_item_ad_big_facebook=0x7f0a27f3;
    public static final int stub_item_ad_big_google=0x7f0a27f4;
    public static final int stub_item_ad_large_banner=0x7f0a27f5;
    public static final int stub_item_ad_small_facebook=0x7f0a27f6;
    public static final int stub_item_ad_small_google=0x7f0a27f7;
    public static final int stub_item_ktv_choose_is_member_limit_cover=0x7f0a27f8;
    public static final int stub_item_mv_playerview=0x7f0a27f9;
    public static final int stub_item_recommend_fl_lock=0x7f0a27fa;
    public static final int stub_item_recommend_set_top=0x7f0a27fb;
    public static final int stub_item_song_is_member_limit_cover=0x7f0a27fc;
    public static final int stub_ktv_room_type_tip=0x7f0a27fd;
    public static final int stub_live_guide_anchor=0x7f0a27fe;
    public static final int stub_live_guide_audience=0x7f0a27ff;
    /**
     * The step from stub_live_guide_audience at 0x27ff to this field at 0x2800 carries across two
     * hex digits, yet it is still a difference of one. No gap or jump appears at any such
     * boundary.
     */
    public static final int stub_live_guide_audience_lyric=0x7f0a2800;
    public static final int stub_live_guide_interactive=0x7f0a2801;
    public static final int stub_live_room_box_reward_tip=0x7f0a2802;
    public static final int stub_live_room_diamond_tip=0x7f0a2803;
    public static final int stub_live_room_mic_on_tip=0x7f0a2804;
    public static final int stub_live_room_owner_agree_mic_on_tip=0x7f0a2805;
    public static final int stub_live_room_owner_invite_tip=0x7f0a2806;
    public static final int stub_live_room_share_tip=0x7f0a2807;
    public static final int stub_live_room_sing_tip=0x7f0a2808;
    public static final int stub_lounge_room_hint=0x7f0a2809;
    public static final int stub_lounge_room_join_hint=0x7f0a280a;
    public static final int stub_lounge_room_new_apply_hint=0x7f0a280b;
    public static final int stub_main_discover_daily_rank_call=0x7f0a280c;
    public static final int stub_main_friends_bar=0x7f0a280d;
    public static final int stub_mine_kol_auth=0x7f0a280e;
    public static final int stub_mine_personal_authentication_medal_change_hint=0x7f0a280f;
    public static final int stub_mine_upload_manager=0x7f0a2810;
    public static final int stub_mini_live_player=0x7f0a2811;
    public static final int stub_monster_box=0x7f0a2812;
    public static final int stub_mv_gift_2=0x7f0a2813;
    public static final int stub_mv_level_border=0x7f0a2814;
    public static final int stub_mv_level_nameplate=0x7f0a2815;
    public static final int stub_mv_like_hint=0x7f0a2816;
    public static final int stub_mv_recommend_right_box=0x7f0a2817;
    public static final int stub_mv_sing=0x7f0a2818;
    public static final int stub_new_gift_tip=0x7f0a2819;
    public static final int stub_pk_progress=0x7f0a281a;
    public static final int stub_pk_result_container=0x7f0a281b;
    public static final int stub_playback_share_forward_hint=0x7f0a281c;
    public static final int stub_poke_mv_new_list=0x7f0a281d;
    public static final int stub_profile_commodity=0x7f0a281e;
    public static final int stub_profile_cp_rank=0x7f0a281f;
    public static final int stub_profile_daily_follow_guide_content=0x7f0a2820;
    public static final int stub_profile_game_room=0x7f0a2821;
    public static final int stub_profile_kol_auth=0x7f0a2822;
    public static final int stub_profile_ktv_room=0x7f0a2823;
    public static final int stub_profile_live_room=0x7f0a2824;
    public static final int stub_purchase_count_down_tip=0x7f0a2825;
    public static final int stub_quick_send_gift_button=0x7f0a2826;
    public static final int stub_recommend_mv_avatar=0x7f0a2827;
    public static final int stub_recommend_reason=0x7f0a2828;
    public static final int stub_right_dynamic_box_play=0x7f0a2829;
    public static final int stub_right_static_box_play=0x7f0a282a;
    public static final int stub_room_effect_switch_hint=0x7f0a282b;
    public static final int stub_search_user_list=0x7f0a282c;
    public static final int stub_sing_challenge_guide=0x7f0a282d;
    public static final int stub_sing_panel=0x7f0a282e;
    public static final int stub_sing_progress_bar_guide=0x7f0a282f;
    public static final int stub_singing_ground_guide_cover=0x7f0a2830;
    public static final int stub_song_new_user_benefit=0x7f0a2831;
    public static final int stub_song_rank=0x7f0a2832;
    public static final int stub_splash_player=0x7f0a2833;
    public static final int stub_traffic=0x7f0a2834;
    public static final int stub_traffic_count_down=0x7f0a2835;
    public static final int stub_traffic_entrance_view=0x7f0a2836;
    /**
     * The student_ names sort after every stub name because 'd' follows 'b' in the fourth letter.
     * They take 0x2837 to 0x283a.
     */
    public static final int student_school_email=0x7f0a2837;
    public static final int student_school_name=0x7f0a2838;
    public static final int student_select_birthday=0x7f0a2839;
    public static final int student_submit=0x7f0a283a;
    public static final int stunHint=0x7f0a283b;
    public static final int style=0x7f0a283c;
    public static final int styleRv=0x7f0a283d;
    public static final int subContainer=0x7f0a283e;
    public static final int subTitle=0x7f0a283f;
    /**
     * sub_comment at 0x2840 heads its group as the shared prefix. Its longer forms follow in
     * letter order after the underscore: avatar, ellipsize, frame_anim and layout.
     */
    public static final int sub_comment=0x7f0a2840;
    public static final int sub_comment_avatar=0x7f0a2841;
    public static final int sub_comment_ellipsize=0x7f0a2842;
    public static final int sub_comment_frame_anim=0x7f0a2843;
    public static final int sub_comment_layout=0x7f0a2844;
    public static final int sub_fragment_container=0x7f0a2845;
    public static final int sub_menu=0x7f0a2846;
    public static final int submenuarrow=0x7f0a2847;
    public static final int submit_area=0x7f0a2848;
    /**
     * sud_game_R at 0x2849 sorts before sud_game_avatar_l because uppercase 'R' (0x52) is below
     * lowercase 'a' (0x61). Case matters in the ordering: it does not fold letters to one case.
     */
    public static final int sud_game_R=0x7f0a2849;
    public static final int sud_game_avatar_l=0x7f0a284a;
    public static final int sud_game_avatar_r=0x7f0a284b;
    public static final int sud_game_bottom_layout=0x7f0a284c;
    public static final int sud_game_cover_l=0x7f0a284d;
    public static final int sud_game_cover_r=0x7f0a284e;
    public static final int sud_game_des_l=0x7f0a284f;
    public static final int sud_game_des_r=0x7f0a2850;
    /**
     * sud_game_height_0_1, 0_5, 0_8 and 8 sort by character: '0' comes before '8', and after "0_"
     * the digits 1, 5 and 8 settle the order. The values run 0x2851 to 0x2854.
     */
    public static final int sud_game_height_0_1=0x7f0a2851;
    public static final int sud_game_height_0_5=0x7f0a2852;
    public static final int sud_game_height_0_8=0x7f0a2853;
    public static final int sud_game_height_8=0x7f0a2854;
    public static final int sud_game_iv=0x7f0a2855;
    public static final int sud_game_iv_count=0x7f0a2856;
    public static final int sud_game_name_l=0x7f0a2857;
    public static final int sud_game_name_r=0x7f0a2858;
    public static final int sud_game_operate_btn_layout=0x7f0a2859;
    public static final int sud_game_owner_name_l=0x7f0a285a;
    public static final int sud_game_owner_name_r=0x7f0a285b;
    public static final int sud_game_spy_2_root=0x7f0a285c;
    public static final int sud_game_spy_3_root=0x7f0a285d;
    public static final int sud_game_title_l=0x7f0a285e;
    public static final int sud_game_title_r=0x7f0a285f;
    public static final int sud_game_uno_desc_2_group=0x7f0a2860;
    public static final int sud_game_uno_desc_lottie=0x7f0a2861;
    public static final int sud_game_uno_desc_lottie_fl=0x7f0a2862;
    public static final int suggestRecycler=0x7f0a2863;
    public static final int suitListView=0x7f0a2864;
    public static final int suno_iv=0x7f0a2865;
    public static final int surface_container=0x7f0a2866;
    public static final int surface_view=0x7f0a2867;
    /**
     * sv at 0x2868 comes first as the bare prefix, then svTopicContent, and only then sv_feedback
     * and sv_root, because 'T' sorts below '_'.
     */
    public static final int sv=0x7f0a2868;
    public static final int svTopicContent=0x7f0a2869;
    public static final int sv_feedback=0x7f0a286a;
    public static final int sv_root=0x7f0a286b;
    /**
     * swItemFamilyPushSwitch sorts before sw_anonymous and sw_sing_switch_mode because 'I' sorts
     * below '_'. The sweep and swipe_ names follow because lowercase 'e' and 'i' sort above the
     * underscore.
     */
    public static final int swItemFamilyPushSwitch=0x7f0a286c;
    public static final int sw_anonymous=0x7f0a286d;
    public static final int sw_sing_switch_mode=0x7f0a286e;
    public static final int sweep=0x7f0a286f;
    public static final int swipe_content=0x7f0a2870;
    public static final int swipe_cover=0x7f0a2871;
    public static final int swipe_left=0x7f0a2872;
    public static final int swipe_live_with_feed=0x7f0a2873;
    public static final int swipe_right=0x7f0a2874;
    /**
     * switchSong at 0x2875 sorts ahead of every switch_ name because 'S' is below '_'. The switch_
     * run continues in letter order after the underscore, from switch_acc at 0x2876 onward.
     */
    public static final int switchSong=0x7f0a2875;
    public static final int switch_acc=0x7f0a2876;
    public static final int switch_account_state=0x7f0a2877;
    public static final int switch_address_book_recommend=0x7f0a2878;
    public static final int switch_address_book_recommend_btn=0x7f0a2879;
    public static final int switch_address_book_recommend_title=0x7f0a287a;
    /**
     * The switch_avatar_ names go from divider to effect, and then effect's longer forms btn,
     * hint, title and vs follow in letter order. They take 0x287b to 0x2880.
     */
    public static final int switch_avatar_divider=0x7f0a287b;
    public static final int switch_avatar_effect=0x7f0a287c;
    public static final int switch_avatar_effect_btn=0x7f0a287d;
    public static final int switch_avatar_effect_hint=0x7f0a287e;
    public static final int switch_avatar_effect_title=0x7f0a287f;
    public static final int switch_avatar_effect_vs=0x7f0a2880;
    public static final int switch_denoise=0x7f0a2881;
    public static final int switch_echo=0x7f0a2882;
    public static final int switch_facebook_recommend=0x7f0a2883;
    public static final int switch_facebook_recommend_btn=0x7f0a2884;
    public static final int switch_facebook_recommend_title=0x7f0a2885;
    public static final int switch_guide=0x7f0a2886;
    public static final int switch_layout=0x7f0a2887;
    public static final int switch_lyric_draw_mode=0x7f0a2888;
    public static final int switch_mode=0x7f0a2889;
    public static final int switch_prime_privacy=0x7f0a288a;
    public static final int switch_prime_privacy_btn=0x7f0a288b;
    public static final int switch_prime_privacy_hint=0x7f0a288c;
    public static final int switch_prime_privacy_title=0x7f0a288d;
    public static final int switch_save_video_encode_gif=0x7f0a288e;
    public static final int switch_score=0x7f0a288f;
    public static final int switch_status=0x7f0a2890;
    public static final int switch_twitter_recommend=0x7f0a2891;
    public static final int switch_twitter_recommend_btn=0x7f0a2892;
    public static final int switch_twitter_recommend_title=0x7f0a2893;
    /**
     * system_album_select at 0x2894 precedes its longer form, system_album_select_arrow, by the
     * prefix rule. system_emoji_btn follows because 'e' sorts after 'a'.
     */
    public static final int system_album_select=0x7f0a2894;
    public static final int system_album_select_arrow=0x7f0a2895;
    /**
     * As the last field, its value is 0x2896, which is 10390 in decimal. That is 442 steps after
     * song_load_tip at 0x26dc (9948), so the 443 names from song_load_tip to here each hold a
     * distinct consecutive number. Any added field needs a number not already taken in this range.
     */
    public static final int system_emoji_btn=0x7f0a2896;
}
