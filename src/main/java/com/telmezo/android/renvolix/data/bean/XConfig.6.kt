/*
 * Holds a remote configuration as a single value that Gson fills from a JSON object, with each
 * property bound to a snake_case key through @SerializedName. Every constructor property is
 * private, so only members of this class can read them. The equals override compares two instances
 * property by property and returns false at the first difference. A few properties are var, so the
 * result of a comparison can change if one of those is reassigned after parsing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBeanWrapper

/**
 * Gson builds this class by reflection. Because the class has no no-argument constructor, Gson
 * allocates it without running the Kotlin constructor. The non-null declared types are therefore
 * not checked: a missing key leaves a reference property null and a primitive at 0, 0L, 0f or
 * false. Code reading a non-null property such as fuBaseBundleUrl can still see null at runtime if
 * the payload omitted it.
 */
data class XConfig(
    @SerializedName("audio_book_search_keys")
    private val audioBookSearchKeys: List<String>?,
    @SerializedName("chat_coin_login_wait_time")
    private val chatCoinLoginWaitTime: Int,
    @SerializedName("voice_detector_smooth_enable")
    private val voiceDetectorSmoothEnable: Boolean,
    @SerializedName("game_compliance_on")
    private val gameComplianceOn: Boolean,
    @SerializedName("game_compliance_gift_on")
    private val gameComplianceGiftOn: Boolean,
    @SerializedName("use_memory_sponge")
    private val useMemorySponge: Boolean,
    @SerializedName("live_anchor_exposure_total")
    private var liveAnchorExposureTotal: Int?,
    @SerializedName("close_monster_box_threshold_time")
    private var closeMonsterBoxThresholdTime: Long,
    @SerializedName("horizontal_style_animation")
    private val horizontalStyleAnimation: HorizontalStyleAnimation,
    @SerializedName("special_gift_send_count")
    private val specialGiftSendCount: HashMap<String, List<Int>>?,
    @SerializedName("theme_colors")
    private val themeColors: ThemeColors?,
    @SerializedName("record_video_settings")
    private val recordVideoSettings: RecordVideoSettings,
    @SerializedName("face_unity_beautySDK_resource_config")
    private val fuBaseBundleUrl: String,
    @SerializedName("score_config")
    private val scoreConfig: ScoreConfig,
    @SerializedName("room_effect_bag_bg_url_1")
    private val roomEffectBagBgUrl: String?,
    @SerializedName("local_song_max")
    private val localSongMax: Int,
    @SerializedName("sing")
    private val sing: SingConfig,
    @SerializedName("mv")
    private val mvConfig: MvConfig,
    @SerializedName("threshold")
    private val threshold: ThresholdConfig,
    @SerializedName("friends_guide_interval")
    private val friendsGuideInterval: Long,
    @SerializedName("query_all_interval_for_chat")
    private val queryAllIntervalForChat: Long?,
    @SerializedName("rewards")
    private val rewards: RewardConfig,
    @SerializedName("mv_export")
    private val mvExport: MvExportData,
    @SerializedName("emoticon")
    private val emoticon: Emoticon?,
    @SerializedName("song_request")
    private val songRequest: SongRequest?,
    @SerializedName("cartoon")
    private val cartoon: Emoticon?,
    @SerializedName("contact")
    private val contact: ContactConfig,
    @SerializedName("login_guide")
    private val loginGuide: List<LoginGuideConfig>?,
    @SerializedName("song_detail_new_tab")
    private val songDetailNewTab: List<Int>?,
    @SerializedName("accompany_feedback_phrase_rate")
    private val accompanyFeedBackRate: Float,
    @SerializedName("polling_interval")
    private val pollingInterval: PollingInterval?,
    @SerializedName("tv_singing_platform_tab")
    private val tvSingingPlatformTab: List<SongFeed>?,
    @SerializedName("sing_guide")
    private val singGuide: List<LoginGuideConfig>?,
    @SerializedName("request_header")
    private val requestHeader: HashMap<String, String>?,
    @SerializedName("wishwall")
    private val wishWall: WishWall?,
    @SerializedName("christmas_event")
    private val christmasEvent: ChristmasEvent?,
    @SerializedName("popularity_rank")
    private val popularityRank: PopularityRank,
    @SerializedName("ad")
    private var ad: Ads?,
    @SerializedName("login")
    private val login: Login,
    @SerializedName("chat")
    private val chatConfig: ChatConfig?,
    @SerializedName("debug")
    private val debug: DebugConfig,
    @SerializedName("sing_config")
    private val singFuncConfig: SingFuncConfig?,
    @SerializedName("fake_game")
    private val fakeGameConfig: FakeGameConfig?,
    @SerializedName("poke_message")
    private val pokeMessageConfig: PokeMessageConfig?,
    @SerializedName("profile_banner")
    private var profileBanner: ProfileBannerConfig?,
    @SerializedName("wallet_banner")
    private var walletBanner: WalletBannerConfig?,
    @SerializedName("vip_color_font")
    private val vipColorFonts: List<VipColorFont>?,
    @SerializedName("danmu_gift_list")
    private val danmuGiftList: List<DanmuGfit>?,
    @SerializedName("song_detail_event_entry")
    private val songDetailEventEntry: SongDetailEventEntryConfig,
    @SerializedName("member_day")
    private val memberDay: MemberDayTime?,
    @SerializedName("cur_time")
    private val curTime: Long?,
    @SerializedName("traceless_alert_period")
    private val tracelessAlertPeriod: Int,
    @SerializedName("location_path_count")
    private val locationPathCount: Int,
    @SerializedName("frame_animation")
    private var frameAnimation: PokeEmojiBeanWrapper?,
    /**
     * 用户输入框请求超时时长
     */
    @SerializedName("input_frame_timeout_api")
    private var inputFrameApi: Int?,
    @SerializedName("traffic_in_use")
    private var trafficInUse: Int?,
) {
    
    // Because equals is written out by hand, the data class does not generate its own equals, but
    // it still generates hashCode from the primary constructor properties. Every constructor
    // property is checked below, and any further checks only make equality stricter. So two
    // instances that are equal here always have the same generated hash code.
    override fun equals(other: Any?): Boolean {
        // Same reference means every property matches, so this skips the long chain of comparisons
        // below.
        if (this === other) return true
        // The is-check also rejects null. A data class is final, so only another XConfig passes.
        // Kotlin then smart-casts other, which lets the private fields of other be read directly.
        if (other !is XConfig) return false
        
        // List equality is element by element and depends on order. null and an empty list are not
        // equal, so a payload with [] and one that omits the key compare as different.
        if (audioBookSearchKeys != other.audioBookSearchKeys) return false
        // Primitive comparisons of Int, Boolean and Long properties are plain value checks. A
        // property that Gson left at its default (0 or false) equals an explicit 0 or false in the
        // other instance.
        if (chatCoinLoginWaitTime != other.chatCoinLoginWaitTime) return false
        if (voiceDetectorSmoothEnable != other.voiceDetectorSmoothEnable) return false
        if (gameComplianceOn != other.gameComplianceOn) return false
        if (gameComplianceGiftOn != other.gameComplianceGiftOn) return false
        if (useMemorySponge != other.useMemorySponge) return false
        // For nullable boxed numbers, != calls equals. Two nulls match, but null and 0 do not.
        // This property is a var, so the outcome can change after construction.
        if (liveAnchorExposureTotal != other.liveAnchorExposureTotal) return false
        if (closeMonsterBoxThresholdTime != other.closeMonsterBoxThresholdTime) return false
        // Nested config objects are compared through their own equals. If that type is not a data
        // class and does not override equals, two separately parsed but identical objects count as
        // different here.
        if (horizontalStyleAnimation != other.horizontalStyleAnimation) return false
        // HashMap equality ignores insertion order but compares each value with List equality. For
        // example, {"a": [1, 2]} and {"a": [2, 1]} are unequal, while two maps holding the same
        // entries added in different orders are equal.
        if (specialGiftSendCount != other.specialGiftSendCount) return false
        if (themeColors != other.themeColors) return false
        if (recordVideoSettings != other.recordVideoSettings) return false
        // String comparison is by content. Gson may have left this non-null-declared field null,
        // and the null-safe != still handles that without throwing: null against null matches,
        // null against "x" does not.
        if (fuBaseBundleUrl != other.fuBaseBundleUrl) return false
        if (scoreConfig != other.scoreConfig) return false
        if (roomEffectBagBgUrl != other.roomEffectBagBgUrl) return false
        if (localSongMax != other.localSongMax) return false
        if (sing != other.sing) return false
        if (mvConfig != other.mvConfig) return false
        if (threshold != other.threshold) return false
        if (friendsGuideInterval != other.friendsGuideInterval) return false
        if (queryAllIntervalForChat != other.queryAllIntervalForChat) return false
        if (rewards != other.rewards) return false
        if (mvExport != other.mvExport) return false
        if (emoticon != other.emoticon) return false
        if (songRequest != other.songRequest) return false
        if (cartoon != other.cartoon) return false
        if (contact != other.contact) return false
        if (loginGuide != other.loginGuide) return false
        if (songDetailNewTab != other.songDetailNewTab) return false
        // The Float is compared with compareTo rather than ==, which changes two edge cases. NaN
        // against NaN gives 0, so two configs whose rates both parsed as NaN stay equal. 0.0f
        // against -0.0f gives a nonzero result, so those two configs are unequal even though 0.0f
        // == -0.0f is true.
        if (accompanyFeedBackRate.compareTo(other.accompanyFeedBackRate) != 0) return false
        if (pollingInterval != other.pollingInterval) return false
        if (tvSingingPlatformTab != other.tvSingingPlatformTab) return false
        if (singGuide != other.singGuide) return false
        // Header maps are compared by their key/value entries. A map with an extra header, even
        // one with an empty value, makes the configs unequal.
        if (requestHeader != other.requestHeader) return false
        if (wishWall != other.wishWall) return false
        if (christmasEvent != other.christmasEvent) return false
        if (popularityRank != other.popularityRank) return false
        // ad is declared var. If it is reassigned after one comparison, a later comparison can
        // give a different result.
        if (ad != other.ad) return false
        if (login != other.login) return false
        if (chatConfig != other.chatConfig) return false
        if (debug != other.debug) return false
        if (singFuncConfig != other.singFuncConfig) return false
        if (fakeGameConfig != other.fakeGameConfig) return false
        if (pokeMessageConfig != other.pokeMessageConfig) return false
        // profileBanner and walletBanner are also var. If an instance is used as a HashMap key or
        // kept in a HashSet and one of these is reassigned, its generated hash changes, and
        // lookups for that instance can fail.
        if (profileBanner != other.profileBanner) return false
        if (walletBanner != other.walletBanner) return false
        if (vipColorFonts != other.vipColorFonts) return false
        if (danmuGiftList != other.danmuGiftList) return false
        if (songDetailEventEntry != other.songDetailEventEntry) return false
        if (memberDay != other.memberDay) return false
        // curTime is a nullable Long, so a payload that omits the key (null) and one that sends 0
        // compare as different.
        if (curTime != other.curTime) return false
        if (tracelessAlertPeriod != other.tracelessAlertPeriod) return false
        if (locationPathCount != other.locationPathCount) return false
        // frameAnimation is a mutable property whose type comes from the emoji manager package.
        // Its equality depends entirely on that wrapper type's equals.
        if (frameAnimation != other.frameAnimation) return false
        // Per its declaration, a null timeout and an explicit value are distinct. If one config
        // sends 3000 and the other omits the key, the result is false.
        if (inputFrameApi != other.inputFrameApi) return false
        if (trafficInUse != other.trafficInUse) return false
        // The checks from here on follow the same pattern. Because the method returns at the first
        // mismatch, the order of checks decides only how soon a difference is found, never the
        // final result.
        if (trafficEntryCloseInterval != other.trafficEntryCloseInterval) return false
        if (trafficEntryInterval != other.trafficEntryInterval) return false
        if (androidNewUserPush != other.androidNewUserPush) return false
        if (house != other.house) return false
        if (live != other.live) return false
        // Each remaining != is null-safe. Two nulls compare equal, and a null against any non-null
        // value is a mismatch, whatever the property's type.
        if (videoCacheSize != other.videoCacheSize) return false
        if (wealthMedalConfig != other.wealthMedalConfig) return false
        if (singerLevelMedalConfig != other.singerLevelMedalConfig) return false
        if (giftConfig != other.giftConfig) return false
        if (quickTexts != other.quickTexts) return false
        if (quickSingTexts != other.quickSingTexts) return false
        if (quickTextDays != other.quickTextDays) return false
        if (rewardAdExtraConfig != other.rewardAdExtraConfig) return false
        if (liveRoomOfficialTitle != other.liveRoomOfficialTitle) return false
        if (loungeInvite != other.loungeInvite) return false
        if (preview_config != other.preview_config) return false
        if (interestMax != other.interestMax) return false
        if (disableAppMonitor != other.disableAppMonitor) return false
        // For nested values here, value equality requires the nested type to define equals.
        // Otherwise reference identity decides, and two configs parsed from identical JSON return
        // false at this point.
        if (sudGameConfig != other.sudGameConfig) return false
        if (monitorNetwork != other.monitorNetwork) return false
        if (monitorTurnOn != other.monitorTurnOn) return false
        if (danmakuConfig != other.danmakuConfig) return false
        if (profileInfo != other.profileInfo) return false
        if (publishRewardGuide != other.publishRewardGuide) return false
        if (urlMappings != other.urlMappings) return false
        if (shareConfig != other.shareConfig) return false
        if (userGenerations != other.userGenerations) return false
        // Boolean switches are compared as plain values. A switch that one payload omits is read
        // as false and matches a payload that sends false explicitly.
        if (needReportActiveSec != other.needReportActiveSec) return false
        if (highHardware != other.highHardware) return false
        if (devicePerformanceConfig != other.devicePerformanceConfig) return false
        if (reinstallByLocalResult != other.reinstallByLocalResult) return false
        if (recordAutoSaveInMain != other.recordAutoSaveInMain) return false
        if (miniLoungeUse != other.miniLoungeUse) return false
        if (loungeAvatarAnimationConfig != other.loungeAvatarAnimationConfig) return false
        if (sharePlatformXConfig != other.sharePlatformXConfig) return false
        if (videoImmersionSettings != other.videoImmersionSettings) return false
        if (liveRoomTags != other.liveRoomTags) return false
        if (roomTags != other.roomTags) return false
        if (newRoomTags != other.newRoomTags) return false
        if (mvSizeToastTime != other.mvSizeToastTime) return false
        if (apiMonitorUsers != other.apiMonitorUsers) return false
        if (performanceWatcherConfig != other.performanceWatcherConfig) return false
        if (immersionEventEntry != other.immersionEventEntry) return false
        if (giftButtonLabel != other.giftButtonLabel) return false
        if (xmsCarriage != other.xmsCarriage) return false
        if (disableWebviewNativeRequest != other.disableWebviewNativeRequest) return false
        if (videoInscription != other.videoInscription) return false
        if (walletConfig != other.walletConfig) return false
        if (disableApiCache != other.disableApiCache) return false
        // deviceLevel and deviceLevelV2 are checked independently. A difference in either one
        // alone makes the configs unequal, even when the other matches.
        if (deviceLevel != other.deviceLevel) return false
        if (deviceLevelV2 != other.deviceLevelV2) return false
        if (miniLiveShow != other.miniLiveShow) return false
        if (miniLiveShowInChat != other.miniLiveShowInChat) return false
        if (allowedExitInThread != other.allowedExitInThread) return false
        if (rootBanner != other.rootBanner) return false
        if (errorVideoUpload != other.errorVideoUpload) return false
        if (popupSwitch != other.popupSwitch) return false
        if (decorationSkipMem != other.decorationSkipMem) return false
        if (carriageConfig != other.carriageConfig) return false
        if (atmosphereEffectVideos != other.atmosphereEffectVideos) return false
        if (joinEffectVideos != other.joinEffectVideos) return false
        if (pushPermissionGuide != other.pushPermissionGuide) return false
        if (autoTrack != other.autoTrack) return false
        if (uploadTRTCLog != other.uploadTRTCLog) return false
        if (uploadTRTCLogDays != other.uploadTRTCLogDays) return false
        if (mvLevelConfig != other.mvLevelConfig) return false
        if (defaultSingBg != other.defaultSingBg) return false
        if (wealthHierarchy != other.wealthHierarchy) return false
        if (apngMode != other.apngMode) return false
        if (pokeWSConfig != other.pokeWSConfig) return false
        if (ktvLevelNew != other.ktvLevelNew) return false
        if (ktvLevel != other.ktvLevel) return false
        if (reelGiftReward != other.reelGiftReward) return false
        if (reelRates != other.reelRates) return false
        if (functionUseInstructionConfig != other.functionUseInstructionConfig) return false
        if (smallWindowAgainInterval != other.smallWindowAgainInterval) return false
        if (enableLandscapeBlack != other.enableLandscapeBlack) return false
        // Id-style values are compared exactly. Any numeric or textual difference counts as a
        // change, with no range or tolerance applied.
        if (defaultSelectGiftId != other.defaultSelectGiftId) return false
        if (micBigEmoticons != other.micBigEmoticons) return false
        if (socialMicBigEmoticons != other.socialMicBigEmoticons) return false
        if (matchConfig != other.matchConfig) return false
        if (senyongSongs != other.senyongSongs) return false
        if (ktvMatchOpen != other.ktvMatchOpen) return false
        if (bitRateConfig != other.bitRateConfig) return false
        if (goldPurchase != other.goldPurchase) return false
        if (exoBufferConfig != other.exoBufferConfig) return false
        if (exoUseCache != other.exoUseCache) return false
        if (defaultFansClubSpecialGiftId != other.defaultFansClubSpecialGiftId) return false
        if (loungeStartTabId != other.loungeStartTabId) return false
        if (loungeFirstEnterTabId != other.loungeFirstEnterTabId) return false
        if (liveStartTagId != other.liveStartTagId) return false
        if (canaryV2 != other.canaryV2) return false
        if (billing != other.billing) return false
        if (moment != other.moment) return false
        if (recordConfig != other.recordConfig) return false
        if (weeklyListTab != other.weeklyListTab) return false
        if (loungeRush != other.loungeRush) return false
        if (inReview != other.inReview) return false
        // inReview and inReviewAndroidSubscribe are separate checks, so each one has to match on
        // its own.
        if (inReviewAndroidSubscribe != other.inReviewAndroidSubscribe) return false
        if (avatarConfig != other.avatarConfig) return false
        if (avatarDefaultMakeup != other.avatarDefaultMakeup) return false
        if (avatarExclusive != other.avatarExclusive) return false
        if (avatarMotion != other.avatarMotion) return false
        if (avatar3dABTest != other.avatar3dABTest) return false
        if (avatarImage != other.avatarImage) return false
        if (handbook != other.handbook) return false
        if (landscapeGuide != other.landscapeGuide) return false
        if (avatarBaseResourcePackSize != other.avatarBaseResourcePackSize) return false
        if (newUserBenefitTimeLabels != other.newUserBenefitTimeLabels) return false
        if (fixSonyKeyboard != other.fixSonyKeyboard) return false
        // For a Boolean property whose name starts with "is", the same rule holds: false and a
        // missing key (default false) compare equal.
        if (isSkipOnLaunch != other.isSkipOnLaunch) return false
        if (billingPromotion != other.billingPromotion) return false
        if (avatarWhiteDebugLog != other.avatarWhiteDebugLog) return false
        if (webviewConfig != other.webviewConfig) return false
        if (gameHeadLine != other.gameHeadLine) return false
        if (isMvSceneWhiteUser != other.isMvSceneWhiteUser) return false
        if (singChallengeConfig != other.singChallengeConfig) return false
        if (avatarScreenshotEnable != other.avatarScreenshotEnable) return false
        if (singMainTabConfig != other.singMainTabConfig) return false
        if (sunoTabConfig != other.sunoTabConfig) return false
        if (monster != other.monster) return false
        if (luckyScrollUrl != other.luckyScrollUrl) return false
        // Collections here follow the same rules as above. Lists must match in order, maps must
        // match entry for entry, and null never equals an empty collection.
        if (webhooks != other.webhooks) return false
        if (mvGiftRankShowFree != other.mvGiftRankShowFree) return false
        if (giftLotterySwitch != other.giftLotterySwitch) return false
        if (avatarLoungeEnterSwitch != other.avatarLoungeEnterSwitch) return false
        if (keyboardErrorFinishUserList != other.keyboardErrorFinishUserList) return false
        if (conversationListRequestLoopInterval != other.conversationListRequestLoopInterval) return false
        if (loungeFeedCfg != other.loungeFeedCfg) return false
        if (loungeBroadcastModeDisplay != other.loungeBroadcastModeDisplay) return false
        if (loungeNewDiamondDisplay != other.loungeNewDiamondDisplay) return false
        if (loungeDisplayCreate != other.loungeDisplayCreate) return false
        if (isShowPartySocialTag != other.isShowPartySocialTag) return false
        if (coinPusherReservation != other.coinPusherReservation) return false
        if (forceUseH264 != other.forceUseH264) return false
        // The last two checks work like all the others. A config that differs only in logger or
        // sharkRush still returns false.
        if (logger != other.logger) return false
        if (sharkRush != other.sharkRush) return false
        
        // Reaching this line means the two configs matched on every compared property. For
        // example, two configs parsed from the same JSON return true only if every nested type
        // compares by value.
        return true
    }
}
