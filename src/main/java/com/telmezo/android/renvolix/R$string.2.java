/*
 * Holds 385 public static final int constants, one per named string entry, grouped by name
 * prefixes such as Friend_, Family_, Fan_, Feedback_ and Ferris_. The class has no methods and no
 * mutable state, so callers can only read the fields statically. Taken together, the values form
 * one unbroken run from 2131887192 to 2131887576. Each name's number is its rank when all names
 * are sorted by plain character code, where uppercase comes before underscore and underscore
 * before lowercase. Only the first block of Friend_ names is declared out of that order, and its
 * values still sit at the top of the run.
 */
package com.telmezo.android.renvolix;

/**
 * The class is final and has only static fields, so it is not meant to be subclassed and no
 * instance carries data. Every field is a compile-time constant, so Java copies its literal value
 * into each class compiled against it. A changed number only reaches those classes when they are
 * recompiled.
 */
public final class R$string {
	/**
	 * The eighteen names from here to Friend_InviteButton are declared first but hold the largest
	 * values. FriendSign_Phone, at the end of the file, is 2131887558, and this entry continues
	 * from it at 2131887559. The order in which constant fields are declared has no effect on
	 * their values.
	 */
	public static final int FriendSign_Twitter = 2131887559;
	/**
	 * Friend_ names follow every FriendSign_ name because 'S' (83) sorts before '_' (95). Within
	 * Friend_, the names run by character code from AddressBookChat through InviteButton.
	 */
	public static final int Friend_AddressBookChat = 2131887560;
	public static final int Friend_All = 2131887561;
	public static final int Friend_Bind = 2131887562;
	public static final int Friend_ComeFrom = 2131887563;
	public static final int Friend_FacebookChat = 2131887564;
	public static final int Friend_Followed = 2131887565;
	public static final int Friend_FollowingNullRecommend = 2131887566;
	public static final int Friend_Friend = 2131887567;
	public static final int Friend_FriendList = 2131887568;
	public static final int Friend_FriendListNull = 2131887569;
	public static final int Friend_FriendNum = 2131887570;
	public static final int Friend_FriendsRelease = 2131887571;
	public static final int Friend_FriendsTrend = 2131887572;
	public static final int Friend_Invite = 2131887573;
	public static final int Friend_InviteAddressBook = 2131887574;
	public static final int Friend_InviteAlready = 2131887575;
	/**
	 * This is the highest value in the class, 2131887576. Subtracting the lowest, 2131887192, and
	 * adding one gives 385, which matches the number of fields, so no two names share a value and
	 * no value in the range is skipped.
	 */
	public static final int Friend_InviteButton = 2131887576;
	/**
	 * This is the lowest value in the class. From here to the last line, each field is exactly one
	 * more than the one above it, so the field n places below this one holds 2131887192 + n.
	 */
	public static final int Family_Dynamic = 2131887192;
	public static final int Family_EditBadae = 2131887193;
	public static final int Family_EditName = 2131887194;
	public static final int Family_EditPhoto = 2131887195;
	public static final int Family_Empty = 2131887196;
	public static final int Family_Expired = 2131887197;
	public static final int Family_Finish = 2131887198;
	public static final int Family_FollowUsers = 2131887199;
	public static final int Family_Founder = 2131887200;
	public static final int Family_FriendInvitation = 2131887201;
	public static final int Family_Friends = 2131887202;
	public static final int Family_FriendsCreated = 2131887203;
	public static final int Family_FriendsJoined = 2131887204;
	public static final int Family_GeneralNotice = 2131887205;
	public static final int Family_HaveRead = 2131887206;
	public static final int Family_InRoom = 2131887207;
	public static final int Family_Information = 2131887208;
	public static final int Family_InformationEdit = 2131887209;
	public static final int Family_InputBadge = 2131887210;
	public static final int Family_InputName = 2131887211;
	public static final int Family_Introduction = 2131887212;
	public static final int Family_InvitationEmpty = 2131887213;
	public static final int Family_Invite = 2131887214;
	public static final int Family_InviteNew = 2131887215;
	public static final int Family_InviteOther = 2131887216;
	public static final int Family_InviteTitle = 2131887217;
	public static final int Family_InviteToJoin = 2131887218;
	public static final int Family_Invited = 2131887219;
	public static final int Family_Join = 2131887220;
	public static final int Family_JoinMessage = 2131887221;
	public static final int Family_JoinNumber = 2131887222;
	public static final int Family_JoinReason = 2131887223;
	public static final int Family_JoinSuccess = 2131887224;
	public static final int Family_JoinSuccessTitle = 2131887225;
	public static final int Family_JoinTime = 2131887226;
	public static final int Family_KtvRoom = 2131887227;
	public static final int Family_LabelNotice = 2131887228;
	public static final int Family_LimitTimes = 2131887229;
	/**
	 * Family_LimitTimes sorts before the Family_LimitedTimeAward_ names because, after the shared
	 * 'Limit', 'T' (84) is lower than 'e' (101). That is why it is 2131887229 and the award names
	 * start at 2131887230.
	 */
	public static final int Family_LimitedTimeAward_Button = 2131887230;
	/**
	 * The _1 and _2 suffixes are only part of the name. These fields get 2131887231 and 2131887232
	 * because they are adjacent in sort order, not because of the digits.
	 */
	public static final int Family_LimitedTimeAward_Massage_1 = 2131887231;
	public static final int Family_LimitedTimeAward_Massage_2 = 2131887232;
	public static final int Family_LimitedTimeAward_Member = 2131887233;
	public static final int Family_LimitedTimeAward_Title = 2131887234;
	public static final int Family_List = 2131887235;
	public static final int Family_ListDefault = 2131887236;
	public static final int Family_Management = 2131887237;
	public static final int Family_Manager = 2131887238;
	public static final int Family_MemberNumber = 2131887239;
	public static final int Family_Members = 2131887240;
	public static final int Family_MembersEnter = 2131887241;
	public static final int Family_MessageEmpty = 2131887242;
	public static final int Family_MessageGuide = 2131887243;
	/**
	 * Family_MessageaNotice lands after Family_MessageGuide because lowercase 'a' (97) sorts after
	 * every uppercase letter. It gets 2131887244, right after Guide's 2131887243.
	 */
	public static final int Family_MessageaNotice = 2131887244;
	public static final int Family_MineCreated = 2131887245;
	public static final int Family_MineJoined = 2131887246;
	public static final int Family_MonthRemainTimes = 2131887247;
	public static final int Family_MoveOut = 2131887248;
	public static final int Family_MoveOutConfirm = 2131887249;
	public static final int Family_MoveOutDescription = 2131887250;
	public static final int Family_Must = 2131887251;
	public static final int Family_Name = 2131887252;
	public static final int Family_NewActivity = 2131887253;
	public static final int Family_NewCreatedRank = 2131887254;
	public static final int Family_NewInvitation = 2131887255;
	public static final int Family_NewMemberRank = 2131887256;
	public static final int Family_NewNotice = 2131887257;
	public static final int Family_No = 2131887258;
	public static final int Family_NoDynamic = 2131887259;
	public static final int Family_NoInvitation = 2131887260;
	public static final int Family_NoMember = 2131887261;
	public static final int Family_NotEditable = 2131887262;
	public static final int Family_NotSet = 2131887263;
	public static final int Family_Notice = 2131887264;
	public static final int Family_OfficialEmpty = 2131887265;
	public static final int Family_OnceAMonth = 2131887266;
	public static final int Family_OpenPermission = 2131887267;
	public static final int Family_PartOpen = 2131887268;
	/**
	 * Family_Pass, Family_PassApply and Family_Passed take 2131887269, 2131887270 and 2131887271.
	 * The bare name comes first, and uppercase 'A' (65) sorts before lowercase 'e' (101).
	 */
	public static final int Family_Pass = 2131887269;
	public static final int Family_PassApply = 2131887270;
	public static final int Family_Passed = 2131887271;
	public static final int Family_PeopleNumber = 2131887272;
	public static final int Family_ProfileConfirm = 2131887273;
	public static final int Family_ProfileEmpty = 2131887274;
	public static final int Family_ProfileMoveOut = 2131887275;
	public static final int Family_PushNotice = 2131887276;
	public static final int Family_PushReceive = 2131887277;
	public static final int Family_PushSetting = 2131887278;
	public static final int Family_Quit = 2131887279;
	public static final int Family_QuitConfirm = 2131887280;
	public static final int Family_QuitDescription = 2131887281;
	public static final int Family_Rank = 2131887282;
	public static final int Family_RankDescription = 2131887283;
	public static final int Family_RankTitle = 2131887284;
	public static final int Family_RecentContacts = 2131887285;
	public static final int Family_Recommend = 2131887286;
	public static final int Family_RecommendReason = 2131887287;
	public static final int Family_RejectApply = 2131887288;
	public static final int Family_Rejected = 2131887289;
	public static final int Family_RemainingTimes = 2131887290;
	public static final int Family_Remove = 2131887291;
	public static final int Family_RemoveAdministrator = 2131887292;
	public static final int Family_RemoveDescription = 2131887293;
	public static final int Family_RemoveTitle = 2131887294;
	public static final int Family_RoomBare = 2131887295;
	public static final int Family_RoomDefault = 2131887296;
	public static final int Family_RoomList = 2131887297;
	public static final int Family_RoomListExplain = 2131887298;
	public static final int Family_RoomSing = 2131887299;
	public static final int Family_Save = 2131887300;
	public static final int Family_Search = 2131887301;
	public static final int Family_SearchDefault = 2131887302;
	public static final int Family_SearchMore = 2131887303;
	/**
	 * A name that is a prefix of another sorts first. So Family_SearchMore is 2131887303,
	 * Family_SearchMore_End takes the next value, 2131887304, and Family_SearchName follows at
	 * 2131887305.
	 */
	public static final int Family_SearchMore_End = 2131887304;
	public static final int Family_SearchName = 2131887305;
	public static final int Family_Send = 2131887306;
	public static final int Family_SendAllMessage = 2131887307;
	public static final int Family_SendApplication = 2131887308;
	public static final int Family_SendConfirm = 2131887309;
	public static final int Family_SendHistory = 2131887310;
	public static final int Family_SetAdministrator = 2131887311;
	public static final int Family_ShareTitle = 2131887312;
	public static final int Family_Square = 2131887313;
	public static final int Family_SquareCreate = 2131887314;
	public static final int Family_Unblock = 2131887315;
	public static final int Family_UnblockTitle = 2131887316;
	public static final int Family_UnreadMessage = 2131887317;
	public static final int Family_Vacant = 2131887318;
	public static final int Family_View = 2131887319;
	public static final int Family_WorksLabel = 2131887320;
	public static final int Family_WorksNumber = 2131887321;
	/**
	 * The Fan_ group starts right after the last Family_ name because 'Fam' sorts before 'Fan'
	 * ('m' 109 is below 'n' 110). Family_WorksNumber is 2131887321, so this field takes
	 * 2131887322.
	 */
	public static final int Fan_Detailed_Information = 2131887322;
	/**
	 * Each unsuffixed Fan_ name is immediately followed by its numbered variants, here Information
	 * and then Information1, because the shorter name is a prefix of the longer.
	 */
	public static final int Fan_Detailed_Information1 = 2131887323;
	public static final int Fan_Gold_Tips = 2131887324;
	public static final int Fan_Gold_Tips1 = 2131887325;
	public static final int Fan_Group_Status = 2131887326;
	public static final int Fan_Group_Status1 = 2131887327;
	public static final int Fan_Group_Status2 = 2131887328;
	public static final int Fan_Group_Status3 = 2131887329;
	public static final int Fan_Group_Status4 = 2131887330;
	public static final int Fan_Join_Now = 2131887331;
	public static final int Fan_Join_Now1 = 2131887332;
	public static final int Fan_Join_Successfully = 2131887333;
	public static final int Fan_Join_Successfully1 = 2131887334;
	public static final int Fan_Limit_Exceeded = 2131887335;
	public static final int Fan_Limit_Exceeded1 = 2131887336;
	public static final int Fan_Member_Description = 2131887337;
	public static final int Fan_Member_Description1 = 2131887338;
	public static final int Fan_Member_Description2 = 2131887339;
	public static final int Fan_Member_Description3 = 2131887340;
	public static final int Fan_Member_Description4 = 2131887341;
	public static final int Fan_Member_Description5 = 2131887342;
	public static final int Fan_Member_Description6 = 2131887343;
	public static final int Fan_Privilege_Description = 2131887344;
	public static final int Fan_Privilege_Description1 = 2131887345;
	public static final int Fan_Privilege_Description2 = 2131887346;
	public static final int Fan_Privilege_Description3 = 2131887347;
	public static final int Fan_Privilege_Description4 = 2131887348;
	public static final int Fan_Set_Nickname = 2131887349;
	public static final int Fan_Set_Nickname1 = 2131887350;
	public static final int Fan_Set_Nickname2 = 2131887351;
	public static final int Fan_Spring_Frame = 2131887352;
	public static final int Fan_Spring_Frame1 = 2131887353;
	public static final int Fan_Spring_Frame2 = 2131887354;
	public static final int Fan_Spring_Frame3 = 2131887355;
	public static final int Fan_Spring_Frame4 = 2131887356;
	public static final int Fan_Status_Prompt = 2131887357;
	public static final int Fan_Status_Prompt1 = 2131887358;
	public static final int Fan_Status_Prompt2 = 2131887359;
	public static final int Fan_Status_Prompt3 = 2131887360;
	public static final int Fan_Status_Prompt4 = 2131887361;
	public static final int Fan_Status_Prompt5 = 2131887362;
	/**
	 * Values stay consecutive whatever digits a name carries. Fan_Status_Prompt5 is 2131887362 and
	 * this field is 2131887363, so one of these identifiers cannot be derived from another by
	 * arithmetic on the suffix.
	 */
	public static final int Fan_Status_Prompt7 = 2131887363;
	public static final int Fan_Task_Description = 2131887364;
	public static final int Fan_Task_Description1 = 2131887365;
	public static final int Fan_Task_Description2 = 2131887366;
	public static final int Fan_Task_Description3 = 2131887367;
	public static final int Fan_Task_Description4 = 2131887368;
	public static final int Fan_Task_Description5 = 2131887369;
	public static final int Fan_Task_Operation = 2131887370;
	public static final int Fan_Task_Operation1 = 2131887371;
	public static final int Fan_Task_Operation2 = 2131887372;
	public static final int Fan_Task_Operation3 = 2131887373;
	public static final int Fan_Tips = 2131887374;
	public static final int Fan_Tips1 = 2131887375;
	public static final int Fan_Tips2 = 2131887376;
	public static final int Fan_Tips3 = 2131887377;
	public static final int Fan_Tips4 = 2131887378;
	/**
	 * Four prefixes that differ only in case and punctuation are ordered by character code:
	 * FeedBack_ ('B' 66), then FeedSetting ('S' 83), then Feed_ ('_' 95), then Feedback_ ('b' 98).
	 * Their blocks therefore run in that order, starting here at 2131887379.
	 */
	public static final int FeedBack_AvatarQueryA1 = 2131887379;
	public static final int FeedBack_AvatarQueryA2 = 2131887380;
	public static final int FeedBack_AvatarQueryQ1 = 2131887381;
	public static final int FeedBack_AvatarQueryQ2 = 2131887382;
	public static final int FeedBack_AvatarSubmit_Cloth = 2131887383;
	public static final int FeedBack_AvatarSubmit_GIF = 2131887384;
	public static final int FeedBack_AvatarSubmit_Gift = 2131887385;
	public static final int FeedBack_AvatarSubmit_Others = 2131887386;
	public static final int FeedBack_AvatarSubmit_Room = 2131887387;
	public static final int FeedBack_AvatarSubmit_Show = 2131887388;
	public static final int FeedBack_AvatarSubmit_Store = 2131887389;
	public static final int FeedBack_AvatarTitle = 2131887390;
	/**
	 * FeedSetting with nothing after it precedes FeedSetting_Activity, because a name that ends
	 * sorts before any longer name that begins with it. The bare name takes 2131887391, and the
	 * underscored names follow from 2131887392.
	 */
	public static final int FeedSetting = 2131887391;
	public static final int FeedSetting_Activity = 2131887392;
	public static final int FeedSetting_FanSee = 2131887393;
	public static final int FeedSetting_FavRoom = 2131887394;
	public static final int FeedSetting_FavSinger = 2131887395;
	public static final int FeedSetting_FavSong = 2131887396;
	public static final int FeedSetting_FriendSee = 2131887397;
	public static final int FeedSetting_MyPost = 2131887398;
	public static final int FeedSetting_Public = 2131887399;
	public static final int FeedSetting_PublicRange = 2131887400;
	public static final int FeedSetting_SelfSee = 2131887401;
	public static final int Feed_Enter_Tishi = 2131887402;
	public static final int Feed_Entry_Guidance = 2131887403;
	public static final int Feed_FollowCard = 2131887404;
	public static final int Feed_FollowCard_Choose = 2131887405;
	public static final int Feed_FollowCard_Follow = 2131887406;
	public static final int Feed_Host_Reply = 2131887407;
	public static final int Feed_Host_Reply1 = 2131887408;
	public static final int Feed_Host_Reply2 = 2131887409;
	public static final int Feed_Match = 2131887410;
	public static final int Feed_Match_Button = 2131887411;
	public static final int Feed_Recommend = 2131887412;
	/**
	 * Feed_ad_menu_freevip is the last Feed_ entry, after Feed_Recommend, because its lowercase
	 * 'a' (97) sorts above uppercase 'R' (82). Its value, 2131887413, is directly followed by the
	 * first Feedback_ name at 2131887414.
	 */
	public static final int Feed_ad_menu_freevip = 2131887413;
	public static final int Feedback_AbsenceToast = 2131887414;
	public static final int Feedback_AccomReason1 = 2131887415;
	public static final int Feedback_AccomReason2 = 2131887416;
	public static final int Feedback_AccomReason3 = 2131887417;
	public static final int Feedback_AccomReason4 = 2131887418;
	public static final int Feedback_AccomReason5 = 2131887419;
	public static final int Feedback_AccomReason6 = 2131887420;
	public static final int Feedback_AccompanimentDissatisfied = 2131887421;
	public static final int Feedback_AccompanimentQuality = 2131887422;
	public static final int Feedback_AccompanimentSatisfied = 2131887423;
	public static final int Feedback_ContentsCantNull = 2131887424;
	public static final int Feedback_FAQ = 2131887425;
	public static final int Feedback_Message_Notification = 2131887426;
	public static final int Feedback_Message_Notification_Check = 2131887427;
	public static final int Feedback_Message_Notification_Describe = 2131887428;
	public static final int Feedback_Message_Notification_Detail = 2131887429;
	public static final int Feedback_Pass = 2131887430;
	public static final int Feedback_Pictures_And_Videos_Upload = 2131887431;
	public static final int Feedback_Pictures_Upload_limit = 2131887432;
	public static final int Feedback_Pictures_Upload_limit2 = 2131887433;
	public static final int Feedback_Reason = 2131887434;
	public static final int Feedback_ReasonType = 2131887435;
	public static final int Feedback_Screenshots = 2131887436;
	public static final int Feedback_Screenshots_Optional = 2131887437;
	public static final int Feedback_Screenshots_UploadFailed = 2131887438;
	public static final int Feedback_Screenshots_UploadSuccessful = 2131887439;
	public static final int Feedback_Screenshots_Uploading = 2131887440;
	public static final int Feedback_SearchMore = 2131887441;
	public static final int Feedback_SearchReason1 = 2131887442;
	public static final int Feedback_SearchReason2 = 2131887443;
	public static final int Feedback_SearchReason3 = 2131887444;
	public static final int Feedback_SentToast = 2131887445;
	public static final int Feedback_SingerNamePlaceholder = 2131887446;
	public static final int Feedback_SongNamePlaceholder = 2131887447;
	public static final int Feedback_SongReason1 = 2131887448;
	public static final int Feedback_SongReason2 = 2131887449;
	public static final int Feedback_SongReason3 = 2131887450;
	public static final int Feedback_SongReason4 = 2131887451;
	public static final int Feedback_SongReason5 = 2131887452;
	public static final int Feedback_SongReason6 = 2131887453;
	public static final int Feedback_SongResult = 2131887454;
	public static final int Feedback_Suggest = 2131887455;
	/**
	 * Feedback_TVSubtitle1 comes before its Q1 to Q4 variants as their prefix. Feedback_TVTitle
	 * (2131887461) follows them because 'S' (83) is below 'T' (84). Feedback_TapToEnter comes next
	 * because 'V' (86) is below 'a' (97).
	 */
	public static final int Feedback_TVSubtitle1 = 2131887456;
	public static final int Feedback_TVSubtitle1Q1 = 2131887457;
	public static final int Feedback_TVSubtitle1Q2 = 2131887458;
	public static final int Feedback_TVSubtitle1Q3 = 2131887459;
	public static final int Feedback_TVSubtitle1Q4 = 2131887460;
	public static final int Feedback_TVTitle = 2131887461;
	public static final int Feedback_TapToEnter = 2131887462;
	public static final int Feedback_Title = 2131887463;
	public static final int Feedback_Videos_Notice = 2131887464;
	public static final int Feedback_Videos_Upload_limit = 2131887465;
	public static final int Feedback_Videos_Warning = 2131887466;
	/**
	 * Numbered names are sorted as text, so '10' comes before '2'. Ferris_Automatic_Reward1 is
	 * 2131887468, Reward10 is 2131887469 and Reward2 is 2131887470. Adding a suffix number to the
	 * base value, 2131887467, therefore gives the wrong field for every suffix from 2 up.
	 */
	public static final int Ferris_Automatic_Reward = 2131887467;
	public static final int Ferris_Automatic_Reward1 = 2131887468;
	public static final int Ferris_Automatic_Reward10 = 2131887469;
	public static final int Ferris_Automatic_Reward2 = 2131887470;
	public static final int Ferris_Automatic_Reward3 = 2131887471;
	public static final int Ferris_Automatic_Reward4 = 2131887472;
	public static final int Ferris_Automatic_Reward5 = 2131887473;
	public static final int Ferris_Automatic_Reward6 = 2131887474;
	public static final int Ferris_Automatic_Reward7 = 2131887475;
	public static final int Ferris_Automatic_Reward8 = 2131887476;
	public static final int Ferris_Automatic_Reward9 = 2131887477;
	public static final int Ferris_Awarding = 2131887478;
	/**
	 * The same text ordering applies here. Ferris_Game_Description1 is 2131887480, then
	 * Description10 is 2131887481 and Description11 is 2131887482, and only then comes
	 * Description2 at 2131887483. Description9 closes the run at 2131887490.
	 */
	public static final int Ferris_Game_Description = 2131887479;
	public static final int Ferris_Game_Description1 = 2131887480;
	public static final int Ferris_Game_Description10 = 2131887481;
	public static final int Ferris_Game_Description11 = 2131887482;
	public static final int Ferris_Game_Description2 = 2131887483;
	public static final int Ferris_Game_Description3 = 2131887484;
	public static final int Ferris_Game_Description4 = 2131887485;
	public static final int Ferris_Game_Description5 = 2131887486;
	public static final int Ferris_Game_Description6 = 2131887487;
	public static final int Ferris_Game_Description7 = 2131887488;
	public static final int Ferris_Game_Description8 = 2131887489;
	public static final int Ferris_Game_Description9 = 2131887490;
	public static final int Ferris_Game_Tips = 2131887491;
	public static final int Ferris_Game_Tips1 = 2131887492;
	public static final int Ferris_Headline = 2131887493;
	public static final int Ferris_Loading = 2131887494;
	public static final int Ferris_My_Achievements = 2131887495;
	public static final int Ferris_My_Input = 2131887496;
	public static final int Ferris_Name = 2131887497;
	public static final int Ferris_Name1 = 2131887498;
	public static final int Ferris_Our_Results = 2131887499;
	public static final int Ferris_Point_Out = 2131887500;
	public static final int Ferris_Ranking = 2131887501;
	public static final int Ferris_Ranking1 = 2131887502;
	public static final int Ferris_Ranking2 = 2131887503;
	public static final int Ferris_Ranking3 = 2131887504;
	public static final int Ferris_Recharge_Prompt = 2131887505;
	public static final int Ferris_Recharge_Prompt1 = 2131887506;
	public static final int Ferris_Result = 2131887507;
	public static final int Ferris_Select_Time = 2131887508;
	public static final int Ferris_Understand = 2131887509;
	public static final int Ferris_Winning_Record = 2131887510;
	public static final int Ferris_Winning_Record1 = 2131887511;
	/**
	 * Filter sorts after every Ferris_ name because 'i' (105) is above 'e' (101). As the bare
	 * name, it precedes Filter_Forward by one: 2131887512, then 2131887513.
	 */
	public static final int Filter = 2131887512;
	public static final int Filter_Forward = 2131887513;
	/**
	 * FirstRecharge_ names come before First_Charge_ names because 'R' (82) is below '_' (95). The
	 * last FirstRecharge_ entry, FirstRecharge_Tag, is 2131887522, and First_Charge_Description
	 * follows at 2131887523.
	 */
	public static final int FirstRecharge_Guide_Btn = 2131887514;
	public static final int FirstRecharge_Guide_PopupA = 2131887515;
	public static final int FirstRecharge_Guide_PopupB = 2131887516;
	public static final int FirstRecharge_Guide_Popup_Btn = 2131887517;
	public static final int FirstRecharge_Guide_Tag = 2131887518;
	public static final int FirstRecharge_Guide_Text = 2131887519;
	public static final int FirstRecharge_Guide_Time = 2131887520;
	public static final int FirstRecharge_Guide_Title = 2131887521;
	public static final int FirstRecharge_Tag = 2131887522;
	public static final int First_Charge_Description = 2131887523;
	public static final int First_Charge_Song_LeftTime = 2131887524;
	public static final int First_Charge_Song_Limited = 2131887525;
	public static final int First_Charge_Song_OriginalPrice = 2131887526;
	public static final int First_Charge_Song_PaySuccessPopup_Btn = 2131887527;
	public static final int First_Charge_Song_PaySuccessPopup_Text = 2131887528;
	/**
	 * The Follow names split by the character after 'Follow': FollowButton_ ('B' 66) first, then
	 * FollowFeed_ ('F' 70), then Follow_ ('_' 95). This gives three consecutive blocks from
	 * 2131887529 to 2131887542.
	 */
	public static final int FollowButton_DailyNotice1 = 2131887529;
	public static final int FollowButton_DailyNotice2 = 2131887530;
	public static final int FollowFeed_Family_Create = 2131887531;
	public static final int FollowFeed_Family_Join = 2131887532;
	public static final int FollowFeed_Ktv = 2131887533;
	public static final int FollowFeed_Ktv_BoxReceived = 2131887534;
	public static final int FollowFeed_Mv_Missed = 2131887535;
	public static final int FollowFeed_User_Interaction = 2131887536;
	public static final int Follow_CopySuccess = 2131887537;
	public static final int Follow_Me = 2131887538;
	public static final int Follow_NewActive = 2131887539;
	public static final int Follow_Recommend = 2131887540;
	public static final int Follow_TaskGift = 2131887541;
	/**
	 * Follow_copy, at 2131887542, comes after Follow_TaskGift at 2131887541 because lowercase 'c'
	 * (99) sorts above uppercase 'T' (84). Follow_CopySuccess, with an uppercase 'C', sits earlier
	 * at 2131887537.
	 */
	public static final int Follow_copy = 2131887542;
	/**
	 * Forehead, Format_Error_Toast and Forward order by their fourth letter: 'e' (101), 'm' (109),
	 * 'w' (119). Forward_Function_Display then precedes Forwarded_Successfully because '_' (95) is
	 * below 'e' (101).
	 */
	public static final int Forehead = 2131887543;
	public static final int Format_Error_Toast = 2131887544;
	public static final int Forward = 2131887545;
	public static final int Forward_Function_Display = 2131887546;
	public static final int Forwarded_Successfully = 2131887547;
	public static final int FragmentSong_Mode = 2131887548;
	public static final int FragmentSong_Success = 2131887549;
	/**
	 * Free_VIP_Gift precedes the FreeformWindow names because '_' (95) is below 'f' (102). Within
	 * those names, FreeformWindowOrientation_ precedes FreeformWindowSize_ because 'O' (79) is
	 * below 'S' (83).
	 */
	public static final int Free_VIP_Gift = 2131887550;
	public static final int FreeformWindowOrientation_landscape = 2131887551;
	public static final int FreeformWindowOrientation_portrait = 2131887552;
	public static final int FreeformWindowSize_maximize = 2131887553;
	public static final int FreeformWindowSize_phone = 2131887554;
	public static final int FreeformWindowSize_tablet = 2131887555;
	/**
	 * This field and the next two close the run that started at Family_Dynamic, ending with
	 * FriendSign_Phone at 2131887558. The remaining FriendSign_ name is the first field of the
	 * class, at 2131887559, which joins the two blocks into one sequence.
	 */
	public static final int FriendSign_Facebook = 2131887556;
	public static final int FriendSign_LINE = 2131887557;
	public static final int FriendSign_Phone = 2131887558;
}
