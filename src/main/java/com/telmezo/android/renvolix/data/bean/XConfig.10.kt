/*
 * Holds a remote configuration document as one flat object that Gson fills from JSON. Each field
 * is bound to its JSON key by @SerializedName, not by its Kotlin name. Nested sections become
 * their own bean types, lists and maps become collections, and scalar switches keep plain values
 * with their defaults written beside them. Most fields are private, so outside code can read only
 * the public ones directly, and the vars can be changed after parsing. toString flattens the named
 * properties into one line for logging.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBeanWrapper
import java.util.HashMap

/**
 * When an instance is built through its no-argument constructor, the initializers below run before
 * Gson writes any fields. A key missing from the JSON therefore keeps the default given here, and
 * a key that is present overwrites it. A JSON null for an object-typed field is written through as
 * null, even where the Kotlin type is non-null, so a section such as sing or login can still be
 * null at runtime.
 */
class XConfig {

    /**
     * 可选的分词搜索Key
     */
    @SerializedName("audio_book_search_keys")
    private val audioBookSearchKeys: List<String>? = null
    /**
     * 新手聊币快速登录等待时长
     */
    @SerializedName("chat_coin_login_wait_time")
    private val chatCoinLoginWaitTime = 1000
    /**
     * Defaults to true, so this switch stays on unless the JSON sends false explicitly.
     */
    @SerializedName("voice_detector_smooth_enable")
    private val voiceDetectorSmoothEnable = true
    /**
     * The two compliance switches are separate keys that both default to false, so turning one on
     * leaves the other off.
     */
    @SerializedName("game_compliance_on")
    private val gameComplianceOn = false
    @SerializedName("game_compliance_gift_on")
    private val gameComplianceGiftOn = false
    /**
     * Off by default; only an explicit true in the JSON turns it on.
     */
    @SerializedName("use_memory_sponge")
    private val useMemorySponge = false
    /**
     * Nullable with a default of 50: a missing key keeps 50, but a JSON null leaves it null, so
     * readers must handle both cases.
     */
    @SerializedName("live_anchor_exposure_total")
    private var liveAnchorExposureTotal: Int? = 50
    /**
     * A var with a default of 10; this class does not fix its unit, and it can be reassigned after
     * parsing.
     */
    @SerializedName("close_monster_box_threshold_time")
    private var closeMonsterBoxThresholdTime: Long = 10
    /**
     * Starts as a fresh HorizontalStyleAnimation, so when the key is absent readers get that
     * object's own defaults, not null.
     */
    @SerializedName("horizontal_style_animation")
    private val horizontalStyleAnimation: HorizontalStyleAnimation = HorizontalStyleAnimation()
    /**
     * Maps each string key to a list of integers; it is null when the key is absent, not an empty
     * map.
     */
    @SerializedName("special_gift_send_count")
    private val specialGiftSendCount: HashMap<String, List<Int>>? = null

    @SerializedName("theme_colors")
    private val themeColors: ThemeColors? = null

    /**
     * Like the other non-null sections, this starts as a default instance and is replaced whole
     * when the key is present.
     */
    @SerializedName("record_video_settings")
    private val recordVideoSettings: RecordVideoSettings = RecordVideoSettings()

    /**
     * The Kotlin name differs from the JSON key, and parsing follows the key, so renaming the
     * property only changes the label that toString prints.
     */
    @SerializedName("face_unity_beautySDK_resource_config")
    private val fuBaseBundleUrl: String = ""

    @SerializedName("score_config")
    private val scoreConfig: ScoreConfig = ScoreConfig()

    /**
     * The JSON key carries a _1 suffix that the property name drops; only the key matters for
     * parsing.
     */
    @SerializedName("room_effect_bag_bg_url_1")
    private val roomEffectBagBgUrl: String? = null

    /**
     * Defaults to 100 when the key is absent.
     */
    @SerializedName("local_song_max")
    private val localSongMax = 100

    @SerializedName("sing")
    private val sing: SingConfig = SingConfig()

    @SerializedName("mv")
    private val mvConfig: MvConfig = MvConfig()

    @SerializedName("threshold")
    private val threshold: ThresholdConfig = ThresholdConfig()

    /**
     * Worked example: 48 * 3600000L = 172,800,000, which is 48 hours in milliseconds. The L suffix
     * makes the product a Long.
     */
    @SerializedName("friends_guide_interval")
    private val friendsGuideInterval = 48 * 3600000L

    /**
     * Nullable with no default, so null means the payload gave no interval.
     */
    @SerializedName("query_all_interval_for_chat")
    private val queryAllIntervalForChat: Long? = null

