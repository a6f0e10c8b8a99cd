/*
 * Declares the app's view-ID constants, each a fixed int that code passes to view lookups such as
 * findViewById or tests in switch labels. Every value follows the Android resource ID layout: a
 * package byte, then a type byte, then a 16-bit entry index. Each field here has package byte 0x7f
 * and type byte 0x0a. The entry indexes run without a gap from 0x1e47 to 0x2002, one per field in
 * declaration order, so no two fields in the class share a value. The class holds no mutable state
 * and declares no methods, so there is no call order to keep.
 */
package com.telmezo.android.renvolix;

/**
 * The class is final, so it cannot be subclassed, and every member is static, so nothing needs an
 * instance. The dollar sign is a legal identifier character, so Java source names this top-level
 * class R$id exactly as written.
 */
public final class R$id {

    /**
     * First entry of the block. Splitting 0x7f0a1e47 gives package byte 0x7f (value >>> 24), type
     * byte 0x0a ((value >>> 16) & 0xff) and entry index 0x1e47 (value & 0xffff), which is 7751.
     * Because the field is static final with a literal initializer, it is a compile-time constant.
     * javac copies the number into every class that reads it, so a changed value here reaches
     * callers only after they are recompiled.
     */
    public static final int pendant_using=0x7f0a1e47;

    /**
     * Entry index 0x1e48 is exactly one above the previous field. That step of one holds through
     * the whole class and is what keeps every value distinct.
     */
    public static final int pendant_vip_func=0x7f0a1e48;

    /**
     * Each value fits below 0x80000000, so it stays a positive int. Integer.toHexString on this
     * field gives 7f0a1e49 with no sign handling.
     */
    public static final int percent=0x7f0a1e49;

    public static final int perfect_tv=0x7f0a1e4a;

    public static final int personal_authentication_main_indicator=0x7f0a1e4b;

    public static final int personal_authentication_main_vp=0x7f0a1e4c;

    /**
     * The personal_level_up_ fields take eleven consecutive indexes, 0x1e4d through 0x1e57. Names
     * longer by a suffix, such as main_level_bg after main_level, follow the shorter name because
     * a prefix sorts first.
     */
    public static final int personal_level_up_close=0x7f0a1e4d;

    public static final int personal_level_up_confirm=0x7f0a1e4e;

    public static final int personal_level_up_container=0x7f0a1e4f;

    public static final int personal_level_up_hint=0x7f0a1e50;

    public static final int personal_level_up_main_level=0x7f0a1e51;

    public static final int personal_level_up_main_level_bg=0x7f0a1e52;

    public static final int personal_level_up_main_level_lv=0x7f0a1e53;

    public static final int personal_level_up_main_level_lv_bg=0x7f0a1e54;

    public static final int personal_level_up_more=0x7f0a1e55;

    public static final int personal_level_up_recycler=0x7f0a1e56;

    public static final int personal_level_up_title=0x7f0a1e57;

    /**
     * The petition_ group runs from 0x1e58 to 0x1e60, nine entries, just ahead of the
     * petitionenter_ names.
     */
    public static final int petition_container=0x7f0a1e58;

    public static final int petition_create_btn=0x7f0a1e59;

    public static final int petition_create_panel=0x7f0a1e5a;

    public static final int petition_desc=0x7f0a1e5b;

    public static final int petition_selected_data=0x7f0a1e5c;

    public static final int petition_song_artist=0x7f0a1e5d;

    public static final int petition_song_name=0x7f0a1e5e;

    public static final int petition_title=0x7f0a1e5f;

    public static final int petition_title_tv=0x7f0a1e60;

    /**
     * The petitionenter_ names sort after every petition_ name because underscore is character
     * 0x5f and e is 0x65. Comparing petition_ with petitione, the underscore is lower and so comes
     * first.
     */
    public static final int petitionenter_receive_btn=0x7f0a1e61;

    public static final int petitionenter_title=0x7f0a1e62;

    public static final int phone_album_container=0x7f0a1e63;

    public static final int phone_album_count=0x7f0a1e64;

    public static final int phone_album_text=0x7f0a1e65;

    /**
     * photoViewContainer precedes photo_all_description because capital V (0x56) is below
     * underscore (0x5f). Apart from the renvolix_ fields further down, names appear in that plain
     * character-code order, with capitals before underscore before lowercase.
     */
    public static final int photoViewContainer=0x7f0a1e66;

    /**
     * The photo_ fields fill 0x1e67 to 0x1e73, thirteen entries. These are three-field sets for
     * all, fans, follow and off, plus the single avatar_all_btn: 3 + 1 + 3 + 3 + 3 = 13.
     */
    public static final int photo_all_description=0x7f0a1e67;

    public static final int photo_all_selected=0x7f0a1e68;

