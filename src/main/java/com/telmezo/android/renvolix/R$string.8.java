/*
 * Holds int constants that name string resources by number: one public static final field per
 * name, with no methods, no mutable state and no calls of its own. All values share the upper half
 * 0x7f12, and the lower half rises by exactly one from each field to the next, from 0x1d1a to
 * 0x1e6c, so the 339 fields form one unbroken run. Field names are sorted in plain character-code
 * order, so uppercase letters sort ahead of lowercase ones, underscores sort after uppercase
 * letters, and spelled-out numbers fall out of numeric order. Each field is a compile-time
 * constant, so Java copies its number into any class that reads it, at that class's compile time.
 */
package com.telmezo.android.renvolix;

/**
 * The dollar sign is an ordinary Java identifier character, so R$string is the plain name of this
 * top-level class. It is final, so it cannot be subclassed, and every field is static, so reading
 * a value needs no instance. An int of this kind is what Android's Resources.getString(int) takes.
 */
public final class R$string {
        /**
         * First value of the run. Any later field equals this value plus its distance down the
         * list. For example, Subtotal is two fields on, so it holds 0x7f121d1a + 2 = 0x7f121d1c.
         * Because readers inline these numbers when they compile, a class built against an older
         * value keeps that value until it is recompiled.
         */
        public static final int Startup_AD_VIP_1month=0x7f121d1a;
        public static final int Startup_Page_ad_freeVIP=0x7f121d1b;
        /**
         * Subtotal falls between the Startup and Suggestion names because, after the shared "Su",
         * 'b' (0x62) comes before 'g' (0x67).
         */
        public static final int Subtotal=0x7f121d1c;
        public static final int Suggestion_Function1=0x7f121d1d;
        public static final int Suggestion_Function2=0x7f121d1e;
        public static final int Suggestion_Function3=0x7f121d1f;
        public static final int Suggestion_Function4=0x7f121d20;
        public static final int Suggestion_Function5=0x7f121d21;
        public static final int Suggestion_Function6=0x7f121d22;
        /**
         * Suggestion_Improve holds 0x7f121d23, nine steps past the first field (0x1d1a + 9). It
         * sorts after the Function names because 'I' (0x49) comes after 'F' (0x46).
         */
        public static final int Suggestion_Improve=0x7f121d23;
        public static final int Suggestion_Recording1=0x7f121d24;
        public static final int Suggestion_Recording2=0x7f121d25;
        public static final int Suggestion_Recording3=0x7f121d26;
        public static final int Suggestion_Send=0x7f121d27;
        /**
         * The lowercase accompaniment names come after Suggestion_Send, not before
         * Suggestion_Function1, because lowercase 'a' (0x61) is above every uppercase letter,
         * including 'S' (0x53). The value here is 14 steps past the first field: 0x1d1a + 0xe =
         * 0x1d28.
         */
        public static final int Suggestion_accompaniment1=0x7f121d28;
        public static final int Suggestion_accompaniment2=0x7f121d29;
        public static final int Suggestion_accompaniment3=0x7f121d2a;
        public static final int Suggestion_accompaniment4=0x7f121d2b;
        public static final int Suno_download_Button=0x7f121d2c;
        public static final int Suno_download_Fail_Toast=0x7f121d2d;
        public static final int Suno_download_Hint_One=0x7f121d2e;
        public static final int Suno_download_Hint_Three=0x7f121d2f;
        public static final int Suno_download_Hint_Two=0x7f121d30;
        public static final int Suno_download_Title=0x7f121d31;
        /**
         * Super_Accompaniment sorts before Super_Accompaniment_1 because a name that is a prefix
         * of another comes first. The pair holds the adjacent values 0x7f121d32 and 0x7f121d33.
         */
        public static final int Super_Accompaniment=0x7f121d32;
        public static final int Super_Accompaniment_1=0x7f121d33;
        public static final int Support_Description=0x7f121d34;
        public static final int Support_List_Current_Ranking=0x7f121d35;
        public static final int Support_List_Gift_Guide=0x7f121d36;
        /**
         * Receive_Message1 and Receive_message differ in the case of one letter. They are separate
         * Java identifiers with separate, adjacent values, 0x7f121d37 and 0x7f121d38. 'M' (0x4D)
         * comes before 'm' (0x6D), so the uppercase form sorts first, even though its extra
         * trailing digit makes it longer.
         */
        public static final int Support_List_Gift_Receive_Message1=0x7f121d37;
        public static final int Support_List_Gift_Receive_message=0x7f121d38;
        public static final int Support_NewMV_List=0x7f121d39;
        public static final int Support_Reward=0x7f121d3a;
        public static final int Support_RewardList=0x7f121d3b;
        public static final int Support_RewardRecord=0x7f121d3c;
        /**
         * After the shared prefix Support_Reward, the next characters are 'L' (0x4C), 'R' (0x52)
         * and '_' (0x5F). So the order is RewardList, then RewardRecord, then Reward_1 to
         * Reward_3, holding 0x7f121d3d to 0x7f121d3f. In this list, underscore suffixes always
         * land after camel-case suffixes.
         */
        public static final int Support_Reward_1=0x7f121d3d;
        public static final int Support_Reward_2=0x7f121d3e;
        public static final int Support_Reward_3=0x7f121d3f;
        public static final int Support_SingPageTitle=0x7f121d40;
        public static final int Support_Tip=0x7f121d41;
        public static final int Support_Title=0x7f121d42;
        /**
         * Switch_Prime_Privacy comes before System_ because 'w' (0x77) precedes 'y' (0x79). It
         * holds 0x7f121d43.
         */
        public static final int Switch_Prime_Privacy=0x7f121d43;
        public static final int System_IconAlerClear=0x7f121d44;
        public static final int System_IconAlertFollow=0x7f121d45;
        public static final int System_IconAlertProfile=0x7f121d46;
        public static final int System_IconAlertSearch=0x7f121d47;
        public static final int System_IconAlertSong=0x7f121d48;
        public static final int TALKING_DATA_APP_ID=0x7f121d49;
        /**
         * The TV_ group starts here at 0x7f121d4a and ends at TV_PhoneTwoPhoneDisconnected,
         * 0x7f121d80. That is 0x80 - 0x4a = 54 steps, so the group has 55 consecutive fields.
         */
        public static final int TV_LoadingPageLoadingCancel=0x7f121d4a;
        public static final int TV_LoadingPageLoadingFail=0x7f121d4b;
        public static final int TV_PhoneConnectingAlert=0x7f121d4c;
        public static final int TV_PhoneConnectingCancel=0x7f121d4d;
        public static final int TV_PhoneConnectingFail=0x7f121d4e;
        public static final int TV_PhoneConnectingFailQuit=0x7f121d4f;
        public static final int TV_PhoneConnectingFailReconnect=0x7f121d50;
        public static final int TV_PhoneConnectingSuccess=0x7f121d51;
        /**
         * TV_PhoneController sorts after the Connecting names because, after "Co", 'n' (0x6E)
         * precedes 't' (0x74). Its bare name comes before its suffixed forms, such as
         * Accompaniment and Key, because a prefix sorts first.
         */
        public static final int TV_PhoneController=0x7f121d52;
        public static final int TV_PhoneControllerAccompaniment=0x7f121d53;
        public static final int TV_PhoneControllerKey=0x7f121d54;
        public static final int TV_PhoneControllerMicConnected=0x7f121d55;
        public static final int TV_PhoneControllerMicDisconnected=0x7f121d56;
        public static final int TV_PhoneControllerNoSong=0x7f121d57;
        public static final int TV_PhoneControllerNoSongOrder=0x7f121d58;
        public static final int TV_PhoneControllerPause=0x7f121d59;
        public static final int TV_PhoneControllerPlay=0x7f121d5a;
        public static final int TV_PhoneControllerReplay=0x7f121d5b;
        public static final int TV_PhoneControllerReplayAlert=0x7f121d5c;
        public static final int TV_PhoneControllerReplayAlertCancel=0x7f121d5d;
        public static final int TV_PhoneControllerReplayAlertConfirm=0x7f121d5e;
        public static final int TV_PhoneControllerVolume=0x7f121d5f;
        public static final int TV_PhoneDisconnected=0x7f121d60;
        public static final int TV_PhoneDisconnectedConfirm=0x7f121d61;
        public static final int TV_PhoneNextAlertCancel=0x7f121d62;
        public static final int TV_PhoneNextAlertEndNow=0x7f121d63;
        public static final int TV_PhoneNextAlertStartNow=0x7f121d64;
        public static final int TV_PhoneOrderPage=0x7f121d65;
        public static final int TV_PhoneOrderPageNextAlert=0x7f121d66;
        public static final int TV_PhoneOrderPageNextAlert2=0x7f121d67;
        public static final int TV_PhoneOrderPageSearchCancel=0x7f121d68;
        public static final int TV_PhoneOrderPageSearchDefaultText=0x7f121d69;
        public static final int TV_PhoneOrderPageSearchHistory=0x7f121d6a;
        public static final int TV_PhoneOrderPageSearchHistoryClear=0x7f121d6b;
        public static final int TV_PhoneOrderPageSearchHistoryClearAlert=0x7f121d6c;
        public static final int TV_PhoneOrderPageSearchHistoryClearCancel=0x7f121d6d;
        public static final int TV_PhoneOrderPageSearchHistoryClearConfirm=0x7f121d6e;
        /**
         * TV_PhonePageNotice follows the OrderPage names because 'O' (0x4F) precedes 'P' (0x50).
         * It holds 0x7f121d6f.
         */
        public static final int TV_PhonePageNotice=0x7f121d6f;
        public static final int TV_PhonePageTitle=0x7f121d70;
        public static final int TV_PhoneQuitAlert=0x7f121d71;
        public static final int TV_PhoneQuitCancel=0x7f121d72;
        public static final int TV_PhoneQuitConfirm=0x7f121d73;
        public static final int TV_PhoneSingCancel=0x7f121d74;
        public static final int TV_PhoneSingFreeTrailAlert=0x7f121d75;
        public static final int TV_PhoneSingFreeTrailAlertConfirm=0x7f121d76;
        public static final int TV_PhoneSingLoading=0x7f121d77;
        public static final int TV_PhoneSingLoadingCancel=0x7f121d78;
        public static final int TV_PhoneSingModeChose=0x7f121d79;
        public static final int TV_PhoneSingModeNoRating=0x7f121d7a;
        public static final int TV_PhoneSingModeRating=0x7f121d7b;
        public static final int TV_PhoneSingSelectVideo=0x7f121d7c;
        public static final int TV_PhoneSingStart=0x7f121d7d;
        public static final int TV_PhoneSingVideo=0x7f121d7e;
        public static final int TV_PhoneSingVideoRandom=0x7f121d7f;
        public static final int TV_PhoneTwoPhoneDisconnected=0x7f121d80;
        /**
         * Tab_ follows TV_ because, after the 'T', uppercase 'V' (0x56) comes before lowercase 'a'
         * (0x61). Letter case, not dictionary order, decides where a group lands. Tab_Family holds
         * 0x7f121d81, one past the last TV_ value.
         */
        public static final int Tab_Family=0x7f121d81;
        public static final int Tab_LoveSong=0x7f121d82;
        public static final int Tab_My_Lounge=0x7f121d83;
        public static final int Tag_Test=0x7f121d84;
        public static final int Tag_Trial=0x7f121d85;
        public static final int Take_Free=0x7f121d86;
        public static final int Take_Videos=0x7f121d87;
        public static final int Talk_About_Thoughts=0x7f121d88;
        /**
         * The TaskCenter_ names sort before every Task_ name because 'C' (0x43) precedes '_'
         * (0x5F). The group runs from 0x7f121d89 to 0x7f121ddc: 0xdc - 0x89 = 0x53 = 83 steps, so
         * 84 fields.
         */
        public static final int TaskCenter_New=0x7f121d89;
        public static final int TaskCenter_New_AdTask_Silver=0x7f121d8a;
        public static final int TaskCenter_New_AdTask_Silver_Award=0x7f121d8b;
        public static final int TaskCenter_New_AdTask_Silver_Award_ADButton=0x7f121d8c;
        public static final int TaskCenter_New_AdTask_Silver_Award_KnewButton=0x7f121d8d;
        /**
         * Award_N follows Award_KnewButton because 'K' (0x4B) precedes 'N' (0x4E). The Error_
         * names then follow because "Silver_A" sorts before "Silver_E".
         */
        public static final int TaskCenter_New_AdTask_Silver_Award_N=0x7f121d8e;
        public static final int TaskCenter_New_AdTask_Silver_Error_Network=0x7f121d8f;
        public static final int TaskCenter_New_AdTask_Silver_Error_NoAD=0x7f121d90;
        public static final int TaskCenter_New_Bind_Facebook=0x7f121d91;
        public static final int TaskCenter_New_Bind_Google=0x7f121d92;
        public static final int TaskCenter_New_Bind_Line=0x7f121d93;
        public static final int TaskCenter_New_Bind_Mail=0x7f121d94;
        public static final int TaskCenter_New_Bind_PhoneNumber=0x7f121d95;
        public static final int TaskCenter_New_Bind_Twitter=0x7f121d96;
        public static final int TaskCenter_New_Comment=0x7f121d97;
        public static final int TaskCenter_New_Follow=0x7f121d98;
        public static final int TaskCenter_New_Follow_FivePerson=0x7f121d99;
        public static final int TaskCenter_New_Gift=0x7f121d9a;
        public static final int TaskCenter_New_Login_Ten_Days=0x7f121d9b;
        public static final int TaskCenter_New_Publish=0x7f121d9c;
        public static final int TaskCenter_New_Share=0x7f121d9d;
        public static final int TaskCenter_New_Sign=0x7f121d9e;
        public static final int TaskCenter_New_Silver=0x7f121d9f;
        public static final int TaskCenter_New_Silver_AD_Limit_Toast=0x7f121da0;
        public static final int TaskCenter_New_Silver_Balance=0x7f121da1;
        public static final int TaskCenter_New_Silver_Exchange=0x7f121da2;
        public static final int TaskCenter_New_Silver_ExchangeCenter=0x7f121da3;
        public static final int TaskCenter_New_Silver_Exchange_AllLimit_Toast=0x7f121da4;
        public static final int TaskCenter_New_Silver_Exchange_Button=0x7f121da5;
        public static final int TaskCenter_New_Silver_Exchange_Decoration_Hint=0x7f121da6;
        public static final int TaskCenter_New_Silver_Exchange_EntryEffects=0x7f121da7;
        public static final int TaskCenter_New_Silver_Exchange_Frame=0x7f121da8;
        public static final int TaskCenter_New_Silver_Exchange_GoldGift_Balloon=0x7f121da9;
        public static final int TaskCenter_New_Silver_Exchange_GoldGift_Bear=0x7f121daa;
        public static final int TaskCenter_New_Silver_Exchange_GoldGift_Castle=0x7f121dab;
        public static final int TaskCenter_New_Silver_Exchange_GoldGift_Hint=0x7f121dac;
        public static final int TaskCenter_New_Silver_Exchange_GoldGift_Like=0x7f121dad;
        public static final int TaskCenter_New_Silver_Exchange_GoldGift_Poke=0x7f121dae;
        public static final int TaskCenter_New_Silver_Exchange_GoldGift_Rose=0x7f121daf;
        public static final int TaskCenter_New_Silver_Exchange_GoldGift_Sunflower=0x7f121db0;
        public static final int TaskCenter_New_Silver_Exchange_Insufficient_Toast=0x7f121db1;
        public static final int TaskCenter_New_Silver_Exchange_Limit_Toast=0x7f121db2;
        public static final int TaskCenter_New_Silver_Exchange_Lottery=0x7f121db3;
        public static final int TaskCenter_New_Silver_Exchange_Mic=0x7f121db4;
        public static final int TaskCenter_New_Silver_Exchange_More=0x7f121db5;
        public static final int TaskCenter_New_Silver_Exchange_Stick=0x7f121db6;
        public static final int TaskCenter_New_Silver_Exchange_Success_Toast=0x7f121db7;
        public static final int TaskCenter_New_Silver_Exchange_VIPBackground=0x7f121db8;
        public static final int TaskCenter_New_Silver_Exchange_VIPComment=0x7f121db9;
        public static final int TaskCenter_New_Silver_Exchange_VIPEffect=0x7f121dba;
        public static final int TaskCenter_New_Silver_Exchange_VIPGif=0x7f121dbb;
        public static final int TaskCenter_New_Silver_Exchange_VIPHQ=0x7f121dbc;
        public static final int TaskCenter_New_Silver_Exchange_VIP_Hint=0x7f121dbd;
        public static final int TaskCenter_New_Silver_Exchange_VIP_Toast=0x7f121dbe;
        /**
         * ExpirationHint comes after every Exchange name because "Exc" sorts before "Exp" ('c'
         * 0x63 before 'p' 0x70). It holds 0x7f121dbf.
         */
        public static final int TaskCenter_New_Silver_ExpirationHint=0x7f121dbf;
        public static final int TaskCenter_New_Silver_Explanation=0x7f121dc0;
        public static final int TaskCenter_New_Silver_Explanation_FreeGift=0x7f121dc1;
        public static final int TaskCenter_New_Silver_Explanation_GoldGift=0x7f121dc2;
        public static final int TaskCenter_New_Silver_Explanation_VIP=0x7f121dc3;
        public static final int TaskCenter_New_Silver_Game=0x7f121dc4;
        public static final int TaskCenter_New_Silver_History=0x7f121dc5;
        public static final int TaskCenter_New_Silver_History_Get=0x7f121dc6;
        public static final int TaskCenter_New_Silver_History_Spend=0x7f121dc7;
        public static final int TaskCenter_New_Silver_History_Spend_Expiration=0x7f121dc8;
        public static final int TaskCenter_New_Silver_Introduction=0x7f121dc9;
        public static final int TaskCenter_New_Silver_Rule=0x7f121dca;
        /**
         * The eleven Rule names are ordered by spelling: Eight, Eleven, Five, Four, Nine, One,
         * Seven, Six, Ten, Three, Two. Rule_One holds 0x7f121dd0 and Rule_Two holds 0x7f121dd5.
         * Adding one to Rule_One gives 0x7f121dd1, which is Rule_Seven, not Rule_Two.
         */
        public static final int TaskCenter_New_Silver_Rule_Eight=0x7f121dcb;
        public static final int TaskCenter_New_Silver_Rule_Eleven=0x7f121dcc;
        public static final int TaskCenter_New_Silver_Rule_Five=0x7f121dcd;
        public static final int TaskCenter_New_Silver_Rule_Four=0x7f121dce;
        public static final int TaskCenter_New_Silver_Rule_Nine=0x7f121dcf;
        public static final int TaskCenter_New_Silver_Rule_One=0x7f121dd0;
        public static final int TaskCenter_New_Silver_Rule_Seven=0x7f121dd1;
        public static final int TaskCenter_New_Silver_Rule_Six=0x7f121dd2;
        public static final int TaskCenter_New_Silver_Rule_Ten=0x7f121dd3;
        public static final int TaskCenter_New_Silver_Rule_Three=0x7f121dd4;
        public static final int TaskCenter_New_Silver_Rule_Two=0x7f121dd5;
        public static final int TaskCenter_New_Silver_ToExchange=0x7f121dd6;
        /**
         * TaskCenter_New_Sing comes after the whole Silver block because "Sil" sorts before "Sin"
         * ('l' 0x6C before 'n' 0x6E). It holds 0x7f121dd7.
         */
        public static final int TaskCenter_New_Sing=0x7f121dd7;
        public static final int TaskCenter_New_StayKTV_TenMinutes=0x7f121dd8;
        public static final int TaskCenter_New_StayLive_TenMinutes=0x7f121dd9;
        public static final int TaskCenter_New_TurnOnPush=0x7f121dda;
        public static final int TaskCenter_New_Upload_Avatar_Photo=0x7f121ddb;
        public static final int TaskCenter_New_Upload_MV_Photo=0x7f121ddc;
        /**
         * The Task_ names start here at 0x7f121ddd, one past the last TaskCenter_ value,
         * 0x7f121ddc.
         */
        public static final int Task_DailyTitle=0x7f121ddd;
        public static final int Task_Entrance_Icon=0x7f121dde;
        public static final int Task_EventReward=0x7f121ddf;
        public static final int Task_EventRewardTitle=0x7f121de0;
        public static final int Task_EventRewardToast=0x7f121de1;
        public static final int Task_Exposure_Description=0x7f121de2;
        public static final int Task_Exposure_Description1=0x7f121de3;
        public static final int Task_Get_Tips=0x7f121de4;
        public static final int Task_Increase_Exposure=0x7f121de5;
        public static final int Task_LoginTips=0x7f121de6;
        public static final int Task_LoginTipsFlower=0x7f121de7;
        public static final int Task_MessageOpen=0x7f121de8;
        public static final int Task_MoreGift=0x7f121de9;
        public static final int Task_MoreGiftFlower=0x7f121dea;
        public static final int Task_New_AD_Award_VIPBackground=0x7f121deb;
        public static final int Task_New_AD_Award_VIPComment=0x7f121dec;
        public static final int Task_New_AD_Award_VIPEffect=0x7f121ded;
        public static final int Task_New_AD_Award_VIPGif=0x7f121dee;
        public static final int Task_New_AD_Award_VIPHQ=0x7f121def;
        public static final int Task_New_Anchor=0x7f121df0;
        public static final int Task_New_Anchor1=0x7f121df1;
        public static final int Task_New_Award_Silver=0x7f121df2;
        /**
         * SilverFunctio_Another sorts before SilverFunction because, after the shared
         * "SilverFunctio", '_' (0x5F) comes before 'n' (0x6E). The two names are separate fields,
         * 0x7f121df3 and 0x7f121df4.
         */
        public static final int Task_New_Award_SilverFunctio_Another=0x7f121df3;
        public static final int Task_New_Award_SilverFunction=0x7f121df4;
        public static final int Task_New_Award_SilverLocation=0x7f121df5;
        /**
         * Silver_Tag follows SilverLocation because, after "Silver", '_' (0x5F) comes after
         * uppercase 'L' (0x4C). Award_Stick then follows because 'i' (0x69) precedes 't' (0x74).
         */
        public static final int Task_New_Award_Silver_Tag=0x7f121df6;
        public static final int Task_New_Award_Stick=0x7f121df7;
        public static final int Task_New_Award_VIP_AD_Button=0x7f121df8;
        public static final int Task_New_Award_VIP_ConsumeSilver_Button=0x7f121df9;
        public static final int Task_New_Award_VIP_ConsumeSilver_Expiration=0x7f121dfa;
        /**
         * ConsumeSilver_100 comes before the VIP names because the digit '1' (0x31) precedes 'V'
         * (0x56). Further down, VIP_Free and VIP_Once follow VIPHQ because '_' (0x5F) comes after
         * 'H' (0x48).
         */
        public static final int Task_New_ConsumeSilver_100=0x7f121dfb;
        public static final int Task_New_ConsumeSilver_VIPBackground=0x7f121dfc;
        public static final int Task_New_ConsumeSilver_VIPComment=0x7f121dfd;
        public static final int Task_New_ConsumeSilver_VIPEffect=0x7f121dfe;
        public static final int Task_New_ConsumeSilver_VIPGif=0x7f121dff;
        /**
         * The low byte wraps here. Task_New_ConsumeSilver_VIPGif holds 0x7f121dff and this field
         * holds 0x7f121e00, so the third hex pair moves from 0x1d to 0x1e. As whole ints, the
         * values still rise by one. Grouping these values by byte would split the ConsumeSilver
         * VIP names across two ranges.
         */
        public static final int Task_New_ConsumeSilver_VIPHQ=0x7f121e00;
        public static final int Task_New_ConsumeSilver_VIP_Free=0x7f121e01;
        public static final int Task_New_ConsumeSilver_VIP_Once=0x7f121e02;
        public static final int Task_New_Entrance_SilverGet=0x7f121e03;
        public static final int Task_New_Knew_Button=0x7f121e04;
        public static final int Task_New_NoAD_Description=0x7f121e05;
        public static final int Task_New_NoAD_VIPHQ=0x7f121e06;
        public static final int Task_New_Publish_Award=0x7f121e07;
        public static final int Task_New_Publish_Comment=0x7f121e08;
        public static final int Task_New_Publish_Follow=0x7f121e09;
        public static final int Task_New_Publish_Follow_Profile=0x7f121e0a;
        public static final int Task_New_Publish_Gift=0x7f121e0b;
        public static final int Task_New_Share=0x7f121e0c;
        public static final int Task_New_Share_TurnonPush=0x7f121e0d;
        /**
         * SilverGet_Toast follows the Share names because, after "S", 'h' (0x68) precedes 'i'
         * (0x69). Sing_Award then follows because "Sil" sorts before "Sin".
         */
        public static final int Task_New_SilverGet_Toast=0x7f121e0e;
        public static final int Task_New_Sing_Award=0x7f121e0f;
        public static final int Task_New_StayKTV_TenMinutes=0x7f121e10;
        public static final int Task_New_StayLive_TenMinutes=0x7f121e11;
        public static final int Task_New_SubscribeVIP_Button=0x7f121e12;
        public static final int Task_New_SubscribeVIP_Unlimited=0x7f121e13;
        public static final int Task_New_VIP_Success_Toast=0x7f121e14;
        /**
         * Task_Title comes after every Task_New_ name because 'N' (0x4E) precedes 'T' (0x54). It
         * holds 0x7f121e15.
         */
        public static final int Task_Title=0x7f121e15;
        public static final int Task_View_Details=0x7f121e16;
        public static final int Task_View_Details1=0x7f121e17;
        /**
         * The bare Tax_Number_Description sorts ahead of its numbered forms 1 to 4, since a prefix
         * sorts first. Together they take the five values from 0x7f121e18 to 0x7f121e1c. The name
         * Tax comes after Task because 's' (0x73) precedes 'x' (0x78).
         */
        public static final int Tax_Number_Description=0x7f121e18;
        public static final int Tax_Number_Description1=0x7f121e19;
        public static final int Tax_Number_Description2=0x7f121e1a;
        public static final int Tax_Number_Description3=0x7f121e1b;
        public static final int Tax_Number_Description4=0x7f121e1c;
        public static final int Teach_Sign=0x7f121e1d;
        public static final int Ten_Thousand=0x7f121e1e;
        /**
         * The Test_ names start at 0x7f121e1f and end at Test_Title, 0x7f121e39. That is 0x39 -
         * 0x1f = 26 steps, so 27 fields.
         */
        public static final int Test_CancelTest=0x7f121e1f;
        public static final int Test_ComposeNotice=0x7f121e20;
        public static final int Test_DifferenceError=0x7f121e21;
        public static final int Test_EarphoneError=0x7f121e22;
        public static final int Test_MuteError=0x7f121e23;
        public static final int Test_NetError=0x7f121e24;
        public static final int Test_Result=0x7f121e25;
        public static final int Test_ResultNotice=0x7f121e26;
        /**
         * Test_Result_1 comes after Test_ResultNotice because 'N' (0x4E) precedes '_' (0x5F). The
         * bare Test_Result, at 0x7f121e25, comes before both.
         */
        public static final int Test_Result_1=0x7f121e27;
        public static final int Test_Result_2=0x7f121e28;
        /**
         * Test_RuinError precedes the RuleNotice names because, after "Ru", 'i' (0x69) comes
         * before 'l' (0x6C).
         */
        public static final int Test_RuinError=0x7f121e29;
        public static final int Test_RuleNotice=0x7f121e2a;
        public static final int Test_RuleNotice_1=0x7f121e2b;
        public static final int Test_RuleNotice_2=0x7f121e2c;
        public static final int Test_RuleNotice_3=0x7f121e2d;
        public static final int Test_RuleNotice_4=0x7f121e2e;
        public static final int Test_RuleNotice_5=0x7f121e2f;
        public static final int Test_SceneNotice=0x7f121e30;
        public static final int Test_SceneNotice_1=0x7f121e31;
        public static final int Test_SceneNotice_2=0x7f121e32;
        public static final int Test_SoundError=0x7f121e33;
        public static final int Test_StartSing=0x7f121e34;
        public static final int Test_StartTest=0x7f121e35;
        public static final int Test_TestResult=0x7f121e36;
        public static final int Test_Testting=0x7f121e37;
        public static final int Test_TimeNotice=0x7f121e38;
        public static final int Test_Title=0x7f121e39;
        /**
         * Thank_Your_Praise sorts before Thanked because '_' (0x5F) comes before 'k' (0x6B). The
         * two hold 0x7f121e3a and 0x7f121e3b.
         */
        public static final int Thank_Your_Praise=0x7f121e3a;
        public static final int Thanked=0x7f121e3b;
        /**
         * Thin_nose follows Thin_Mandible because lowercase 'n' (0x6E) is above uppercase 'M'
         * (0x4D). Third_ then follows all three Thin_ names because 'n' precedes 'r'.
         */
        public static final int Thin_Cheekbones=0x7f121e3c;
        public static final int Thin_Mandible=0x7f121e3d;
        public static final int Thin_nose=0x7f121e3e;
        public static final int Third_Point_Center=0x7f121e3f;
        public static final int Thumbs_Up=0x7f121e40;
        /**
         * The Tip_ group starts here at 0x7f121e41 and runs to the end at 0x7f121e6c. That is 0x6c
         * - 0x41 = 43 steps, so 44 fields.
         */
        public static final int Tip_AdFree=0x7f121e41;
        /**
         * Tip_AdministratorMax follows Tip_AdFree because, after "Ad", uppercase 'F' (0x46)
         * precedes lowercase 'm' (0x6D).
         */
        public static final int Tip_AdministratorMax=0x7f121e42;
        public static final int Tip_AdministratorSuccess=0x7f121e43;
        public static final int Tip_AllMessageSent=0x7f121e44;
        public static final int Tip_AlreadyChange=0x7f121e45;
        public static final int Tip_AndroidPhysicalEsc=0x7f121e46;
        public static final int Tip_ApplicationRepeat=0x7f121e47;
        public static final int Tip_ApplicationSendSuccess=0x7f121e48;
        public static final int Tip_BadgeNotEditable=0x7f121e49;
        public static final int Tip_CommonError=0x7f121e4a;
        public static final int Tip_CreateSuccess=0x7f121e4b;
        public static final int Tip_DiamondBare=0x7f121e4c;
        public static final int Tip_DisbandSuccess=0x7f121e4d;
        public static final int Tip_Fail=0x7f121e4e;
        public static final int Tip_FamilyBadgeRepeat=0x7f121e4f;
        public static final int Tip_FamilyDisband=0x7f121e50;
        public static final int Tip_FamilyNameMax=0x7f121e51;
        public static final int Tip_InputMax=0x7f121e52;
        public static final int Tip_InviteFail=0x7f121e53;
        public static final int Tip_InviteRepeat=0x7f121e54;
        public static final int Tip_InviteSuccess=0x7f121e55;
        public static final int Tip_KickOut=0x7f121e56;
        public static final int Tip_LineShareUnavailable=0x7f121e57;
        public static final int Tip_Live_KickOut=0x7f121e58;
        public static final int Tip_LowDeviceVersion=0x7f121e59;
        public static final int Tip_MembersEnter=0x7f121e5a;
        public static final int Tip_NoCreateFamily=0x7f121e5b;
        public static final int Tip_NoFamilyBadge=0x7f121e5c;
        public static final int Tip_NoFamilyName=0x7f121e5d;
        public static final int Tip_NoPermission=0x7f121e5e;
        /**
         * Tip_NonPubliciseFamily follows Tip_NoPermission because uppercase 'P' (0x50) precedes
         * lowercase 'n' (0x6E). Tip_NotAdministrator then follows because 'n' precedes 't'.
         */
        public static final int Tip_NonPubliciseFamily=0x7f121e5f;
        public static final int Tip_NotAdministrator=0x7f121e60;
        public static final int Tip_NotSupport=0x7f121e61;
        public static final int Tip_OtherReceive=0x7f121e62;
        public static final int Tip_ReceiveFail=0x7f121e63;
        /**
         * Tip_Received comes after Tip_ReceiveFail because, after "Receive", 'F' (0x46) precedes
         * 'd' (0x64).
         */
        public static final int Tip_Received=0x7f121e64;
        public static final int Tip_SaveSuccess=0x7f121e65;
        public static final int Tip_SelectMailApp=0x7f121e66;
        /**
         * Tip_SelectMax follows Tip_SelectMailApp because, after "SelectMa", 'i' (0x69) precedes
         * 'x' (0x78). Tip_SendGiftFail then follows because "Sel" sorts before "Sen".
         */
        public static final int Tip_SelectMax=0x7f121e67;
        public static final int Tip_SendGiftFail=0x7f121e68;
        public static final int Tip_SingTip0=0x7f121e69;
        public static final int Tip_SingTip1=0x7f121e6a;
        public static final int Tip_SingTip2=0x7f121e6b;
        /**
         * Last field of the run. Its value, 0x7f121e6c, equals the first value 0x7f121d1a plus 338
         * (0x152). This matches 339 fields that each rise by exactly one.
         */
        public static final int Tip_SingTip3=0x7f121e6c;
    }