    @SerializedName("rewards")
    private val rewards: RewardConfig = RewardConfig()

    @SerializedName("mv_export")
    private val mvExport: MvExportData = MvExportData()

    /**
     * emoticon and cartoon share the Emoticon type but come from separate keys, so each one is
     * parsed independently and is null on its own when its key is absent.
     */
    @SerializedName("emoticon")
    private val emoticon: Emoticon? = null

    @SerializedName("song_request")
    private val songRequest: SongRequest? = null

    @SerializedName("cartoon")
    private val cartoon: Emoticon? = null

    @SerializedName("contact")
    private val contact: ContactConfig = ContactConfig()

    /**
     * loginGuide and singGuide both hold LoginGuideConfig lists read from different keys; each is
     * null, not empty, when its key is absent.
     */
    @SerializedName("login_guide")
    private val loginGuide: List<LoginGuideConfig>? = null

    @SerializedName("song_detail_new_tab")
    private val songDetailNewTab: List<Int>? = null

    /**
     * Defaults to 0f when the key is missing.
     */
    @SerializedName("accompany_feedback_phrase_rate")
    private val accompanyFeedBackRate: Float = 0f

    @SerializedName("polling_interval")
    private val pollingInterval: PollingInterval? = null

    @SerializedName("tv_singing_platform_tab")
    private val tvSingingPlatformTab: List<SongFeed>? = null

    @SerializedName("sing_guide")
    private val singGuide: List<LoginGuideConfig>? = null

    /**
     * Holds string-to-string pairs from the request_header object; it is null when the key is
     * absent.
     */
    @SerializedName("request_header")
    private val requestHeader: HashMap<String, String>? = null

    @SerializedName("wishwall")
    private val wishWall: WishWall? = null

    /**
     * Public, unlike most fields, so callers read it directly and must check it for null.
     */
    @SerializedName("christmas_event")
    val christmasEvent: ChristmasEvent? = null

    @SerializedName("popularity_rank")
    private val popularityRank: PopularityRank = PopularityRank()

    /**
     * A var, so it can be replaced after parsing; it is null until the JSON supplies it.
     */
    @SerializedName("ad")
    private var ad: Ads? = null

    @SerializedName("login")
    private val login: Login = Login()

    @SerializedName("chat")
    private val chatConfig: ChatConfig? = null

    @SerializedName("debug")
    private val debug: DebugConfig = DebugConfig()

    @SerializedName("sing_config")
    private val singFuncConfig: SingFuncConfig? = null

    @SerializedName("fake_game")
    private val fakeGameConfig: FakeGameConfig? = null

    @SerializedName("poke_message")
    private val pokeMessageConfig: PokeMessageConfig? = null

    /**
     * The profile and wallet banner sections are nullable vars that start as null.
     */
    @SerializedName("profile_banner")
    private var profileBanner: ProfileBannerConfig? = null

    @SerializedName("wallet_banner")
    private var walletBanner: WalletBannerConfig? = null

    @SerializedName("vip_color_font")
    private val vipColorFonts: List<VipColorFont>? = null

    /**
     * Public list that is null, not empty, when the key is absent.
     */
    @SerializedName("danmu_gift_list")
    val danmuGiftList: List<DanmuGfit>? = null

    /**
     * Public and starts as a fresh SongDetailEventEntryConfig, with its type inferred from the
     * initializer, so callers get an object unless the JSON sends null.
     */
    @SerializedName("song_detail_event_entry")
    val songDetailEventEntry = SongDetailEventEntryConfig()

    @SerializedName("member_day")
    val memberDay: MemberDayTime? = null

    /**
     * Nullable yet defaults to 0L: a missing key gives 0, while a JSON null gives null, so 0 and
     * null are distinct outcomes.
     */
    @SerializedName("cur_time")
    val curTime: Long? = 0L

    /**
     * Defaults to 3600; this class does not give the unit.
     */
    @SerializedName("traceless_alert_period")
    val tracelessAlertPeriod: Int = 3600

    /**
     * Defaults to 4 when the key is absent.
     */
    @SerializedName("location_path_count")
    val locationPathCount: Int = 4

    /**
     * Typed with PokeEmojiBeanWrapper from the emoji manager package; a nullable var that starts
     * as null.
     */
    @SerializedName("frame_animation")
    private var frameAnimation: PokeEmojiBeanWrapper? = null

    /**
     * Nullable with no default, unlike trafficInUse below, which starts at 0.
     */
    @SerializedName("input_frame_timeout_api")
    private var inputFrameApi: Int? = null

    /**
     * Nullable but starts at 0, so a null value can only come from an explicit JSON null.
     */
    @SerializedName("traffic_in_use")
    private var trafficInUse: Int? = 0

