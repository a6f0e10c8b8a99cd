/*
 * Maps each string resource name to the int ID that Android lookups such as Context.getString and
 * Resources.getString accept, and holds nothing but constants: no methods, no mutable state and no
 * call order to respect. Every field is a static final int set from a literal, so the Java
 * compiler copies its value into each class that reads it. Names run in ASCII order: uppercase
 * letters sort before the underscore, and the underscore sorts before lowercase letters. Values
 * rise by exactly one from each field to the next.
 */
package com.telmezo.android.renvolix;

  /**
   * Declared final, so it cannot be subclassed; the only way to use it is to read its constants. A
   * changed value reaches other classes only after they are recompiled, because they hold inlined
   * copies of the number rather than a reference to the field. Passing an int that is not a string
   * ID to Resources.getString throws Resources.NotFoundException, so callers use these fields by
   * name rather than copying the numbers.
   */
  public final class R$string {
    /**
     * First and lowest ID here is 0x7f121e6d, and the last field, 361 places later, is 0x7f121fd6.
     * The difference is 0x169 = 361, so the 362 constants form one run with no gaps and no
     * repeats. Tip_ sorts ahead of every Tips_ name because '_' (0x5F) is below 's' (0x73).
     */
    public static final int Tip_SingTip4 = 0x7f121e6d;

    /**
     * Each value is one above the field before it, so this one is 0x7f121e6d + 1 = 0x7f121e6e. Two
     * names given the same value would both resolve to one string.
     */
    public static final int Tips_AIEffectTooShort = 0x7f121e6e;

    public static final int Tips_AIEffectUnable = 0x7f121e6f;

    /**
     * Comparison goes by character code, so Tips_Activity follows Tips_AIEffectUnable. Here 'I'
     * (0x49) is below 'c' (0x63), which puts an all-capital run such as AI ahead of mixed-case
     * words that start with the same letter.
     */
    public static final int Tips_Activity = 0x7f121e70;

    public static final int Tips_AdMatchReady = 0x7f121e71;

    public static final int Tips_AdMicConflict = 0x7f121e72;

    public static final int Tips_AdUnfilled = 0x7f121e73;

    public static final int Tips_AlbumAlert = 0x7f121e74;

    public static final int Tips_AndroidSpaceShort = 0x7f121e75;

    public static final int Tips_ApplyForRight = 0x7f121e76;

    public static final int Tips_ApplyingForRight = 0x7f121e77;

    public static final int Tips_AuricularGyrus = 0x7f121e78;

    public static final int Tips_AuthorizeRetry = 0x7f121e79;

    public static final int Tips_AuthorizeSettingRetry = 0x7f121e7a;

    public static final int Tips_AwardAccount = 0x7f121e7b;

    public static final int Tips_AwardDetails = 0x7f121e7c;

    public static final int Tips_BackingMusicVolumeZero = 0x7f121e7d;

    public static final int Tips_BeautyDownloadError = 0x7f121e7e;

    public static final int Tips_BeenDeleted = 0x7f121e7f;

    /**
     * An underscore inside a name does not push it to the end of its group. Tips_Block_Success
     * sits between Tips_BeenDeleted and Tips_BluetoothContents because 'e' < 'l' and then 'o' <
     * 'u' settle the order before the underscore is ever compared.
     */
    public static final int Tips_Block_Success = 0x7f121e80;

    public static final int Tips_BluetoothContents = 0x7f121e81;

    public static final int Tips_BluetoothNoPermission = 0x7f121e82;

    public static final int Tips_BonusGet = 0x7f121e83;

    public static final int Tips_CacheClear = 0x7f121e84;

    public static final int Tips_CacheClearDone = 0x7f121e85;

    public static final int Tips_Camera = 0x7f121e86;

    public static final int Tips_CameraAlert = 0x7f121e87;

    /**
     * Tips_Cancel_CantComment_Success and Tips_CantComment_Success (0x7f121e8a, two places later)
     * are separate constants with separate IDs. Both are plain ints, so passing one where the
     * other is meant still compiles without any error.
     */
    public static final int Tips_Cancel_CantComment_Success = 0x7f121e88;

    public static final int Tips_CannotOpenThisURL = 0x7f121e89;

    public static final int Tips_CantComment_Success = 0x7f121e8a;

    public static final int Tips_ChangeHQSong = 0x7f121e8b;

    public static final int Tips_ChooseLoginMethod = 0x7f121e8c;

    public static final int Tips_Chorus_Start = 0x7f121e8d;

    public static final int Tips_ClickFirstSongToast = 0x7f121e8e;

    public static final int Tips_ClickRetry = 0x7f121e8f;

    public static final int Tips_CommentTooLong = 0x7f121e90;

    public static final int Tips_CommentsFrequent = 0x7f121e91;

    public static final int Tips_Copied = 0x7f121e92;

    public static final int Tips_CorrectNotice = 0x7f121e93;

    public static final int Tips_CoverDeleteDeny = 0x7f121e94;

    public static final int Tips_DelayTestAfter = 0x7f121e95;

    public static final int Tips_DelayTestBefore = 0x7f121e96;

    public static final int Tips_Delete = 0x7f121e97;

    public static final int Tips_DeleteDetail = 0x7f121e98;

    public static final int Tips_Draw = 0x7f121e99;

    public static final int Tips_DrawGet = 0x7f121e9a;

    public static final int Tips_EffectPosition = 0x7f121e9b;

    public static final int Tips_EmailTooLong = 0x7f121e9c;

    public static final int Tips_EnjoyPoke = 0x7f121e9d;

    public static final int Tips_FirstFinishPublish = 0x7f121e9e;

    public static final int Tips_FirstRequestTune = 0x7f121e9f;

    public static final int Tips_FirstSettingPrivacy = 0x7f121ea0;

    public static final int Tips_FirstSongGift = 0x7f121ea1;

    public static final int Tips_Follow = 0x7f121ea2;

    public static final int Tips_FollowFail = 0x7f121ea3;

    public static final int Tips_FollowSingerNewSong = 0x7f121ea4;

    public static final int Tips_FollowSuccess = 0x7f121ea5;

    public static final int Tips_Followed = 0x7f121ea6;

    public static final int Tips_FreePrivilege = 0x7f121ea7;

    public static final int Tips_FreePrivilege_Songs_Memberlimit = 0x7f121ea8;

    public static final int Tips_GameModeGuide = 0x7f121ea9;

    public static final int Tips_GetReward = 0x7f121eaa;

    public static final int Tips_GettingComments = 0x7f121eab;

    public static final int Tips_GoOpen = 0x7f121eac;

    public static final int Tips_GoScoring = 0x7f121ead;

    public static final int Tips_GoldProcessing = 0x7f121eae;

    public static final int Tips_GoogleAccountPayListError = 0x7f121eaf;

    public static final int Tips_GooglePlayPayErrorChangeAccount = 0x7f121eb0;

    public static final int Tips_GooglePlayPayErrorRetry = 0x7f121eb1;

    public static final int Tips_GuideOnLowScore = 0x7f121eb2;

    /**
     * The HQ and Hq spellings land in two places. Tips_HQTabAlertDescription (0x7f121eb3) comes
     * before the Headphone names because 'Q' (0x51) is below 'e' (0x65). Tips_HqTabAlertButtonHQ
     * (0x7f121eb7) comes after them because 'q' (0x71) is above 'e'.
     */
    public static final int Tips_HQTabAlertDescription = 0x7f121eb3;

    public static final int Tips_Headphone = 0x7f121eb4;

    public static final int Tips_HeadphoneNotice = 0x7f121eb5;

    public static final int Tips_HeadphoneStaticNotice = 0x7f121eb6;

    public static final int Tips_HqTabAlertButtonHQ = 0x7f121eb7;

    public static final int Tips_HqTabAlertButtonNormal = 0x7f121eb8;

    public static final int Tips_HqTabAlertButtonTag = 0x7f121eb9;

    public static final int Tips_HqTabAlertTitle = 0x7f121eba;

    /**
     * Tips_IDFARequest is a prefix of Tips_IDFARequestTitle, and the shorter name sorts first,
     * which gives them 0x7f121ebb and 0x7f121ebc.
     */
    public static final int Tips_IDFARequest = 0x7f121ebb;

    public static final int Tips_IDFARequestTitle = 0x7f121ebc;

    public static final int Tips_ImmediatelyNotify = 0x7f121ebd;

    public static final int Tips_InviteSucess = 0x7f121ebe;

    public static final int Tips_KTVChangeInfo = 0x7f121ebf;

    public static final int Tips_KeepSign = 0x7f121ec0;

    public static final int Tips_Later = 0x7f121ec1;

    public static final int Tips_LevySuccessAlert = 0x7f121ec2;

    public static final int Tips_Linedetails = 0x7f121ec3;

    public static final int Tips_Linefollow = 0x7f121ec4;

    public static final int Tips_Live_NoPermission = 0x7f121ec5;

    public static final int Tips_Live_OtherAccounts = 0x7f121ec6;

    public static final int Tips_LoadFail = 0x7f121ec7;

    public static final int Tips_Loading = 0x7f121ec8;

    public static final int Tips_LowScoreNoHeadset = 0x7f121ec9;

    public static final int Tips_MatchButtonToast = 0x7f121eca;

    public static final int Tips_MatchDetail = 0x7f121ecb;

    public static final int Tips_MatchDetailEliminate = 0x7f121ecc;

    public static final int Tips_MatchJoin = 0x7f121ecd;

    public static final int Tips_MatchRefuse = 0x7f121ece;

    public static final int Tips_MatchTitle = 0x7f121ecf;

    public static final int Tips_MatchUnsupported = 0x7f121ed0;

    public static final int Tips_MemberProcessing = 0x7f121ed1;

    public static final int Tips_MessageOff = 0x7f121ed2;

    public static final int Tips_MessageOpen = 0x7f121ed3;

    public static final int Tips_Mic = 0x7f121ed4;

    public static final int Tips_MicError = 0x7f121ed5;

    /**
     * Tips_MicError2 follows Tips_MicError directly (0x7f121ed5, then 0x7f121ed6). The digit is
     * part of the name and sorts after the end of the shorter name.
     */
    public static final int Tips_MicError2 = 0x7f121ed6;

    public static final int Tips_MicNoSupport = 0x7f121ed7;

    public static final int Tips_MicOccupiedAlert = 0x7f121ed8;

    public static final int Tips_MiniLiveRoom_No = 0x7f121ed9;

    public static final int Tips_MinisiteSlideGuide = 0x7f121eda;

    public static final int Tips_MissedContent = 0x7f121edb;

    public static final int Tips_MissedMessage = 0x7f121edc;

    public static final int Tips_MostChoice = 0x7f121edd;

    public static final int Tips_MusicInvalid = 0x7f121ede;

    public static final int Tips_Mute = 0x7f121edf;

    public static final int Tips_NeedRecordPermission = 0x7f121ee0;

    public static final int Tips_NeedSdCardPermission = 0x7f121ee1;

    public static final int Tips_NetError = 0x7f121ee2;

    public static final int Tips_NetworkCheck = 0x7f121ee3;

    public static final int Tips_NetworkError = 0x7f121ee4;

    public static final int Tips_NewGift = 0x7f121ee5;

    public static final int Tips_NewGiftExplain = 0x7f121ee6;

    public static final int Tips_NewGiftGuide = 0x7f121ee7;

    public static final int Tips_NewHost_Reward = 0x7f121ee8;

    public static final int Tips_NewHost_RewardTitle = 0x7f121ee9;

    public static final int Tips_NewMVSupport = 0x7f121eea;

    public static final int Tips_NewMVSupportComplete = 0x7f121eeb;

    public static final int Tips_NewPaidGiftGuide = 0x7f121eec;

    public static final int Tips_NewPlayerHeadsetProblem = 0x7f121eed;

    public static final int Tips_NewSong = 0x7f121eee;

    public static final int Tips_NewUserBeautyDownload = 0x7f121eef;

    public static final int Tips_NewUserSingGuide = 0x7f121ef0;

    public static final int Tips_NextClickAllow = 0x7f121ef1;

    public static final int Tips_NoAddressBookContents = 0x7f121ef2;

    public static final int Tips_NoAddressBookTitle = 0x7f121ef3;

    public static final int Tips_NoBluetoothContents = 0x7f121ef4;

    public static final int Tips_NoBluetoothTitle = 0x7f121ef5;

    public static final int Tips_NoCameraContents = 0x7f121ef6;

    public static final int Tips_NoCameraTitle = 0x7f121ef7;

    public static final int Tips_NoContents = 0x7f121ef8;

    public static final int Tips_NoDefaultGuide = 0x7f121ef9;

    public static final int Tips_NoEnterRoomName = 0x7f121efa;

    public static final int Tips_NoMicContents = 0x7f121efb;

    public static final int Tips_NoMicTitle = 0x7f121efc;

    public static final int Tips_NoMore = 0x7f121efd;

    public static final int Tips_NoMoreVIPGift = 0x7f121efe;

    public static final int Tips_NoNetwork = 0x7f121eff;

    public static final int Tips_NoNetworkError = 0x7f121f00;

    public static final int Tips_NoNetworkNoScore = 0x7f121f01;

    public static final int Tips_NoNetworkPublishToast = 0x7f121f02;

    public static final int Tips_NoPhotoContents = 0x7f121f03;

    /**
     * Tips_NoPhotoContentsiOS14 falls between Tips_NoPhotoContents and Tips_NoPhotoTitle because
     * it extends the first name and 'C' < 'T'. Its value, 0x7f121f04, is the one just above
     * 0x7f121f03.
     */
    public static final int Tips_NoPhotoContentsiOS14 = 0x7f121f04;

    public static final int Tips_NoPhotoTitle = 0x7f121f05;

    public static final int Tips_NoStorageWhenLoad = 0x7f121f06;

    public static final int Tips_NoStorageWhenPreview = 0x7f121f07;

    public static final int Tips_NoStorageWhenSing = 0x7f121f08;

    public static final int Tips_NoVocalGuide = 0x7f121f09;

    public static final int Tips_NullPrompt = 0x7f121f0a;

    public static final int Tips_OpenNotification = 0x7f121f0b;

    public static final int Tips_OpenPushNotification = 0x7f121f0c;

    public static final int Tips_OpenPushPermission = 0x7f121f0d;

    public static final int Tips_PasswordAlert = 0x7f121f0e;

    public static final int Tips_PicUploadingNow = 0x7f121f0f;

    public static final int Tips_PlayError = 0x7f121f10;

    public static final int Tips_PlayHighestSong = 0x7f121f11;

    public static final int Tips_PlayerErrorAlert = 0x7f121f12;

    public static final int Tips_PokeTalent = 0x7f121f13;

    public static final int Tips_PopularUser = 0x7f121f14;

    public static final int Tips_PressToEdit = 0x7f121f15;

    /**
     * The Privacy names show the ordering rule: Tips_Privacy 0x7f121f16, PrivacyNotice 0x7f121f17,
     * PrivacyNoticeTitle 0x7f121f18 and PrivacyPolicy 0x7f121f19. Only then comes
     * Tips_Privacy_Close at 0x7f121f1a, because 'N' (0x4E) and 'P' (0x50) are below '_' (0x5F).
     * Tips_PrizeSelection follows at 0x7f121f1d, after the three underscore names.
     */
    public static final int Tips_Privacy = 0x7f121f16;

    public static final int Tips_PrivacyNotice = 0x7f121f17;

    public static final int Tips_PrivacyNoticeTitle = 0x7f121f18;

    public static final int Tips_PrivacyPolicy = 0x7f121f19;

    public static final int Tips_Privacy_Close = 0x7f121f1a;

    public static final int Tips_Privacy_GoOn = 0x7f121f1b;

    public static final int Tips_Privacy_Title = 0x7f121f1c;

    public static final int Tips_PrizeSelection = 0x7f121f1d;

    public static final int Tips_PublishOpenAppAlert = 0x7f121f1e;

    public static final int Tips_PushNoPermissionAlertFollow = 0x7f121f1f;

    public static final int Tips_PushPermissionAlertFollow = 0x7f121f20;

    public static final int Tips_PushPermissionAlertOpen = 0x7f121f21;

    public static final int Tips_RecInterruptAlert = 0x7f121f22;

    public static final int Tips_RecStart = 0x7f121f23;

    public static final int Tips_RecStopUpload = 0x7f121f24;

    public static final int Tips_RecUploadRetry = 0x7f121f25;

    public static final int Tips_ReceivedReply = 0x7f121f26;

    public static final int Tips_Recover = 0x7f121f27;

    public static final int Tips_Report = 0x7f121f28;

    public static final int Tips_ReportQuality = 0x7f121f29;

    public static final int Tips_ReturnReward = 0x7f121f2a;

    public static final int Tips_ReturnRewardLogin = 0x7f121f2b;

    /**
     * Tips_ReturnRewardLogin1 extends Tips_ReturnRewardLogin and so takes the next value,
     * 0x7f121f2c. Tips_Reward then follows at 0x7f121f2d, since 'u' > 'w' is false and "Ret" sorts
     * before "Rew".
     */
    public static final int Tips_ReturnRewardLogin1 = 0x7f121f2c;

    public static final int Tips_Reward = 0x7f121f2d;

    public static final int Tips_RewardItem = 0x7f121f2e;

    public static final int Tips_RewardPrivilege = 0x7f121f2f;

    public static final int Tips_RewardTitle = 0x7f121f30;

    public static final int Tips_RoomShareError = 0x7f121f31;

    public static final int Tips_SaluteSend = 0x7f121f32;

    public static final int Tips_SaveFailAlert = 0x7f121f33;

    public static final int Tips_SaveRecover = 0x7f121f34;

    public static final int Tips_SaveRecoverRetry = 0x7f121f35;

    public static final int Tips_SchoolNameTooLong = 0x7f121f36;

    public static final int Tips_ScollUp = 0x7f121f37;

    /**
     * Tips_ScoreRankNull comes after Tips_ScollUp ('l' < 'r') and before Tips_Scoring, because
     * "ScoreR" and "Scori" differ first at 'e' < 'i'.
     */
    public static final int Tips_ScoreRankNull = 0x7f121f38;

    public static final int Tips_Scoring = 0x7f121f39;

    public static final int Tips_SensitiveWords = 0x7f121f3a;

    public static final int Tips_ServerError = 0x7f121f3b;

    public static final int Tips_SetUp = 0x7f121f3c;

    /**
     * Tips_SettingsON_OFF follows Tips_SetUp because 'U' (0x55) is below 't' (0x74) at the fourth
     * letter.
     */
    public static final int Tips_SettingsON_OFF = 0x7f121f3d;

    public static final int Tips_ShareAlert = 0x7f121f3e;

    public static final int Tips_SignIn = 0x7f121f3f;

    public static final int Tips_SignInSuccessful = 0x7f121f40;

    public static final int Tips_SingBluetoothEarphoneDrop = 0x7f121f41;

    public static final int Tips_SingFeedback = 0x7f121f42;

    public static final int Tips_SingSoundEffectMurmurToast = 0x7f121f43;

    public static final int Tips_SpaceShort = 0x7f121f44;

    public static final int Tips_Support = 0x7f121f45;

    public static final int Tips_Support1 = 0x7f121f46;

    public static final int Tips_SystemErrorRecord = 0x7f121f47;

    public static final int Tips_TimeLimit = 0x7f121f48;

    public static final int Tips_ToTest = 0x7f121f49;

    /**
     * Tips_TodayRecommenSongs follows Tips_ToTest because the capital 'T' is below 'd'. It then
     * precedes Tips_TopList since 'd' < 'p'.
     */
    public static final int Tips_TodayRecommenSongs = 0x7f121f4a;

    public static final int Tips_TopList = 0x7f121f4b;

    public static final int Tips_TwitterAppInstall = 0x7f121f4c;

    public static final int Tips_UGCLyricNone = 0x7f121f4d;

    public static final int Tips_UGCLyricRequest = 0x7f121f4e;

    public static final int Tips_UGCLyricSlide = 0x7f121f4f;

    public static final int Tips_Upload = 0x7f121f50;

    public static final int Tips_UploadChallenge = 0x7f121f51;

    public static final int Tips_UploadFailAlert = 0x7f121f52;

    public static final int Tips_UploadSongChallenge = 0x7f121f53;

    public static final int Tips_UploadSongNew = 0x7f121f54;

    public static final int Tips_User_Cancel_CantComment = 0x7f121f55;

    public static final int Tips_VideoInscription = 0x7f121f56;

    public static final int Tips_Video_Record_Wear_Headphone = 0x7f121f57;

    /**
     * Tips_Video_Record_Wear_Headphone_Three_Line extends the name above it, so it takes the next
     * ID, 0x7f121f58. Tips_Viewer follows at 0x7f121f59, with 'd' < 'e' putting every Video name
     * before Viewer.
     */
    public static final int Tips_Video_Record_Wear_Headphone_Three_Line = 0x7f121f58;

    public static final int Tips_Viewer = 0x7f121f59;

    public static final int Tips_Vip = 0x7f121f5a;

    public static final int Tips_VoiceVolumeLow = 0x7f121f5b;

    public static final int Tips_VolumeHigh = 0x7f121f5c;

    public static final int Tips_VolumeLow = 0x7f121f5d;

    public static final int Tips_VolumeTooHigh = 0x7f121f5e;

    public static final int Tips_VolumeTooLow = 0x7f121f5f;

    public static final int Tips_WearHeadphone = 0x7f121f60;

    public static final int Tips_WearHeadphoneNoScore = 0x7f121f61;

    public static final int Tips_WishGuide = 0x7f121f62;

    /**
     * Title_ and Tittle_ entries come after all Tips_ names because 'p' < 't' at the fourth
     * character. Title_ precedes Tittle_ because 'l' < 't'. Each is reached only by its exact
     * spelling.
     */
    public static final int Title_VideoInscription = 0x7f121f63;

    /**
     * Tittle_IncomeBalance is read by that exact name. Renaming the field would require changing
     * every class that uses it, and those classes would keep the old inlined value until they are
     * recompiled.
     */
    public static final int Tittle_IncomeBalance = 0x7f121f64;

    /**
     * ToD_ names sort before ToastA_ and Toast_ because 'D' (0x44) is below 'a' (0x61). The ToD_
     * run covers 0x7f121f65 through 0x7f121f90, which is 0x2b + 1 = 44 constants.
     */
    public static final int ToD_Button_No = 0x7f121f65;

    public static final int ToD_Button_Yes = 0x7f121f66;

    public static final int ToD_Chat_Mute_OtherSing = 0x7f121f67;

    public static final int ToD_Create = 0x7f121f68;

    /**
     * ToD_Create and ToD_Creating first differ at the sixth letter, 'e' against 'i', which gives
     * 0x7f121f68 and 0x7f121f69.
     */
    public static final int ToD_Creating = 0x7f121f69;

    public static final int ToD_Game_CardLeft = 0x7f121f6a;

    public static final int ToD_Game_Choosing = 0x7f121f6b;

    public static final int ToD_Game_Over_Wait = 0x7f121f6c;

    public static final int ToD_Game_Wating = 0x7f121f6d;

    public static final int ToD_Icon_Gaming = 0x7f121f6e;

    public static final int ToD_Icon_Next = 0x7f121f6f;

    public static final int ToD_Icon_Turnning = 0x7f121f70;

    public static final int ToD_Left_Tips_Text1 = 0x7f121f71;

    public static final int ToD_Left_Tips_Text2 = 0x7f121f72;

    public static final int ToD_Left_Tips_Title = 0x7f121f73;

    public static final int ToD_Punish_Wait1 = 0x7f121f74;

    public static final int ToD_Punish_Wait2 = 0x7f121f75;

    public static final int ToD_Ready_Cancel = 0x7f121f76;

    public static final int ToD_Ready_ChangeSetting = 0x7f121f77;

    public static final int ToD_Ready_Join_Cancel = 0x7f121f78;

    public static final int ToD_Ready_Join_Cancel_Tips = 0x7f121f79;

    public static final int ToD_Ready_Join_Full = 0x7f121f7a;

    public static final int ToD_Ready_Ready = 0x7f121f7b;

    public static final int ToD_Ready_Starting = 0x7f121f7c;

    public static final int ToD_Ready_Style = 0x7f121f7d;

    public static final int ToD_Ready_Waiting1 = 0x7f121f7e;

    /**
     * ToD_Ready_Waiting1 and ToD_Ready_Wating2 first differ at the fourth letter after Ready_, 'i'
     * against 't'. The trailing digits do not decide their order.
     */
    public static final int ToD_Ready_Wating2 = 0x7f121f7f;

    public static final int ToD_Rule = 0x7f121f80;

    public static final int ToD_Rule_Text = 0x7f121f81;

    public static final int ToD_Settings_Card = 0x7f121f82;

    public static final int ToD_Settings_Confirm = 0x7f121f83;

    public static final int ToD_Settings_Question_Change = 0x7f121f84;

    public static final int ToD_Settings_Question_Chosen = 0x7f121f85;

    public static final int ToD_Settings_Question_Full = 0x7f121f86;

    public static final int ToD_Settings_Question_Remind = 0x7f121f87;

    /**
     * All ToD_Settings_Qustion_ names sort after the ToD_Settings_Question_ names because the
     * third letter 'e' < 's'. The two spellings are distinct fields, so code that uses one cannot
     * reach the strings of the other.
     */
    public static final int ToD_Settings_Qustion_Add = 0x7f121f88;

    public static final int ToD_Settings_Qustion_Add_Button = 0x7f121f89;

    public static final int ToD_Settings_Qustion_Blank = 0x7f121f8a;

    public static final int ToD_Settings_RedCard = 0x7f121f8b;

    public static final int ToD_Settings_Style = 0x7f121f8c;

    public static final int ToD_Settings_Style_Hard_Remind = 0x7f121f8d;

    public static final int ToD_Settings_Style_Hard_Tips = 0x7f121f8e;

    public static final int ToD_Settings_Title = 0x7f121f8f;

    /**
     * ToD_Title at 0x7f121f90 closes the ToD_ run. It follows every ToD_Settings_ name because 'S'
     * < 'T'.
     */
    public static final int ToD_Title = 0x7f121f90;

    /**
     * ToastA_ and ToastB_ come before every Toast_ name because 'A' (0x41) and 'B' (0x42) are
     * below '_'. Toast_Acappella_NoSing at 0x7f121f93 then starts the Toast_ run.
     */
    public static final int ToastA_VideoInscription = 0x7f121f91;

    public static final int ToastB_VideoInscription = 0x7f121f92;

    public static final int Toast_Acappella_NoSing = 0x7f121f93;

    /**
     * Toast_Age at 0x7f121f94 precedes AgeChoose, AgeEdit and AgeRecommend because a name that is
     * a prefix of another sorts first.
     */
    public static final int Toast_Age = 0x7f121f94;

    public static final int Toast_AgeChoose = 0x7f121f95;

    public static final int Toast_AgeEdit = 0x7f121f96;

    public static final int Toast_AgeRecommend = 0x7f121f97;

    public static final int Toast_Chat_ApplicationList_Reject = 0x7f121f98;

    public static final int Toast_Chat_ApplicationList_Rejected = 0x7f121f99;

    public static final int Toast_Chat_MutedSucceed_Owner = 0x7f121f9a;

    public static final int Toast_Chat_MutedSucceed_Viewers = 0x7f121f9b;

    public static final int Toast_Chat_QuittedSucceed_Owner = 0x7f121f9c;

    public static final int Toast_Chat_QuittedSucceed_Viewers = 0x7f121f9d;

    public static final int Toast_ChorusEditUnknown = 0x7f121f9e;

    public static final int Toast_DM_Money = 0x7f121f9f;

    public static final int Toast_DM_SendGiftFailed_Blackedout = 0x7f121fa0;

    /**
     * Toast_DM_SendGiftFailed_Blackedout and Toast_DM_SendGiftFailed_Blackout are separate IDs one
     * apart (0x7f121fa0 and 0x7f121fa1), ordered by 'e' < 'o'.
     */
    public static final int Toast_DM_SendGiftFailed_Blackout = 0x7f121fa1;

    public static final int Toast_DM_SendGiftFailed_DMOFFOther = 0x7f121fa2;

    public static final int Toast_DM_SendGiftFailed_DMOFFSelf = 0x7f121fa3;

    public static final int Toast_DM_UnderAge = 0x7f121fa4;

    public static final int Toast_EditCoverOvertime = 0x7f121fa5;

    public static final int Toast_EditUnknown = 0x7f121fa6;

    public static final int Toast_Error_Blank_MV_Next = 0x7f121fa7;

    public static final int Toast_Error_ExoError = 0x7f121fa8;

    public static final int Toast_Gif_1 = 0x7f121fa9;

    public static final int Toast_Gif_2 = 0x7f121faa;

    public static final int Toast_Gif_3 = 0x7f121fab;

    public static final int Toast_Gif_4 = 0x7f121fac;

    /**
     * Toast_Gif_1 to Toast_Gif_4 (0x7f121fa9 to 0x7f121fac) sit before Toast_GiftTime because '_'
     * (0x5F) is below 't' (0x74). Toast_Gift_Fail at 0x7f121faf still comes after GiftTimeDetail,
     * because 'T' (0x54) is below '_'.
     */
    public static final int Toast_GiftTime = 0x7f121fad;

    public static final int Toast_GiftTimeDetail = 0x7f121fae;

    public static final int Toast_Gift_Fail = 0x7f121faf;

    public static final int Toast_GoldMessage = 0x7f121fb0;

    public static final int Toast_InteractiveDegree_Beforeupgrade = 0x7f121fb1;

    public static final int Toast_JuniorRoombullet_CantSend = 0x7f121fb2;

    public static final int Toast_KTV_RoomLevel_Check = 0x7f121fb3;

    public static final int Toast_KTV_RoomLevel_Details = 0x7f121fb4;

    public static final int Toast_KTV_RoomLevel_Title = 0x7f121fb5;

    public static final int Toast_KTV_RoomLevel_Title1 = 0x7f121fb6;

    public static final int Toast_LegacyVersion = 0x7f121fb7;

    public static final int Toast_LiveStreamingSupport = 0x7f121fb8;

    public static final int Toast_Member_Applied = 0x7f121fb9;

    public static final int Toast_Member_Joined = 0x7f121fba;

    /**
     * Toast_Member_Limit precedes Toast_Member_NoJoined ('L' < 'N'). The whole Toast_Member_ group
     * ends at 0x7f121fbd, just before Toast_Message_Empty, since "Mem" < "Mes".
     */
    public static final int Toast_Member_Limit = 0x7f121fbb;

    public static final int Toast_Member_NoJoined = 0x7f121fbc;

    public static final int Toast_Member_Remove_Sucess = 0x7f121fbd;

    public static final int Toast_Message_Empty = 0x7f121fbe;

    public static final int Toast_MvEffectNot = 0x7f121fbf;

    public static final int Toast_NoBinding = 0x7f121fc0;

    public static final int Toast_NoSend_Goldgift = 0x7f121fc1;

    public static final int Toast_OldSingerDegree_Beforeupgrade = 0x7f121fc2;

    public static final int Toast_Privacy_Close = 0x7f121fc3;

    public static final int Toast_Privacy_Guide = 0x7f121fc4;

    public static final int Toast_RoomEditUnknown = 0x7f121fc5;

    /**
     * Toast_RoomEditUnknown precedes Toast_Roombullet_Price because 'E' (0x45) is below 'b'
     * (0x62). Toast_Roombullet_Price_Confirm extends the name above it and so takes the next
     * value, 0x7f121fc7.
     */
    public static final int Toast_Roombullet_Price = 0x7f121fc6;

    public static final int Toast_Roombullet_Price_Confirm = 0x7f121fc7;

    public static final int Toast_Roombullet_WordLimit_Over = 0x7f121fc8;

    public static final int Toast_SeniorRoombullet_CantSend = 0x7f121fc9;

    public static final int Toast_SeniorRoombullet_Noinput = 0x7f121fca;

    public static final int Toast_SeniorRoombullet_Wordlimit = 0x7f121fcb;

    public static final int Toast_ShareNot = 0x7f121fcc;

    public static final int Toast_StorageSpace_Insufficient = 0x7f121fcd;

    public static final int Toast_UnsupportedEdit = 0x7f121fce;

    public static final int Toast_Video_NoSing = 0x7f121fcf;

    public static final int Toast_WealthLevel_RewardGet = 0x7f121fd0;

    public static final int Toast_WealthLevel_RoomSoundeffects_Cant = 0x7f121fd1;

    public static final int Toast_WealthLevel_Upgrade = 0x7f121fd2;

    /**
     * Toast_WealthLevel_Upgrade2 sorts before Toast_WealthLevel_Upgrade_Level because the digit
     * '2' (0x32) is below '_' (0x5F).
     */
    public static final int Toast_WealthLevel_Upgrade2 = 0x7f121fd3;

    public static final int Toast_WealthLevel_Upgrade_Level = 0x7f121fd4;

    public static final int Toast_WealthLevel_Upgrade_Title = 0x7f121fd5;

    /**
     * This is the highest value, 0x7f121fd6, and it ends the 362-value run that began at
     * 0x7f121e6d. It follows Toast_WealthLevel_Upgrade_Title because a name that extends another
     * sorts after it.
     */
    public static final int Toast_WealthLevel_Upgrade_Title1 = 0x7f121fd6;
 }