    public static final int photo_all_title=0x7f0a1e69;

    public static final int photo_avatar_all_btn=0x7f0a1e6a;

    public static final int photo_fans_btn=0x7f0a1e6b;

    public static final int photo_fans_selected=0x7f0a1e6c;

    public static final int photo_fans_title=0x7f0a1e6d;

    public static final int photo_follow_btn=0x7f0a1e6e;

    public static final int photo_follow_selected=0x7f0a1e6f;

    public static final int photo_follow_title=0x7f0a1e70;

    public static final int photo_off_btn=0x7f0a1e71;

    public static final int photo_off_selected=0x7f0a1e72;

    public static final int photo_off_title=0x7f0a1e73;

    /**
     * The picture_ fields take ten indexes, 0x1e74 through 0x1e7d, and the tv_ variants sort by
     * their next letter: cancel, img_num, ok, photo, video.
     */
    public static final int picture_id_preview=0x7f0a1e74;

    public static final int picture_left_back=0x7f0a1e75;

    public static final int picture_recycler=0x7f0a1e76;

    public static final int picture_right=0x7f0a1e77;

    public static final int picture_title=0x7f0a1e78;

    public static final int picture_tv_cancel=0x7f0a1e79;

    public static final int picture_tv_img_num=0x7f0a1e7a;

    public static final int picture_tv_ok=0x7f0a1e7b;

    public static final int picture_tv_photo=0x7f0a1e7c;

    public static final int picture_tv_video=0x7f0a1e7d;

    /**
     * pin at 0x1e7e and pinView at 0x1e7f differ only by the suffix, yet they are separate
     * constants. Code that means one cannot use the other's value.
     */
    public static final int pin=0x7f0a1e7e;

    public static final int pinView=0x7f0a1e7f;

    public static final int pitch_progress=0x7f0a1e80;

    /**
     * pkSuccessRoot lands before pk_progress_left_avatar because capital S (0x53) sorts below
     * underscore.
     */
    public static final int pkSuccessRoot=0x7f0a1e81;

    /**
     * The pk_progress_ group spans 0x1e82 to 0x1e92, seventeen entries. Left and right pairs sit
     * five apart, for example left_avatar 0x1e82 and right_avatar 0x1e87.
     */
    public static final int pk_progress_left_avatar=0x7f0a1e82;

    public static final int pk_progress_left_bg=0x7f0a1e83;

    public static final int pk_progress_left_score=0x7f0a1e84;

    public static final int pk_progress_left_text=0x7f0a1e85;

    public static final int pk_progress_lightning=0x7f0a1e86;

    public static final int pk_progress_right_avatar=0x7f0a1e87;

    public static final int pk_progress_right_bg=0x7f0a1e88;

    public static final int pk_progress_right_score=0x7f0a1e89;

    public static final int pk_progress_right_text=0x7f0a1e8a;

    public static final int pk_progress_status=0x7f0a1e8b;

    public static final int pk_progress_status_arrow=0x7f0a1e8c;

    public static final int pk_progress_status_bg=0x7f0a1e8d;

    public static final int pk_progress_status_countdown=0x7f0a1e8e;

    public static final int pk_progress_status_icon=0x7f0a1e8f;

    public static final int pk_progress_status_left_guide=0x7f0a1e90;

    public static final int pk_progress_status_right_guide=0x7f0a1e91;

    public static final int pk_progress_win_streak=0x7f0a1e92;

    public static final int pk_result_vap=0x7f0a1e93;

    /**
     * placeholder0 through placeholder3 take 0x1e94 to 0x1e97, so each digit suffix equals its
     * offset from 0x1e94. Adding a name between them would break that match for every later entry.
     */
    public static final int placeholder0=0x7f0a1e94;

    public static final int placeholder1=0x7f0a1e95;

    public static final int placeholder2=0x7f0a1e96;

    public static final int placeholder3=0x7f0a1e97;

    /**
     * placeholderView (0x1e98) follows placeholder3 because capital V is above the digit 3 (0x33)
     * but below underscore, which puts placeholder_space at 0x1e99.
     */
    public static final int placeholderView=0x7f0a1e98;

    public static final int placeholder_space=0x7f0a1e99;

    public static final int platform=0x7f0a1e9a;

    /**
     * play at 0x1e9b comes before playBtn and playBtnIv. A name that is a prefix of another always
     * takes the lower index, since the shorter string compares first.
     */
    public static final int play=0x7f0a1e9b;

    public static final int playBtn=0x7f0a1e9c;

    public static final int playBtnIv=0x7f0a1e9d;

    public static final int play_anim_view=0x7f0a1e9e;

    public static final int play_detail_indicator=0x7f0a1e9f;

    public static final int play_guide=0x7f0a1ea0;

