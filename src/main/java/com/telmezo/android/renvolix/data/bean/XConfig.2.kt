/*
 * Holds a remote configuration as a Gson-bound bean, where each constructor property takes one
 * JSON key through @SerializedName. The nested classes describe sub-objects such as contact rules,
 * ad slots, scoring, MV export, a seasonal snow effect and several small version or flag holders.
 * Nothing here computes or validates values; parsing fills the fields and callers read them. Every
 * constructor parameter of XConfig and of each nested class has a default, so Kotlin gives each
 * type a no-argument constructor. Gson builds instances through that constructor, so a missing key
 * keeps its default and a present object is filled key by key over fresh defaults.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.gift.GiftConfig
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.ImageLoadHelper
import com.telmezo.android.renvolix.common.soundwaveeffect.SoundWaveEffectData

/**
 * Gson writes each field by reflection after the no-argument constructor has set every default, so
 * absent keys decide the values callers see. Parsing "{}" gives smallWindowAgainInterval 1800,
 * avatarLoungeEnterSwitch 1, loungeFeedCfg 1 and disableWebviewNativeRequest 0, while the other
 * numeric fields stay 0. Non-null object fields such as scoreConfig get a default instance, so
 * scoreConfig.scoreTimeInterval reads 600; nullable ones such as chatConfig stay null. An explicit
 * JSON null is still written into a non-null Kotlin type, because reflection skips Kotlin's null
 * checks. shareConfig has no annotation, so its key is the field name itself unless the Gson
 * instance sets a naming policy. The var properties can be reassigned after parsing.
 */
