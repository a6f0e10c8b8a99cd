/*
 * Maps each named view identifier to a fixed int constant held in the final class R$id, so other
 * code can refer to an id by name rather than by its raw number. Every field is a public static
 * final int with a hex literal initializer, which makes it a compile-time constant that Java
 * copies into each class that reads it. Names run in code-point order, and values climb by exactly
 * one per field, from 0x7f0a1af1 to 0x7f0a1ca1, so the 433 fields hold 433 distinct values with no
 * gaps. Nothing here runs code, so there is no shared mutable state and no call order to keep.
 */
package com.telmezo.android.renvolix;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but every member is static and no instance is needed to read any of
 * them. All values share the upper sixteen bits 0x7f0a; only the low sixteen bits differ, running
 * from 0x1af1 to 0x1ca1.
 */
public final class R$id {
    /**
     * First and lowest value in the run: 0x7f0a1af1 is 2131368689 in decimal. Each later field
     * equals this plus its position after it. Because the constant is inlined, a class compiled
     * against it keeps this number even if the literal here changes, until that class is
     * recompiled too.
     */
    public static final int member_share_invite_content_l=0x7f0a1af1;
    public static final int member_share_invite_join_btn=0x7f0a1af2;
    public static final int member_share_invite_join_container_split_line=0x7f0a1af3;
    public static final int member_share_invite_reject_btn=0x7f0a1af4;
    public static final int member_share_invite_split_line_l=0x7f0a1af5;
    public static final int member_share_invite_title_l=0x7f0a1af6;
    public static final int member_share_resend_r=0x7f0a1af7;
    public static final int member_share_resending_r=0x7f0a1af8;
    public static final int member_share_title_r=0x7f0a1af9;
    /**
     * Nine places after the first field, so 0x1af1 + 9 = 0x1afa. The step of one per field holds
     * across every name prefix, not just within a group.
     */
    public static final int menu_container=0x7f0a1afa;
    public static final int menu_item_create_profile_done=0x7f0a1afb;
    public static final int menu_item_openchat_next=0x7f0a1afc;
    public static final int menu_layout=0x7f0a1afd;
    public static final int menu_loader=0x7f0a1afe;
    /**
     * The low byte reaches 0xff here. The next field carries into the byte above it, giving 0x1b00
     * rather than a break in the sequence.
     */
    public static final int menus=0x7f0a1aff;
    /**
     * Fifteen places after the first field: 0x1af1 + 15 = 0x1b00. A bare name sorts ahead of
     * longer names that start with it, which is why it precedes messageButton.
     */
    public static final int message=0x7f0a1b00;
    /**
     * Camel-case names sort ahead of underscore names with the same stem, because uppercase
     * letters such as 'B' (66) come before '_' (95) in code-point order. That is why the messageX
     * fields precede message_anchor.
     */
    public static final int messageButton=0x7f0a1b01;
    public static final int messageFullScreenSettingBg=0x7f0a1b02;
    public static final int messageFullScreenSettingConfirm=0x7f0a1b03;
    public static final int messageFullScreenSettingContent=0x7f0a1b04;
    public static final int messageFullScreenSettingLayout=0x7f0a1b05;
    /**
     * The reward fields interleave as Icon1, Icon2, Name1, Name2, so an icon and the name with the
     * same number differ by two. For example, RewardIcon1 is 0x1b06 and RewardName1 is 0x1b08.
     */
    public static final int messageFullScreenSettingRewardIcon1=0x7f0a1b06;
    public static final int messageFullScreenSettingRewardIcon2=0x7f0a1b07;
    public static final int messageFullScreenSettingRewardName1=0x7f0a1b08;
    public static final int messageFullScreenSettingRewardName2=0x7f0a1b09;
    public static final int messageFullScreenSettingTitle=0x7f0a1b0a;
    public static final int messageNotificationGapLine=0x7f0a1b0b;
    public static final int message_anchor=0x7f0a1b0c;
    public static final int message_bagde_count=0x7f0a1b0d;
    public static final int message_container=0x7f0a1b0e;
    public static final int message_container_back=0x7f0a1b0f;
    public static final int message_container_header_bar=0x7f0a1b10;
    public static final int message_container_right=0x7f0a1b11;
    public static final int message_container_title=0x7f0a1b12;
    public static final int message_find_friend=0x7f0a1b13;
    public static final int message_friend_recommend_close_click=0x7f0a1b14;
    public static final int message_friend_recommend_close_icon=0x7f0a1b15;
    public static final int message_friend_recommend_layout=0x7f0a1b16;
    public static final int message_friend_recommend_list=0x7f0a1b17;
    public static final int message_head_system_item=0x7f0a1b18;
    /**
     * For comment, family, fans, gift and visitor, the base header name, its _new_count and its
     * _text occupy three consecutive values, because "_new_count" sorts before "_text". For fans
     * that gives 0x1b1f, 0x1b20 and 0x1b21.
     */
    public static final int message_header_comment=0x7f0a1b19;
    public static final int message_header_comment_new_count=0x7f0a1b1a;
    public static final int message_header_comment_text=0x7f0a1b1b;
    public static final int message_header_family=0x7f0a1b1c;
    public static final int message_header_family_new_count=0x7f0a1b1d;
    public static final int message_header_family_text=0x7f0a1b1e;
    public static final int message_header_fans=0x7f0a1b1f;
    public static final int message_header_fans_new_count=0x7f0a1b20;
    public static final int message_header_fans_text=0x7f0a1b21;
    public static final int message_header_gift=0x7f0a1b22;
    public static final int message_header_gift_new_count=0x7f0a1b23;
    public static final int message_header_gift_text=0x7f0a1b24;
    public static final int message_header_line_divider=0x7f0a1b25;
    /**
     * The system header breaks the three-value pattern. Its base name is followed by five fields
     * (click_area, content, dot, time, title), so it spans 0x1b26 to 0x1b2b before visitor resumes
     * at 0x1b2c.
     */
    public static final int message_header_system=0x7f0a1b26;
    public static final int message_header_system_click_area=0x7f0a1b27;
    public static final int message_header_system_content=0x7f0a1b28;
    public static final int message_header_system_dot=0x7f0a1b29;
    public static final int message_header_system_time=0x7f0a1b2a;
    public static final int message_header_system_title=0x7f0a1b2b;
    public static final int message_header_visitor=0x7f0a1b2c;
    public static final int message_header_visitor_new_count=0x7f0a1b2d;
    public static final int message_header_visitor_text=0x7f0a1b2e;
    public static final int message_push_setting_go=0x7f0a1b2f;
    public static final int message_push_setting_layout=0x7f0a1b30;
    public static final int message_push_setting_title=0x7f0a1b31;
    public static final int message_rv=0x7f0a1b32;
    public static final int message_system_layout=0x7f0a1b33;
    public static final int message_tab_banner=0x7f0a1b34;
    public static final int message_toolbar_title=0x7f0a1b35;
    /**
     * Sixty-nine places after the first field: 0x1af1 + 69 = 0x1b36. micIcon, micRequest and micTv
     * all sort ahead of mic_connect_iv because 'I', 'R' and 'T' come before '_'.
     */
    public static final int micIcon=0x7f0a1b36;
    public static final int micRequest=0x7f0a1b37;
    public static final int micRequestBg=0x7f0a1b38;
    public static final int micRequestStatus=0x7f0a1b39;
    public static final int micTv=0x7f0a1b3a;
    public static final int mic_connect_iv=0x7f0a1b3b;
    public static final int mic_connect_tv=0x7f0a1b3c;
    public static final int mic_container=0x7f0a1b3d;
    public static final int mic_disable=0x7f0a1b3e;
    public static final int mic_disable_checkbox=0x7f0a1b3f;
    public static final int mic_enable=0x7f0a1b40;
    public static final int mic_enable_checkbox=0x7f0a1b41;
    public static final int mic_image=0x7f0a1b42;
    public static final int mic_off=0x7f0a1b43;
    public static final int mic_selected=0x7f0a1b44;
    public static final int mic_status_placeholder=0x7f0a1b45;
    public static final int mic_tip=0x7f0a1b46;
    public static final int mic_title=0x7f0a1b47;
    public static final int middle=0x7f0a1b48;
    public static final int midiView=0x7f0a1b49;
    public static final int midi_bottom_progress_text=0x7f0a1b4a;
    public static final int midi_header_container=0x7f0a1b4b;
    public static final int midi_score_container=0x7f0a1b4c;
    public static final int midi_switch=0x7f0a1b4d;
    public static final int midi_template_lyric_view=0x7f0a1b4e;
    /**
     * Ninety-four places after the first field, 0x1af1 + 0x5e = 0x1b4f. The migrate names end at
     * migrate_space_bottom, 0x1b5e.
     */
    public static final int migrate_bg=0x7f0a1b4f;
    public static final int migrate_close=0x7f0a1b50;
    public static final int migrate_left=0x7f0a1b51;
    public static final int migrate_left_desc=0x7f0a1b52;
    public static final int migrate_left_logo=0x7f0a1b53;
    public static final int migrate_left_title=0x7f0a1b54;
    public static final int migrate_logo=0x7f0a1b55;
    public static final int migrate_more_bubble=0x7f0a1b56;
    public static final int migrate_more_flag=0x7f0a1b57;
    public static final int migrate_more_rv=0x7f0a1b58;
    public static final int migrate_right=0x7f0a1b59;
    public static final int migrate_right_desc=0x7f0a1b5a;
    public static final int migrate_right_logo=0x7f0a1b5b;
    public static final int migrate_right_title=0x7f0a1b5c;
    public static final int migrate_space=0x7f0a1b5d;
    public static final int migrate_space_bottom=0x7f0a1b5e;
    /**
     * The mine_ names span 0x1b5f through 0x1b89, a difference of 0x2a, so they hold 43
     * consecutive values.
     */
    public static final int mine_avatar=0x7f0a1b5f;
    public static final int mine_collection_header_bar=0x7f0a1b60;
    public static final int mine_collection_magic_indicator=0x7f0a1b61;
    public static final int mine_collection_view_pager=0x7f0a1b62;
    public static final int mine_coordinator_layout=0x7f0a1b63;
    public static final int mine_desire_detail_avatar=0x7f0a1b64;
    public static final int mine_desire_detail_background=0x7f0a1b65;
    public static final int mine_desire_detail_container=0x7f0a1b66;
    public static final int mine_desire_detail_content=0x7f0a1b67;
    public static final int mine_desire_detail_mv_author=0x7f0a1b68;
    public static final int mine_desire_detail_mv_cover=0x7f0a1b69;
    public static final int mine_desire_detail_mv_point=0x7f0a1b6a;
    public static final int mine_desire_detail_mv_title=0x7f0a1b6b;
    public static final int mine_desire_detail_reply_count=0x7f0a1b6c;
    public static final int mine_desire_detail_time=0x7f0a1b6d;
    public static final int mine_desire_detail_title=0x7f0a1b6e;
    public static final int mine_desire_detail_username=0x7f0a1b6f;
    public static final int mine_desire_list_avatar=0x7f0a1b70;
    public static final int mine_desire_list_reply_count=0x7f0a1b71;
    public static final int mine_desire_list_reply_icon=0x7f0a1b72;
    public static final int mine_desire_list_time=0x7f0a1b73;
    public static final int mine_desire_list_title=0x7f0a1b74;
    public static final int mine_iv_cash_guide=0x7f0a1b75;
    public static final int mine_magic_indicator=0x7f0a1b76;
    public static final int mine_moment_bg=0x7f0a1b77;
    public static final int mine_moment_drafts_bg=0x7f0a1b78;
    public static final int mine_moment_drafts_record_count=0x7f0a1b79;
    public static final int mine_moment_drafts_record_info=0x7f0a1b7a;
    public static final int mine_moment_drafts_score_badge=0x7f0a1b7b;
    public static final int mine_moment_drafts_song_name=0x7f0a1b7c;
    public static final int mine_moment_drafts_top_bg=0x7f0a1b7d;
    public static final int mine_moment_flex_container=0x7f0a1b7e;
    public static final int mine_moment_mv_level_border=0x7f0a1b7f;
    public static final int mine_moment_mv_level_nameplate=0x7f0a1b80;
    public static final int mine_moment_playback_count=0x7f0a1b81;
    public static final int mine_moment_publish_time=0x7f0a1b82;
    public static final int mine_moment_score_badge=0x7f0a1b83;
    public static final int mine_moment_song_name=0x7f0a1b84;
    public static final int mine_mv_list=0x7f0a1b85;
    public static final int mine_personal_authentication_medal_change_hint=0x7f0a1b86;
    public static final int mine_personal_authentication_medal_change_tv=0x7f0a1b87;
    public static final int mine_song_auto_save_hint_container=0x7f0a1b88;
    public static final int mine_username=0x7f0a1b89;
    /**
     * mini follows mine_username because at the fourth letter 'e' sorts before 'i'. miniBlurView
     * then precedes mini_live_player because 'B' sorts before '_'.
     */
    public static final int mini=0x7f0a1b8a;
    public static final int miniBlurView=0x7f0a1b8b;
    public static final int mini_live_player=0x7f0a1b8c;
    public static final int minute_tv=0x7f0a1b8d;
    /**
     * mode_ names start 157 places after the first field, at 0x1b8e, and end with
     * mode_select_friends at 0x1b97. Ten fields fill the gap to moment_family_group_view at
     * 0x1b98.
     */
    public static final int mode_fans=0x7f0a1b8e;
    public static final int mode_follow=0x7f0a1b8f;
    public static final int mode_forever_container=0x7f0a1b90;
    public static final int mode_forever_desc=0x7f0a1b91;
    public static final int mode_forever_select=0x7f0a1b92;
    public static final int mode_forever_title=0x7f0a1b93;
    public static final int mode_limit_visible_container=0x7f0a1b94;
    public static final int mode_private=0x7f0a1b95;
    public static final int mode_public=0x7f0a1b96;
    public static final int mode_select_friends=0x7f0a1b97;
    /**
     * moment_ follows mode_ because 'm' sorts after 'd' at the fourth letter. The moment_ names
     * run from 0x1b98 to 0x1bb7.
     */
    public static final int moment_family_group_view=0x7f0a1b98;
    public static final int moment_filter=0x7f0a1b99;
    public static final int moment_filter_all=0x7f0a1b9a;
    public static final int moment_filter_all_icon=0x7f0a1b9b;
    public static final int moment_filter_all_text=0x7f0a1b9c;
    public static final int moment_filter_only_mv=0x7f0a1b9d;
    public static final int moment_filter_only_mv_icon=0x7f0a1b9e;
    public static final int moment_filter_only_mv_text=0x7f0a1b9f;
    public static final int moment_filter_select_container=0x7f0a1ba0;
    public static final int moment_filter_title=0x7f0a1ba1;
    public static final int moment_lock_layout=0x7f0a1ba2;
    public static final int moment_more_cancel=0x7f0a1ba3;
    public static final int moment_more_collection=0x7f0a1ba4;
    public static final int moment_more_delete=0x7f0a1ba5;
    public static final int moment_more_report=0x7f0a1ba6;
    public static final int moment_more_report_cancel=0x7f0a1ba7;
    public static final int moment_more_sing_guide=0x7f0a1ba8;
    public static final int moment_more_visibility=0x7f0a1ba9;
    public static final int moment_rv=0x7f0a1baa;
    public static final int moment_song_bugmv=0x7f0a1bab;
    public static final int moment_song_collection=0x7f0a1bac;
    public static final int moment_song_detail=0x7f0a1bad;
    public static final int moment_song_share=0x7f0a1bae;
    /**
     * The four numbered avatars are consecutive, so avatar n equals 0x7f0a1bae + n; for example,
     * avatar3 is 0x1bb1. This link between suffix and value lasts only while no new name sorts
     * between them.
     */
    public static final int moment_top_card_avatar1=0x7f0a1baf;
    public static final int moment_top_card_avatar2=0x7f0a1bb0;
    public static final int moment_top_card_avatar3=0x7f0a1bb1;
    public static final int moment_top_card_avatar4=0x7f0a1bb2;
    public static final int moment_top_card_bind_avatar_layout=0x7f0a1bb3;
    public static final int moment_top_card_bind_close=0x7f0a1bb4;
    public static final int moment_top_card_bind_confirm=0x7f0a1bb5;
    public static final int moment_top_card_bind_content=0x7f0a1bb6;
    public static final int moment_top_filter_container=0x7f0a1bb7;
    /**
     * monster_ names start 199 places after the first field, at 0x1bb8, and run to monster_time_tv
     * at 0x1bcc.
     */
    public static final int monster_anim_iv=0x7f0a1bb8;
    public static final int monster_avatar=0x7f0a1bb9;
    public static final int monster_box_container=0x7f0a1bba;
    public static final int monster_box_iv=0x7f0a1bbb;
    public static final int monster_bubble_layer=0x7f0a1bbc;
    public static final int monster_close=0x7f0a1bbd;
    public static final int monster_container=0x7f0a1bbe;
    public static final int monster_content=0x7f0a1bbf;
    public static final int monster_desc=0x7f0a1bc0;
    public static final int monster_fight_bottom_container=0x7f0a1bc1;
    public static final int monster_fight_root_container=0x7f0a1bc2;
    public static final int monster_gift_progress=0x7f0a1bc3;
    public static final int monster_gift_wv=0x7f0a1bc4;
    public static final int monster_iv=0x7f0a1bc5;
    public static final int monster_label=0x7f0a1bc6;
    public static final int monster_layout=0x7f0a1bc7;
    public static final int monster_level=0x7f0a1bc8;
    public static final int monster_level_tv=0x7f0a1bc9;
    public static final int monster_logo_iv=0x7f0a1bca;
    public static final int monster_progress=0x7f0a1bcb;
    public static final int monster_time_tv=0x7f0a1bcc;
    /**
     * Two hundred twenty places after the first field: 0x1af1 + 0xdc = 0x1bcd. The month_ names
     * fill the six values up to 0x1bd2.
     */
    public static final int month_grid=0x7f0a1bcd;
    public static final int month_navigation_bar=0x7f0a1bce;
    public static final int month_navigation_fragment_toggle=0x7f0a1bcf;
    public static final int month_navigation_next=0x7f0a1bd0;
    public static final int month_navigation_previous=0x7f0a1bd1;
    public static final int month_title=0x7f0a1bd2;
    public static final int mood_effect_bottom=0x7f0a1bd3;
    public static final int mood_effect_glow_stick=0x7f0a1bd4;
    public static final int mood_effect_top=0x7f0a1bd5;
    public static final int mood_effect_top_anchor=0x7f0a1bd6;
    public static final int mordent_icon=0x7f0a1bd7;
    public static final int mordent_iv=0x7f0a1bd8;
    public static final int mordent_prefix=0x7f0a1bd9;
    public static final int mordent_score=0x7f0a1bda;
    /**
     * more is a bare name, so it precedes moreMask and moreView2Stub. In moreView2Stub, the digit
     * '2' (50) sorts before the 'S' in moreViewStub.
     */
    public static final int more=0x7f0a1bdb;
    public static final int moreMask=0x7f0a1bdc;
    public static final int moreView2Stub=0x7f0a1bdd;
    public static final int moreViewStub=0x7f0a1bde;
    public static final int more_family_ktv_listcontainer=0x7f0a1bdf;
    public static final int more_family_ktv_listfamily_count=0x7f0a1be0;
    public static final int more_family_ktv_listfamily_name=0x7f0a1be1;
    public static final int more_family_ktv_listicon=0x7f0a1be2;
    public static final int more_family_ktv_listsong_name=0x7f0a1be3;
    public static final int more_family_ktv_listsong_name_container=0x7f0a1be4;
    public static final int more_family_recyclerview=0x7f0a1be5;
    public static final int more_icon=0x7f0a1be6;
    public static final int more_iv=0x7f0a1be7;
    public static final int more_ktv_recyclerview=0x7f0a1be8;
    public static final int motion_base=0x7f0a1be9;
    public static final int mr_effect_tab=0x7f0a1bea;
    public static final int mr_guide_tab=0x7f0a1beb;
    public static final int mr_sing_control_bg=0x7f0a1bec;
    public static final int mr_sing_control_blank_area=0x7f0a1bed;
    public static final int mr_sing_control_tab=0x7f0a1bee;
    public static final int mr_sing_control_view_pager=0x7f0a1bef;
    /**
     * mr_sound_tab precedes mrec_ad_view_container because '_' (0x5f) sorts before 'e' (0x65) at
     * the third character.
     */
    public static final int mr_sound_tab=0x7f0a1bf0;
    public static final int mrec_ad_view_container=0x7f0a1bf1;
    public static final int mrec_control_button=0x7f0a1bf2;
    public static final int mrec_control_view=0x7f0a1bf3;
    /**
     * msg_ names start 259 places after the first field, at 0x1bf4. The access group is followed
     * by the comment, detail, fans and gift groups, ending at msg_history_tv, 0x1c2a.
     */
    public static final int msg_access_avatar=0x7f0a1bf4;
    public static final int msg_access_avatar_in_header=0x7f0a1bf5;
    public static final int msg_access_avatar_official=0x7f0a1bf6;
    public static final int msg_access_chat=0x7f0a1bf7;
    public static final int msg_access_desc=0x7f0a1bf8;
    public static final int msg_access_follow=0x7f0a1bf9;
    public static final int msg_access_follow_in_header=0x7f0a1bfa;
    public static final int msg_access_name=0x7f0a1bfb;
    public static final int msg_access_name_in_header=0x7f0a1bfc;
    public static final int msg_access_time=0x7f0a1bfd;
    public static final int msg_access_time_in_header=0x7f0a1bfe;
    /**
     * Here the low byte again reaches 0xff. The following field carries to 0x1c00, which keeps the
     * run of consecutive values unbroken.
     */
    public static final int msg_btn_thanks=0x7f0a1bff;
    public static final int msg_comment_avatar=0x7f0a1c00;
    public static final int msg_comment_avatar_official=0x7f0a1c01;
    public static final int msg_comment_content=0x7f0a1c02;
    public static final int msg_comment_divider=0x7f0a1c03;
    public static final int msg_comment_follow=0x7f0a1c04;
    public static final int msg_comment_member_day_reward=0x7f0a1c05;
    public static final int msg_comment_mv_cover=0x7f0a1c06;
    public static final int msg_comment_mv_layout=0x7f0a1c07;
    public static final int msg_comment_mv_play=0x7f0a1c08;
    public static final int msg_comment_mv_title=0x7f0a1c09;
    public static final int msg_comment_mv_view_count=0x7f0a1c0a;
    public static final int msg_comment_name=0x7f0a1c0b;
    public static final int msg_comment_reply=0x7f0a1c0c;
    public static final int msg_comment_time=0x7f0a1c0d;
    public static final int msg_detail_action_btn=0x7f0a1c0e;
    public static final int msg_detail_des=0x7f0a1c0f;
    public static final int msg_et=0x7f0a1c10;
    public static final int msg_fans_avatar=0x7f0a1c11;
    public static final int msg_fans_avatar_official=0x7f0a1c12;
    public static final int msg_fans_chat=0x7f0a1c13;
    public static final int msg_fans_desc=0x7f0a1c14;
    public static final int msg_fans_follow=0x7f0a1c15;
    public static final int msg_fans_from=0x7f0a1c16;
    public static final int msg_fans_label_container=0x7f0a1c17;
    public static final int msg_fans_name=0x7f0a1c18;
    public static final int msg_fans_time=0x7f0a1c19;
    public static final int msg_fans_top=0x7f0a1c1a;
    public static final int msg_gift_avatar=0x7f0a1c1b;
    public static final int msg_gift_avatar_official=0x7f0a1c1c;
    public static final int msg_gift_chat=0x7f0a1c1d;
    public static final int msg_gift_count=0x7f0a1c1e;
    public static final int msg_gift_desc=0x7f0a1c1f;
    public static final int msg_gift_detail=0x7f0a1c20;
    public static final int msg_gift_divider=0x7f0a1c21;
    public static final int msg_gift_follow=0x7f0a1c22;
    public static final int msg_gift_img=0x7f0a1c23;
    public static final int msg_gift_member_day_reward=0x7f0a1c24;
    public static final int msg_gift_name=0x7f0a1c25;
    public static final int msg_gift_price_title=0x7f0a1c26;
    public static final int msg_gift_time=0x7f0a1c27;
    public static final int msg_gift_value=0x7f0a1c28;
    public static final int msg_gift_value_container=0x7f0a1c29;
    public static final int msg_history_tv=0x7f0a1c2a;
    /**
     * msponge follows every msg_ name because 'g' sorts before 'p' at the third character. It
     * takes 0x1c2b, one above msg_history_tv.
     */
    public static final int msponge=0x7f0a1c2b;
    /**
     * mtrl_ names run from 0x1c2c to 0x1c42, 23 values, because 0x42 - 0x2c = 22.
     */
    public static final int mtrl_anchor_parent=0x7f0a1c2c;
    public static final int mtrl_calendar_day_selector_frame=0x7f0a1c2d;
    public static final int mtrl_calendar_days_of_week=0x7f0a1c2e;
    public static final int mtrl_calendar_frame=0x7f0a1c2f;
    public static final int mtrl_calendar_main_pane=0x7f0a1c30;
    public static final int mtrl_calendar_months=0x7f0a1c31;
    public static final int mtrl_calendar_selection_frame=0x7f0a1c32;
    public static final int mtrl_calendar_text_input_frame=0x7f0a1c33;
    public static final int mtrl_calendar_year_selector_frame=0x7f0a1c34;
    public static final int mtrl_card_checked_layer_id=0x7f0a1c35;
    public static final int mtrl_child_content_container=0x7f0a1c36;
    public static final int mtrl_internal_children_alpha_tag=0x7f0a1c37;
    public static final int mtrl_motion_snapshot_view=0x7f0a1c38;
    public static final int mtrl_picker_fullscreen=0x7f0a1c39;
    public static final int mtrl_picker_header=0x7f0a1c3a;
    public static final int mtrl_picker_header_selection_text=0x7f0a1c3b;
    public static final int mtrl_picker_header_title_and_selection=0x7f0a1c3c;
    public static final int mtrl_picker_header_toggle=0x7f0a1c3d;
    public static final int mtrl_picker_text_input_date=0x7f0a1c3e;
    public static final int mtrl_picker_text_input_range_end=0x7f0a1c3f;
    public static final int mtrl_picker_text_input_range_start=0x7f0a1c40;
    public static final int mtrl_picker_title_text=0x7f0a1c41;
    public static final int mtrl_view_tag_bottom_padding=0x7f0a1c42;
    /**
     * The bare multi_mode_avatar precedes its numbered forms because a shorter prefix sorts first.
     * It takes 0x1c43, and the six numbered ones follow.
     */
    public static final int multi_mode_avatar=0x7f0a1c43;
    /**
     * For suffixes 0 through 5 the value is 0x7f0a1c44 + n; for example, multi_mode_avatar_3 is
     * 0x7f0a1c47. The relation rests only on their adjacency in the ordering, and
     * multi_mode_avatar_follow comes right after _5 at 0x1c4a.
     */
    public static final int multi_mode_avatar_0=0x7f0a1c44;
    public static final int multi_mode_avatar_1=0x7f0a1c45;
    public static final int multi_mode_avatar_2=0x7f0a1c46;
    public static final int multi_mode_avatar_3=0x7f0a1c47;
    public static final int multi_mode_avatar_4=0x7f0a1c48;
    public static final int multi_mode_avatar_5=0x7f0a1c49;
    public static final int multi_mode_avatar_follow=0x7f0a1c4a;
    public static final int multi_mode_bg=0x7f0a1c4b;
    public static final int multi_mode_join_btn=0x7f0a1c4c;
    public static final int multi_mode_join_btn_progress=0x7f0a1c4d;
    public static final int multi_mode_join_btn_text=0x7f0a1c4e;
    public static final int multi_mode_label=0x7f0a1c4f;
    public static final int multi_mode_lyric_view=0x7f0a1c50;
    public static final int multi_mode_progress_text=0x7f0a1c51;
    public static final int multi_mode_select_container_bg=0x7f0a1c52;
    public static final int multi_mode_toggle_play_btn=0x7f0a1c53;
    public static final int multi_mode_user_container=0x7f0a1c54;
    public static final int multi_photo_hint=0x7f0a1c55;
    public static final int multi_recommend_family_container=0x7f0a1c56;
    /**
     * Each multi_recommend container or redirect name is immediately followed by its _view_stub
     * twin, one value higher. For example, multi_recommend_family_container is 0x1c56 and its stub
     * is 0x1c57.
     */
    public static final int multi_recommend_family_container_view_stub=0x7f0a1c57;
    public static final int multi_recommend_mv_container=0x7f0a1c58;
    public static final int multi_recommend_mv_container_view_stub=0x7f0a1c59;
    public static final int multi_recommend_redirect_family=0x7f0a1c5a;
    public static final int multi_recommend_redirect_family_view_stub=0x7f0a1c5b;
    public static final int multi_recommend_redirect_lounge=0x7f0a1c5c;
    public static final int multi_recommend_redirect_lounge_view_stub=0x7f0a1c5d;
    public static final int multi_recommend_rv=0x7f0a1c5e;
    public static final int multi_recommend_single_arrow=0x7f0a1c5f;
    public static final int multi_recommend_single_container=0x7f0a1c60;
    public static final int multi_recommend_single_photo=0x7f0a1c61;
    public static final int multi_recommend_single_title=0x7f0a1c62;
    public static final int multi_recommend_title=0x7f0a1c63;
    public static final int multi_room_animate=0x7f0a1c64;
    public static final int multi_room_container=0x7f0a1c65;
    public static final int multi_room_enter=0x7f0a1c66;
    public static final int multi_room_guide_title=0x7f0a1c67;
    public static final int multi_user_views_group=0x7f0a1c68;
    /**
     * multiply follows multi_user_views_group because '_' sorts before 'p' after the shared
     * "multi".
     */
    public static final int multiply=0x7f0a1c69;
    /**
     * musicSeekBar precedes music_star_score because 'S' sorts before '_'.
     */
    public static final int musicSeekBar=0x7f0a1c6a;
    public static final int music_star_score=0x7f0a1c6b;
    public static final int muteControl=0x7f0a1c6c;
    public static final int mvCount=0x7f0a1c6d;
    /**
     * mv_ names start 381 places after the first field, at 0x1c6e. mvCount sits just before them
     * at 0x1c6d, since 'C' sorts before '_'.
     */
    public static final int mv_animation_blast=0x7f0a1c6e;
    public static final int mv_animation_view=0x7f0a1c6f;
    public static final int mv_background=0x7f0a1c70;
    public static final int mv_background_cover=0x7f0a1c71;
    public static final int mv_cd_layout=0x7f0a1c72;
    public static final int mv_cd_stub=0x7f0a1c73;
    public static final int mv_count_down_view=0x7f0a1c74;
    public static final int mv_cover_view=0x7f0a1c75;
    public static final int mv_empty_view=0x7f0a1c76;
    public static final int mv_expose_desc=0x7f0a1c77;
    public static final int mv_expose_title=0x7f0a1c78;
    public static final int mv_exposed_desc=0x7f0a1c79;
    public static final int mv_exposed_mark=0x7f0a1c7a;
    public static final int mv_exposed_status=0x7f0a1c7b;
    public static final int mv_exposed_time=0x7f0a1c7c;
    public static final int mv_exposed_title=0x7f0a1c7d;
    public static final int mv_free_limited_icon=0x7f0a1c7e;
    public static final int mv_guide=0x7f0a1c7f;
    public static final int mv_name=0x7f0a1c80;
    public static final int mv_pic_tips=0x7f0a1c81;
    public static final int mv_play_count=0x7f0a1c82;
    public static final int mv_reward_layout=0x7f0a1c83;
    public static final int mv_reward_tip=0x7f0a1c84;
    public static final int mv_reward_tv=0x7f0a1c85;
    public static final int mv_tab=0x7f0a1c86;
    public static final int mv_view_count=0x7f0a1c87;
    public static final int mv_vip_layout=0x7f0a1c88;
    /**
     * myCircleMagicIndicator, myCircleViewPager and myScore all precede the my_mv_ names because
     * uppercase letters sort before '_'.
     */
    public static final int myCircleMagicIndicator=0x7f0a1c89;
    public static final int myCircleViewPager=0x7f0a1c8a;
    public static final int myScore=0x7f0a1c8b;
    public static final int my_mv_iv_back=0x7f0a1c8c;
    public static final int my_mv_iv_search=0x7f0a1c8d;
    public static final int my_mv_tab_fl=0x7f0a1c8e;
    public static final int my_mv_tab_indicator=0x7f0a1c8f;
    public static final int my_mv_title_bar=0x7f0a1c90;
    public static final int my_mv_viewPager=0x7f0a1c91;
    /**
     * Four hundred seventeen places after the first field: 0x1af1 + 0x1a1 = 0x1c92.
     */
    public static final int name=0x7f0a1c92;
    public static final int nameEditText=0x7f0a1c93;
    public static final int nameMaxTextView=0x7f0a1c94;
    /**
     * The three numbered names are consecutive, so name_n equals 0x7f0a1c94 + n; for example,
     * name_2 is 0x1c96.
     */
    public static final int name_1=0x7f0a1c95;
    public static final int name_2=0x7f0a1c96;
    public static final int name_3=0x7f0a1c97;
    public static final int name_divider=0x7f0a1c98;
    public static final int name_tv=0x7f0a1c99;
    /**
     * nametv follows name_tv because '_' (95) sorts before 't' (116) at the fifth character.
     */
    public static final int nametv=0x7f0a1c9a;
    public static final int native_ad_content_linear_layout=0x7f0a1c9b;
    public static final int native_ad_view_container=0x7f0a1c9c;
    public static final int native_advertiser_text_view=0x7f0a1c9d;
    public static final int native_body_text_view=0x7f0a1c9e;
    public static final int native_control_button=0x7f0a1c9f;
    public static final int native_control_view=0x7f0a1ca0;
    /**
     * Last and highest value, 0x7f0a1ca1, which is 2131369121 in decimal. It lies exactly 432
     * above the first field, matching 433 fields with no gaps or repeats. Inserting a name in the
     * middle while keeping this pattern would shift every later value, and classes compiled
     * against the old numbers would keep their inlined copies until they are recompiled.
     */
    public static final int native_cta_button=0x7f0a1ca1;
}