    /**
     * Builds the text with string templates: each null field prints as "null", and nested beans
     * print through their own toString.
     */
    override fun toString(): String {
        // Labels are Kotlin property names, not JSON keys; for example, fuBaseBundleUrl appears
        // under that name although its key is face_unity_beautySDK_resource_config, and
        // preview_config is printed as it stands. A property only appears in log output once it is
        // added to this template.
        return "XConfig(audioBookSearchKeys=$audioBookSearchKeys, chatCoinLoginWaitTime=$chatCoinLoginWaitTime, voiceDetectorSmoothEnable=$voiceDetectorSmoothEnable, gameComplianceOn=$gameComplianceOn, gameComplianceGiftOn=$gameComplianceGiftOn, useMemorySponge=$useMemorySponge, liveAnchorExposureTotal=$liveAnchorExposureTotal, closeMonsterBoxThresholdTime=$closeMonsterBoxThresholdTime, horizontalStyleAnimation=$horizontalStyleAnimation, specialGiftSendCount=$specialGiftSendCount, themeColors=$themeColors, recordVideoSettings=$recordVideoSettings, fuBaseBundleUrl=$fuBaseBundleUrl, scoreConfig=$scoreConfig, roomEffectBagBgUrl=$roomEffectBagBgUrl, localSongMax=$localSongMax, sing=$sing, mvConfig=$mvConfig, threshold=$threshold, friendsGuideInterval=$friendsGuideInterval, queryAllIntervalForChat=$queryAllIntervalForChat, rewards=$rewards, mvExport=$mvExport, emoticon=$emoticon, songRequest=$songRequest, cartoon=$cartoon, contact=$contact, loginGuide=$loginGuide, songDetailNewTab=$songDetailNewTab, accompanyFeedBackRate=$accompanyFeedBackRate, pollingInterval=$pollingInterval, tvSingingPlatformTab=$tvSingingPlatformTab, singGuide=$singGuide, requestHeader=$requestHeader, wishWall=$wishWall, christmasEvent=$christmasEvent, popularityRank=$popularityRank, ad=$ad, login=$login, chatConfig=$chatConfig, debug=$debug, singFuncConfig=$singFuncConfig, fakeGameConfig=$fakeGameConfig, pokeMessageConfig=$pokeMessageConfig, profileBanner=$profileBanner, walletBanner=$walletBanner, vipColorFonts=$vipColorFonts, danmuGiftList=$danmuGiftList, songDetailEventEntry=$songDetailEventEntry, memberDay=$memberDay, curTime=$curTime, tracelessAlertPeriod=$tracelessAlertPeriod, locationPathCount=$locationPathCount, frameAnimation=$frameAnimation, inputFrameApi=$inputFrameApi, trafficInUse=$trafficInUse, trafficEntryCloseInterval=$trafficEntryCloseInterval, trafficEntryInterval=$trafficEntryInterval, androidNewUserPush=$androidNewUserPush, house=$house, live=$live, videoCacheSize=$videoCacheSize, wealthMedalConfig=$wealthMedalConfig, singerLevelMedalConfig=$singerLevelMedalConfig, giftConfig=$giftConfig, quickTexts=$quickTexts, quickSingTexts=$quickSingTexts, quickTextDays=$quickTextDays, rewardAdExtraConfig=$rewardAdExtraConfig, liveRoomOfficialTitle=$liveRoomOfficialTitle, loungeInvite=$loungeInvite, preview_config=$preview_config, interestMax=$interestMax, disableAppMonitor=$disableAppMonitor, sudGameConfig=$sudGameConfig, monitorNetwork=$monitorNetwork, monitorTurnOn=$monitorTurnOn, danmakuConfig=$danmakuConfig, profileInfo=$profileInfo, publishRewardGuide=$publishRewardGuide, urlMappings=$urlMappings, shareConfig=$shareConfig, userGenerations=$userGenerations, needReportActiveSec=$needReportActiveSec, highHardware=$highHardware, devicePerformanceConfig=$devicePerformanceConfig, reinstallByLocalResult=$reinstallByLocalResult, recordAutoSaveInMain=$recordAutoSaveInMain, miniLoungeUse=$miniLoungeUse, loungeAvatarAnimationConfig=$loungeAvatarAnimationConfig, sharePlatformXConfig=$sharePlatformXConfig, videoImmersionSettings=$videoImmersionSettings, liveRoomTags=$liveRoomTags, roomTags=$roomTags, newRoomTags=$newRoomTags, mvSizeToastTime=$mvSizeToastTime, apiMonitorUsers=$apiMonitorUsers, performanceWatcherConfig=$performanceWatcherConfig, immersionEventEntry=$immersionEventEntry, giftButtonLabel=$giftButtonLabel, xmsCarriage=$xmsCarriage, disableWebviewNativeRequest=$disableWebviewNativeRequest, videoInscription=$videoInscription, walletConfig=$walletConfig, disableApiCache=$disableApiCache, deviceLevel=$deviceLevel, deviceLevelV2=$deviceLevelV2, miniLiveShow=$miniLiveShow, miniLiveShowInChat=$miniLiveShowInChat, allowedExitInThread=$allowedExitInThread, rootBanner=$rootBanner, errorVideoUpload=$errorVideoUpload, popupSwitch=$popupSwitch, decorationSkipMem=$decorationSkipMem, carriageConfig=$carriageConfig, atmosphereEffectVideos=$atmosphereEffectVideos, joinEffectVideos=$joinEffectVideos, pushPermissionGuide=$pushPermissionGuide, autoTrack=$autoTrack, uploadTRTCLog=$uploadTRTCLog, uploadTRTCLogDays=$uploadTRTCLogDays, mvLevelConfig=$mvLevelConfig, defaultSingBg=$defaultSingBg, wealthHierarchy=$wealthHierarchy, apngMode=$apngMode, pokeWSConfig=$pokeWSConfig, ktvLevelNew=$ktvLevelNew, ktvLevel=$ktvLevel, reelGiftReward=$reelGiftReward, reelRates=$reelRates, functionUseInstructionConfig=$functionUseInstructionConfig, smallWindowAgainInterval=$smallWindowAgainInterval, enableLandscapeBlack=$enableLandscapeBlack, defaultSelectGiftId=$defaultSelectGiftId, micBigEmoticons=$micBigEmoticons, socialMicBigEmoticons=$socialMicBigEmoticons, matchConfig=$matchConfig, senyongSongs=$senyongSongs, ktvMatchOpen=$ktvMatchOpen, bitRateConfig=$bitRateConfig, goldPurchase=$goldPurchase, exoBufferConfig=$exoBufferConfig, exoUseCache=$exoUseCache, defaultFansClubSpecialGiftId=$defaultFansClubSpecialGiftId, loungeStartTabId=$loungeStartTabId, loungeFirstEnterTabId=$loungeFirstEnterTabId, liveStartTagId=$liveStartTagId, canaryV2=$canaryV2, billing=$billing, moment=$moment, recordConfig=$recordConfig, weeklyListTab=$weeklyListTab, loungeRush=$loungeRush, inReview=$inReview, inReviewAndroidSubscribe=$inReviewAndroidSubscribe, avatarConfig=$avatarConfig, avatarDefaultMakeup=$avatarDefaultMakeup, avatarExclusive=$avatarExclusive, avatarMotion=$avatarMotion, avatar3dABTest=$avatar3dABTest, avatarImage=$avatarImage, handbook=$handbook, landscapeGuide=$landscapeGuide, avatarBaseResourcePackSize=$avatarBaseResourcePackSize, newUserBenefitTimeLabels=$newUserBenefitTimeLabels, fixSonyKeyboard=$fixSonyKeyboard, isSkipOnLaunch=$isSkipOnLaunch, billingPromotion=$billingPromotion, avatarWhiteDebugLog=$avatarWhiteDebugLog, webviewConfig=$webviewConfig, gameHeadLine=$gameHeadLine, isMvSceneWhiteUser=$isMvSceneWhiteUser, singChallengeConfig=$singChallengeConfig, avatarScreenshotEnable=$avatarScreenshotEnable, singMainTabConfig=$singMainTabConfig, sunoTabConfig=$sunoTabConfig, monster=$monster, luckyScrollUrl=$luckyScrollUrl, webhooks=$webhooks, mvGiftRankShowFree=$mvGiftRankShowFree, giftLotterySwitch=$giftLotterySwitch, avatarLoungeEnterSwitch=$avatarLoungeEnterSwitch, keyboardErrorFinishUserList=$keyboardErrorFinishUserList, conversationListRequestLoopInterval=$conversationListRequestLoopInterval, loungeFeedCfg=$loungeFeedCfg, loungeBroadcastModeDisplay=$loungeBroadcastModeDisplay, loungeNewDiamondDisplay=$loungeNewDiamondDisplay, loungeDisplayCreate=$loungeDisplayCreate, isShowPartySocialTag=$isShowPartySocialTag, coinPusherReservation=$coinPusherReservation, forceUseH264=$forceUseH264, logger=$logger, sharkRush=$sharkRush)"
    }
}