class XConfig(
    @SerializedName("audio_book_search_keys")
    private val audioBookSearchKeys: List<String>? = null,

    @SerializedName("chat_coin_login_wait_time")
    private val chatCoinLoginWaitTime: Int = 0,

    @SerializedName("voice_detector_smooth_enable")
    private val voiceDetectorSmoothEnable: Boolean = false,

    @SerializedName("game_compliance_on")
    private val gameComplianceOn: Boolean = false,

    @SerializedName("game_compliance_gift_on")
    private val gameComplianceGiftOn: Boolean = false,

    @SerializedName("use_memory_sponge")
    private val useMemorySponge: Boolean = false,

    @SerializedName("live_anchor_exposure_total")
    private var liveAnchorExposureTotal: Int? = null,

    @SerializedName("close_monster_box_threshold_time")
    private var closeMonsterBoxThresholdTime: Long = 0,

    @SerializedName("horizontal_style_animation")
    val horizontalStyleAnimation: HorizontalStyleAnimation = HorizontalStyleAnimation(),

    @SerializedName("special_gift_send_count")
    private val specialGiftSendCount: HashMap<String, List<Int>>? = null,

    @SerializedName("theme_colors")
    private val themeColors: ThemeColors? = null,

    @SerializedName("record_video_settings")
    val recordVideoSettings: RecordVideoSettings = RecordVideoSettings(),

    @SerializedName("face_unity_beautySDK_resource_config")
    val fuBaseBundleUrl: String = "",

    @SerializedName("score_config")
    val scoreConfig: ScoreConfig = ScoreConfig(),

    @SerializedName("room_effect_bag_bg_url_1")
    private val roomEffectBagBgUrl: String? = null,

    @SerializedName("local_song_max")
    val localSongMax: Int = 0,

    @SerializedName("sing")
    val sing: SingConfig = SingConfig(),

    @SerializedName("mv")
    val mvConfig: MvConfig = MvConfig(),

    @SerializedName("threshold")
    val threshold: ThresholdConfig = ThresholdConfig(),

    @SerializedName("friends_guide_interval")
    private val friendsGuideInterval: Long = 0,

    @SerializedName("query_all_interval_for_chat")
    private val queryAllIntervalForChat: Long? = null,

    @SerializedName("rewards")
    val rewards: RewardConfig = RewardConfig(),

    @SerializedName("mv_export")
    val mvExport: MvExportData = MvExportData(),

    @SerializedName("emoticon")
    val emoticon: Emoticon? = null,

    @SerializedName("song_request")
    private val songRequest: SongRequest? = null,

    @SerializedName("cartoon")
    private val cartoon: Emoticon? = null,

    @SerializedName("contact")
    val contact: ContactConfig = ContactConfig(),

    @SerializedName("login_guide")
    private val loginGuide: List<LoginGuideConfig>? = null,

    @SerializedName("song_detail_new_tab")
    private val songDetailNewTab: List<Int>? = null,

    @SerializedName("accompany_feedback_phrase_rate")
    private val accompanyFeedBackRate: Float = 0f,

    @SerializedName("polling_interval")
    private val pollingInterval: PollingInterval? = null,

    @SerializedName("tv_singing_platform_tab")
    private val tvSingingPlatformTab: List<SongFeed>? = null,

    @SerializedName("sing_guide")
    private val singGuide: List<LoginGuideConfig>? = null,

    @SerializedName("request_header")
    private val requestHeader: HashMap<String, String>? = null,

    @SerializedName("wishwall")
    private val wishWall: WishWall? = null,

    @SerializedName("christmas_event")
    private val christmasEvent: ChristmasEvent? = null,

    @SerializedName("popularity_rank")
    val popularityRank: PopularityRank = PopularityRank(),

    @SerializedName("ad")
    private var ad: Ads? = null,

    @SerializedName("login")
    val login: Login = Login(),

    @SerializedName("chat")
    private val chatConfig: ChatConfig? = null,

    @SerializedName("debug")
    val debug: DebugConfig = DebugConfig(),

    @SerializedName("sing_config")
    private val singFuncConfig: SingFuncConfig? = null,

    @SerializedName("fake_game")
    private val fakeGameConfig: FakeGameConfig? = null,

    @SerializedName("poke_message")
    private val pokeMessageConfig: PokeMessageConfig? = null,

    @SerializedName("profile_banner")
    private var profileBanner: ProfileBannerConfig? = null,

    @SerializedName("wallet_banner")
    private var walletBanner: WalletBannerConfig? = null,

    @SerializedName("vip_color_font")
    private val vipColorFonts: List<VipColorFont>? = null,

    @SerializedName("danmu_gift_list")
    private val danmuGiftList: List<DanmuGfit>? = null,

    @SerializedName("song_detail_event_entry")
    val songDetailEventEntry: SongDetailEventEntryConfig = SongDetailEventEntryConfig(),

    @SerializedName("member_day")
    val memberDay: MemberDayTime? = null,

    @SerializedName("cur_time")
    private val curTime: Long? = null,

    @SerializedName("traceless_alert_period")
    val tracelessAlertPeriod: Int = 0,

    @SerializedName("location_path_count")
    private val locationPathCount: Int = 0,

    @SerializedName("frame_animation")
    private var frameAnimation: ImageLoadHelper? = null,

    @SerializedName("input_frame_timeout_api")
    private var inputFrameApi: Int? = null,

    @SerializedName("traffic_in_use")
    private var trafficInUse: Int? = null,

    @SerializedName("traffic_entry_close_interval")
    private var trafficEntryCloseInterval: Int? = null,

    @SerializedName("traffic_entry_interval")
    private var trafficEntryInterval: Long? = null,

    @SerializedName("android_only_new_user_push")
    private val androidNewUserPush: List<AndroidOnlyNewUserPush>? = null,

    @SerializedName("house")
    private var house: HouseConfig? = null,

    @SerializedName("live")
    private val live: LiveConfig? = null,

    @SerializedName("video_cache_size")
    val videoCacheSize: Int = 0,

    @SerializedName("wealth_medal_config")
    private val wealthMedalConfig: MedalConfig? = null,

    @SerializedName("singer_level_medal_config")
    private val singerLevelMedalConfig: MedalConfig? = null,

    @SerializedName("gift_new_config")
    private var giftConfig: GiftConfig? = null,

    @SerializedName("quick_texts")
    private val quickTexts: List<String>? = null,

    @SerializedName("quick_sing_texts")
    private val quickSingTexts: List<String>? = null,

    @SerializedName("quick_text_days")
    val quickTextDays: QuickTextDays = QuickTextDays(),

    @SerializedName("reward_ad_extra")
    private val rewardAdExtraConfig: RewardAdExtraConfig? = null,

    @SerializedName("live_room_official_title")
    private var liveRoomOfficialTitle: String? = null,

    @SerializedName("lounge_invite")
    private val loungeInvite: LoungeInvite? = null,

    @SerializedName("preview_config")
    val preview_config: PreviewConfig? = null,

    @SerializedName("interest_max")
    private val interestMax: Int = 0,

    @SerializedName("disable_app_monitor")
    val disableAppMonitor: Int = 0,

    @SerializedName("sud_game_config")
    val sudGameConfig: SudGameConfig? = null,

    @SerializedName("monitor_network")
    val monitorNetwork: MonitorNetwork? = null,

    @SerializedName("monitor_turnon")
    val monitorTurnOn: Boolean = false,

    @SerializedName("danmaku")
    val danmakuConfig: DanmakuConfig = DanmakuConfig(),

    @SerializedName("profile_info")
    val profileInfo: ProfileInfoConfig? = null,

    @SerializedName("publish_reward_guide")
    val publishRewardGuide: PublishRewardGuide? = null,

    @SerializedName("url_mappings")
    var urlMappings: List<UrlMapping>? = null,

    val shareConfig: ShareConfig? = null,

    @SerializedName("user_generations")
    val userGenerations: List<UserGeneration>? = null,

    @SerializedName("need_report_active_sec")
    val needReportActiveSec: Int = 0,

    @SerializedName("high_hardware")
    val highHardware: Boolean = false,

    @SerializedName("device_performance_config")
    val devicePerformanceConfig: DevicePerformanceConfig? = null,

    @SerializedName("reinstall_by_local_result")
    val reinstallByLocalResult: Boolean = false,

    @SerializedName("record_auto_save_in_main")
    var recordAutoSaveInMain: Boolean? = null,

    @SerializedName("mini_lounge_use")
    var miniLoungeUse: Int? = null,

    @SerializedName("lounge_avatar_animation_config")
    var loungeAvatarAnimationConfig: List<SoundWaveEffectData>? = null,

    @SerializedName("share_platform_xconfig")
    var sharePlatformXConfig: SharePlatformXConfig? = null,

    @SerializedName("video_immersion_settings")
    var videoImmersionSettings: VideoImmersionSettings? = null,

    @SerializedName("live_room_tags")
    var liveRoomTags: ArrayList<RoomTag> = arrayListOf(),

    // 本地创建房间接口的tag
    @SerializedName("create_room_tags")
    var roomTags: ArrayList<RoomTag> = arrayListOf(),

    @SerializedName("lounge_main_room_tags")
    var newRoomTags: ArrayList<RoomTag> = arrayListOf(),

    @SerializedName("mv_size_toast_time")
    var mvSizeToastTime: Long = 0,

    @SerializedName("api_monitor_users")
    var apiMonitorUsers: ArrayList<String>? = null,

    @SerializedName("performance_watcher_config")
    val performanceWatcherConfig: PerformanceWatcherConfig = PerformanceWatcherConfig(),

    @SerializedName("immersion_closable_event_entry")
    val immersionEventEntry: SongDetailEventEntryConfig = SongDetailEventEntryConfig(),

    @SerializedName("gift_button_label")
    var giftButtonLabel: GiftButtonLabel? = null,

    @SerializedName("xms_carriage")
    private var xmsCarriage: Boolean? = null,

    @SerializedName("disable_webview_native_request")
    private var disableWebviewNativeRequest: Int? = 0,

    @SerializedName("video_inscription")
    private var videoInscription: String? = null,

    @SerializedName("wallet")
    var walletConfig: WalletConfig = WalletConfig(),

    @SerializedName("disable_api_cache")
    val disableApiCache: Boolean = false,

    @SerializedName("device_level")
    var deviceLevel: HashMap<String, HashMap<String, List<String>>>? = null,

    @SerializedName("device_level_v2")
    var deviceLevelV2: String? = null,

    // 小窗播放
    @SerializedName("mini_live_show")
    val miniLiveShow: Int = 0,

    // 私聊小窗播放
    @SerializedName("mini_live_show_in_chat")
    val miniLiveShowInChat: Int = 0,

    @SerializedName("exit_room_in_thread")
    private val allowedExitInThread: Int = 0,

    // 根视图banner请求时间间隔
    @SerializedName("root_banner")
    private val rootBanner: BannerRequestInterval? = null,

    // 视频上传失败
    @SerializedName("error_video_upload")
    val errorVideoUpload: Boolean? = null,

    // 弹窗开关
    @SerializedName("popup_switch")
    val popupSwitch: Boolean = false,

    @SerializedName("decoration_skip_mem")
    val decorationSkipMem: Boolean = false,

    // 麦位马车
    @SerializedName("carriage_resource_config")
    val carriageConfig: CarriageConfig? = null,

    // 氛围感特效, Object.Video
    @SerializedName("atmosphere_effect_videos")
    var atmosphereEffectVideos: List<AnimationEffectResource>? = null,

    // 上麦/下麦特效, Object.Video
    @SerializedName("join_effect_videos")
    var joinEffectVideos: List<AnimationEffectResource>? = null,

    // 推送权限引导
    @SerializedName("push_permission_guide")
    val pushPermissionGuide: PushPermissionGuideConfig = PushPermissionGuideConfig(),

    @SerializedName("auto_track")
    val autoTrack: AutoTrackConfig = AutoTrackConfig(),

    // gmw上报阈值, 大于该阈值触发上传trtc日志
    @SerializedName("upload_trtc_log")
    private val uploadTRTCLog: Long = 0L,

    // gmw上报trtc日志后暂停n天
    @SerializedName("upload_trtc_log_days")
    private val uploadTRTCLogDays: Int = 0,

    @SerializedName("mv_level_config")
    val mvLevelConfig: MVLevelConfig = MVLevelConfig(),

    // 默认场景
    @SerializedName("default_sing_bg")
    private val defaultSingBg: SingBgResource? = null,

    @SerializedName("wealth_hierarchy")
    private val wealthHierarchy: GiftWealthHierarchyConfig? = null,

    // apng渲染方式
    @SerializedName("apng_mode")
    private val apngMode: Int = 0,

    @SerializedName("poke_ws_config")
    private val pokeWSConfig: WSConfig? = null,

    // 视图外的 KTV 等级图
    @SerializedName("ktv_level_new")
    private val ktvLevelNew: HashMap<String,KtvLevelItemData>? = null,

    // 不显示 nobility 的 ktv 等级图
    @SerializedName("ktv_level")
    private val ktvLevel: HashMap<String,KtvLevelItemData>? = null,

    // 听歌鉴赏送的小费
    @SerializedName("reel_gift_reward")
    private val reelGiftReward: HashMap<String,Int>? = null,

    // 听歌鉴赏的评分
    @SerializedName("reel_gift_rates")
    private val reelRates: List<Float>? = null,

    // 功能导览的兜底配置
    @SerializedName("function_use_instruction_config")
    private val functionUseInstructionConfig: FunctionUseInstructionConfig? = null,

    // 小窗二次显示时的静默时间, 单位秒
    @SerializedName("small_window_again_interval")
    private val smallWindowAgainInterval: Int = 1800,

    // 是否开启压黑开关
    @SerializedName("enable_landscape_black")
    private val enableLandscapeBlack: Boolean = false,

    // 冷启动完成后默认选中的礼物id
    @SerializedName("default_select_gift_id")
    private val defaultSelectGiftId: Long = 0,

    // 麦位大表情
    @SerializedName("mic_big_emoticons")
    private val micBigEmoticons: ImageLoadHelper? = null,

    // 社交化一起聊天室的麦位大表情页
    @SerializedName("mic_big_emoticons_social")
    private val socialMicBigEmoticons: ImageLoadHelper? = null,

    // 泛娱乐迁移
    @SerializedName("match_config")
    val matchConfig: MGConfig = MGConfig(),

    @SerializedName("senyong_songs")
    private val senyongSongs: List<SenyongSong>? = null,

    @SerializedName("ktv_match_open")
    private val ktvMatchOpen: Int? = null,

    // 视频大小优化
    @SerializedName("bit_rate_config")
    private val bitRateConfig: BitRateConfig? = null,

    // 金币充值到余额
    @SerializedName("gold_purchase")
    private val goldPurchase: GoldPurchaseConfig? = null,

    // ExoPlayer 缓存策略
    @SerializedName("exo_buffer_config")
    private val exoBufferConfig: ExoBufferConfig? = null,

    // ExoPlayer 缓存策略的开关
    @SerializedName("exo_use_cache") private val exoUseCache: Boolean? = null,

    // 默认送出的守护团专属礼物ID
    @SerializedName("default_fans_club_special_gift_id")
    private val defaultFansClubSpecialGiftId: Long = 0,

    // 默认展示的 tab 名字
    @SerializedName("lounge_start_tabid") private val loungeStartTabId: String? = null,

    // 第一次进入时默认展示的 tab 名字
    @SerializedName("lounge_first_enter_tab_id") private val loungeFirstEnterTabId: String? = null,

    @SerializedName("live_start_tag_id") private var liveStartTagId: String? = null,

    @SerializedName("canary_v2")
    private val canaryV2: CanaryV2? = null,

    @SerializedName("billing")
    val billing: BillingConfig = BillingConfig(),

    @SerializedName("moment")
    val moment: MomentConfig = MomentConfig(),

    // 录制参数相关
    @SerializedName("record_config")
    private val recordConfig: RecordConfig? = null,

    @SerializedName("weekly_list_tab")
    private val weeklyListTab: WeeklyListTab? = null,

    @SerializedName("lounge_rush")
    private val loungeRush: LoungeRush? = null,

    @SerializedName("in_review") private val inReview: Boolean = false,
    @SerializedName("in_review_android_subscribe") private val inReviewAndroidSubscribe: Boolean = false,

    @SerializedName("avatar")
    private val avatarConfig: AvatarConfig? = null,

    @SerializedName("avatar_default_makeup")
    val avatarDefaultMakeup: AvatarDefaultMakeUp = AvatarDefaultMakeUp(),

    @SerializedName("avatar_exclusive")
    private val avatarExclusive: HashMap<String, List<String>>? = null,

    @SerializedName("avatar_motion")
    private val avatarMotion: AvatarMotion? = null,

    @SerializedName("avatar3d_ab_test")
    private val avatar3dABTest: Avatar3dABTest? = null,

    @SerializedName("avatar_image")
    private val avatarImage: AvatarGuideImage? = null,

    @SerializedName("handbook")
    val handbook: HandbookConfig = HandbookConfig(),

    @SerializedName("landscape_guide")
    val landscapeGuide: LandscapeGuideConfig = LandscapeGuideConfig(),

    // 基础模型预制包大小, 单位MB
    @SerializedName("base_resource_pack_size")
    private val avatarBaseResourcePackSize: Int = 0,

    // 新手福利倒计时时间
    @SerializedName("time_labels")
    private val newUserBenefitTimeLabels: List<String>? = null,

    @SerializedName("fix_sony_keyboard")
    private val fixSonyKeyboard: Boolean = false,

    // 是否开启跳过开屏广播
    @SerializedName("is_skip_on_launch")
    private val isSkipOnLaunch: Int = 0,

    @SerializedName("billing_promotion")
    private val billingPromotion: BillingPromotionConfig? = null,

    @SerializedName("avatar_white_debug_log")
    private val avatarWhiteDebugLog: Int = 0,

    @SerializedName("webview_config")
    val webviewConfig: WebViewConfig = WebViewConfig(),

    @SerializedName("game_headline")
    private val gameHeadLine: GameHeadLineBean? = null,

    @SerializedName("is_mv_scene_white_user")
    val isMvSceneWhiteUser: Boolean = false,

    @SerializedName("sing_challenge_config")
    private val singChallengeConfig: SingChallengeConfig? = null,

    @SerializedName("avatar_screenshot_enable")
    val avatarScreenshotEnable: Boolean = false,

    @SerializedName("sing_main_tab_config")
    private val singMainTabConfig: TabDisplayConfig? = null,

    @SerializedName("suno_tab_config")
    private val sunoTabConfig: TabDisplayConfig? = null,

    @SerializedName("monster")
    private val monster: MonsterData? = null,

    @SerializedName("lucky_scrolls_url")
    val luckyScrollUrl: String? = null,

    @SerializedName("webhooks")
    private val webhooks: List<WebHook>? = null,

    @SerializedName("mv_gift_rank_show_free")
    private val mvGiftRankShowFree: Boolean = false,

    @SerializedName("gift_lottery_switch")
    private val giftLotterySwitch: Int? = null,

    @SerializedName("avatar_lounge_enter_switch")
    private val avatarLoungeEnterSwitch: Int = 1,

    // avatar键盘调整出错的用户列表 用于防止异常情况
    @SerializedName("keyboard_error_finish_user_list")
    private val keyboardErrorFinishUserList: List<String>? = null,

    @SerializedName("conversation_list_request_loop_interval")
    private val conversationListRequestLoopInterval: Int = 0,

    @SerializedName("lounge_display_feed")
    private var loungeFeedCfg: Int = 1,

    @SerializedName("lounge_broadcast_mode_display")
    private val loungeBroadcastModeDisplay: Boolean = false,

    @SerializedName("lounge_newbie_diamond_display")
    private val loungeNewDiamondDisplay: Boolean = false,

    @SerializedName("lounge_display_create")
    private var loungeDisplayCreate: Int = 0,

    @SerializedName("is_show_party_social_tag")
    private var isShowPartySocialTag: Boolean? = null,

    @SerializedName("coin_pusher_reservation")
    private val coinPusherReservation: String? = null,

    @SerializedName("force_use_h264")
    private val forceUseH264: Boolean? = null,

    @SerializedName("logger")
    val logger: LoggerConfig = LoggerConfig(),

    @SerializedName("sharkrush")
    val sharkRush: SharkRushConfig = SharkRushConfig()
) {

    //contact
    class ContactConfig(
        @SerializedName("top_contact_part")
        val topContactPart: List<String> = listOf(),

        @SerializedName("full_contact_part")
        val contactFullList: List<String> = listOf(),

        //如果为true，则contactFullList有效，否则contactFullList无效
        @SerializedName("full_contact_part_on")
        val enableContactFullList: Boolean = false,

        //如果为true，则使用topContactPart，否则不用
        @SerializedName("top_contact_part_on")
        val enableTopContactPart: Boolean = true,

        @SerializedName("contact_replace")
        val contactReplace: List<ReplaceRule> = listOf()
    )

    // Only the shown defaults set these values: both strings are empty and the regex list is
    // empty. The key paramKeepRegex is camelCase, unlike the snake_case keys beside it. Gson
    // matches keys case-sensitively, so the JSON must use exactly that spelling or the list stays
    // empty. Rules arrive through ContactConfig.contactReplace, which defaults to an empty list,
    // so no rule exists unless the server sends one.
    class ReplaceRule(
        @SerializedName("url_matcher")
        val urlMatcher: String = "",

        @SerializedName("replacer")
        val replacer: String = "",

        @SerializedName("paramKeepRegex")
        val paramKeepRegex: List<String> = listOf()
    )

    // The three single entries are nullable and stay null when their keys are absent. Each list
    // defaults to an empty list, so a caller can iterate it without a null check as long as the
    // key is missing rather than sent as null. mvSceneChange is the one nullable list and must be
    // null-checked. In XConfig the ad field itself is nullable and a var, so the whole Ads object
    // may be missing or replaced after parsing.
    class Ads(

        //荔枝视频直播广告
        @SerializedName("lizhi_ads")
        val lizhiAds: AdsInfo? = null,

        //荔枝视频入口广告
        @SerializedName("lizhi_ads_entry")
        val lizhiAdsEntry: AdsInfo? = null,

        //过去当主播按钮
        @SerializedName("index_button_anchor")
        val indexButtonAnchor: AdsLink? = null,

        //喵相册背景轮播图
        @SerializedName("miao_cartoon")
        val miaoCartoon: List<Url> = listOf(),

        @SerializedName("home_banner")
        val homeBanner: List<BannerInfo> = listOf(),

        @SerializedName("index_button_banner")
        val indexButtonBanner: List<BannerInfo> = listOf(),

        @SerializedName("lizhi_ads_banner")
        val lizhiAdsBanners: List<IconFn> = listOf(),

        @SerializedName("lizhi_ads_entry_banner")
        val lizhiAdsEntryBanners: List<IconFn> = listOf(),

        @SerializedName("vav_banner")
        val vavBanner: List<BannerInfo> = listOf(),

        @SerializedName("mv_sence_change")
        val mvSceneChange: List<MVSenceChange>? = null

    )

    // A const val is inlined into each caller at compile time, so changing 200 only affects code
    // that is recompiled. It is not a field of the instance, so Gson never reads or writes it.
    // Server config cannot change it.
    companion object {
        // 小于该数则视为空间不足. 要和服务器约定 单位是MB
        const val MIN_SPACE_THRESHOLD_SING_DEFAULT = 200
    }

    // The no-argument constructor starts this at false. It is a body field with no
    // @SerializedName, but Gson by default still includes non-transient fields under their own
    // name, isOnlineConfig, unless the Gson setup excludes it. Being private and var, it can only
    // change inside this class or through reflection.
    private var isOnlineConfig: Boolean = false

    // The key enableMagicGoal is camelCase while enable_send_gift is snake_case, and Gson matches
    // each spelling exactly. Both flags are false when absent. XConfig.horizontalStyleAnimation is
    // non-null with a default instance, so callers read false rather than null when the whole
    // object is missing.
    class HorizontalStyleAnimation(
        @SerializedName("enableMagicGoal")
        val enableMagicGoal: Boolean = false,

        @SerializedName("enable_send_gift")
        val enableSendGift: Boolean = false
    )

    // Defaults apply per key even when the object is present. For example, {"score_deviation":5}
    // keeps amplitudeSuggest 25, scoreTimeInterval 600, progressThreshold 20, scoreRandomMax 10
    // and rapScoreDeviation 0. In the nested resonance thresholds, every one defaults to 80. Their
    // keys are PascalCase except relationScore, so keys such as pitchScore or pitch_score would
    // not bind. scoreRevision stays null unless sent, and scoreLevel is empty unless sent.
    class ScoreConfig(
        //Amplitude建议值
        @SerializedName("amplitude_suggest")
        val amplitudeSuggest: Int = 25,

        //评分打开 时间间隔
        @SerializedName("score_time_interval")
        val scoreTimeInterval: Int = 600,

        //String模式 时间间隔
        @SerializedName("score_revision")
        val scoreRevision: ScoreRevision? = null,

        // 真实评分与target评分差距的随机数值(0~scoreDeviation).
        @SerializedName("score_deviation")
        val scoreDeviation: Int = 20,

        // 时间进度阀值
        @SerializedName("progress_threshold")
        val progressThreshold: Int = 20,

        //评分随机数上限
        @SerializedName("score_random_max")
        val scoreRandomMax: Int = 10,

        //说唱歌词偏差
        @SerializedName("rap_score_deviation")
        val rapScoreDeviation: Int = 0,

        //评分等级
        @SerializedName("score_level")
        val scoreLevel: List<ScoreLevel> = listOf(),

        //评分比分
        @SerializedName("resonance_score_config")
        val resonanceScoreConfig: ResonanceScoreConfig = ResonanceScoreConfig()
    ) {

        // 评分比分
        class ResonanceScoreConfig(

            // 共鸣度阈值
            @SerializedName("relationScore") val relationScore: Int = 80,

            // PitchScore 阈值
            @SerializedName("PitchScore") val pitchScore: Int = 80,

            // 偏离差值阈值
            @SerializedName("DeviantScore") val deviantScore: Int = 80,

            // 稳定评分阈值
            @SerializedName("StabilityScore") val stabilityScore: Int = 80,

            // 易于唱歌的旋律
            @SerializedName("EasySing") val easySing: Int = 80,

            // 高难度高亮显示
            @SerializedName("HardDiff") val hardDiff: Int = 80
        )

        /**
         * The keys and property names both start with a capital S, so only "String_time_interval"
         * and "String_range" bind. The interval defaults to 0 and the range to an empty list. A
         * caller that indexes StringRange must check its size first. When absent, the whole object
         * is null in ScoreConfig.scoreRevision.
         */
        class ScoreRevision(
            @SerializedName("String_time_interval")
            val StringTimeInterval: Int = 0,
            @SerializedName("String_range")
            val StringRange: List<Int> = listOf()
        )

        /**
         * A level built from defaults spans left 0 to right 100 with rate 0.9. Each key falls back
         * on its own, so {"left":60} yields 60, 100 and 0.9. The code does not check that left is
         * at most right, so the values are taken exactly as sent.
         */
        class ScoreLevel(
            @SerializedName("left")
            val left: Int = 0,
            @SerializedName("right")
            val right: Int = 100,
            @SerializedName("rate")
            val rate: Float = 0.9f
        )
    }


    // The JSON key record_weight fills the property firstLog; the two names differ. The float
    // defaults are 0.01 for firstLog and 0.001 for uploadOldMv. errorReport defaults to false.
    // exportVideoConfig stays null when its key is absent, so its two flags can only be read after
    // a null check.
    class MvExportData(
        @SerializedName("error_report")
        val errorReport: Boolean = false,

        //first weight log
        @SerializedName("record_weight")
        val firstLog: Float = 0.01f,

        //export mv config
        @SerializedName("export_video_config")
        val exportVideoConfig: ExportVideoConfig? = null,

        @SerializedName("upload_old_mv")
        val uploadOldMv: Float = 0.001f
    ) {
        /**
         * The key use_GPUImageMuxer mixes snake_case with capitals and must match exactly. Both
         * flags default to false, so an empty object selects neither option.
         */
        class ExportVideoConfig(
            @SerializedName("use_GPUImageMuxer")
            val useGPUImageMuxer: Boolean = false,

            @SerializedName("use_MediaCodec")
            val useMediaCodec: Boolean = false
        )
    }


    // Each string defaults to empty rather than null. iconUrl and gifUrl use camelCase keys,
    // unlike most keys in this file.
    class CartoonInfo(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("iconUrl")
        val iconUrl: String = "",
        @SerializedName("gifUrl")
        val gifUrl: String = ""
    )

    // The JSON key current_version fills a property named updateVersion, which is the same key
    // Emoticon and WishWall map to currentVersion. It defaults to 0 when the key is absent. The
    // songRequest field holding it is nullable, so a missing object gives null rather than 0.
    class SongRequest(
        @SerializedName("current_version")
        val updateVersion: Int = 0
    )

    // This type backs both the emoticon and the cartoon fields of XConfig. Each field gets its own
    // instance parsed from its own key, so their versions are independent. currentVersion is 0
    // when the key is missing inside a present object.
    class Emoticon(
        @SerializedName("current_version")
        val currentVersion: Int = 0
    )

    // This type has the same shape as Emoticon. It is held in the nullable wishWall field, so
    // callers see null when the wishwall key is absent, and a currentVersion of 0 only when the
    // object is present without that key.
    class WishWall(
        @SerializedName("current_version")
        val currentVersion: Int = 0
    )

    // The defaults are 10000 and 30000 for the two Long times, 5000 ms for the animation interval
    // and 2 flakes per second. snowAnimInterval and snowNumberInOneSecond are Int, so a JSON
    // number outside Int range makes Gson fail the parse instead of clamping it. Values are not
    // checked for zero or negatives.
    class ChristmasEvent(
        @SerializedName("snow_interval_time")
        val snowIntervalTime: Long = 10000,

        @SerializedName("snow_effect_time")
        val snowEffectTime: Long = 30000,

        @SerializedName("snow_anim_interval")
        val snowAnimInterval: Int = 5000,        // 雪花动画间隔，毫秒

        @SerializedName("snow_number_in_one_second")
        val snowNumberInOneSecond: Int = 2       // 雪花动画每秒生成数量
    )

    // The property names keep the snake_case of their keys. All three switches default to false,
    // so a missing popularity_rank object turns every one off. XConfig holds it as a non-null
    // default, so callers never need a null check.
    class PopularityRank(
        //调整 popularity_rank 默认开关
        @SerializedName("old_on")
        val old_on: Boolean = false,

        @SerializedName("new_on")
        val new_on: Boolean = false,

        //调整 popularity_rank_ab 默认开关
        @SerializedName("new_on_ab")
        val new_on_ab: Boolean = false
    )

    // All three strings default to empty. XConfig.urlMappings is a nullable var list, so the list
    // may be null, empty, or replaced after parsing. Entries keep the order the JSON gives them.
    class UrlMapping(
        @SerializedName("key")
        val key: String = "",

        @SerializedName("value")
        val value: String = "",

        @SerializedName("controller")
        val controller: String = ""
    )

    // The single flag defaults to false. The chatConfig field in XConfig is nullable, so a missing
    // chat key yields null rather than an instance with false.
    class ChatConfig(
        @SerializedName("heart_frame_global")
        val heartFrameGlobal: Boolean = false
    )

    // gameRecoverMin falls back to 3 only when the sud_game_config object is present but lacks the
    // key. If the whole object is absent, XConfig.sudGameConfig is null and no default instance
    // exists.
    class SudGameConfig (
        @SerializedName("game_recover_min") val gameRecoverMin: Int = 3
    )

}
