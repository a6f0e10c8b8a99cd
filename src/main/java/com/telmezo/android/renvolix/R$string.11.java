/*
 * Maps each named piece of app text to an int handle that Android code hands to resource lookups
 * such as getString. Every member is a public static final int, so the class keeps no state and
 * needs no order of calls; reading a field is its whole use. The 348 values form one unbroken run
 * that rises by exactly one per field in declaration order, from 0x7f12227f to 0x7f1223da. The
 * declaration order is the names sorted by character code, so a name's spelling and casing decide
 * its value.
 */
package com.telmezo.android.renvolix;

/**
 * Generated string resource IDs.
 */
public final class R$string {
  /**
   * Opens the run at 0x7f12227f; each later field adds one, so the field k places below holds
   * 0x7f12227f + k. For example, Vavatar_FeatureInvalidToast is nine places down and holds
   * 0x7f122288.
   */
  public static final int Vavatar_DownloadPage_FailAlertRetry=0x7f12227f;
  /**
   * Adding one to 0x7f12227f carries into the next hex digit and gives 0x7f122280. The low bytes
   * count up as one ordinary number, not digit by digit.
   */
  public static final int Vavatar_DownloadPage_Loading=0x7f122280;
  public static final int Vavatar_DownloadPage_Loading2=0x7f122281;
  public static final int Vavatar_DownloadPage_LoadingText=0x7f122282;
  public static final int Vavatar_DownloadPage_Quit=0x7f122283;
  public static final int Vavatar_DownloadPage_WifiAlertCancel=0x7f122284;
  public static final int Vavatar_DownloadPage_WifiAlertDownload=0x7f122285;
  public static final int Vavatar_DownloadPage_WifiAlertText1=0x7f122286;
  public static final int Vavatar_DownloadPage_WifiAlertText2=0x7f122287;
  /**
   * These fields are compile-time constants, so javac copies the int into every class that reads
   * them. A value changed here reaches such a class only once that class is compiled again as
   * well.
   */
  public static final int Vavatar_FeatureInvalidToast=0x7f122288;
  public static final int Vavatar_FullScreen_Close=0x7f122289;
  public static final int Vavatar_FullScreen_Content1=0x7f12228a;
  public static final int Vavatar_FullScreen_Content2=0x7f12228b;
  public static final int Vavatar_FullScreen_Content3=0x7f12228c;
  public static final int Vavatar_FullScreen_Content4=0x7f12228d;
  public static final int Vavatar_FullScreen_EditAvatar=0x7f12228e;
  public static final int Vavatar_FullScreen_GoEdit=0x7f12228f;
  public static final int Vavatar_FullScreen_Next=0x7f122290;
  public static final int Vavatar_FullScreen_Skip=0x7f122291;
  public static final int Vavatar_FullScreen_Title=0x7f122292;
  /**
   * Vavatar_GIFPanel_* sorts ahead of Vavatar_GiftAlert_* because names compare by character code.
   * At the second letter after "G", uppercase 'I' (0x49) is below lowercase 'i' (0x69).
   */
  public static final int Vavatar_GIFPanel_AlreadyNew=0x7f122293;
  public static final int Vavatar_GIFPanel_Description=0x7f122294;
  public static final int Vavatar_GIFPanel_Update=0x7f122295;
  public static final int Vavatar_GIFPanel_UpdateFail=0x7f122296;
  public static final int Vavatar_GIFPanel_UpdateSuccess=0x7f122297;
  public static final int Vavatar_GIFPanel_Updating=0x7f122298;
  public static final int Vavatar_GiftAlert_Confirm=0x7f122299;
  public static final int Vavatar_GiftAlert_Go=0x7f12229a;
  public static final int Vavatar_GiftAlert_Mine=0x7f12229b;
  public static final int Vavatar_GiftAlert_Other=0x7f12229c;
  public static final int Vavatar_GiftPanel_ChangeRecipient=0x7f12229d;
  public static final int Vavatar_GiftPanel_Description=0x7f12229e;
  public static final int Vavatar_GiftPanel_GoEdit=0x7f12229f;
  public static final int Vavatar_GiftPanel_RoomInfo=0x7f1222a0;
  public static final int Vavatar_GiftPanel_RoomInfoMore=0x7f1222a1;
  public static final int Vavatar_GiftPanel_Send=0x7f1222a2;
  public static final int Vavatar_GiftPanel_SendTo=0x7f1222a3;
  /**
   * The Vavatar_Mypage_* names follow the Vavatar_GiftPanel_* group because 'M' is above 'G'. The
   * group does not keep the order in which screens or features appear.
   */
  public static final int Vavatar_Mypage_AvatarPage=0x7f1222a4;
  public static final int Vavatar_Mypage_MyAvatar=0x7f1222a5;
  public static final int Vavatar_Mypage_SwipeIn=0x7f1222a6;
  public static final int Vavatar_ShareDMAvatarPage=0x7f1222a7;
  public static final int Vavatar_ShopClothDownloadFailAlert=0x7f1222a8;
  public static final int Vavatar_ShopClothDownloadFailAlertCancel=0x7f1222a9;
  public static final int Vavatar_ShopClothDownloadFailAlertRetry=0x7f1222aa;
  /**
   * Vavatar_ShopGenderSelect_* comes before Vavatar_Shop_Single. After "Shop" the next characters
   * are 'G' (0x47) and '_' (0x5F), and 0x47 is the lower of the two.
   */
  public static final int Vavatar_ShopGenderSelect_All=0x7f1222ab;
  public static final int Vavatar_ShopGenderSelect_Female=0x7f1222ac;
  public static final int Vavatar_ShopGenderSelect_Male=0x7f1222ad;
  public static final int Vavatar_Shop_Single=0x7f1222ae;
  public static final int Vavatar_Shop_Try=0x7f1222af;
  /**
   * Version_New comes after every Vavatar_ name: at the second letter 'e' is above 'a'. It takes
   * 0x7f1222b0, one past Vavatar_Shop_Try.
   */
  public static final int Version_New=0x7f1222b0;
  /**
   * VideoInscription_* sorts before every Video_ name. 'I' (0x49) is below '_' (0x5F), so names
   * that run straight on after "Video" come ahead of the underscored ones.
   */
  public static final int VideoInscription_Last=0x7f1222b1;
  public static final int VideoInscription_Record=0x7f1222b2;
  public static final int Video_ChangeMode_Tip=0x7f1222b3;
  public static final int Video_ChangeMode_Tip_Title=0x7f1222b4;
  public static final int Video_ChangeSong_Tip=0x7f1222b5;
  public static final int Video_Contribution=0x7f1222b6;
  public static final int Video_Cover_Choose=0x7f1222b7;
  /**
   * Video_Cover_Choose_album follows Video_Cover_Choose at 0x7f1222b8, one past 0x7f1222b7,
   * because a name sorts right after any name that is its exact prefix.
   */
  public static final int Video_Cover_Choose_album=0x7f1222b8;
  public static final int Video_Cover_Choose_app=0x7f1222b9;
  public static final int Video_Cover_Choose_phone=0x7f1222ba;
  public static final int Video_Cover_Save=0x7f1222bb;
  public static final int Video_Cover_Tips=0x7f1222bc;
  public static final int Video_Gashapon=0x7f1222bd;
  public static final int Video_Guide_toast_1=0x7f1222be;
  public static final int Video_Guide_toast_2=0x7f1222bf;
  public static final int Video_More=0x7f1222c0;
  public static final int Video_More1=0x7f1222c1;
  public static final int Video_Nice=0x7f1222c2;
  public static final int Video_Nice1=0x7f1222c3;
  public static final int Video_Nice2=0x7f1222c4;
  public static final int Video_NoWifi=0x7f1222c5;
  public static final int Video_Pause=0x7f1222c6;
  public static final int Video_Play=0x7f1222c7;
  public static final int Video_Prompt=0x7f1222c8;
  public static final int Video_Record_Empty_Toast=0x7f1222c9;
  public static final int Video_Replay=0x7f1222ca;
  public static final int Video_Speech_Tips=0x7f1222cb;
  /**
   * Video_tip_NoGuideMelody comes after Video_Speech_Tips and every other Video_ name with an
   * uppercase letter after the underscore. Lowercase 't' (0x74) is above all uppercase letters, so
   * casing alone sets its place and its value 0x7f1222cc.
   */
  public static final int Video_tip_NoGuideMelody=0x7f1222cc;
  public static final int View_All_Content=0x7f1222cd;
  public static final int Vip_Gift_Time=0x7f1222ce;
  public static final int Vip_Gift_Time_Out=0x7f1222cf;
  public static final int Vip_Login=0x7f1222d0;
  public static final int Vip_LoginAccount=0x7f1222d1;
  public static final int Vip_Membership=0x7f1222d2;
  public static final int Vip_NotRegister=0x7f1222d3;
  public static final int Vip_Pit=0x7f1222d4;
  public static final int Vip_Register=0x7f1222d5;
  public static final int Vip_RegisterNow=0x7f1222d6;
  public static final int Vip_Registered=0x7f1222d7;
  public static final int Vip_Renew=0x7f1222d8;
  public static final int Vip_Reward=0x7f1222d9;
  public static final int Vip_Rewardmore=0x7f1222da;
  public static final int Vip_StateRenew=0x7f1222db;
  public static final int Vip_Subscription_Management=0x7f1222dc;
  public static final int Vip_VipName=0x7f1222dd;
  public static final int Vip_VipSlogan=0x7f1222de;
  public static final int Voice_Sounds_Too_Low=0x7f1222df;
  /**
   * Waiting_100 comes before Waiting_For_Review. At the ninth character the digit '1' (0x31) is
   * below 'F' (0x46), and digits sort below all letters here.
   */
  public static final int Waiting_100=0x7f1222e0;
  public static final int Waiting_For_Review=0x7f1222e1;
  public static final int Wallet_CoinHistory=0x7f1222e2;
  public static final int Wallet_Expensesrecord=0x7f1222e3;
  public static final int Wallet_FAQ=0x7f1222e4;
  public static final int Wallet_Feedback=0x7f1222e5;
  public static final int Wallet_GoldBagReceive=0x7f1222e6;
  public static final int Wallet_GoldBagReturn=0x7f1222e7;
  public static final int Wallet_GoldBagSend=0x7f1222e8;
  public static final int Wallet_Income=0x7f1222e9;
  public static final int Wallet_IncomeBalance=0x7f1222ea;
  public static final int Wallet_IncomeRecord=0x7f1222eb;
  public static final int Wallet_IncomeToGold=0x7f1222ec;
  public static final int Wallet_Linefollow=0x7f1222ed;
  public static final int Wallet_Notice=0x7f1222ee;
  public static final int Wallet_Notice_Local=0x7f1222ef;
  public static final int Wallet_PaymentDetails=0x7f1222f0;
  public static final int Wallet_RevenueDetails=0x7f1222f1;
  public static final int Wallet_TodayIncome=0x7f1222f2;
  public static final int Wallet_ViewIncomeBalance=0x7f1222f3;
  public static final int Wallet_Withdraw=0x7f1222f4;
  /**
   * Wallet_Withdraw_Cannot sits between Wallet_Withdraw and Wallet_Withdraw_tips because uppercase
   * 'C' is below lowercase 't'.
   */
  public static final int Wallet_Withdraw_Cannot=0x7f1222f5;
  public static final int Wallet_Withdraw_tips=0x7f1222f6;
  public static final int War_Bullet_Frame=0x7f1222f7;
  public static final int War_Bullet_Frame1=0x7f1222f8;
  public static final int War_Bullet_Frame2=0x7f1222f9;
  public static final int War_Cash_Out=0x7f1222fa;
  public static final int War_Different_Sessions=0x7f1222fb;
  public static final int War_Different_Sessions1=0x7f1222fc;
  public static final int War_Game_Button=0x7f1222fd;
  public static final int War_Game_Description=0x7f1222fe;
  public static final int War_Game_Description1=0x7f1222ff;
  /**
   * War_Game_Name takes 0x7f122300, one past War_Game_Description1 at 0x7f1222ff. Here the third
   * byte moves from 0x22 to 0x23, while the top bytes 0x7f12 stay the same in all 348 fields. With
   * a leading 0x7f the sign bit stays clear, so every value is a positive int.
   */
  public static final int War_Game_Name=0x7f122300;
  public static final int War_Headlines=0x7f122301;
  public static final int War_Headlines1=0x7f122302;
  public static final int War_Headlines2=0x7f122303;
  public static final int War_Headlines3=0x7f122304;
  public static final int War_Insufficient_Gold_Coins=0x7f122305;
  public static final int War_Insufficient_Gold_Coins1=0x7f122306;
  public static final int War_Modifier=0x7f122307;
  public static final int War_Participation_Amount=0x7f122308;
  public static final int War_Tips_For_Newcomers=0x7f122309;
  public static final int War_Tips_For_Newcomers1=0x7f12230a;
  public static final int War_Winning_Record=0x7f12230b;
  public static final int War_Winning_Record1=0x7f12230c;
  public static final int War_Winning_Record2=0x7f12230d;
  public static final int War_Winning_Results=0x7f12230e;
  public static final int WealthLevel_Afterupgrade=0x7f12230f;
  public static final int WealthLevel_AllUnlocked=0x7f122310;
  public static final int WealthLevel_AwardName=0x7f122311;
  public static final int WealthLevel_Beforeupgrade=0x7f122312;
  public static final int WealthLevel_ExclusiveGift_Cantsend=0x7f122313;
  public static final int WealthLevel_Go=0x7f122314;
  public static final int WealthLevel_Gold_ToNextLevel=0x7f122315;
  public static final int WealthLevel_InteractiveDegree_Notice=0x7f122316;
  public static final int WealthLevel_InteractiveDegree_NoticeDescription=0x7f122317;
  public static final int WealthLevel_Label=0x7f122318;
  public static final int WealthLevel_MV_Commentbox=0x7f122319;
  public static final int WealthLevel_MV_Commentbox_Description=0x7f12231a;
  public static final int WealthLevel_MV_Commentbox_Example=0x7f12231b;
  public static final int WealthLevel_MV_Commentbox_ExampleTime=0x7f12231c;
  public static final int WealthLevel_MV_Commentbox_ExampleTitle=0x7f12231d;
  public static final int WealthLevel_MV_GiftLight=0x7f12231e;
  public static final int WealthLevel_MV_GiftLight_Description=0x7f12231f;
  public static final int WealthLevel_MV_GiftLight_ExampleTitle=0x7f122320;
  public static final int WealthLevel_MyLevel=0x7f122321;
  public static final int WealthLevel_MyLevel_Reward=0x7f122322;
  public static final int WealthLevel_MyLevel_RewardDetails=0x7f122323;
  public static final int WealthLevel_Price_ExclusiveGift=0x7f122324;
  public static final int WealthLevel_Privileges_List=0x7f122325;
  public static final int WealthLevel_ProfileCover=0x7f122326;
  public static final int WealthLevel_ProfileCover_Description=0x7f122327;
  public static final int WealthLevel_RewardDetails=0x7f122328;
  /**
   * WealthLevel_RewardDetails_10 through _40 come before _5, which sits at 0x7f122331 after _40.
   * Names compare one character at a time, so '5' beats '4' at the first digit and the size of the
   * number never counts.
   */
  public static final int WealthLevel_RewardDetails_10=0x7f122329;
  public static final int WealthLevel_RewardDetails_15=0x7f12232a;
  public static final int WealthLevel_RewardDetails_20=0x7f12232b;
  public static final int WealthLevel_RewardDetails_25=0x7f12232c;
  public static final int WealthLevel_RewardDetails_30=0x7f12232d;
  public static final int WealthLevel_RewardDetails_35=0x7f12232e;
  public static final int WealthLevel_RewardDetails_39=0x7f12232f;
  public static final int WealthLevel_RewardDetails_40=0x7f122330;
  public static final int WealthLevel_RewardDetails_5=0x7f122331;
  public static final int WealthLevel_Reward_AvatarFrameGet=0x7f122332;
  public static final int WealthLevel_Reward_ExclusiveEmojiGet=0x7f122333;
  public static final int WealthLevel_Reward_ExclusiveGiftGet=0x7f122334;
  public static final int WealthLevel_Reward_KTVGIFBackgroundGet=0x7f122335;
  public static final int WealthLevel_Reward_Next=0x7f122336;
  public static final int WealthLevel_Reward_PersonalCardGet=0x7f122337;
  public static final int WealthLevel_Reward_RoomUpgradeNoticeGet=0x7f122338;
  public static final int WealthLevel_Reward_RoombulletGet_Junior=0x7f122339;
  public static final int WealthLevel_Reward_RoombulletGet_Senior=0x7f12233a;
  public static final int WealthLevel_Reward_VoiceFrameGet=0x7f12233b;
  public static final int WealthLevel_RoomSingSpecialEffects=0x7f12233c;
  public static final int WealthLevel_RoomSingSpecialEffects_Description=0x7f12233d;
  public static final int WealthLevel_RoomSoundeffects=0x7f12233e;
  public static final int WealthLevel_Title=0x7f12233f;
  public static final int WealthLevel_To_InteractiveDegree=0x7f122340;
  /**
   * WealthLevel_locked and WealthLevel_locked_Description come after
   * WealthLevel_To_InteractiveDegree. Lowercase 'l' is above uppercase 'T', so these two end the
   * WealthLevel_ group.
   */
  public static final int WealthLevel_locked=0x7f122341;
  public static final int WealthLevel_locked_Description=0x7f122342;
  public static final int WebPay_Btn=0x7f122343;
  public static final int Web_Gift=0x7f122344;
  public static final int Web_Gift_Toast=0x7f122345;
  public static final int Weekly_Card_Avatar_Frame=0x7f122346;
  public static final int Weekly_Card_Buy_Button=0x7f122347;
  public static final int Weekly_Card_Entry_Animation=0x7f122348;
  public static final int Weekly_Card_Expression=0x7f122349;
  public static final int Weekly_Card_Game_Tips=0x7f12234a;
  public static final int Weekly_Card_Gold_Rewards=0x7f12234b;
  public static final int Weekly_Card_Hint=0x7f12234c;
  public static final int Weekly_Card_Illustrate=0x7f12234d;
  public static final int Weekly_Card_Name=0x7f12234e;
  public static final int Weekly_Card_Obtained=0x7f12234f;
  public static final int Weekly_Card_Purchase_Restrictions=0x7f122350;
  public static final int Weekly_Card_Purchase_Success=0x7f122351;
  public static final int Weekly_Card_Purchased=0x7f122352;
  public static final int Weekly_Card_Sky=0x7f122353;
  public static final int Weekly_Card_Title=0x7f122354;
  public static final int Weekly_Card_Today=0x7f122355;
  public static final int WerewolvesTips_NewPlayer_RuleDescription1=0x7f122356;
  /**
   * RuleDescription10 holds 0x7f122357, one past RuleDescription1 at 0x7f122356. The numbered
   * names are in text order, not number order, so adding a suffix number to RuleDescription1's
   * value does not reach that suffix's text. For example, 0x7f122356 + 1 is RuleDescription10, not
   * RuleDescription2.
   */
  public static final int WerewolvesTips_NewPlayer_RuleDescription10=0x7f122357;
  public static final int WerewolvesTips_NewPlayer_RuleDescription11=0x7f122358;
  public static final int WerewolvesTips_NewPlayer_RuleDescription12=0x7f122359;
  public static final int WerewolvesTips_NewPlayer_RuleDescription13=0x7f12235a;
  public static final int WerewolvesTips_NewPlayer_RuleDescription14=0x7f12235b;
  public static final int WerewolvesTips_NewPlayer_RuleDescription15=0x7f12235c;
  public static final int WerewolvesTips_NewPlayer_RuleDescription16=0x7f12235d;
  public static final int WerewolvesTips_NewPlayer_RuleDescription17=0x7f12235e;
  public static final int WerewolvesTips_NewPlayer_RuleDescription18=0x7f12235f;
  public static final int WerewolvesTips_NewPlayer_RuleDescription19=0x7f122360;
  /**
   * RuleDescription2 comes only after RuleDescription19, at 0x7f122361, because its first
   * differing character '2' is above '1'.
   */
  public static final int WerewolvesTips_NewPlayer_RuleDescription2=0x7f122361;
  public static final int WerewolvesTips_NewPlayer_RuleDescription3=0x7f122362;
  public static final int WerewolvesTips_NewPlayer_RuleDescription4=0x7f122363;
  public static final int WerewolvesTips_NewPlayer_RuleDescription5=0x7f122364;
  public static final int WerewolvesTips_NewPlayer_RuleDescription7=0x7f122365;
  public static final int WerewolvesTips_NewPlayer_RuleDescription8=0x7f122366;
  public static final int WerewolvesTips_NewPlayer_RuleDescription9=0x7f122367;
  /**
   * WerewolvesTips_NewPlayer_Rules comes after every RuleDescription name. After "Rule" the letter
   * 'D' (0x44) is below 's' (0x73).
   */
  public static final int WerewolvesTips_NewPlayer_Rules=0x7f122368;
  public static final int WerewolvesTips_NewPlayer_Word=0x7f122369;
  /**
   * WhiteLoverletter_* comes before Whitelover_*. At the sixth character, uppercase 'L' (0x4C) is
   * below lowercase 'l' (0x6C), even though the two words read alike.
   */
  public static final int WhiteLoverletter_popup1more=0x7f12236a;
  public static final int WhiteLoverletter_popup1reminder=0x7f12236b;
  public static final int WhiteLoverletter_popup2reminder=0x7f12236c;
  public static final int WhiteLoverletter_popup2tolisten=0x7f12236d;
  public static final int Whitelover_Hinttext=0x7f12236e;
  public static final int Whitelover_Jump=0x7f12236f;
  /**
   * Winner comes before Winning_Headline because, at the fifth character, 'e' is below 'i'.
   */
  public static final int Winner=0x7f122370;
  public static final int Winning_Headline=0x7f122371;
  public static final int Winning_Streak=0x7f122372;
  public static final int WishWall_Delete=0x7f122373;
  public static final int WishWall_DeleteToast=0x7f122374;
  public static final int WishWall_Describtion=0x7f122375;
  public static final int WishWall_DescribtionDetail=0x7f122376;
  public static final int WishWall_DescribtionNull=0x7f122377;
  public static final int WishWall_FollowFeed=0x7f122378;
  public static final int WishWall_Introduce=0x7f122379;
  public static final int WishWall_IntroduceTitle=0x7f12237a;
  public static final int WishWall_Mine=0x7f12237b;
  public static final int WishWall_My=0x7f12237c;
  public static final int WishWall_MyPick=0x7f12237d;
  public static final int WishWall_NetworkError=0x7f12237e;
  public static final int WishWall_NoMoreWish=0x7f12237f;
  public static final int WishWall_NoReply=0x7f122380;
  public static final int WishWall_NoReplyTips=0x7f122381;
  public static final int WishWall_NumLimitToast=0x7f122382;
  public static final int WishWall_Optional=0x7f122383;
  public static final int WishWall_OwnWish=0x7f122384;
  public static final int WishWall_Pick=0x7f122385;
  public static final int WishWall_PickGuide=0x7f122386;
  public static final int WishWall_Publish=0x7f122387;
  public static final int WishWall_PublishFailToast=0x7f122388;
  public static final int WishWall_PublishSuccessToast=0x7f122389;
  public static final int WishWall_RandomUser=0x7f12238a;
  public static final int WishWall_RecommendTag=0x7f12238b;
  public static final int WishWall_RefreshGuide=0x7f12238c;
  public static final int WishWall_Reply=0x7f12238d;
  public static final int WishWall_ReplyNum=0x7f12238e;
  public static final int WishWall_ReplyTo=0x7f12238f;
  public static final int WishWall_ReplyToSubject=0x7f122390;
  public static final int WishWall_Sing=0x7f122391;
  public static final int WishWall_Subject=0x7f122392;
  public static final int WishWall_ToMe=0x7f122393;
  public static final int WishWall_ToMeTag=0x7f122394;
  public static final int WishWall_UnlimitedWish=0x7f122395;
  public static final int WishWall_Wish=0x7f122396;
  public static final int WishWall_WishDescribtion=0x7f122397;
  public static final int WishWall_WishDescribtionGuide=0x7f122398;
  public static final int WishWall_WishGuide=0x7f122399;
  public static final int WishWall_WishList=0x7f12239a;
  public static final int WishWall_WishNull=0x7f12239b;
  public static final int WishWall_WishNum=0x7f12239c;
  public static final int WishWall_WishSong=0x7f12239d;
  public static final int WishWall_WishSongGuide=0x7f12239e;
  public static final int WishWall_WishTime=0x7f12239f;
  public static final int WishWall_WishTo=0x7f1223a0;
  /**
   * WishWall__BubbleTips, with its doubled underscore, lands after WishWall_WishTo. At the tenth
   * character '_' (0x5F) beats 'W' (0x57), so it closes the WishWall group at 0x7f1223a1.
   */
  public static final int WishWall__BubbleTips=0x7f1223a1;
  /**
   * Wish_Bottle comes after every WishWall name. After "Wish", 'W' (0x57) is below '_' (0x5F), so
   * the shorter-looking Wish_ names form a second block that starts here.
   */
  public static final int Wish_Bottle=0x7f1223a2;
  public static final int Wish_Explain=0x7f1223a3;
  public static final int Wish_Explain1=0x7f1223a4;
  public static final int Wish_Explain2=0x7f1223a5;
  public static final int Wish_Explain3=0x7f1223a6;
  /**
   * Wish_Explain3_local and Wish_Explain3_local_1 sit between Wish_Explain3 and Wish_Explain4.
   * Each extends the name above it, and all three still have '3' where Wish_Explain4 has '4'.
   */
  public static final int Wish_Explain3_local=0x7f1223a7;
  public static final int Wish_Explain3_local_1=0x7f1223a8;
  public static final int Wish_Explain4=0x7f1223a9;
  public static final int Wish_Explain5=0x7f1223aa;
  public static final int Wish_Explain6=0x7f1223ab;
  public static final int Wish_Explain7=0x7f1223ac;
  public static final int Wish_Explain8=0x7f1223ad;
  public static final int Wish_Explain9=0x7f1223ae;
  public static final int Wish_Explanation_Supplement=0x7f1223af;
  public static final int Wish_Gift=0x7f1223b0;
  public static final int Wish_List=0x7f1223b1;
  public static final int Wish_Number=0x7f1223b2;
  public static final int Wish_Quantity=0x7f1223b3;
  public static final int Wish_Tips=0x7f1223b4;
  public static final int Wish_Tips1=0x7f1223b5;
  public static final int Wish_Tips2=0x7f1223b6;
  public static final int Wish_Value=0x7f1223b7;
  public static final int Word_save=0x7f1223b8;
  public static final int Work_Sound=0x7f1223b9;
  public static final int Xmasevent_bage_name=0x7f1223ba;
  public static final int Yes=0x7f1223bb;
  /**
   * Zhaocaimao_Coupon comes ahead of all Zhaocaimao_Coupons_ names because it is their exact
   * prefix. It takes 0x7f1223bc, and Zhaocaimao_Coupons_Cannot_Use follows at 0x7f1223bd.
   */
  public static final int Zhaocaimao_Coupon=0x7f1223bc;
  public static final int Zhaocaimao_Coupons_Cannot_Use=0x7f1223bd;
  public static final int Zhaocaimao_Coupons_Congratulations=0x7f1223be;
  public static final int Zhaocaimao_Coupons_Congratulations_500=0x7f1223bf;
  public static final int Zhaocaimao_Coupons_Expired=0x7f1223c0;
  public static final int Zhaocaimao_Coupons_Invalid=0x7f1223c1;
  public static final int Zhaocaimao_Coupons_Invalid_code=0x7f1223c2;
  public static final int Zhaocaimao_Coupons_New_User=0x7f1223c3;
  public static final int Zhaocaimao_Coupons_Not=0x7f1223c4;
  public static final int Zhaocaimao_Coupons_Note=0x7f1223c5;
  public static final int Zhaocaimao_Coupons_Staff=0x7f1223c6;
  public static final int Zhaocaimao_Coupons_Sure=0x7f1223c7;
  public static final int Zhaocaimao_Coupons_Tips=0x7f1223c8;
  public static final int Zhaocaimao_Coupons_Use=0x7f1223c9;
  public static final int Zhaocaimao_Coupons_Use_Immediately=0x7f1223ca;
  /**
   * Zhaocaimao_Do_Not_Use follows the whole Coupons group because 'D' is above 'C' at the first
   * letter after the underscore.
   */
  public static final int Zhaocaimao_Do_Not_Use=0x7f1223cb;
  public static final int Zhaocaimao_Expired=0x7f1223cc;
  public static final int Zhaocaimao_New_Customer_Coupon=0x7f1223cd;
  public static final int Zhaocaimao_New_Customer_Coupon_Name=0x7f1223ce;
  public static final int Zhaocaimao_No_Coupon=0x7f1223cf;
  public static final int Zhaocaimao_Period=0x7f1223d0;
  public static final int Zhaocaimao_Use_Later=0x7f1223d1;
  public static final int Zhaocaimao_Used=0x7f1223d2;
  /**
   * abc_action_bar_home_description comes after Zhaocaimao_Used only because lowercase 'a' (0x61)
   * is above uppercase 'Z' (0x5A). The lowercase names continue the same single run at 0x7f1223d3
   * rather than starting a separate block.
   */
  public static final int abc_action_bar_home_description=0x7f1223d3;
  public static final int abc_action_bar_up_description=0x7f1223d4;
  public static final int abc_action_menu_overflow_description=0x7f1223d5;
  public static final int abc_action_mode_done=0x7f1223d6;
  public static final int abc_activity_chooser_view_see_all=0x7f1223d7;
  public static final int abc_activitychooserview_choose_application=0x7f1223d8;
  /**
   * abc_capital_off comes before abc_capital_on: the names share "abc_capital_o", then 'f' is
   * below 'n'.
   */
  public static final int abc_capital_off=0x7f1223d9;
  /**
   * Closes the run at 0x7f1223da. Since 0x7f1223da − 0x7f12227f = 0x15b = 347 steps across 348
   * fields, the values have no gaps or repeats, so no two names here share an int.
   */
  public static final int abc_capital_on=0x7f1223da;
}