    public static final int play_history_all=0x7f0a1ea1;

    /**
     * The play_history_ fields use 0x1ea1 to 0x1ea6, six entries in a row.
     */
    public static final int play_history_avatar=0x7f0a1ea2;

    public static final int play_history_desc=0x7f0a1ea3;

    public static final int play_history_highquality=0x7f0a1ea4;

    public static final int play_history_name=0x7f0a1ea5;

    public static final int play_history_time=0x7f0a1ea6;

    public static final int play_list_footer=0x7f0a1ea7;

    public static final int play_mic_label=0x7f0a1ea8;

    public static final int play_midi_view=0x7f0a1ea9;

    public static final int play_tag_bg_img=0x7f0a1eaa;

    public static final int play_tag_layout=0x7f0a1eab;

    public static final int play_tag_level_img=0x7f0a1eac;

    public static final int play_tag_txt=0x7f0a1ead;

    public static final int play_time=0x7f0a1eae;

    public static final int play_tip_bubble=0x7f0a1eaf;

    public static final int play_way_control_bottom=0x7f0a1eb0;

    public static final int playback=0x7f0a1eb1;

    public static final int playbackGiftContainer=0x7f0a1eb2;

    /**
     * The playback_ai_duet_ fields cover 0x1eb3 through 0x1eba, eight entries. The avatar_anim
     * pair comes before the plain avatar pair because a in anim sorts below underscore's
     * successors only after the shared avatar_ prefix, so left 0x1eb3 precedes right 0x1eb4.
     */
    public static final int playback_ai_duet_avatar_anim_left=0x7f0a1eb3;

    public static final int playback_ai_duet_avatar_anim_right=0x7f0a1eb4;

    public static final int playback_ai_duet_avatar_left=0x7f0a1eb5;

    public static final int playback_ai_duet_avatar_right=0x7f0a1eb6;

    public static final int playback_ai_duet_bg_1=0x7f0a1eb7;

    public static final int playback_ai_duet_bg_2=0x7f0a1eb8;

    public static final int playback_ai_duet_name_left=0x7f0a1eb9;

    public static final int playback_ai_duet_name_right=0x7f0a1eba;

    public static final int playback_anim=0x7f0a1ebb;

    public static final int playback_banner=0x7f0a1ebc;

    public static final int playback_book_need_buy_placeholder=0x7f0a1ebd;

    public static final int playback_btn_rotation_screen=0x7f0a1ebe;

    public static final int playback_chorus=0x7f0a1ebf;

    public static final int playback_chorus_rl=0x7f0a1ec0;

    public static final int playback_chorus_rv=0x7f0a1ec1;

    public static final int playback_container=0x7f0a1ec2;

    public static final int playback_control=0x7f0a1ec3;

    public static final int playback_duet=0x7f0a1ec4;

    public static final int playback_exposed=0x7f0a1ec5;

    public static final int playback_family_choose_iv=0x7f0a1ec6;

    public static final int playback_family_choose_text=0x7f0a1ec7;

    public static final int playback_family_choose_view=0x7f0a1ec8;

    public static final int playback_family_label_more_iv=0x7f0a1ec9;

    public static final int playback_family_label_tv=0x7f0a1eca;

    public static final int playback_gift=0x7f0a1ecb;

    public static final int playback_gift_effect_container=0x7f0a1ecc;

    public static final int playback_giftpanel_hint=0x7f0a1ecd;

    /**
     * The playback_landscape_ group holds twelve entries, 0x1ece to 0x1ed9. progress,
     * progress_divider and progressbar follow one another because underscore (0x5f) is below b
     * (0x62).
     */
    public static final int playback_landscape_back=0x7f0a1ece;

    public static final int playback_landscape_books=0x7f0a1ecf;

    public static final int playback_landscape_cycle=0x7f0a1ed0;

    public static final int playback_landscape_duration=0x7f0a1ed1;

    public static final int playback_landscape_next=0x7f0a1ed2;

    public static final int playback_landscape_play=0x7f0a1ed3;

    public static final int playback_landscape_previous=0x7f0a1ed4;

    public static final int playback_landscape_progress=0x7f0a1ed5;

    public static final int playback_landscape_progress_divider=0x7f0a1ed6;

    public static final int playback_landscape_progressbar=0x7f0a1ed7;

    public static final int playback_landscape_title=0x7f0a1ed8;

    public static final int playback_landscape_view_group=0x7f0a1ed9;

    public static final int playback_lyric=0x7f0a1eda;

    public static final int playback_pager=0x7f0a1edb;

    public static final int playback_player=0x7f0a1edc;

    public static final int playback_player_hint=0x7f0a1edd;

    public static final int playback_to_chorus=0x7f0a1ede;

    public static final int playback_to_expose=0x7f0a1edf;

