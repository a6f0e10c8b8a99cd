/*
 * Gathers 430 named int constants in one final class, each an identifier that other code in the
 * package reads by name. Every field is a static final int set from a hexadecimal literal. Each is
 * therefore a compile-time constant that javac copies into any class that uses it. There is no
 * mutable state, no method and no call order to respect. The values follow the same order as the
 * names, rising by exactly one per entry from 0x7f0a2f97 to 0x7f0a3144, so no two of them are
 * equal. The private constructor leaves the class as a holder for these values and nothing else.
 */
package com.telmezo.android.renvolix;

/**
 * Integer ID constants for view resources.
 */
public final class R$id {
    /**
     * The run starts here at low half 0x2f97, and each following constant adds one. The last one,
     * zoom, sits at 0x3144, which is 0x1AD (429) steps later and matches the 430 fields. These are
     * constant variables, so a class compiled against them stores the literal number rather than a
     * reference to this field. Changing a value here therefore reaches only the callers that are
     * recompiled.
     */
    public static final int video_record_feature_camera=0x7f0a2f97;
    public static final int video_record_feature_cut=0x7f0a2f98;
    public static final int video_record_feature_effect=0x7f0a2f99;
    public static final int video_record_feature_filter=0x7f0a2f9a;
    public static final int video_record_feature_item=0x7f0a2f9b;
    public static final int video_record_feature_ps=0x7f0a2f9c;
    /**
     * The plural container name and the singular video_record_feature_ names are separate
     * constants with separate values. The plural sorts after every singular entry because its 's'
     * ranks above the '_' that follows "feature" in the others.
     */
    public static final int video_record_features_container=0x7f0a2f9d;
    public static final int video_record_new_user_stub=0x7f0a2f9e;
    public static final int video_seek_frame_widget=0x7f0a2f9f;
    public static final int video_select_widget=0x7f0a2fa0;
    public static final int video_total_time=0x7f0a2fa1;
    public static final int video_user_avatar_r=0x7f0a2fa2;
    public static final int video_view=0x7f0a2fa3;
    public static final int video_view_stub=0x7f0a2fa4;
    /**
     * The order is a plain character-by-character comparison, not a numeric one. view1 comes
     * before view19, which comes before view2 and view20. A name's place in the list, and so its
     * value, follows its characters rather than the number it ends in.
     */
    public static final int view=0x7f0a2fa5;
    public static final int view1=0x7f0a2fa6;
    public static final int view19=0x7f0a2fa7;
    public static final int view2=0x7f0a2fa8;
    public static final int view20=0x7f0a2fa9;
    public static final int view21=0x7f0a2faa;
    /**
     * Capitalised names such as viewAnchor through viewTrialHint come before every view_ name
     * because an upper-case letter has a lower character code than the underscore. Within them, a
     * name that is a prefix of another sorts first, as viewBackground does before viewBackground1.
     */
    public static final int viewAnchor=0x7f0a2fab;
    public static final int viewAvatar=0x7f0a2fac;
    public static final int viewBack=0x7f0a2fad;
    public static final int viewBackground=0x7f0a2fae;
    public static final int viewBackground1=0x7f0a2faf;
    public static final int viewBeautyFace=0x7f0a2fb0;
    public static final int viewBeautySkin=0x7f0a2fb1;
    public static final int viewBg=0x7f0a2fb2;
    public static final int viewBgDuration=0x7f0a2fb3;
    public static final int viewBlackMask=0x7f0a2fb4;
    /**
     * viewBord (0x7f0a2fb5) and viewBorder (0x7f0a2fb6) are one letter apart in name and are
     * distinct, adjacent values. Both are plain ints, so using one in place of the other still
     * compiles but yields a different resource ID.
     */
    public static final int viewBord=0x7f0a2fb5;
    public static final int viewBorder=0x7f0a2fb6;
    public static final int viewBottom=0x7f0a2fb7;
    public static final int viewClick=0x7f0a2fb8;
    public static final int viewContainer=0x7f0a2fb9;
    public static final int viewDivider=0x7f0a2fba;
    public static final int viewDot1=0x7f0a2fbb;
    public static final int viewDot2=0x7f0a2fbc;
    public static final int viewGuide=0x7f0a2fbd;
    public static final int viewHint=0x7f0a2fbe;
    public static final int viewHomeBg=0x7f0a2fbf;
    public static final int viewLevel=0x7f0a2fc0;
    public static final int viewLine=0x7f0a2fc1;
    public static final int viewLine1=0x7f0a2fc2;
    public static final int viewLine2=0x7f0a2fc3;
    public static final int viewMask=0x7f0a2fc4;
    public static final int viewMemberBg=0x7f0a2fc5;
    /**
     * Camel-case and underscore spellings are not aliases. viewPager is 0x7f0a2fc6 while
     * view_pager is 0x7f0a3016. The same holds for viewBottom and view_bottom, viewTop and
     * view_top, viewLine and view_line, and viewMask and view_mask, so the two forms of each pair
     * cannot be swapped.
     */
    public static final int viewPager=0x7f0a2fc6;
    public static final int viewSeekDefaultValue=0x7f0a2fc7;
    /**
     * Each viewStub name has its own value like any other field. Nothing in this class groups or
     * links them, and their shared prefix only decides that they sit next to each other in the
     * order.
     */
    public static final int viewStubAnimationBlast=0x7f0a2fc8;
    public static final int viewStubAvatarLottie=0x7f0a2fc9;
    public static final int viewStubAwardAnim=0x7f0a2fca;
    public static final int viewStubChorus=0x7f0a2fcb;
    public static final int viewStubChorusAiMulti=0x7f0a2fcc;
    public static final int viewStubChorusLyric=0x7f0a2fcd;
    public static final int viewStubChorusMe=0x7f0a2fce;
    public static final int viewStubChorusOtherVideo=0x7f0a2fcf;
    public static final int viewStubChorusToPublish=0x7f0a2fd0;
    public static final int viewStubChorusVocalUser=0x7f0a2fd1;
    public static final int viewStubContent=0x7f0a2fd2;
    public static final int viewStubEnterAnim=0x7f0a2fd3;
    public static final int viewStubExpose=0x7f0a2fd4;
    public static final int viewStubExposed=0x7f0a2fd5;
    public static final int viewStubFlipper=0x7f0a2fd6;
    public static final int viewStubHint=0x7f0a2fd7;
    public static final int viewStubHqClass=0x7f0a2fd8;
    public static final int viewStubHqReward=0x7f0a2fd9;
    public static final int viewStubLimitShare=0x7f0a2fda;
    public static final int viewStubLimitShareMe=0x7f0a2fdb;
    public static final int viewStubLive=0x7f0a2fdc;
    public static final int viewStubMe=0x7f0a2fdd;
    public static final int viewStubMomentLock=0x7f0a2fde;
    public static final int viewStubMvHashTag=0x7f0a2fdf;
    public static final int viewStubMvLevelGift=0x7f0a2fe0;
    public static final int viewStubMvLevelGiftMenu=0x7f0a2fe1;
    public static final int viewStubOther=0x7f0a2fe2;
    public static final int viewStubPlayTagLayout=0x7f0a2fe3;
    public static final int viewStubPlayerVideoHint=0x7f0a2fe4;
    public static final int viewStubProfileAvatarLottie=0x7f0a2fe5;
    public static final int viewStubReward=0x7f0a2fe6;
    public static final int viewStubRoomAnimate=0x7f0a2fe7;
    public static final int viewStubScore=0x7f0a2fe8;
    public static final int viewStubSeriesGift=0x7f0a2fe9;
    public static final int viewStubSeriesGiftLayer=0x7f0a2fea;
    public static final int viewStubSingAnim=0x7f0a2feb;
    public static final int viewStubSingle=0x7f0a2fec;
    public static final int viewStubVideoBook=0x7f0a2fed;
    public static final int viewStubVideoInfo=0x7f0a2fee;
    public static final int viewStubVisualizer=0x7f0a2fef;
    public static final int viewTop=0x7f0a2ff0;
    public static final int viewTrialHint=0x7f0a2ff1;
    /**
     * This first underscore name follows viewTrialHint because '_' sorts after every upper-case
     * letter. From here the view_ entries continue the same one-step increments without a gap.
     */
    public static final int view_av_edge=0x7f0a2ff2;
    public static final int view_avatar_bg=0x7f0a2ff3;
    public static final int view_background_color_resource_tag=0x7f0a2ff4;
    public static final int view_background_color_tag=0x7f0a2ff5;
    public static final int view_background_resource_tag=0x7f0a2ff6;
    public static final int view_bg=0x7f0a2ff7;
    public static final int view_black_cover=0x7f0a2ff8;
    public static final int view_bottom=0x7f0a2ff9;
    public static final int view_click_throttle=0x7f0a2ffa;
    public static final int view_device_message_dot=0x7f0a2ffb;
    public static final int view_device_message_line_divider=0x7f0a2ffc;
    public static final int view_dot=0x7f0a2ffd;
    public static final int view_double_1=0x7f0a2ffe;
    public static final int view_double_1_white=0x7f0a2fff;
    /**
     * The value moves here from 0x7f0a2fff to 0x7f0a3000. That is still a step of one; the carry
     * only changes the higher hex digits, so the numbering stays contiguous.
     */
    public static final int view_double_1_white_after=0x7f0a3000;
    public static final int view_double_2=0x7f0a3001;
    public static final int view_double_3=0x7f0a3002;
    public static final int view_family_icon_bg=0x7f0a3003;
    public static final int view_family_medal_bg=0x7f0a3004;
    public static final int view_family_title_bg=0x7f0a3005;
    public static final int view_flag=0x7f0a3006;
    public static final int view_header=0x7f0a3007;
    public static final int view_headset=0x7f0a3008;
    public static final int view_hq_reward=0x7f0a3009;
    public static final int view_indicator=0x7f0a300a;
    public static final int view_indicator1=0x7f0a300b;
    public static final int view_indicator2=0x7f0a300c;
    public static final int view_line=0x7f0a300d;
    public static final int view_load=0x7f0a300e;
    public static final int view_loading=0x7f0a300f;
    public static final int view_lyric=0x7f0a3010;
    public static final int view_lyric_container=0x7f0a3011;
    public static final int view_lyric_edge=0x7f0a3012;
    public static final int view_mask=0x7f0a3013;
    public static final int view_offset_helper=0x7f0a3014;
    public static final int view_overlay=0x7f0a3015;
    public static final int view_pager=0x7f0a3016;
    public static final int view_pause_mask=0x7f0a3017;
    public static final int view_pitch=0x7f0a3018;
    public static final int view_red_dot=0x7f0a3019;
    public static final int view_retry=0x7f0a301a;
    public static final int view_score_bg=0x7f0a301b;
    public static final int view_smart_effect_animation=0x7f0a301c;
    public static final int view_song_bg=0x7f0a301d;
    public static final int view_stub_challenge_publish=0x7f0a301e;
    public static final int view_stub_chat_avatar_action=0x7f0a301f;
    public static final int view_stub_chat_avatar_view=0x7f0a3020;
    public static final int view_stub_chat_dialog_guide=0x7f0a3021;
    public static final int view_stub_chat_guide=0x7f0a3022;
    public static final int view_stub_immersive_guide=0x7f0a3023;
    public static final int view_stub_sing_record_challenge_countdown=0x7f0a3024;
    public static final int view_stub_vip_bg_player=0x7f0a3025;
    public static final int view_top=0x7f0a3026;
    public static final int view_tree_lifecycle_owner=0x7f0a3027;
    public static final int view_tree_on_back_pressed_dispatcher_owner=0x7f0a3028;
    public static final int view_tree_saved_state_registry_owner=0x7f0a3029;
    public static final int view_tree_view_model_store_owner=0x7f0a302a;
    public static final int view_user_bg=0x7f0a302b;
    /**
     * The viewer_ names follow every view_ name because '_' (0x5F) has a lower code than 'e'
     * (0x65). For the same reason viewpager_container and the viewstub_ entries land after viewer_
     * rather than beside viewPager or the viewStub group: lower-case 'p' and 's' rank after
     * upper-case 'P' and 'S'.
     */
    public static final int viewer_avatar=0x7f0a302c;
    public static final int viewer_container=0x7f0a302d;
    public static final int viewer_content=0x7f0a302e;
    public static final int viewer_fans_label=0x7f0a302f;
    public static final int viewer_intimate_count=0x7f0a3030;
    public static final int viewer_name=0x7f0a3031;
    public static final int viewpager_container=0x7f0a3032;
    public static final int viewstub_avatar=0x7f0a3033;
    public static final int viewstub_avatar_mode=0x7f0a3034;
    public static final int viewstub_liveroom=0x7f0a3035;
    public static final int viewstub_mv=0x7f0a3036;
    public static final int viewstub_quickemoji=0x7f0a3037;
    public static final int viewstub_user=0x7f0a3038;
    public static final int viewstub_zego_avatar_view=0x7f0a3039;
    public static final int viewswitcherBlur=0x7f0a303a;
    public static final int viewswitcherClear=0x7f0a303b;
    public static final int vipIv=0x7f0a303c;
    public static final int vip_bg_player=0x7f0a303d;
    public static final int vip_btn_container=0x7f0a303e;
    public static final int vip_card_desc=0x7f0a303f;
    public static final int vip_card_logo=0x7f0a3040;
    public static final int vip_card_title=0x7f0a3041;
    public static final int vip_enter_panel=0x7f0a3042;
    public static final int vip_header_container=0x7f0a3043;
    public static final int vip_icon=0x7f0a3044;
    public static final int vip_iv=0x7f0a3045;
    public static final int vip_logo=0x7f0a3046;
    public static final int vip_member_limit_cover=0x7f0a3047;
    public static final int vip_member_limit_more_btn=0x7f0a3048;
    public static final int vip_member_limit_recyclerView=0x7f0a3049;
    public static final int vip_member_limit_title_container=0x7f0a304a;
    /**
     * Within a shared prefix the suffixes also sort by character. The gold group (close, confirm,
     * container, content, img, tip, title) takes seven consecutive values, 0x7f0a304b to
     * 0x7f0a3051, and the recall group follows directly after it.
     */
    public static final int vip_return_login_gold_close=0x7f0a304b;
    public static final int vip_return_login_gold_confirm=0x7f0a304c;
    public static final int vip_return_login_gold_container=0x7f0a304d;
    public static final int vip_return_login_gold_content=0x7f0a304e;
    public static final int vip_return_login_gold_img=0x7f0a304f;
    public static final int vip_return_login_gold_tip=0x7f0a3050;
    public static final int vip_return_login_gold_title=0x7f0a3051;
    public static final int vip_return_login_recall_close=0x7f0a3052;
    public static final int vip_return_login_recall_confirm=0x7f0a3053;
    public static final int vip_return_login_recall_container=0x7f0a3054;
    public static final int vip_return_login_recall_content=0x7f0a3055;
    public static final int vip_return_login_recall_discount=0x7f0a3056;
    public static final int vip_return_login_recall_img=0x7f0a3057;
    public static final int vip_return_login_recall_img_title=0x7f0a3058;
    public static final int vip_return_login_recall_subtitle=0x7f0a3059;
    public static final int vip_return_login_recall_title=0x7f0a305a;
    public static final int vip_widget=0x7f0a305b;
    public static final int vipmember_btn_container=0x7f0a305c;
    public static final int visible=0x7f0a305d;
    public static final int visible_removing_fragment_view_tag=0x7f0a305e;
    public static final int visualizer_anim_view=0x7f0a305f;
    public static final int visualizer_immersive=0x7f0a3060;
    public static final int vocalSourceNameTv=0x7f0a3061;
    public static final int vocalUserIv=0x7f0a3062;
    public static final int vocal_msg=0x7f0a3063;
    public static final int vocal_send_type_tv=0x7f0a3064;
    public static final int vocal_user_follow_iv=0x7f0a3065;
    public static final int voiceGreetItemView=0x7f0a3066;
    public static final int voice_sw=0x7f0a3067;
    public static final int voice_tv=0x7f0a3068;
    public static final int vol_sel=0x7f0a3069;
    public static final int volumeHintGuide=0x7f0a306a;
    public static final int volume_automatic=0x7f0a306b;
    public static final int volume_greater=0x7f0a306c;
    public static final int volume_guide=0x7f0a306d;
    public static final int volume_larger=0x7f0a306e;
    public static final int volume_normal=0x7f0a306f;
    public static final int volume_num=0x7f0a3070;
    public static final int volume_very_large=0x7f0a3071;
    public static final int vote_btn=0x7f0a3072;
    public static final int vote_number=0x7f0a3073;
    public static final int vpAvatar=0x7f0a3074;
    public static final int vpAvatarFace=0x7f0a3075;
    public static final int vpComment=0x7f0a3076;
    public static final int vpGameRecord=0x7f0a3077;
    public static final int vpSuit=0x7f0a3078;
    public static final int vp_indicator=0x7f0a3079;
    public static final int vs_medal_badge=0x7f0a307a;
    public static final int vs_medal_badge_inflated=0x7f0a307b;
    public static final int vv_divider=0x7f0a307c;
    public static final int waitSingAvatar=0x7f0a307d;
    public static final int waitSingRecycler=0x7f0a307e;
    public static final int waitSingSongName=0x7f0a307f;
    public static final int waitSingTransfer=0x7f0a3080;
    public static final int waitSingUserName=0x7f0a3081;
    public static final int wallet_with_draw_info=0x7f0a3082;
    public static final int waveAnim=0x7f0a3083;
    public static final int wealth_level=0x7f0a3084;
    public static final int wealth_level_bg=0x7f0a3085;
    /**
     * The trailing underscore makes this a different name from wealth_level_bg, so it has its own
     * value, one higher: 0x7f0a3086 against 0x7f0a3085. The shorter name sorts first because it is
     * a prefix of the longer one.
     */
    public static final int wealth_level_bg_=0x7f0a3086;
    public static final int wealth_singer_level_upgrade_avatar_l=0x7f0a3087;
    public static final int wealth_singer_level_upgrade_l=0x7f0a3088;
    public static final int webView=0x7f0a3089;
    public static final int webViewContainer=0x7f0a308a;
    public static final int web_container=0x7f0a308b;
    public static final int web_view_setting=0x7f0a308c;
    public static final int web_view_url_key=0x7f0a308d;
    public static final int webview_enter_container1=0x7f0a308e;
    public static final int webview_enter_container2=0x7f0a308f;
    public static final int webview_test=0x7f0a3090;
    public static final int weekcard_top=0x7f0a3091;
    /**
     * The wheel_of_fortune_ names fall into four sub-prefixes, each taking a contiguous block:
     * draw has six values from 0x7f0a3092, pending has five from 0x7f0a3098, result has seven from
     * 0x7f0a309d, and reward_info has seven from 0x7f0a30a4.
     */
    public static final int wheel_of_fortune_draw=0x7f0a3092;
    public static final int wheel_of_fortune_draw_button=0x7f0a3093;
    public static final int wheel_of_fortune_draw_close=0x7f0a3094;
    public static final int wheel_of_fortune_draw_holder=0x7f0a3095;
    public static final int wheel_of_fortune_draw_title_img=0x7f0a3096;
    public static final int wheel_of_fortune_draw_vap=0x7f0a3097;
    public static final int wheel_of_fortune_pending=0x7f0a3098;
    public static final int wheel_of_fortune_pending_confirm=0x7f0a3099;
    public static final int wheel_of_fortune_pending_content=0x7f0a309a;
    public static final int wheel_of_fortune_pending_top_1=0x7f0a309b;
    public static final int wheel_of_fortune_pending_top_2=0x7f0a309c;
    public static final int wheel_of_fortune_result=0x7f0a309d;
    public static final int wheel_of_fortune_result_confirm=0x7f0a309e;
    public static final int wheel_of_fortune_result_content_1=0x7f0a309f;
    public static final int wheel_of_fortune_result_content_2=0x7f0a30a0;
    public static final int wheel_of_fortune_result_title_1=0x7f0a30a1;
    public static final int wheel_of_fortune_result_title_2=0x7f0a30a2;
    public static final int wheel_of_fortune_result_top=0x7f0a30a3;
    public static final int wheel_of_fortune_reward_info=0x7f0a30a4;
    public static final int wheel_of_fortune_reward_info_cancel=0x7f0a30a5;
    public static final int wheel_of_fortune_reward_info_confirm=0x7f0a30a6;
    public static final int wheel_of_fortune_reward_info_content=0x7f0a30a7;
    public static final int wheel_of_fortune_reward_info_img=0x7f0a30a8;
    public static final int wheel_of_fortune_reward_info_title=0x7f0a30a9;
    public static final int wheel_of_fortune_reward_info_title_1=0x7f0a30aa;
    public static final int when_playing=0x7f0a30ab;
    public static final int whiteView=0x7f0a30ac;
    public static final int whitelover_close_btn=0x7f0a30ad;
    public static final int whitelover_letter_btn=0x7f0a30ae;
    public static final int whitelover_letterclose_btn=0x7f0a30af;
    public static final int wide=0x7f0a30b0;
    public static final int widget_hq_reward=0x7f0a30b1;
    public static final int wishUse=0x7f0a30b2;
    public static final int wish_audience_container=0x7f0a30b3;
    public static final int wish_audience_container_bg_top=0x7f0a30b4;
    public static final int wish_audience_desc=0x7f0a30b5;
    public static final int wish_audience_gift=0x7f0a30b6;
    public static final int wish_audience_gift_coin=0x7f0a30b7;
    public static final int wish_audience_gift_coin_num=0x7f0a30b8;
    public static final int wish_audience_gift_name=0x7f0a30b9;
    public static final int wish_audience_gift_progress=0x7f0a30ba;
    public static final int wish_audience_gift_progress_num=0x7f0a30bb;
    public static final int wish_audience_gift_progress_tv=0x7f0a30bc;
    public static final int wish_audience_progress=0x7f0a30bd;
    public static final int wish_audience_root=0x7f0a30be;
    public static final int wish_audience_send=0x7f0a30bf;
    /**
     * The five numbered send_gift entries take consecutive values, 0x7f0a30c0 to 0x7f0a30c4, so
     * gift n equals gift 1 plus n minus 1 within this set. That holds only because no other name
     * sorts between them, and send_gift_list follows immediately after the fifth.
     */
    public static final int wish_audience_send_gift_1=0x7f0a30c0;
    public static final int wish_audience_send_gift_2=0x7f0a30c1;
    public static final int wish_audience_send_gift_3=0x7f0a30c2;
    public static final int wish_audience_send_gift_4=0x7f0a30c3;
    public static final int wish_audience_send_gift_5=0x7f0a30c4;
    public static final int wish_audience_send_gift_list=0x7f0a30c5;
    public static final int wish_audience_send_gift_list_more=0x7f0a30c6;
    public static final int wish_audience_send_gift_rank_1=0x7f0a30c7;
    public static final int wish_audience_send_gift_rank_2=0x7f0a30c8;
    public static final int wish_audience_send_gift_rank_3=0x7f0a30c9;
    public static final int wish_audience_send_gift_title=0x7f0a30ca;
    public static final int wish_audience_title=0x7f0a30cb;
    /**
     * wish_avatar_1 to _5, like the wish_gender_ and wish_selector_ sets, form a run of five
     * consecutive values, here 0x7f0a30cc to 0x7f0a30d0. Avatar n and gender n differ by 0x27 (39)
     * only because of how many names happen to sort between the two runs.
     */
    public static final int wish_avatar_1=0x7f0a30cc;
    public static final int wish_avatar_2=0x7f0a30cd;
    public static final int wish_avatar_3=0x7f0a30ce;
    public static final int wish_avatar_4=0x7f0a30cf;
    public static final int wish_avatar_5=0x7f0a30d0;
    public static final int wish_bottle_coins_line=0x7f0a30d1;
    public static final int wish_bottle_coins_tv=0x7f0a30d2;
    public static final int wish_bottle_container=0x7f0a30d3;
    public static final int wish_bottle_container_bg_top=0x7f0a30d4;
    public static final int wish_bottle_desc=0x7f0a30d5;
    public static final int wish_bottle_desc_1=0x7f0a30d6;
    public static final int wish_bottle_get_coins_tv=0x7f0a30d7;
    public static final int wish_bottle_gift_tv=0x7f0a30d8;
    public static final int wish_bottle_iv_info=0x7f0a30d9;
    public static final int wish_bottle_num_tv=0x7f0a30da;
    public static final int wish_bottle_root=0x7f0a30db;
    public static final int wish_bottle_set_gift_iv=0x7f0a30dc;
    public static final int wish_bottle_set_gift_line=0x7f0a30dd;
    public static final int wish_bottle_set_gift_tv=0x7f0a30de;
    /**
     * This entry comes before wish_bottle_set_num_barrier because the digit '1' ranks below any
     * letter, so its value is the lower of the two.
     */
    public static final int wish_bottle_set_num_1_tv=0x7f0a30df;
    public static final int wish_bottle_set_num_barrier=0x7f0a30e0;
    public static final int wish_bottle_set_num_iv=0x7f0a30e1;
    public static final int wish_bottle_set_num_line=0x7f0a30e2;
    public static final int wish_bottle_set_num_tv=0x7f0a30e3;
    public static final int wish_bottle_set_num_view=0x7f0a30e4;
    public static final int wish_bottle_sure=0x7f0a30e5;
    public static final int wish_bottle_title=0x7f0a30e6;
    public static final int wish_bottle_tv=0x7f0a30e7;
    public static final int wish_chat_resend_r=0x7f0a30e8;
    public static final int wish_chat_resending=0x7f0a30e9;
    public static final int wish_company_tag_l=0x7f0a30ea;
    public static final int wish_company_tag_r=0x7f0a30eb;
    public static final int wish_container=0x7f0a30ec;
    public static final int wish_content=0x7f0a30ed;
    public static final int wish_content_bottom=0x7f0a30ee;
    public static final int wish_cover_l=0x7f0a30ef;
    public static final int wish_cover_r=0x7f0a30f0;
    public static final int wish_divider=0x7f0a30f1;
    public static final int wish_empty=0x7f0a30f2;
    public static final int wish_gender_1=0x7f0a30f3;
    public static final int wish_gender_2=0x7f0a30f4;
    public static final int wish_gender_3=0x7f0a30f5;
    public static final int wish_gender_4=0x7f0a30f6;
    public static final int wish_gender_5=0x7f0a30f7;
    public static final int wish_layout=0x7f0a30f8;
    public static final int wish_name_l=0x7f0a30f9;
    public static final int wish_name_r=0x7f0a30fa;
    public static final int wish_rank_close=0x7f0a30fb;
    public static final int wish_rank_container=0x7f0a30fc;
    public static final int wish_rank_desc=0x7f0a30fd;
    public static final int wish_rank_ll=0x7f0a30fe;
    public static final int wish_rank_recyclerview=0x7f0a30ff;
    public static final int wish_rank_refresh_layout=0x7f0a3100;
    public static final int wish_rank_title=0x7f0a3101;
    public static final int wish_reply_chat_resend_r=0x7f0a3102;
    public static final int wish_reply_chat_resending=0x7f0a3103;
    public static final int wish_reply_company_qualitytag_l=0x7f0a3104;
    public static final int wish_reply_company_qualitytag_r=0x7f0a3105;
    public static final int wish_reply_company_tag_l=0x7f0a3106;
    public static final int wish_reply_company_tag_r=0x7f0a3107;
    public static final int wish_reply_cover_l=0x7f0a3108;
    public static final int wish_reply_cover_r=0x7f0a3109;
    public static final int wish_reply_member_limit_tag_l=0x7f0a310a;
    public static final int wish_reply_member_limit_tag_r=0x7f0a310b;
    public static final int wish_reply_name_l=0x7f0a310c;
    public static final int wish_reply_name_r=0x7f0a310d;
    public static final int wish_reply_play_state_l=0x7f0a310e;
    public static final int wish_reply_play_state_r=0x7f0a310f;
    /**
     * Left and right variants are separate constants. In many pairs here they are adjacent, but
     * wish_reply_user_avatar_l and _r are two apart because the _l_official name sorts between
     * them. The same happens later with wish_user_avatar_l and _r.
     */
    public static final int wish_reply_user_avatar_l=0x7f0a3110;
    public static final int wish_reply_user_avatar_l_official=0x7f0a3111;
    public static final int wish_reply_user_avatar_r=0x7f0a3112;
    public static final int wish_reply_user_avatar_r_official=0x7f0a3113;
    public static final int wish_reply_user_l=0x7f0a3114;
    public static final int wish_reply_user_r=0x7f0a3115;
    public static final int wish_selector_1=0x7f0a3116;
    public static final int wish_selector_2=0x7f0a3117;
    public static final int wish_selector_3=0x7f0a3118;
    public static final int wish_selector_4=0x7f0a3119;
    public static final int wish_selector_5=0x7f0a311a;
    public static final int wish_sing_l=0x7f0a311b;
    public static final int wish_sing_r=0x7f0a311c;
    public static final int wish_subtitle=0x7f0a311d;
    public static final int wish_title=0x7f0a311e;
    public static final int wish_to_title=0x7f0a311f;
    public static final int wish_user_avatar_l=0x7f0a3120;
    public static final int wish_user_avatar_l_official=0x7f0a3121;
    public static final int wish_user_avatar_r=0x7f0a3122;
    public static final int wish_user_avatar_r_official=0x7f0a3123;
    public static final int wish_user_delete=0x7f0a3124;
    /**
     * wish_user_layout falls between wish_user_l and wish_user_r, giving those two 0x7f0a3125 and
     * 0x7f0a3127. The shorter name wish_user_l ranks first, and then "layout" comes before "r".
     */
    public static final int wish_user_l=0x7f0a3125;
    public static final int wish_user_layout=0x7f0a3126;
    public static final int wish_user_r=0x7f0a3127;
    public static final int wish_wall_guide=0x7f0a3128;
    public static final int wish_wall_guide_stub=0x7f0a3129;
    public static final int withText=0x7f0a312a;
    public static final int withinBounds=0x7f0a312b;
    public static final int wmView=0x7f0a312c;
    public static final int work_name_bronze=0x7f0a312d;
    public static final int work_name_common=0x7f0a312e;
    public static final int work_name_gold=0x7f0a312f;
    public static final int work_name_silver=0x7f0a3130;
    /**
     * wrap, wrap_content and wrap_reverse are three distinct identifiers with the values
     * 0x7f0a3131 to 0x7f0a3133. Nothing in this class ties them to anything beyond the number
     * shown.
     */
    public static final int wrap=0x7f0a3131;
    public static final int wrap_content=0x7f0a3132;
    public static final int wrap_reverse=0x7f0a3133;
    public static final int wrapper_controls=0x7f0a3134;
    public static final int wrapper_reset_rotate=0x7f0a3135;
    public static final int wrapper_rotate_by_angle=0x7f0a3136;
    public static final int wrapper_states=0x7f0a3137;
    public static final int xpopup_divider=0x7f0a3138;
    public static final int xpopup_divider1=0x7f0a3139;
    public static final int xpopup_divider2=0x7f0a313a;
    public static final int zego_avatar_container=0x7f0a313b;
    public static final int zego_avatar_view=0x7f0a313c;
    public static final int zego_btn=0x7f0a313d;
    public static final int zero_corner_chip=0x7f0a313e;
    /**
     * zhangguo_ sorts before zhanguo_ because at the sixth character 'g' ranks below 'u'. The
     * single zhangguo_ entry therefore takes 0x7f0a313f, ahead of the four zhanguo_ ones.
     */
    public static final int zhangguo_game_dialog_lottery_btn_layout=0x7f0a313f;
    public static final int zhanguo_dialog_hint=0x7f0a3140;
    public static final int zhanguo_dialog_hint_bt=0x7f0a3141;
    public static final int zhanguo_dialog_hint_stub=0x7f0a3142;
    public static final int zhanguo_dialog_hint_text=0x7f0a3143;
    /**
     * This is the last constant and the highest value, 0x7f0a3144. It is still far below
     * Integer.MAX_VALUE (0x7fffffff), so every value here is a positive int and none wraps to
     * negative.
     */
    public static final int zoom=0x7f0a3144;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance.
     * Together with the final class, this means the fields are reached only as R$id.name. Nothing
     * else needs initialising, because every value is a compile-time constant.
     */
    private R$id() {
    }
}
