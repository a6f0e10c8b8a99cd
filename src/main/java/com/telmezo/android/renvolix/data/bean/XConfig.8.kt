/*
 * Holds one remote configuration payload parsed from JSON by Gson, where each constructor property
 * is bound to the JSON key in its SerializedName annotation rather than to its Kotlin name. Most
 * entries are flags, counts, intervals or nested config objects; nullable types mark keys a
 * payload may leave out, and several properties are var so callers can overwrite them after
 * parsing. The only logic is a hand-written hashCode that folds each constructor property, in
 * declaration order, and then further named values into one Int by repeated
 * multiply-by-31-and-add. Because that hash also reads the var properties, an instance's hash
 * moves whenever one of them is reassigned.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBeanWrapper

/**
 * As a data class it gets equals, toString, copy and componentN generated from the
 * primary-constructor properties, while the explicit hashCode below replaces the generated one.
 * Renaming a Kotlin property here leaves parsing alone, but editing a SerializedName string
 * changes which JSON field feeds that property, as with fuBaseBundleUrl, whose key says resource
 * config rather than url. The emoticon and cartoon properties share one type under different keys,
 * as do loginGuide and singGuide.
 */
data class XConfig(

    @SerializedName("audio_book_search_keys")
    val audioBookSearchKeys: List<String>?,

    @SerializedName("chat_coin_login_wait_time")
    val chatCoinLoginWaitTime: Int,

    // 是否开启麦克风平滑策略
    @SerializedName("voice_detector_smooth_enable")
    val voiceDetectorSmoothEnable: Boolean,

    // 是否开启游戏合规
    @SerializedName("game_compliance_on")
    val gameComplianceOn: Boolean,

    // 是否开启礼物合规
    @SerializedName("game_compliance_gift_on")
    val gameComplianceGiftOn: Boolean,

    // 是否打开memSponge
    @SerializedName("use_memory_sponge")
    val useMemorySponge: Boolean,

    @SerializedName("live_anchor_exposure_total")
    var liveAnchorExposureTotal: Int?,

    @SerializedName("close_monster_box_threshold_time")
    var closeMonsterBoxThresholdTime: Long,

    @SerializedName("horizontal_style_animation")
    val horizontalStyleAnimation: HorizontalStyleAnimation,

    @SerializedName("special_gift_send_count")
    val specialGiftSendCount: HashMap<String, List<Int>>?, // 礼物特殊数量

    @SerializedName("theme_colors")
    val themeColors: ThemeColors?,

    @SerializedName("record_video_settings")
    val recordVideoSettings: RecordVideoSettings,

    @SerializedName("face_unity_beautySDK_resource_config")
    val fuBaseBundleUrl: String,

    @SerializedName("score_config")
    val scoreConfig: ScoreConfig,

    @SerializedName("room_effect_bag_bg_url_1")
    val roomEffectBagBgUrl: String?,

    @SerializedName("local_song_max")
    val localSongMax: Int,

    @SerializedName("sing")
    val sing: SingConfig,

    @SerializedName("mv")
    val mvConfig: MvConfig,

    @SerializedName("threshold")
    val threshold: ThresholdConfig,

    @SerializedName("friends_guide_interval")
    val friendsGuideInterval: Long,

    @SerializedName("query_all_interval_for_chat")
    val queryAllIntervalForChat: Long?,

    @SerializedName("rewards")
    val rewards: RewardConfig,

    @SerializedName("mv_export")
    val mvExport: MvExportData,

    @SerializedName("emoticon")
    val emoticon: Emoticon?,

    @SerializedName("song_request")
    val songRequest: SongRequest?,

    @SerializedName("cartoon") //卡通表情包
    val cartoon: Emoticon?,

    @SerializedName("contact")
    val contact: ContactConfig,

    @SerializedName("login_guide")
    val loginGuide: List<LoginGuideConfig>?,

    @SerializedName("song_detail_new_tab")
    val songDetailNewTab: List<Int>?,

    @SerializedName("accompany_feedback_phrase_rate")
    val accompanyFeedBackRate: Float,

    @SerializedName("polling_interval")
    val pollingInterval: PollingInterval?,

    @SerializedName("tv_singing_platform_tab")
    val tvSingingPlatformTab: List<SongFeed>?,

    @SerializedName("sing_guide")
    val singGuide: List<LoginGuideConfig>?,

    @SerializedName("request_header")
    val requestHeader: HashMap<String, String>?,

    @SerializedName("wishwall")
    val wishWall: WishWall?,

    @SerializedName("christmas_event")
    val christmasEvent: ChristmasEvent?,

    @SerializedName("popularity_rank")
    val popularityRank: PopularityRank,

    @SerializedName("ad")
    var ad: Ads?,

    @SerializedName("login")
    val login: Login,

    @SerializedName("chat")
    val chatConfig: ChatConfig?,

    @SerializedName("debug")
    val debug: DebugConfig,

    @SerializedName("sing_config")
    val singFuncConfig: SingFuncConfig?,

    @SerializedName("fake_game")
    val fakeGameConfig: FakeGameConfig?,

    @SerializedName("poke_message")
    val pokeMessageConfig: PokeMessageConfig?,

    @SerializedName("profile_banner")
    var profileBanner: ProfileBannerConfig?,

    @SerializedName("wallet_banner")
    var walletBanner: WalletBannerConfig?,

    @SerializedName("vip_color_font")
    val vipColorFonts: List<VipColorFont>?,

    @SerializedName("danmu_gift_list")
    val danmuGiftList: List<DanmuGfit>?,

    @SerializedName("song_detail_event_entry")
    val songDetailEventEntry: SongDetailEventEntryConfig,

    @SerializedName("member_day")
    val memberDay: MemberDayTime?,

    @SerializedName("cur_time")
    val curTime: Long?,

    @SerializedName("traceless_alert_period")
    val tracelessAlertPeriod: Int,

    @SerializedName("location_path_count")
    val locationPathCount: Int,

    @SerializedName("frame_animation")
    var frameAnimation: PokeEmojiBeanWrapper?,

    @SerializedName("input_frame_timeout_api")
    var inputFrameApi: Int?,

    @SerializedName("traffic_in_use")
    var trafficInUse: Int?

) {

    // Booleans contribute 1 or 0, nullable values 0 when null.
    override fun hashCode(): Int {
        // The seed is the first property's hash alone, 0 when the list is null; a list's hash
        // depends on its elements and their order, so the same search keys listed in another order
        // give a different seed.
        var hash = audioBookSearchKeys?.hashCode() ?: 0
        // Int.hashCode() is the value itself, so with a null key list and a wait time of 5 the
        // running hash becomes 0 * 31 + 5 = 5.
        hash = hash * 31 + chatCoinLoginWaitTime.hashCode()
        // Continuing that trace, a true flag gives 5 * 31 + 1 = 156 and a false one 155, so each
        // flag still shifts the total even though it adds at most 1.
        hash = hash * 31 + (if (voiceDetectorSmoothEnable) 1 else 0)
        hash = hash * 31 + (if (gameComplianceOn) 1 else 0)
        hash = hash * 31 + (if (gameComplianceGiftOn) 1 else 0)
        hash = hash * 31 + (if (useMemorySponge) 1 else 0)
        // This is a var, so assigning it after parsing changes the hash; an instance stored as a
        // HashMap key or HashSet element must not have it reassigned while stored, or lookups miss
        // it.
        hash = hash * 31 + (liveAnchorExposureTotal?.hashCode() ?: 0)
        // Long.hashCode() xors the high 32 bits into the low 32, so a value such as 3000
        // contributes 3000 while values above the Int range mix both halves.
        hash = hash * 31 + closeMonsterBoxThresholdTime.hashCode()
        hash = hash * 31 + horizontalStyleAnimation.hashCode()
        // A map's hash is the sum of its entry hashes, so insertion order never matters here, but
        // each List<Int> value hashes by its contents in order.
        hash = hash * 31 + (specialGiftSendCount?.hashCode() ?: 0)
        hash = hash * 31 + (themeColors?.hashCode() ?: 0)
        hash = hash * 31 + recordVideoSettings.hashCode()
        hash = hash * 31 + fuBaseBundleUrl.hashCode()
        hash = hash * 31 + scoreConfig.hashCode()
        hash = hash * 31 + (roomEffectBagBgUrl?.hashCode() ?: 0)
        // Int multiplication wraps silently on overflow, so after a few dozen steps the running
        // hash is routinely negative or wrapped; that is expected and never throws.
        hash = hash * 31 + localSongMax.hashCode()
        hash = hash * 31 + sing.hashCode()
        hash = hash * 31 + mvConfig.hashCode()
        hash = hash * 31 + threshold.hashCode()
        hash = hash * 31 + friendsGuideInterval.hashCode()
        hash = hash * 31 + (queryAllIntervalForChat?.hashCode() ?: 0)
        hash = hash * 31 + rewards.hashCode()
        hash = hash * 31 + mvExport.hashCode()
        hash = hash * 31 + (emoticon?.hashCode() ?: 0)
        hash = hash * 31 + (songRequest?.hashCode() ?: 0)
        hash = hash * 31 + (cartoon?.hashCode() ?: 0)
        hash = hash * 31 + contact.hashCode()
        hash = hash * 31 + (loginGuide?.hashCode() ?: 0)
        hash = hash * 31 + (songDetailNewTab?.hashCode() ?: 0)
        // Float.hashCode() uses the value's bit pattern, so a rate of 0.0f and one of -0.0f
        // contribute different numbers although they compare equal with ==.
        hash = hash * 31 + accompanyFeedBackRate.hashCode()
        hash = hash * 31 + (pollingInterval?.hashCode() ?: 0)
        hash = hash * 31 + (tvSingingPlatformTab?.hashCode() ?: 0)
        hash = hash * 31 + (singGuide?.hashCode() ?: 0)
        // As with the gift count map, header pairs hash the same whatever order the JSON listed
        // them in.
        hash = hash * 31 + (requestHeader?.hashCode() ?: 0)
        hash = hash * 31 + (wishWall?.hashCode() ?: 0)
        hash = hash * 31 + (christmasEvent?.hashCode() ?: 0)
        hash = hash * 31 + popularityRank.hashCode()
        // Another var; replacing the ad object after parsing shifts the hash just as reassigning
        // liveAnchorExposureTotal does.
        hash = hash * 31 + (ad?.hashCode() ?: 0)
        hash = hash * 31 + login.hashCode()
        hash = hash * 31 + (chatConfig?.hashCode() ?: 0)
        hash = hash * 31 + debug.hashCode()
        hash = hash * 31 + (singFuncConfig?.hashCode() ?: 0)
        hash = hash * 31 + (fakeGameConfig?.hashCode() ?: 0)
        hash = hash * 31 + (pokeMessageConfig?.hashCode() ?: 0)
        // Both banner properties are vars, so the same rule about not mutating an instance while
        // it sits in a hashed collection covers them.
        hash = hash * 31 + (profileBanner?.hashCode() ?: 0)
        hash = hash * 31 + (walletBanner?.hashCode() ?: 0)
        hash = hash * 31 + (vipColorFonts?.hashCode() ?: 0)
        hash = hash * 31 + (danmuGiftList?.hashCode() ?: 0)
        hash = hash * 31 + songDetailEventEntry.hashCode()
        hash = hash * 31 + (memberDay?.hashCode() ?: 0)
        // A null server time adds 0, and a present one goes through the same high-and-low-bits xor
        // as the other Long values.
        hash = hash * 31 + (curTime?.hashCode() ?: 0)
        hash = hash * 31 + tracelessAlertPeriod.hashCode()
        hash = hash * 31 + locationPathCount.hashCode()
        // These last three constructor properties are all vars, so each can move the hash after
        // parsing.
        hash = hash * 31 + (frameAnimation?.hashCode() ?: 0)
        hash = hash * 31 + (inputFrameApi?.hashCode() ?: 0)
        hash = hash * 31 + (trafficInUse?.hashCode() ?: 0)
        // From here the hash folds named values beyond the constructor list, using the same
        // pattern: nullable ones add 0 when null, non-null ones call hashCode() directly.
        hash = hash * 31+ (trafficEntryCloseInterval?.hashCode() ?: 0)
        hash = hash * 31 + (trafficEntryInterval?.hashCode() ?: 0)
        hash = hash * 31 + (androidNewUserPush?.hashCode() ?: 0)
        hash = hash * 31 + (house?.hashCode() ?: 0)
        hash = hash * 31 + (live?.hashCode() ?: 0)
        hash = hash * 31 + videoCacheSize.hashCode()
        hash = hash * 31 + (wealthMedalConfig?.hashCode() ?: 0)
        hash = hash * 31 + (singerLevelMedalConfig?.hashCode() ?: 0)
        hash = hash * 31 + (giftConfig?.hashCode() ?: 0)
        hash = hash * 31 + (quickTexts?.hashCode() ?: 0)
        hash = hash * 31 + (quickSingTexts?.hashCode() ?: 0)
        hash = hash * 31 + quickTextDays.hashCode()
        hash = hash * 31 + (rewardAdExtraConfig?.hashCode() ?: 0)
        hash = hash * 31 + (liveRoomOfficialTitle?.hashCode() ?: 0)
        hash = hash * 31 + (loungeInvite?.hashCode() ?: 0)
        hash = hash * 31 + (preview_config?.hashCode() ?: 0)
        hash = hash * 31 + interestMax.hashCode()
        hash = hash * 31 + disableAppMonitor.hashCode()
        hash = hash * 31 + (sudGameConfig?.hashCode() ?: 0)
        hash = hash * 31 + (monitorNetwork?.hashCode() ?: 0)
        // Flags keep the 1 or 0 form, matching the constructor flags above, so a true value always
        // adds exactly one before the next multiply.
        hash = hash * 31 + (if (monitorTurnOn) 1 else 0)
        hash = hash * 31 + danmakuConfig.hashCode()
        hash = hash * 31 + (profileInfo?.hashCode() ?: 0)
        hash = hash * 31 + (publishRewardGuide?.hashCode() ?: 0)
        hash = hash * 31 + (urlMappings?.hashCode() ?: 0)
        hash = hash * 31 + (shareConfig?.hashCode() ?: 0)
        hash = hash * 31 + (userGenerations?.hashCode() ?: 0)
        hash = hash * 31 + needReportActiveSec.hashCode()
        hash = hash * 31 + (if (highHardware) 1 else 0)
        hash = hash * 31 + (devicePerformanceConfig?.hashCode() ?: 0)
        hash = hash * 31 + (if (reinstallByLocalResult) 1 else 0)
        hash = hash * 31 + (recordAutoSaveInMain?.hashCode() ?: 0)
        hash = hash * 31 + (miniLoungeUse?.hashCode() ?: 0)
        hash = hash * 31 + (loungeAvatarAnimationConfig?.hashCode() ?: 0)
        hash = hash * 31 + (sharePlatformXConfig?.hashCode() ?: 0)
        hash = hash * 31 + (videoImmersionSettings?.hashCode() ?: 0)
        hash = hash * 31 + liveRoomTags.hashCode()
        hash = hash * 31 + roomTags.hashCode()
        hash = hash * 31 + newRoomTags.hashCode()
        // Each line's term ends up weighted by 31 raised to the number of lines after it, so
        // moving a single line changes the final number for identical data.
        hash = hash * 31 + mvSizeToastTime.hashCode()
        hash = hash * 31 + (apiMonitorUsers?.hashCode() ?: 0)
        hash = hash * 31 + performanceWatcherConfig.hashCode()
        hash = hash * 31 + immersionEventEntry.hashCode()
        hash = hash * 31 + (giftButtonLabel?.hashCode() ?: 0)
        hash = hash * 31 + (xmsCarriage?.hashCode() ?: 0)
        hash = hash * 31 + (disableWebviewNativeRequest?.hashCode() ?: 0)
        hash = hash * 31 + (videoInscription?.hashCode() ?: 0)
        hash = hash * 31 + walletConfig.hashCode()
        hash = hash * 31 + (if (disableApiCache) 1 else 0)
        hash = hash * 31 + (deviceLevel?.hashCode() ?: 0)
        hash = hash * 31 + (deviceLevelV2?.hashCode() ?: 0)
        hash = hash * 31 + miniLiveShow.hashCode()
        hash = hash * 31 + miniLiveShowInChat.hashCode()
        hash = hash * 31 + allowedExitInThread.hashCode()
        hash = hash * 31 + (rootBanner?.hashCode() ?: 0)
        hash = hash * 31 + (errorVideoUpload?.hashCode() ?: 0)
        hash = hash * 31 + (if (popupSwitch) 1 else 0)
        hash = hash * 31 + (if (decorationSkipMem) 1 else 0)
        hash = hash * 31 + (carriageConfig?.hashCode() ?: 0)
        // Lists hash by element order, so the same effect videos in a different order give a
        // different total.
        hash = hash * 31 + (atmosphereEffectVideos?.hashCode() ?: 0)
        hash = hash * 31 + (joinEffectVideos?.hashCode() ?: 0)
        hash = hash * 31 + pushPermissionGuide.hashCode()
        hash = hash * 31 + autoTrack.hashCode()
        hash = hash * 31 + uploadTRTCLog.hashCode()
        hash = hash * 31 + uploadTRTCLogDays.hashCode()
        hash = hash * 31 + mvLevelConfig.hashCode()
        hash = hash * 31 + (defaultSingBg?.hashCode() ?: 0)
        hash = hash * 31 + (wealthHierarchy?.hashCode() ?: 0)
        hash = hash * 31 + (apngMode).hashCode()
        hash = hash * 31 + (pokeWSConfig?.hashCode() ?: 0)
        hash = hash * 31 + (ktvLevelNew?.hashCode() ?: 0)
        hash = hash * 31 + (ktvLevel?.hashCode() ?: 0)
        hash = hash * 31 + (reelGiftReward?.hashCode() ?: 0)
        hash = hash * 31 + (reelRates?.hashCode() ?: 0)
        hash = hash * 31 + (functionUseInstructionConfig?.hashCode() ?: 0)
        hash = hash * 31 + smallWindowAgainInterval.hashCode()
        hash = hash * 31 + (if (enableLandscapeBlack) 1 else 0)
        hash = hash * 31 + defaultSelectGiftId.hashCode()
        hash = hash * 31 + (micBigEmoticons?.hashCode() ?: 0)
        hash = hash * 31 + (socialMicBigEmoticons?.hashCode() ?: 0)
        // The extra parentheses around a call change nothing; this adds the value's own hash like
        // the lines without them.
        hash = hash * 31 + (matchConfig.hashCode())
        hash = hash * 31 + (senyongSongs?.hashCode() ?: 0)
        hash = hash * 31 + (ktvMatchOpen?.hashCode() ?: 0)
        hash = hash * 31 + (bitRateConfig?.hashCode() ?: 0)
        hash = hash * 31 + (goldPurchase?.hashCode() ?: 0)
        hash = hash * 31 + (exoBufferConfig?.hashCode() ?: 0)
        hash = hash * 31 + (exoUseCache?.hashCode() ?: 0)
        hash = hash * 31 + defaultFansClubSpecialGiftId.hashCode()
        hash = hash * 31 + (loungeStartTabId?.hashCode() ?: 0)
        hash = hash * 31 + (loungeFirstEnterTabId?.hashCode() ?: 0)
        hash = hash * 31 + (liveStartTagId?.hashCode() ?: 0)
        hash = hash * 31 + (canaryV2?.hashCode() ?: 0)
        hash = hash * 31 + billing.hashCode()
        hash = hash * 31 + moment.hashCode()
        hash = hash * 31 + (recordConfig?.hashCode() ?: 0)
        hash = hash * 31 + (weeklyListTab?.hashCode() ?: 0)
        hash = hash * 31 + (loungeRush?.hashCode() ?: 0)
        // Both review flags add 1 or 0, so two instances that differ only in these flags still get
        // different hashes.
        hash = hash * 31 + (if (inReview) 1 else 0)
        hash = hash * 31 + (if (inReviewAndroidSubscribe) 1 else 0)
        hash = hash * 31 + (avatarConfig?.hashCode() ?: 0)
        hash = hash * 31 + (avatarDefaultMakeup.hashCode())
        hash = hash * 31 + (avatarExclusive?.hashCode() ?: 0)
        hash = hash * 31 + (avatarMotion?.hashCode() ?: 0)
        hash = hash * 31 + (avatar3dABTest?.hashCode() ?: 0)
        hash = hash * 31 + (avatarImage?.hashCode() ?: 0)
        hash = hash * 31 + (handbook.hashCode())
        hash = hash * 31 + (landscapeGuide.hashCode())
        hash = hash * 31 + (avatarBaseResourcePackSize.hashCode())
        hash = hash * 31 + (newUserBenefitTimeLabels?.hashCode() ?: 0)
        // The keyboard flag adds 1 or 0 like the other flags, while the plain call below it adds
        // that value's own hash.
        hash = hash * 31 + (if (fixSonyKeyboard) 1 else 0)
        hash = hash * 31 + isSkipOnLaunch.hashCode()
        hash = hash * 31 + (billingPromotion?.hashCode() ?: 0)
        hash = hash * 31 + (avatarWhiteDebugLog.hashCode())
        hash = hash * 31 + (webviewConfig.hashCode())
        hash = hash * 31 + (gameHeadLine?.hashCode() ?: 0)
        hash = hash * 31 + (if (isMvSceneWhiteUser) 1 else 0)
        hash = hash * 31 + (singChallengeConfig?.hashCode() ?: 0)
        hash = hash * 31 + (if (avatarScreenshotEnable) 1 else 0)
        hash = hash * 31 + (singMainTabConfig?.hashCode() ?: 0)
        hash = hash * 31 + (sunoTabConfig?.hashCode() ?: 0)
        hash = hash * 31 + (monster?.hashCode() ?: 0)
        hash = hash * 31 + (luckyScrollUrl?.hashCode() ?: 0)
        hash = hash * 31 + (webhooks?.hashCode() ?: 0)
        hash = hash * 31 + (if (mvGiftRankShowFree) 1 else 0)
        hash = hash * 31 + (giftLotterySwitch?.hashCode() ?: 0)
        hash = hash * 31 + (avatarLoungeEnterSwitch.hashCode())
        hash = hash * 31 + (keyboardErrorFinishUserList?.hashCode() ?: 0)
        hash = hash * 31 + (conversationListRequestLoopInterval.hashCode())
        hash = hash * 31 + (loungeFeedCfg.hashCode())
        hash = hash * 31 + (if (loungeBroadcastModeDisplay) 1 else 0)
        hash = hash * 31 + (if (loungeNewDiamondDisplay) 1 else 0)
        hash = hash * 31 + (loungeDisplayCreate.hashCode())
        hash = hash * 31 + (isShowPartySocialTag?.hashCode() ?: 0)
        hash = hash * 31 + (coinPusherReservation?.hashCode() ?: 0)
        hash = hash * 31 + (forceUseH264?.hashCode() ?: 0)
        // Instances that hold equal values in every term here always return the same number,
        // though two different configs may still collide.
        hash = hash * 31 + logger.hashCode()
        hash = hash * 31 + sharkRush.hashCode()
        // The caller gets the wrapped Int as it stands, with no final mixing step after the last
        // term.
        return hash
    }

}