    public static final int playback_to_wishwall=0x7f0a1ee0;

    public static final int playback_top=0x7f0a1ee1;

    public static final int playback_visualizer=0x7f0a1ee2;

    /**
     * player (0x1ee3) follows playback_visualizer because r (0x72) is above b (0x62).
     * playerContainer through playerView then come before player_divider, since their capitals
     * sort below underscore.
     */
    public static final int player=0x7f0a1ee3;

    public static final int playerContainer=0x7f0a1ee4;

    public static final int playerHolderIv=0x7f0a1ee5;

    public static final int playerHolderView=0x7f0a1ee6;

    public static final int playerLottieView=0x7f0a1ee7;

    public static final int playerVideoLayout=0x7f0a1ee8;

    public static final int playerView=0x7f0a1ee9;

    public static final int player_divider=0x7f0a1eea;

    public static final int player_iv=0x7f0a1eeb;

    public static final int player_view=0x7f0a1eec;

    /**
     * pocket at 0x1eed opens the po names, which run until pull and push without a gap in the
     * index sequence.
     */
    public static final int pocket=0x7f0a1eed;

    public static final int poke_album_select=0x7f0a1eee;

    public static final int poke_album_select_arrow=0x7f0a1eef;

    public static final int poke_audio_anim_rv=0x7f0a1ef0;

    public static final int poke_avatar_rv=0x7f0a1ef1;

    public static final int poke_click_timestamp=0x7f0a1ef2;

    public static final int poke_frame_anim_rv=0x7f0a1ef3;

    public static final int poke_gif_rv=0x7f0a1ef4;

    public static final int poke_icon=0x7f0a1ef5;

    public static final int poke_mv_new_list_bg=0x7f0a1ef6;

    public static final int poke_mv_new_list_container=0x7f0a1ef7;

    public static final int poke_mv_new_list_icon=0x7f0a1ef8;

    public static final int poke_mv_new_list_title=0x7f0a1ef9;

    /**
     * The poke_push_*_l fields occupy eight consecutive indexes, 0x1efa through 0x1f01.
     */
    public static final int poke_push_avatar_l=0x7f0a1efa;

    public static final int poke_push_avatar_l_official=0x7f0a1efb;

    public static final int poke_push_container_l=0x7f0a1efc;

    public static final int poke_push_content_l=0x7f0a1efd;

    public static final int poke_push_detail_btn_l=0x7f0a1efe;

    public static final int poke_push_image_l=0x7f0a1eff;

    /**
     * The step from 0x7f0a1eff to 0x7f0a1f00 is a plain carry in the 16-bit entry index, from 7935
     * to 7936. The package and type bytes do not change.
     */
    public static final int poke_push_reword_l=0x7f0a1f00;

    public static final int poke_push_title_l=0x7f0a1f01;

    public static final int poke_rank_banner=0x7f0a1f02;

    public static final int poke_rank_common_container=0x7f0a1f03;

    public static final int poke_rank_history=0x7f0a1f04;

    public static final int poke_select_container=0x7f0a1f05;

    /**
     * Entry indexes follow declaration order rather than name order. The seven renvolix_ fields
     * take 0x1f06 to 0x1f0c between poke_select_container at 0x1f05 and pollTv at 0x1f0d. Code
     * should therefore compare these values only for equality, never for name-based ordering.
     */
    public static final int renvolix_audio_emoji_btn=0x7f0a1f06;

    public static final int renvolix_avatar_btn=0x7f0a1f07;

    public static final int renvolix_avatar_btn_img=0x7f0a1f08;

    public static final int renvolix_emoji_btn=0x7f0a1f09;

    public static final int renvolix_emoji_rv=0x7f0a1f0a;

    public static final int renvolix_frame_anim_btn=0x7f0a1f0b;

    public static final int renvolix_gif_btn=0x7f0a1f0c;

    /**
     * pollTv continues the sequence at 0x1f0d, one above renvolix_gif_btn.
     */
    public static final int pollTv=0x7f0a1f0d;

    /**
     * Like every field here, this value can serve as a key for View.setTag(int, Object), whose key
     * must be a resource ID. A top byte of 0x7f meets the framework's check that the key's top
     * byte is at least 2.
     */
    public static final int pooling_container_listener_holder_tag=0x7f0a1f0e;

    public static final int pop_sing_challenge_tv=0x7f0a1f0f;

    public static final int pop_under_water_history=0x7f0a1f10;

    public static final int pop_under_water_info=0x7f0a1f11;

    public static final int popupWindow=0x7f0a1f12;

    public static final int popup_nums_rv=0x7f0a1f13;

    public static final int popup_nums_title=0x7f0a1f14;

    public static final int popup_under_water_nums_rv=0x7f0a1f15;

