/*
 * Holds one server configuration payload, which Gson builds from JSON: each constructor parameter
 * is filled from the JSON key named in its @SerializedName, not from the Kotlin property name. The
 * JSON key decides what lands in a property, so renaming a property is harmless, but changing a
 * key string changes which JSON value arrives. Most values are flat switches, counts or intervals.
 * The rest are nested bean types such as SingConfig, MvConfig or GiftConfig, plus HashMap and
 * ArrayList collections, which Gson fills in the same pass.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.gift.GiftConfig
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.ImageLoadHelper
import com.telmezo.android.renvolix.common.soundwaveeffect.SoundWaveEffectData

/**
 * Gson can build this class without running its Kotlin constructor, so the declared nullability is
 * not enforced: a missing key leaves a non-null reference such as liveRoomTags or walletConfig
 * null, an Int or Long 0, and a Boolean false. For example, a payload with no "local_song_max" key
 * gives localSongMax a value of 0. All properties except miniLiveShow and miniLiveShowInChat are
 * private, and the class body is empty, so code outside can read only those two directly. The data
 * class equals, hashCode and toString still cover every property, including the var ones such as
 * ad and profileBanner.
 */
data class XConfig(
        // 有声书搜索关键词
        @SerializedName("audio_book_search_keys")
    private val audioBookSearchKeys: List<String>?,
        // 第三方游戏主动登录请求等待时长
        @SerializedName("chat_coin_login_wait_time")
    private val chatCoinLoginWaitTime: Int,
        // voiceDetector 传输下去的数据是否平滑
        @SerializedName("voice_detector_smooth_enable")
    private val voiceDetectorSmoothEnable: Boolean,
        // 是否打开Game的成熟度优化
        @SerializedName("game_compliance_on")
    private val gameComplianceOn: Boolean,
        // 是否打开Game的礼物的成熟度优化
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
        // 痕迹回溯启动的最低周期
        @SerializedName("traceless_alert_period")
    private val tracelessAlertPeriod: Int,
        @SerializedName("location_path_count")
    private val locationPathCount: Int,
        @SerializedName("frame_animation")
    private var frameAnimation: ImageLoadHelper?,
    // 帧待机时长
        @SerializedName("input_frame_timeout_api")
    private var inputFrameApi: Int?,
        @SerializedName("traffic_in_use")
    private var trafficInUse: Int?,
        @SerializedName("traffic_entry_close_interval")
    private var trafficEntryCloseInterval: Int?,
        @SerializedName("traffic_entry_interval")
    private val trafficEntryInterval: Long?,
        @SerializedName("android_new_user_push")
    private val androidNewUserPush: List<AndroidOnlyNewUserPush>?,
        @SerializedName("house")
        private val house: HouseConfig?,
        @SerializedName("live")
        private val live: LiveConfig?,
        @SerializedName("video_cache_size")
    private val videoCacheSize: Int,
        @SerializedName("wealth_medal_config")
    private val wealthMedalConfig: MedalConfig?,
        @SerializedName("singer_level_medal_config")
    private val singerLevelMedalConfig: MedalConfig?,
        @SerializedName("gift_config")
    private val giftConfig: GiftConfig?,
        @SerializedName("quick_texts")
    private val quickTexts: List<String>?,
        @SerializedName("quick_sing_texts")
    private val quickSingTexts: List<String>?,
        @SerializedName("quick_texts_days")
    private val quickTextDays: QuickTextDays,
        @SerializedName("reward_ad_extra_config")
    private val rewardAdExtraConfig: RewardAdExtraConfig?,
        @SerializedName("live_room_official_title")
    private val liveRoomOfficialTitle: String?,
        @SerializedName("lounge_invite")
    private val loungeInvite: LoungeInvite?,
        @SerializedName("preview_config")
    private val preview_config: PreviewConfig?,
        @SerializedName("interest_max")
    private val interestMax: Int,
        @SerializedName("disable_app_monitor")
    private val disableAppMonitor: Int,
        @SerializedName("sud_game_config")
    private val sudGameConfig: SudGameConfig?,
        @SerializedName("monitor_network")
    private val monitorNetwork: MonitorNetwork?,
        @SerializedName("monitor_turnOn")
    private val monitorTurnOn: Boolean,
        @SerializedName("danmaku_config")
    private val danmakuConfig: DanmakuConfig,
        @SerializedName("profile_info_config")
    private val profileInfo: ProfileInfoConfig?,
        @SerializedName("publish_reward_guide")
    private val publishRewardGuide: PublishRewardGuide?,
        @SerializedName("url_mapping")
    private val urlMappings: List<UrlMapping>?,
        @SerializedName("share_config")
    private val shareConfig: ShareConfig?,
        @SerializedName("user_generations")
    private val userGenerations: List<UserGeneration>?,
        @SerializedName("need_report_active_sec")
    private val needReportActiveSec: Int,
        @SerializedName("high_hardware")
    private val highHardware: Boolean,
        @SerializedName("device_performance_config")
    private val devicePerformanceConfig: DevicePerformanceConfig?,
        @SerializedName("game_compliance_middleware_on")
    private val reinstallByLocalResult: Boolean,
        @SerializedName("record_auto_save_in_main")
    private val recordAutoSaveInMain: Boolean?,
        @SerializedName("mini_lounge_use")
    private val miniLoungeUse: Int?,
        @SerializedName("lounge_avatar_animation_config")
    private val loungeAvatarAnimationConfig: List<SoundWaveEffectData>?,
        @SerializedName("share_platform_x_config")
    private val sharePlatformXConfig: SharePlatformXConfig?,
        @SerializedName("video_immersion_settings")
    private val videoImmersionSettings: VideoImmersionSettings?,
        @SerializedName("newlive_room_tag_list")
    private val liveRoomTags: ArrayList<RoomTag>,
        @SerializedName("room_tag_list")
    private val roomTags: ArrayList<RoomTag>,
        @SerializedName("tag_list")
    private val newRoomTags: ArrayList<RoomTag>,
        @SerializedName("mv_size_toast_time")
    private val mvSizeToastTime: Long,
        @SerializedName("api_monitor_users")
    private val apiMonitorUsers: ArrayList<String>?,
        @SerializedName("performance_watcher")
    private val performanceWatcherConfig: PerformanceWatcherConfig,
        @SerializedName("entrance_of_play_event")
    private val immersionEventEntry: SongDetailEventEntryConfig,
        @SerializedName("gift_button_label")
    private val giftButtonLabel: GiftButtonLabel?,
        @SerializedName("use_xms_carriage")
    private val xmsCarriage: Boolean?,
        // Webview里面对原生的调用
        @SerializedName("disable_webview_native_request")
    private val disableWebviewNativeRequest: Int?,
        @SerializedName("video_inscription")
    private val videoInscription: String?,
        @SerializedName("wallet_config")
    private val walletConfig: WalletConfig,
        @SerializedName("disable_api_cache")
    private val disableApiCache: Boolean,
        @SerializedName("device_level")
    private val deviceLevel: HashMap<String, HashMap<String, List<String>>>?,
        // 替换弃用的"device_level"
        @SerializedName("device_level_v3")
    private val deviceLevelV2: String?,
        // 直播小窗启动时间
        @SerializedName("mini_live_show")
        val miniLiveShow: Int,
        // 直播小窗启动时间
        @SerializedName("mini_live_show_in_chat")
        val miniLiveShowInChat: Int,
        @SerializedName("allowed_exit_in_thread")
    private val allowedExitInThread: Int,
        @SerializedName("bottom_banner_request_interval")
    private val rootBanner: BannerRequestInterval?,
        @SerializedName("error_video_upload")
    private val errorVideoUpload: Boolean?,
        // 弹窗ABTest开关
        @SerializedName("popup_switch")
    private val popupSwitch: Boolean,
        @SerializedName("decoration_skip_mem")
    private val decorationSkipMem: Boolean,
        @SerializedName("carriage_config")
    private val carriageConfig: CarriageConfig?,
        @SerializedName("gifts_effect_video")
    private val atmosphereEffectVideos: List<AnimationEffectResource>?,
        @SerializedName("room_enter_effect")
    private val joinEffectVideos: List<AnimationEffectResource>?,
        @SerializedName("push_notification_guide")
    private val pushPermissionGuide: PushPermissionGuideConfig,
        // App 埋点实验
        @SerializedName("auto_track_android")
    private val autoTrack: AutoTrackConfig,
        // 记录导出的日期
        @SerializedName("trtc_upload_score")
    private val uploadTRTCLog: Long,
        // 保存的天数限制
        @SerializedName("trtc_save_days")
    private val uploadTRTCLogDays: Int,
        @SerializedName("mv_special_effects_and_decoration_config")
    private val mvLevelConfig: MVLevelConfig,
        @SerializedName("default_frame_sing_bg")
    private val defaultSingBg: SingBgResource?,
        @SerializedName("wealth_upgrade_exposure_config")
    private val wealthHierarchy: GiftWealthHierarchyConfig?,
        @SerializedName("apng_egine")
    private val apngMode: Int,
        @SerializedName("poke_wsconfig")
    private val pokeWSConfig: WSConfig?,
        @SerializedName("singer_level_new")
    private val ktvLevelNew: HashMap<String, KtvLevelItemData>?,
        @SerializedName("singer_level")
    private val ktvLevel: HashMap<String, KtvLevelItemData>?,
        @SerializedName("reel_gift_reward")
    private val reelGiftReward: HashMap<String, Int>?,
        @SerializedName("reel_rates")
    private val reelRates: List<Float>?,
        @SerializedName("function_use_instruction_config")
    private val functionUseInstructionConfig: FunctionUseInstructionConfig?,
        // 再次唤起小窗的间隔时间
        @SerializedName("single_window_again_interval")
    private val smallWindowAgainInterval: Int,
        // 麦位 横屏 黑边
        @SerializedName("enable_landscape_black")
    private val enableLandscapeBlack: Boolean,
        @SerializedName("def_select_gift_id")
    private val defaultSelectGiftId: Long,
        @SerializedName("mic_position_big_emoticon")
    private val micBigEmoticons: ImageLoadHelper?,
        @SerializedName("sociality_mic_position_big_emoticon")
    private val socialMicBigEmoticons: ImageLoadHelper?,
        @SerializedName("mg_config")
    private val matchConfig: MGConfig,
        @SerializedName("senyong_songs")
    private val senyongSongs: List<SenyongSong>?,
        @SerializedName("ktv_match_open")
    private val ktvMatchOpen: Int?,
        @SerializedName("bitrate_config")
    private val bitRateConfig: BitRateConfig?,
        @SerializedName("auto_purchase")
    private val goldPurchase: GoldPurchaseConfig?,
        // exoplay 播放缓存配置
        @SerializedName("exoplayerBuffer")
    private val exoBufferConfig: ExoBufferConfig?,
        // exoplay 缓存开关
        @SerializedName("useVideoCache")
    private val exoUseCache: Boolean?,
        @SerializedName("def_select_gift_id_follow_group")
    private val defaultFansClubSpecialGiftId: Long,
        @SerializedName("lounge_favorite_tab_id")
    private val loungeStartTabId: String?,
        @SerializedName("lounge_forced_tab_id")
    private val loungeFirstEnterTabId: String?,
        @SerializedName("live_page_selected_tag_id")
    private val liveStartTagId: String?,
        @SerializedName("canary_2")
    private val canaryV2: CanaryV2?,
        @SerializedName("wallet_reward")
    private val billing: BillingConfig,
        @SerializedName("moment")
    private val moment: MomentConfig,
        @SerializedName("record_config")
    private val recordConfig: RecordConfig?,
        @SerializedName("ai_songcover_layout_switch")
    private val weeklyListTab: WeeklyListTab?,
        @SerializedName("social_interact_upgrade")
    private val loungeRush: LoungeRush?,
        @SerializedName("in_review")
    private val inReview: Boolean,
        @SerializedName("in_review_subscribe_wk")
    private val inReviewAndroidSubscribe: Boolean,
        @SerializedName("avatar_config")
    private val avatarConfig: AvatarConfig?,
        @SerializedName("default_avatar_use")
    private val avatarDefaultMakeup: AvatarDefaultMakeUp,
        @SerializedName("exclusive_bubble_display")
    private val avatarExclusive: HashMap<String, List<String>>?,
        @SerializedName("avatar_model_motion")
    private val avatarMotion: AvatarMotion?,
        @SerializedName("avatar_model_pic_upload")
    private val avatar3dABTest: Avatar3dABTest?,
        @SerializedName("avatar_model_pic_upload_guide")
    private val avatarImage: AvatarGuideImage?,
        @SerializedName("handbook_request")
    private val handbook: HandbookConfig,
        @SerializedName("horizontal_screen_reminder")
    private val landscapeGuide: LandscapeGuideConfig,
        @SerializedName("download_size_limit")
    private val avatarBaseResourcePackSize: Int,
        @SerializedName("new_user_benefit_time")
    private val newUserBenefitTimeLabels: List<String>?,
        @SerializedName("fix_sony_keyboard")
    private val fixSonyKeyboard: Boolean,
        @SerializedName("first_boot_video")
    private val isSkipOnLaunch: Int,
        @SerializedName("front_page_active")
    private val billingPromotion: BillingPromotionConfig?,
        @SerializedName("exit_call_debug_switch")
    private val avatarWhiteDebugLog: Int,
        @SerializedName("android_webview_config")
    private val webviewConfig: WebViewConfig,
        @SerializedName("ranking_tab")
    private val gameHeadLine: GameHeadLineBean?,
        @SerializedName("mv_song_scene_whitelist")
    private val isMvSceneWhiteUser: Boolean,
        @SerializedName("yt_challenge")
    private val singChallengeConfig: SingChallengeConfig?,
        @SerializedName("screenshot_log_push")
    private val avatarScreenshotEnable: Boolean,
        @SerializedName("sing_main_tab")
    private val singMainTabConfig: TabDisplayConfig?,
        @SerializedName("suno_tab")
    private val sunoTabConfig: TabDisplayConfig?,
        @SerializedName("real_avatar_sing_add_content")
    private val monster: MonsterData?,
        @SerializedName("bibi_h5_activity_url")
    private val luckyScrollUrl: String?, // web activity address
        @SerializedName("gift_notification")
    private val webhooks: List<WebHook>?,
        @SerializedName("mv_gift_rank_show_free")
    private val mvGiftRankShowFree: Boolean,
        @SerializedName("gift_lottery_switch")
    private val giftLotterySwitch: Int?,

        @SerializedName("lounge_enter_switch")
    private val avatarLoungeEnterSwitch: Int,

        @SerializedName("keyboard_errorFinish_userList")
    private val keyboardErrorFinishUserList: List<String>?,

        @SerializedName("conversation_list_request_loop_inteval")
    private val conversationListRequestLoopInterval: Int,
        @SerializedName("lounge_feedcfg")
    private val loungeFeedCfg: Int,
        /**
         * 是否显示语音直播模式
         */
        @SerializedName("voice_live_show")
    private val loungeBroadcastModeDisplay: Boolean,
        @SerializedName("live_voice_exposed_tag")
    private val loungeNewDiamondDisplay: Boolean,
        /**
         * 圆钻直播创建
         */
        @SerializedName("new_diamond_show_create")
    private val loungeDisplayCreate: Int,
        /**
         *  是否在派对广场tab展示 带派对标签
         */
        @SerializedName("can_show_party_social_tag")
    private val isShowPartySocialTag: Boolean?,
        /**
         *  游戏预约信息
         */
        @SerializedName("coin_pusher_reservation")
    private val coinPusherReservation: String?,
        @SerializedName("force_use_h264")
    private val forceUseH264: Boolean?,

        @SerializedName("new_5f_logger_android_config")
        private val logger: LoggerConfig,

        @SerializedName("prop_config")
        private val sharkRush: SharkRushConfig
)
