/*
 * Declares 346 Android string resource ids as public static final int fields, each set from a hex
 * literal. The values rise by exactly one per field, from 0x7f121942 on the first field to
 * 0x7f121a9b on the last. The fields sit in case-sensitive character order of their names, so a
 * field's place in the list and its value always move together. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it, and changing a value here
 * means recompiling those readers too. The class keeps no state and declares no methods, so no
 * call order applies.
 */
package com.telmezo.android.renvolix;

// String resource identifiers for the Sign_ and Sing_ entries.
public final class R$string {
  /**
   * Sign_ClockIn holds the lowest value in the class. Every other field equals this value plus its
   * distance down the list. For example, Sign_In_Days is 17 fields below, so it is 0x7f121942 +
   * 0x11 = 0x7f121953. Because these are compile-time constants, they can also serve as case
   * labels in a switch.
   */
  public static final int Sign_ClockIn=0x7f121942;
  /**
   * The seven short weekday-style names are spread out rather than adjacent: Fri 0x7f121943, Mon
   * 0x7f121967, Sat 0x7f12196d, Sun 0x7f12196e, Thu 0x7f12196f, Tue 0x7f121970, Wed 0x7f121975.
   * Spelling order decides their place, so one of them cannot be reached by adding a fixed step to
   * another.
   */
  public static final int Sign_Fri=0x7f121943;
  public static final int Sign_Game_Account_Silver_Coins=0x7f121944;
  public static final int Sign_Game_Few_Silver_Coins=0x7f121945;
  public static final int Sign_Game_Game_Price=0x7f121946;
  public static final int Sign_Game_Get_Silver_Coins=0x7f121947;
  public static final int Sign_Game_No_Winning=0x7f121948;
  public static final int Sign_Game_Participate_Again=0x7f121949;
  public static final int Sign_Game_Performing_Tasks=0x7f12194a;
  public static final int Sign_Game_Tips_For_Participation=0x7f12194b;
  public static final int Sign_Game_Winning_Tips=0x7f12194c;
  public static final int Sign_Hlight=0x7f12194d;
  /**
   * The Sign_In_ names run here through Sign_In_Special_Effects with no gap. They take 18 values,
   * 0x7f12194e to 0x7f12195f, since 0x95f - 0x94e = 17.
   */
  public static final int Sign_In_Aircraft_Battle=0x7f12194e;
  public static final int Sign_In_Avatar_Frame=0x7f12194f;
  public static final int Sign_In_Choose_Rewards=0x7f121950;
  public static final int Sign_In_Choose_To_Claim=0x7f121951;
  public static final int Sign_In_Countdown=0x7f121952;
  public static final int Sign_In_Days=0x7f121953;
  public static final int Sign_In_Elaborate_On=0x7f121954;
  public static final int Sign_In_Explanation_Title=0x7f121955;
  public static final int Sign_In_Game_Center=0x7f121956;
  public static final int Sign_In_Games=0x7f121957;
  public static final int Sign_In_Gif=0x7f121958;
  public static final int Sign_In_Home_Page_Description=0x7f121959;
  public static final int Sign_In_Obtaining_Rewards=0x7f12195a;
  public static final int Sign_In_Reward=0x7f12195b;
  public static final int Sign_In_Schedule=0x7f12195c;
  /**
   * A name that only extends another name sorts straight after it. That is why
   * Sign_In_Schedule_local is exactly one above Sign_In_Schedule (0x7f12195c then 0x7f12195d).
   */
  public static final int Sign_In_Schedule_local=0x7f12195d;
  public static final int Sign_In_Shangmai=0x7f12195e;
  public static final int Sign_In_Special_Effects=0x7f12195f;
  /**
   * Sign_IncomeBalance comes after every Sign_In_ name because '_' (0x5F) sorts below 'c' (0x63).
   * Sign_Income_Discribe then follows it, since 'B' (0x42) sorts below '_'.
   */
  public static final int Sign_IncomeBalance=0x7f121960;
  public static final int Sign_Income_Discribe=0x7f121961;
  public static final int Sign_KeepSigning=0x7f121962;
  /**
   * The names ending in IncomeBalance have no fixed stride between them. Their values are 0x960,
   * 0x963, 0x964, 0x965, 0x966 and 0x96c in the low digits, with unrelated names falling between
   * them.
   */
  public static final int Sign_KtvIncomeBalance=0x7f121963;
  public static final int Sign_LiveIncomeBalance=0x7f121964;
  /**
   * Sign_MVIncomeBalance (0x7f121965) sorts before Sign_MatchIncomeBalance (0x7f121966) because
   * uppercase 'V' sorts below lowercase 'a'.
   */
  public static final int Sign_MVIncomeBalance=0x7f121965;
  public static final int Sign_MatchIncomeBalance=0x7f121966;
  public static final int Sign_Mon=0x7f121967;
  public static final int Sign_MoreGift=0x7f121968;
  public static final int Sign_Now=0x7f121969;
  /**
   * The two OrdinaryWithdraw names are consecutive, 0x7f12196a and 0x7f12196b, by the same
   * extended-name rule noted above.
   */
  public static final int Sign_OrdinaryWithdraw_Cannot=0x7f12196a;
  public static final int Sign_OrdinaryWithdraw_CannotBtn=0x7f12196b;
  public static final int Sign_RadioIncomeBalance=0x7f12196c;
  public static final int Sign_Sat=0x7f12196d;
  public static final int Sign_Sun=0x7f12196e;
  public static final int Sign_Thu=0x7f12196f;
  public static final int Sign_Tue=0x7f121970;
  public static final int Sign_Unclaimed=0x7f121971;
  public static final int Sign_Up=0x7f121972;
  public static final int Sign_VideoInscription=0x7f121973;
  public static final int Sign_VipGiftQuantity=0x7f121974;
  public static final int Sign_Wed=0x7f121975;
  /**
   * Silever_Sofa, both Silver_ names and the three Simple_Sing_Room_ names fill 0x7f121976 to
   * 0x7f12197b. They sit between the Sign_ and Sing_ runs because "Sil" and "Sim" sort after "Sig"
   * and before "Sin", so these six fields carry neither prefix.
   */
  public static final int Silever_Sofa=0x7f121976;
  public static final int Silver_CD=0x7f121977;
  public static final int Silver_Coin_Game_Entrance=0x7f121978;
  public static final int Simple_Sing_Room_Button=0x7f121979;
  public static final int Simple_Sing_Room_End=0x7f12197a;
  public static final int Simple_Sing_Room_Singing=0x7f12197b;
  /**
   * The Sing_ run starts here and continues without a gap to Sing_Karaoke. It covers 288 fields,
   * since 0x7f121a9b - 0x7f12197c = 287.
   */
  public static final int Sing_Accompaniment=0x7f12197c;
  public static final int Sing_AddVideo=0x7f12197d;
  /**
   * The Sing_AiSoundEffect names fill 46 consecutive values, from 0x7f12197e to 0x7f1219ab.
   */
  public static final int Sing_AiSoundEffectAtmosphereDescription=0x7f12197e;
  public static final int Sing_AiSoundEffectButtonAtmosphere=0x7f12197f;
  public static final int Sing_AiSoundEffectButtonDefault=0x7f121980;
  public static final int Sing_AiSoundEffectButtonMood=0x7f121981;
  public static final int Sing_AiSoundEffectBuy=0x7f121982;
  public static final int Sing_AiSoundEffectClear=0x7f121983;
  public static final int Sing_AiSoundEffectDefaultDescription=0x7f121984;
  /**
   * The bare DefaultDescription name sorts before its numbered forms. So for n from 2 to 4 the id
   * is 0x7f121984 + n - 1; for example, n = 3 gives 0x7f121986.
   */
  public static final int Sing_AiSoundEffectDefaultDescription2=0x7f121985;
  public static final int Sing_AiSoundEffectDefaultDescription3=0x7f121986;
  public static final int Sing_AiSoundEffectDefaultDescription4=0x7f121987;
  public static final int Sing_AiSoundEffectDescription=0x7f121988;
  /**
   * These names follow spelling, not the order their words suggest: Fast 0x989, Faster 0x98a, High
   * 0x98b, Higher 0x98c, Low 0x98d, Lower 0x98e, Middle 0x98f. Slow and Slower land later, at
   * 0x997 and 0x998, so stepping by one does not move across the whole set.
   */
  public static final int Sing_AiSoundEffectFast=0x7f121989;
  public static final int Sing_AiSoundEffectFaster=0x7f12198a;
  public static final int Sing_AiSoundEffectHigh=0x7f12198b;
  public static final int Sing_AiSoundEffectHigher=0x7f12198c;
  public static final int Sing_AiSoundEffectLow=0x7f12198d;
  public static final int Sing_AiSoundEffectLower=0x7f12198e;
  public static final int Sing_AiSoundEffectMiddle=0x7f12198f;
  public static final int Sing_AiSoundEffectMoodDescription=0x7f121990;
  public static final int Sing_AiSoundEffectName=0x7f121991;
  public static final int Sing_AiSoundEffectNormal=0x7f121992;
  public static final int Sing_AiSoundEffectNum=0x7f121993;
  public static final int Sing_AiSoundEffectResult=0x7f121994;
  public static final int Sing_AiSoundEffectSingKey=0x7f121995;
  public static final int Sing_AiSoundEffectSingStyle=0x7f121996;
  public static final int Sing_AiSoundEffectSlow=0x7f121997;
  public static final int Sing_AiSoundEffectSlower=0x7f121998;
  public static final int Sing_AiSoundEffectSongKey=0x7f121999;
  public static final int Sing_AiSoundEffectSongSpeed=0x7f12199a;
  /**
   * The 16 Style names map to values by their two digits. With tens digit t and units digit u,
   * each from 2 to 5, the id is 0x7f12199b + 4*(t-2) + (u-2). For Style45 that gives 0x7f12199b +
   * 8 + 3 = 0x7f1219a6. The formula holds only for these sixteen names and only while no other
   * name sorts among them.
   */
  public static final int Sing_AiSoundEffectStyle22=0x7f12199b;
  public static final int Sing_AiSoundEffectStyle23=0x7f12199c;
  public static final int Sing_AiSoundEffectStyle24=0x7f12199d;
  public static final int Sing_AiSoundEffectStyle25=0x7f12199e;
  public static final int Sing_AiSoundEffectStyle32=0x7f12199f;
  public static final int Sing_AiSoundEffectStyle33=0x7f1219a0;
  public static final int Sing_AiSoundEffectStyle34=0x7f1219a1;
  public static final int Sing_AiSoundEffectStyle35=0x7f1219a2;
  /**
   * Per the Style formula, Style42 is 0x7f12199b + 4*2 + 0 = 0x7f1219a3.
   */
  public static final int Sing_AiSoundEffectStyle42=0x7f1219a3;
  public static final int Sing_AiSoundEffectStyle43=0x7f1219a4;
  public static final int Sing_AiSoundEffectStyle44=0x7f1219a5;
  public static final int Sing_AiSoundEffectStyle45=0x7f1219a6;
  /**
   * Per the Style formula, Style52 is 0x7f12199b + 4*3 + 0 = 0x7f1219a7.
   */
  public static final int Sing_AiSoundEffectStyle52=0x7f1219a7;
  public static final int Sing_AiSoundEffectStyle53=0x7f1219a8;
  public static final int Sing_AiSoundEffectStyle54=0x7f1219a9;
  public static final int Sing_AiSoundEffectStyle55=0x7f1219aa;
  public static final int Sing_AiSoundEffectVocal=0x7f1219ab;
  public static final int Sing_AllFamily=0x7f1219ac;
  public static final int Sing_AllFamilyDescription=0x7f1219ad;
  public static final int Sing_AllSong=0x7f1219ae;
  public static final int Sing_AllTopic=0x7f1219af;
  /**
   * The AndroidVocalTool names take 0x7f1219b0 to 0x7f1219b6. The Alert names come before the
   * Method names because 'A' sorts below 'M'.
   */
  public static final int Sing_AndroidVocalToolAlertDescription1=0x7f1219b0;
  public static final int Sing_AndroidVocalToolAlertDescription2=0x7f1219b1;
  public static final int Sing_AndroidVocalToolAlertTitle=0x7f1219b2;
  public static final int Sing_AndroidVocalToolMethod1=0x7f1219b3;
  public static final int Sing_AndroidVocalToolMethod2=0x7f1219b4;
  /**
   * Method2, Method2Button and Method2Description are consecutive (0x9b4 to 0x9b6) because the
   * longer names extend Method2.
   */
  public static final int Sing_AndroidVocalToolMethod2Button=0x7f1219b5;
  public static final int Sing_AndroidVocalToolMethod2Description=0x7f1219b6;
  public static final int Sing_Anonymous=0x7f1219b7;
  public static final int Sing_AnonymousDescription=0x7f1219b8;
  public static final int Sing_Appoint=0x7f1219b9;
  /**
   * Each name ending in 1 sits exactly one above its bare form. This holds for AppointUpload
   * (0x7f1219ba/0x7f1219bb), FansUpload (0x7f121a61/0x7f121a62) and FriendUpload
   * (0x7f121a6b/0x7f121a6c).
   */
  public static final int Sing_AppointUpload=0x7f1219ba;
  public static final int Sing_AppointUpload1=0x7f1219bb;
  /**
   * Sing_AssistantNoticeLongTone sorts before the Switch names because 'N' is below 'S'. The 12
   * Switch names then fill 0x7f1219bd to 0x7f1219c8.
   */
  public static final int Sing_AssistantNoticeLongTone=0x7f1219bc;
  public static final int Sing_AssistantSwitchBreathe=0x7f1219bd;
  public static final int Sing_AssistantSwitchContinue=0x7f1219be;
  public static final int Sing_AssistantSwitchFalsetto=0x7f1219bf;
  public static final int Sing_AssistantSwitchInterlude=0x7f1219c0;
  public static final int Sing_AssistantSwitchNotice=0x7f1219c1;
  public static final int Sing_AssistantSwitchNoticeIcon=0x7f1219c2;
  public static final int Sing_AssistantSwitchOff=0x7f1219c3;
  public static final int Sing_AssistantSwitchOn=0x7f1219c4;
  public static final int Sing_AssistantSwitchRefrain=0x7f1219c5;
  public static final int Sing_AssistantSwitchSpecial=0x7f1219c6;
  public static final int Sing_AssistantSwitchTitle=0x7f1219c7;
  public static final int Sing_AssistantSwitchView=0x7f1219c8;
  public static final int Sing_AudioUncertainAlert=0x7f1219c9;
  public static final int Sing_Authority=0x7f1219ca;
  public static final int Sing_Bath=0x7f1219cb;
  public static final int Sing_Blue=0x7f1219cc;
  public static final int Sing_BluetoothAlert=0x7f1219cd;
  public static final int Sing_BluetoothHeadset=0x7f1219ce;
  public static final int Sing_BluetoothIconToast=0x7f1219cf;
  /**
   * Sing_Bluetoothalert and Sing_BluetoothAlert differ only in letter case, yet they are separate
   * fields with separate values (0x7f1219d0 and 0x7f1219cd). Lowercase 'a' sorts after 'H' and
   * 'I', which places this field after BluetoothIconToast.
   */
  public static final int Sing_Bluetoothalert=0x7f1219d0;
  public static final int Sing_BuildGuide=0x7f1219d1;
  public static final int Sing_Cancel=0x7f1219d2;
  public static final int Sing_Car=0x7f1219d3;
  public static final int Sing_CarDescription=0x7f1219d4;
  /**
   * The Sing_Challenge_ names fill 76 consecutive values, from 0x7f1219d5 to 0x7f121a20, since
   * 0xa20 - 0x9d5 = 75.
   */
  public static final int Sing_Challenge_Btn_Name=0x7f1219d5;
  public static final int Sing_Challenge_Btn_Tag=0x7f1219d6;
  public static final int Sing_Challenge_Default=0x7f1219d7;
  public static final int Sing_Challenge_Guide_New=0x7f1219d8;
  /**
   * The Level names run through Level_Song_Title, 17 values from 0x7f1219d9 to 0x7f1219e9. The
   * bare Level sorts first and each extended name follows it.
   */
  public static final int Sing_Challenge_Level=0x7f1219d9;
  public static final int Sing_Challenge_Level_Done=0x7f1219da;
  public static final int Sing_Challenge_Level_Evaluate=0x7f1219db;
  public static final int Sing_Challenge_Level_Multi=0x7f1219dc;
  public static final int Sing_Challenge_Level_Null=0x7f1219dd;
  public static final int Sing_Challenge_Level_Num=0x7f1219de;
  public static final int Sing_Challenge_Level_Rank=0x7f1219df;
  public static final int Sing_Challenge_Level_Score=0x7f1219e0;
  public static final int Sing_Challenge_Level_Skill=0x7f1219e1;
  public static final int Sing_Challenge_Level_Song=0x7f1219e2;
  public static final int Sing_Challenge_Level_Song_Btn=0x7f1219e3;
  public static final int Sing_Challenge_Level_Song_Change=0x7f1219e4;
  public static final int Sing_Challenge_Level_Song_Choose=0x7f1219e5;
  public static final int Sing_Challenge_Level_Song_Search=0x7f1219e6;
  public static final int Sing_Challenge_Level_Song_Search_Cancel=0x7f1219e7;
  public static final int Sing_Challenge_Level_Song_Tag=0x7f1219e8;
  public static final int Sing_Challenge_Level_Song_Title=0x7f1219e9;
  /**
   * The Monster names take six values, 0x7f1219ea to 0x7f1219ef, in spelling order of their
   * suffixes.
   */
  public static final int Sing_Challenge_Monster_Attack_Back=0x7f1219ea;
  public static final int Sing_Challenge_Monster_Attack_Btn=0x7f1219eb;
  public static final int Sing_Challenge_Monster_Attack_Fail=0x7f1219ec;
  public static final int Sing_Challenge_Monster_Attack_Success=0x7f1219ed;
  public static final int Sing_Challenge_Monster_Magic_Attack=0x7f1219ee;
  public static final int Sing_Challenge_Monster_Normal_Attack=0x7f1219ef;
  public static final int Sing_Challenge_Name=0x7f1219f0;
  public static final int Sing_Challenge_Prepare_Btn=0x7f1219f1;
  public static final int Sing_Challenge_Prepare_Download=0x7f1219f2;
  public static final int Sing_Challenge_Prepare_Download_Retry=0x7f1219f3;
  public static final int Sing_Challenge_Progress_Detail=0x7f1219f4;
  public static final int Sing_Challenge_Progress_End=0x7f1219f5;
  public static final int Sing_Challenge_Progress_End_Popup=0x7f1219f6;
  public static final int Sing_Challenge_Progress_End_Popup_No=0x7f1219f7;
  public static final int Sing_Challenge_Rank=0x7f1219f8;
  public static final int Sing_Challenge_Rank_All=0x7f1219f9;
  public static final int Sing_Challenge_Rank_First=0x7f1219fa;
  public static final int Sing_Challenge_Rank_Friend=0x7f1219fb;
  public static final int Sing_Challenge_Rank_Friend_Null=0x7f1219fc;
  public static final int Sing_Challenge_Rank_Level=0x7f1219fd;
  public static final int Sing_Challenge_Rank_Null=0x7f1219fe;
  public static final int Sing_Challenge_Result_Box_NotReceive=0x7f1219ff;
  /**
   * At this field the value moves from 0x7f1219ff to 0x7f121a00, a plain carry into the next hex
   * digit, so the run stays consecutive. The top value 0x7f121a9b is far below Integer.MAX_VALUE
   * (0x7fffffff), so every value in the class is a positive int.
   */
  public static final int Sing_Challenge_Result_Box_Receive=0x7f121a00;
  public static final int Sing_Challenge_Result_Box_Receive_Btn=0x7f121a01;
  public static final int Sing_Challenge_Result_Box_Receive_Tips=0x7f121a02;
  /**
   * The Result names fill 22 consecutive values, from 0x7f121a03 to 0x7f121a18.
   */
  public static final int Sing_Challenge_Result_Btn=0x7f121a03;
  public static final int Sing_Challenge_Result_Fail=0x7f121a04;
  public static final int Sing_Challenge_Result_Fail_ADNum=0x7f121a05;
  public static final int Sing_Challenge_Result_Fail_Btn_AD=0x7f121a06;
  public static final int Sing_Challenge_Result_Fail_Btn_Again=0x7f121a07;
  /**
   * Again_Popup, Again_Popup_No and Again_Popup_Yes are consecutive (0xa08, 0xa09, 0xa0a): the
   * bare form comes first, then No sorts before Yes.
   */
  public static final int Sing_Challenge_Result_Fail_Btn_Again_Popup=0x7f121a08;
  public static final int Sing_Challenge_Result_Fail_Btn_Again_Popup_No=0x7f121a09;
  public static final int Sing_Challenge_Result_Fail_Btn_Again_Popup_Yes=0x7f121a0a;
  public static final int Sing_Challenge_Result_Fail_Btn_Coin=0x7f121a0b;
  public static final int Sing_Challenge_Result_Fail_CoinNum=0x7f121a0c;
  public static final int Sing_Challenge_Result_Fail_Guide=0x7f121a0d;
  public static final int Sing_Challenge_Result_Fail_Info=0x7f121a0e;
  public static final int Sing_Challenge_Result_Fail_ReviveToast=0x7f121a0f;
  public static final int Sing_Challenge_Result_Revive=0x7f121a10;
  public static final int Sing_Challenge_Result_Revive_Btn=0x7f121a11;
  public static final int Sing_Challenge_Result_Revive_Guide=0x7f121a12;
  public static final int Sing_Challenge_Result_Success=0x7f121a13;
  public static final int Sing_Challenge_Result_Success_Btn=0x7f121a14;
  public static final int Sing_Challenge_Result_Success_Guide=0x7f121a15;
  public static final int Sing_Challenge_Result_Success_Info=0x7f121a16;
  public static final int Sing_Challenge_Result_Success_Null=0x7f121a17;
  public static final int Sing_Challenge_Result_Success_Null_Btn=0x7f121a18;
  /**
   * Rule and Rule_Detail are consecutive, and the four Skip names that follow them take 0x7f121a1b
   * to 0x7f121a1e.
   */
  public static final int Sing_Challenge_Rule=0x7f121a19;
  public static final int Sing_Challenge_Rule_Detail=0x7f121a1a;
  public static final int Sing_Challenge_Skip=0x7f121a1b;
  public static final int Sing_Challenge_Skip_Btn=0x7f121a1c;
  public static final int Sing_Challenge_Skip_Text=0x7f121a1d;
  public static final int Sing_Challenge_Skip_Toast=0x7f121a1e;
  public static final int Sing_Challenge_Unable_Popup=0x7f121a1f;
  public static final int Sing_Challenge_Unable_Popup_Btn=0x7f121a20;
  public static final int Sing_ChangePic=0x7f121a21;
  public static final int Sing_CheckIt=0x7f121a22;
  public static final int Sing_CheckPrivate=0x7f121a23;
  public static final int Sing_CheckScore=0x7f121a24;
  public static final int Sing_ChooseNotice=0x7f121a25;
  public static final int Sing_ChooseOtherVideo=0x7f121a26;
  public static final int Sing_ChoosePic=0x7f121a27;
  public static final int Sing_ChooseVideo=0x7f121a28;
  public static final int Sing_Chorus=0x7f121a29;
  public static final int Sing_ClassicSound=0x7f121a2a;
  public static final int Sing_ClassicSoundDescription=0x7f121a2b;
  public static final int Sing_ClearSound=0x7f121a2c;
  public static final int Sing_ClearSoundDescription=0x7f121a2d;
  public static final int Sing_CloseFamily=0x7f121a2e;
  public static final int Sing_CloseGuide=0x7f121a2f;
  public static final int Sing_CollegeTitle=0x7f121a30;
  public static final int Sing_Complete_Fragment=0x7f121a31;
  public static final int Sing_Concert=0x7f121a32;
  public static final int Sing_ConfirmClipping=0x7f121a33;
  public static final int Sing_ContentNull=0x7f121a34;
  public static final int Sing_Control=0x7f121a35;
  public static final int Sing_CopyrightWarning=0x7f121a36;
  public static final int Sing_Cover=0x7f121a37;
  public static final int Sing_CoverOriginal=0x7f121a38;
  public static final int Sing_CreateFamily=0x7f121a39;
  public static final int Sing_CreateFamilyDescription=0x7f121a3a;
  public static final int Sing_Cut=0x7f121a3b;
  public static final int Sing_CutSong=0x7f121a3c;
  public static final int Sing_DecreaseLyricsFont=0x7f121a3d;
  public static final int Sing_DefaultContent=0x7f121a3e;
  public static final int Sing_DefaultGuide=0x7f121a3f;
  public static final int Sing_Denoise=0x7f121a40;
  public static final int Sing_Devices=0x7f121a41;
  public static final int Sing_DevicesDisplay=0x7f121a42;
  public static final int Sing_DownloadError=0x7f121a43;
  public static final int Sing_DownloadTips=0x7f121a44;
  public static final int Sing_EarphoneCloseReturnToast=0x7f121a45;
  public static final int Sing_EarphoneReturn=0x7f121a46;
  public static final int Sing_EarphoneReturnToast=0x7f121a47;
  public static final int Sing_Ears=0x7f121a48;
  public static final int Sing_EarsDescription=0x7f121a49;
  public static final int Sing_EditCover=0x7f121a4a;
  public static final int Sing_EditGuide=0x7f121a4b;
  public static final int Sing_EditTips=0x7f121a4c;
  public static final int Sing_Editing=0x7f121a4d;
  public static final int Sing_Effect=0x7f121a4e;
  public static final int Sing_Electric=0x7f121a4f;
  public static final int Sing_ElectricDescription=0x7f121a50;
  public static final int Sing_End=0x7f121a51;
  public static final int Sing_EnlargeLyricsFont=0x7f121a52;
  /**
   * The Eq names fill 0x7f121a53 to 0x7f121a5c, with Sing_Equilizer next at 0x7f121a5d.
   * Sing_EqelEctron comes after Sing_EqSlow because lowercase 'e' sorts above every uppercase
   * letter, and Sing_Equilizer follows it because 'u' is above 'e'.
   */
  public static final int Sing_EqBlues=0x7f121a53;
  public static final int Sing_EqClassical=0x7f121a54;
  public static final int Sing_EqCountry=0x7f121a55;
  public static final int Sing_EqCustomize=0x7f121a56;
  public static final int Sing_EqJazz=0x7f121a57;
  public static final int Sing_EqNone=0x7f121a58;
  public static final int Sing_EqPopular=0x7f121a59;
  public static final int Sing_EqRock=0x7f121a5a;
  public static final int Sing_EqSlow=0x7f121a5b;
  public static final int Sing_EqelEctron=0x7f121a5c;
  public static final int Sing_Equilizer=0x7f121a5d;
  /**
   * Sing_FAQ (0x7f121a5e) sorts before Sing_FamilyDescription (0x7f121a5f) because uppercase 'A'
   * is below lowercase 'a'.
   */
  public static final int Sing_FAQ=0x7f121a5e;
  public static final int Sing_FamilyDescription=0x7f121a5f;
  public static final int Sing_FamilySynchronize=0x7f121a60;
  public static final int Sing_FansUpload=0x7f121a61;
  public static final int Sing_FansUpload1=0x7f121a62;
  public static final int Sing_Finish=0x7f121a63;
  public static final int Sing_FlashUpload=0x7f121a64;
  public static final int Sing_FlashUploadBuble=0x7f121a65;
  public static final int Sing_FlashUploadTag=0x7f121a66;
  public static final int Sing_Follow=0x7f121a67;
  public static final int Sing_Follower=0x7f121a68;
  public static final int Sing_FriendChorus=0x7f121a69;
  /**
   * Sing_FriendChorus_Android is one above Sing_FriendChorus because it extends that name.
   */
  public static final int Sing_FriendChorus_Android=0x7f121a6a;
  public static final int Sing_FriendUpload=0x7f121a6b;
  public static final int Sing_FriendUpload1=0x7f121a6c;
  public static final int Sing_GameMode=0x7f121a6d;
  public static final int Sing_Generating=0x7f121a6e;
  public static final int Sing_Gifts=0x7f121a6f;
  public static final int Sing_Glissando=0x7f121a70;
  public static final int Sing_GoEffect=0x7f121a71;
  public static final int Sing_GotoSave=0x7f121a72;
  public static final int Sing_Guide=0x7f121a73;
  public static final int Sing_GuideMVSpecialEffects=0x7f121a74;
  public static final int Sing_GuideTabMV=0x7f121a75;
  public static final int Sing_GuideUploadImage=0x7f121a76;
  /**
   * Sing_HQSong (0x7f121a77) sorts ahead of Sing_HashtagSelected (0x7f121a78) because 'Q' is below
   * 'a'.
   */
  public static final int Sing_HQSong=0x7f121a77;
  public static final int Sing_HashtagSelected=0x7f121a78;
  public static final int Sing_HighTone=0x7f121a79;
  public static final int Sing_Hiphop=0x7f121a7a;
  public static final int Sing_HiphopComment=0x7f121a7b;
  public static final int Sing_HotChorus=0x7f121a7c;
  public static final int Sing_HotChorusLoading=0x7f121a7d;
  public static final int Sing_HotMV=0x7f121a7e;
  public static final int Sing_ImageMVDescription=0x7f121a7f;
  /**
   * The ImageMVLimitVIP names take seven consecutive values, 0x7f121a80 to 0x7f121a86, ordered by
   * the spelling of their suffixes.
   */
  public static final int Sing_ImageMVLimitVIPButtonFree=0x7f121a80;
  public static final int Sing_ImageMVLimitVIPButtonGiveUp=0x7f121a81;
  public static final int Sing_ImageMVLimitVIPButtonUse=0x7f121a82;
  public static final int Sing_ImageMVLimitVIPDescription=0x7f121a83;
  public static final int Sing_ImageMVLimitVIPDiscount=0x7f121a84;
  public static final int Sing_ImageMVLimitVIPLose=0x7f121a85;
  public static final int Sing_ImageMVLimitVIPNew=0x7f121a86;
  public static final int Sing_Inhibit=0x7f121a87;
  public static final int Sing_InsufficientSpace=0x7f121a88;
  public static final int Sing_Interval=0x7f121a89;
  public static final int Sing_Invite=0x7f121a8a;
  public static final int Sing_InviteDone=0x7f121a8b;
  public static final int Sing_InviteFriends=0x7f121a8c;
  public static final int Sing_InviteFriendsDetail=0x7f121a8d;
  public static final int Sing_InviteJoin=0x7f121a8e;
  public static final int Sing_InviteLimit=0x7f121a8f;
  public static final int Sing_InviteTogether=0x7f121a90;
  public static final int Sing_JoinTopic=0x7f121a91;
  public static final int Sing_Joined=0x7f121a92;
  /**
   * The KTVRoom names fill 0x7f121a93 to 0x7f121a9a. Sing_Karaoke comes after all of them because
   * 'T' sorts below 'a'.
   */
  public static final int Sing_KTVRoom=0x7f121a93;
  public static final int Sing_KTVRoom_ChooseSong_Confirm=0x7f121a94;
  public static final int Sing_KTVRoom_ChooseSong_No=0x7f121a95;
  public static final int Sing_KTVRoom_ChooseSong_Yes=0x7f121a96;
  public static final int Sing_KTVRoom_Creat=0x7f121a97;
  public static final int Sing_KTVRoom_MyRoom=0x7f121a98;
  public static final int Sing_KTVRoom_RoomName=0x7f121a99;
  public static final int Sing_KTVRoom_RoomNotice=0x7f121a9a;
  /**
   * Sing_Karaoke holds the highest value. 0x7f121a9b - 0x7f121942 = 0x159 = 345 steps, which
   * matches 346 fields, so no value is skipped and none repeats.
   */
  public static final int Sing_Karaoke=0x7f121a9b;
}