    public static final int popup_under_water_nums_title=0x7f0a1f16;

    public static final int portamento_iv=0x7f0a1f17;

    /**
     * position (0x1f18) and positionPopupContainer (0x1f19) are adjacent because the shorter name
     * is a prefix of the longer.
     */
    public static final int position=0x7f0a1f18;

    public static final int positionPopupContainer=0x7f0a1f19;

    public static final int postLayout=0x7f0a1f1a;

    public static final int practise_bottom_container=0x7f0a1f1b;

    public static final int practise_select_container=0x7f0a1f1c;

    public static final int practise_select_icon=0x7f0a1f1d;

    public static final int practise_select_text=0x7f0a1f1e;

    public static final int practise_selected_icon=0x7f0a1f1f;

    public static final int preShowIv=0x7f0a1f20;

    public static final int preShowIvv=0x7f0a1f21;

    public static final int prepare=0x7f0a1f22;

    /**
     * The present names run from presentAnchor at 0x1f23 to present_webview_container at 0x1f2a.
     * Capitalized continuations come first, then the underscore forms.
     */
    public static final int presentAnchor=0x7f0a1f23;

    public static final int presentGameHeadLine=0x7f0a1f24;

    public static final int presentGameHeadLine_bottom=0x7f0a1f25;

    public static final int present_dismiss_touch=0x7f0a1f26;

    public static final int present_web_view_root=0x7f0a1f27;

    public static final int present_webview_bottom_mask=0x7f0a1f28;

    public static final int present_webview_close=0x7f0a1f29;

    public static final int present_webview_container=0x7f0a1f2a;

    /**
     * preview at 0x1f2b starts the preview_ block, which ends at preview_view 0x1f3e, twenty
     * entries.
     */
    public static final int preview=0x7f0a1f2b;

    /**
     * preview_AI comes before preview_ai_hint because capital A (0x41) sorts below lowercase a
     * (0x61). The two are distinct IDs despite matching when case is ignored.
     */
    public static final int preview_AI=0x7f0a1f2c;

    public static final int preview_ai_hint=0x7f0a1f2d;

    public static final int preview_ai_top_hint=0x7f0a1f2e;

    /**
     * preview_border1 to preview_border3 are 0x1f2f to 0x1f31, so border n sits at 0x1f2e + n. For
     * example, border2 gives 0x1f2e + 2 = 0x1f30.
     */
    public static final int preview_border1=0x7f0a1f2f;

    public static final int preview_border2=0x7f0a1f30;

    public static final int preview_border3=0x7f0a1f31;

    public static final int preview_image=0x7f0a1f32;

    public static final int preview_lyric_distribute_rl=0x7f0a1f33;

    public static final int preview_pager=0x7f0a1f34;

    public static final int preview_score=0x7f0a1f35;

    public static final int preview_system_push_tip=0x7f0a1f36;

    public static final int preview_title_bg=0x7f0a1f37;

    public static final int preview_toolbar_back=0x7f0a1f38;

    public static final int preview_toolbar_title=0x7f0a1f39;

    /**
     * preview_user1 to preview_user3 follow the same rule with base 0x1f39. user3 gives 0x1f39 + 3
     * = 0x1f3c.
     */
    public static final int preview_user1=0x7f0a1f3a;

    public static final int preview_user2=0x7f0a1f3b;

    public static final int preview_user3=0x7f0a1f3c;

    public static final int preview_user_layout=0x7f0a1f3d;

    public static final int preview_view=0x7f0a1f3e;

    public static final int priority_tag=0x7f0a1f3f;

    /**
     * The privacy_ option fields come in sets of four: btn, description, selected and title. Each
     * set starts on an index divisible by four: 0x1f40, 0x1f44 and 0x1f48.
     */
    public static final int privacy_all_btn=0x7f0a1f40;

    public static final int privacy_all_description=0x7f0a1f41;

    public static final int privacy_all_selected=0x7f0a1f42;

    public static final int privacy_all_title=0x7f0a1f43;

    /**
     * Within each privacy_ set, the order btn, description, selected, title follows b < d < s < t.
     * So title is always btn + 3, for example 0x1f44 + 3 = 0x1f47.
     */
    public static final int privacy_follow_btn=0x7f0a1f44;

    public static final int privacy_follow_description=0x7f0a1f45;

    public static final int privacy_follow_selected=0x7f0a1f46;

    public static final int privacy_follow_title=0x7f0a1f47;

    public static final int privacy_off_btn=0x7f0a1f48;

    public static final int privacy_off_description=0x7f0a1f49;

    public static final int privacy_off_selected=0x7f0a1f4a;

    public static final int privacy_off_title=0x7f0a1f4b;

