/*
 * Maps string-resource names to fixed int identifiers, so other code can refer to a piece of text
 * by a checked constant instead of a literal. Every member is a public static final int set from a
 * hex literal, so the class holds no changing state and needs no order of calls. A caller reads a
 * field and passes the int on to resource lookup. Each value is exactly one more than the value of
 * the field before it, and the names are sorted by character code, so a name's place in that
 * order, not the words or digits in it, decides which value it gets.
 */
package com.telmezo.android.renvolix;

/**
 * Every field is a constant variable of primitive type, so javac copies its value into each class
 * that reads it. Changing a value here has no effect on callers that are already compiled until
 * they are rebuilt too. The class has no instance members, so an instance of it offers nothing
 * that a static reference does not.
 */
public final class R$string {
  /**
   * The values start here and run without gaps: 0x7f120754 for this name, 0x7f120755 for the next,
   * up to 0x7f1208be on the last field. That makes 363 fields in all. Every value stays below
   * 0x7fffffff, so each is a positive int and none wraps to a negative number.
   */
  public static final int Game_Participation_Reward2=0x7f120754;
  public static final int Game_Participation_Reward3=0x7f120755;
  public static final int Game_Participation_Reward4=0x7f120756;
  public static final int Game_Participation_Reward5=0x7f120757;
  public static final int Game_Participation_Reward6=0x7f120758;
  public static final int Game_Participation_Reward_Reminder=0x7f120759;
  /**
   * Names that share a prefix form runs of consecutive values. From this field to the waiting
   * name, twelve names take 0x7f12075a through 0x7f120765. The whole run sorts after the reward
   * names because a comes before k in the second word.
   */
  public static final int Game_Pk_Abnormal_End=0x7f12075a;
  public static final int Game_Pk_Entering=0x7f12075b;
  public static final int Game_Pk_Error_Escalation=0x7f12075c;
  public static final int Game_Pk_Exit_Promotion=0x7f12075d;
  public static final int Game_Pk_Explain=0x7f12075e;
  public static final int Game_Pk_Join=0x7f12075f;
  public static final int Game_Pk_Matching=0x7f120760;
  public static final int Game_Pk_Matching_Improvement=0x7f120761;
  public static final int Game_Pk_Matching_Status=0x7f120762;
  public static final int Game_Pk_Matching_Successful=0x7f120763;
  public static final int Game_Pk_Successfully_Improved=0x7f120764;
  public static final int Game_Pk_Waiting=0x7f120765;
  /**
   * This name follows the Pk run because r sorts after k, and the next three follow it because e
   * sorts after r is false only at the fourth letter. So position in character order places them
   * here, whatever they mean.
   */
  public static final int Game_PredictWaitTime=0x7f120766;
  public static final int Game_Prepare=0x7f120767;
  public static final int Game_PrepareAlert=0x7f120768;
  public static final int Game_PrepareCancel=0x7f120769;
  public static final int Game_PrepareCancelFail=0x7f12076a;
  public static final int Game_PrepareNotice=0x7f12076b;
  public static final int Game_PushPreventNotice=0x7f12076c;
  /**
   * The order compares characters, not numbers. The name ending in 1 takes 0x7f12076d, and the
   * names ending in 10, 11 and 12 take the next three values before the name ending in 2 gets
   * 0x7f120771. The twelve names fill 0x7f12076d to 0x7f120778, so a digit suffix can't be used to
   * work out a value.
   */
  public static final int Game_QuickMassage1=0x7f12076d;
  public static final int Game_QuickMassage10=0x7f12076e;
  public static final int Game_QuickMassage11=0x7f12076f;
  public static final int Game_QuickMassage12=0x7f120770;
  public static final int Game_QuickMassage2=0x7f120771;
  public static final int Game_QuickMassage3=0x7f120772;
  public static final int Game_QuickMassage4=0x7f120773;
  public static final int Game_QuickMassage5=0x7f120774;
  public static final int Game_QuickMassage6=0x7f120775;
  public static final int Game_QuickMassage7=0x7f120776;
  public static final int Game_QuickMassage8=0x7f120777;
  public static final int Game_QuickMassage9=0x7f120778;
  /**
   * This name comes right after the one ending in 9 because a sorts before e in that word. The
   * next name follows it because uppercase M has a lower code than lowercase l, so capitals and
   * lower case do not interleave alphabetically.
   */
  public static final int Game_QuickMessage=0x7f120779;
  public static final int Game_QuicklyStart=0x7f12077a;
  public static final int Game_Quit=0x7f12077b;
  public static final int Game_QuitAlert=0x7f12077c;
  public static final int Game_QuitConfirm=0x7f12077d;
  public static final int Game_Rank_Introduce=0x7f12077e;
  public static final int Game_RecentPrepare=0x7f12077f;
  public static final int Game_RecentPrepareNull=0x7f120780;
  public static final int Game_Record=0x7f120781;
  public static final int Game_Refuse=0x7f120782;
  public static final int Game_RefuseInvite=0x7f120783;
  public static final int Game_Remind=0x7f120784;
  public static final int Game_Replay=0x7f120785;
  public static final int Game_Report=0x7f120786;
  public static final int Game_ReportFail=0x7f120787;
  public static final int Game_ReportSucceed=0x7f120788;
  public static final int Game_ResetNotice=0x7f120789;
  public static final int Game_Result=0x7f12078a;
  public static final int Game_RetryToast=0x7f12078b;
  /**
   * An underscore is 0x5f and the capitals end at 0x5a, so a name that puts an underscore after a
   * word sorts after names that go on with a capital letter. That is why the three room-introduce
   * names come after this name and the next four.
   */
  public static final int Game_RoomDissolve=0x7f12078c;
  public static final int Game_RoomFull=0x7f12078d;
  public static final int Game_RoomOwner=0x7f12078e;
  public static final int Game_RoomPrepareCancel=0x7f12078f;
  public static final int Game_RoomStart=0x7f120790;
  public static final int Game_Room_Introduce=0x7f120791;
  public static final int Game_Room_Introduce_1=0x7f120792;
  public static final int Game_Room_Introduce_Title=0x7f120793;
  public static final int Game_SDKRelease=0x7f120794;
  public static final int Game_SaveAlert=0x7f120795;
  public static final int Game_SaveNotice=0x7f120796;
  public static final int Game_SearchFriend=0x7f120797;
  /**
   * The select names come before the self name because c sorts before f at the fourth letter of
   * that word. So the five select names take 0x7f120798 to 0x7f12079c, and the self name takes
   * 0x7f12079d.
   */
  public static final int Game_Select_Accepting_Empty_Gifts=0x7f120798;
  public static final int Game_Select_Game_King=0x7f120799;
  public static final int Game_Select_Gift_Recipient_Reminder=0x7f12079a;
  public static final int Game_Select_Mysterious_Man=0x7f12079b;
  public static final int Game_Select_Recipient=0x7f12079c;
  public static final int Game_Self_Toast=0x7f12079d;
  public static final int Game_SendMessage=0x7f12079e;
  public static final int Game_Send_Gift=0x7f12079f;
  public static final int Game_Share=0x7f1207a0;
  public static final int Game_ShareGuide=0x7f1207a1;
  public static final int Game_ShareH5=0x7f1207a2;
  public static final int Game_ShareHome=0x7f1207a3;
  public static final int Game_ShareInvite=0x7f1207a4;
  public static final int Game_ShareJoinButton=0x7f1207a5;
  public static final int Game_ShareRoomDissolve=0x7f1207a6;
  public static final int Game_ShareRoomLine=0x7f1207a7;
  public static final int Game_ShareRoomPush=0x7f1207a8;
  public static final int Game_ShareRoomStart=0x7f1207a9;
  public static final int Game_ShareTitle=0x7f1207aa;
  public static final int Game_ShareUser=0x7f1207ab;
  /**
   * A name that is the start of another name sorts first. This one takes 0x7f1207ac, and the two
   * longer names built on it follow at 0x7f1207ad and 0x7f1207ae. The tips, turn and time-notice
   * names further on follow the same rule.
   */
  public static final int Game_Sing=0x7f1207ac;
  public static final int Game_SingGrab=0x7f1207ad;
  public static final int Game_SingSuccess=0x7f1207ae;
  public static final int Game_Start=0x7f1207af;
  public static final int Game_StartMatchFail=0x7f1207b0;
  public static final int Game_Success=0x7f1207b1;
  public static final int Game_Talk_Toast=0x7f1207b2;
  public static final int Game_TelNotice=0x7f1207b3;
  public static final int Game_TimeNotice=0x7f1207b4;
  public static final int Game_TimeNoticeAllday=0x7f1207b5;
  public static final int Game_Tips=0x7f1207b6;
  public static final int Game_Tips1=0x7f1207b7;
  public static final int Game_Tips2=0x7f1207b8;
  public static final int Game_Tips3=0x7f1207b9;
  public static final int Game_Title=0x7f1207ba;
  public static final int Game_Turn=0x7f1207bb;
  public static final int Game_TurnTo=0x7f1207bc;
  public static final int Game_UgcAmount=0x7f1207bd;
  public static final int Game_VIPGift_Rank=0x7f1207be;
  public static final int Game_VIPGift_Toast=0x7f1207bf;
  public static final int Game_ValentineTopic=0x7f1207c0;
  public static final int Game_WaitedTime=0x7f1207c1;
  public static final int Game_WebsocketQuit=0x7f1207c2;
  public static final int Game_WeekList=0x7f1207c3;
  public static final int Game_WeekListDate=0x7f1207c4;
  public static final int Game_Window=0x7f1207c5;
  public static final int Game_YesterdayList=0x7f1207c6;
  public static final int Game_YouGet=0x7f1207c7;
  /**
   * This name comes after every name with the five-character prefix ending in an underscore,
   * because i follows e at the fourth letter. It comes before the shorter three-letter-prefix
   * names because a sorts before i at the second letter.
   */
  public static final int Gaming=0x7f1207c8;
  public static final int Gif_Angry=0x7f1207c9;
  public static final int Gif_ComeOn=0x7f1207ca;
  public static final int Gif_Comment_Fold=0x7f1207cb;
  public static final int Gif_Comment_Unfold=0x7f1207cc;
  public static final int Gif_Free=0x7f1207cd;
  public static final int Gif_Great=0x7f1207ce;
  public static final int Gif_Hi=0x7f1207cf;
  public static final int Gif_High=0x7f1207d0;
  public static final int Gif_Like=0x7f1207d1;
  public static final int Gif_Scared=0x7f1207d2;
  public static final int Gif_Thanks=0x7f1207d3;
  public static final int Gif_VIP=0x7f1207d4;
  public static final int Gif_VIP_Discrible=0x7f1207d5;
  public static final int Gif_VIP_Title=0x7f1207d6;
  /**
   * Two parallel runs of seventeen names use the same suffixes in the same order, so a suffix's
   * value in the second run is its value in the first run plus 0x11. For example, this field is
   * 0x7f1207d7 and the matching description in the second run is 0x7f1207e8. Both runs come before
   * the names with an underscore after the same four letters, because capital G sorts before an
   * underscore.
   */
  public static final int GiftGame_Badboy_Christmas2021_AlertDescription1=0x7f1207d7;
  public static final int GiftGame_Badboy_Christmas2021_AlertDescription2=0x7f1207d8;
  public static final int GiftGame_Badboy_Christmas2021_AlertLock=0x7f1207d9;
  public static final int GiftGame_Badboy_Christmas2021_AlertRewardTitle=0x7f1207da;
  public static final int GiftGame_Badboy_Christmas2021_AlertUnlock=0x7f1207db;
  public static final int GiftGame_Badboy_Christmas2021_Begin=0x7f1207dc;
  public static final int GiftGame_Badboy_Christmas2021_ButtonToH5=0x7f1207dd;
  public static final int GiftGame_Badboy_Christmas2021_Comment=0x7f1207de;
  public static final int GiftGame_Badboy_Christmas2021_Comment1=0x7f1207df;
  public static final int GiftGame_Badboy_Christmas2021_Comment2=0x7f1207e0;
  public static final int GiftGame_Badboy_Christmas2021_CommentBegin=0x7f1207e1;
  public static final int GiftGame_Badboy_Christmas2021_Name=0x7f1207e2;
  public static final int GiftGame_Badboy_Christmas2021_OverTime=0x7f1207e3;
  public static final int GiftGame_Badboy_Christmas2021_ToastBegin=0x7f1207e4;
  public static final int GiftGame_Badboy_Christmas2021_ToastDone=0x7f1207e5;
  public static final int GiftGame_Badboy_Christmas2021_ToastOpenApp=0x7f1207e6;
  public static final int GiftGame_Badboy_Christmas2021_ToastOver=0x7f1207e7;
  /**
   * The second run starts here at 0x7f1207e8 and ends on its last toast name at 0x7f1207f8. So its
   * first field is one past the first run's last value, 0x7f1207e7.
   */
  public static final int GiftGame_Badboy_Valentine2022_AlertDescription1=0x7f1207e8;
  public static final int GiftGame_Badboy_Valentine2022_AlertDescription2=0x7f1207e9;
  public static final int GiftGame_Badboy_Valentine2022_AlertLock=0x7f1207ea;
  public static final int GiftGame_Badboy_Valentine2022_AlertRewardTitle=0x7f1207eb;
  public static final int GiftGame_Badboy_Valentine2022_AlertUnlock=0x7f1207ec;
  public static final int GiftGame_Badboy_Valentine2022_Begin=0x7f1207ed;
  public static final int GiftGame_Badboy_Valentine2022_ButtonToH5=0x7f1207ee;
  public static final int GiftGame_Badboy_Valentine2022_Comment=0x7f1207ef;
  public static final int GiftGame_Badboy_Valentine2022_Comment1=0x7f1207f0;
  public static final int GiftGame_Badboy_Valentine2022_Comment2=0x7f1207f1;
  public static final int GiftGame_Badboy_Valentine2022_CommentBegin=0x7f1207f2;
  public static final int GiftGame_Badboy_Valentine2022_Name=0x7f1207f3;
  public static final int GiftGame_Badboy_Valentine2022_OverTime=0x7f1207f4;
  public static final int GiftGame_Badboy_Valentine2022_ToastBegin=0x7f1207f5;
  public static final int GiftGame_Badboy_Valentine2022_ToastDone=0x7f1207f6;
  public static final int GiftGame_Badboy_Valentine2022_ToastOpenApp=0x7f1207f7;
  public static final int GiftGame_Badboy_Valentine2022_ToastOver=0x7f1207f8;
  /**
   * This run holds thirty-three names, 0x7f1207f9 to 0x7f120819. Inside it the value steps from
   * 0x7f1207ff to 0x7f120800, which is only a carry in hex and not a break in the sequence.
   */
  public static final int Gift_Box_Attention=0x7f1207f9;
  public static final int Gift_Box_Available_Times=0x7f1207fa;
  public static final int Gift_Box_Close=0x7f1207fb;
  public static final int Gift_Box_Coin_Description=0x7f1207fc;
  public static final int Gift_Box_Coin_Description_One=0x7f1207fd;
  public static final int Gift_Box_Expected_Results=0x7f1207fe;
  public static final int Gift_Box_Expiration_Reminder=0x7f1207ff;
  public static final int Gift_Box_Focus_On_Tasks=0x7f120800;
  public static final int Gift_Box_Game_Coins=0x7f120801;
  public static final int Gift_Box_Gift_Giving_Task=0x7f120802;
  public static final int Gift_Box_Gift_Instructions=0x7f120803;
  public static final int Gift_Box_High_Probability_Explanation=0x7f120804;
  public static final int Gift_Box_Import_Complete=0x7f120805;
  public static final int Gift_Box_Import_Number=0x7f120806;
  public static final int Gift_Box_Importing_Users=0x7f120807;
  public static final int Gift_Box_Mission_Statement=0x7f120808;
  public static final int Gift_Box_No_Winning_Tips=0x7f120809;
  public static final int Gift_Box_Purchase_Amount=0x7f12080a;
  public static final int Gift_Box_Receive_Button=0x7f12080b;
  public static final int Gift_Box_Receive_Button_One=0x7f12080c;
  public static final int Gift_Box_Receive_Coins=0x7f12080d;
  public static final int Gift_Box_Release_Record=0x7f12080e;
  public static final int Gift_Box_Room_Name=0x7f12080f;
  public static final int Gift_Box_Select_Task=0x7f120810;
  public static final int Gift_Box_Slogan=0x7f120811;
  public static final int Gift_Box_Speaking_Task=0x7f120812;
  public static final int Gift_Box_Speech_Description=0x7f120813;
  public static final int Gift_Box_Stay_Instructions=0x7f120814;
  public static final int Gift_Box_Stay_Task=0x7f120815;
  public static final int Gift_Box_Upper_Limit_Prompt=0x7f120816;
  public static final int Gift_Box_User_Task_Name=0x7f120817;
  public static final int Gift_Box_User_Tasks=0x7f120818;
  public static final int Gift_Box_Winning_Tips=0x7f120819;
  /**
   * The three numbered descriptions take 0x7f12081a to 0x7f12081c. The expiration prompt without a
   * digit takes 0x7f12081d, ahead of its numbered forms, because the shorter name sorts first.
   */
  public static final int Gift_Description_1=0x7f12081a;
  public static final int Gift_Description_2=0x7f12081b;
  public static final int Gift_Description_3=0x7f12081c;
  public static final int Gift_Expiration_Prompt=0x7f12081d;
  public static final int Gift_Expiration_Prompt1=0x7f12081e;
  public static final int Gift_Expiration_Prompt2=0x7f12081f;
  public static final int Gift_Guide_Btn=0x7f120820;
  public static final int Gift_Guide_Tag=0x7f120821;
  public static final int Gift_Guide_Title=0x7f120822;
  public static final int Gift_Interactive3000=0x7f120823;
  public static final int Gift_Lottery_Describe=0x7f120824;
  public static final int Gift_Lottery_Guidance_Prompts=0x7f120825;
  public static final int Gift_Lottery_Limit=0x7f120826;
  public static final int Gift_Lottery_Not_Winning=0x7f120827;
  public static final int Gift_Lottery_Winning_Information=0x7f120828;
  public static final int Gift_Lottery_Winning_Reminder=0x7f120829;
  public static final int Gift_Message_Display=0x7f12082a;
  public static final int Gift_Recommend1=0x7f12082b;
  public static final int Gift_Recommend2=0x7f12082c;
  /**
   * Among the return names, the capitalized suffixes sort first, then the lowercase ones at
   * 0x7f120830 and 0x7f120831. The name that goes on with the letters ed comes last at 0x7f120832,
   * because an underscore sorts before lowercase letters.
   */
  public static final int Gift_Return=0x7f12082d;
  public static final int Gift_Return_Again=0x7f12082e;
  public static final int Gift_Return_Success=0x7f12082f;
  public static final int Gift_Return_details=0x7f120830;
  public static final int Gift_Return_toast=0x7f120831;
  public static final int Gift_Returned=0x7f120832;
  public static final int Gift_Send_Button=0x7f120833;
  public static final int Gift_Sound=0x7f120834;
  public static final int Gift_SoundCommend=0x7f120835;
  public static final int Gift_SponsorEvent=0x7f120836;
  public static final int Gift_Toast_0=0x7f120837;
  public static final int Gift_Toast_0_Local=0x7f120838;
  public static final int Gift_Toast_1=0x7f120839;
  public static final int Gift_Toast_2=0x7f12083a;
  public static final int Gift_Together_Button_Batter=0x7f12083b;
  public static final int Gift_Together_Label=0x7f12083c;
  public static final int Gift_Together_Name=0x7f12083d;
  public static final int Gift_Together_Name_Popup_Hint=0x7f12083e;
  public static final int Gift_Together_Name_Popup_NoRemind=0x7f12083f;
  public static final int Gift_Together_Name_Popup_Recipient=0x7f120840;
  public static final int Gift_Together_Name_Popup_Send_Button=0x7f120841;
  /**
   * The tips names ending in 1 and 3 take the consecutive values 0x7f120844 and 0x7f120845. A
   * number skipped in the names leaves no hole in the values.
   */
  public static final int Gift_Validity=0x7f120842;
  public static final int Gift_Validity_Tips=0x7f120843;
  public static final int Gift_Validity_Tips1=0x7f120844;
  public static final int Gift_Validity_Tips3=0x7f120845;
  public static final int Give_Up=0x7f120846;
  /**
   * The name ending in D sorts before the coin names because D is uppercase and o is lowercase.
   * The coin category name without a digit takes 0x7f120848, ahead of its four numbered forms at
   * 0x7f120849 through 0x7f12084c.
   */
  public static final int Gold_CD=0x7f120847;
  public static final int Gold_Coin_Category=0x7f120848;
  public static final int Gold_Coin_Category1=0x7f120849;
  public static final int Gold_Coin_Category2=0x7f12084a;
  public static final int Gold_Coin_Category3=0x7f12084b;
  public static final int Gold_Coin_Category4=0x7f12084c;
  public static final int Gold_Sofa=0x7f12084d;
  public static final int Grateful=0x7f12084e;
  public static final int Greet_And_Follow=0x7f12084f;
  /**
   * This run holds forty names, 0x7f120850 to 0x7f120877. Inside it the tab names show both rules:
   * the bare tab name precedes its button and null forms, and the name with a lowercase d after
   * the word sorts after the one with a capital U.
   */
  public static final int GroupVIP_Canceled=0x7f120850;
  public static final int GroupVIP_Description=0x7f120851;
  public static final int GroupVIP_DescriptionDetail=0x7f120852;
  public static final int GroupVIP_DuplicateToast=0x7f120853;
  public static final int GroupVIP_ExpireDate=0x7f120854;
  public static final int GroupVIP_ExpireDateDes=0x7f120855;
  public static final int GroupVIP_ExternalInvite=0x7f120856;
  public static final int GroupVIP_FormalVIP=0x7f120857;
  public static final int GroupVIP_IntiveCancel=0x7f120858;
  public static final int GroupVIP_IntivedCancel=0x7f120859;
  public static final int GroupVIP_Invite=0x7f12085a;
  public static final int GroupVIP_InviteAlert=0x7f12085b;
  public static final int GroupVIP_InviteAlertName=0x7f12085c;
  public static final int GroupVIP_InviteCard=0x7f12085d;
  public static final int GroupVIP_InviteDate=0x7f12085e;
  public static final int GroupVIP_InviteInvalidation=0x7f12085f;
  public static final int GroupVIP_InviteJoin=0x7f120860;
  public static final int GroupVIP_InviteJoined=0x7f120861;
  public static final int GroupVIP_InviteRefuse=0x7f120862;
  public static final int GroupVIP_InviteRefused=0x7f120863;
  public static final int GroupVIP_InviteTab=0x7f120864;
  public static final int GroupVIP_InviteTabButton=0x7f120865;
  public static final int GroupVIP_InviteTabNull=0x7f120866;
  public static final int GroupVIP_InviteToast=0x7f120867;
  public static final int GroupVIP_InviteUser=0x7f120868;
  public static final int GroupVIP_InvitedTab=0x7f120869;
  public static final int GroupVIP_InvitedTabNull=0x7f12086a;
  public static final int GroupVIP_Inviting=0x7f12086b;
  public static final int GroupVIP_InvitingCancel=0x7f12086c;
  public static final int GroupVIP_LimitToast=0x7f12086d;
  public static final int GroupVIP_Quit=0x7f12086e;
  public static final int GroupVIP_QuitShare=0x7f12086f;
  public static final int GroupVIP_RelieveIntive=0x7f120870;
  public static final int GroupVIP_Share=0x7f120871;
  public static final int GroupVIP_ShareInvite=0x7f120872;
  public static final int GroupVIP_Title=0x7f120873;
  public static final int GroupVIP_ToInvite=0x7f120874;
  public static final int GroupVIP_Transform=0x7f120875;
  public static final int GroupVIP_Transformed=0x7f120876;
  public static final int GroupVIP_VipDescription=0x7f120877;
  public static final int Guide_KTV=0x7f120878;
  public static final int Guide_MVPlay_Gift=0x7f120879;
  public static final int Guide_MVPlay_Gift_Toast=0x7f12087a;
  /**
   * These three names use a capital K, and capitals sort ahead of lowercase letters. So they take
   * 0x7f12087b to 0x7f12087d before the much larger block that uses a lowercase k and starts at
   * 0x7f12087e.
   */
  public static final int HappyKara_Sing_MVStyleCartoon=0x7f12087b;
  public static final int HappyKara_Sing_MVStyleSlide=0x7f12087c;
  public static final int HappyKara_Sing_MVStyleSummer=0x7f12087d;
  public static final int Happykara_About=0x7f12087e;
  public static final int Happykara_About_Go_Happykara=0x7f12087f;
  public static final int Happykara_About_Leave=0x7f120880;
  public static final int Happykara_Add_To=0x7f120881;
  public static final int Happykara_After_SNS=0x7f120882;
  public static final int Happykara_After_Saving=0x7f120883;
  public static final int Happykara_Again=0x7f120884;
  public static final int Happykara_Album_Photos=0x7f120885;
  public static final int Happykara_Allow=0x7f120886;
  public static final int Happykara_Allow_Friends=0x7f120887;
  public static final int Happykara_Among_People=0x7f120888;
  public static final int Happykara_Authorization_FileStore=0x7f120889;
  public static final int Happykara_Authorization_FileStore_Description=0x7f12088a;
  public static final int Happykara_Authorization_Mic=0x7f12088b;
  public static final int Happykara_Authorization_Mic_Description=0x7f12088c;
  public static final int Happykara_Authorization_Title=0x7f12088d;
  public static final int Happykara_Authorization_Turned=0x7f12088e;
  public static final int Happykara_Automatically_Saved=0x7f12088f;
  public static final int Happykara_Background_Music=0x7f120890;
  public static final int Happykara_Christmas_Songs=0x7f120891;
  public static final int Happykara_Close_Guide=0x7f120892;
  /**
   * The common names form a run of twenty-three, 0x7f120893 to 0x7f1208a9. The plain unfollow name
   * at 0x7f1208a7 comes just before its longer form at 0x7f1208a8, following the prefix rule.
   */
  public static final int Happykara_Common_Cancel=0x7f120893;
  public static final int Happykara_Common_Delete=0x7f120894;
  public static final int Happykara_Common_Done=0x7f120895;
  public static final int Happykara_Common_Follow=0x7f120896;
  public static final int Happykara_Common_Followers=0x7f120897;
  public static final int Happykara_Common_Hot=0x7f120898;
  public static final int Happykara_Common_Jump=0x7f120899;
  public static final int Happykara_Common_My=0x7f12089a;
  public static final int Happykara_Common_Next=0x7f12089b;
  public static final int Happykara_Common_Ok=0x7f12089c;
  public static final int Happykara_Common_Problem=0x7f12089d;
  public static final int Happykara_Common_Recommend=0x7f12089e;
  public static final int Happykara_Common_Report=0x7f12089f;
  public static final int Happykara_Common_Save=0x7f1208a0;
  public static final int Happykara_Common_Send=0x7f1208a1;
  public static final int Happykara_Common_Setting=0x7f1208a2;
  public static final int Happykara_Common_Sing=0x7f1208a3;
  public static final int Happykara_Common_Singer=0x7f1208a4;
  public static final int Happykara_Common_Sort=0x7f1208a5;
  public static final int Happykara_Common_Today=0x7f1208a6;
  public static final int Happykara_Common_Unfollow=0x7f1208a7;
  public static final int Happykara_Common_UnfollowYes=0x7f1208a8;
  public static final int Happykara_Common_Yesterday=0x7f1208a9;
  public static final int Happykara_Company_Information=0x7f1208aa;
  public static final int Happykara_Conductor=0x7f1208ab;
  public static final int Happykara_Confirm_Guide=0x7f1208ac;
  public static final int Happykara_Connect_Friends=0x7f1208ad;
  public static final int Happykara_Contact_Us=0x7f1208ae;
  public static final int Happykara_Content_Empty=0x7f1208af;
  public static final int Happykara_Copyright_Infringement=0x7f1208b0;
  public static final int Happykara_Cover_Song=0x7f1208b1;
  public static final int Happykara_Current_Version=0x7f1208b2;
  /**
   * The age name ending in 7 comes before the one going on with N, because the digit 7 is 0x37 and
   * N is 0x4e. Digits sort ahead of every letter.
   */
  public static final int Happykara_Data_Age7=0x7f1208b3;
  public static final int Happykara_Data_AgeNoShow=0x7f1208b4;
  public static final int Happykara_Data_Logon=0x7f1208b5;
  public static final int Happykara_Data_NoChoice=0x7f1208b6;
  public static final int Happykara_Disconnect=0x7f1208b7;
  public static final int Happykara_Download=0x7f1208b8;
  public static final int Happykara_Download_Happykara=0x7f1208b9;
  public static final int Happykara_Draft_Box=0x7f1208ba;
  public static final int Happykara_Duration=0x7f1208bb;
  public static final int Happykara_Email_Installed=0x7f1208bc;
  /**
   * The characters name comes before the numbers name because C sorts before N. The numbers name
   * holds the highest value in the class, 0x7f1208be, which is 362 above the first value,
   * 0x7f120754.
   */
  public static final int Happykara_Enter_Characters=0x7f1208bd;
  public static final int Happykara_Enter_Numbers=0x7f1208be;
}
