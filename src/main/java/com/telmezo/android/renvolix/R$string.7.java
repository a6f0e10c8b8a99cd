/*
 * Declares 279 public static final int constants in a final class with no methods, so callers only
 * read fields by name and no state changes at run time. The first 21 fields run from 2131893509 to
 * 2131893529, and the other 258 run from 2131893251 to 2131893508. Joined by value, they fill the
 * integers from 2131893251 through 2131893529, one field per integer. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it, and a changed value reaches
 * only code recompiled against this class. No call order applies, because there is nothing to
 * call.
 */
package com.telmezo.android.renvolix;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, and an instance would hold nothing because every member is static. Every
 * value fits in an int: the largest, 2131893529, is 15590118 below Integer.MAX_VALUE (2147483647).
 * An int literal beyond that limit fails to compile rather than wrapping.
 */
public final class R$string {
    /**
     * This is the start of the higher run: 2131893509 here, rising by one per field to 2131893529
     * at Starlight_Balance_Details. It continues directly from Song_TabRecommend at 2131893508 in
     * the lower run, so sorting these fields by value puts this run second, after the block that
     * follows it in the source.
     */
    public static final int Song_Times1 = 2131893509;
    public static final int Song_Times2 = 2131893510;
    /**
     * SoundEffectGif_ keys follow Song_Times2 (2131893510) from 2131893511. The names first differ
     * at the third character, and 'n' has a lower character code than 'u', so that order matches
     * the values.
     */
    public static final int SoundEffectGif_Confirm = 2131893511;
    public static final int SoundEffectGif_Confirm_Sure = 2131893512;
    public static final int SoundEffectGif_Fail = 2131893513;
    public static final int SoundEffectGif_Game = 2131893514;
    public static final int SoundEffectGif_Laugh = 2131893515;
    public static final int SoundEffectGif_Like = 2131893516;
    public static final int SoundEffectGif_New = 2131893517;
    public static final int SoundEffectGif_SoundEffect = 2131893518;
    public static final int SoundEffectGif_TooMuch = 2131893519;
    public static final int SoundEffectGif_Wa = 2131893520;
    /**
     * SpecialGift_ keys begin at 2131893521, one past SoundEffectGif_Wa at 2131893520. Sound and
     * Special first differ at the second character, where 'o' comes before 'p'.
     */
    public static final int SpecialGift_AIGiftDescription = 2131893521;
    public static final int SpecialGift_AIGiftShortDescription = 2131893522;
    public static final int SpecialGift_AIGiftTitle = 2131893523;
    public static final int SpecialGift_AvatarGiftDescription = 2131893524;
    public static final int SpecialGift_AvatarGiftTitle = 2131893525;
    public static final int SpecialGift_Enter = 2131893526;
    public static final int SpecialGift_TabName = 2131893527;
    /**
     * StampError (2131893528) precedes Starlight_Balance_Details (2131893529) because 'm' sorts
     * before 'r' at the fourth character. The latter is the largest value in the class, so the
     * next integer above every existing value is 2131893530.
     */
    public static final int StampError = 2131893528;
    public static final int Starlight_Balance_Details = 2131893529;
    /**
     * This is the start of the lower run at 2131893251, the smallest value in the class. It climbs
     * by one per field to Song_TabRecommend at 2131893508, 258 fields in all. No unused integer
     * remains between 2131893251 and 2131893529, and equal values would make two keys
     * indistinguishable to code comparing these ints; javac also rejects two switch case labels
     * with the same constant value.
     */
    public static final int SingerLevel_FirstPopup_MigrateUser_NotShow_Button = 2131893251;
    public static final int SingerLevel_FirstPopup_MigrateUser_OldLevel_Detail = 2131893252;
    public static final int SingerLevel_FirstPopup_MigrateUser_Open_Button = 2131893253;
    public static final int SingerLevel_FirstPopup_MigrateUser_Open_Toast = 2131893254;
    public static final int SingerLevel_FirstPopup_MigrateUser_Show_Button = 2131893255;
    public static final int SingerLevel_FirstPopup_MigrateUser_Show_Toast = 2131893256;
    public static final int SingerLevel_FirstPopup_MigrateUser_Title = 2131893257;
    public static final int SingerLevel_FirstPopup_NewLevel_Congratulations = 2131893258;
    public static final int SingerLevel_FirstPopup_NewLevel_MoreBenefits = 2131893259;
    public static final int SingerLevel_FirstPopup_NewUser_Description = 2131893260;
    public static final int SingerLevel_FirstPopup_NewUser_Title = 2131893261;
    public static final int SingerLevel_FirstPopup_NewUser_Title_Upgrade = 2131893262;
    public static final int SingerLevel_FirstPopup_NewUser_Title_Upgrade_Close = 2131893263;
    public static final int SingerLevel_FirstPopup_NewUser_Title_Upgrade_Close_Explanation = 2131893264;
    public static final int SingerLevel_FirstPopup_NewUser_Title_Upgrade_Close_No = 2131893265;
    public static final int SingerLevel_FirstPopup_NewUser_Title_Upgrade_Close_Yes = 2131893266;
    public static final int SingerLevel_FirstPopup_NewUser_Title_Upgrade_Knew = 2131893267;
    /**
     * Hide_Answer at 2131893268 sits before Hide_Question at 2131893269 because 'A' precedes 'Q'.
     * Keys related in meaning are adjacent only when their names also sort next to each other.
     */
    public static final int SingerLevel_Hide_Answer = 2131893268;
    public static final int SingerLevel_Hide_Question = 2131893269;
    public static final int SingerLevel_LowerDM_Description = 2131893270;
    public static final int SingerLevel_MV_Commentbox = 2131893271;
    public static final int SingerLevel_MV_Commentbox_description = 2131893272;
    public static final int SingerLevel_MyLevel = 2131893273;
    public static final int SingerLevel_MyLevel_RewardDetails = 2131893274;
    public static final int SingerLevel_MyReward_Check = 2131893275;
    public static final int SingerLevel_MyReward_Decoration = 2131893276;
    public static final int SingerLevel_MyReward_Decoration_Description = 2131893277;
    public static final int SingerLevel_MyReward_Description = 2131893278;
    public static final int SingerLevel_MyReward_Gift = 2131893279;
    public static final int SingerLevel_MyReward_Gift_Description = 2131893280;
    public static final int SingerLevel_MyReward_Page = 2131893281;
    public static final int SingerLevel_MyReward_Privilege = 2131893282;
    public static final int SingerLevel_MyReward_Privilege_Accelerator = 2131893283;
    public static final int SingerLevel_MyReward_Privilege_Accelerator_Description = 2131893284;
    /**
     * Reuse_Toast (2131893285) precedes Using_Toast (2131893286) because uppercase 'R' has a lower
     * code than 'U'.
     */
    public static final int SingerLevel_MyReward_Privilege_Accelerator_Reuse_Toast = 2131893285;
    public static final int SingerLevel_MyReward_Privilege_Accelerator_Using_Toast = 2131893286;
    public static final int SingerLevel_MyReward_Privilege_PokePublicity = 2131893287;
    public static final int SingerLevel_MyReward_Privilege_ToUse = 2131893288;
    public static final int SingerLevel_MyReward_Privilege_VIPHighQuality = 2131893289;
    public static final int SingerLevel_MyReward_Privilege_VIPNewsong = 2131893290;
    public static final int SingerLevel_MyReward_Privilege_VIPPublicity = 2131893291;
    public static final int SingerLevel_MyReward_Privilege_VIPSoundEffect = 2131893292;
    public static final int SingerLevel_MyReward_Privilege_XiaolingdangPublicity = 2131893293;
    public static final int SingerLevel_MyReward_Tocheck = 2131893294;
    public static final int SingerLevel_NextLevel = 2131893295;
    public static final int SingerLevel_NextLevelPoints = 2131893296;
    public static final int SingerLevel_NotFirstPopup_Award_Details = 2131893297;
    public static final int SingerLevel_NotFirstPopup_Upgrade_Know = 2131893298;
    public static final int SingerLevel_NotFirstPopup_Upgrade_Title = 2131893299;
    public static final int SingerLevel_NotFirstPopup_Upgrade_Title_Another = 2131893300;
    public static final int SingerLevel_Rank_sheet = 2131893301;
    /**
     * These suffixes order by character, not by number: _10 is 2131893302, then _15, _20, _25,
     * _30, _35, and _40 at 2131893308, with _5 last at 2131893309. At the first differing
     * character, '4' is lower than '5'. Iterating these values in ascending order therefore visits
     * _5 after _40.
     */
    public static final int SingerLevel_RewardDetails_10 = 2131893302;
    public static final int SingerLevel_RewardDetails_15 = 2131893303;
    public static final int SingerLevel_RewardDetails_20 = 2131893304;
    public static final int SingerLevel_RewardDetails_25 = 2131893305;
    public static final int SingerLevel_RewardDetails_30 = 2131893306;
    public static final int SingerLevel_RewardDetails_35 = 2131893307;
    public static final int SingerLevel_RewardDetails_40 = 2131893308;
    public static final int SingerLevel_RewardDetails_5 = 2131893309;
    /**
     * Reward_Accelerator_Countdown takes 2131893310, right after RewardDetails_5 at 2131893309.
     * After "Reward", '_' (code 95) ranks above 'D' (code 68), so the SingerLevel_Reward_ keys at
     * 2131893310 to 2131893392 all lie above the RewardDetails_ keys at 2131893302 to 2131893309.
     */
    public static final int SingerLevel_Reward_Accelerator_Countdown = 2131893310;
    public static final int SingerLevel_Reward_Accelerator_Speed = 2131893311;
    public static final int SingerLevel_Reward_AvatarFrame = 2131893312;
    public static final int SingerLevel_Reward_AvatarFrameGet = 2131893313;
    public static final int SingerLevel_Reward_AvatarFrame_description = 2131893314;
    public static final int SingerLevel_Reward_CancelWearing_Toast = 2131893315;
    public static final int SingerLevel_Reward_CommentboxGet = 2131893316;
    public static final int SingerLevel_Reward_CustomerService = 2131893317;
    public static final int SingerLevel_Reward_CustomerServiceGet = 2131893318;
    public static final int SingerLevel_Reward_CustomerService_description = 2131893319;
    public static final int SingerLevel_Reward_EnterRoomEffects = 2131893320;
    public static final int SingerLevel_Reward_EnterRoomEffectsGet = 2131893321;
    public static final int SingerLevel_Reward_EnterRoomEffects_PreviewEffects_NotSupport = 2131893322;
    public static final int SingerLevel_Reward_EnterRoomEffects_description = 2131893323;
    public static final int SingerLevel_Reward_ExclusiveEmojiGet = 2131893324;
    /**
     * The Gradebadges suffixes are words and sort alphabetically: eleven is 2131893326, then one,
     * six, sixteen, thirtyone, thirtysix, twentyone, and twentysix at 2131893333. A suffix's
     * numeric meaning says nothing about its constant's position. The bare Gradebadges key at
     * 2131893325 comes first because a name sorts before its own extensions.
     */
    public static final int SingerLevel_Reward_Gradebadges = 2131893325;
    public static final int SingerLevel_Reward_Gradebadges_eleven = 2131893326;
    public static final int SingerLevel_Reward_Gradebadges_one = 2131893327;
    public static final int SingerLevel_Reward_Gradebadges_six = 2131893328;
    public static final int SingerLevel_Reward_Gradebadges_sixteen = 2131893329;
    public static final int SingerLevel_Reward_Gradebadges_thirtyone = 2131893330;
    public static final int SingerLevel_Reward_Gradebadges_thirtysix = 2131893331;
    public static final int SingerLevel_Reward_Gradebadges_twentyone = 2131893332;
    public static final int SingerLevel_Reward_Gradebadges_twentysix = 2131893333;
    public static final int SingerLevel_Reward_MVCertificationGet = 2131893334;
    public static final int SingerLevel_Reward_Mike = 2131893335;
    public static final int SingerLevel_Reward_MikeNumber = 2131893336;
    public static final int SingerLevel_Reward_NameColor = 2131893337;
    public static final int SingerLevel_Reward_NameColor_CancelWearing_Button = 2131893338;
    public static final int SingerLevel_Reward_NameColor_Entrance = 2131893339;
    public static final int SingerLevel_Reward_NameColor_NotGet = 2131893340;
    public static final int SingerLevel_Reward_NameColor_ToWear_Button = 2131893341;
    public static final int SingerLevel_Reward_NameColor_UseDescription = 2131893342;
    public static final int SingerLevel_Reward_NameColor_Wearing = 2131893343;
    public static final int SingerLevel_Reward_NameColor_description = 2131893344;
    public static final int SingerLevel_Reward_Next = 2131893345;
    public static final int SingerLevel_Reward_PokePublicityGet = 2131893346;
    public static final int SingerLevel_Reward_PokePublicity_Page = 2131893347;
    public static final int SingerLevel_Reward_PublicityPage_ChangeMV = 2131893348;
    public static final int SingerLevel_Reward_PublicityPage_ChooseMV = 2131893349;
    public static final int SingerLevel_Reward_PublicityPage_ChooseMV_Confirm_Button = 2131893350;
    public static final int SingerLevel_Reward_PublicityPage_ChooseOneMV_Button = 2131893351;
    public static final int SingerLevel_Reward_PublicityPage_MVList = 2131893352;
    public static final int SingerLevel_Reward_PublicityPage_MVList_Chosen = 2131893353;
    public static final int SingerLevel_Reward_PublicityPage_MVList_Hint = 2131893354;
    public static final int SingerLevel_Reward_PublicityPage_MV_NotPassed = 2131893355;
    public static final int SingerLevel_Reward_PublicityPage_MV_Passed = 2131893356;
    public static final int SingerLevel_Reward_PublicityPage_MV_SubmitDate = 2131893357;
    public static final int SingerLevel_Reward_PublicityPage_MV_ToBeReviewed = 2131893358;
    public static final int SingerLevel_Reward_PublicityPage_Reason = 2131893359;
    public static final int SingerLevel_Reward_PublicityPage_Reason_Area = 2131893360;
    public static final int SingerLevel_Reward_PublicityPage_SubmitAgain_Button = 2131893361;
    public static final int SingerLevel_Reward_PublicityPage_Submit_Button = 2131893362;
    public static final int SingerLevel_Reward_ToWear_Toast = 2131893363;
    public static final int SingerLevel_Reward_VIPHighQuality = 2131893364;
    public static final int SingerLevel_Reward_VIPHighQualityOnceFree_Popup = 2131893365;
    public static final int SingerLevel_Reward_VIPHighQualityOnce_Popup = 2131893366;
    public static final int SingerLevel_Reward_VIPHighQualityOnce_Popup_Confirm = 2131893367;
    public static final int SingerLevel_Reward_VIPHighQualityOnce_Popup_Free = 2131893368;
    public static final int SingerLevel_Reward_VIPHighQualityOnce_Popup_Privilege = 2131893369;
    /**
     * partone (2131893370) precedes parttwo (2131893371) because 'o' is below 't', so the two
     * halves are adjacent and in reading order.
     */
    public static final int SingerLevel_Reward_VIPHighQualityOnce_Popup_partone = 2131893370;
    public static final int SingerLevel_Reward_VIPHighQualityOnce_Popup_parttwo = 2131893371;
    public static final int SingerLevel_Reward_VIPHighQuality_description = 2131893372;
    public static final int SingerLevel_Reward_VIPNewsong = 2131893373;
    public static final int SingerLevel_Reward_VIPNewsongOnce_Popup_Confirm_one = 2131893374;
    public static final int SingerLevel_Reward_VIPNewsongOnce_Popup_Confirm_two = 2131893375;
    public static final int SingerLevel_Reward_VIPNewsong_description = 2131893376;
    public static final int SingerLevel_Reward_VIPOnce_Popup_ConfirmNo = 2131893377;
    public static final int SingerLevel_Reward_VIPOnce_Popup_ConfirmYes = 2131893378;
    public static final int SingerLevel_Reward_VIPPublicityGet = 2131893379;
    public static final int SingerLevel_Reward_VIPPublicityOnce_Popup_Confirm = 2131893380;
    public static final int SingerLevel_Reward_VIPSoundEffect = 2131893381;
    public static final int SingerLevel_Reward_VIPSoundEffectOnceFree_Popup = 2131893382;
    public static final int SingerLevel_Reward_VIPSoundEffectOnce_Popup_Confirm = 2131893383;
    public static final int SingerLevel_Reward_VIPSoundEffectOnce_Popup_ConfirmNo = 2131893384;
    public static final int SingerLevel_Reward_VIPSoundEffectOnce_Popup_ConfirmYes = 2131893385;
    public static final int SingerLevel_Reward_VIPSoundEffect_description = 2131893386;
    public static final int SingerLevel_Reward_VoiceFrame = 2131893387;
    public static final int SingerLevel_Reward_VoiceFrame_description = 2131893388;
    public static final int SingerLevel_Reward_XiaolingdangPublicity_Page = 2131893389;
    public static final int SingerLevel_Reward_sheet = 2131893390;
    public static final int SingerLevel_Reward_sticks = 2131893391;
    public static final int SingerLevel_Reward_sticksNumber = 2131893392;
    public static final int SingerLevel_RoomSingSpecialEffects = 2131893393;
    public static final int SingerLevel_RoomSingSpecialEffects_description = 2131893394;
    public static final int SingerLevel_SingOpen_Button = 2131893395;
    public static final int SingerLevel_Title = 2131893396;
    public static final int SingerLevel_UpgradeDM_Description_ToUse_button = 2131893397;
    public static final int SingerLevel_UpgradeDM_Description_ToWear_button = 2131893398;
    public static final int SingerLevel_UpgradeDM_Description_Tocheck_button = 2131893399;
    public static final int SingerLevel_UpgradeDM_Description_UseTips_CustomerService = 2131893400;
    public static final int SingerLevel_UpgradeDM_Description_UseTips_ExclusiveEmoji = 2131893401;
    public static final int SingerLevel_UpgradeDM_Description_UseTips_ExclusiveGift = 2131893402;
    public static final int SingerLevel_UpgradeDM_Description_UseTips_KTVGIFBackground = 2131893403;
    public static final int SingerLevel_UpgradeDM_Description_UseTips_Other = 2131893404;
    public static final int SingerLevel_UpgradeDM_Description_UseTips_RedPackets = 2131893405;
    public static final int SingerLevel_UpgradeDM_Description_Worn_button = 2131893406;
    public static final int SingerLevel_UpgradeDM_Description_one = 2131893407;
    public static final int SingerLevel_UpgradeDM_Description_two = 2131893408;
    public static final int SingerLevel_UpgradeRules = 2131893409;
    public static final int SingerLevel_UpgradeRules_Description = 2131893410;
    public static final int SingerLevel_UpgradeRules_Notice = 2131893411;
    public static final int SingerLevel_UpgradeRules_Notice_DiscountGift = 2131893412;
    public static final int SingerLevel_UpgradeRules_Notice_Follow = 2131893413;
    public static final int SingerLevel_UpgradeRules_Notice_GashaponGift = 2131893414;
    public static final int SingerLevel_UpgradeRules_Notice_Interactive = 2131893415;
    public static final int SingerLevel_UpgradeRules_Notice_LuckyReel = 2131893416;
    public static final int SingerLevel_UpgradeRules_Notice_Sing = 2131893417;
    public static final int SingerLevel_UpgradeRules_Numberofpoints = 2131893418;
    public static final int SingerLevel_UpgradeRules_PointsDailyLimit = 2131893419;
    /**
     * PointsDailyLimit_Unlimited at 2131893420 directly follows PointsDailyLimit at 2131893419,
     * the shorter name sorting first.
     */
    public static final int SingerLevel_UpgradeRules_PointsDailyLimit_Unlimited = 2131893420;
    public static final int SingerLevel_UpgradeRules_Question = 2131893421;
    public static final int SingerLevel_UpgradeRules_TaskDetail = 2131893422;
    public static final int SingerLevel_UpgradeRules_TaskDetail_ChorusOnce = 2131893423;
    public static final int SingerLevel_UpgradeRules_TaskDetail_KTVSingOnce = 2131893424;
    public static final int SingerLevel_UpgradeRules_TaskDetail_OneGoldGet = 2131893425;
    public static final int SingerLevel_UpgradeRules_TaskDetail_OneMikeGet = 2131893426;
    public static final int SingerLevel_UpgradeRules_TaskDetail_OnePersonCommentGet = 2131893427;
    public static final int SingerLevel_UpgradeRules_TaskDetail_OnePersonFollowGet = 2131893428;
    public static final int SingerLevel_UpgradeRules_TaskDetail_OnePersonGiftGet = 2131893429;
    public static final int SingerLevel_UpgradeRules_TaskDetail_OnePersonShareGet = 2131893430;
    public static final int SingerLevel_UpgradeRules_TaskDetail_OneStickGet = 2131893431;
    public static final int SingerLevel_UpgradeRules_TaskDetail_PublicReleaseOnce = 2131893432;
    public static final int SingerLevel_UpgradeRules_TaskDetail_SoloSingOnce = 2131893433;
    public static final int SingerLevel_UpgradeRules_TaskDetail_VideoSingOnce = 2131893434;
    public static final int SingerLevel_UpgradeRules_TaskModule = 2131893435;
    public static final int SingerLevel_UpgradeRules_TaskModule_GiftReceived = 2131893436;
    public static final int SingerLevel_UpgradeRules_TaskModule_Interactive = 2131893437;
    public static final int SingerLevel_UpgradeRules_TaskModule_Sing = 2131893438;
    public static final int SingerLevel_UpgradeTask = 2131893439;
    public static final int SingerLevel_UpgradeTask_ChorusOnce = 2131893440;
    public static final int SingerLevel_UpgradeTask_KTVSingOnce = 2131893441;
    public static final int SingerLevel_UpgradeTask_OneGoldGet = 2131893442;
    public static final int SingerLevel_UpgradeTask_OneMikeGet = 2131893443;
    public static final int SingerLevel_UpgradeTask_OneStickGet = 2131893444;
    /**
     * This key ends like UpgradeRules_PointsDailyLimit_Unlimited (2131893420) but is a separate
     * constant, 2131893445. The two ints differ, so code must name the group it means.
     */
    public static final int SingerLevel_UpgradeTask_PointsDailyLimit_Unlimited = 2131893445;
    /**
     * _limited at 2131893446 follows _Unlimited at 2131893445 because uppercase 'U' (85) sorts
     * before lowercase 'l' (108).
     */
    public static final int SingerLevel_UpgradeTask_PointsDailyLimit_limited = 2131893446;
    public static final int SingerLevel_UpgradeTask_PublicReleaseOnce = 2131893447;
    public static final int SingerLevel_UpgradeTask_Publish_Button = 2131893448;
    public static final int SingerLevel_UpgradeTask_Share_Button = 2131893449;
    public static final int SingerLevel_UpgradeTask_Sing_Button = 2131893450;
    public static final int SingerLevel_UpgradeTask_SoloSingOnce = 2131893451;
    /**
     * SingerLevel_locked takes 2131893452, after SingerLevel_UpgradeTask_SoloSingOnce at
     * 2131893451, since at the first differing character lowercase 'l' (108) is above uppercase
     * 'U' (85).
     */
    public static final int SingerLevel_locked = 2131893452;
    public static final int SingerLevel_locked_Description = 2131893453;
    /**
     * Singer_Circle at 2131893454 follows SingerLevel_locked_Description at 2131893453, the
     * highest SingerLevel_ value. At the seventh character, '_' (95) is above 'L' (76).
     */
    public static final int Singer_Circle = 2131893454;
    public static final int Singer_Icon_CoverVersion = 2131893455;
    public static final int Singer_Song = 2131893456;
    public static final int Singing_Function_Open = 2131893457;
    public static final int Singing_Function_Open_Note = 2131893458;
    public static final int Small_Window_Tips = 2131893459;
    public static final int Smile_CornersOfMouth = 2131893460;
    public static final int Solution_Question = 2131893461;
    public static final int Solution_Question_Customer = 2131893462;
    public static final int Solution_Question_No = 2131893463;
    public static final int Solution_Question_Yes = 2131893464;
    /**
     * Someboby_Sang (2131893465) and Someboby_Sing (2131893466) precede Somebody_Interested
     * (2131893467) because the seventh character 'b' is below 'd'. The names stand as written, and
     * renaming a field changes source references only, not its value.
     */
    public static final int Someboby_Sang = 2131893465;
    public static final int Someboby_Sing = 2131893466;
    public static final int Somebody_Interested = 2131893467;
    public static final int Somebody_Listen = 2131893468;
    /**
     * SongDetail_ keys begin at 2131893469, right after Somebody_Listen at 2131893468, since 'm'
     * is below 'n' at the third character.
     */
    public static final int SongDetail_ProExpiration = 2131893469;
    public static final int SongDetail_VIPAlertAD = 2131893470;
    public static final int SongDetail_VIPAlertADFree = 2131893471;
    public static final int SongDetail_VIPAlertADNote = 2131893472;
    public static final int SongDetail_VIPAlertSingleNote1 = 2131893473;
    public static final int SongDetail_VIPAlertSingleNote2 = 2131893474;
    public static final int SongDetail_VIPAlertSinglePay = 2131893475;
    public static final int SongDetail_VIPAlertSinglePayDuplicate = 2131893476;
    public static final int SongDetail_VIPAlertSinglePayFail = 2131893477;
    public static final int SongDetail_VIPAlertTitle = 2131893478;
    public static final int SongDetail_VIPAlertVIPPay = 2131893479;
    public static final int SongDetail_VIPAlertVIPPayNote1 = 2131893480;
    public static final int SongDetail_VIPAlertVIPPayNote2 = 2131893481;
    public static final int SongDetail_VIPAlertVIPPayPrice = 2131893482;
    public static final int SongDetail_VIPAlertVIPPayTag = 2131893483;
    /**
     * Song_Album (2131893484) follows SongDetail_VIPAlertVIPPayTag (2131893483) because '_' (95)
     * outranks 'D' (68) at the fifth character. Song_ keys run from here to Song_TabRecommend and
     * resume with Song_Times1 in the higher run.
     */
    public static final int Song_Album = 2131893484;
    public static final int Song_Challenge = 2131893485;
    public static final int Song_ChallengeAlert1 = 2131893486;
    public static final int Song_ChallengeAlert2 = 2131893487;
    public static final int Song_ChallengeNoUser = 2131893488;
    public static final int Song_ChallengeTitle = 2131893489;
    public static final int Song_EndTime = 2131893490;
    public static final int Song_FamilyMV = 2131893491;
    public static final int Song_Order = 2131893492;
    public static final int Song_PlayNumbers = 2131893493;
    public static final int Song_Quality = 2131893494;
    public static final int Song_RankChorusDescription = 2131893495;
    public static final int Song_RecommendMV = 2131893496;
    public static final int Song_RecommendMVChorus = 2131893497;
    public static final int Song_RecommendMVChorusDescription = 2131893498;
    public static final int Song_RecommendMVDescription = 2131893499;
    public static final int Song_RecommendMVFollow = 2131893500;
    public static final int Song_RecommendMVTitle = 2131893501;
    public static final int Song_RecommendMVTitleNum = 2131893502;
    public static final int Song_RecommendMVToday = 2131893503;
    public static final int Song_RecommendMVTodayDescription = 2131893504;
    public static final int Song_Reward = 2131893505;
    /**
     * Song_Room_Love (2131893506) precedes Song_Room_Love1 (2131893507) because a name sorts
     * before its own extensions.
     */
    public static final int Song_Room_Love = 2131893506;
    public static final int Song_Room_Love1 = 2131893507;
    /**
     * Song_TabRecommend, at 2131893508, is the largest value in the lower run and exactly one
     * below Song_Times1, where the higher run begins. Its name also sorts before Song_Times1 ('a'
     * below 'i'), so the join between the two runs keeps the same order.
     */
    public static final int Song_TabRecommend = 2131893508;
}