    /**
     * The privacy_policy_update_ fields take 0x1f4c to 0x1f4f. confirm, content, link and title
     * follow the same character order.
     */
    public static final int privacy_policy_update_confirm=0x7f0a1f4c;

    public static final int privacy_policy_update_content=0x7f0a1f4d;

    public static final int privacy_policy_update_link=0x7f0a1f4e;

    public static final int privacy_policy_update_title=0x7f0a1f4f;

    public static final int privacy_setting_desc=0x7f0a1f50;

    public static final int privacy_setting_layout=0x7f0a1f51;

    public static final int privacy_setting_title=0x7f0a1f52;

    public static final int privacy_switch_btn=0x7f0a1f53;

    public static final int private_desc=0x7f0a1f54;

    public static final int private_message_magic_indicator=0x7f0a1f55;

    public static final int private_message_viewpager=0x7f0a1f56;

    public static final int private_select=0x7f0a1f57;

    public static final int private_title=0x7f0a1f58;

    /**
     * pro_owner_identify_ names come before probability_ names because underscore (0x5f) is below
     * b (0x62) at the fourth character.
     */
    public static final int pro_owner_identify_applying_content=0x7f0a1f59;

    public static final int pro_owner_identify_bg=0x7f0a1f5a;

    public static final int pro_owner_identify_content=0x7f0a1f5b;

    public static final int pro_owner_identify_divider=0x7f0a1f5c;

    public static final int pro_owner_identify_icon=0x7f0a1f5d;

    public static final int pro_owner_identify_title=0x7f0a1f5e;

    /**
     * The probability_gift_ fields span 0x1f5f to 0x1f6f, seventeen entries split into entrance,
     * guide and result names.
     */
    public static final int probability_gift_entrance=0x7f0a1f5f;

    public static final int probability_gift_entrance_cl=0x7f0a1f60;

    public static final int probability_gift_entrance_tip=0x7f0a1f61;

    public static final int probability_gift_entrance_tv=0x7f0a1f62;

    public static final int probability_gift_guide_bubble=0x7f0a1f63;

    public static final int probability_gift_guide_content=0x7f0a1f64;

    public static final int probability_gift_guide_iv=0x7f0a1f65;

    public static final int probability_gift_guide_root=0x7f0a1f66;

    public static final int probability_gift_result_cl=0x7f0a1f67;

    public static final int probability_gift_result_close=0x7f0a1f68;

    public static final int probability_gift_result_content_tv=0x7f0a1f69;

    public static final int probability_gift_result_dialog=0x7f0a1f6a;

    public static final int probability_gift_result_failed=0x7f0a1f6b;

    public static final int probability_gift_result_gold_tv=0x7f0a1f6c;

    public static final int probability_gift_result_light=0x7f0a1f6d;

    public static final int probability_gift_result_root=0x7f0a1f6e;

    public static final int probability_gift_result_succeed=0x7f0a1f6f;

    /**
     * The profile_ block is the largest stretch here, 0x1f70 through 0x1fb1, which is 0x41 + 1 =
     * 66 entries.
     */
    public static final int profile_avatar=0x7f0a1f70;

    public static final int profile_avatar_l=0x7f0a1f71;

    public static final int profile_avatar_r=0x7f0a1f72;

    public static final int profile_button_container_blur_view=0x7f0a1f73;

    public static final int profile_button_container_fl=0x7f0a1f74;

    public static final int profile_chat_resend_r=0x7f0a1f75;

    public static final int profile_chat_resending=0x7f0a1f76;

    public static final int profile_cover_background=0x7f0a1f77;

    public static final int profile_cover_background_container=0x7f0a1f78;

    /**
     * profile_cp_rank_title_1 to _3 sit at 0x1f79 to 0x1f7b, with the _container name after them
     * at 0x1f7c because the digits sort below c.
     */
    public static final int profile_cp_rank_title_1=0x7f0a1f79;

    public static final int profile_cp_rank_title_2=0x7f0a1f7a;

    public static final int profile_cp_rank_title_3=0x7f0a1f7b;

    public static final int profile_cp_rank_title_container=0x7f0a1f7c;

    public static final int profile_edit_age=0x7f0a1f7d;

    public static final int profile_edit_avatar=0x7f0a1f7e;

    public static final int profile_edit_cl=0x7f0a1f7f;

    public static final int profile_edit_female=0x7f0a1f80;

    public static final int profile_edit_female_tv=0x7f0a1f81;

    public static final int profile_edit_hint=0x7f0a1f82;

    public static final int profile_edit_male=0x7f0a1f83;

    public static final int profile_edit_male_tv=0x7f0a1f84;

    public static final int profile_edit_name=0x7f0a1f85;

    public static final int profile_edit_name_clear=0x7f0a1f86;

    public static final int profile_edit_save=0x7f0a1f87;

