/*
 * Maps 368 string names to fixed int IDs, one public static final constant per name, with no
 * methods and no other state. The IDs form one unbroken run from 0x7f120f2a to 0x7f121099, each
 * one greater than the constant before it. The run is ordered by the names' case-sensitive
 * character codes, so the next ID can be found from a name's sorted position alone. Nothing here
 * holds or loads text; callers only read these numbers and hand them on wherever an int ID is
 * expected.
 */
package com.telmezo.android.renvolix;

/**
 * The class is final and has no constructor of its own, so Java supplies an implicit public
 * no-argument constructor; an instance would carry no state, and every member is reached
 * statically. Each field is a static final int with a constant initializer, so it is a
 * compile-time constant: javac copies the number into each class that reads it rather than loading
 * it here at run time. Any class compiled against an older value keeps that old number until it is
 * recompiled. The same property lets these names serve as case labels in a switch.
 */
public final class R$string {
    /**
     * First and lowest ID of the run. Any later constant's value is this base plus its position
     * after it. Example: Login_GotoBindAccount is 367 places further on, and 0x7f120f2a + 367 =
     * 0x7f120f2a + 0x16f = 0x7f121099, its stored value. Inserting a name anywhere would push
     * every later value up by one to keep the run unbroken and sorted. Those shifted values then
     * reach callers only when they are recompiled.
     */
    public static final int Ktv_Avatar_Motion_Hello                 = 0x7f120f2a;
    public static final int Ktv_Avatar_Motion_Kiss                  = 0x7f120f2b;
    public static final int Ktv_Avatar_Motion_Like                  = 0x7f120f2c;
    public static final int Ktv_Avatar_Motion_Shy                   = 0x7f120f2d;
    public static final int Ktv_Avatar_Motion_Thanks                = 0x7f120f2e;
    /**
     * Ktv_Avatar_Quickmotion_* follows Ktv_Avatar_Motion_* because 'M' sorts before 'Q'. The whole
     * table follows this one rule: compare names character by character by code, and a shorter
     * name that is a prefix of a longer one comes first.
     */
    public static final int Ktv_Avatar_Quickmotion_Add              = 0x7f120f2f;
    public static final int Ktv_Avatar_Quickmotion_Choose           = 0x7f120f30;
    public static final int Ktv_Avatar_Quickmotion_Info             = 0x7f120f31;
    public static final int Ktv_Avatar_Quickmotion_Null             = 0x7f120f32;
    public static final int Ktv_Avatar_Quickmotion_Switch           = 0x7f120f33;
    public static final int Ktv_Avatar_Quickmotion_Title            = 0x7f120f34;
    public static final int Ktv_Avatar_Resource_Download            = 0x7f120f35;
    /**
     * Ktv_Avatar_SDK_* comes before Ktv_Avatar_Sing_* although both begin with 'S'. Uppercase 'D'
     * (0x44) sorts below lowercase 'i' (0x69), so the plain character-code order puts all capitals
     * ahead of all lowercase letters.
     */
    public static final int Ktv_Avatar_SDK_Download                 = 0x7f120f36;
    public static final int Ktv_Avatar_SDK_Download_Btn             = 0x7f120f37;
    public static final int Ktv_Avatar_SDK_Download_Fail            = 0x7f120f38;
    public static final int Ktv_Avatar_SDK_Download_Fail_Btn        = 0x7f120f39;
    public static final int Ktv_Avatar_SDK_Download_Start           = 0x7f120f3a;
    public static final int Ktv_Avatar_SDK_Initialize               = 0x7f120f3b;
    public static final int Ktv_Avatar_Sing_Auto                    = 0x7f120f3c;
    public static final int Ktv_Avatar_Sing_Auto_Guide              = 0x7f120f3d;
    public static final int Ktv_Avatar_Sing_Earphone_Guide          = 0x7f120f3e;
    public static final int Ktv_Avatar_Type_Toast                   = 0x7f120f3f;
    public static final int Ktv_Avatar_Version_Toast                = 0x7f120f40;
    /**
     * Ktv_Create_Avatar comes after every Ktv_Avatar_* name even though its ID is only 0x7f120f41.
     * Sorting is on the whole name, so "Ktv_A..." precedes "Ktv_C..." no matter how many
     * Ktv_Avatar_ entries there are.
     */
    public static final int Ktv_Create_Avatar                       = 0x7f120f41;
    public static final int Ktv_Create_Avatar_Guide                 = 0x7f120f42;
    public static final int Ktv_Room_Quit_MC                        = 0x7f120f43;
    public static final int Ktv_Turn_Game_Count_Down_1              = 0x7f120f44;
    public static final int Landscape_Sing_Simple                   = 0x7f120f45;
    public static final int Leave_Mic                               = 0x7f120f46;
    public static final int Leave_Question                          = 0x7f120f47;
    public static final int Leave_Seats                             = 0x7f120f48;
    public static final int Level_Entrance_MyLevel                  = 0x7f120f49;
    /**
     * LightVersion_* precedes Light_* because 'V' (0x56) is below '_' (0x5f). Here the underscore
     * does not act as a word break that sorts first; it is just another character code.
     */
    public static final int LightVersion_Closed_Bubble              = 0x7f120f4a;
    public static final int LightVersion_Popup_Button               = 0x7f120f4b;
    public static final int LightVersion_Popup_Tips                 = 0x7f120f4c;
    public static final int LightVersion_Popup_Title                = 0x7f120f4d;
    public static final int Light_Dark_Switch_Button                = 0x7f120f4e;
    public static final int Light_Mode_Cancel                       = 0x7f120f4f;
    public static final int Light_Mode_Follow_System                = 0x7f120f50;
    public static final int Light_Mode_Manual_Selection             = 0x7f120f51;
    public static final int Light_Mode_Normal_Mode                  = 0x7f120f52;
    public static final int Light_Mode_Restart                      = 0x7f120f53;
    public static final int Light_Mode_Setting                      = 0x7f120f54;
    public static final int Light_Mode_Setting_New                  = 0x7f120f55;
    public static final int Light_Mode_Sure                         = 0x7f120f56;
    public static final int Light_Mode_Warning                      = 0x7f120f57;
    /**
     * Like_* and then Liked_Your_Work: "Like_" and "Liked" differ at the fifth character, where
     * '_' (0x5f) is lower than 'd' (0x64). So Liked_Your_Work gets the next ID, 0x7f120f5c, after
     * Like_News.
     */
    public static final int Like_And_Support_Works                  = 0x7f120f58;
    public static final int Like_Giving_Away                        = 0x7f120f59;
    public static final int Like_Giving_Away1                       = 0x7f120f5a;
    public static final int Like_News                               = 0x7f120f5b;
    public static final int Liked_Your_Work                         = 0x7f120f5c;
    /**
     * LimitShare_100 opens the LimitShare_ block because the digit '1' (0x31) sorts below every
     * letter. A new LimitShare_ name that starts with a capital would land after it and push all
     * the LimitShare_ IDs below it up by one.
     */
    public static final int LimitShare_100                          = 0x7f120f5d;
    public static final int LimitShare_Cancel                       = 0x7f120f5e;
    /**
     * LimitShare_Cancel, LimitShare_Cancelled and LimitShare_Cancelshare share the prefix
     * "Cancel". The bare prefix comes first, then the longer names ordered by their seventh
     * character, 'l' before 's'.
     */
    public static final int LimitShare_Cancelled                    = 0x7f120f5f;
    public static final int LimitShare_Cancelshare                  = 0x7f120f60;
    public static final int LimitShare_Card                         = 0x7f120f61;
    public static final int LimitShare_Continue                     = 0x7f120f62;
    public static final int LimitShare_Delete                       = 0x7f120f63;
    public static final int LimitShare_Download                     = 0x7f120f64;
    public static final int LimitShare_Enjoy                        = 0x7f120f65;
    public static final int LimitShare_Fail                         = 0x7f120f66;
    public static final int LimitShare_Fail2                        = 0x7f120f67;
    public static final int LimitShare_Fail3                        = 0x7f120f68;
    public static final int LimitShare_Fail4                        = 0x7f120f69;
    /**
     * LimitShare_Failed follows LimitShare_Fail4 because '4' (0x34) sorts below 'e' (0x65). The
     * numbered variants Fail2 to Fail4 therefore sit between Fail and Failed and keep consecutive
     * IDs, 0x7f120f67 to 0x7f120f69.
     */
    public static final int LimitShare_Failed                       = 0x7f120f6a;
    public static final int LimitShare_Friend                       = 0x7f120f6b;
    public static final int LimitShare_Friend1                      = 0x7f120f6c;
    public static final int LimitShare_Hide                         = 0x7f120f6d;
    public static final int LimitShare_Interneterr                  = 0x7f120f6e;
    public static final int LimitShare_Limit                        = 0x7f120f6f;
    public static final int LimitShare_Limit2                       = 0x7f120f70;
    public static final int LimitShare_Limit3                       = 0x7f120f71;
    public static final int LimitShare_Limit4                       = 0x7f120f72;
    public static final int LimitShare_Name                         = 0x7f120f73;
    public static final int LimitShare_New                          = 0x7f120f74;
    public static final int LimitShare_Nobody                       = 0x7f120f75;
    public static final int LimitShare_Other                        = 0x7f120f76;
    public static final int LimitShare_Poke                         = 0x7f120f77;
    public static final int LimitShare_Seeright                     = 0x7f120f78;
    public static final int LimitShare_Sing                         = 0x7f120f79;
    public static final int LimitShare_Singer                       = 0x7f120f7a;
    public static final int LimitShare_Synthesis                    = 0x7f120f7b;
    public static final int LimitShare_Tip                          = 0x7f120f7c;
    public static final int LimitShare_Top                          = 0x7f120f7d;
    public static final int LimitShare_Unpublished                  = 0x7f120f7e;
    public static final int LimitShare_VideoCancel                  = 0x7f120f7f;
    public static final int LimitShare_Warn                         = 0x7f120f80;
    public static final int LimitShare_WatchRight                   = 0x7f120f81;
    /**
     * Limited_Time_Cheap_Gift_* follows LimitShare_* because "LimitS" and "Limite" differ at 'S'
     * (0x53) against 'e' (0x65). Two prefixes that look alike can still fall into separate,
     * non-adjacent ID ranges.
     */
    public static final int Limited_Time_Cheap_Gift_Countdown       = 0x7f120f82;
    public static final int Limited_Time_Cheap_Gift_Expired         = 0x7f120f83;
    public static final int Limited_Time_Cheap_Gift_Explaination    = 0x7f120f84;
    public static final int Limited_Time_Cheap_Gift_Explaination1   = 0x7f120f85;
    public static final int Limited_Time_Cheap_Gift_Guide           = 0x7f120f86;
    public static final int Limited_Time_Cheap_Gift_Guide1          = 0x7f120f87;
    public static final int Limited_Time_Cheap_Gift_Label           = 0x7f120f88;
    public static final int Limited_Time_Cheap_Gift_Name            = 0x7f120f89;
    public static final int Limited_Time_Cheap_Gift_Send            = 0x7f120f8a;
    public static final int Limited_Time_Cheap_Gift_Send_Block      = 0x7f120f8b;
    public static final int Limited_Time_Cheap_Gift_Send_Continue   = 0x7f120f8c;
    public static final int Limited_Time_Cheap_Gift_Send_Giveup     = 0x7f120f8d;
    /**
     * Limited_Time_Cheap_Gift_Send_information ends the Send_ group after Send_Block,
     * Send_Continue and Send_Giveup, because its lowercase 'i' outranks their capitals. Its
     * initializer has no space before '=', which changes nothing in the value.
     */
    public static final int Limited_Time_Cheap_Gift_Send_information= 0x7f120f8e;
    public static final int Link_SNS                                = 0x7f120f8f;
    public static final int Lip_Sync                                = 0x7f120f90;
    public static final int Little_Face                             = 0x7f120f91;
    /**
     * LiveHouse_List, LiveRoom_* and Live_* form three blocks ordered by the character after
     * "Live": 'H' (0x48), then 'R' (0x52), then '_' (0x5f).
     */
    public static final int LiveHouse_List                          = 0x7f120f92;
    public static final int LiveRoom_ChooseSongs                    = 0x7f120f93;
    public static final int LiveRoom_Follow                         = 0x7f120f94;
    public static final int LiveRoom_Gift0                          = 0x7f120f95;
    public static final int LiveRoom_Gift1                          = 0x7f120f96;
    public static final int LiveRoom_Into                           = 0x7f120f97;
    public static final int LiveRoom_KickOut                        = 0x7f120f98;
    public static final int LiveRoom_NewMessage                     = 0x7f120f99;
    public static final int LiveRoom_Notice                         = 0x7f120f9a;
    public static final int LiveRoom_Notice_0                       = 0x7f120f9b;
    public static final int LiveRoom_Notice_1                       = 0x7f120f9c;
    public static final int LiveRoom_Task_Entrance                  = 0x7f120f9d;
    public static final int LiveRoom_Task_Entrance_Describe         = 0x7f120f9e;
    public static final int LiveRoom_Task_Entrance_Title            = 0x7f120f9f;
    /**
     * LiveRoom_mv_Entrance closes the LiveRoom_ block after LiveRoom_Task_Entrance_Title, since
     * lowercase 'm' sorts above capital 'T'. A new LiveRoom_ name in lowercase would belong after
     * it, and one in capitals before it.
     */
    public static final int LiveRoom_mv_Entrance                    = 0x7f120fa0;
    public static final int Live_Announcement                       = 0x7f120fa1;
    public static final int Live_Background1                        = 0x7f120fa2;
    public static final int Live_Background2                        = 0x7f120fa3;
    public static final int Live_Background3                        = 0x7f120fa4;
    public static final int Live_Background4                        = 0x7f120fa5;
    public static final int Live_Background5                        = 0x7f120fa6;
    public static final int Live_Background6                        = 0x7f120fa7;
    /**
     * Live_Block and its longer forms are ordered by what follows "Live_Block": nothing, then 'N',
     * 'O', 'V', and last '_'. Live_Block_Confirm therefore comes after Live_BlockViewer_Confirm,
     * at 0x7f120fac.
     */
    public static final int Live_Block                              = 0x7f120fa8;
    public static final int Live_BlockNotice                        = 0x7f120fa9;
    public static final int Live_BlockOutRoom                       = 0x7f120faa;
    public static final int Live_BlockViewer_Confirm                = 0x7f120fab;
    public static final int Live_Block_Confirm                      = 0x7f120fac;
    public static final int Live_Cancel_Block                       = 0x7f120fad;
    public static final int Live_Cancel_Block_Success               = 0x7f120fae;
    public static final int Live_Cancel_CantComment                 = 0x7f120faf;
    public static final int Live_Cancel_ChangeRoomIcon              = 0x7f120fb0;
    public static final int Live_CantComment                        = 0x7f120fb1;
    public static final int Live_CantComment_Confirm                = 0x7f120fb2;
    public static final int Live_ChangeRoomBackground               = 0x7f120fb3;
    public static final int Live_ChangeRoomIcon                     = 0x7f120fb4;
    public static final int Live_CloseRoom                          = 0x7f120fb5;
    public static final int Live_Completee_ChangeBackground         = 0x7f120fb6;
    public static final int Live_DailyRank                          = 0x7f120fb7;
    public static final int Live_DailyRank_1                        = 0x7f120fb8;
    public static final int Live_DirectQuit                         = 0x7f120fb9;
    public static final int Live_EffectManagement                   = 0x7f120fba;
    public static final int Live_EnterRoomFail                      = 0x7f120fbb;
    public static final int Live_EnterRoomName                      = 0x7f120fbc;
    public static final int Live_FollowNQuit                        = 0x7f120fbd;
    public static final int Live_FollowNotice                       = 0x7f120fbe;
    public static final int Live_GetRankFail                        = 0x7f120fbf;
    public static final int Live_GetVideoStreamFailQuit             = 0x7f120fc0;
    public static final int Live_GetVideoStreamFailRetry            = 0x7f120fc1;
    public static final int Live_GetVideoStreamVideoFail            = 0x7f120fc2;
    public static final int Live_GetVideoStreamVoiceFail            = 0x7f120fc3;
    public static final int Live_GiftRank                           = 0x7f120fc4;
    public static final int Live_GiftRankDay                        = 0x7f120fc5;
    public static final int Live_GiftRankDayEmptySeat               = 0x7f120fc6;
    public static final int Live_GiftRankGoldHead                   = 0x7f120fc7;
    public static final int Live_GiftRankGoldNotice                 = 0x7f120fc8;
    public static final int Live_GiftRankMonth                      = 0x7f120fc9;
    public static final int Live_GiftRankWeek                       = 0x7f120fca;
    public static final int Live_Guide                              = 0x7f120fcb;
    public static final int Live_Guide_Beauty                       = 0x7f120fcc;
    public static final int Live_Guide_RoomAnnouncement             = 0x7f120fcd;
    public static final int Live_Guide_RoomName                     = 0x7f120fce;
    public static final int Live_Guide_Share                        = 0x7f120fcf;
    public static final int Live_Guide_Sing                         = 0x7f120fd0;
    public static final int Live_HandyGiftNotice                    = 0x7f120fd1;
    public static final int Live_HostHangUp                         = 0x7f120fd2;
    public static final int Live_HostRank                           = 0x7f120fd3;
    public static final int Live_HostRankPopValueHead               = 0x7f120fd4;
    public static final int Live_HostRankPopValueNotice             = 0x7f120fd5;
    public static final int Live_HostRankPopValueRule               = 0x7f120fd6;
    public static final int Live_HostRankPopValueRuleBody           = 0x7f120fd7;
    public static final int Live_HostRankPopValueRuleBtn            = 0x7f120fd8;
    public static final int Live_HostRankRefreshTime                = 0x7f120fd9;
    public static final int Live_HourlyRank                         = 0x7f120fda;
    public static final int Live_HourlyRank_1                       = 0x7f120fdb;
    public static final int Live_HourlyRank_Top1Recommend1          = 0x7f120fdc;
    public static final int Live_HourlyRank_Top1Recommend2          = 0x7f120fdd;
    public static final int Live_HourlyRank_Top2Recommend2          = 0x7f120fde;
    public static final int Live_InvitationCard                     = 0x7f120fdf;
    public static final int Live_InvitationCard_Accept              = 0x7f120fe0;
    public static final int Live_KickOutRoom                        = 0x7f120fe1;
    public static final int Live_KickOutRoom_Confirm                = 0x7f120fe2;
    public static final int Live_LyricsLoading                      = 0x7f120fe3;
    public static final int Live_LyricsLoadingFail                  = 0x7f120fe4;
    public static final int Live_LyricsLoadingRetry                 = 0x7f120fe5;
    public static final int Live_LyricsMIdi                         = 0x7f120fe6;
    public static final int Live_LyricsModulation                   = 0x7f120fe7;
    public static final int Live_LyricsNext                         = 0x7f120fe8;
    public static final int Live_LyricsNoLyrics                     = 0x7f120fe9;
    public static final int Live_LyricsNoNext                       = 0x7f120fea;
    public static final int Live_LyricsNoRolling                    = 0x7f120feb;
    public static final int Live_LyricsPause                        = 0x7f120fec;
    public static final int Live_LyricsQuit                         = 0x7f120fed;
    public static final int Live_LyricsQuitNo                       = 0x7f120fee;
    public static final int Live_LyricsQuitNotice                   = 0x7f120fef;
    public static final int Live_LyricsQuitYes                      = 0x7f120ff0;
    public static final int Live_LyricsReplay                       = 0x7f120ff1;
    public static final int Live_Message_Invitation                 = 0x7f120ff2;
    public static final int Live_Mirror_Camera                      = 0x7f120ff3;
    public static final int Live_MissionNew                         = 0x7f120ff4;
    public static final int Live_MissionNew_Description             = 0x7f120ff5;
    public static final int Live_MissionSendGIft                    = 0x7f120ff6;
    public static final int Live_MissionSendGIftDetail              = 0x7f120ff7;
    public static final int Live_MonthlyRank                        = 0x7f120ff8;
    public static final int Live_MonthlyRank_1                      = 0x7f120ff9;
    public static final int Live_NetWork_Toast                      = 0x7f120ffa;
    public static final int Live_NoEnterRoomName                    = 0x7f120ffb;
    public static final int Live_NoRoomAnnouncement                 = 0x7f120ffc;
    public static final int Live_NumberOfFollower                   = 0x7f120ffd;
    public static final int Live_NumberOfGiveGift                   = 0x7f120ffe;
    /**
     * Live_NumberOfViewer holds 0x7f120fff, where the low three hex digits are all f. Adding one
     * carries into the next digit: 0x7f120fff + 1 = 0x7f121000, the value of Live_OkeGiftNotice
     * that follows. The run stays unbroken across the carry.
     */
    public static final int Live_NumberOfViewer                     = 0x7f120fff;
    /**
     * First ID whose low four hex digits reach 0x1000. From here to the end, a constant's value is
     * still its predecessor's plus one, so the difference between any two constants still equals
     * the gap between their positions.
     */
    public static final int Live_OkeGiftNotice                      = 0x7f121000;
    public static final int Live_OkeGiftNoticeYes                   = 0x7f121001;
    public static final int Live_OpenBanAlertBody1                  = 0x7f121002;
    public static final int Live_OpenBanAlertBody2                  = 0x7f121003;
    public static final int Live_OpenBanAlertBody3                  = 0x7f121004;
    public static final int Live_OpenOtherAccounts                  = 0x7f121005;
    public static final int Live_OpenOtherAccountsNo                = 0x7f121006;
    public static final int Live_OpenOtherAccountsYes               = 0x7f121007;
    public static final int Live_Permission_Apply                   = 0x7f121008;
    public static final int Live_PopValue                           = 0x7f121009;
    public static final int Live_Popularity_List                    = 0x7f12100a;
    public static final int Live_Push                               = 0x7f12100b;
    public static final int Live_PushNetwork                        = 0x7f12100c;
    public static final int Live_Radio_Start                        = 0x7f12100d;
    public static final int Live_RankList                           = 0x7f12100e;
    public static final int Live_RankMax                            = 0x7f12100f;
    public static final int Live_Rank_RuleAndRewards                = 0x7f121010;
    public static final int Live_ReconnetNo                         = 0x7f121011;
    public static final int Live_ReconnetNotice                     = 0x7f121012;
    public static final int Live_ReconnetYes                        = 0x7f121013;
    public static final int Live_ReportUser                         = 0x7f121014;
    public static final int Live_RoomAnnouncement                   = 0x7f121015;
    public static final int Live_RoomBackground                     = 0x7f121016;
    public static final int Live_RoomCover_NoPassed                 = 0x7f121017;
    public static final int Live_RoomDuration                       = 0x7f121018;
    public static final int Live_RoomName                           = 0x7f121019;
    public static final int Live_RoomShare                          = 0x7f12101a;
    /**
     * Live_RoomShareDescription precedes Live_Room_Edit because "Live_RoomS" and "Live_Room_"
     * differ at 'S' (0x53) against '_' (0x5f). The same rule puts Live_Room_ownerShare after
     * Live_Room_Title, since 'o' outranks 'T'.
     */
    public static final int Live_RoomShareDescription               = 0x7f12101b;
    public static final int Live_Room_Edit                          = 0x7f12101c;
    public static final int Live_Room_Share                         = 0x7f12101d;
    public static final int Live_Room_Title                         = 0x7f12101e;
    public static final int Live_Room_ownerShare                    = 0x7f12101f;
    public static final int Live_Share_Facebook                     = 0x7f121020;
    public static final int Live_Share_Line                         = 0x7f121021;
    public static final int Live_Share_Twitter                      = 0x7f121022;
    public static final int Live_SingPlatformBtnCancelFail          = 0x7f121023;
    public static final int Live_SingPlatformBtnLoading             = 0x7f121024;
    public static final int Live_SingPlatformBtnOrder               = 0x7f121025;
    public static final int Live_SingPlatformBtnOrderCancel         = 0x7f121026;
    public static final int Live_SingPlatformBtnOrderCancelFail     = 0x7f121027;
    public static final int Live_SingPlatformBtnOrderFail           = 0x7f121028;
    public static final int Live_SingPlatformBtnOrderFail2          = 0x7f121029;
    /**
     * The Live_SingPlatformBtn* names run from BtnCancelFail to BtnSinging in code order.
     * Live_SingPlatformBtnSingFail precedes Live_SingPlatformBtnSinging because 'F' (0x46) is
     * below 'i' (0x69).
     */
    public static final int Live_SingPlatformBtnSing                = 0x7f12102a;
    public static final int Live_SingPlatformBtnSingFail            = 0x7f12102b;
    public static final int Live_SingPlatformBtnSinging             = 0x7f12102c;
    public static final int Live_SingPlatformCollection             = 0x7f12102d;
    public static final int Live_SingPlatformFansOrder              = 0x7f12102e;
    public static final int Live_SingPlatformFansOrderNum           = 0x7f12102f;
    public static final int Live_SingPlatformHistory                = 0x7f121030;
    public static final int Live_SingPlatformHostHistory            = 0x7f121031;
    public static final int Live_SingPlatformLoadingFailToast       = 0x7f121032;
    public static final int Live_SingPlatformLoadingRetry           = 0x7f121033;
    public static final int Live_SingPlatformRecommend              = 0x7f121034;
    public static final int Live_SingPlatformReservation            = 0x7f121035;
    public static final int Live_SingPlatformReservationNext        = 0x7f121036;
    public static final int Live_SingPlatformSearchDefault          = 0x7f121037;
    public static final int Live_SingPlatformSearchQuit             = 0x7f121038;
    public static final int Live_SingPlatformSingingOrderFail       = 0x7f121039;
    /**
     * Live_Singlist_DeleteSong follows the whole Live_SingPlatform* block because "Live_SingP" and
     * "Live_Singl" differ at 'P' (0x50) against 'l' (0x6c).
     */
    public static final int Live_Singlist_DeleteSong                = 0x7f12103a;
    public static final int Live_StickerGift_UsingToast             = 0x7f12103b;
    public static final int Live_TimeBoxRewarded3                   = 0x7f12103c;
    public static final int Live_Tips                               = 0x7f12103d;
    public static final int Live_TipsLoading                        = 0x7f12103e;
    public static final int Live_UnableToComment                    = 0x7f12103f;
    public static final int Live_UnableToEnter                      = 0x7f121040;
    public static final int Live_Upload_RoomCover                   = 0x7f121041;
    public static final int Live_Upload_RoomCover_Sucess            = 0x7f121042;
    public static final int Live_UserLyricsOpenNotice               = 0x7f121043;
    public static final int Live_UserRank                           = 0x7f121044;
    public static final int Live_UserRankGoldNotice                 = 0x7f121045;
    public static final int Live_UserRankSeat                       = 0x7f121046;
    public static final int Live_UserRankSeatBody1                  = 0x7f121047;
    public static final int Live_UserRankSeatBody2                  = 0x7f121048;
    public static final int Live_UserRankSeatBtn                    = 0x7f121049;
    public static final int Live_UserRankSeatNotice                 = 0x7f12104a;
    public static final int Live_UserRankSeatNoticeBtn              = 0x7f12104b;
    public static final int Live_Video_Start                        = 0x7f12104c;
    public static final int Live_ViewerToast                        = 0x7f12104d;
    public static final int Live_ViewingHistory                     = 0x7f12104e;
    public static final int Live_ViewingHistory_Living              = 0x7f12104f;
    public static final int Live_WeeklyRank                         = 0x7f121050;
    public static final int Live_WeeklyRank_1                       = 0x7f121051;
    public static final int Livehouse_Click_Enter                   = 0x7f121052;
    public static final int Livehouse_Number                        = 0x7f121053;
    public static final int Livehouse_State                         = 0x7f121054;
    /**
     * Livehouse_all, and the lowercase Livehouse_ names that follow it, come after Livehouse_State
     * because every lowercase letter sorts above every capital. The Livehouse_ block as a whole
     * follows all Live_* names, since 'h' (0x68) is above '_' (0x5f).
     */
    public static final int Livehouse_all                           = 0x7f121055;
    public static final int Livehouse_firstmeeting                  = 0x7f121056;
    public static final int Livehouse_practice                      = 0x7f121057;
    public static final int Livehouse_student                       = 0x7f121058;
    public static final int Livehouse_supplementfeed                = 0x7f121059;
    public static final int Livehouse_talk                          = 0x7f12105a;
    public static final int Living                                  = 0x7f12105b;
    public static final int Living_Friends                          = 0x7f12105c;
    public static final int Living_GoToWatch                        = 0x7f12105d;
    public static final int Loading_Failure                         = 0x7f12105e;
    public static final int Local_Recording                         = 0x7f12105f;
    public static final int Log_Out                                 = 0x7f121060;
    /**
     * Log_Out and Log_To_Repost_Works come before every Login_* name, since "Log_" and "Logi"
     * differ at '_' (0x5f) against 'i' (0x69). So 0x7f121060 and 0x7f121061 fall between
     * Local_Recording and Login_AccountCheck.
     */
    public static final int Log_To_Repost_Works                     = 0x7f121061;
    public static final int Login_AccountCheck                      = 0x7f121062;
    public static final int Login_AccountCheckDetail                = 0x7f121063;
    public static final int Login_AccountConfirmation               = 0x7f121064;
    public static final int Login_AccountDelete                     = 0x7f121065;
    public static final int Login_AccountDone                       = 0x7f121066;
    public static final int Login_AccountQuit                       = 0x7f121067;
    public static final int Login_AddressBook                       = 0x7f121068;
    public static final int Login_AlertCongratulations1             = 0x7f121069;
    public static final int Login_AlertCongratulations2             = 0x7f12106a;
    public static final int Login_AlertGotoBindAccount1             = 0x7f12106b;
    public static final int Login_AlertGotoBindAccount2             = 0x7f12106c;
    public static final int Login_AppleLogin                        = 0x7f12106d;
    public static final int Login_AppleMemberButton1                = 0x7f12106e;
    public static final int Login_AppleMemberButton2                = 0x7f12106f;
    public static final int Login_AppleMemberButton3                = 0x7f121070;
    public static final int Login_AppleMemberButtonCancel           = 0x7f121071;
    public static final int Login_AppleMemberDescription            = 0x7f121072;
    public static final int Login_AppleMemberLoginButton1           = 0x7f121073;
    public static final int Login_AppleMemberLoginButton2           = 0x7f121074;
    public static final int Login_AppleMemberLoginDescription       = 0x7f121075;
    public static final int Login_AppleMemberLoginTitle             = 0x7f121076;
    public static final int Login_AppleMemberRestoreAlert           = 0x7f121077;
    public static final int Login_AppleMemberRestoreToastFail       = 0x7f121078;
    public static final int Login_AppleMemberRestoreToastSuccess    = 0x7f121079;
    public static final int Login_AppleMemberTitle                  = 0x7f12107a;
    /**
     * Login_AppleName follows Login_AppleMemberTitle because 'M' sorts before 'N'. Its initializer
     * has one more space before '=' than its neighbours, which does not affect the value
     * 0x7f12107b.
     */
    public static final int Login_AppleName                          = 0x7f12107b;
    public static final int Login_AutomaticLogon                    = 0x7f12107c;
    public static final int Login_BindEmail                         = 0x7f12107d;
    public static final int Login_BottomWindows                     = 0x7f12107e;
    public static final int Login_BottomWindows_Go                  = 0x7f12107f;
    public static final int Login_Canceled                          = 0x7f121080;
    public static final int Login_CheckAccount                      = 0x7f121081;
    public static final int Login_China                             = 0x7f121082;
    public static final int Login_CodeAlreadySend                   = 0x7f121083;
    public static final int Login_CompleteCreate                    = 0x7f121084;
    public static final int Login_CompleteCreateKtv                 = 0x7f121085;
    public static final int Login_CongratulationsCompleteCreate     = 0x7f121086;
    public static final int Login_Edit                              = 0x7f121087;
    public static final int Login_Email                             = 0x7f121088;
    public static final int Login_EmailCode                         = 0x7f121089;
    public static final int Login_EmailName                         = 0x7f12108a;
    public static final int Login_EmailPassword                     = 0x7f12108b;
    public static final int Login_Error401Alert                     = 0x7f12108c;
    public static final int Login_FacebookName                      = 0x7f12108d;
    public static final int Login_Fail                              = 0x7f12108e;
    public static final int Login_FailCommonToast                   = 0x7f12108f;
    /**
     * Login_FbErrorToast sits between Login_FailCommonToast and Login_Female. Comparing "Fa", "Fb"
     * and "Fe" at the second character gives 'a' (0x61), 'b' (0x62) and 'e' (0x65).
     */
    public static final int Login_FbErrorToast                      = 0x7f121090;
    public static final int Login_Female                            = 0x7f121091;
    public static final int Login_FindPassword                      = 0x7f121092;
    public static final int Login_Finish                            = 0x7f121093;
    public static final int Login_FogetPassword                     = 0x7f121094;
    public static final int Login_FollowLoginTitle                  = 0x7f121095;
    public static final int Login_Free                              = 0x7f121096;
    public static final int Login_Gender                            = 0x7f121097;
    public static final int Login_GoogleName                        = 0x7f121098;
    /**
     * Last and highest ID, 0x7f121099. A name sorting after Login_GotoBindAccount would take
     * 0x7f12109a without moving any existing value. Since each constant is one more than the last
     * and the values only rise, no two names here share an ID.
     */
    public static final int Login_GotoBindAccount                   = 0x7f121099;
}
