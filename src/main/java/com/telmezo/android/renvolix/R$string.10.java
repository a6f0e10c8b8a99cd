/*
 * Holds one named int constant per string, as static fields in a final class; there are no
 * methods, no instance state and no call order to keep. Each field is a compile-time constant, so
 * the Java compiler copies its value into any class that reads it. A changed value therefore only
 * reaches that code once it is recompiled as well. The values form one run from 2131894589 up to
 * 2131894910. V_face is listed first, but its value falls between VIP_Words and
 * Validityperiod_ExpiredSomeday.
 */
package com.telmezo.android.renvolix;

// String resource ids, mostly for the VIP and Vavatar screens.
public final class R$string {
    /**
     * Declared first but valued 2131894790, one above VIP_Words (2131894789) and one below
     * Validityperiod_ExpiredSomeday (2131894791). Anyone reading the ids off in listing order
     * should not take this as the smallest. VIP_LevelRule, at 2131894589, is.
     */
    public static final int V_face = 2131894790;
    /**
     * Lowest value in the class. From here the VIP_ ids rise by one per entry in listing order.
     * VIP_LevelUnlock is 2131894590, and VIP_Words, two hundred entries further on, reaches
     * 2131894789.
     */
    public static final int VIP_LevelRule = 2131894589;
    public static final int VIP_LevelUnlock = 2131894590;
    public static final int VIP_LightStick = 2131894591;
    /**
     * The five VIP_Limit_Song_ADFree names take the consecutive values 2131894592 to 2131894596.
     * The suffixes _1, _Go, _NoTime and _Times only keep the names apart and carry no number that
     * the class uses.
     */
    public static final int VIP_Limit_Song_ADFree = 2131894592;
    public static final int VIP_Limit_Song_ADFree_1 = 2131894593;
    public static final int VIP_Limit_Song_ADFree_Go = 2131894594;
    public static final int VIP_Limit_Song_ADFree_NoTime = 2131894595;
    public static final int VIP_Limit_Song_ADFree_Times = 2131894596;
    public static final int VIP_Limit_Song_Subscription_1 = 2131894597;
    public static final int VIP_Limit_Song_Title = 2131894598;
    public static final int VIP_Linefollow = 2131894599;
    public static final int VIP_ListRequest = 2131894600;
    public static final int VIP_LoginDescription = 2131894601;
    public static final int VIP_LoginNum = 2131894602;
    public static final int VIP_LoginTitle = 2131894603;
    public static final int VIP_LoginToast = 2131894604;
    public static final int VIP_LvNum = 2131894605;
    public static final int VIP_MVDynamicEffect = 2131894606;
    public static final int VIP_MVDynamicEffectVIPDescription = 2131894607;
    public static final int VIP_MVExplore = 2131894608;
    public static final int VIP_Match_Gift = 2131894609;
    /**
     * The VIP_Memberlimit_Newuser_Gift family holds five ids, 2131894610 to 2131894614, one per
     * suffix. Each is its own constant, so referring to the family means naming every member.
     */
    public static final int VIP_Memberlimit_Newuser_Gift = 2131894610;
    public static final int VIP_Memberlimit_Newuser_Gift_GotTips = 2131894611;
    public static final int VIP_Memberlimit_Newuser_Gift_Login = 2131894612;
    public static final int VIP_Memberlimit_Newuser_Gift_Pending = 2131894613;
    public static final int VIP_Memberlimit_Newuser_Gift_Unavailable = 2131894614;
    public static final int VIP_Memberlimit_Tips_FreePrivilege = 2131894615;
    public static final int VIP_MembershipRestriction = 2131894616;
    public static final int VIP_More = 2131894617;
    public static final int VIP_MoreDiscount = 2131894618;
    public static final int VIP_MoreGift = 2131894619;
    public static final int VIP_MoreGiftDaily = 2131894620;
    public static final int VIP_MoreReward = 2131894621;
    public static final int VIP_MoreRewardToast = 2131894622;
    public static final int VIP_MoreToast = 2131894623;
    public static final int VIP_MovingHeadware = 2131894624;
    public static final int VIP_Music_Effect = 2131894625;
    public static final int VIP_NoLevelPrivilege = 2131894626;
    public static final int VIP_OneOnOne = 2131894627;
    public static final int VIP_OpenMembership = 2131894628;
    public static final int VIP_Ordinary = 2131894629;
    public static final int VIP_OrdinaryDownload = 2131894630;
    public static final int VIP_OrdinaryInst = 2131894631;
    public static final int VIP_OriginalFAQ = 2131894632;
    public static final int VIP_OriginalVIP = 2131894633;
    public static final int VIP_Original_Price = 2131894634;
    public static final int VIP_OtherAccounts = 2131894635;
    /**
     * Two separate ids, 2131894636 and 2131894637, with a different suffix each. Nothing in this
     * class picks one of them, so any choice between them is made where they are read.
     */
    public static final int VIP_PaymentAndroid = 2131894636;
    public static final int VIP_PaymentIos = 2131894637;
    /**
     * Breaks the name order of its neighbours, sitting between VIP_PaymentIos and the VIP_Polish
     * entries. Its value 2131894638 still follows straight on from 2131894637, so values track
     * position in the listing, not alphabetical order.
     */
    public static final int VIP_Renvolix = 2131894638;
    /**
     * VIP_PolishAlertDescription, VIP_PolishAlertDescription1 and VIP_PolishAlertDescription2 are
     * 2131894639, 2131894640 and 2131894641. The trailing digit is part of the name only. Adding
     * that digit to the base id gives the right value only while the three stay next to each other
     * as they are now.
     */
    public static final int VIP_PolishAlertDescription = 2131894639;
    public static final int VIP_PolishAlertDescription1 = 2131894640;
    public static final int VIP_PolishAlertDescription2 = 2131894641;
    public static final int VIP_PolishAlertWhenPrivacy = 2131894642;
    public static final int VIP_PolishButton = 2131894643;
    public static final int VIP_PolishButtonNoTimes = 2131894644;
    public static final int VIP_PolishDescription = 2131894645;
    public static final int VIP_PolishDoneAlertDescription = 2131894646;
    public static final int VIP_PolishFeatureDetails = 2131894647;
    /**
     * Four minisite ids with VIP_PolishMinisiteAlert2Error placed between Alert2 and Alert3. That
     * gives 2131894648, 2131894649, 2131894650 and 2131894651, so Alert3 is two above Alert2, not
     * one.
     */
    public static final int VIP_PolishMinisiteAlert1 = 2131894648;
    public static final int VIP_PolishMinisiteAlert2 = 2131894649;
    public static final int VIP_PolishMinisiteAlert2Error = 2131894650;
    public static final int VIP_PolishMinisiteAlert3 = 2131894651;
    public static final int VIP_PolishNoTimes = 2131894652;
    public static final int VIP_PolishNumber = 2131894653;
    public static final int VIP_PolishPayTitle = 2131894654;
    public static final int VIP_PolishProcessing = 2131894655;
    public static final int VIP_PolishPublish = 2131894656;
    public static final int VIP_PolishTime = 2131894657;
    public static final int VIP_PolishTitle = 2131894658;
    public static final int VIP_PolishchanceDaysLater = 2131894659;
    public static final int VIP_Polishing = 2131894660;
    public static final int VIP_Poll = 2131894661;
    /**
     * The VIP_PreSing ids take the consecutive values 2131894662 to 2131894665. VIP_PreemptiveSing
     * follows at 2131894666 under a different prefix.
     */
    public static final int VIP_PreSing_PopularSongs = 2131894662;
    public static final int VIP_PreSing_PopularSongs_Description = 2131894663;
    public static final int VIP_PreSing_PopularSongs_More = 2131894664;
    public static final int VIP_PreSing_SingNow = 2131894665;
    public static final int VIP_PreemptiveSing = 2131894666;
    public static final int VIP_Price = 2131894667;
    public static final int VIP_Prior = 2131894668;
    public static final int VIP_PriorFull = 2131894669;
    public static final int VIP_PriorLoginFirst = 2131894670;
    public static final int VIP_PriorLogo = 2131894671;
    public static final int VIP_PriorNew = 2131894672;
    public static final int VIP_PriorPrivileges = 2131894673;
    public static final int VIP_Priorsong = 2131894674;
    /**
     * VIP_Privacy, VIP_PrivacyPolicy and VIP_Privacy_Board are three distinct ids, 2131894675,
     * 2131894676 and 2131894677. A shared prefix does not make one name stand for another.
     */
    public static final int VIP_Privacy = 2131894675;
    public static final int VIP_PrivacyPolicy = 2131894676;
    public static final int VIP_Privacy_Board = 2131894677;
    public static final int VIP_Privacy_Board_Title = 2131894678;
    public static final int VIP_Privilege = 2131894679;
    public static final int VIP_PrivilegeDetail = 2131894680;
    public static final int VIP_PrivilegeRule = 2131894681;
    public static final int VIP_Privileges = 2131894682;
    public static final int VIP_Process = 2131894683;
    public static final int VIP_Progress = 2131894684;
    public static final int VIP_ProgressDetail = 2131894685;
    public static final int VIP_ProgressPeriod = 2131894686;
    public static final int VIP_QueueAlertWhenPrivacy = 2131894687;
    public static final int VIP_QueueNumber = 2131894688;
    public static final int VIP_QuickLogon = 2131894689;
    public static final int VIP_RankCount = 2131894690;
    public static final int VIP_Receive = 2131894691;
    public static final int VIP_Relogin = 2131894692;
    public static final int VIP_ReloginAlert = 2131894693;
    public static final int VIP_ReloginButton = 2131894694;
    public static final int VIP_RequestDetail = 2131894695;
    public static final int VIP_RequestPrerogative = 2131894696;
    public static final int VIP_RequestPrerogativeDetail = 2131894697;
    public static final int VIP_RequestSinger = 2131894698;
    public static final int VIP_RequestSong = 2131894699;
    public static final int VIP_RequestSongName = 2131894700;
    public static final int VIP_RequestTime = 2131894701;
    public static final int VIP_ResponseList = 2131894702;
    /**
     * Six VIP_ResubscribeDiscount ids, 2131894703 to 2131894708. Their suffixes run in
     * alphabetical order here, so the listing order and the value order agree for this group.
     */
    public static final int VIP_ResubscribeDiscount_Description = 2131894703;
    public static final int VIP_ResubscribeDiscount_Price_Description = 2131894704;
    public static final int VIP_ResubscribeDiscount_RateAndTimes_Description = 2131894705;
    public static final int VIP_ResubscribeDiscount_SubscribeNow = 2131894706;
    public static final int VIP_ResubscribeDiscount_Tips = 2131894707;
    public static final int VIP_ResubscribeDiscount_Title = 2131894708;
    public static final int VIP_RewardDaily = 2131894709;
    public static final int VIP_RewardGet = 2131894710;
    public static final int VIP_Rewrite = 2131894711;
    public static final int VIP_Roger = 2131894712;
    public static final int VIP_SendGift = 2131894713;
    public static final int VIP_SendPicture = 2131894714;
    public static final int VIP_Serve = 2131894715;
    public static final int VIP_Service = 2131894716;
    public static final int VIP_ServiceAgreement = 2131894717;
    public static final int VIP_ServicePrerogative = 2131894718;
    public static final int VIP_ServicePrerogativeDetail = 2131894719;
    public static final int VIP_Sing = 2131894720;
    public static final int VIP_SongCancel = 2131894721;
    public static final int VIP_SongCollect = 2131894722;
    public static final int VIP_SongOnline = 2131894723;
    public static final int VIP_SongUpgrade = 2131894724;
    /**
     * The VIP_Songs_Memberlimit block spans 2131894725 to 2131894733. Within it, NewUser_Reward1,
     * Reward2 and Reward3 sit at 2131894726, 2131894727 and 2131894728, with RewardGot and the two
     * RewardRules entries after them.
     */
    public static final int VIP_Songs_Memberlimit_LoginFirst = 2131894725;
    public static final int VIP_Songs_Memberlimit_NewUser_Reward1 = 2131894726;
    public static final int VIP_Songs_Memberlimit_NewUser_Reward2 = 2131894727;
    public static final int VIP_Songs_Memberlimit_NewUser_Reward3 = 2131894728;
    public static final int VIP_Songs_Memberlimit_NewUser_RewardGot = 2131894729;
    public static final int VIP_Songs_Memberlimit_NewUser_RewardRules = 2131894730;
    public static final int VIP_Songs_Memberlimit_NewUser_RewardRules1 = 2131894731;
    public static final int VIP_Songs_Memberlimit_label = 2131894732;
    public static final int VIP_Songs_Memberlimit_list = 2131894733;
    public static final int VIP_StarlightRecommend = 2131894734;
    public static final int VIP_Student = 2131894735;
    public static final int VIP_StudentBought = 2131894736;
    public static final int VIP_StudentDiscount = 2131894737;
    public static final int VIP_StudentOverageToast = 2131894738;
    public static final int VIP_StudentToast = 2131894739;
    /**
     * Two ids whose names differ only by the word Title and its position, 2131894740 and
     * 2131894741. Both are needed where both are used, since neither is derived from the other.
     */
    public static final int VIP_SubscribeTitle_Songs_Memberlimit = 2131894740;
    public static final int VIP_Subscribe_Songs_Memberlimit = 2131894741;
    /**
     * Seven subscription-outcome names hold 2131894742 through 2131894748, one value each. Code
     * that maps an outcome to one of them as a switch case label can do so because each is a
     * constant with its own value.
     */
    public static final int VIP_SubscriptionFailed = 2131894742;
    public static final int VIP_SubscriptionMatureError = 2131894743;
    public static final int VIP_SubscriptionPayFailed = 2131894744;
    public static final int VIP_SubscriptionRepeat = 2131894745;
    public static final int VIP_SubscriptionRepeatError = 2131894746;
    public static final int VIP_SubscriptionSuccess = 2131894747;
    public static final int VIP_SubscriptionSystemError = 2131894748;
    public static final int VIP_Teaching = 2131894749;
    public static final int VIP_TeachingDetail = 2131894750;
    public static final int VIP_TeachingDetailDescription1 = 2131894751;
    public static final int VIP_TeachingDetailDescription2 = 2131894752;
    public static final int VIP_TeachingSkill = 2131894753;
    public static final int VIP_TeachingSong = 2131894754;
    public static final int VIP_TimbreAdjust = 2131894755;
    public static final int VIP_TimbreAdjustVIPDescription = 2131894756;
    public static final int VIP_Times = 2131894757;
    public static final int VIP_ToIdentify = 2131894758;
    public static final int VIP_ToRegistered = 2131894759;
    public static final int VIP_Trial = 2131894760;
    public static final int VIP_Unclaimed = 2131894761;
    public static final int VIP_UnclaimedReward = 2131894762;
    public static final int VIP_UnderstandingDetails = 2131894763;
    public static final int VIP_UnlockCountdown = 2131894764;
    public static final int VIP_Use = 2131894765;
    public static final int VIP_UseCancel = 2131894766;
    public static final int VIP_Used = 2131894767;
    public static final int VIP_User = 2131894768;
    public static final int VIP_UserAgreement = 2131894769;
    public static final int VIP_VIPLevel = 2131894770;
    public static final int VIP_ViewDetails = 2131894771;
    public static final int VIP_ViewRewards = 2131894772;
    public static final int VIP_VipBuySuccess = 2131894773;
    public static final int VIP_VipBuySuccessDescription = 2131894774;
    public static final int VIP_VipChangeSuccessDescription = 2131894775;
    public static final int VIP_VipDay = 2131894776;
    public static final int VIP_VipDayRewardMessage = 2131894777;
    /**
     * VIP_VipDayRewardMessage1Part1 and VIP_VipDayRewardMessage1Part2 are two separate ids,
     * 2131894778 and 2131894779. Nothing in this class combines them.
     */
    public static final int VIP_VipDayRewardMessage1Part1 = 2131894778;
    public static final int VIP_VipDayRewardMessage1Part2 = 2131894779;
    public static final int VIP_VipDayRewardMessage2 = 2131894780;
    public static final int VIP_VipOnly = 2131894781;
    public static final int VIP_VoiceList = 2131894782;
    public static final int VIP_VoiceListCurrent = 2131894783;
    public static final int VIP_VoiceListDetail = 2131894784;
    public static final int VIP_Void = 2131894785;
    public static final int VIP_Vote = 2131894786;
    public static final int VIP_VoteSuccess = 2131894787;
    public static final int VIP_Welfare = 2131894788;
    /**
     * Highest VIP_ value, 2131894789. The next number, 2131894790, belongs to V_face at the top of
     * the class, so the run picks up again at 2131894791 with the Validityperiod entries.
     */
    public static final int VIP_Words = 2131894789;
    /**
     * A two-entry group, 2131894791 for ExpiredSomeday and 2131894792 for ExpiredToday. These are
     * the only ids here under the Validityperiod prefix.
     */
    public static final int Validityperiod_ExpiredSomeday = 2131894791;
    public static final int Validityperiod_ExpiredToday = 2131894792;
    /**
     * The Vavatar_ entries start at 2131894793 and run to the end of the class at 2131894910. That
     * makes 118 constants in one unbroken, rising run.
     */
    public static final int Vavatar_Avatar = 2131894793;
    public static final int Vavatar_AvatarPage_Edit = 2131894794;
    public static final int Vavatar_AvatarPage_EditAll = 2131894795;
    public static final int Vavatar_AvatarPage_EditBackground = 2131894796;
    public static final int Vavatar_AvatarPage_EditBelly = 2131894797;
    public static final int Vavatar_AvatarPage_EditBody = 2131894798;
    public static final int Vavatar_AvatarPage_EditBreast = 2131894799;
    public static final int Vavatar_AvatarPage_EditButt = 2131894800;
    public static final int Vavatar_AvatarPage_EditCheek = 2131894801;
    public static final int Vavatar_AvatarPage_EditClose = 2131894802;
    public static final int Vavatar_AvatarPage_EditDecorate = 2131894803;
    /**
     * The EyeGaodu, EyeJuli and EyeSize ids are 2131894804 to 2131894806. The three Eyebrows
     * entries follow at 2131894807 to 2131894809, and all the names stay exactly as spelled, since
     * callers refer to them by these identifiers.
     */
    public static final int Vavatar_AvatarPage_EditEyeGaodu = 2131894804;
    public static final int Vavatar_AvatarPage_EditEyeJuli = 2131894805;
    public static final int Vavatar_AvatarPage_EditEyeSize = 2131894806;
    public static final int Vavatar_AvatarPage_EditEyebrowsChangdu = 2131894807;
    public static final int Vavatar_AvatarPage_EditEyebrowsGaodu = 2131894808;
    public static final int Vavatar_AvatarPage_EditEyebrowsHoudu = 2131894809;
    public static final int Vavatar_AvatarPage_EditFeet = 2131894810;
    public static final int Vavatar_AvatarPage_EditFullBody = 2131894811;
    public static final int Vavatar_AvatarPage_EditGender = 2131894812;
    /**
     * The gender group covers EditGenderAlert through EditGenderFailAlertText, eight ids from
     * 2131894813 to 2131894820. The fail-alert trio sits right after EditGenderDescription.
     */
    public static final int Vavatar_AvatarPage_EditGenderAlert = 2131894813;
    public static final int Vavatar_AvatarPage_EditGenderCancel = 2131894814;
    public static final int Vavatar_AvatarPage_EditGenderConfirm = 2131894815;
    public static final int Vavatar_AvatarPage_EditGenderDescription = 2131894816;
    public static final int Vavatar_AvatarPage_EditGenderFailAlert = 2131894817;
    public static final int Vavatar_AvatarPage_EditGenderFailAlertCancel = 2131894818;
    public static final int Vavatar_AvatarPage_EditGenderFailAlertConfirm = 2131894819;
    public static final int Vavatar_AvatarPage_EditGenderFailAlertText = 2131894820;
    public static final int Vavatar_AvatarPage_EditHead = 2131894821;
    public static final int Vavatar_AvatarPage_EditHeadSize = 2131894822;
    public static final int Vavatar_AvatarPage_EditJawGaodu = 2131894823;
    public static final int Vavatar_AvatarPage_EditJawKuandu = 2131894824;
    public static final int Vavatar_AvatarPage_EditLowerLeg = 2131894825;
    public static final int Vavatar_AvatarPage_EditLowerarm = 2131894826;
    public static final int Vavatar_AvatarPage_EditMotion = 2131894827;
    public static final int Vavatar_AvatarPage_EditMouthGaodu = 2131894828;
    public static final int Vavatar_AvatarPage_EditMouthHoudu = 2131894829;
    public static final int Vavatar_AvatarPage_EditMy = 2131894830;
    public static final int Vavatar_AvatarPage_EditMysuit = 2131894831;
    public static final int Vavatar_AvatarPage_EditOutlook = 2131894832;
    /**
     * The quit-alert trio takes 2131894833, 2131894834 and 2131894835, following the pattern of
     * the gender alert, where a base name is followed by Cancel and Confirm variants.
     */
    public static final int Vavatar_AvatarPage_EditQuitAlert = 2131894833;
    public static final int Vavatar_AvatarPage_EditQuitAlertCancel = 2131894834;
    public static final int Vavatar_AvatarPage_EditQuitAlertConfirm = 2131894835;
    public static final int Vavatar_AvatarPage_EditRegulate = 2131894836;
    public static final int Vavatar_AvatarPage_EditReset = 2131894837;
    public static final int Vavatar_AvatarPage_EditResetToast = 2131894838;
    public static final int Vavatar_AvatarPage_EditSave = 2131894839;
    /**
     * The EditSave family, from EditSaveAlert at 2131894840 to EditSaveSuccess at 2131894846,
     * holds seven ids. EditSave itself sits just before it at 2131894839.
     */
    public static final int Vavatar_AvatarPage_EditSaveAlert = 2131894840;
    public static final int Vavatar_AvatarPage_EditSaveAlertBuy = 2131894841;
    public static final int Vavatar_AvatarPage_EditSaveAlertClose = 2131894842;
    public static final int Vavatar_AvatarPage_EditSaveFail = 2131894843;
    public static final int Vavatar_AvatarPage_EditSaveFailNoCloth = 2131894844;
    public static final int Vavatar_AvatarPage_EditSaveRepeat = 2131894845;
    public static final int Vavatar_AvatarPage_EditSaveSuccess = 2131894846;
    public static final int Vavatar_AvatarPage_EditShop = 2131894847;
    public static final int Vavatar_AvatarPage_EditShoulder = 2131894848;
    public static final int Vavatar_AvatarPage_EditSkin = 2131894849;
    public static final int Vavatar_AvatarPage_EditThigh = 2131894850;
    public static final int Vavatar_AvatarPage_EditUpperLeg = 2131894851;
    public static final int Vavatar_AvatarPage_EditUpperarm = 2131894852;
    public static final int Vavatar_AvatarPage_EditWaist = 2131894853;
    public static final int Vavatar_AvatarPage_GroupPhotoShare = 2131894854;
    public static final int Vavatar_AvatarPage_Guide1 = 2131894855;
    public static final int Vavatar_AvatarPage_Guide2 = 2131894856;
    public static final int Vavatar_AvatarPage_Guide3 = 2131894857;
    public static final int Vavatar_AvatarPage_Guide4 = 2131894858;
    public static final int Vavatar_AvatarPage_GuideAlert = 2131894859;
    public static final int Vavatar_AvatarPage_GuideAlertConfirm = 2131894860;
    public static final int Vavatar_AvatarPage_MyAvatar = 2131894861;
    public static final int Vavatar_AvatarPage_Photo = 2131894862;
    public static final int Vavatar_AvatarPage_PhotoAlertClose = 2131894863;
    public static final int Vavatar_AvatarPage_PhotoAlertDownload = 2131894864;
    public static final int Vavatar_AvatarPage_PhotoAlertShare = 2131894865;
    public static final int Vavatar_AvatarPage_PhotoDouble = 2131894866;
    public static final int Vavatar_AvatarPage_PhotoPageChoose = 2131894867;
    public static final int Vavatar_AvatarPage_PhotoPageChooseConfirm = 2131894868;
    public static final int Vavatar_AvatarPage_PhotoPageEnd = 2131894869;
    /**
     * The Scrap entries begin here at 2131894870 and reach 2131894885 with ScrapStoreText. The
     * store items come in pairs, such as ScrapStoreMic at 2131894880 and ScrapStoreMicExchange at
     * 2131894881.
     */
    public static final int Vavatar_AvatarPage_ScrapCollectAlert = 2131894870;
    public static final int Vavatar_AvatarPage_ScrapCollectAlertBuy = 2131894871;
    public static final int Vavatar_AvatarPage_ScrapCollectAlertClose = 2131894872;
    public static final int Vavatar_AvatarPage_ScrapExchange = 2131894873;
    public static final int Vavatar_AvatarPage_ScrapStore = 2131894874;
    public static final int Vavatar_AvatarPage_ScrapStoreExchange = 2131894875;
    public static final int Vavatar_AvatarPage_ScrapStoreExchangeFail = 2131894876;
    public static final int Vavatar_AvatarPage_ScrapStoreExchangeSuccessToast = 2131894877;
    public static final int Vavatar_AvatarPage_ScrapStoreLightStick = 2131894878;
    public static final int Vavatar_AvatarPage_ScrapStoreLightStickExchange = 2131894879;
    public static final int Vavatar_AvatarPage_ScrapStoreMic = 2131894880;
    public static final int Vavatar_AvatarPage_ScrapStoreMicExchange = 2131894881;
    public static final int Vavatar_AvatarPage_ScrapStoreQuestionAlert = 2131894882;
    public static final int Vavatar_AvatarPage_ScrapStoreQuestionAlertConfirm = 2131894883;
    public static final int Vavatar_AvatarPage_ScrapStoreScrap = 2131894884;
    public static final int Vavatar_AvatarPage_ScrapStoreText = 2131894885;
    public static final int Vavatar_AvatarPage_Screenshot = 2131894886;
    public static final int Vavatar_AvatarPage_Share = 2131894887;
    public static final int Vavatar_AvatarPage_ShareText1 = 2131894888;
    public static final int Vavatar_AvatarPage_Shop = 2131894889;
    public static final int Vavatar_AvatarPage_ShopBuy = 2131894890;
    public static final int Vavatar_AvatarPage_ShopBuyDiscount = 2131894891;
    public static final int Vavatar_AvatarPage_ShopCoin = 2131894892;
    public static final int Vavatar_AvatarPage_ShopDescription = 2131894893;
    public static final int Vavatar_AvatarPage_ShopDescriptionLink = 2131894894;
    public static final int Vavatar_AvatarPage_ShopGuide1 = 2131894895;
    public static final int Vavatar_AvatarPage_ShopGuide2 = 2131894896;
    public static final int Vavatar_AvatarPage_ShopGuide3 = 2131894897;
    /**
     * The first id after the Vavatar_AvatarPage_ prefix ends. AvatarPage_ShopGuide3 is 2131894897
     * and this is 2131894898, so the prefix change does not open a gap in the values.
     */
    public static final int Vavatar_AvatarSuit_Merge = 2131894898;
    public static final int Vavatar_AvatarSuit_Progress = 2131894899;
    public static final int Vavatar_ClothEmergeDescription = 2131894900;
    public static final int Vavatar_CoinHistoryMore = 2131894901;
    public static final int Vavatar_CollectionNoSuits = 2131894902;
    public static final int Vavatar_CollectionNoSuitsGoShop = 2131894903;
    /**
     * The CommenGif names and CommentGifUpdateToast are spelled differently yet sit side by side
     * at 2131894904 to 2131894908. Renaming any of them changes every reference to it but leaves
     * its value alone.
     */
    public static final int Vavatar_CommenGifUpdatingBar = 2131894904;
    public static final int Vavatar_CommenGifUpdatingBarCancel = 2131894905;
    public static final int Vavatar_CommenGifUpdatingBarDescp = 2131894906;
    public static final int Vavatar_CommenGifUpdatingBarDescp2 = 2131894907;
    public static final int Vavatar_CommentGifUpdateToast = 2131894908;
    public static final int Vavatar_DownloadPage_AvatarInitial = 2131894909;
    /**
     * Last and highest value, 2131894910. It sits 15588737 below Integer.MAX_VALUE (2147483647),
     * so ids that continue this run still fit in an int.
     */
    public static final int Vavatar_DownloadPage_FailAlert = 2131894910;

}