    public static final int profile_edit_skip=0x7f0a1f88;

    public static final int profile_edit_subtitle=0x7f0a1f89;

    public static final int profile_edit_subtitle2=0x7f0a1f8a;

    public static final int profile_edit_title=0x7f0a1f8b;

    public static final int profile_follows_l=0x7f0a1f8c;

    public static final int profile_follows_r=0x7f0a1f8d;

    public static final int profile_friend=0x7f0a1f8e;

    public static final int profile_friend_bottom_txt=0x7f0a1f8f;

    public static final int profile_friend_center_icon=0x7f0a1f90;

    public static final int profile_friend_dot=0x7f0a1f91;

    public static final int profile_friend_img=0x7f0a1f92;

    public static final int profile_friend_left_icon=0x7f0a1f93;

    public static final int profile_friend_new_container=0x7f0a1f94;

    public static final int profile_friend_new_count=0x7f0a1f95;

    public static final int profile_friend_txt=0x7f0a1f96;

    public static final int profile_game_room_arrow=0x7f0a1f97;

    public static final int profile_game_room_container=0x7f0a1f98;

    public static final int profile_game_room_count=0x7f0a1f99;

    public static final int profile_game_room_icon_bg=0x7f0a1f9a;

    public static final int profile_game_room_name=0x7f0a1f9b;

    public static final int profile_gender=0x7f0a1f9c;

    public static final int profile_indicator=0x7f0a1f9d;

    public static final int profile_ktv_room_arrow=0x7f0a1f9e;

    public static final int profile_ktv_room_container=0x7f0a1f9f;

    public static final int profile_ktv_room_count=0x7f0a1fa0;

    public static final int profile_ktv_room_icon=0x7f0a1fa1;

    public static final int profile_ktv_room_icon_bg=0x7f0a1fa2;

    public static final int profile_ktv_room_name=0x7f0a1fa3;

    public static final int profile_live_room_container=0x7f0a1fa4;

    public static final int profile_live_room_label_bg=0x7f0a1fa5;

    public static final int profile_live_room_label_lottie=0x7f0a1fa6;

    public static final int profile_live_room_label_txt=0x7f0a1fa7;

    public static final int profile_live_room_right=0x7f0a1fa8;

    public static final int profile_pager=0x7f0a1fa9;

    /**
     * The profile_user_ fields alternate between l and r variants. avatar_l, avatar_l_official,
     * avatar_r and avatar_r_official take 0x1faa to 0x1fad.
     */
    public static final int profile_user_avatar_l=0x7f0a1faa;

    public static final int profile_user_avatar_l_official=0x7f0a1fab;

    public static final int profile_user_avatar_r=0x7f0a1fac;

    public static final int profile_user_avatar_r_official=0x7f0a1fad;

    public static final int profile_user_name_l=0x7f0a1fae;

    public static final int profile_user_name_r=0x7f0a1faf;

    public static final int profile_works_l=0x7f0a1fb0;

    public static final int profile_works_r=0x7f0a1fb1;

    /**
     * The progress names span 0x1fb2 to 0x1fc4, nineteen entries. Those spelled with a capital
     * after progress, such as progressBar, precede every progress_ form.
     */
    public static final int progress=0x7f0a1fb2;

    public static final int progressBar=0x7f0a1fb3;

    public static final int progressBar1=0x7f0a1fb4;

    public static final int progressCircle=0x7f0a1fb5;

    public static final int progressLevelScore=0x7f0a1fb6;

    public static final int progressView=0x7f0a1fb7;

    public static final int progress_bar=0x7f0a1fb8;

    public static final int progress_bar_sing=0x7f0a1fb9;

    public static final int progress_circular=0x7f0a1fba;

    public static final int progress_container=0x7f0a1fbb;

    public static final int progress_dot=0x7f0a1fbc;

    public static final int progress_horizontal=0x7f0a1fbd;

    public static final int progress_layout=0x7f0a1fbe;

    public static final int progress_level=0x7f0a1fbf;

    public static final int progress_record=0x7f0a1fc0;

    public static final int progress_text=0x7f0a1fc1;

    public static final int progress_text_hint=0x7f0a1fc2;

    public static final int progress_text_record_video_audio=0x7f0a1fc3;

    public static final int progress_view=0x7f0a1fc4;

    public static final int public_desc=0x7f0a1fc5;

    public static final int public_select=0x7f0a1fc6;

    public static final int public_title=0x7f0a1fc7;

    /**
     * The publish_ group runs from publish_et at 0x1fc8 to publish_share_title at 0x1fe5, thirty
     * entries.
     */
    public static final int publish_et=0x7f0a1fc8;

    public static final int publish_expire_arrow=0x7f0a1fc9;

    public static final int publish_expire_button=0x7f0a1fca;

