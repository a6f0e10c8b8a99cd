/*
 * Maps 369 string resource names to distinct int constants and nothing more, so there are no
 * methods, mutable state or call order to track. Values start at 0x7f1202e7 on the first field and
 * rise by exactly one per field to 0x7f120457 on the last. The fields appear in character-code
 * order of their names, so position and value move together. Each field is a compile-time
 * constant, so Java copies its literal into any class that reads it; a class compiled against an
 * older value keeps that value until it is recompiled.
 */
package com.telmezo.android.renvolix;

/** String resource identifier constants for the Data, Day, Degree, Delete, Deregister,
 * Describe, Description, Dev, Diamond, DiyCover, Dont, Download, DrawTips, Edit, Effect,
 * Email, Encouragement, Enter, Entrance, Escaped, Event, Exchange, Exit, Expiration,
 * Expire, Exquisite, Eye, FAQ, FakeChat, FamilyKTV, and Family groups of strings. */
public final class R$string {
    /**
     * Lowest value in the block, 0x7f1202e7. Data_Age9 comes before Data_AgeNoShow because '9'
     * (0x39) sorts below 'N' (0x4E), which shows the ordering follows character codes, not a
     * numeric or case-insensitive sort.
     */
    public static final int Data_Age9=0x7f1202e7;
    public static final int Data_AgeNoShow=0x7f1202e8;
    public static final int Data_EnterAge=0x7f1202e9;
    public static final int Data_EnterName=0x7f1202ea;
    public static final int Data_EnterSexual=0x7f1202eb;
    public static final int Data_Logon=0x7f1202ec;
    public static final int Data_NoChoice=0x7f1202ed;
    /**
     * Day_14 falls between the Data and Degree names because 'Dat' < 'Day' < 'Deg' by character
     * code; its digits play no part in placing it.
     */
    public static final int Day_14=0x7f1202ee;
    /**
     * Start of the largest group: Degree_Badge through Degree_WeeklyTask span 0x7f1202ef to
     * 0x7f12037b, which is 0x37b - 0x2ef + 1 = 141 constants, matching the 141 declarations that
     * follow without a gap.
     */
    public static final int Degree_Badge=0x7f1202ef;
    public static final int Degree_BadgeDes=0x7f1202f0;
    /**
     * The BigGoldBag names sit among the B entries, not beside Degree_GoldBag. A search by the
     * Degree_GoldBag prefix misses these two, and also misses Degree_EmptyGoldBag,
     * Degree_MiniGoldBagNotice and Degree_NoGoldBag.
     */
    public static final int Degree_BigGoldBagDes=0x7f1202f1;
    public static final int Degree_BigGoldBagNotice=0x7f1202f2;
    public static final int Degree_BoardDes=0x7f1202f3;
    public static final int Degree_BoardStarBalance1=0x7f1202f4;
    public static final int Degree_BoardStarBalance2=0x7f1202f5;
    public static final int Degree_Box=0x7f1202f6;
    public static final int Degree_BoxBoard=0x7f1202f7;
    public static final int Degree_BoxContain=0x7f1202f8;
    public static final int Degree_BoxDes=0x7f1202f9;
    public static final int Degree_BoxNotEnoughStar=0x7f1202fa;
    public static final int Degree_Bubble=0x7f1202fb;
    public static final int Degree_BubbleDes=0x7f1202fc;
    public static final int Degree_Comment=0x7f1202fd;
    public static final int Degree_CommentDes=0x7f1202fe;
    public static final int Degree_Complete=0x7f1202ff;
    public static final int Degree_CompleteRemoveTask=0x7f120300;
    public static final int Degree_Cover=0x7f120301;
    public static final int Degree_CoverDes=0x7f120302;
    public static final int Degree_Degree=0x7f120303;
    public static final int Degree_DetailToast=0x7f120304;
    public static final int Degree_Discount=0x7f120305;
    public static final int Degree_EmptyGoldBag=0x7f120306;
    public static final int Degree_FreeSing=0x7f120307;
    public static final int Degree_GetStar=0x7f120308;
    public static final int Degree_Gift=0x7f120309;
    public static final int Degree_GiftDes=0x7f12030a;
    public static final int Degree_GiftSofa=0x7f12030b;
    public static final int Degree_GiftSofaDes=0x7f12030c;
    /**
     * Sixteen constants share the Degree_GoldBag prefix, from 0x7f12030d here to
     * Degree_GoldBagToast at 0x7f12031c (0x31c - 0x30d + 1 = 16). They stay contiguous only
     * because no other Degree name sorts between them.
     */
    public static final int Degree_GoldBag=0x7f12030d;
    public static final int Degree_GoldBagDes=0x7f12030e;
    public static final int Degree_GoldBagDescribe=0x7f12030f;
    public static final int Degree_GoldBagDescription=0x7f120310;
    public static final int Degree_GoldBagGoldLimit=0x7f120311;
    public static final int Degree_GoldBagGotMessage=0x7f120312;
    public static final int Degree_GoldBagGotToast1=0x7f120313;
    public static final int Degree_GoldBagGotToast2=0x7f120314;
    public static final int Degree_GoldBagMessage=0x7f120315;
    public static final int Degree_GoldBagNotice=0x7f120316;
    public static final int Degree_GoldBagNoticeDetail=0x7f120317;
    public static final int Degree_GoldBagOpen=0x7f120318;
    public static final int Degree_GoldBagPersonLimit=0x7f120319;
    public static final int Degree_GoldBagSetGold=0x7f12031a;
    public static final int Degree_GoldBagSetPerson=0x7f12031b;
    public static final int Degree_GoldBagToast=0x7f12031c;
    public static final int Degree_Got=0x7f12031d;
    public static final int Degree_GuideButton=0x7f12031e;
    public static final int Degree_GuideDescription=0x7f12031f;
    public static final int Degree_GuideDetail=0x7f120320;
    public static final int Degree_GuideTitle=0x7f120321;
    public static final int Degree_Headware=0x7f120322;
    public static final int Degree_HeadwareDes=0x7f120323;
    public static final int Degree_InteractiveDegree=0x7f120324;
    public static final int Degree_InteractiveOff=0x7f120325;
    public static final int Degree_InteractiveOn=0x7f120326;
    public static final int Degree_InteractiveStart=0x7f120327;
    public static final int Degree_IntoRoom=0x7f120328;
    public static final int Degree_IntoRoomDes=0x7f120329;
    public static final int Degree_Jump=0x7f12032a;
    public static final int Degree_KTVSingSpecialEffects=0x7f12032b;
    public static final int Degree_LevelImpression=0x7f12032c;
    public static final int Degree_LevelNow=0x7f12032d;
    public static final int Degree_LevelTaskDescription=0x7f12032e;
    public static final int Degree_LevelUnlock=0x7f12032f;
    /**
     * Degree_MVMinisiteTag precedes Degree_MVTag since 'M' sorts below 'T' at that position.
     */
    public static final int Degree_MVMinisiteTag=0x7f120330;
    public static final int Degree_MVMinisiteTagDescription=0x7f120331;
    public static final int Degree_MVTag=0x7f120332;
    public static final int Degree_MVTagDescription=0x7f120333;
    /**
     * Degree_MiniGoldBagNotice comes after the MV names because uppercase 'V' (0x56) sorts below
     * lowercase 'i' (0x69), so capitalised continuations of 'M' are placed first.
     */
    public static final int Degree_MiniGoldBagNotice=0x7f120334;
    public static final int Degree_MonthTaskDescription=0x7f120335;
    public static final int Degree_MonthlyTask=0x7f120336;
    public static final int Degree_Name=0x7f120337;
    public static final int Degree_NameDescription=0x7f120338;
    public static final int Degree_NextLevel=0x7f120339;
    public static final int Degree_NoGoldBag=0x7f12033a;
    public static final int Degree_NotEnoughLevel=0x7f12033b;
    public static final int Degree_NotReady=0x7f12033c;
    public static final int Degree_OpenTheBox=0x7f12033d;
    public static final int Degree_OpenTime=0x7f12033e;
    public static final int Degree_ProfileReward=0x7f12033f;
    public static final int Degree_ProfileToast=0x7f120340;
    public static final int Degree_Rank=0x7f120341;
    public static final int Degree_RankDescription=0x7f120342;
    public static final int Degree_RemoveTask=0x7f120343;
    public static final int Degree_RemoveTaskCompleted=0x7f120344;
    public static final int Degree_RemoveTaskProgress=0x7f120345;
    public static final int Degree_RemoveTaskTitle=0x7f120346;
    public static final int Degree_RewardAggregation=0x7f120347;
    public static final int Degree_RewardNumUnlock=0x7f120348;
    public static final int Degree_RewardToGet=0x7f120349;
    public static final int Degree_Schedule=0x7f12034a;
    public static final int Degree_ShareCardOpen=0x7f12034b;
    public static final int Degree_SingDegree=0x7f12034c;
    public static final int Degree_SingOff=0x7f12034d;
    public static final int Degree_SingOffToast=0x7f12034e;
    public static final int Degree_SingOn=0x7f12034f;
    public static final int Degree_SingOnToast=0x7f120350;
    /**
     * Degree_SingStart (0x7f120351) sits just before Degree_SingerLevelShow_Off (0x7f120352). At
     * the fifth suffix character, 'S' (0x53) is compared with 'e' (0x65), and the uppercase letter
     * sorts first.
     */
    public static final int Degree_SingStart=0x7f120351;
    public static final int Degree_SingerLevelShow_Off=0x7f120352;
    /**
     * Each _Toast variant follows its base name directly, because a name that is a prefix of
     * another sorts first. Off, Off_Toast, On and On_Toast therefore take 0x352 to 0x355 in that
     * order.
     */
    public static final int Degree_SingerLevelShow_Off_Toast=0x7f120353;
    public static final int Degree_SingerLevelShow_On=0x7f120354;
    public static final int Degree_SingerLevelShow_On_Toast=0x7f120355;
    public static final int Degree_SocialOffToast=0x7f120356;
    public static final int Degree_SocialOnToast=0x7f120357;
    public static final int Degree_StarHadCount=0x7f120358;
    public static final int Degree_StarRequire=0x7f120359;
    public static final int Degree_StarRewardCount=0x7f12035a;
    public static final int Degree_StarToGet=0x7f12035b;
    /**
     * StartNotEnough1 and 2 follow StarToGet: 'StarT' and 'Start' differ only in case, and 'T'
     * (0x54) is lower than 't' (0x74).
     */
    public static final int Degree_StartNotEnough1=0x7f12035c;
    public static final int Degree_StartNotEnough2=0x7f12035d;
    public static final int Degree_StayTuned=0x7f12035e;
    public static final int Degree_TaskAdditionalSendGold=0x7f12035f;
    public static final int Degree_TaskBLevel=0x7f120360;
    public static final int Degree_TaskChorus=0x7f120361;
    public static final int Degree_TaskComment=0x7f120362;
    public static final int Degree_TaskDone=0x7f120363;
    public static final int Degree_TaskEarphone=0x7f120364;
    public static final int Degree_TaskEffect=0x7f120365;
    public static final int Degree_TaskFollow=0x7f120366;
    public static final int Degree_TaskGoldGift=0x7f120367;
    public static final int Degree_TaskLightstick=0x7f120368;
    public static final int Degree_TaskMVSendGift=0x7f120369;
    public static final int Degree_TaskMovie=0x7f12036a;
    public static final int Degree_TaskRecharge=0x7f12036b;
    public static final int Degree_TaskRoomSendGift=0x7f12036c;
    public static final int Degree_TaskSendGift=0x7f12036d;
    public static final int Degree_TaskSendGold=0x7f12036e;
    public static final int Degree_TaskSing=0x7f12036f;
    public static final int Degree_TaskSingInRoom=0x7f120370;
    public static final int Degree_TaskStarRewardCount=0x7f120371;
    public static final int Degree_TaskUpload=0x7f120372;
    public static final int Degree_TaskVIPGift=0x7f120373;
    public static final int Degree_TaskVIPLevel=0x7f120374;
    public static final int Degree_Unlock=0x7f120375;
    public static final int Degree_UnlockDes=0x7f120376;
    public static final int Degree_UnlockFailed=0x7f120377;
    public static final int Degree_Unlocked=0x7f120378;
    public static final int Degree_Unlocking=0x7f120379;
    public static final int Degree_WeekTaskDescription=0x7f12037a;
    /**
     * Last Degree constant, at 0x7f12037b. The next value, 0x7f12037c, goes to DeleteFans_Ask,
     * which closes the Degree range on both sides.
     */
    public static final int Degree_WeeklyTask=0x7f12037b;
    /**
     * DeleteFans_Ask precedes every Delete_ name because 'F' (0x46) is lower than '_' (0x5F), so a
     * Delete_ prefix search does not find it.
     */
    public static final int DeleteFans_Ask=0x7f12037c;
    /**
     * Delete_ constants run from 0x7f12037d to 0x7f120390, which is 0x390 - 0x37d + 1 = 20 values.
     */
    public static final int Delete_Confirm=0x7f12037d;
    public static final int Delete_ConfirmPassword=0x7f12037e;
    public static final int Delete_Forwarding=0x7f12037f;
    /**
     * Delete_Information and its forms 1 to 4 take five consecutive values, 0x380 through 0x384.
     * The unnumbered name comes first because it is a prefix of the others.
     */
    public static final int Delete_Information=0x7f120380;
    public static final int Delete_Information1=0x7f120381;
    public static final int Delete_Information2=0x7f120382;
    public static final int Delete_Information3=0x7f120383;
    public static final int Delete_Information4=0x7f120384;
    public static final int Delete_Notice=0x7f120385;
    public static final int Delete_Notice1=0x7f120386;
    public static final int Delete_Password=0x7f120387;
    public static final int Delete_Popup=0x7f120388;
    public static final int Delete_Recall=0x7f120389;
    public static final int Delete_RecallToast=0x7f12038a;
    public static final int Delete_StopUsing=0x7f12038b;
    public static final int Delete_StopUsingDetail=0x7f12038c;
    public static final int Delete_Toast=0x7f12038d;
    public static final int Delete_Toast_LogOff=0x7f12038e;
    public static final int Delete_Toast_Unusual=0x7f12038f;
    public static final int Delete_Withdraw=0x7f120390;
    /**
     * Seven Deregister constants run from 0x7f120391 to 0x7f120397. AccountToast follows
     * AccountAlert_Confirm because 'A' sorts below 'T' at that character.
     */
    public static final int Deregister_AccountAlert=0x7f120391;
    public static final int Deregister_AccountAlert_Confirm=0x7f120392;
    public static final int Deregister_AccountToast=0x7f120393;
    public static final int Deregister_MyAccountAlert=0x7f120394;
    public static final int Deregister_MyAccountAlert_Cancel=0x7f120395;
    public static final int Deregister_MyAccountAlert_Confirm=0x7f120396;
    public static final int Deregister_MyAccountToast=0x7f120397;
    public static final int Describe_VideoInscription=0x7f120398;
    public static final int Description_HQSong_Playeffect=0x7f120399;
    public static final int Description_HQSong_Singeffect=0x7f12039a;
    public static final int Description_Selected_Mvs=0x7f12039b;
    /**
     * Dev_Local_Forward lands between the Description and Diamond names purely by spelling; its
     * value 0x7f12039c marks no grouping.
     */
    public static final int Dev_Local_Forward=0x7f12039c;
    public static final int Diamond_CD=0x7f12039d;
    /**
     * DiyCover constants span 0x7f12039e to 0x7f1203b0, nineteen values. DiyCover_Title comes last
     * because 'Tab' sorts below 'Tit'.
     */
    public static final int DiyCover_Confirm_No=0x7f12039e;
    public static final int DiyCover_Confirm_Yes=0x7f12039f;
    public static final int DiyCover_Finish=0x7f1203a0;
    public static final int DiyCover_Finish_Saving=0x7f1203a1;
    public static final int DiyCover_Leave_Tips=0x7f1203a2;
    public static final int DiyCover_Leave_Title=0x7f1203a3;
    public static final int DiyCover_Tab_History=0x7f1203a4;
    public static final int DiyCover_Tab_History_Tips=0x7f1203a5;
    /**
     * The ten DiyCover_Tab_Letters names run contiguously from 0x7f1203a6 to 0x7f1203af, with the
     * bare prefix first.
     */
    public static final int DiyCover_Tab_Letters=0x7f1203a6;
    public static final int DiyCover_Tab_Letters_Copy=0x7f1203a7;
    public static final int DiyCover_Tab_Letters_Delete=0x7f1203a8;
    public static final int DiyCover_Tab_Letters_Download_Fail=0x7f1203a9;
    public static final int DiyCover_Tab_Letters_Edit=0x7f1203aa;
    public static final int DiyCover_Tab_Letters_Input_Default1=0x7f1203ab;
    public static final int DiyCover_Tab_Letters_Input_Default2=0x7f1203ac;
    public static final int DiyCover_Tab_Letters_New=0x7f1203ad;
    public static final int DiyCover_Tab_Letters_Pattern=0x7f1203ae;
    public static final int DiyCover_Tab_Letters_Top=0x7f1203af;
    public static final int DiyCover_Title=0x7f1203b0;
    public static final int Dont_Hide=0x7f1203b1;
    public static final int Dont_Look_Forward=0x7f1203b2;
    public static final int Download_HQSong=0x7f1203b3;
    public static final int Download_OrdinarSong=0x7f1203b4;
    /**
     * Nine numbered constants run from 0x7f1203b5 to 0x7f1203bd. Digits 1 to 9 sort in order only
     * because each is one character; a name ending in 10 would sort between 1 and 2.
     */
    public static final int DrawTips_NewPlayer_RuleDescription1=0x7f1203b5;
    public static final int DrawTips_NewPlayer_RuleDescription2=0x7f1203b6;
    public static final int DrawTips_NewPlayer_RuleDescription3=0x7f1203b7;
    public static final int DrawTips_NewPlayer_RuleDescription4=0x7f1203b8;
    public static final int DrawTips_NewPlayer_RuleDescription5=0x7f1203b9;
    public static final int DrawTips_NewPlayer_RuleDescription6=0x7f1203ba;
    public static final int DrawTips_NewPlayer_RuleDescription7=0x7f1203bb;
    public static final int DrawTips_NewPlayer_RuleDescription8=0x7f1203bc;
    public static final int DrawTips_NewPlayer_RuleDescription9=0x7f1203bd;
    /**
     * The four Edit_ constants, 0x7f1203be to 0x7f1203c1, are ordered by the first letter of each
     * suffix.
     */
    public static final int Edit_NextStep_Button=0x7f1203be;
    public static final int Edit_PublicRelease_Directly_Button=0x7f1203bf;
    public static final int Edit_Recommend_Works_Exposed=0x7f1203c0;
    public static final int Edit_Works=0x7f1203c1;
    /**
     * Effect constants run from 0x7f1203c2 to 0x7f1203d4, nineteen values. Effect_Availabletime,
     * Effect_CancelUse and Effect_Use have EnterRoom counterparts below, and each counterpart is a
     * distinct id.
     */
    public static final int Effect_Artwork=0x7f1203c2;
    public static final int Effect_Availabletime=0x7f1203c3;
    public static final int Effect_CancelUse=0x7f1203c4;
    /**
     * Effect_EnterRoom and its seven suffixed forms take eight consecutive values, 0x3c5 through
     * 0x3cc. They stay together because no other Effect name sorts inside that run.
     */
    public static final int Effect_EnterRoom=0x7f1203c5;
    public static final int Effect_EnterRoom_Availabletime=0x7f1203c6;
    public static final int Effect_EnterRoom_CancelUse=0x7f1203c7;
    public static final int Effect_EnterRoom_Description=0x7f1203c8;
    public static final int Effect_EnterRoom_ExpiredToday=0x7f1203c9;
    public static final int Effect_EnterRoom_NoAvailable=0x7f1203ca;
    public static final int Effect_EnterRoom_Use=0x7f1203cb;
    public static final int Effect_EnterRoom_Using=0x7f1203cc;
    public static final int Effect_ExpiredToday=0x7f1203cd;
    /**
     * The MV commentbox, MV gift light and profile cover NoAvailable names are placed by their
     * middle words. They are therefore not adjacent to Effect_EnterRoom_NoAvailable or
     * Effect_RoomSingSpecialEffects_NoAvailable.
     */
    public static final int Effect_MV_Commentbox_NoAvailable=0x7f1203ce;
    public static final int Effect_MV_GiftLight_NoAvailable=0x7f1203cf;
    public static final int Effect_ProfileCover_NoAvailable=0x7f1203d0;
    public static final int Effect_Reset=0x7f1203d1;
    public static final int Effect_RoomSingSpecialEffects_NoAvailable=0x7f1203d2;
    public static final int Effect_Use=0x7f1203d3;
    public static final int Effect_Using=0x7f1203d4;
    public static final int Email_adress=0x7f1203d5;
    public static final int Encouragement_Participate_Profitable_Activities=0x7f1203d6;
    /**
     * The four Enter_ names come before Entrance_Friends_Space because '_' (0x5F) sorts below 'r'
     * (0x72).
     */
    public static final int Enter_KTV=0x7f1203d7;
    public static final int Enter_Live=0x7f1203d8;
    public static final int Enter_Radio=0x7f1203d9;
    public static final int Enter_Welcome=0x7f1203da;
    public static final int Entrance_Friends_Space=0x7f1203db;
    public static final int Escaped=0x7f1203dc;
    /**
     * Event constants span 0x7f1203dd to 0x7f1203ef, nineteen values, ten of them under
     * Event_ApplicationPassed.
     */
    public static final int Event_ApplicationPassed_LiveRemind=0x7f1203dd;
    public static final int Event_ApplicationPassed_LiveReminded=0x7f1203de;
    public static final int Event_ApplicationPassed_LiveReminded2=0x7f1203df;
    public static final int Event_ApplicationPassed_Text1=0x7f1203e0;
    public static final int Event_ApplicationPassed_Text2=0x7f1203e1;
    public static final int Event_ApplicationPassed_Text3=0x7f1203e2;
    public static final int Event_ApplicationPassed_Title=0x7f1203e3;
    public static final int Event_ApplicationPassed_ViewInvitation=0x7f1203e4;
    public static final int Event_ApplicationPassed_ViewRemind=0x7f1203e5;
    public static final int Event_ApplicationPassed_ViewReminded=0x7f1203e6;
    public static final int Event_EntryInvitation_Go=0x7f1203e7;
    public static final int Event_EntryInvitation_Title=0x7f1203e8;
    /**
     * Event_IEntrynvitation_Text2 is ordered by its spelling as written. It therefore falls after
     * Event_EntryInvitation_Title and before Event_Share, away from the EntryInvitation pair.
     */
    public static final int Event_IEntrynvitation_Text2=0x7f1203e9;
    public static final int Event_Share=0x7f1203ea;
    /**
     * The four Event_ViewInvitatio names precede Event_ViewInvitation_Messages_Living because '_'
     * (0x5F) sorts below 'n' (0x6E). Three other constants therefore separate 0x7f1203eb from the
     * Living constant at 0x7f1203ef.
     */
    public static final int Event_ViewInvitatio_Messages=0x7f1203eb;
    public static final int Event_ViewInvitatio_Messages_EventEnd=0x7f1203ec;
    public static final int Event_ViewInvitatio_Messages_ViewReminded=0x7f1203ed;
    public static final int Event_ViewInvitatio_Title=0x7f1203ee;
    public static final int Event_ViewInvitation_Messages_Living=0x7f1203ef;
    public static final int Exchange_Code_Zhaocaimao=0x7f1203f0;
    public static final int Exit_Recommendation=0x7f1203f1;
    /**
     * Exit_Recommendation1 precedes Exit_Recommendation_1 since '1' (0x31) sorts below '_' (0x5F).
     * The three Exit_Recommendation names are distinct ids that differ only in that tail.
     */
    public static final int Exit_Recommendation1=0x7f1203f2;
    public static final int Exit_Recommendation_1=0x7f1203f3;
    public static final int Exit_VideoInscription=0x7f1203f4;
    /**
     * ExpirationDate precedes Expire_Soon because 'Expira' sorts below 'Expire'. Both precede
     * Exquisite_Avatar_Frame because 'p' sorts below 'q'.
     */
    public static final int ExpirationDate=0x7f1203f5;
    public static final int Expire_Soon=0x7f1203f6;
    public static final int Exquisite_Avatar_Frame=0x7f1203f7;
    public static final int Eye_Angle=0x7f1203f8;
    public static final int Eye_Opening=0x7f1203f9;
    /**
     * FAQ at 0x7f1203fa heads eleven FAQ constants ending at 0x7f120404. Each _Description name
     * follows its base directly; for example, Cancel and Cancel_Description take 0x3fc and 0x3fd.
     */
    public static final int FAQ=0x7f1203fa;
    public static final int FAQ_KTV_RoomLevel=0x7f1203fb;
    public static final int FAQ_KTV_RoomLevel_Cancel=0x7f1203fc;
    public static final int FAQ_KTV_RoomLevel_Cancel_Description=0x7f1203fd;
    public static final int FAQ_KTV_RoomLevel_Description=0x7f1203fe;
    public static final int FAQ_KTV_RoomLevel_Family_Distinction=0x7f1203ff;
    public static final int FAQ_KTV_RoomLevel_Family_Distinction_Description=0x7f120400;
    public static final int FAQ_KTV_RoomLevel_MemberRank=0x7f120401;
    public static final int FAQ_KTV_RoomLevel_MemberRank_Description=0x7f120402;
    public static final int FAQ_KTV_RoomLevel_NoFamily=0x7f120403;
    public static final int FAQ_KTV_RoomLevel_NoFamily_Description=0x7f120404;
    /**
     * FakeChat follows all FAQ names because uppercase 'A' (0x41) sorts below lowercase 'a'
     * (0x61).
     */
    public static final int FakeChat_Describe=0x7f120405;
    public static final int FakeChat_DescribeOutside=0x7f120406;
    public static final int FakeChat_Title=0x7f120407;
    /**
     * FamilyKTV constants run from 0x7f120408 to 0x7f120426, thirty-one values. They come before
     * every Family_ name because 'K' (0x4B) sorts below '_' (0x5F).
     */
    public static final int FamilyKTV_ApplyGuide=0x7f120408;
    public static final int FamilyKTV_Available=0x7f120409;
    public static final int FamilyKTV_BookSong=0x7f12040a;
    public static final int FamilyKTV_CreatorReceive=0x7f12040b;
    public static final int FamilyKTV_DiamondDescription=0x7f12040c;
    public static final int FamilyKTV_DiamondLack=0x7f12040d;
    public static final int FamilyKTV_EmptyWheat=0x7f12040e;
    public static final int FamilyKTV_EndPage=0x7f12040f;
    public static final int FamilyKTV_Invite=0x7f120410;
    public static final int FamilyKTV_InviteGuide=0x7f120411;
    public static final int FamilyKTV_KickOut=0x7f120412;
    public static final int FamilyKTV_KickOutRoom=0x7f120413;
    public static final int FamilyKTV_Management=0x7f120414;
    public static final int FamilyKTV_ManagementDescription=0x7f120415;
    public static final int FamilyKTV_ManagementHolds=0x7f120416;
    public static final int FamilyKTV_ManagerConfirm=0x7f120417;
    public static final int FamilyKTV_ManagerGuide=0x7f120418;
    public static final int FamilyKTV_MembersEnter=0x7f120419;
    public static final int FamilyKTV_NewAdministrator=0x7f12041a;
    public static final int FamilyKTV_NewMemberJoin=0x7f12041b;
    public static final int FamilyKTV_OfficialBadge=0x7f12041c;
    public static final int FamilyKTV_PopularRoom=0x7f12041d;
    public static final int FamilyKTV_ReceiveConfirm=0x7f12041e;
    public static final int FamilyKTV_ReceiveFail=0x7f12041f;
    public static final int FamilyKTV_RelinquishDescription=0x7f120420;
    public static final int FamilyKTV_RelinquishManagement=0x7f120421;
    public static final int FamilyKTV_RemainDay=0x7f120422;
    public static final int FamilyKTV_RemainDiamond=0x7f120423;
    public static final int FamilyKTV_RemainHour=0x7f120424;
    public static final int FamilyKTV_SendDiamondGuide=0x7f120425;
    public static final int FamilyKTV_TurnNotice=0x7f120426;
    /**
     * Family_ constants run from 0x7f120427 to the final 0x7f120457, which is 0x457 - 0x427 + 1 =
     * 49 values.
     */
    public static final int Family_ActiveList=0x7f120427;
    public static final int Family_ActiveListExplain=0x7f120428;
    public static final int Family_ActiveRank=0x7f120429;
    public static final int Family_AddAdministrator=0x7f12042a;
    public static final int Family_AddedMember=0x7f12042b;
    /**
     * Family_AdmiministratorTitle is placed by its spelling as written: 'Admim' sorts below
     * 'Admin', so it precedes Family_Administrator.
     */
    public static final int Family_AdmiministratorTitle=0x7f12042c;
    public static final int Family_Administrator=0x7f12042d;
    public static final int Family_AdministratorDescription=0x7f12042e;
    public static final int Family_AdministratorNumber=0x7f12042f;
    /**
     * Family_Administrator_SPACE follows Family_AdministratorNumber because '_' sorts above 'N'.
     * Family_Creator_SPACE, at 0x7f12044f, stands in the same relation to Family_Creator.
     */
    public static final int Family_Administrator_SPACE=0x7f120430;
    public static final int Family_AgreeJoin=0x7f120431;
    public static final int Family_AllClose=0x7f120432;
    public static final int Family_AllEnter=0x7f120433;
    public static final int Family_AllMessage=0x7f120434;
    public static final int Family_AllOpen=0x7f120435;
    public static final int Family_AlreadyApplied=0x7f120436;
    public static final int Family_ApplicationJoin=0x7f120437;
    public static final int Family_ApplyFail=0x7f120438;
    public static final int Family_ApplyFailDescription=0x7f120439;
    public static final int Family_ApplyJoinTitle=0x7f12043a;
    public static final int Family_ApplyReason=0x7f12043b;
    /**
     * ApproveInvitation precedes Approved because, at the eighth character, uppercase 'I' sorts
     * below lowercase 'd'.
     */
    public static final int Family_ApproveInvitation=0x7f12043c;
    public static final int Family_Approved=0x7f12043d;
    public static final int Family_Badge=0x7f12043e;
    public static final int Family_BadgeGuide=0x7f12043f;
    public static final int Family_BadgeNotice=0x7f120440;
    public static final int Family_BeInvited=0x7f120441;
    public static final int Family_BlockApply=0x7f120442;
    public static final int Family_BlockInvite=0x7f120443;
    public static final int Family_Cancel=0x7f120444;
    public static final int Family_Choose=0x7f120445;
    public static final int Family_CompleteCreation=0x7f120446;
    public static final int Family_Confirm=0x7f120447;
    public static final int Family_Create=0x7f120448;
    public static final int Family_CreateBadge=0x7f120449;
    public static final int Family_CreateDescription=0x7f12044a;
    public static final int Family_CreateDescriptionDetail=0x7f12044b;
    public static final int Family_CreateMessage=0x7f12044c;
    public static final int Family_CreateName=0x7f12044d;
    public static final int Family_Creator=0x7f12044e;
    public static final int Family_Creator_SPACE=0x7f12044f;
    public static final int Family_DefaultInput=0x7f120450;
    public static final int Family_DefaultIntroduction=0x7f120451;
    public static final int Family_Description=0x7f120452;
    public static final int Family_Description1=0x7f120453;
    public static final int Family_Detail=0x7f120454;
    /**
     * Family_Disband and its Confirm and Description forms close the class at 0x455 to 0x457.
     * Family_DisbandDescription holds the highest value here.
     */
    public static final int Family_Disband=0x7f120455;
    public static final int Family_DisbandConfirm=0x7f120456;
    public static final int Family_DisbandDescription=0x7f120457;
}
