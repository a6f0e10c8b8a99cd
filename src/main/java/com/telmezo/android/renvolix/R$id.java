/*
 * Holds integer identifier constants, one per name, in a single class whose only members are
 * static final int fields. Each value is a hexadecimal literal, and together they rise by exactly
 * one from 0x7f0a0a29 to 0x7f0a0bdb in the order the names are listed, so the 435 constants are
 * all distinct. The listing order is character-code order: an uppercase letter sorts before an
 * underscore, and an underscore sorts before a lowercase letter. Other code reads these values by
 * field name.
 */
package com.telmezo.android.renvolix;

/**
 * The dollar sign is an ordinary identifier character here, so R$id is the whole name of one
 * top-level public class. A public class compiles only from a file of the same name, so the class
 * and the file R$id.java must be renamed together. The class holds no instance state because every
 * field is static.
 */
public final class R$id {
	/**
	 * Every field is public, static, final and set from a literal, so each is a compile-time
	 * constant. The Java compiler copies such a value into every class that uses it, so a changed
	 * value here only reaches callers that are recompiled too. Such a field can also serve as a
	 * case label in a switch over an int; two fields with equal values in one switch would not
	 * compile, and no value in this class repeats.
	 */
	public static final int edit_personality_label_info=0x7f0a0a29;
	public static final int edit_personality_label_label=0x7f0a0a2a;
	public static final int edit_personality_label_layout=0x7f0a0a2b;
	/**
	 * This is a worked step of the one-apart pattern: edit_profile_voice_greet is 0x7f0a0a2c, and
	 * the next name, edit_push, gets 0x7f0a0a2d. Every value here is positive and well below
	 * Integer.MAX_VALUE, since each begins with 0x7f.
	 */
	public static final int edit_profile_voice_greet=0x7f0a0a2c;
	public static final int edit_push=0x7f0a0a2d;
	public static final int edit_query=0x7f0a0a2e;
	public static final int edit_save=0x7f0a0a2f;
	public static final int edit_text=0x7f0a0a30;
	public static final int edit_text_count_hint=0x7f0a0a31;
	public static final int edit_text_layout=0x7f0a0a32;
	public static final int edit_toolbar=0x7f0a0a33;
	public static final int edit_voice_factor=0x7f0a0a34;
	/**
	 * A name that is a prefix of others sorts first, so effect (0x7f0a0a35) comes before effect_rv
	 * (0x7f0a0a36) and effect_test (0x7f0a0a37).
	 */
	public static final int effect=0x7f0a0a35;
	public static final int effect_rv=0x7f0a0a36;
	public static final int effect_test=0x7f0a0a37;
	public static final int elastic=0x7f0a0a38;
	public static final int email_input_back=0x7f0a0a39;
	public static final int email_input_edit=0x7f0a0a3a;
	public static final int email_input_next=0x7f0a0a3b;
	public static final int email_input_progress=0x7f0a0a3c;
	public static final int email_password_back=0x7f0a0a3d;
	public static final int email_password_email=0x7f0a0a3e;
	public static final int email_password_forget_password=0x7f0a0a3f;
	public static final int email_password_forget_password_container=0x7f0a0a40;
	public static final int email_password_next=0x7f0a0a41;
	public static final int email_password_progress=0x7f0a0a42;
	public static final int email_password_pwd=0x7f0a0a43;
	public static final int email_password_title=0x7f0a0a44;
	public static final int email_password_visible=0x7f0a0a45;
	public static final int email_verify_back=0x7f0a0a46;
	public static final int email_verify_check=0x7f0a0a47;
	public static final int email_verify_code_view=0x7f0a0a48;
	public static final int email_verify_edit=0x7f0a0a49;
	public static final int email_verify_progress=0x7f0a0a4a;
	public static final int email_verify_resend=0x7f0a0a4b;
	public static final int email_verify_subtitle=0x7f0a0a4c;
	public static final int email_verify_title=0x7f0a0a4d;
	/**
	 * The names emojiAnim1 through emojiHitAnimView come before emoji_coin_cost because 'A' (0x41)
	 * and 'H' (0x48) sort below '_' (0x5F). As a result, 0x7f0a0a4e to 0x7f0a0a51 go to the
	 * camel-case names before 0x7f0a0a52.
	 */
	public static final int emojiAnim1=0x7f0a0a4e;
	public static final int emojiAnim2=0x7f0a0a4f;
	public static final int emojiAnim3=0x7f0a0a50;
	public static final int emojiHitAnimView=0x7f0a0a51;
	public static final int emoji_coin_cost=0x7f0a0a52;
	public static final int emoji_layout=0x7f0a0a53;
	public static final int emoji_tv=0x7f0a0a54;
	/**
	 * The same ordering decides the spread here: empty takes 0x7f0a0a55, the camel-case emptyIv
	 * through emptyView take 0x7f0a0a56 to 0x7f0a0a5a, and only then do the underscore names start
	 * at 0x7f0a0a5b.
	 */
	public static final int empty=0x7f0a0a55;
	public static final int emptyIv=0x7f0a0a56;
	public static final int emptySubTitle=0x7f0a0a57;
	public static final int emptyTitle=0x7f0a0a58;
	public static final int emptyTv=0x7f0a0a59;
	public static final int emptyView=0x7f0a0a5a;
	public static final int empty_container=0x7f0a0a5b;
	public static final int empty_holder=0x7f0a0a5c;
	public static final int empty_holder_view=0x7f0a0a5d;
	public static final int empty_label_container=0x7f0a0a5e;
	public static final int empty_text=0x7f0a0a5f;
	public static final int empty_view=0x7f0a0a60;
	public static final int empty_view1=0x7f0a0a61;
	public static final int empty_view2=0x7f0a0a62;
	public static final int empty_view3=0x7f0a0a63;
	public static final int empty_view_btn=0x7f0a0a64;
	public static final int empty_view_ic=0x7f0a0a65;
	public static final int empty_view_ic_cover=0x7f0a0a66;
	public static final int empty_view_icon_count=0x7f0a0a67;
	public static final int empty_view_layout=0x7f0a0a68;
	public static final int empty_view_progressbar=0x7f0a0a69;
	public static final int empty_view_text=0x7f0a0a6a;
	/**
	 * The name emtpy is used as it stands. It sorts after every empty… name because its third
	 * character 't' is greater than 'p', and so it takes 0x7f0a0a6b, right after empty_view_text
	 * at 0x7f0a0a6a.
	 */
	public static final int emtpy=0x7f0a0a6b;
	/**
	 * Uppercase before underscore again: end (0x7f0a0a6c), endToStart (0x7f0a0a6d) and endView
	 * (0x7f0a0a6e) all come before end_padder (0x7f0a0a6f), since 'T' and 'V' are below '_'.
	 */
	public static final int end=0x7f0a0a6c;
	public static final int endToStart=0x7f0a0a6d;
	public static final int endView=0x7f0a0a6e;
	public static final int end_padder=0x7f0a0a6f;
	public static final int end_record=0x7f0a0a70;
	public static final int enterAlways=0x7f0a0a71;
	public static final int enterAlwaysCollapsed=0x7f0a0a72;
	public static final int enter_animate=0x7f0a0a73;
	public static final int enter_animate_container=0x7f0a0a74;
	public static final int enter_animate_container_bg=0x7f0a0a75;
	public static final int enter_effect_avatar=0x7f0a0a76;
	public static final int enter_effect_normal_layout=0x7f0a0a77;
	public static final int enter_effect_pro_v2=0x7f0a0a78;
	public static final int enter_ktv_animation_bg=0x7f0a0a79;
	public static final int enter_panel_gapline=0x7f0a0a7a;
	public static final int enter_song_list=0x7f0a0a7b;
	public static final int enter_to_wallet=0x7f0a0a7c;
	public static final int enter_view_bg=0x7f0a0a7d;
	public static final int enter_view_tip=0x7f0a0a7e;
	public static final int enter_view_title=0x7f0a0a7f;
	public static final int enter_wallet_container=0x7f0a0a80;
	public static final int entry_game_subtitle=0x7f0a0a81;
	public static final int entry_game_title=0x7f0a0a82;
	public static final int entry_root=0x7f0a0a83;
	/**
	 * The group eq_edit_blur_bg comes before the eq_edit_eq_ names because 'b' is below 'e' at the
	 * first letter after eq_edit_. The whole eq_edit_ block then runs from 0x7f0a0a84 to
	 * 0x7f0a0aaa.
	 */
	public static final int eq_edit_blur_bg=0x7f0a0a84;
	public static final int eq_edit_eq_bar_1=0x7f0a0a85;
	/**
	 * Character order puts the numbered names out of numeric order. eq_edit_eq_bar_10 (0x7f0a0a86)
	 * sits between eq_edit_eq_bar_1 (0x7f0a0a85) and eq_edit_eq_bar_2 (0x7f0a0a87). Stepping by
	 * one from bar_1 therefore reaches bar_10, not bar_2. Mapping bar k to 0x7f0a0a85 + (k - 1)
	 * holds only up to k = 1, so each of the ten bars has to be looked up by its own field.
	 */
	public static final int eq_edit_eq_bar_10=0x7f0a0a86;
	public static final int eq_edit_eq_bar_2=0x7f0a0a87;
	public static final int eq_edit_eq_bar_3=0x7f0a0a88;
	public static final int eq_edit_eq_bar_4=0x7f0a0a89;
	public static final int eq_edit_eq_bar_5=0x7f0a0a8a;
	public static final int eq_edit_eq_bar_6=0x7f0a0a8b;
	public static final int eq_edit_eq_bar_7=0x7f0a0a8c;
	public static final int eq_edit_eq_bar_8=0x7f0a0a8d;
	public static final int eq_edit_eq_bar_9=0x7f0a0a8e;
	/**
	 * The text and value series follow the same 1, 10, 2 … 9 order as the bars. For example,
	 * eq_edit_eq_bar_text_1 is 0x7f0a0a8f, eq_edit_eq_bar_text_10 is 0x7f0a0a90 and
	 * eq_edit_eq_bar_text_2 is 0x7f0a0a91.
	 */
	public static final int eq_edit_eq_bar_text_1=0x7f0a0a8f;
	public static final int eq_edit_eq_bar_text_10=0x7f0a0a90;
	public static final int eq_edit_eq_bar_text_2=0x7f0a0a91;
	public static final int eq_edit_eq_bar_text_3=0x7f0a0a92;
	public static final int eq_edit_eq_bar_text_4=0x7f0a0a93;
	public static final int eq_edit_eq_bar_text_5=0x7f0a0a94;
	public static final int eq_edit_eq_bar_text_6=0x7f0a0a95;
	public static final int eq_edit_eq_bar_text_7=0x7f0a0a96;
	public static final int eq_edit_eq_bar_text_8=0x7f0a0a97;
	public static final int eq_edit_eq_bar_text_9=0x7f0a0a98;
	public static final int eq_edit_eq_option_group=0x7f0a0a99;
	public static final int eq_edit_eq_rv=0x7f0a0a9a;
	public static final int eq_edit_eq_value_1=0x7f0a0a9b;
	public static final int eq_edit_eq_value_10=0x7f0a0a9c;
	public static final int eq_edit_eq_value_2=0x7f0a0a9d;
	public static final int eq_edit_eq_value_3=0x7f0a0a9e;
	public static final int eq_edit_eq_value_4=0x7f0a0a9f;
	public static final int eq_edit_eq_value_5=0x7f0a0aa0;
	public static final int eq_edit_eq_value_6=0x7f0a0aa1;
	public static final int eq_edit_eq_value_7=0x7f0a0aa2;
	public static final int eq_edit_eq_value_8=0x7f0a0aa3;
	public static final int eq_edit_eq_value_9=0x7f0a0aa4;
	public static final int eq_edit_play_bt=0x7f0a0aa5;
	public static final int eq_edit_play_duration=0x7f0a0aa6;
	public static final int eq_edit_play_layer=0x7f0a0aa7;
	public static final int eq_edit_play_seekbar=0x7f0a0aa8;
	public static final int eq_edit_reset=0x7f0a0aa9;
	public static final int eq_edit_title=0x7f0a0aaa;
	/**
	 * The name equalizer follows every eq_edit_ name because '_' (0x5F) is below 'u' (0x75) at its
	 * third character. That is why it takes 0x7f0a0aab, one past eq_edit_title.
	 */
	public static final int equalizer=0x7f0a0aab;
	public static final int equipmentSettingActivityBanner=0x7f0a0aac;
	public static final int equipmentSettingAvatarBg=0x7f0a0aad;
	public static final int equipmentSettingChip=0x7f0a0aae;
	public static final int equipmentSettingChipNum=0x7f0a0aaf;
	public static final int equipmentSettingClose=0x7f0a0ab0;
	public static final int equipmentSettingContainer=0x7f0a0ab1;
	public static final int equipmentSettingContainerMask=0x7f0a0ab2;
	public static final int equipmentSettingGiftStub=0x7f0a0ab3;
	public static final int equipmentSettingHomeBg=0x7f0a0ab4;
	public static final int equipmentSettingMall=0x7f0a0ab5;
	public static final int equipmentSettingMallTag=0x7f0a0ab6;
	public static final int equipmentSettingReset=0x7f0a0ab7;
	public static final int equipmentSettingSelf=0x7f0a0ab8;
	/**
	 * The camel-case et names (etContent to etReason, 0x7f0a0ab9 to 0x7f0a0abf) come before
	 * et_clear_delay (0x7f0a0ac0), and etxt_reason (0x7f0a0aca) comes after every et_ name because
	 * '_' is below 'x'.
	 */
	public static final int etContent=0x7f0a0ab9;
	public static final int etEditTopic=0x7f0a0aba;
	public static final int etFreeSize=0x7f0a0abb;
	public static final int etGreeting=0x7f0a0abc;
	public static final int etInput=0x7f0a0abd;
	public static final int etNum=0x7f0a0abe;
	public static final int etReason=0x7f0a0abf;
	public static final int et_clear_delay=0x7f0a0ac0;
	public static final int et_count=0x7f0a0ac1;
	public static final int et_family_desc=0x7f0a0ac2;
	public static final int et_family_desc_bg=0x7f0a0ac3;
	public static final int et_family_id=0x7f0a0ac4;
	public static final int et_family_medal=0x7f0a0ac5;
	public static final int et_family_title=0x7f0a0ac6;
	public static final int et_input=0x7f0a0ac7;
	public static final int et_message=0x7f0a0ac8;
	public static final int et_sing_result=0x7f0a0ac9;
	public static final int etxt_reason=0x7f0a0aca;
	public static final int etxt_singer=0x7f0a0acb;
	public static final int etxt_song=0x7f0a0acc;
	public static final int event_arrow=0x7f0a0acd;
	public static final int event_bg_line=0x7f0a0ace;
	public static final int event_bg_line2=0x7f0a0acf;
	public static final int event_enter=0x7f0a0ad0;
	public static final int event_enter_view=0x7f0a0ad1;
	public static final int event_enter_view_stub=0x7f0a0ad2;
	public static final int event_entrance_container=0x7f0a0ad3;
	public static final int event_entrance_new=0x7f0a0ad4;
	public static final int event_entrance_text=0x7f0a0ad5;
	public static final int event_icon_iv=0x7f0a0ad6;
	public static final int event_progress=0x7f0a0ad7;
	public static final int event_song_name=0x7f0a0ad8;
	public static final int event_time_text=0x7f0a0ad9;
	public static final int event_title=0x7f0a0ada;
	public static final int event_title2=0x7f0a0adb;
	public static final int exit=0x7f0a0adc;
	public static final int exitLive=0x7f0a0add;
	public static final int exitUntilCollapsed=0x7f0a0ade;
	/**
	 * The names exoPlayerView and exoPlayerViewRl take 0x7f0a0adf and 0x7f0a0ae0, ahead of the
	 * exo_ names, because 'P' sorts below '_'.
	 */
	public static final int exoPlayerView=0x7f0a0adf;
	public static final int exoPlayerViewRl=0x7f0a0ae0;
	public static final int exo_ad_overlay=0x7f0a0ae1;
	public static final int exo_artwork=0x7f0a0ae2;
	public static final int exo_audio_track=0x7f0a0ae3;
	public static final int exo_basic_controls=0x7f0a0ae4;
	public static final int exo_bottom_bar=0x7f0a0ae5;
	public static final int exo_buffering=0x7f0a0ae6;
	public static final int exo_center_controls=0x7f0a0ae7;
	public static final int exo_check=0x7f0a0ae8;
	public static final int exo_content_frame=0x7f0a0ae9;
	public static final int exo_controller=0x7f0a0aea;
	public static final int exo_controller_placeholder=0x7f0a0aeb;
	public static final int exo_controls_background=0x7f0a0aec;
	public static final int exo_duration=0x7f0a0aed;
	public static final int exo_error_message=0x7f0a0aee;
	public static final int exo_extra_controls=0x7f0a0aef;
	public static final int exo_extra_controls_scroll_view=0x7f0a0af0;
	public static final int exo_ffwd=0x7f0a0af1;
	public static final int exo_ffwd_with_amount=0x7f0a0af2;
	public static final int exo_fullscreen=0x7f0a0af3;
	public static final int exo_icon=0x7f0a0af4;
	public static final int exo_main_text=0x7f0a0af5;
	public static final int exo_minimal_controls=0x7f0a0af6;
	public static final int exo_minimal_fullscreen=0x7f0a0af7;
	public static final int exo_next=0x7f0a0af8;
	public static final int exo_overflow_hide=0x7f0a0af9;
	public static final int exo_overflow_show=0x7f0a0afa;
	public static final int exo_overlay=0x7f0a0afb;
	public static final int exo_pause=0x7f0a0afc;
	public static final int exo_play=0x7f0a0afd;
	public static final int exo_play_pause=0x7f0a0afe;
	/**
	 * The low byte rolls over without a gap at this point: exo_playback_speed is 0x7f0a0aff and
	 * the next name, exo_position, is 0x7f0a0b00. The one-apart sequence continues across the
	 * carry.
	 */
	public static final int exo_playback_speed=0x7f0a0aff;
	public static final int exo_position=0x7f0a0b00;
	public static final int exo_prev=0x7f0a0b01;
	public static final int exo_progress=0x7f0a0b02;
	public static final int exo_progress_placeholder=0x7f0a0b03;
	public static final int exo_repeat_toggle=0x7f0a0b04;
	public static final int exo_rew=0x7f0a0b05;
	public static final int exo_rew_with_amount=0x7f0a0b06;
	public static final int exo_settings=0x7f0a0b07;
	public static final int exo_settings_listview=0x7f0a0b08;
	public static final int exo_shuffle=0x7f0a0b09;
	public static final int exo_shutter=0x7f0a0b0a;
	public static final int exo_sub_text=0x7f0a0b0b;
	public static final int exo_subtitle=0x7f0a0b0c;
	public static final int exo_subtitles=0x7f0a0b0d;
	public static final int exo_text=0x7f0a0b0e;
	public static final int exo_time=0x7f0a0b0f;
	public static final int exo_track_selection_view=0x7f0a0b10;
	public static final int exo_vr=0x7f0a0b11;
	public static final int expand_activities_button=0x7f0a0b12;
	public static final int expand_content_tv=0x7f0a0b13;
	public static final int expand_helper_tv=0x7f0a0b14;
	public static final int expand_iv=0x7f0a0b15;
	public static final int expand_ll=0x7f0a0b16;
	public static final int expand_root_fl=0x7f0a0b17;
	public static final int expand_tv=0x7f0a0b18;
	public static final int expanded_menu=0x7f0a0b19;
	public static final int expose_dialog_panel=0x7f0a0b1a;
	public static final int fade=0x7f0a0b1b;
	public static final int fade_in_ing=0x7f0a0b1c;
	public static final int fade_out_ing=0x7f0a0b1d;
	public static final int failView=0x7f0a0b1e;
	/**
	 * The family_ names fill a single unbroken run from 0x7f0a0b1f to 0x7f0a0bc9, again in
	 * character order. For instance, the _l and _r pairs such as family_invite_avatar_l
	 * (0x7f0a0b3d) and family_invite_avatar_r (0x7f0a0b3f) are separated by the _official variant
	 * of the _l name.
	 */
	public static final int family_all_msg_container=0x7f0a0b1f;
	public static final int family_all_notice_hint=0x7f0a0b20;
	public static final int family_arrow=0x7f0a0b21;
	public static final int family_choose_dialog_recyclerview=0x7f0a0b22;
	public static final int family_choose_dialog_refresh_layout=0x7f0a0b23;
	public static final int family_choose_dialog_sub_title=0x7f0a0b24;
	public static final int family_choose_dialog_title=0x7f0a0b25;
	public static final int family_container=0x7f0a0b26;
	public static final int family_cover=0x7f0a0b27;
	public static final int family_divider=0x7f0a0b28;
	public static final int family_entrance_btn=0x7f0a0b29;
	public static final int family_entrance_flipper=0x7f0a0b2a;
	public static final int family_entrance_header_create=0x7f0a0b2b;
	public static final int family_entrance_header_create_txt=0x7f0a0b2c;
	public static final int family_entrance_header_square=0x7f0a0b2d;
	public static final int family_entrance_header_square_txt=0x7f0a0b2e;
	public static final int family_entrance_icon=0x7f0a0b2f;
	public static final int family_entrance_label=0x7f0a0b30;
	public static final int family_entrance_medal=0x7f0a0b31;
	public static final int family_entrance_name=0x7f0a0b32;
	public static final int family_entrance_red_point=0x7f0a0b33;
	public static final int family_flag_img=0x7f0a0b34;
	public static final int family_flag_title=0x7f0a0b35;
	public static final int family_home_appbarlayout_header=0x7f0a0b36;
	public static final int family_home_appbarlayout_indicator_layout=0x7f0a0b37;
	public static final int family_home_btn=0x7f0a0b38;
	public static final int family_home_layout=0x7f0a0b39;
	public static final int family_home_title=0x7f0a0b3a;
	public static final int family_home_top_bg=0x7f0a0b3b;
	public static final int family_img_top_bg_mask=0x7f0a0b3c;
	public static final int family_invite_avatar_l=0x7f0a0b3d;
	public static final int family_invite_avatar_l_official=0x7f0a0b3e;
	public static final int family_invite_avatar_r=0x7f0a0b3f;
	public static final int family_invite_avatar_r_official=0x7f0a0b40;
	public static final int family_invite_container_l=0x7f0a0b41;
	public static final int family_invite_container_r=0x7f0a0b42;
	public static final int family_invite_cover_l=0x7f0a0b43;
	public static final int family_invite_cover_r=0x7f0a0b44;
	public static final int family_invite_guide_text_l=0x7f0a0b45;
	public static final int family_invite_guide_text_r=0x7f0a0b46;
	public static final int family_invite_name_l=0x7f0a0b47;
	public static final int family_invite_name_r=0x7f0a0b48;
	public static final int family_invite_resend_r=0x7f0a0b49;
	public static final int family_invite_resending_r=0x7f0a0b4a;
	public static final int family_invite_search_top=0x7f0a0b4b;
	public static final int family_invite_split_line_l=0x7f0a0b4c;
	public static final int family_invite_split_line_r=0x7f0a0b4d;
	public static final int family_invite_user_count_l=0x7f0a0b4e;
	public static final int family_invite_user_count_r=0x7f0a0b4f;
	public static final int family_join_layout=0x7f0a0b50;
	public static final int family_ktv_appbarLayout=0x7f0a0b51;
	public static final int family_ktv_appbarLayout_cons=0x7f0a0b52;
	public static final int family_ktv_container=0x7f0a0b53;
	public static final int family_ktv_desc=0x7f0a0b54;
	public static final int family_ktv_desc_arrow=0x7f0a0b55;
	public static final int family_ktv_feed_role=0x7f0a0b56;
	public static final int family_ktv_icon=0x7f0a0b57;
	public static final int family_ktv_join_fl=0x7f0a0b58;
	public static final int family_ktv_join_tv=0x7f0a0b59;
	public static final int family_ktv_member_and_mv=0x7f0a0b5a;
	public static final int family_ktv_name=0x7f0a0b5b;
	public static final int family_ktv_tab=0x7f0a0b5c;
	public static final int family_ktv_viewPager=0x7f0a0b5d;
	public static final int family_level=0x7f0a0b5e;
	public static final int family_list_title=0x7f0a0b5f;
	public static final int family_member_ktv_avatar=0x7f0a0b60;
	public static final int family_member_ktv_follow=0x7f0a0b61;
	public static final int family_member_ktv_follow_and_mv=0x7f0a0b62;
	public static final int family_member_ktv_mc=0x7f0a0b63;
	public static final int family_member_ktv_more=0x7f0a0b64;
	public static final int family_member_ktv_official_mark=0x7f0a0b65;
	public static final int family_member_ktv_on_mic=0x7f0a0b66;
	public static final int family_member_ktv_on_mic_anim=0x7f0a0b67;
	public static final int family_member_ktv_on_mic_fl=0x7f0a0b68;
	public static final int family_member_ktv_role=0x7f0a0b69;
	public static final int family_member_ktv_state=0x7f0a0b6a;
	public static final int family_member_ktv_user_name=0x7f0a0b6b;
	public static final int family_member_ktv_vip_mark=0x7f0a0b6c;
	public static final int family_name=0x7f0a0b6d;
	public static final int family_new_notice=0x7f0a0b6e;
	public static final int family_notice_create_bg=0x7f0a0b6f;
	public static final int family_notice_red_point=0x7f0a0b70;
	public static final int family_notice_red_point_count=0x7f0a0b71;
	public static final int family_presenter_divider=0x7f0a0b72;
	public static final int family_public_controller=0x7f0a0b73;
	public static final int family_public_switch=0x7f0a0b74;
	public static final int family_push_divider=0x7f0a0b75;
	public static final int family_push_name=0x7f0a0b76;
	public static final int family_push_switch=0x7f0a0b77;
	public static final int family_push_switches=0x7f0a0b78;
	public static final int family_recycler_view=0x7f0a0b79;
	public static final int family_role=0x7f0a0b7a;
	/**
	 * The three divider names family_room_exit_confirm_dialog_divider_1 to _3 take 0x7f0a0b7c to
	 * 0x7f0a0b7e, consecutive and in numeric order, because all three have a single-digit suffix.
	 */
	public static final int family_room_exit_confirm_dialog_cancel=0x7f0a0b7b;
	public static final int family_room_exit_confirm_dialog_divider_1=0x7f0a0b7c;
	public static final int family_room_exit_confirm_dialog_divider_2=0x7f0a0b7d;
	public static final int family_room_exit_confirm_dialog_divider_3=0x7f0a0b7e;
	public static final int family_room_exit_confirm_dialog_exit=0x7f0a0b7f;
	public static final int family_room_exit_confirm_dialog_exit_and_close=0x7f0a0b80;
	public static final int family_room_exit_confirm_dialog_exit_and_retain=0x7f0a0b81;
	public static final int family_room_exit_confirm_dialog_exit_and_retain_hint=0x7f0a0b82;
	public static final int family_room_exit_confirm_dialog_exit_hint=0x7f0a0b83;
	public static final int family_room_exit_confirm_dialog_title=0x7f0a0b84;
	public static final int family_rule_btn=0x7f0a0b85;
	public static final int family_search_container=0x7f0a0b86;
	public static final int family_search_fans_follow=0x7f0a0b87;
	public static final int family_search_item_search_more_center=0x7f0a0b88;
	public static final int family_search_item_search_more_left=0x7f0a0b89;
	public static final int family_search_item_search_more_right=0x7f0a0b8a;
	public static final int family_search_name=0x7f0a0b8b;
	public static final int family_search_top=0x7f0a0b8c;
	public static final int family_search_top_container=0x7f0a0b8d;
	public static final int family_share_avatar_l=0x7f0a0b8e;
	public static final int family_share_avatar_l_official=0x7f0a0b8f;
	public static final int family_share_avatar_r=0x7f0a0b90;
	public static final int family_share_avatar_r_official=0x7f0a0b91;
	public static final int family_share_container_l=0x7f0a0b92;
	public static final int family_share_container_r=0x7f0a0b93;
	public static final int family_share_cover_l=0x7f0a0b94;
	public static final int family_share_cover_r=0x7f0a0b95;
	public static final int family_share_guide_text_l=0x7f0a0b96;
	public static final int family_share_guide_text_r=0x7f0a0b97;
	public static final int family_share_name_l=0x7f0a0b98;
	public static final int family_share_name_r=0x7f0a0b99;
	public static final int family_share_resend_r=0x7f0a0b9a;
	public static final int family_share_resending_r=0x7f0a0b9b;
	public static final int family_share_split_line_l=0x7f0a0b9c;
	public static final int family_share_split_line_r=0x7f0a0b9d;
	public static final int family_share_user_count_l=0x7f0a0b9e;
	public static final int family_share_user_count_r=0x7f0a0b9f;
	public static final int family_square_common_btn=0x7f0a0ba0;
	public static final int family_square_common_container=0x7f0a0ba1;
	public static final int family_square_common_friend_info=0x7f0a0ba2;
	public static final int family_square_common_icon=0x7f0a0ba3;
	public static final int family_square_common_label=0x7f0a0ba4;
	public static final int family_square_common_medal=0x7f0a0ba5;
	public static final int family_square_common_name=0x7f0a0ba6;
	public static final int family_square_common_other_info_container=0x7f0a0ba7;
	public static final int family_square_common_other_member_count=0x7f0a0ba8;
	public static final int family_square_common_other_work_count=0x7f0a0ba9;
	public static final int family_square_common_red_point=0x7f0a0baa;
	public static final int family_square_creator_btn=0x7f0a0bab;
	public static final int family_square_creator_container=0x7f0a0bac;
	public static final int family_square_creator_icon=0x7f0a0bad;
	public static final int family_square_creator_info_container=0x7f0a0bae;
	public static final int family_square_creator_label=0x7f0a0baf;
	public static final int family_square_creator_medal=0x7f0a0bb0;
	public static final int family_square_creator_member_count=0x7f0a0bb1;
	public static final int family_square_creator_name=0x7f0a0bb2;
	public static final int family_square_creator_red_point=0x7f0a0bb3;
	public static final int family_square_creator_title=0x7f0a0bb4;
	public static final int family_square_creator_work_count=0x7f0a0bb5;
	public static final int family_square_enter_btn=0x7f0a0bb6;
	public static final int family_square_header_create=0x7f0a0bb7;
	public static final int family_square_header_rank=0x7f0a0bb8;
	public static final int family_square_header_search=0x7f0a0bb9;
	public static final int family_square_join_item_bottom_text=0x7f0a0bba;
	public static final int family_square_join_item_container=0x7f0a0bbb;
	public static final int family_square_join_item_family_count=0x7f0a0bbc;
	public static final int family_square_join_item_family_name=0x7f0a0bbd;
	public static final int family_square_join_item_icon=0x7f0a0bbe;
	public static final int family_square_join_more=0x7f0a0bbf;
	public static final int family_square_join_recycler=0x7f0a0bc0;
	public static final int family_square_join_title=0x7f0a0bc1;
	public static final int family_square_rank_magic_indicator=0x7f0a0bc2;
	public static final int family_square_rank_viewpager=0x7f0a0bc3;
	public static final int family_square_sub_title_info=0x7f0a0bc4;
	public static final int family_square_sub_title_more=0x7f0a0bc5;
	public static final int family_square_title=0x7f0a0bc6;
	public static final int family_sync_container=0x7f0a0bc7;
	public static final int family_top_container=0x7f0a0bc8;
	public static final int family_user_count=0x7f0a0bc9;
	/**
	 * The name fanCount follows every family_ name because 'm' sorts below 'n' at its third
	 * letter. It takes 0x7f0a0bca, one past family_user_count.
	 */
	public static final int fanCount=0x7f0a0bca;
	public static final int fansClubEntrance=0x7f0a0bcb;
	public static final int fansCount=0x7f0a0bcc;
	/**
	 * The names fansGoup and fansGroup are both kept as distinct constants, 0x7f0a0bcd and
	 * 0x7f0a0bce. They sort by their fifth letters, 'o' before 'r', so a lookup by either name
	 * gives a different value.
	 */
	public static final int fansGoup=0x7f0a0bcd;
	public static final int fansGroup=0x7f0a0bce;
	public static final int fans_club_detail_anchor_avatar=0x7f0a0bcf;
	public static final int fans_club_detail_anchor_avatar_bg=0x7f0a0bd0;
	public static final int fans_club_detail_anchor_container=0x7f0a0bd1;
	public static final int fans_club_detail_anchor_desc=0x7f0a0bd2;
	public static final int fans_club_detail_anchor_divider=0x7f0a0bd3;
	public static final int fans_club_detail_anchor_edit=0x7f0a0bd4;
	public static final int fans_club_detail_anchor_faq=0x7f0a0bd5;
	public static final int fans_club_detail_anchor_fragment_container=0x7f0a0bd6;
	public static final int fans_club_detail_anchor_label=0x7f0a0bd7;
	public static final int fans_club_detail_anchor_member_count=0x7f0a0bd8;
	public static final int fans_club_detail_anchor_member_intimacy=0x7f0a0bd9;
	public static final int fans_club_detail_anchor_member_list=0x7f0a0bda;
	/**
	 * This is the last and highest constant, 0x7f0a0bdb. Counting from 0x7f0a0a29 gives 0xbdb −
	 * 0xa29 = 434 steps, so there are 435 values, one for each field in the class.
	 */
	public static final int fans_club_detail_anchor_name=0x7f0a0bdb;
}