    public static final int publish_expire_button_divider=0x7f0a1fcb;

    public static final int publish_expire_des=0x7f0a1fcc;

    public static final int publish_expire_guide=0x7f0a1fcd;

    public static final int publish_expire_guide_container=0x7f0a1fce;

    public static final int publish_expire_guide_stub=0x7f0a1fcf;

    public static final int publish_expire_text=0x7f0a1fd0;

    public static final int publish_expire_title=0x7f0a1fd1;

    public static final int publish_family_button=0x7f0a1fd2;

    public static final int publish_family_button_divider=0x7f0a1fd3;

    public static final int publish_family_desc=0x7f0a1fd4;

    public static final int publish_friends_support_divider=0x7f0a1fd5;

    public static final int publish_guide_avatar=0x7f0a1fd6;

    public static final int publish_guide_avatar_bg=0x7f0a1fd7;

    public static final int publish_guide_rv=0x7f0a1fd8;

    public static final int publish_guide_txt=0x7f0a1fd9;

    public static final int publish_layout_bottom_stub=0x7f0a1fda;

    public static final int publish_mic_button_divider=0x7f0a1fdb;

    public static final int publish_mic_type=0x7f0a1fdc;

    public static final int publish_mic_type_txt=0x7f0a1fdd;

    public static final int publish_mode_button=0x7f0a1fde;

    public static final int publish_mode_button_divider=0x7f0a1fdf;

    public static final int publish_open_ai_container=0x7f0a1fe0;

    public static final int publish_open_ai_switch=0x7f0a1fe1;

    public static final int publish_share_child_container=0x7f0a1fe2;

    public static final int publish_share_container=0x7f0a1fe3;

    public static final int publish_share_platform_divider=0x7f0a1fe4;

    public static final int publish_share_title=0x7f0a1fe5;

    /**
     * pulish_mode_fragment_container follows every publish_ name because l (0x6c) is above b
     * (0x62) at the fourth character. Its value, 0x1fe6, does not match the spelling
     * publish_mode_fragment_container, so a lookup written that way would not compile against this
     * class.
     */
    public static final int pulish_mode_fragment_container=0x7f0a1fe6;

    public static final int pull_layout=0x7f0a1fe7;

    public static final int pull_layout2=0x7f0a1fe8;

    public static final int pull_pic1=0x7f0a1fe9;

    public static final int pull_stream1=0x7f0a1fea;

    public static final int pull_stream2=0x7f0a1feb;

    /**
     * purchaseCountDown at 0x1fec falls between pull_stream2 and push_action, since r sits between
     * l and s.
     */
    public static final int purchaseCountDown=0x7f0a1fec;

    public static final int push_action=0x7f0a1fed;

    public static final int push_bg=0x7f0a1fee;

    public static final int push_layout=0x7f0a1fef;

    public static final int push_setting_layout=0x7f0a1ff0;

    public static final int push_setting_toolbar=0x7f0a1ff1;

    public static final int push_stream=0x7f0a1ff2;

    public static final int push_text=0x7f0a1ff3;

    /**
     * The qi_hua_remind_ group is the last in the class, fifteen entries from 0x1ff4 to 0x2002.
     */
    public static final int qi_hua_remind_1=0x7f0a1ff4;

    public static final int qi_hua_remind_1_1=0x7f0a1ff5;

    public static final int qi_hua_remind_2=0x7f0a1ff6;

    public static final int qi_hua_remind_2_1=0x7f0a1ff7;

    public static final int qi_hua_remind_3=0x7f0a1ff8;

    public static final int qi_hua_remind_3_1=0x7f0a1ff9;

    public static final int qi_hua_remind_3_1_more=0x7f0a1ffa;

    public static final int qi_hua_remind_bg=0x7f0a1ffb;

    public static final int qi_hua_remind_btn=0x7f0a1ffc;

    public static final int qi_hua_remind_choose=0x7f0a1ffd;

    public static final int qi_hua_remind_choose_desc=0x7f0a1ffe;

    /**
     * At 0x1fff the entry index reaches 8191, the highest value with only thirteen bits set.
     */
    public static final int qi_hua_remind_close=0x7f0a1fff;

    /**
     * The index carries from 0x1fff to 0x2000, which is 8192. It is still far below the 16-bit
     * entry limit of 0xffff, and the package and type bytes stay 0x7f and 0x0a.
     */
    public static final int qi_hua_remind_place=0x7f0a2000;

    public static final int qi_hua_remind_share=0x7f0a2001;

    /**
     * Last field of the class, with entry index 0x2002 (8194). Counting from 0x1e47 gives 0x2002 -
     * 0x1e47 + 1 = 444 fields in the class.
     */
    public static final int qi_hua_remind_split=0x7f0a2002;
}
