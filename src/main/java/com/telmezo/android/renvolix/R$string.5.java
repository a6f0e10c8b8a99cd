/*
 * Maps string resource names to the integer IDs that Android's resource system uses to find each
 * localized string at run time. Every value packs three fields into one int: the top byte 0x7f is
 * the package ID, the next byte 0x12 is the type ID given to strings, and the low 16 bits are the
 * entry index. The class holds no state and no logic. Callers read a constant and hand it to a
 * lookup such as Context.getString or Resources.getString, which returns the text for the current
 * locale. The IDs follow name order and have no gaps, so each one must agree with the compiled
 * resource table that came from the same build.
 */
package com.telmezo.android.renvolix;

/**
 * Java allows a dollar sign in identifiers, so R$string is a legal top-level class name. Every
 * field is public static final with a constant initializer, which makes each one a compile-time
 * constant. javac copies such values into every class that refers to them and does not read them
 * from here at run time. If a value here changes and the classes that use it are not recompiled,
 * they keep the old number and ask for the wrong string. Being constants, the fields can also
 * serve as case labels in a switch.
 */
public final class R$string {
    /**
     * First entry here. 0x7f121211 splits into package 0x7f, type 0x12 and entry 0x1211, which is
     * 4625. Since 0x7f is below 0x80 the sign bit stays clear, so the decimal value 2131890705 is
     * a positive int. Each following constant is exactly one more than the one before, with no
     * gaps between them. Entry indexes are handed out in sorted name order, so adding or removing
     * a name earlier in the list would shift every ID after it.
     */
    public static final int Minisite_ListenNum = 0x7f121211;
    public static final int Minisite_MVEventDescription = 0x7f121212;
    public static final int Minisite_Mission = 0x7f121213;
    public static final int Minisite_More = 0x7f121214;
    public static final int Minisite_MyCommentNull = 0x7f121215;
    public static final int Minisite_NoMore = 0x7f121216;
    public static final int Minisite_NoneComment = 0x7f121217;
    public static final int Minisite_NoneGift = 0x7f121218;
    public static final int Minisite_Open = 0x7f121219;
    public static final int Minisite_OtherCommentNull = 0x7f12121a;
    public static final int Minisite_Privacy = 0x7f12121b;
    public static final int Minisite_Private = 0x7f12121c;
    public static final int Minisite_Public = 0x7f12121d;
    public static final int Minisite_Reply = 0x7f12121e;
    public static final int Minisite_Report = 0x7f12121f;
    public static final int Minisite_Repost = 0x7f121220;
    public static final int Minisite_Send = 0x7f121221;
    public static final int Minisite_SendGift = 0x7f121222;
    public static final int Minisite_SendSuccess = 0x7f121223;
    public static final int Minisite_Sing = 0x7f121224;
    public static final int Minisite_SongHomePage = 0x7f121225;
    public static final int Minisite_SongNum = 0x7f121226;
    public static final int Minisite_SpecialGift = 0x7f121227;
    public static final int Minisite_TeachingPractice = 0x7f121228;
    public static final int Minisite_TeachingPracticeList = 0x7f121229;
    public static final int Minisite_TeachingRecommend = 0x7f12122a;
    public static final int Minisite_TeachingTry = 0x7f12122b;
    public static final int Minisite_TeachingTryNew = 0x7f12122c;
    public static final int Minisite_TeachingTryPlay = 0x7f12122d;
    public static final int Minisite_TeachingVIPLimited = 0x7f12122e;
    public static final int Minisite_ToComment = 0x7f12122f;
    public static final int Minisite_ToSendGift = 0x7f121230;
    public static final int Minisite_UGCGuide = 0x7f121231;
    public static final int Minisite_UGCGuideToast = 0x7f121232;
    public static final int Minisite_VipLink = 0x7f121233;
    public static final int Minisite_Wish = 0x7f121234;
    /**
     * This value is 0x7f121235, which is 0x24 (36) past the first entry, so it is the 37th
     * constant in the class. It sits alone between the Minisite and Monsters runs because "Mis"
     * sorts after "Min" and before "Mon".
     */
    public static final int Mission_GiftQuantity = 0x7f121235;
    /**
     * The Monsters constants run in one unbroken block from 0x7f121236 to 0x7f121274. A numbered
     * suffix such as 1, 2 or 3 is only part of the resource name. The code here does not link
     * these suffixed variants to each other in any way beyond their neighbouring IDs.
     */
    public static final int Monsters_Attack_Button = 0x7f121236;
    public static final int Monsters_Attack_Gift = 0x7f121237;
    public static final int Monsters_Attack_Gift_Explain = 0x7f121238;
    public static final int Monsters_Attack_Gift_Explain1 = 0x7f121239;
    public static final int Monsters_Attack_Gift_Explain2 = 0x7f12123a;
    public static final int Monsters_Attack_Gift_Explain3 = 0x7f12123b;
    public static final int Monsters_Award_Title = 0x7f12123c;
    public static final int Monsters_Award_Title1 = 0x7f12123d;
    public static final int Monsters_Award_Title2 = 0x7f12123e;
    public static final int Monsters_Award_Title3 = 0x7f12123f;
    public static final int Monsters_Award_Title4 = 0x7f121240;
    public static final int Monsters_Blood_Volume = 0x7f121241;
    public static final int Monsters_Blood_Volume1 = 0x7f121242;
    public static final int Monsters_Eliminate_Rewards = 0x7f121243;
    public static final int Monsters_Eliminate_Rewards1 = 0x7f121244;
    public static final int Monsters_Explain = 0x7f121245;
    public static final int Monsters_Explain1 = 0x7f121246;
    public static final int Monsters_Explain2 = 0x7f121247;
    public static final int Monsters_Explain3 = 0x7f121248;
    public static final int Monsters_Explain4 = 0x7f121249;
    public static final int Monsters_Explain5 = 0x7f12124a;
    public static final int Monsters_Explain6 = 0x7f12124b;
    public static final int Monsters_Give = 0x7f12124c;
    public static final int Monsters_Grade_Description = 0x7f12124d;
    public static final int Monsters_Grade_Description1 = 0x7f12124e;
    /**
     * Sorting is by characters, not by numeric value. "Description1" is a prefix of
     * "Description10", so it comes first. "Description10" then sorts before "Description2" because
     * the character '1' is less than '2'. That gives Description10 the ID 0x7f12124f, just ahead
     * of Description2 at 0x7f121250. Code that steps through these IDs by adding 1 would therefore
     * reach them in the order 1, 10, 2, 3 and so on, not in numeric order.
     */
    public static final int Monsters_Grade_Description10 = 0x7f12124f;
    public static final int Monsters_Grade_Description2 = 0x7f121250;
    public static final int Monsters_Grade_Description3 = 0x7f121251;
    public static final int Monsters_Grade_Description4 = 0x7f121252;
    public static final int Monsters_Grade_Description5 = 0x7f121253;
    public static final int Monsters_Grade_Description6 = 0x7f121254;
    public static final int Monsters_Grade_Description7 = 0x7f121255;
    public static final int Monsters_Grade_Description8 = 0x7f121256;
    public static final int Monsters_Grade_Description9 = 0x7f121257;
    public static final int Monsters_Level = 0x7f121258;
    public static final int Monsters_Level1 = 0x7f121259;
    public static final int Monsters_Light_Stick = 0x7f12125a;
    public static final int Monsters_Light_Stick1 = 0x7f12125b;
    public static final int Monsters_Number = 0x7f12125c;
    public static final int Monsters_Number1 = 0x7f12125d;
    public static final int Monsters_Personal_Label = 0x7f12125e;
    public static final int Monsters_Personal_Label1 = 0x7f12125f;
    public static final int Monsters_Personal_Label2 = 0x7f121260;
    public static final int Monsters_Personal_Label3 = 0x7f121261;
    public static final int Monsters_Promotion_Button = 0x7f121262;
    public static final int Monsters_Promotion_Name = 0x7f121263;
    public static final int Monsters_Promotion_Name1 = 0x7f121264;
    public static final int Monsters_Promotion_Name2 = 0x7f121265;
    /**
     * Monsters_Reward4 (0x7f12126a) comes before Monsters_Reward_Tips (0x7f12126b) because the
     * digit '4' (0x34) sorts below the underscore (0x5f).
     */
    public static final int Monsters_Reward = 0x7f121266;
    public static final int Monsters_Reward1 = 0x7f121267;
    public static final int Monsters_Reward2 = 0x7f121268;
    public static final int Monsters_Reward3 = 0x7f121269;
    public static final int Monsters_Reward4 = 0x7f12126a;
    public static final int Monsters_Reward_Tips = 0x7f12126b;
    public static final int Monsters_Reward_Tips1 = 0x7f12126c;
    public static final int Monsters_Reward_Tips2 = 0x7f12126d;
    public static final int Monsters_Reward_Tips3 = 0x7f12126e;
    public static final int Monsters_Reward_Tips4 = 0x7f12126f;
    /**
     * In ASCII all uppercase letters sort before all lowercase letters. "Monsters_Reward_button"
     * therefore follows "Monsters_Reward_Tips4", because 'b' (0x62) sorts after 'T' (0x54). It
     * takes 0x7f121270, after the whole Tips run.
     */
    public static final int Monsters_Reward_button = 0x7f121270;
    public static final int Monsters_Speech_Tips = 0x7f121271;
    public static final int Monsters_Speech_Tips1 = 0x7f121272;
    public static final int Monsters_Speech_Tips2 = 0x7f121273;
    public static final int Monsters_Treasure_Chest = 0x7f121274;
    /**
     * In the next three names the second letter decides the order: 'o' (0x6f) in Mouth sorts
     * before 'v' (0x76) in Mv, and that sorts before 'y' (0x79) in MyFeed. The sort is
     * case-sensitive, so Mv_ and MyFeed do not sit together with other names that start with the
     * same letters.
     */
    public static final int Mouth_Shape = 0x7f121275;
    public static final int Mv_Game_Icon = 0x7f121276;
    public static final int Mv_Game_Tips = 0x7f121277;
    /**
     * The MyFeed block runs from 0x7f121278 to 0x7f12129e, which is 39 entries in a row. All of
     * them sort before the MyPost block because 'F' is less than 'P'.
     */
    public static final int MyFeed = 0x7f121278;
    public static final int MyFeed_Acticity = 0x7f121279;
    public static final int MyFeed_ActivityEnter = 0x7f12127a;
    public static final int MyFeed_CardAdd = 0x7f12127b;
    public static final int MyFeed_CardAddNo = 0x7f12127c;
    public static final int MyFeed_CardAddNoRoom = 0x7f12127d;
    public static final int MyFeed_CardAddRep = 0x7f12127e;
    public static final int MyFeed_CardAddRoom = 0x7f12127f;
    public static final int MyFeed_CardAddWorID = 0x7f121280;
    public static final int MyFeed_CardAddYes = 0x7f121281;
    public static final int MyFeed_CardBackSave = 0x7f121282;
    public static final int MyFeed_CardBackSaveNo = 0x7f121283;
    public static final int MyFeed_CardBackSaveYes = 0x7f121284;
    public static final int MyFeed_CardDeleteButton = 0x7f121285;
    public static final int MyFeed_CardDeleteCancel = 0x7f121286;
    public static final int MyFeed_CardDeleteNo = 0x7f121287;
    public static final int MyFeed_CardDeleteNotice1 = 0x7f121288;
    public static final int MyFeed_CardDeleteNotice2 = 0x7f121289;
    public static final int MyFeed_CardDeleteSure = 0x7f12128a;
    public static final int MyFeed_CardDeleteYes = 0x7f12128b;
    public static final int MyFeed_CardMore = 0x7f12128c;
    public static final int MyFeed_CardRoomNotice = 0x7f12128d;
    public static final int MyFeed_CardSave = 0x7f12128e;
    public static final int MyFeed_CardSaveNo = 0x7f12128f;
    public static final int MyFeed_CardSaveYes = 0x7f121290;
    public static final int MyFeed_CardSearchChoose = 0x7f121291;
    public static final int MyFeed_CardSearchNoSinger = 0x7f121292;
    public static final int MyFeed_CardSearchNoSong = 0x7f121293;
    public static final int MyFeed_CardSearchSinger = 0x7f121294;
    public static final int MyFeed_CardSearchSong = 0x7f121295;
    public static final int MyFeed_CardSetting = 0x7f121296;
    public static final int MyFeed_CardSingerNotice = 0x7f121297;
    public static final int MyFeed_CardSongNotice = 0x7f121298;
    public static final int MyFeed_FavRoom = 0x7f121299;
    public static final int MyFeed_FavSinger = 0x7f12129a;
    public static final int MyFeed_FavSong = 0x7f12129b;
    public static final int MyFeed_None1 = 0x7f12129c;
    public static final int MyFeed_None2 = 0x7f12129d;
    public static final int MyFeed_Post = 0x7f12129e;
    /**
     * The MyPost block starts at 0x7f12129f, one past MyFeed_Post. Its entries keep the same
     * one-apart spacing through 0x7f1212b6.
     */
    public static final int MyPost_ActivityResult = 0x7f12129f;
    public static final int MyPost_Born = 0x7f1212a0;
    public static final int MyPost_DeleteButton = 0x7f1212a1;
    public static final int MyPost_DeleteCancel = 0x7f1212a2;
    public static final int MyPost_DeleteNotice1 = 0x7f1212a3;
    public static final int MyPost_DeleteNotice2 = 0x7f1212a4;
    public static final int MyPost_DeleteSure = 0x7f1212a5;
    public static final int MyPost_FirstSing = 0x7f1212a6;
    public static final int MyPost_FoundFamily = 0x7f1212a7;
    public static final int MyPost_GetFan = 0x7f1212a8;
    public static final int MyPost_GetPremium = 0x7f1212a9;
    public static final int MyPost_GetSinger = 0x7f1212aa;
    public static final int MyPost_GoListen = 0x7f1212ab;
    public static final int MyPost_HitResult = 0x7f1212ac;
    public static final int MyPost_JoinFamily = 0x7f1212ad;
    public static final int MyPost_SetAppoint = 0x7f1212ae;
    public static final int MyPost_SetFanSee = 0x7f1212af;
    public static final int MyPost_SetFriendSee = 0x7f1212b0;
    public static final int MyPost_SetPublic = 0x7f1212b1;
    public static final int MyPost_SetPublicRange = 0x7f1212b2;
    public static final int MyPost_SetSelfSee = 0x7f1212b3;
    public static final int MyPost_Top = 0x7f1212b4;
    public static final int MyPost_TopCancel = 0x7f1212b5;
    public static final int MyPost_UploadAvatar = 0x7f1212b6;
    /**
     * "My_MV" comes after every "MyPost" name because the underscore (0x5f) sorts above 'P'
     * (0x50). It takes 0x7f1212b7, right after MyPost_UploadAvatar.
     */
    public static final int My_MV = 0x7f1212b7;
    public static final int My_Work_Point_Out = 0x7f1212b8;
    public static final int My_Work_Point_Out1 = 0x7f1212b9;
    public static final int My_Work_Point_Out2 = 0x7f1212ba;
    /**
     * The "N_" names come before "Narrow_Face" because the underscore (0x5f) sorts just below the
     * lowercase 'a' (0x61). So N_Days_VIP is 0x7f1212bb, N_Microphones is 0x7f1212bc and
     * Narrow_Face is 0x7f1212bd.
     */
    public static final int N_Days_VIP = 0x7f1212bb;
    public static final int N_Microphones = 0x7f1212bc;
    public static final int Narrow_Face = 0x7f1212bd;
    /**
     * The NewFeedback block runs from 0x7f1212be to 0x7f1212dd. Within it, "NewFeedback_Ticket"
     * (0x7f1212bf) comes after "NewFeedback_Submit_NewTicket", because 'T' sorts after 'S'. Longer
     * names that share a prefix follow the shorter name directly, as with Ticket_Closed and then
     * its Append variants.
     */
    public static final int NewFeedback_Submit_NewTicket = 0x7f1212be;
    public static final int NewFeedback_Ticket = 0x7f1212bf;
    public static final int NewFeedback_TicketHistory = 0x7f1212c0;
    public static final int NewFeedback_TicketHistory_MV = 0x7f1212c1;
    public static final int NewFeedback_TicketHistory_VIP = 0x7f1212c2;
    public static final int NewFeedback_Ticket_AppendSuccess_Toast = 0x7f1212c3;
    public static final int NewFeedback_Ticket_Append_Button = 0x7f1212c4;
    public static final int NewFeedback_Ticket_Appendix = 0x7f1212c5;
    public static final int NewFeedback_Ticket_Closed = 0x7f1212c6;
    public static final int NewFeedback_Ticket_Closed_Append_Entrance = 0x7f1212c7;
    public static final int NewFeedback_Ticket_Closed_Append_InitialState = 0x7f1212c8;
    public static final int NewFeedback_Ticket_Closed_Append_InitialState_Entrance = 0x7f1212c9;
    public static final int NewFeedback_Ticket_Closed_Done = 0x7f1212ca;
    public static final int NewFeedback_Ticket_Closed_TimeOut = 0x7f1212cb;
    public static final int NewFeedback_Ticket_Content = 0x7f1212cc;
    public static final int NewFeedback_Ticket_FirstScore = 0x7f1212cd;
    public static final int NewFeedback_Ticket_NoScore_Toast = 0x7f1212ce;
    public static final int NewFeedback_Ticket_Replied = 0x7f1212cf;
    public static final int NewFeedback_Ticket_Replied_Details = 0x7f1212d0;
    public static final int NewFeedback_Ticket_ScoreSuccess_Toast = 0x7f1212d1;
    public static final int NewFeedback_Ticket_SecondScore = 0x7f1212d2;
    public static final int NewFeedback_Ticket_Submit_Button = 0x7f1212d3;
    public static final int NewFeedback_Ticket_SumitSuccess = 0x7f1212d4;
    public static final int NewFeedback_Ticket_SumitSuccessPage_HintOne = 0x7f1212d5;
    public static final int NewFeedback_Ticket_SumitSuccessPage_HintTwo = 0x7f1212d6;
    public static final int NewFeedback_Ticket_SumitSuccessPage_Known = 0x7f1212d7;
    public static final int NewFeedback_Ticket_SumitSuccessPage_ViewHistory = 0x7f1212d8;
    public static final int NewFeedback_Ticket_SumitSuccess_Toast = 0x7f1212d9;
    public static final int NewFeedback_Ticket_SumitSuccess_VIP = 0x7f1212da;
    public static final int NewFeedback_Ticket_SumitSuccess_VIP_Two = 0x7f1212db;
    public static final int NewFeedback_Ticket_SumitTime = 0x7f1212dc;
    public static final int NewFeedback_Ticket_Tag = 0x7f1212dd;
    /**
     * NewHost names sort before NewRoom and NewUser because 'H' is less than 'R' and 'U'. Within
     * the block, the whole RewardDescription run (0x7f1212de to 0x7f1212e0) comes before the
     * RewardTime run, because 'D' sorts before 'T'.
     */
    public static final int NewHost_RewardDescription1 = 0x7f1212de;
    public static final int NewHost_RewardDescription2 = 0x7f1212df;
    public static final int NewHost_RewardDescription3 = 0x7f1212e0;
    public static final int NewHost_RewardTime1 = 0x7f1212e1;
    public static final int NewHost_RewardTime2 = 0x7f1212e2;
    public static final int NewHost_RewardTime3 = 0x7f1212e3;
    public static final int NewHost_RewardTime4 = 0x7f1212e4;
    public static final int NewHost_RewardTime5 = 0x7f1212e5;
    public static final int NewRoom_Assistant_Toast = 0x7f1212e6;
    public static final int NewRoom_Pro_Toast = 0x7f1212e7;
    /**
     * The NewUser block spans 0x7f1212e8 to 0x7f1212f8. "BadgeAlertDownload" comes before
     * "BadgeAlertDownloadDescription" because a name that is a prefix of another sorts first.
     */
    public static final int NewUser_BadgeAlertDescription = 0x7f1212e8;
    public static final int NewUser_BadgeAlertDownload = 0x7f1212e9;
    public static final int NewUser_BadgeAlertDownloadDescription = 0x7f1212ea;
    public static final int NewUser_BadgeAlertFollow = 0x7f1212eb;
    public static final int NewUser_BadgeAlertFollowDescription = 0x7f1212ec;
    public static final int NewUser_BadgeAlertPlay = 0x7f1212ed;
    public static final int NewUser_BadgeAlertPlayDescription = 0x7f1212ee;
    public static final int NewUser_BadgeAlertRecord = 0x7f1212ef;
    public static final int NewUser_BadgeAlertRecordDescription = 0x7f1212f0;
    public static final int NewUser_BadgeAlertTitle = 0x7f1212f1;
    public static final int NewUser_LastDay = 0x7f1212f2;
    public static final int NewUser_Rank = 0x7f1212f3;
    public static final int NewUser_Reward = 0x7f1212f4;
    public static final int NewUser_RewardTime = 0x7f1212f5;
    public static final int NewUser_ScoreDescription = 0x7f1212f6;
    public static final int NewUser_ScoreRank = 0x7f1212f7;
    public static final int NewUser_Time = 0x7f1212f8;
    /**
     * "New_Live_User" follows every "NewUser" name because at the fourth character the underscore
     * (0x5f) sorts above 'U' (0x55). It takes 0x7f1212f9, and the New_Play run begins right after
     * it at 0x7f1212fa.
     */
    public static final int New_Live_User = 0x7f1212f9;
    /**
     * The New_Play block is the largest group in the class. It runs from 0x7f1212fa through
     * 0x7f12136b, which is 0x71 + 1 = 114 consecutive IDs. Its sub-groups keep strict character
     * order too: "New_Play_Game" at 0x7f12131d follows "New_Play_Gambling_Switch_btn", because 'e'
     * comes after 'b' at the seventh character of the segment.
     */
    public static final int New_Play = 0x7f1212fa;
    public static final int New_Play_Admission_Fee = 0x7f1212fb;
    public static final int New_Play_Admission_Fee1 = 0x7f1212fc;
    public static final int New_Play_Admission_Fee2 = 0x7f1212fd;
    public static final int New_Play_Admission_Fee3 = 0x7f1212fe;
    public static final int New_Play_Booker = 0x7f1212ff;
    public static final int New_Play_Choose = 0x7f121300;
    public static final int New_Play_Choose_Audience_Description = 0x7f121301;
    public static final int New_Play_Choose_Audience_Description1 = 0x7f121302;
    public static final int New_Play_Choose_Audience_No = 0x7f121303;
    public static final int New_Play_Choose_Audience_Yes = 0x7f121304;
    public static final int New_Play_Choose_Owner_Description = 0x7f121305;
    public static final int New_Play_Choose_Owner_No = 0x7f121306;
    public static final int New_Play_Choose_Owner_Title = 0x7f121307;
    public static final int New_Play_Choose_Owner_Toast_1 = 0x7f121308;
    public static final int New_Play_Choose_Owner_Toast_2 = 0x7f121309;
    public static final int New_Play_Choose_Owner_Toast_3 = 0x7f12130a;
    public static final int New_Play_Choose_Owner_Yes = 0x7f12130b;
    public static final int New_Play_Confirm = 0x7f12130c;
    public static final int New_Play_Diamond = 0x7f12130d;
    public static final int New_Play_Explain = 0x7f12130e;
    public static final int New_Play_Explain1 = 0x7f12130f;
    public static final int New_Play_Explain2 = 0x7f121310;
    public static final int New_Play_Fluorescent_Plate = 0x7f121311;
    public static final int New_Play_FollowGame = 0x7f121312;
    public static final int New_Play_Gambling = 0x7f121313;
    public static final int New_Play_Gambling_Description = 0x7f121314;
    public static final int New_Play_Gambling_RoomMessage = 0x7f121315;
    public static final int New_Play_Gambling_Rule_Official = 0x7f121316;
    public static final int New_Play_Gambling_Rule_Owner = 0x7f121317;
    public static final int New_Play_Gambling_Sing_Toast = 0x7f121318;
    public static final int New_Play_Gambling_Switch = 0x7f121319;
    public static final int New_Play_Gambling_Switch_Prepare = 0x7f12131a;
    public static final int New_Play_Gambling_Switch_Start_Toast = 0x7f12131b;
    public static final int New_Play_Gambling_Switch_btn = 0x7f12131c;
    /**
     * New_Play_Game holds nested prefixes such as Invite, JoinMic and MicLeave. Because a prefix
     * sorts before its longer forms, "New_Play_Game_Invite" (0x7f121322) comes before
     * "New_Play_Game_Invite_Agree" (0x7f121323). "New_Play_Game_Invited" comes only after all the
     * "Invite_" names, because 'd' sorts after '_'.
     */
    public static final int New_Play_Game = 0x7f12131d;
    public static final int New_Play_Game_Audience = 0x7f12131e;
    public static final int New_Play_Game_Description = 0x7f12131f;
    public static final int New_Play_Game_Description1 = 0x7f121320;
    public static final int New_Play_Game_Friends = 0x7f121321;
    public static final int New_Play_Game_Invite = 0x7f121322;
    public static final int New_Play_Game_Invite_Agree = 0x7f121323;
    public static final int New_Play_Game_Invite_Agreed = 0x7f121324;
    public static final int New_Play_Game_Invite_Apply = 0x7f121325;
    public static final int New_Play_Game_Invite_Empty = 0x7f121326;
    public static final int New_Play_Game_Invite_Join = 0x7f121327;
    public static final int New_Play_Game_Invite_ListDescripition_1 = 0x7f121328;
    public static final int New_Play_Game_Invite_ListDescripition_2 = 0x7f121329;
    public static final int New_Play_Game_Invite_ListSign = 0x7f12132a;
    public static final int New_Play_Game_Invite_ListSign_Agree = 0x7f12132b;
    public static final int New_Play_Game_Invite_ListSign_Auto = 0x7f12132c;
    public static final int New_Play_Game_Invite_Off = 0x7f12132d;
    public static final int New_Play_Game_Invite_PopOut_1 = 0x7f12132e;
    public static final int New_Play_Game_Invite_PopOut_2 = 0x7f12132f;
    public static final int New_Play_Game_Invite_PopOut_2_No = 0x7f121330;
    public static final int New_Play_Game_Invite_PopOut_2_Yes = 0x7f121331;
    public static final int New_Play_Game_Invite_PopOut_No = 0x7f121332;
    public static final int New_Play_Game_Invite_PopOut_Yes = 0x7f121333;
    public static final int New_Play_Game_Invite_Refuse = 0x7f121334;
    public static final int New_Play_Game_Invite_Refuse_Toast = 0x7f121335;
    public static final int New_Play_Game_Invite_Toast_1 = 0x7f121336;
    public static final int New_Play_Game_Invite_Toast_2 = 0x7f121337;
    public static final int New_Play_Game_Invite_Toast_3 = 0x7f121338;
    public static final int New_Play_Game_Invite_Toast_4 = 0x7f121339;
    public static final int New_Play_Game_Invite_Toast_5 = 0x7f12133a;
    public static final int New_Play_Game_Invited = 0x7f12133b;
    public static final int New_Play_Game_Join = 0x7f12133c;
    public static final int New_Play_Game_JoinMic_Toast_1 = 0x7f12133d;
    public static final int New_Play_Game_JoinMic_Toast_2 = 0x7f12133e;
    public static final int New_Play_Game_JoinMic_Toast_3 = 0x7f12133f;
    public static final int New_Play_Game_JoinMic_Toast_4 = 0x7f121340;
    public static final int New_Play_Game_Join_Success = 0x7f121341;
    public static final int New_Play_Game_Joined = 0x7f121342;
    public static final int New_Play_Game_Match = 0x7f121343;
    public static final int New_Play_Game_Match_No = 0x7f121344;
    public static final int New_Play_Game_Match_OverTime = 0x7f121345;
    public static final int New_Play_Game_Match_Tips = 0x7f121346;
    public static final int New_Play_Game_Match_Tips1 = 0x7f121347;
    public static final int New_Play_Game_Match_Tips2 = 0x7f121348;
    public static final int New_Play_Game_Match_Yes = 0x7f121349;
    public static final int New_Play_Game_MicLeave = 0x7f12134a;
    public static final int New_Play_Game_MicLeave_No = 0x7f12134b;
    public static final int New_Play_Game_MicLeave_ToOther = 0x7f12134c;
    public static final int New_Play_Game_MicLeave_Toast = 0x7f12134d;
    public static final int New_Play_Game_MicLeave_Toast_1 = 0x7f12134e;
    public static final int New_Play_Game_MicLeave_Yes = 0x7f12134f;
    public static final int New_Play_Game_MicOff = 0x7f121350;
    public static final int New_Play_Game_MicOn = 0x7f121351;
    public static final int New_Play_Game_OrderSuccess_Toast = 0x7f121352;
    public static final int New_Play_Game_OrderSuccess_Toast_1 = 0x7f121353;
    public static final int New_Play_Game_OrderSuccess_Toast_2 = 0x7f121354;
    public static final int New_Play_Game_OrderSuccess_Toast_3 = 0x7f121355;
    public static final int New_Play_Game_Quit = 0x7f121356;
    public static final int New_Play_Game_Quit_No = 0x7f121357;
    public static final int New_Play_Game_Quit_Yes = 0x7f121358;
    public static final int New_Play_Game_RoomMessage = 0x7f121359;
    public static final int New_Play_Game_RoomMessage1 = 0x7f12135a;
    /**
     * "RoomMessage_10" (0x7f12135b) falls between "RoomMessage1" (0x7f12135a) and
     * "RoomMessage_Agree" (0x7f12135c). The digit '1' (0x31) sorts below the underscore (0x5f),
     * and after the underscore '1' sorts below 'A' (0x41).
     */
    public static final int New_Play_Game_RoomMessage_10 = 0x7f12135b;
    public static final int New_Play_Game_RoomMessage_Agree = 0x7f12135c;
    public static final int New_Play_Game_RoomMessage_Auto = 0x7f12135d;
    public static final int New_Play_Game_Start = 0x7f12135e;
    public static final int New_Play_Game_Type = 0x7f12135f;
    public static final int New_Play_Game_Type_Audience = 0x7f121360;
    public static final int New_Play_Game_Type_Follow = 0x7f121361;
    public static final int New_Play_Game_Type_Rob = 0x7f121362;
    public static final int New_Play_Game_UserAudience = 0x7f121363;
    public static final int New_Play_Game_UserJoin = 0x7f121364;
    public static final int New_Play_Game_UserOrder = 0x7f121365;
    public static final int New_Play_Game_Wait = 0x7f121366;
    public static final int New_Play_Ing = 0x7f121367;
    public static final int New_Play_Insufficient_Reminder = 0x7f121368;
    public static final int New_Play_Insufficient_Reminder1 = 0x7f121369;
    public static final int New_Play_KTV = 0x7f12136a;
    /**
     * Last entry here: 0x7f12136b has the entry index 0x136b, which is 4971. Counting from the
     * first entry, 4625, gives 4971 - 4625 + 1 = 347 constants, one per field line, which confirms
     * that the run has no gaps. Any string added to the resource table has to receive its ID from
     * the resource build and must not be typed in by hand.
     */
    public static final int New_Play_KTV_Description = 0x7f12136b;
}
