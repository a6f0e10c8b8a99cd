/*
 * Holds the app-wide remote configuration as one flat bean that Gson fills from JSON. Each
 * constructor parameter becomes a field whose default stands whenever its key is missing. Because
 * every parameter has a default, Kotlin emits a no-argument constructor, so Gson runs all default
 * initializers first and then overwrites only the fields present in the payload. Nested settings
 * are separate bean types built with their own defaults. List and map fields declared with star
 * projections come back as generic JSON values (maps, lists, strings, doubles, booleans) under
 * Gson's default object handling, so readers must cast. The only computed default is the host
 * mapping list, which reads App's test-environment flag at construction and draws on the companion
 * object's host constants.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.gift.GiftConfig
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBeanWrapper

class XConfig(
    var configItems: List<*>? = null,

    var configLimit: Int = 10,

    var configEnabled: Boolean = true,

    var configVisible: Boolean = false,

    var configCached: Boolean = false,

    var configLocked: Boolean = false,

    var configCount: Int? = 20,

    var configInterval: Long = 10800,

    var horizontalStyleAnimation: HorizontalStyleAnimation = HorizontalStyleAnimation(),

    var configExtras: HashMap<*, *>? = null,

    var themeColors: ThemeColors? = null,

    /**
     * 压制功能的配置
     */
    @SerializedName("record_video_conf")
    @JvmField
    var recordVideoSettings: RecordVideoSettings = RecordVideoSettings(),

    var defaultText: String = "",

    /**
     * 评分系统配置
     */
    @SerializedName("score_config")
    @JvmField
    var scoreConfig: ScoreConfig = ScoreConfig(),

    var defaultImageUrl: String = "https://cdn.sing.example/int/pic/1695803538_819f011d97756aad1072bc257d929d67.png",

    var defaultLimit: Int = 100,

    /**
     * 唱歌相关配置
     */
    @SerializedName("sing_config")
    @JvmField
    var singConfig: SingConfig = SingConfig(),
    @JvmField
    var mvConfig: MvConfig = MvConfig(),

    @SerializedName("threshold_config")
    @JvmField
    var thresholdConfig: ThresholdConfig = ThresholdConfig(),

    @SerializedName("service_delay")
    @JvmField
    var durationLimit: Long = 3600,

    @SerializedName("sing_service_delay")
    var singServiceDelay: Long? = null,

    /**
     * 打赏相关配置信息
     */
    @SerializedName("reward_config")
    @JvmField
    var rewardConfig: RewardConfig = RewardConfig(),

    @SerializedName("mv_export_data")
    @JvmField
    var mvExportData: MvExportData = MvExportData(),

    @SerializedName("android301")
    @JvmField
    var emoticon: Emoticon? = null,

    @SerializedName("request")
    @JvmField
    var request: SongRequest? = null,

    @SerializedName("r")
    @JvmField
    var secondEmoticon: Emoticon? = null,

    /**
     * 联系方式
     */
    @SerializedName("contact_config")
    @JvmField
    var contactConfig: ContactConfig = ContactConfig(),

    @SerializedName("fmb")
    var pinnedItems: List<*>? = null,

    @SerializedName("hk")
    var hiddenItems: List<*>? = null,

    @SerializedName("mv_ratio")
    var ratio: Float = 0.5f,

    @SerializedName("polling_interval")
    var pollingInterval: PollingInterval? = null,

    @SerializedName("mints_banner")
    var bannerItems: List<*>? = null,

    @JvmField
    @SerializedName("rewards_menu")
    var categoryItems: List<*>? = null,

    @JvmField
    @SerializedName("tip_list")
    var labels: HashMap<*, *>? = null,

    @JvmField
    @SerializedName("wx_info_event")
    var wall: WishWall? = null,

    /**
     * 圣诞活动
     */
    @SerializedName("winter_activity")
    var christmasEvent: ChristmasEvent? = null,

    @SerializedName("popularity_selection")
    @JvmField
    var popularityRank: PopularityRank = PopularityRank(),

    @JvmField
    @SerializedName("ad")
    var ads: Ads? = null,

    @JvmField
    @SerializedName("login")
    var login: Login = Login(),

    @SerializedName("chat")
    var chatConfig: ChatConfig? = null,

    @JvmField
    @SerializedName("debug")
    var debugConfig: DebugConfig = DebugConfig(),

    @SerializedName("sing_func_config")
    var singFuncConfig: SingFuncConfig? = null,

    @SerializedName("game")
    var fakeGameConfig: FakeGameConfig? = null,

    @SerializedName("voice_message_config")
    var pokeMessageConfig: PokeMessageConfig? = null,

    @SerializedName("profile_url_icon_config")
    var profileBannerConfig: ProfileBannerConfig? = null,

    @SerializedName("wallet_url_icon_config")
    var walletBannerConfig: WalletBannerConfig? = null,

    @SerializedName("shows")
    var entryItems: List<*>? = null,

    @SerializedName("to")
    var secondaryItems: List<*>? = null,

    @SerializedName("snack_config")
    @JvmField
    var songDetailEventEntryConfig: SongDetailEventEntryConfig = SongDetailEventEntryConfig(),

    @SerializedName("day_banner_url_config")
    var memberDayTime: MemberDayTime? = null,

    @SerializedName("cps_switch_status")
    @JvmField
    var expiresAt: Long? = null,

    @JvmField
    @SerializedName("em")
    var retryCount: Int = 7,

    @SerializedName("sm")
    @JvmField
    var maxRetries: Int = 7,

    @SerializedName("first_emojis")
    @JvmField
    var emojiWrapper: PokeEmojiBeanWrapper? = null,

    @SerializedName("by_vip")
    @JvmField
    var minLevel: Int? = null,

    @SerializedName("vip_essence")
    @JvmField
    var maxLevel: Int? = null,
    @SerializedName("feather")
    @JvmField
    var levelStep: Int? = null,

    @SerializedName("if")
    var seasonId: Long? = null,

    @JvmField
    @SerializedName("series")
    var houseItems: List<*>? = null,

    @SerializedName("interval")
    @JvmField
    var houseConfig: HouseConfig? = null,

    @SerializedName("fov")
    @JvmField
    var liveConfig: LiveConfig? = null,

    @SerializedName("e5")
    var queueSize: Int = 512,

    @SerializedName("title_desc_config")
    @JvmField
    var medalConfig: MedalConfig? = null,

    @SerializedName("chorus_msg")
    var secondMedalConfig: MedalConfig? = null,

    @SerializedName("w")
    @JvmField
    var giftConfig: GiftConfig? = null,

    @SerializedName("report")
    var giftItems: List<*>? = null,

    @SerializedName("category")
    var giftTabs: List<*>? = null,

    @JvmField
    @SerializedName("quick_text_days")
    var quickTextDays: QuickTextDays = QuickTextDays(),

    @SerializedName("app_ad_strategy")
    @JvmField
    var rewardAdExtraConfig: RewardAdExtraConfig? = null,

    @JvmField
    @SerializedName("food_final")
    var footer: String? = null,

    @SerializedName("push_invite_level")
    @JvmField
    var loungeInvite: LoungeInvite? = null,

    @SerializedName("record_preview_config")
    @JvmField
    var previewConfig: PreviewConfig? = null,

    @JvmField
    @SerializedName("record_preview_time")
    var previewLimit: Int = 5,
    @JvmField
    @SerializedName("time_vip")
    var previewStep: Int = 1,

    @JvmField
    @SerializedName("sud_game_config")
    var sudGameConfig: SudGameConfig = SudGameConfig(),

    @JvmField
    @SerializedName("offline_config")
    var monitorNetwork: MonitorNetwork? = null,

    @SerializedName("danmu")
    @JvmField
    var danmakuEnabled: Boolean = false,

    @SerializedName("color_card")
    @JvmField
    var danmakuConfig: DanmakuConfig = DanmakuConfig(),

    @JvmField
    @SerializedName("profile_icon_config")
    var profileInfoConfig: ProfileInfoConfig? = null,

    @JvmField
    @SerializedName("publish_reward_guide")
    var publishRewardGuide: PublishRewardGuide? = null,

    @Transient
    @SerializedName("google_domin")
    var urlMappings: List<*>? = ArrayList<UrlMapping>().apply {
        // The list is built anew for every XConfig, so instances never share it. Because the field
        // is @Transient, Gson's default exclusion of transient fields means the google_domin key
        // is neither read into it nor written from it. It therefore always holds exactly what this
        // block builds. This first pair links the production set endpoint to its _COPY
        // counterpart.
        add(UrlMapping(GEN_G_DOMAIN, GEN_G_DOMAIN_COPY))
        // Links GEN_G_DOMAIN_DEBUG, which shares the production host despite its name, to
        // GEN_G_DOMAIN_DEBUG_COPY. When the test check below is false, the list ends with just
        // these two entries.
        add(UrlMapping(GEN_G_DOMAIN_DEBUG, GEN_G_DOMAIN_DEBUG_COPY))
        // The test hosts are only mapped in the test environment
        if (App.isTestEnv()) {
            // The flag's value at the moment this config is constructed decides the list, and an
            // existing instance keeps the list it was built with. When true, the list grows to
            // four entries. The test-host get endpoint maps to the same _COPY target as the
            // production get endpoint.
            add(UrlMapping(GEN_G_DOMAIN_DEBUG_ADMIN, GEN_G_DOMAIN_DEBUG_COPY))
            // The test-host set endpoint maps to GEN_G_DOMAIN_COPY, the same target as the
            // production set endpoint, so set calls from either host resolve to one counterpart.
            // Here the get pair is added before the set pair, which reverses the order used for
            // the production entries above.
            add(UrlMapping(GEN_G_DOMAIN_ADMIN, GEN_G_DOMAIN_COPY))
        }
    },

    @SerializedName("what_report")
    var shareConfig: ShareConfig? = null,

    @SerializedName("what_channel")
    @JvmField
    var shareItems: List<*>? = null,

    @SerializedName("level")
    var shareLimit: Int = 0,

    @SerializedName("device_score_report_switch")
    var shareEnabled: Boolean = true,

    @SerializedName("device_score_config")
    var devicePerformanceConfig: DevicePerformanceConfig = DevicePerformanceConfig(),

    @SerializedName("device_guide_switch")
    @JvmField
    var performanceEnabled: Boolean = true,

    @SerializedName("p")
    var useFallback: Boolean? = true,

    @SerializedName("play_duration")
    @JvmField
    var fallbackCount: Int? = 0,

    @SerializedName("t")
    var fallbackItems: List<*>? = null,

    @SerializedName("third_channel")
    var sharePlatformXConfig: SharePlatformXConfig? = null,

    @SerializedName("soundeffect")
    var immersionSettings: VideoImmersionSettings? = null,

    @SerializedName("in")
    var pendingItems: ArrayList<*> = ArrayList<Any?>(),

    @SerializedName("makeup_tab")
    var doneItems: ArrayList<*> = ArrayList<Any?>(),

    @SerializedName("makeup_product")
    var failedItems: ArrayList<*> = ArrayList<Any?>(),

    @SerializedName("gpm_head_url")
    var cacheMs: Long = 10800,

    @JvmField
    @SerializedName("ie")
    var queueItems: ArrayList<*>? = null,

    @SerializedName("loader")
    var performanceWatcherConfig: PerformanceWatcherConfig = PerformanceWatcherConfig(),

    @SerializedName("k")
    @JvmField
    var songDetailEntry: SongDetailEventEntryConfig = SongDetailEventEntryConfig(),

    @SerializedName("pt_text")
    var giftButtonLabel: GiftButtonLabel? = null,

    @SerializedName("show_gift_platform")
    var showGiftLabel: Boolean? = null,

    @SerializedName("spendingCount")
    var badgeCount: Int? = 0,

    @SerializedName("spendingTit")
    var badgeText: String? = null,

    @SerializedName("walletDesc")
    @JvmField
    var walletConfig: WalletConfig = WalletConfig(),

    @SerializedName("isPlace")
    @JvmField
    var walletEnabled: Boolean = false,

    @SerializedName("replace")
    @JvmField
    var walletExtras: HashMap<*, *>? = null,

    @SerializedName("ps")
    var walletNote: String? = null,

    @SerializedName("versionCode")
    var minWidth: Int = 1,

    @SerializedName("toast")
    @JvmField
    var minHeight: Int = 1,

    @SerializedName("size_list")
    var maxHeight: Int = 0,

    @SerializedName("bannerJump")
    @JvmField
    var bannerRequestInterval: BannerRequestInterval? = null,

    @SerializedName("fileType")
    var bannerEnabled: Boolean? = false,
    @SerializedName("curScene")
    @JvmField
    var bannerVisible: Boolean = false,
    @SerializedName("recv_driver_status")
    var bannerCached: Boolean = false,

    @SerializedName("carriage_url_config")
    var carriageConfig: CarriageConfig? = null,

    @SerializedName("spendingConfig")
    var carriageItems: List<*>? = null,

    @SerializedName("hTrack")
    var carriageLabels: List<*>? = null,

    @SerializedName("enum_no_permiss")
    @JvmField
    var pushPermissionGuideConfig: PushPermissionGuideConfig = PushPermissionGuideConfig(),

    @SerializedName("bury_config")
    @JvmField
    var autoTrackConfig: AutoTrackConfig = AutoTrackConfig(),

    @JvmField
    @SerializedName("bury_delay")
    var autoTrackDelay: Long = -1,

    @JvmField
    @SerializedName("bury_interval")
    var autoTrackLimit: Int = 3,

    @SerializedName("mv_level_config")
    var mvLevelConfig: MVLevelConfig = MVLevelConfig(),

    @SerializedName("brand_new")
    @JvmField
    var singBgResource: SingBgResource? = null,

    @SerializedName("level_local")
    @JvmField
    var giftWealthHierarchyConfig: GiftWealthHierarchyConfig? = null,

    @SerializedName("goalTabPage")
    var hierarchyLevel: Int = 0,

    @SerializedName("websocket")
    @JvmField
    var wsConfig: WSConfig? = null,

    @SerializedName("order")
    var wsExtras: HashMap<*, *>? = null,

    @SerializedName("asset_http_headers")
    var wsHeaders: HashMap<*, *>? = null,

    @SerializedName("asset_http_params")
    var wsParams: HashMap<*, *>? = null,

    @SerializedName("big_image_url")
    var wsItems: List<*>? = null,

    @SerializedName("need_instruction_vip")
    var functionUseInstructionConfig: FunctionUseInstructionConfig? = null,

    @SerializedName("instruction_timeout")
    @JvmField
    var instructionTimeout: Int = 10800,

    @SerializedName("instruction_switch")
    @JvmField
    var instructionEnabled: Boolean = false,

    @SerializedName("instruction_delay")
    @JvmField
    var instructionDelay: Long = 5607,

    @SerializedName("feature_emoji")
    var emojiWrapperA: PokeEmojiBeanWrapper? = null,

    @SerializedName("vipEmoji")
    var emojiWrapperB: PokeEmojiBeanWrapper? = null,

    @SerializedName("order_config")
    @JvmField
    var mgConfig: MGConfig = MGConfig(),

    @SerializedName("recode")
    var mgItems: List<*>? = null,

    @SerializedName("user_type")
    var mgLevel: Int? = 0,

    @SerializedName("bitrate_config")
    var bitRateConfig: BitRateConfig? = null,

    @SerializedName("product_config")
    var goldPurchaseConfig: GoldPurchaseConfig? = null,

    @SerializedName("duration_config")
    @JvmField
    var exoBufferConfig: ExoBufferConfig? = null,

    @SerializedName("create_and_switch_on")
    @JvmField
    var exoEnabled: Boolean? = false,

    @SerializedName("create_group_delay")
    @JvmField
    var exoDelay: Long = 5655,

    @SerializedName("group_over_tag")
    @JvmField
    var exoTag: String? = null,

    @SerializedName("cs")
    @JvmField
    var exoNote: String? = null,

    @SerializedName("sing")
    var exoLabel: String? = null,

    @SerializedName("canary_v2")
    var canary: CanaryV2? = null,

    @JvmField
    @SerializedName("billing_2")
    var billingConfig: BillingConfig = BillingConfig(),

    @SerializedName("momentConfig")
    @JvmField
    var momentConfig: MomentConfig = MomentConfig(),

    @SerializedName("recordConfig")
    @JvmField
    var recordConfig: RecordConfig = RecordConfig(),

    @SerializedName("weeklyListTab")
    var weeklyListTab: WeeklyListTab? = null,

    @SerializedName("jumpToRoom")
    var loungeRush: LoungeRush? = null,

    @SerializedName("redAvatarSwitch")
    @JvmField
    var loungeEnabled: Boolean = false,

    @SerializedName("showPlateSwitch")
    @JvmField
    var loungeVisible: Boolean = false,

    @SerializedName("avatarConfig")
    var avatarConfig: AvatarConfig = AvatarConfig(),

    @SerializedName("sex_same_avatar")
    @JvmField
    var avatarMakeUp: AvatarDefaultMakeUp = AvatarDefaultMakeUp(),

    @SerializedName("dynamic_url")
    @JvmField
    var avatarExtras: HashMap<*, *>? = null,

    @SerializedName("default_shark")
    @JvmField
    var avatarMotion: AvatarMotion? = null,

    @SerializedName("tp_id_controlFlag")
    var avatarAbTest: Avatar3dABTest? = null,

    @SerializedName("avatarProCode")
    var avatarGuideImage: AvatarGuideImage? = null,

    @SerializedName("card_set_banner")
    var handbookConfig: HandbookConfig = HandbookConfig(),

    @SerializedName("tips_audio")
    var landscapeGuideConfig: LandscapeGuideConfig = LandscapeGuideConfig(),

    @SerializedName("au")
    var landscapeTimeout: Int = 58,

    @SerializedName("contentList")
    var landscapeItems: List<*>? = null,

    @SerializedName("rewardSwitcher")
    @JvmField
    var landscapeEnabled: Boolean = true,

    @JvmField
    @SerializedName("desc")
    var landscapeLimit: Int = 1,

    @SerializedName("popoverConfig")
    var billingPromotionConfig: BillingPromotionConfig? = null,

    @SerializedName("overlayLockTime")
    var billingLimit: Int = 0,

    @SerializedName("webviewConfig")
    var webViewConfig: WebViewConfig = WebViewConfig(),

    @SerializedName("gameHeadLine")
    var gameHeadLine: GameHeadLineBean? = null,

    @SerializedName("battleEntrySwitch")
    var gameHeadLineEnabled: Boolean = false,

    @SerializedName("musicChallengeActivity")
    var singChallengeConfig: SingChallengeConfig? = null,

    @SerializedName("redPointSwitch")
    @JvmField
    var challengeEnabled: Boolean = false,

    @SerializedName("special")
    @JvmField
    var tabDisplayConfig: TabDisplayConfig? = null,

    @SerializedName("voteNotice")
    var secondTabDisplayConfig: TabDisplayConfig? = null,

    @SerializedName("create_monsterBean")
    var monsterData: MonsterData = MonsterData(),

    @SerializedName("distribution_stats")
    var monsterTitle: String? = null,

    @SerializedName("pay_cash")
    var monsterItems: List<*>? = null,

    @SerializedName("human_report")
    var monsterEnabled: Boolean = false,

    @SerializedName("limit_edit")
    var monsterCount: Int? = null,

    @SerializedName("attach_area_info")
    var monsterLimit: Int = 0,

    @SerializedName("label")
    var monsterLabels: List<*>? = null,

    @SerializedName("start_picture_info")
    var monsterTimeout: Int = 60,

    @SerializedName("toast_duration")
    var monsterDelay: Int = 0,

    @SerializedName("go_to")
    var monsterVisible: Boolean = false,

    @SerializedName("free_space_show")
    var monsterCached: Boolean = false,

    @SerializedName("nik")
    var monsterLevel: Int = 0,

    @SerializedName("huntingSwitch")
    var sharkEnabled: Boolean? = null,

    @SerializedName("cash_item_list")
    var sharkNote: String? = null,

    @SerializedName("huntingImages")
    var sharkVisible: Boolean? = null,

    @SerializedName("loggerConfig")
    var loggerConfig: LoggerConfig = LoggerConfig(),

    @SerializedName("hunting")
    var sharkRushConfig: SharkRushConfig = SharkRushConfig()
) {

    // Nested settings read from the sud_game_config key. As a data class it has value equality and
    // copy(). Because its single parameter has a default, Gson can build it through a no-argument
    // constructor and leave gameRecoverMin at 3 whenever that key is absent. The outer field
    // starts as a default instance, so a payload lacking the whole object also yields 3.
    data class SudGameConfig(
        @SerializedName("game_recover_min")
        val gameRecoverMin: Int = 3
    )

    // Holds the endpoint constants used by the default mapping list, plus one mutable static host.
    // The constants are compile-time values copied into each place that reads them, so changing
    // one only takes effect in code rebuilt against the new value.
    companion object {
        /**
         * Production set endpoint. It shares its host with GEN_G_DOMAIN_DEBUG, and the two differ
         * only in their final path segment.
         */
        const val GEN_G_DOMAIN = "https://api.sing.example/c/common/prop/set"
        /**
         * Despite the DEBUG suffix, this is a production-host endpoint, not a test one. The
         * test-host versions carry the _ADMIN suffix instead.
         */
        const val GEN_G_DOMAIN_DEBUG = "https://api.sing.example/c/common/prop/get"

        /**
         * Test-host counterpart of GEN_G_DOMAIN, with the same path. It enters the mapping list
         * only when App.isTestEnv() returns true at construction.
         */
        const val GEN_G_DOMAIN_ADMIN = "http://test.api.sing.example/c/common/prop/set"
        /**
         * Test-host counterpart of GEN_G_DOMAIN_DEBUG. It maps to GEN_G_DOMAIN_DEBUG_COPY under
         * the same test-environment condition.
         */
        const val GEN_G_DOMAIN_DEBUG_ADMIN = "http://test.api.sing.example/c/common/prop/get"

        /**
         * Mapping target for GEN_G_DOMAIN and, in the test environment, for GEN_G_DOMAIN_ADMIN. It
         * keeps the same path as its sources and moves the call to another host.
         */
        const val GEN_G_DOMAIN_COPY = "https://api-tc.sing.example/c/common/prop/set"
        /**
         * Mapping target for GEN_G_DOMAIN_DEBUG and GEN_G_DOMAIN_DEBUG_ADMIN. It keeps the get
         * path and differs from its sources in host.
         */
        const val GEN_G_DOMAIN_DEBUG_COPY = "https://api-tc.sing.example/c/common/prop/get"

        @JvmField
        @Transient
        var domainSet = GEN_G_DOMAIN
    }
}
