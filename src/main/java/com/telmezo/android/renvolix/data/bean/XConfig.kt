/*
 * Holds the client configuration that Gson reads from the server's JSON, one property per key,
 * with a nested type for each feature area and helper methods that read those properties. Most
 * properties start at a value that stays in place when the key is absent. The properties declared
 * after sharkRush reuse many of the same nested types under other keys, and none of them takes
 * part in equals, hashCode or toString. Helpers build display data from the fields, such as room
 * tag lists, avatar availability per scene and ad configs tagged with their platform. Some helpers
 * write back into the very lists they return. copy() and HouseConfig.copy() clone through a JSON
 * round trip.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.gift.GiftConfig
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBeanWrapper as ImageLoadHelper
import com.telmezo.android.renvolix.common.soundwaveeffect.SoundWaveEffectData
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBeanWrapper
import com.telmezo.android.renvolix.app.App
import java.util.HashMap
import com.telmezo.android.renvolix.section.ad.AdPlatform
import java.util.Arrays
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.utils.getAppString
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.Calendar
import android.os.Parcel
import android.util.Size
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import kotlin.jvm.Transient
import java.util.ArrayList
import android.text.TextUtils
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.basic.utils.TimeUtils
import android.util.SparseIntArray


//歌曲变速界面事件
const val SONG_DETAIL_EVENT_COMMON_VARISPEED = "Common_Varispeed"

/**
 * Has no constructor parameters, so Gson creates it through the no-argument constructor and every
 * initializer below runs first. Keys present in the JSON then overwrite the matching fields by
 * reflection, val fields included. An explicit JSON null is written even into a property whose
 * Kotlin type is non-null. A key whose JSON type does not fit its property makes Gson reject the
 * whole document, not just that field.
 */
class XConfig {
    /**
     * Null when the key is absent, and an empty list when the server sends an empty array, so
     * readers have to handle both cases.
     */
    @SerializedName("audio_book_search_keys")
    val audioBookSearchKeys: List<String>? = null
    @SerializedName("chat_coin_login_wait_time")
    val chatCoinLoginWaitTime: Int = 0
    @SerializedName("voice_detector_smooth_enable")
    val voiceDetectorSmoothEnable: Boolean = false
    @SerializedName("game_compliance_on")
    val gameComplianceOn: Boolean = false
    @SerializedName("game_compliance_gift_on")
    val gameComplianceGiftOn: Boolean = false
    @SerializedName("use_memory_sponge")
    val useMemorySponge: Boolean = false
    /**
     * Nullable, so an absent key leaves null and stays distinct from a 0 sent by the server. It is
     * a var, so it can be reassigned after parsing.
     */
    @SerializedName("live_anchor_exposure_total")
    var liveAnchorExposureTotal: Int? = null
    @SerializedName("close_monster_box_threshold_time")
    var closeMonsterBoxThresholdTime: Long = 0
    /**
     * Starts as HorizontalStyleAnimation(), whose flags are mostly true. A JSON object under this
     * key replaces the whole instance, and keys missing inside that object still take the nested
     * defaults, because every parameter there has a default and Kotlin therefore emits a
     * no-argument constructor for Gson.
     */
    @SerializedName("horizontal_style_animation")
    val horizontalStyleAnimation: HorizontalStyleAnimation = HorizontalStyleAnimation()
    @SerializedName("special_gift_send_count")
    val specialGiftSendCount: HashMap<String, List<Int>>? = null
    @SerializedName("theme_colors")
    val themeColors: ThemeColors? = null
    @SerializedName("record_video_settings")
    val recordVideoSettings: RecordVideoSettings = RecordVideoSettings()
    /**
     * Gson matches on the key in the annotation, not on the property name. The property can be
     * renamed freely, but the key must stay exactly as the server sends it.
     */
    @SerializedName("face_unity_beautySDK_resource_config")
    val fuBaseBundleUrl: String = ""
    @SerializedName("score_config")
    val scoreConfig: ScoreConfig = ScoreConfig()
    @SerializedName("room_effect_bag_bg_url_1")
    val roomEffectBagBgUrl: String? = null
    @SerializedName("local_song_max")
    val localSongMax: Int = 0
    @SerializedName("sing")
    val sing: SingConfig = SingConfig()
    /**
     * When the key is absent, MvConfig() supplies mvPlayerTimeut of 15.
     */
    @SerializedName("mv")
    val mvConfig: MvConfig = MvConfig()
    /**
     * Independent of thresholdConfig, which Gson fills from threshold_config with the same type.
     * The two are parsed separately and never share values, and only this one is compared in
     * equals and folded into hashCode.
     */
    @SerializedName("threshold")
    val threshold: ThresholdConfig = ThresholdConfig()
    @SerializedName("friends_guide_interval")
    val friendsGuideInterval: Long = 0
    @SerializedName("query_all_interval_for_chat")
    val queryAllIntervalForChat: Long? = null
    /**
     * Same type as rewardConfig, which Gson reads from reward_config. The two hold separate
     * values, and only this one is compared in equals.
     */
    @SerializedName("rewards")
    val rewards: RewardConfig = RewardConfig()
    /**
     * Same type as mvExportData, which is read from mv_export_data. Each is parsed on its own, and
     * each falls back to its own MvExportData() when its key is absent.
     */
    @SerializedName("mv_export")
    val mvExport: MvExportData = MvExportData()
    /**
     * Shares the Emoticon type with cartoon and secondEmoticon. Each comes from its own key and is
     * null when that key is absent.
     */
    @SerializedName("emoticon")
    val emoticon: Emoticon? = null
    /**
     * Same type as request. SongRequest is a plain class without its own equals, so equals
     * compares this field by reference.
     */
    @SerializedName("song_request")
    val songRequest: SongRequest? = null
    @SerializedName("cartoon")
    val cartoon: Emoticon? = null
    /**
     * ContactConfig is a plain class without its own equals, so this field matches in equals only
     * when both configs hold the very same instance. contactConfig holds a second ContactConfig
     * read from contact_config.
     */
    @SerializedName("contact")
    val contact: ContactConfig = ContactConfig()
    /**
     * Shares LoginGuideConfig with singGuide. Those entries implement Parcelable by hand, so they
     * can be put into an Intent or a Bundle.
     */
    @SerializedName("login_guide")
    val loginGuide: List<LoginGuideConfig>? = null
    @SerializedName("song_detail_new_tab")
    val songDetailNewTab: List<Int>? = null
    /**
     * equals compares this with compareTo rather than with ==. Two NaN values therefore count as
     * equal, while 0.0f and -0.0f count as different, which matches Float.hashCode in hashCode.
     */
    @SerializedName("accompany_feedback_phrase_rate")
    val accompanyFeedBackRate: Float = 0f
    @SerializedName("polling_interval")
    val pollingInterval: PollingInterval? = null
    @SerializedName("tv_singing_platform_tab")
    val tvSingingPlatformTab: List<SongFeed>? = null
    @SerializedName("sing_guide")
    val singGuide: List<LoginGuideConfig>? = null
    /**
     * Header names mapped to values, exactly as the server sends them. Null when the key is
     * absent.
     */
    @SerializedName("request_header")
    val requestHeader: HashMap<String, String>? = null
    /**
     * Same type as wall, which Gson fills from wx_info_event. WishWall is a plain class, so equals
     * compares this field by reference.
     */
    @SerializedName("wishwall")
    val wishWall: WishWall? = null
    @SerializedName("christmas_event")
    val christmasEvent: ChristmasEvent? = null
    /**
     * When the key is absent, PopularityRank() supplies dayRefreshInterval 900000 (15 * 60 *
     * 1000L), realtimeRefreshInterval 15000 and friendRollInterval 5000, with all three
     * on-switches false.
     */
    @SerializedName("popularity_rank")
    val popularityRank: PopularityRank = PopularityRank()
    /**
     * A var, so the whole ads block can be replaced after parsing. Ads is a plain class, so equals
     * compares it by reference.
     */
    @SerializedName("ad")
    var ad: Ads? = null
    /**
     * Login() holds every default, so a missing login key still leaves a complete object. A
     * partial login object keeps the defaults for the keys it lacks.
     */
    @SerializedName("login")
    val login: Login = Login()
    @SerializedName("chat")
    val chatConfig: ChatConfig? = null
    /**
     * DebugConfig has a default for every parameter, so a partial debug object keeps the defaults
     * for its missing keys. Its nullable Booleans stay null when absent, which lets readers tell
     * "not sent" from false.
     */
    @SerializedName("debug")
    val debug: DebugConfig = DebugConfig()
    @SerializedName("sing_config")
    val singFuncConfig: SingFuncConfig? = null
    @SerializedName("fake_game")
    val fakeGameConfig: FakeGameConfig? = null
    @SerializedName("poke_message")
    val pokeMessageConfig: PokeMessageConfig? = null
    /**
     * Same type as profileBannerConfig, which is read from profile_url_icon_config. The descText
     * and titleText getters on it fall back to string resources when description or title is null.
     */
    @SerializedName("profile_banner")
    var profileBanner: ProfileBannerConfig? = null
    /**
     * Same type as walletBannerConfig and vipInfo. Of the three, only vipInfo starts as an
     * instance rather than null.
     */
    @SerializedName("wallet_banner")
    var walletBanner: WalletBannerConfig? = null
    @SerializedName("vip_color_font")
    val vipColorFonts: List<VipColorFont>? = null
    /**
     * DanmuGfit has no defaults and so no no-argument constructor. Gson then creates its entries
     * without running any constructor, and a missing gift_id or level reads as 0.
     */
    @SerializedName("danmu_gift_list")
    val danmuGiftList: List<DanmuGfit>? = null
    /**
     * Shares SongDetailEventEntryConfig with immersionEventEntry, songDetailEventEntryConfig and
     * songDetailEntry. All of them store their close date under one preference key, so an instance
     * whose closeDate is still empty picks up a date that another instance wrote.
     */
    @SerializedName("song_detail_event_entry")
    val songDetailEventEntry: SongDetailEventEntryConfig = SongDetailEventEntryConfig()
    /**
     * Same type as memberDayTime, which is read from day_banner_url_config.
     */
    @SerializedName("member_day")
    val memberDay: MemberDayTime? = null
    @SerializedName("cur_time")
    val curTime: Long? = null
    @SerializedName("traceless_alert_period")
    val tracelessAlertPeriod: Int = 0
    @SerializedName("location_path_count")
    val locationPathCount: Int = 0
    /**
     * ImageLoadHelper is only an import alias of PokeEmojiBeanWrapper, so this field has exactly
     * the type of emojiWrapper, micBigEmoticons and socialMicBigEmoticons.
     */
    @SerializedName("frame_animation")
    var frameAnimation: ImageLoadHelper? = null
    @SerializedName("input_frame_timeout_api")
    var inputFrameApi: Int? = null
    @SerializedName("traffic_in_use")
    var trafficInUse: Int? = null
    @SerializedName("traffic_entry_close_interval")
    var trafficEntryCloseInterval: Int? = null
    @SerializedName("traffic_entry_interval")
    var trafficEntryInterval: Long? = null
    @SerializedName("android_only_new_user_push")
    val androidNewUserPush: List<AndroidOnlyNewUserPush>? = null
    /**
     * HouseConfig keeps the equals of Any, so equals here passes only when both configs hold the
     * same instance or both hold null. houseConfig holds another instance, read from interval.
     */
    @SerializedName("house")
    var house: HouseConfig? = null
    /**
     * Same type as liveConfig, which is read from fov.
     */
    @SerializedName("live")
    val live: LiveConfig? = null
    @SerializedName("video_cache_size")
    val videoCacheSize: Int = 0
    /**
     * wealthMedalConfig, singerLevelMedalConfig, medalConfig and secondMedalConfig all share
     * MedalConfig but come from four different keys.
     */
    @SerializedName("wealth_medal_config")
    val wealthMedalConfig: MedalConfig? = null
    @SerializedName("singer_level_medal_config")
    val singerLevelMedalConfig: MedalConfig? = null
    /**
     * A var, so it can be swapped after parsing. It still takes part in equals, hashCode and
     * toString.
     */
    @SerializedName("gift_new_config")
    var giftConfig: GiftConfig? = null
    @SerializedName("quick_texts")
    val quickTexts: List<String>? = null
    @SerializedName("quick_sing_texts")
    val quickSingTexts: List<String>? = null
    @SerializedName("quick_text_days")
    val quickTextDays: QuickTextDays = QuickTextDays()
    @SerializedName("reward_ad_extra")
    val rewardAdExtraConfig: RewardAdExtraConfig? = null
    @SerializedName("live_room_official_title")
    var liveRoomOfficialTitle: String? = null
    @SerializedName("lounge_invite")
    val loungeInvite: LoungeInvite? = null
    /**
     * Same type as previewConfig, which is read from record_preview_config. PreviewConfig defaults
     * both its voice and music values to 0.5f and ai_effect_enabled to 0.
     */
    @SerializedName("preview_config")
    val preview_config: PreviewConfig? = null
    @SerializedName("interest_max")
    val interestMax: Int = 0
    @SerializedName("disable_app_monitor")
    val disableAppMonitor: Int = 0
    /**
     * Stays null when the key is absent. Only a present object brings in gameRecoverMin's default
     * of 3.
     */
    @SerializedName("sud_game_config")
    val sudGameConfig: SudGameConfig? = null
    @SerializedName("monitor_network")
    val monitorNetwork: MonitorNetwork? = null
    @SerializedName("monitor_turnon")
    val monitorTurnOn: Boolean = false
    /**
     * Separate from danmakuEnabled, a Boolean read from danmu. DanmakuConfig() supplies every
     * default when this key is absent.
     */
    @SerializedName("danmaku")
    val danmakuConfig: DanmakuConfig = DanmakuConfig()
    /**
     * userMaxCustomTagCount reads maxCustomTagsCount from this field and returns 7 when either
     * this field or that value is null.
     */
    @SerializedName("profile_info")
    val profileInfo: ProfileInfoConfig? = null
    @SerializedName("publish_reward_guide")
    val publishRewardGuide: PublishRewardGuide? = null
    @SerializedName("url_mappings")
    var urlMappings: List<UrlMapping>? = null
    /**
     * Has no annotation, so Gson uses the property name shareConfig itself as the JSON key.
     */
    val shareConfig: ShareConfig? = null
    /**
     * The lookups in UserGeneration's companion read ClientConfigManager.userGenerations rather
     * than this field.
     */
    @SerializedName("user_generations")
    val userGenerations: List<UserGeneration>? = null
    @SerializedName("need_report_active_sec")
    val needReportActiveSec: Int = 0
    @SerializedName("high_hardware")
    val highHardware: Boolean = false
    @SerializedName("device_performance_config")
    val devicePerformanceConfig: DevicePerformanceConfig? = null
    @SerializedName("reinstall_by_local_result")
    val reinstallByLocalResult: Boolean = false
    @SerializedName("record_auto_save_in_main")
    var recordAutoSaveInMain: Boolean? = null
    @SerializedName("mini_lounge_use")
    var miniLoungeUse: Int? = null
    @SerializedName("lounge_avatar_animation_config")
    var loungeAvatarAnimationConfig: List<SoundWaveEffectData>? = null
    @SerializedName("share_platform_xconfig")
    var sharePlatformXConfig: SharePlatformXConfig? = null
    @SerializedName("video_immersion_settings")
    var videoImmersionSettings: VideoImmersionSettings? = null
    /**
     * liveRoomTagsWithDefault adds four entries to this very list when it is empty. After that
     * call, the stored config, its equals and its hashCode include those entries.
     */
    @SerializedName("live_room_tags")
    var liveRoomTags: ArrayList<RoomTag> = arrayListOf()
    // 本地创建房间接口的tag
    @SerializedName("create_room_tags")
    var roomTags: ArrayList<RoomTag> = arrayListOf()
    /**
     * roomTagsWithDefault copies these into roomTags on every call while loungeFeedCfg is 2.
     */
    @SerializedName("lounge_main_room_tags")
    var newRoomTags: ArrayList<RoomTag> = arrayListOf()
    @SerializedName("mv_size_toast_time")
    var mvSizeToastTime: Long = 0
    @SerializedName("api_monitor_users")
    var apiMonitorUsers: ArrayList<String>? = null
    @SerializedName("performance_watcher_config")
    val performanceWatcherConfig: PerformanceWatcherConfig = PerformanceWatcherConfig()
    /**
     * Same type as songDetailEventEntry, and it uses the same close-date preference.
     */
    @SerializedName("immersion_closable_event_entry")
    val immersionEventEntry: SongDetailEventEntryConfig = SongDetailEventEntryConfig()
    @SerializedName("gift_button_label")
    var giftButtonLabel: GiftButtonLabel? = null
    @SerializedName("xms_carriage")
    var xmsCarriage: Boolean? = null
    /**
     * A nullable Int starting at 0. An absent key keeps 0, and an explicit JSON null leaves null.
     */
    @SerializedName("disable_webview_native_request")
    var disableWebviewNativeRequest: Int? = 0
    @SerializedName("video_inscription")
    var videoInscription: String? = null
    /**
     * Same type as creditConfig, which starts as WalletConfig() and is read from credit_config.
     */
    @SerializedName("wallet")
    var walletConfig: WalletConfig = WalletConfig()
    @SerializedName("disable_api_cache")
    val disableApiCache: Boolean = false
    /**
     * Two levels of maps with lists of strings as leaves. Null when the key is absent.
     */
    @SerializedName("device_level")
    var deviceLevel: HashMap<String, HashMap<String, List<String>>>? = null
    @SerializedName("device_level_v2")
    var deviceLevelV2: String? = null
    // 小窗播放
    @SerializedName("mini_live_show")
    val miniLiveShow: Int = 0
    // 私聊小窗播放
    @SerializedName("mini_live_show_in_chat")
    val miniLiveShowInChat: Int = 0
    @SerializedName("exit_room_in_thread")
    val allowedExitInThread: Int = 0
    // 根视图banner请求时间间隔
    @SerializedName("root_banner")
    val rootBanner: BannerRequestInterval? = null
    // 视频上传失败
    @SerializedName("error_video_upload")
    val errorVideoUpload: Boolean? = null
    // 弹窗开关
    @SerializedName("popup_switch")
    val popupSwitch: Boolean = false
    @SerializedName("decoration_skip_mem")
    val decorationSkipMem: Boolean = false
    // 麦位马车
    @SerializedName("carriage_resource_config")
    val carriageConfig: CarriageConfig? = null
    // 氛围感特效, Object.Video
    @SerializedName("atmosphere_effect_videos")
    var atmosphereEffectVideos: List<AnimationEffectResource>? = null
    // 上麦/下麦特效, Object.Video
    @SerializedName("join_effect_videos")
    var joinEffectVideos: List<AnimationEffectResource>? = null
    // 推送权限引导
    @SerializedName("push_permission_guide")
    val pushPermissionGuide: PushPermissionGuideConfig = PushPermissionGuideConfig()
    /**
     * Same type as autoTrackConfig, which is read from bury_config.
     */
    @SerializedName("auto_track")
    val autoTrack: AutoTrackConfig = AutoTrackConfig()
    // gmw上报阈值, 大于该阈值触发上传trtc日志
    @SerializedName("upload_trtc_log")
    val uploadTRTCLog: Long = 0L
    // gmw上报trtc日志后暂停n天
    @SerializedName("upload_trtc_log_days")
    val uploadTRTCLogDays: Int = 0
    /**
     * When the key is absent, MVLevelConfig() supplies the coin thresholds 1000, 500, 100 and 15
     * that checkCoinLevel tests.
     */
    @SerializedName("mv_level_config")
    val mvLevelConfig: MVLevelConfig = MVLevelConfig()
    // 默认场景
    @SerializedName("default_sing_bg")
    val defaultSingBg: SingBgResource? = null
    /**
     * Same type as giftWealthHierarchyConfig, which is read from level_local.
     */
    @SerializedName("wealth_hierarchy")
    val wealthHierarchy: GiftWealthHierarchyConfig? = null
    // apng渲染方式
    @SerializedName("apng_mode")
    val apngMode: Int = 0
    /**
     * Same type as wsConfig, which is read from websocket.
     */
    @SerializedName("poke_ws_config")
    val pokeWSConfig: WSConfig? = null
    // 视图外的 KTV 等级图
    @SerializedName("ktv_level_new")
    val ktvLevelNew: HashMap<String,KtvLevelItemData>? = null
    // 不显示 nobility 的 ktv 等级图
    @SerializedName("ktv_level")
    val ktvLevel: HashMap<String,KtvLevelItemData>? = null
    // 听歌鉴赏送的小费
    @SerializedName("reel_gift_reward")
    val reelGiftReward: HashMap<String,Int>? = null
    // 听歌鉴赏的评分
    @SerializedName("reel_gift_rates")
    val reelRates: List<Float>? = null
    // 功能导览的兜底配置
    @SerializedName("function_use_instruction_config")
    val functionUseInstructionConfig: FunctionUseInstructionConfig? = null
    // 小窗二次显示时的静默时间, 单位秒
    @SerializedName("small_window_again_interval")
    val smallWindowAgainInterval: Int = 1800
    // 是否开启压黑开关
    @SerializedName("enable_landscape_black")
    val enableLandscapeBlack: Boolean = false
    // 冷启动完成后默认选中的礼物id
    @SerializedName("default_select_gift_id")
    val defaultSelectGiftId: Long = 0
    // 麦位大表情
    @SerializedName("mic_big_emoticons")
    val micBigEmoticons: ImageLoadHelper? = null
    // 社交化一起聊天室的麦位大表情页
    @SerializedName("mic_big_emoticons_social")
    val socialMicBigEmoticons: ImageLoadHelper? = null
    // 泛娱乐迁移
    @SerializedName("match_config")
    val matchConfig: MGConfig = MGConfig()
    /**
     * SenyongSong has no no-argument constructor, so Gson skips its defaults and a missing version
     * reads as 0, not 1.
     */
    @SerializedName("senyong_songs")
    val senyongSongs: List<SenyongSong>? = null
    @SerializedName("ktv_match_open")
    val ktvMatchOpen: Int? = null
    // 视频大小优化
    @SerializedName("bit_rate_config")
    val bitRateConfig: BitRateConfig? = null
    // 金币充值到余额
    @SerializedName("gold_purchase")
    val goldPurchase: GoldPurchaseConfig? = null
    // ExoPlayer 缓存策略
    @SerializedName("exo_buffer_config")
    val exoBufferConfig: ExoBufferConfig? = null
    // ExoPlayer 缓存策略的开关
    @SerializedName("exo_use_cache") val exoUseCache: Boolean? = null
    // 默认送出的守护团专属礼物ID
    @SerializedName("default_fans_club_special_gift_id")
    val defaultFansClubSpecialGiftId: Long = 0
    // 默认展示的 tab 名字
    @SerializedName("lounge_start_tabid") val loungeStartTabId: String? = null
    // 第一次进入时默认展示的 tab 名字
    @SerializedName("lounge_first_enter_tab_id") val loungeFirstEnterTabId: String? = null
    @SerializedName("live_start_tag_id") var liveStartTagId: String? = null
    @SerializedName("canary_v2")
    val canaryV2: CanaryV2? = null
    /**
     * Same type as billingConfig, which is read from billing_2.
     */
    @SerializedName("billing")
    val billing: BillingConfig = BillingConfig()
    /**
     * Same type as momentConfig, which is read from the key momentConfig.
     */
    @SerializedName("moment")
    val moment: MomentConfig = MomentConfig()
    // 录制参数相关
    @SerializedName("record_config")
    val recordConfig: RecordConfig? = null
    @SerializedName("weekly_list_tab")
    val weeklyListTab: WeeklyListTab? = null
    /**
     * Same type as mLoungeRushConfig. LoungeRush has no defaults, so a missing start_hour or
     * end_hour reads as 0.
     */
    @SerializedName("lounge_rush")
    val loungeRush: LoungeRush? = null
    @SerializedName("in_review") val inReview: Boolean = false
    @SerializedName("in_review_android_subscribe") val inReviewAndroidSubscribe: Boolean = false
    /**
     * Read by avatarLiveAvailable, avatarVersionAvailable and deviceNotSupportAvatarByScene. While
     * it is null, the first two return false and the scene check reports no block.
     */
    @SerializedName("avatar")
    val avatarConfig: AvatarConfig? = null
    /**
     * Same type as avatarMakeUp, which is read from sex_same_avatar.
     */
    @SerializedName("avatar_default_makeup")
    val avatarDefaultMakeup: AvatarDefaultMakeUp = AvatarDefaultMakeUp()
    @SerializedName("avatar_exclusive")
    val avatarExclusive: HashMap<String, List<String>>? = null
    @SerializedName("avatar_motion")
    val avatarMotion: AvatarMotion? = null
    /**
     * A null value counts as available in is3dABTestAvailableNow, but as not testing in
     * isAvatarABTesting.
     */
    @SerializedName("avatar3d_ab_test")
    val avatar3dABTest: Avatar3dABTest? = null
    /**
     * Same type as avatarGuideImage, which is read from avatarProCode.
     */
    @SerializedName("avatar_image")
    val avatarImage: AvatarGuideImage? = null
    /**
     * Same type as handbookConfig, which is read from card_set_banner.
     */
    @SerializedName("handbook")
    val handbook: HandbookConfig = HandbookConfig()
    /**
     * Same type as landscapeGuideConfig, which is read from tips_audio.
     */
    @SerializedName("landscape_guide")
    val landscapeGuide: LandscapeGuideConfig = LandscapeGuideConfig()
    // 基础模型预制包大小, 单位MB
    @SerializedName("base_resource_pack_size")
    val avatarBaseResourcePackSize: Int = 0
    // 新手福利倒计时时间
    @SerializedName("time_labels")
    val newUserBenefitTimeLabels: List<String>? = null
    @SerializedName("fix_sony_keyboard")
    val fixSonyKeyboard: Boolean = false
    // 是否开启跳过开屏广播
    @SerializedName("is_skip_on_launch")
    val isSkipOnLaunch: Int = 0
    /**
     * Same type as billingPromotionConfig, which is read from popoverConfig.
     */
    @SerializedName("billing_promotion")
    val billingPromotion: BillingPromotionConfig? = null
    @SerializedName("avatar_white_debug_log")
    val avatarWhiteDebugLog: Int = 0
    /**
     * Read from webview_config. webViewConfig, spelled with a capital V, is a second WebViewConfig
     * read from the key webviewConfig.
     */
    @SerializedName("webview_config")
    val webviewConfig: WebViewConfig = WebViewConfig()
    @SerializedName("game_headline")
    val gameHeadLine: GameHeadLineBean? = null
    @SerializedName("is_mv_scene_white_user")
    val isMvSceneWhiteUser: Boolean = false
    @SerializedName("sing_challenge_config")
    val singChallengeConfig: SingChallengeConfig? = null
    @SerializedName("avatar_screenshot_enable")
    val avatarScreenshotEnable: Boolean = false
    /**
     * Private, with no accessor in this class. Gson still fills it, and equals, hashCode and
     * toString still include it.
     */
    @SerializedName("sing_main_tab_config")
    private val singMainTabConfig: TabDisplayConfig? = null
    /**
     * Same type as singMainTabConfig, tabDisplayConfig and secondTabDisplayConfig, each read from
     * its own key.
     */
    @SerializedName("suno_tab_config")
    val sunoTabConfig: TabDisplayConfig? = null
    /**
     * Nullable here, while monsterData of the same type starts as MonsterData().
     */
    @SerializedName("monster")
    val monster: MonsterData? = null
    @SerializedName("lucky_scrolls_url")
    val luckyScrollUrl: String? = null
    @SerializedName("webhooks")
    val webhooks: List<WebHook>? = null
    @SerializedName("mv_gift_rank_show_free")
    val mvGiftRankShowFree: Boolean = false
    @SerializedName("gift_lottery_switch")
    val giftLotterySwitch: Int? = null
    /**
     * Starts at 1, while most switches in this class start at 0 or false.
     */
    @SerializedName("avatar_lounge_enter_switch")
    val avatarLoungeEnterSwitch: Int = 1
    // avatar键盘调整出错的用户列表 用于防止异常情况
    @SerializedName("keyboard_error_finish_user_list")
    val keyboardErrorFinishUserList: List<String>? = null
    @SerializedName("conversation_list_request_loop_interval")
    val conversationListRequestLoopInterval: Int = 0
    /**
     * The value 1 makes isLoungeNewFeedUser true, and 2 makes roomTagsWithDefault take its tags
     * from newRoomTags. Any other value triggers neither.
     */
    @SerializedName("lounge_display_feed")
    var loungeFeedCfg: Int = 1
    /**
     * Private. getLoungeBroadcastModeDisplay returns it.
     */
    @SerializedName("lounge_broadcast_mode_display")
    private val loungeBroadcastModeDisplay: Boolean = false
    @SerializedName("lounge_newbie_diamond_display")
    val loungeNewDiamondDisplay: Boolean = false
    @SerializedName("lounge_display_create")
    var loungeDisplayCreate: Int = 0
    @SerializedName("is_show_party_social_tag")
    var isShowPartySocialTag: Boolean? = null
    @SerializedName("coin_pusher_reservation")
    val coinPusherReservation: String? = null
    @SerializedName("force_use_h264")
    val forceUseH264: Boolean? = null
    /**
     * Same type as loggerConfig, which is read from the key loggerConfig.
     */
    @SerializedName("logger")
    val logger: LoggerConfig = LoggerConfig()
    /**
     * The last property that equals compares. sharkRushConfig, of the same type, comes from
     * hunting.
     */
    @SerializedName("sharkrush")
    val sharkRush: SharkRushConfig = SharkRushConfig()
    /**
     * Every property from here to the end of the list is left out of equals, hashCode and
     * toString. The fields without an annotation use their own names as JSON keys. A List<*> field
     * receives Gson's generic forms: objects arrive as maps and numbers as Double.
     */
    var configItems: List<*>? = null
    var configLimit: Int = 10
    var configEnabled: Boolean = true
    var configVisible: Boolean = false
    var configCached: Boolean = false
    var configLocked: Boolean = false
    var configCount: Int? = 20
    var configInterval: Long = 10800
    var configExtras: HashMap<*, *>? = null
    var defaultText: String = ""
    var defaultImageUrl: String = "https://cdn.sing.example/int/pic/1695803538_819f011d97756aad1072bc257d929d67.png"
    var defaultLimit: Int = 100
    @SerializedName("threshold_config")
    @JvmField
    var thresholdConfig: ThresholdConfig = ThresholdConfig()
    /**
     * The key service_delay feeds a field named durationLimit. Gson matches on the key, so the
     * field name says nothing about the value.
     */
    @SerializedName("service_delay")
    @JvmField
    var durationLimit: Long = 3600
    @SerializedName("sing_service_delay")
    var singServiceDelay: Long? = null
    /**
     * 打赏相关配置信息
     */
    @SerializedName("reward_config")
    @JvmField
    var rewardConfig: RewardConfig = RewardConfig()
    @SerializedName("mv_export_data")
    @JvmField
    var mvExportData: MvExportData = MvExportData()
    /**
     * Same type as songRequest.
     */
    @SerializedName("request")
    @JvmField
    var request: SongRequest? = null
    /**
     * Same Emoticon type as emoticon and cartoon.
     */
    @SerializedName("r")
    @JvmField
    var secondEmoticon: Emoticon? = null
    /**
     * 联系方式
     */
    @SerializedName("contact_config")
    @JvmField
    var contactConfig: ContactConfig = ContactConfig()
    /**
     * Gson has no element type for this list, so its elements arrive as maps, strings, Doubles or
     * Booleans.
     */
    @SerializedName("fmb")
    var pinnedItems: List<*>? = null
    @SerializedName("hk")
    var hiddenItems: List<*>? = null
    /**
     * Stays at 0.5f when mv_ratio is absent.
     */
    @SerializedName("mv_ratio")
    var ratio: Float = 0.5f
    @SerializedName("mints_banner")
    var bannerItems: List<*>? = null
    @JvmField
    @SerializedName("rewards_menu")
    var categoryItems: List<*>? = null
    @JvmField
    @SerializedName("tip_list")
    var labels: HashMap<*, *>? = null
    @JvmField
    @SerializedName("wx_info_event")
    var wall: WishWall? = null
    @SerializedName("profile_url_icon_config")
    var profileBannerConfig: ProfileBannerConfig? = null
    @SerializedName("wallet_url_icon_config")
    var walletBannerConfig: WalletBannerConfig? = null
    @SerializedName("shows")
    var entryItems: List<*>? = null
    @SerializedName("to")
    var secondaryItems: List<*>? = null
    @SerializedName("snack_config")
    @JvmField
    var songDetailEventEntryConfig: SongDetailEventEntryConfig = SongDetailEventEntryConfig()
    @SerializedName("day_banner_url_config")
    var memberDayTime: MemberDayTime? = null
    /**
     * The key cps_switch_status feeds a nullable Long named expiresAt.
     */
    @SerializedName("cps_switch_status")
    @JvmField
    var expiresAt: Long? = null
    /**
     * Both retryCount and maxRetries start at 7 and come from separate keys.
     */
    @JvmField
    @SerializedName("em")
    var retryCount: Int = 7
    @SerializedName("sm")
    @JvmField
    var maxRetries: Int = 7
    /**
     * Same type as emojiWrapperA, emojiWrapperB, frameAnimation and the two mic emoticon fields.
     */
    @SerializedName("first_emojis")
    @JvmField
    var emojiWrapper: PokeEmojiBeanWrapper? = null
    /**
     * minLevel, maxLevel and levelStep are nullable, so an absent key stays null rather than 0.
     */
    @SerializedName("by_vip")
    @JvmField
    var minLevel: Int? = null
    @SerializedName("vip_essence")
    @JvmField
    var maxLevel: Int? = null
    @SerializedName("feather")
    @JvmField
    var levelStep: Int? = null
    @SerializedName("if")
    var seasonId: Long? = null
    @JvmField
    @SerializedName("series")
    var houseItems: List<*>? = null
    /**
     * Same type as house. The key here is interval.
     */
    @SerializedName("interval")
    @JvmField
    var houseConfig: HouseConfig? = null
    @SerializedName("fov")
    @JvmField
    var liveConfig: LiveConfig? = null
    /**
     * Stays at 512 when the key is absent.
     */
    @SerializedName("e5")
    var queueSize: Int = 512
    @SerializedName("title_desc_config")
    @JvmField
    var medalConfig: MedalConfig? = null
    @SerializedName("chorus_msg")
    var secondMedalConfig: MedalConfig? = null
    /**
     * giftItems and giftTabs, read from report and category, are untyped lists whose elements come
     * in Gson's generic forms.
     */
    @SerializedName("report")
    var giftItems: List<*>? = null
    @SerializedName("category")
    var giftTabs: List<*>? = null
    @JvmField
    @SerializedName("food_final")
    var footer: String? = null
    @SerializedName("record_preview_config")
    @JvmField
    var previewConfig: PreviewConfig? = null
    /**
     * previewLimit starts at 5 and previewStep at 1.
     */
    @JvmField
    @SerializedName("record_preview_time")
    var previewLimit: Int = 5
    @JvmField
    @SerializedName("time_vip")
    var previewStep: Int = 1
    @SerializedName("danmu")
    @JvmField
    var danmakuEnabled: Boolean = false
    @JvmField
    @SerializedName("profile_icon_config")
    var profileInfoConfig: ProfileInfoConfig? = null
    @SerializedName("what_channel")
    @JvmField
    var shareItems: List<*>? = null
    /**
     * The key level feeds an Int named shareLimit.
     */
    @SerializedName("level")
    var shareLimit: Int = 0
    @SerializedName("device_score_report_switch")
    var shareEnabled: Boolean = true
    @SerializedName("device_guide_switch")
    @JvmField
    var performanceEnabled: Boolean = true
    /**
     * Starts as true. An absent key keeps true, and an explicit JSON null sets null.
     */
    @SerializedName("p")
    var useFallback: Boolean? = true
    @SerializedName("play_duration")
    @JvmField
    var fallbackCount: Int? = 0
    @SerializedName("t")
    var fallbackItems: List<*>? = null
    @SerializedName("soundeffect")
    var immersionSettings: VideoImmersionSettings? = null
    /**
     * pendingItems, doneItems and failedItems start as empty lists, not null, so they stay empty
     * when their keys are absent.
     */
    @SerializedName("in")
    var pendingItems: ArrayList<*> = ArrayList<Any?>()
    @SerializedName("makeup_tab")
    var doneItems: ArrayList<*> = ArrayList<Any?>()
    @SerializedName("makeup_product")
    var failedItems: ArrayList<*> = ArrayList<Any?>()
    /**
     * The key gpm_head_url feeds a Long. A JSON string that is not a number makes the whole parse
     * fail.
     */
    @SerializedName("gpm_head_url")
    var cacheMs: Long = 10800
    @JvmField
    @SerializedName("ie")
    var queueItems: ArrayList<*>? = null
    /**
     * The fourth SongDetailEventEntryConfig in this class. It shares the close-date preference
     * with the other three.
     */
    @SerializedName("k")
    @JvmField
    var songDetailEntry: SongDetailEventEntryConfig = SongDetailEventEntryConfig()
    @SerializedName("show_gift_platform")
    var showGiftLabel: Boolean? = null
    @SerializedName("spendingCount")
    var badgeCount: Int? = 0
    @SerializedName("spendingTit")
    var badgeText: String? = null
    /**
     * walletEnabled and walletExtras come from the keys isPlace and replace.
     */
    @SerializedName("isPlace")
    @JvmField
    var walletEnabled: Boolean = false
    @SerializedName("replace")
    @JvmField
    var walletExtras: HashMap<*, *>? = null
    @SerializedName("ps")
    var walletNote: String? = null
    /**
     * The keys versionCode, toast and size_list feed minWidth, minHeight and maxHeight. The first
     * two start at 1, the last at 0.
     */
    @SerializedName("versionCode")
    var minWidth: Int = 1
    @SerializedName("toast")
    @JvmField
    var minHeight: Int = 1
    @SerializedName("size_list")
    var maxHeight: Int = 0
    /**
     * Same type as rootBanner. BannerRequestInterval defaults requestInterval to 60.
     */
    @SerializedName("bannerJump")
    @JvmField
    var bannerRequestInterval: BannerRequestInterval? = null
    @SerializedName("fileType")
    var bannerEnabled: Boolean? = false
    @SerializedName("curScene")
    @JvmField
    var bannerVisible: Boolean = false
    @SerializedName("recv_driver_status")
    var bannerCached: Boolean = false
    @SerializedName("spendingConfig")
    var carriageItems: List<*>? = null
    @SerializedName("hTrack")
    var carriageLabels: List<*>? = null
    /**
     * Same type as pushPermissionGuide, which is read from enum_no_permiss.
     */
    @SerializedName("enum_no_permiss")
    @JvmField
    var pushPermissionGuideConfig: PushPermissionGuideConfig = PushPermissionGuideConfig()
    @SerializedName("bury_config")
    @JvmField
    var autoTrackConfig: AutoTrackConfig = AutoTrackConfig()
    /**
     * autoTrackDelay starts at -1 and autoTrackLimit at 3.
     */
    @JvmField
    @SerializedName("bury_delay")
    var autoTrackDelay: Long = -1
    @JvmField
    @SerializedName("bury_interval")
    var autoTrackLimit: Int = 3
    @SerializedName("brand_new")
    @JvmField
    var singBgResource: SingBgResource? = null
    @SerializedName("level_local")
    @JvmField
    var giftWealthHierarchyConfig: GiftWealthHierarchyConfig? = null
    @SerializedName("goalTabPage")
    var hierarchyLevel: Int = 0
    @SerializedName("websocket")
    @JvmField
    var wsConfig: WSConfig? = null
    @SerializedName("order")
    var wsExtras: HashMap<*, *>? = null
    @SerializedName("asset_http_headers")
    var wsHeaders: HashMap<*, *>? = null
    @SerializedName("asset_http_params")
    var wsParams: HashMap<*, *>? = null
    @SerializedName("big_image_url")
    var wsItems: List<*>? = null
    /**
     * instructionTimeout starts at 10800, instructionEnabled at false and instructionDelay at
     * 5607.
     */
    @SerializedName("instruction_timeout")
    @JvmField
    var instructionTimeout: Int = 10800
    @SerializedName("instruction_switch")
    @JvmField
    var instructionEnabled: Boolean = false
    @SerializedName("instruction_delay")
    @JvmField
    var instructionDelay: Long = 5607
    @SerializedName("feature_emoji")
    var emojiWrapperA: PokeEmojiBeanWrapper? = null
    @SerializedName("vipEmoji")
    var emojiWrapperB: PokeEmojiBeanWrapper? = null
    /**
     * Same type as matchConfig, which is read from order_config.
     */
    @SerializedName("order_config")
    @JvmField
    var mgConfig: MGConfig = MGConfig()
    @SerializedName("recode")
    var mgItems: List<*>? = null
    @SerializedName("user_type")
    var mgLevel: Int? = 0
    /**
     * Same type as goldPurchase, which is read from product_config.
     */
    @SerializedName("product_config")
    var goldPurchaseConfig: GoldPurchaseConfig? = null
    /**
     * exoEnabled, exoDelay, exoTag and exoNote come from create_and_switch_on, create_group_delay,
     * group_over_tag and cs.
     */
    @SerializedName("create_and_switch_on")
    @JvmField
    var exoEnabled: Boolean? = false
    @SerializedName("create_group_delay")
    @JvmField
    var exoDelay: Long = 5655
    @SerializedName("group_over_tag")
    @JvmField
    var exoTag: String? = null
    @SerializedName("cs")
    @JvmField
    var exoNote: String? = null
    /**
     * Same type as billing.
     */
    @JvmField
    @SerializedName("billing_2")
    var billingConfig: BillingConfig = BillingConfig()
    @SerializedName("momentConfig")
    @JvmField
    var momentConfig: MomentConfig = MomentConfig()
    @SerializedName("redAvatarSwitch")
    @JvmField
    var loungeEnabled: Boolean = false
    @SerializedName("showPlateSwitch")
    @JvmField
    var loungeVisible: Boolean = false
    /**
     * Same type as avatarDefaultMakeup.
     */
    @SerializedName("sex_same_avatar")
    @JvmField
    var avatarMakeUp: AvatarDefaultMakeUp = AvatarDefaultMakeUp()
    @SerializedName("dynamic_url")
    @JvmField
    var avatarExtras: HashMap<*, *>? = null
    /**
     * Same type as avatar3dABTest, but the avatar helpers in this class read avatar3dABTest, not
     * this field.
     */
    @SerializedName("tp_id_controlFlag")
    var avatarAbTest: Avatar3dABTest? = null
    @SerializedName("avatarProCode")
    var avatarGuideImage: AvatarGuideImage? = null
    @SerializedName("card_set_banner")
    var handbookConfig: HandbookConfig = HandbookConfig()
    @SerializedName("tips_audio")
    var landscapeGuideConfig: LandscapeGuideConfig = LandscapeGuideConfig()
    /**
     * Starts at 58.
     */
    @SerializedName("au")
    var landscapeTimeout: Int = 58
    @SerializedName("contentList")
    var landscapeItems: List<*>? = null
    @SerializedName("rewardSwitcher")
    @JvmField
    var landscapeEnabled: Boolean = true
    @JvmField
    @SerializedName("desc")
    var landscapeLimit: Int = 1
    @SerializedName("popoverConfig")
    var billingPromotionConfig: BillingPromotionConfig? = null
    @SerializedName("overlayLockTime")
    var billingLimit: Int = 0
    @SerializedName("webviewConfig")
    var webViewConfig: WebViewConfig = WebViewConfig()
    @SerializedName("battleEntrySwitch")
    var gameHeadLineEnabled: Boolean = false
    @SerializedName("redPointSwitch")
    @JvmField
    var challengeEnabled: Boolean = false
    @SerializedName("special")
    @JvmField
    var tabDisplayConfig: TabDisplayConfig? = null
    @SerializedName("voteNotice")
    var secondTabDisplayConfig: TabDisplayConfig? = null
    /**
     * Starts as MonsterData(), while monster starts as null.
     */
    @SerializedName("create_monsterBean")
    var monsterData: MonsterData = MonsterData()
    @SerializedName("distribution_stats")
    var monsterTitle: String? = null
    @SerializedName("pay_cash")
    var monsterItems: List<*>? = null
    @SerializedName("human_report")
    var monsterEnabled: Boolean = false
    @SerializedName("limit_edit")
    var monsterCount: Int? = null
    @SerializedName("attach_area_info")
    var monsterLimit: Int = 0
    @SerializedName("label")
    var monsterLabels: List<*>? = null
    /**
     * monsterTimeout starts at 60. The other monster fields start at 0, false or null.
     */
    @SerializedName("start_picture_info")
    var monsterTimeout: Int = 60
    @SerializedName("toast_duration")
    var monsterDelay: Int = 0
    @SerializedName("go_to")
    var monsterVisible: Boolean = false
    @SerializedName("free_space_show")
    var monsterCached: Boolean = false
    @SerializedName("nik")
    var monsterLevel: Int = 0
    /**
     * sharkEnabled and sharkVisible are nullable Booleans, so absent keys stay null.
     */
    @SerializedName("huntingSwitch")
    var sharkEnabled: Boolean? = null
    @SerializedName("cash_item_list")
    var sharkNote: String? = null
    @SerializedName("huntingImages")
    var sharkVisible: Boolean? = null
    @SerializedName("loggerConfig")
    var loggerConfig: LoggerConfig = LoggerConfig()
    @SerializedName("hunting")
    var sharkRushConfig: SharkRushConfig = SharkRushConfig()
    @SerializedName("room_config")
    val roomConfig: RoomConfig? = null
    @SerializedName("cpu_info")
    val cpuInfo: CpuInfo? = null
    @SerializedName("permission")
    val permission: Permission? = null
    @SerializedName("enable_room_extension")
    val enableRoomExtension: Boolean? = null
    /**
     * A nullable Float read from loop_from_coins. mLoungeInviteLoopMin and mLoungeInviteLimit come
     * from the next two keys.
     */
    @SerializedName("loop_from_coins")
    val mLoungeInviteIntervalSecs: Float? = null
    @SerializedName("loop_start_in_minutes")
    val mLoungeInviteLoopMin: Long? = null
    @SerializedName("small_enter_loop_from_coins")
    val mLoungeInviteLimit: Int? = null
    /**
     * Same type as loungeRush, which is read from lounge_rush_config.
     */
    @SerializedName("lounge_rush_config")
    val mLoungeRushConfig: LoungeRush? = null
    @SerializedName("ip_info")
    val mIpInfo: IpInfo? = null
    @SerializedName("player_match_frame")
    val mLiveFrameConfig: LiveFrameConfig? = null
    /**
     * Private, with no accessor in this class. Each entry's value may itself be null.
     */
    @SerializedName("member_card_bg")
    private val _mVipCardMap: MutableMap<String, VipCard?>? = null
    @SerializedName("member_config")
    val memberConfig: MemberConfig? = null
    @SerializedName("shelf_config")
    val shelfConfig: ShelfConfig? = null
    @SerializedName("special_hk_jp_event")
    val hkJpSpecialEvent: String? = null
    /**
     * ConfigAudioTarget has no defaults, so this initializer passes null for both result and hint.
     */
    @SerializedName("audio_target")
    val audioTarget: ConfigAudioTarget = ConfigAudioTarget(null, null)
    /**
     * Starts as an empty list. isEnDialogMustShow and isKoDialogMustShow look for locale codes in
     * it.
     */
    @SerializedName("term_show")
    val termShow: List<String> = listOf()
    @SerializedName("is_en_privacy_update")
    val isEnPrivacyUpdate: Boolean? = null
    @SerializedName("is_ko_privacy_update")
    val isKoPrivacyUpdate: Boolean? = null
    /**
     * Starts as an empty list even though the type allows null.
     */
    @SerializedName("sort_list") val sortList: List<String>? = listOf()
    @SerializedName("hide") val hide: String? = null
 // 1/0 for hide
    @SerializedName("groups") val groups: List<GroupChat>? = null
    @SerializedName("bulletin") val bulletin: BulletinBean? = null
    @SerializedName("ad_simple") val adSimple: AdSimpleConfig? = null
 // ad load interval limit
    @SerializedName("risc_control") val riskControlTab: Int? = 0
 // 1/0 for show/hide
    @SerializedName("playing_text") val playText: String? = null
    @SerializedName("feiyu_settings") val feiyuSetting: FeiyuSetting? = null
 // for create/join room setting
    @SerializedName("show_money") val showMoney: Int? = null
    @SerializedName("show_credit") val showCredit: Int? = null
    @SerializedName("new_games") val newGames: List<NewGames>? = null
    @SerializedName("googleplay_status") val googlePlayStatus: Int? = null
 // Google Play on/off, 1 open, 0 close
    @SerializedName("agreements") val agreements: Agreement? = null
    /**
     * Starts as WalletConfig() with its withdraw defaults. The type is nullable, so an explicit
     * JSON null clears it.
     */
    @SerializedName("credit_config") val creditConfig: WalletConfig? = WalletConfig()
    /**
     * Starts as WalletBannerConfig(), whose text getters fall back to string resources.
     */
    @SerializedName("m_vip") val vipInfo: WalletBannerConfig? = WalletBannerConfig()
    /**
     * Starts empty, and a missing key keeps it empty.
     */
    @SerializedName("chat_style_colors") val chatStyleColors: List<String> = emptyList()
    // The settings are properties of the class body, not constructor parameters: a JVM method takes at most 255
    // parameter slots, and these are about 390.
    /** isOnlineConfig under the name that ConfigManager sets. */
    var onlineConfig: Boolean
        get() = isOnlineConfig
        /**
         * onlineConfig's setter and isOnlineConfig's setter would both compile to
         * setOnlineConfig(boolean), so this setter is renamed. The getter compiles to
         * getOnlineConfig(), which does not clash with isOnlineConfig(). The property has no
         * backing field, so Gson never sees it.
         */
        @JvmName("setOnlineConfigValue") set(value) {
            isOnlineConfig = value
        }

    /** A copy of this config, made through its JSON form, for the cached entry. */
    fun copy(): XConfig = Gson().let { it.fromJson(it.toJson(this), XConfig::class.java) }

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
    ,
        /**
         * app_launch
         * 应用启动上传联系人触发时间间隔
         */
        @SerializedName("app_launch_upload_interval")
        val appLaunchUploadInterval: Long = 24 * 3600 * 1000 * 20L,
        @SerializedName("invite_address_upload_interval")
        val inviteAddressUploadInterval: Long = 0L
    )

    /**
     * Plain class with a default for every parameter. Gson fills absent keys from those defaults,
     * and equals stays that of Any.
     */
    class ReplaceRule(
        @SerializedName("url_matcher")
        val urlMatcher: String = "",

        @SerializedName("replacer")
        val replacer: String = "",

        @SerializedName("paramKeepRegex")
        val paramKeepRegex: List<String> = listOf()
    )

    /**
     * Plain class with a default for every parameter, so absent keys keep their defaults.
     * silverEnable starts as true and the banner lists start empty. equals stays that of Any.
     */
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

    ,
        @SerializedName("launches") val launchAd: LaunchAd? = null,
        @SerializedName("enter_foreground") val enterForeground: EnterForeground? = null,
        @SerializedName("list") val list: ListAdBean? = null,
        @SerializedName("banner") val banner: BannerAdBean? = null,
        @SerializedName("song_launches") val songLaunches: SongLaunchesAd? = null,
        @SerializedName("testdeivce") val device: TestDevice? = null,
        @SerializedName("silver_enable") val silverEnable: Boolean = true
    
    )

    /**
     * The constants are compile-time values. domainSet is the only mutable member and is shared by
     * the whole process.
     */
    companion object {
        // 小于该数则视为空间不足. 要和服务器约定 单位是MB
        const val MIN_SPACE_THRESHOLD_SING_DEFAULT = 200

        /**
         * Three pairs of endpoint constants, one pair per host. The two members of a pair differ
         * only in their last path segment, and domainSet starts at this one.
         */
        const val GEN_G_DOMAIN = "https://api.sing.example/c/common/prop/set"

        const val GEN_G_DOMAIN_DEBUG = "https://api.sing.example/c/common/prop/get"

        const val GEN_G_DOMAIN_ADMIN = "http://test.api.sing.example/c/common/prop/set"

        const val GEN_G_DOMAIN_DEBUG_ADMIN = "http://test.api.sing.example/c/common/prop/get"

        const val GEN_G_DOMAIN_COPY = "https://api-tc.sing.example/c/common/prop/set"

        const val GEN_G_DOMAIN_DEBUG_COPY = "https://api-tc.sing.example/c/common/prop/get"

        @JvmField
        @Transient
        var domainSet = GEN_G_DOMAIN

        // Configuration with every field at its default value
        fun default(): XConfig = XConfig()
    }

    /**
     * No annotation, so Gson reads and writes it under the key isOnlineConfig, and copy() keeps
     * it. equals ignores it.
     */
    var isOnlineConfig: Boolean = false

    /**
     * Every flag defaults to true except enableMagicGoal and enableSendGift, which default to
     * false.
     */
    data class HorizontalStyleAnimation(
            @SerializedName("bg_video")
            val bgVideo: Boolean = true,
            @SerializedName("bg_GIF")
            val bgGIF: Boolean = true,
            @SerializedName("sw_graph")
            val swGraph: Boolean = true,
            @SerializedName("sw_bg_emitter")
            val swBgEmitter: Boolean = true,
            @SerializedName("bg_refrain_highlight")
            val bgRefrainHighlight: Boolean = true,
            @SerializedName("specail_midi_highlight")
            val specailMidiHighlight: Boolean = true,
            @SerializedName("avatar_images")
            val avatarImages: Boolean = true,
            @SerializedName("pokeko_level_up")
            val pokekoLevelUp: Boolean = true,
        @SerializedName("enableMagicGoal")
        val enableMagicGoal: Boolean = false,
        @SerializedName("enable_send_gift")
        val enableSendGift: Boolean = false
    
    )

    /**
     * Plain class, so XConfig.equals compares it by reference. Gson sets the five weights directly
     * and runs no check, so verifyScoreApplyValid must be called after parsing for the weights to
     * be checked.
     */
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
    ,
        // 默认0.85
        @SerializedName("discount")
        val discount: Float = 0.85f,
        @SerializedName("pitch_part")
        var pitchPart: Float = 0.35f,
        @SerializedName("smooth_part")
        var smoothPart: Float = 0.3f,
        @SerializedName("stability_part")
        var stabilityPart: Float = 0.05f,
        @SerializedName("modulation_part")
        var modulationPart: Float = 0.15f,
        @SerializedName("rhythm_part")
        var rhythmPart: Float = 0.15f,
        // 0 不展示全站排名，1 展示全站排名
        // 默认1  展示
        @SerializedName("show_rank_song_range")
        var showRankSongRange: Int = 1,
        // 默认不开启 AI AEC
        @SerializedName("use_ai_aec_engine")
        var useAiAecEngine: Boolean = false
    
    ){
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

        // The keys and the property names both start with a capital String.
        class ScoreRevision(
            @SerializedName("String_time_interval")
            val StringTimeInterval: Int = 0,
            @SerializedName("String_range")
            val StringRange: List<Int> = listOf()
        )

        // Defaults span left 0 to right 100 with rate 0.9f.
        class ScoreLevel(
            @SerializedName("left")
            val left: Int = 0,
            @SerializedName("right")
            val right: Int = 100,
            @SerializedName("rate")
            val rate: Float = 0.9f
        )

        // 音准 pitchPart；平滑 smoothPart；稳定 stabilityPart；颤音 modulationPart；节奏 rhythmPart；

        private fun useDefaultScorePercent() {
            /**
             * These five values must stay equal to the constructor defaults. They sum to 0.35 +
             * 0.3 + 0.05 + 0.15 + 0.15 = 1.0.
             */
            pitchPart = 0.35f
            smoothPart = 0.3f
            stabilityPart = 0.05f
            modulationPart = 0.15f
            rhythmPart = 0.15f
        }

        /**
         * Weights must total 1f, allowing for float rounding. Otherwise all five are reset to the defaults together
         * rather than rescaled, so one bad server value drops every custom weight.
         */
        fun verifyScoreApplyValid() {
            // Example: pitchPart 0.4 with the other defaults sums to 1.05. The difference of 0.05
            // exceeds 0.0001, so all five weights are reset.
            val sum = pitchPart + smoothPart + stabilityPart + modulationPart + rhythmPart
            // Tolerant float comparison: a sum off from 1f only by rounding still counts as valid.
            if (Math.abs(sum - 1f) > 0.0001f) {
                useDefaultScorePercent()
            }
        }
    }

    /**
     * instagram and youtube nest the same type, so each platform can carry its own full export
     * settings.
     */
    data class MvExportData(
        // for album
        @SerializedName("album_fps")
        val albumFps: Int = 5,
        @SerializedName("album_interval")
        val albumInterval: Int = 5,
        @SerializedName("album_size")
        val albumSize: String = "640x640",
        // for disk
        @SerializedName("disk_fps")
        val diskFps: Int = 5,
        @SerializedName("disk_size")
        val diskSize: String = "640x640",
        // for video
        @SerializedName("video_scale_mode")
        val videoScaleMode: Int = 0,
        @SerializedName("video_size")
        val videoSize: String = "640x640",
        @SerializedName("watermark_on_video")
        val waterMarkOnVideo: Int = 1,
        @SerializedName("video_fps")
        val videoFps: Int = 15,
        @SerializedName("ending_duration")
        val endDuration: Int = 3,
        @SerializedName("instagram")
        val instagram: MvExportData? = null,
        @SerializedName("youtube")
        val youtube: MvExportData? = null
    ,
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
    
    ){
        /**
         * Parsed again on each read. "1280x720" splits into "1280" and "720", giving 1280. A size
         * without "x" throws IndexOutOfBoundsException for the height, and a non-number throws
         * NumberFormatException.
         */
        val videoTargetWidth: Int
            get() = videoSize.split("x")[0].toInt()

        val videoTargetHeight: Int
            get() = videoSize.split("x")[1].toInt()

        /**
         * Reads diskSize the same way. The default "640x640" gives 640.
         */
        val cdTargetWidth: Int
            get() = diskSize.split("x")[0].toInt()

        val cdTargetHeight: Int
            get() = diskSize.split("x")[1].toInt()

        /**
         * Reads albumSize the same way. The default "640x640" gives 640.
         */
        val albumTargetWidth: Int
            get() = albumSize.split("x")[0].toInt()

        val albumTargetHeight: Int
            get() = albumSize.split("x")[1].toInt()

        class ExportVideoConfig(
            @SerializedName("use_GPUImageMuxer")
            val useGPUImageMuxer: Boolean = false,

            @SerializedName("use_MediaCodec")
            val useMediaCodec: Boolean = false
        )
    }

    /**
     * Its keys are camelCase, unlike most keys in this class.
     */
    class CartoonInfo(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("iconUrl")
        val iconUrl: String = "",
        @SerializedName("gifUrl")
        val gifUrl: String = ""
    )

    /**
     * Plain class. current_version feeds updateVersion, and the other two values stay null when
     * absent.
     */
    class SongRequest(
        @SerializedName("current_version")
        val updateVersion: Int = 0
    ,
        @SerializedName("daily_vote_max_count")
        val dailyVoteMaxCount: Int? = null,
        @SerializedName("application_count")
        val applyCount: Int? = null
    
    )

    // 表情资源包的文件地址与版本号
    data class Emoticon(
        @SerializedName("file_md5")
        val pokeFileMd5: String? = null,
        @SerializedName("file_url")
        val pokeFileUrl: String? = null,
        @SerializedName("ttl_md5")
        val emojiTTFMd5: String? = null,
        @SerializedName("ttl_url")
        val emojiTTFUrl: String? = null,
        @SerializedName("system")
        val systemEmoji: String? = null,
        @SerializedName("version")
        val version: String? = null
    ,
        @SerializedName("current_version")
        val currentVersion: Int = 0
    
    )

    class WishWall(
        @SerializedName("current_version")
        val currentVersion: Int = 0
    ,
        @SerializedName("url") val openUrl: String? = null
    )

    /**
     * Plain class, so XConfig.equals compares christmasEvent by reference.
     */
    class ChristmasEvent(
        @SerializedName("snow_interval_time")
        val snowIntervalTime: Long = 10000,
        @SerializedName("snow_effect_time")
        val snowEffectTime: Long = 30000,
        @SerializedName("snow_anim_interval")
        val snowAnimInterval: Int = 5000,
        // 雪花动画间隔，毫秒

        @SerializedName("snow_number_in_one_second")
        val snowNumberInOneSecond: Int = 2       // 雪花动画每秒生成数量
    ,
        @SerializedName("ids")
        val ids: ArrayList<Int>? = null,
        @SerializedName("mv_feed_view")
        val mvFeedView: Int = 0,
        @SerializedName("song_feed_view")
        val songFeedView: Int = 0,
        @SerializedName("open_url")
        val openUrl: String? = null
    )

    /**
     * dayRefreshInterval defaults to 15 * 60 * 1000L = 900000.
     */
    data class PopularityRank(
            @SerializedName("day_refresh_interval")
            val dayRefreshInterval: Long = 15 * 60 * 1000L,
            @SerializedName("realtime_refresh_interval")
            val realtimeRefreshInterval: Long = 15000,
            @SerializedName("friend_roll_interval")
            val friendRollInterval: Long = 5000
    ,
        //调整 popularity_rank 默认开关
        @SerializedName("old_on")
        val old_on: Boolean = false,
        @SerializedName("new_on")
        val new_on: Boolean = false,
        //调整 popularity_rank_ab 默认开关
        @SerializedName("new_on_ab")
        val new_on_ab: Boolean = false
    
    )

    /**
     * Plain class. key, value and controller start empty, while pattern and replacement start
     * null.
     */
    class UrlMapping(
        @SerializedName("key")
        val key: String = "",
        @SerializedName("value")
        val value: String = "",
        @SerializedName("controller")
        val controller: String = ""
    ,
        /**
         * 要匹配的 URL 模式
         */
        @SerializedName("pattern")
        val pattern: String? = null,
        /**
         * 替换后的新 URL
         */
        @SerializedName("replacement")
        val replacement: String? = null
    
    )

    /**
     * quickEmojis defaults to five id strings. An explicit JSON null clears that list.
     */
    data class ChatConfig(
        @SerializedName("relation_card_stay") var relationCardStay: Long? = null,
        @SerializedName("chat_quick_emojis") val quickEmojis: List<String>? = listOf("1012", "1008", "1009", "1014", "1007")
    ,
        @SerializedName("heart_frame_global")
        val heartFrameGlobal: Boolean = false
    
    ){
        // relationCardStay in milliseconds, 86400 when unset
        val relationCardStayMillis: Long
            get() = (relationCardStay ?: 86400L) * 1000
    }

    data class SudGameConfig(
        @SerializedName("game_recover_min")
        val gameRecoverMin: Int = 3
    )

    /**
     * Compares the properties from audioBookSearchKeys through sharkRush in declaration order and
     * returns false at the first difference. Data-class values compare by content, while plain
     * classes, HouseConfig and SingConfig compare by reference. Lists and maps compare element by
     * element.
     */
    override fun equals(other: Any?): Boolean {
        /**
         * Same reference is equal without checking any field.
         */
        if (this === other) return true
        /**
         * XConfig is final, so this check also rules out subclasses.
         */
        if (other !is XConfig) return false
        
        if (audioBookSearchKeys != other.audioBookSearchKeys) return false
        if (chatCoinLoginWaitTime != other.chatCoinLoginWaitTime) return false
        if (voiceDetectorSmoothEnable != other.voiceDetectorSmoothEnable) return false
        if (gameComplianceOn != other.gameComplianceOn) return false
        if (gameComplianceGiftOn != other.gameComplianceGiftOn) return false
        if (useMemorySponge != other.useMemorySponge) return false
        if (liveAnchorExposureTotal != other.liveAnchorExposureTotal) return false
        if (closeMonsterBoxThresholdTime != other.closeMonsterBoxThresholdTime) return false
        if (horizontalStyleAnimation != other.horizontalStyleAnimation) return false
        if (specialGiftSendCount != other.specialGiftSendCount) return false
        if (themeColors != other.themeColors) return false
        if (recordVideoSettings != other.recordVideoSettings) return false
        if (fuBaseBundleUrl != other.fuBaseBundleUrl) return false
        /**
         * ScoreConfig has no equals of its own, so this holds only when both configs share one
         * ScoreConfig instance.
         */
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
        /**
         * compareTo treats NaN as equal to NaN, and 0.0f and -0.0f as different.
         */
        if (accompanyFeedBackRate.compareTo(other.accompanyFeedBackRate) != 0) return false
        if (pollingInterval != other.pollingInterval) return false
        if (tvSingingPlatformTab != other.tvSingingPlatformTab) return false
        if (singGuide != other.singGuide) return false
        if (requestHeader != other.requestHeader) return false
        if (wishWall != other.wishWall) return false
        if (christmasEvent != other.christmasEvent) return false
        if (popularityRank != other.popularityRank) return false
        if (ad != other.ad) return false
        if (login != other.login) return false
        if (chatConfig != other.chatConfig) return false
        if (debug != other.debug) return false
        if (singFuncConfig != other.singFuncConfig) return false
        if (fakeGameConfig != other.fakeGameConfig) return false
        if (pokeMessageConfig != other.pokeMessageConfig) return false
        if (profileBanner != other.profileBanner) return false
        if (walletBanner != other.walletBanner) return false
        if (vipColorFonts != other.vipColorFonts) return false
        if (danmuGiftList != other.danmuGiftList) return false
        if (songDetailEventEntry != other.songDetailEventEntry) return false
        if (memberDay != other.memberDay) return false
        if (curTime != other.curTime) return false
        if (tracelessAlertPeriod != other.tracelessAlertPeriod) return false
        if (locationPathCount != other.locationPathCount) return false
        if (frameAnimation != other.frameAnimation) return false
        if (inputFrameApi != other.inputFrameApi) return false
        if (trafficInUse != other.trafficInUse) return false
        if (trafficEntryCloseInterval != other.trafficEntryCloseInterval) return false
        if (trafficEntryInterval != other.trafficEntryInterval) return false
        if (androidNewUserPush != other.androidNewUserPush) return false
        if (house != other.house) return false
        if (live != other.live) return false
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
        if (sudGameConfig != other.sudGameConfig) return false
        if (monitorNetwork != other.monitorNetwork) return false
        if (monitorTurnOn != other.monitorTurnOn) return false
        if (danmakuConfig != other.danmakuConfig) return false
        if (profileInfo != other.profileInfo) return false
        if (publishRewardGuide != other.publishRewardGuide) return false
        if (urlMappings != other.urlMappings) return false
        if (shareConfig != other.shareConfig) return false
        if (userGenerations != other.userGenerations) return false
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
        if (logger != other.logger) return false
        if (sharkRush != other.sharkRush) return false
        
        return true
    }

    // Booleans contribute 1 or 0, nullable values 0 when null.
    override fun hashCode(): Int {
        // Folds each property into hash with the usual multiply-by-31 step, in the same order and
        // over the same properties as equals, so equal configs hash alike. Int overflow simply
        // wraps. Example: null keys give 0, then chatCoinLoginWaitTime 5 gives 0 * 31 + 5 = 5,
        // then voiceDetectorSmoothEnable true gives 5 * 31 + 1 = 156.
        var hash = audioBookSearchKeys?.hashCode() ?: 0
        hash = hash * 31 + chatCoinLoginWaitTime.hashCode()
        hash = hash * 31 + (if (voiceDetectorSmoothEnable) 1 else 0)
        hash = hash * 31 + (if (gameComplianceOn) 1 else 0)
        hash = hash * 31 + (if (gameComplianceGiftOn) 1 else 0)
        hash = hash * 31 + (if (useMemorySponge) 1 else 0)
        hash = hash * 31 + (liveAnchorExposureTotal?.hashCode() ?: 0)
        hash = hash * 31 + closeMonsterBoxThresholdTime.hashCode()
        hash = hash * 31 + horizontalStyleAnimation.hashCode()
        hash = hash * 31 + (specialGiftSendCount?.hashCode() ?: 0)
        hash = hash * 31 + (themeColors?.hashCode() ?: 0)
        hash = hash * 31 + recordVideoSettings.hashCode()
        hash = hash * 31 + fuBaseBundleUrl.hashCode()
        hash = hash * 31 + scoreConfig.hashCode()
        hash = hash * 31 + (roomEffectBagBgUrl?.hashCode() ?: 0)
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
        // Float.hashCode uses the float's bits, which agrees with compareTo in equals for NaN and
        // for -0.0f.
        hash = hash * 31 + accompanyFeedBackRate.hashCode()
        hash = hash * 31 + (pollingInterval?.hashCode() ?: 0)
        hash = hash * 31 + (tvSingingPlatformTab?.hashCode() ?: 0)
        hash = hash * 31 + (singGuide?.hashCode() ?: 0)
        hash = hash * 31 + (requestHeader?.hashCode() ?: 0)
        hash = hash * 31 + (wishWall?.hashCode() ?: 0)
        hash = hash * 31 + (christmasEvent?.hashCode() ?: 0)
        hash = hash * 31 + popularityRank.hashCode()
        hash = hash * 31 + (ad?.hashCode() ?: 0)
        hash = hash * 31 + login.hashCode()
        hash = hash * 31 + (chatConfig?.hashCode() ?: 0)
        hash = hash * 31 + debug.hashCode()
        hash = hash * 31 + (singFuncConfig?.hashCode() ?: 0)
        hash = hash * 31 + (fakeGameConfig?.hashCode() ?: 0)
        hash = hash * 31 + (pokeMessageConfig?.hashCode() ?: 0)
        hash = hash * 31 + (profileBanner?.hashCode() ?: 0)
        hash = hash * 31 + (walletBanner?.hashCode() ?: 0)
        hash = hash * 31 + (vipColorFonts?.hashCode() ?: 0)
        hash = hash * 31 + (danmuGiftList?.hashCode() ?: 0)
        hash = hash * 31 + songDetailEventEntry.hashCode()
        hash = hash * 31 + (memberDay?.hashCode() ?: 0)
        hash = hash * 31 + (curTime?.hashCode() ?: 0)
        hash = hash * 31 + tracelessAlertPeriod.hashCode()
        hash = hash * 31 + locationPathCount.hashCode()
        hash = hash * 31 + (frameAnimation?.hashCode() ?: 0)
        hash = hash * 31 + (inputFrameApi?.hashCode() ?: 0)
        hash = hash * 31 + (trafficInUse?.hashCode() ?: 0)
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
        hash = hash * 31 + logger.hashCode()
        hash = hash * 31 + sharkRush.hashCode()
        return hash
    }

    /**
     * Prints the same properties as equals, in the same order. Nested plain classes print as their
     * class name and identity hash.
     */
    override fun toString(): String {
        return "XConfig(audioBookSearchKeys=$audioBookSearchKeys, chatCoinLoginWaitTime=$chatCoinLoginWaitTime, voiceDetectorSmoothEnable=$voiceDetectorSmoothEnable, gameComplianceOn=$gameComplianceOn, gameComplianceGiftOn=$gameComplianceGiftOn, useMemorySponge=$useMemorySponge, liveAnchorExposureTotal=$liveAnchorExposureTotal, closeMonsterBoxThresholdTime=$closeMonsterBoxThresholdTime, horizontalStyleAnimation=$horizontalStyleAnimation, specialGiftSendCount=$specialGiftSendCount, themeColors=$themeColors, recordVideoSettings=$recordVideoSettings, fuBaseBundleUrl=$fuBaseBundleUrl, scoreConfig=$scoreConfig, roomEffectBagBgUrl=$roomEffectBagBgUrl, localSongMax=$localSongMax, sing=$sing, mvConfig=$mvConfig, threshold=$threshold, friendsGuideInterval=$friendsGuideInterval, queryAllIntervalForChat=$queryAllIntervalForChat, rewards=$rewards, mvExport=$mvExport, emoticon=$emoticon, songRequest=$songRequest, cartoon=$cartoon, contact=$contact, loginGuide=$loginGuide, songDetailNewTab=$songDetailNewTab, accompanyFeedBackRate=$accompanyFeedBackRate, pollingInterval=$pollingInterval, tvSingingPlatformTab=$tvSingingPlatformTab, singGuide=$singGuide, requestHeader=$requestHeader, wishWall=$wishWall, christmasEvent=$christmasEvent, popularityRank=$popularityRank, ad=$ad, login=$login, chatConfig=$chatConfig, debug=$debug, singFuncConfig=$singFuncConfig, fakeGameConfig=$fakeGameConfig, pokeMessageConfig=$pokeMessageConfig, profileBanner=$profileBanner, walletBanner=$walletBanner, vipColorFonts=$vipColorFonts, danmuGiftList=$danmuGiftList, songDetailEventEntry=$songDetailEventEntry, memberDay=$memberDay, curTime=$curTime, tracelessAlertPeriod=$tracelessAlertPeriod, locationPathCount=$locationPathCount, frameAnimation=$frameAnimation, inputFrameApi=$inputFrameApi, trafficInUse=$trafficInUse, trafficEntryCloseInterval=$trafficEntryCloseInterval, trafficEntryInterval=$trafficEntryInterval, androidNewUserPush=$androidNewUserPush, house=$house, live=$live, videoCacheSize=$videoCacheSize, wealthMedalConfig=$wealthMedalConfig, singerLevelMedalConfig=$singerLevelMedalConfig, giftConfig=$giftConfig, quickTexts=$quickTexts, quickSingTexts=$quickSingTexts, quickTextDays=$quickTextDays, rewardAdExtraConfig=$rewardAdExtraConfig, liveRoomOfficialTitle=$liveRoomOfficialTitle, loungeInvite=$loungeInvite, preview_config=$preview_config, interestMax=$interestMax, disableAppMonitor=$disableAppMonitor, sudGameConfig=$sudGameConfig, monitorNetwork=$monitorNetwork, monitorTurnOn=$monitorTurnOn, danmakuConfig=$danmakuConfig, profileInfo=$profileInfo, publishRewardGuide=$publishRewardGuide, urlMappings=$urlMappings, shareConfig=$shareConfig, userGenerations=$userGenerations, needReportActiveSec=$needReportActiveSec, highHardware=$highHardware, devicePerformanceConfig=$devicePerformanceConfig, reinstallByLocalResult=$reinstallByLocalResult, recordAutoSaveInMain=$recordAutoSaveInMain, miniLoungeUse=$miniLoungeUse, loungeAvatarAnimationConfig=$loungeAvatarAnimationConfig, sharePlatformXConfig=$sharePlatformXConfig, videoImmersionSettings=$videoImmersionSettings, liveRoomTags=$liveRoomTags, roomTags=$roomTags, newRoomTags=$newRoomTags, mvSizeToastTime=$mvSizeToastTime, apiMonitorUsers=$apiMonitorUsers, performanceWatcherConfig=$performanceWatcherConfig, immersionEventEntry=$immersionEventEntry, giftButtonLabel=$giftButtonLabel, xmsCarriage=$xmsCarriage, disableWebviewNativeRequest=$disableWebviewNativeRequest, videoInscription=$videoInscription, walletConfig=$walletConfig, disableApiCache=$disableApiCache, deviceLevel=$deviceLevel, deviceLevelV2=$deviceLevelV2, miniLiveShow=$miniLiveShow, miniLiveShowInChat=$miniLiveShowInChat, allowedExitInThread=$allowedExitInThread, rootBanner=$rootBanner, errorVideoUpload=$errorVideoUpload, popupSwitch=$popupSwitch, decorationSkipMem=$decorationSkipMem, carriageConfig=$carriageConfig, atmosphereEffectVideos=$atmosphereEffectVideos, joinEffectVideos=$joinEffectVideos, pushPermissionGuide=$pushPermissionGuide, autoTrack=$autoTrack, uploadTRTCLog=$uploadTRTCLog, uploadTRTCLogDays=$uploadTRTCLogDays, mvLevelConfig=$mvLevelConfig, defaultSingBg=$defaultSingBg, wealthHierarchy=$wealthHierarchy, apngMode=$apngMode, pokeWSConfig=$pokeWSConfig, ktvLevelNew=$ktvLevelNew, ktvLevel=$ktvLevel, reelGiftReward=$reelGiftReward, reelRates=$reelRates, functionUseInstructionConfig=$functionUseInstructionConfig, smallWindowAgainInterval=$smallWindowAgainInterval, enableLandscapeBlack=$enableLandscapeBlack, defaultSelectGiftId=$defaultSelectGiftId, micBigEmoticons=$micBigEmoticons, socialMicBigEmoticons=$socialMicBigEmoticons, matchConfig=$matchConfig, senyongSongs=$senyongSongs, ktvMatchOpen=$ktvMatchOpen, bitRateConfig=$bitRateConfig, goldPurchase=$goldPurchase, exoBufferConfig=$exoBufferConfig, exoUseCache=$exoUseCache, defaultFansClubSpecialGiftId=$defaultFansClubSpecialGiftId, loungeStartTabId=$loungeStartTabId, loungeFirstEnterTabId=$loungeFirstEnterTabId, liveStartTagId=$liveStartTagId, canaryV2=$canaryV2, billing=$billing, moment=$moment, recordConfig=$recordConfig, weeklyListTab=$weeklyListTab, loungeRush=$loungeRush, inReview=$inReview, inReviewAndroidSubscribe=$inReviewAndroidSubscribe, avatarConfig=$avatarConfig, avatarDefaultMakeup=$avatarDefaultMakeup, avatarExclusive=$avatarExclusive, avatarMotion=$avatarMotion, avatar3dABTest=$avatar3dABTest, avatarImage=$avatarImage, handbook=$handbook, landscapeGuide=$landscapeGuide, avatarBaseResourcePackSize=$avatarBaseResourcePackSize, newUserBenefitTimeLabels=$newUserBenefitTimeLabels, fixSonyKeyboard=$fixSonyKeyboard, isSkipOnLaunch=$isSkipOnLaunch, billingPromotion=$billingPromotion, avatarWhiteDebugLog=$avatarWhiteDebugLog, webviewConfig=$webviewConfig, gameHeadLine=$gameHeadLine, isMvSceneWhiteUser=$isMvSceneWhiteUser, singChallengeConfig=$singChallengeConfig, avatarScreenshotEnable=$avatarScreenshotEnable, singMainTabConfig=$singMainTabConfig, sunoTabConfig=$sunoTabConfig, monster=$monster, luckyScrollUrl=$luckyScrollUrl, webhooks=$webhooks, mvGiftRankShowFree=$mvGiftRankShowFree, giftLotterySwitch=$giftLotterySwitch, avatarLoungeEnterSwitch=$avatarLoungeEnterSwitch, keyboardErrorFinishUserList=$keyboardErrorFinishUserList, conversationListRequestLoopInterval=$conversationListRequestLoopInterval, loungeFeedCfg=$loungeFeedCfg, loungeBroadcastModeDisplay=$loungeBroadcastModeDisplay, loungeNewDiamondDisplay=$loungeNewDiamondDisplay, loungeDisplayCreate=$loungeDisplayCreate, isShowPartySocialTag=$isShowPartySocialTag, coinPusherReservation=$coinPusherReservation, forceUseH264=$forceUseH264, logger=$logger, sharkRush=$sharkRush)"
    }

    /**
     * Plain class with a default for every parameter, so Kotlin emits a no-argument constructor
     * and Gson applies the defaults for keys it does not find. mic_on_delay is private and is read
     * only by toString here.
     */
    class HouseConfig(
            // 是否仅允许VIP创建房间
            @SerializedName("vip_create_only") var vipCreateOnly: Int = 0,
            // 房间列表刷新间隔
            @SerializedName("feed_refresh_interval") var feedRefreshInterval: Int? = 0,
            // 房间列表前台刷新间隔
            @SerializedName("feed_foreground_refresh_interval") var feedForegroundRefreshInterval: Int? = 0,
            // 房间开播超时
            @SerializedName("broadcast_timeout") val broadcastTimeout: Int = 60,
        // 拉流状态超时
        @SerializedName("pull_stream_timeout") val pullStreamTimeout: Int = 10,
            // websocket状态超时
            @SerializedName("websocket_timeout") val websocketTimeout: Int = 60,
            // 房间更新超时
            @SerializedName("room_update_timeout") val roomUpdateTimeout: Int = 60,
            // 房间更新check间隔
            @SerializedName("room_update_check_interval") val roomUpdateCheckInterval: Int = 20,
            @SerializedName("stream_config") var stream_config: StreamConfig? = null,
            // 推流开麦延迟
            @SerializedName("mic_on_delay") private val mic_on_delay: Long = 2000,
            // 定时开宝箱的间隔时间(单位为s)
            @SerializedName("room_box_tick_interval_seconds") val roomBoxTickIntervalSeconds: Int = 10,
            // 抱麦一直邀请的定时
            @SerializedName("invite_next_delay") val invite_next_delay: Long = 5000,
            @SerializedName("follow_alert_description") val follow_alert_description: Array<String>? = null,
            @SerializedName("follow_alert_duration") val follow_alert_duration: Long? = 30 * 60 * 1000L,
            //自动发言间隔
            @SerializedName("chat_content_send_interval") val chatContentSendInterval: Int = 3,
            //regular.(SEC) reset auto chat counter
            @SerializedName("chat_content_send_sleep_interval") val chatContentSendSleepInterval: Int = 5,
            //every sleep interval you can send y paragraph content
            @SerializedName("chat_content_send_count") val chatContentSendCount: Int = 3,
            //申请上麦的间隔时间
            @SerializedName("joinroom_interval") val joinroomInterval: Int = 1,
            // 房间有效期 单位s
            @SerializedName("joinroom_expireTime") val joinroomExpireTime: Int = 180,
            // 打开是否需要弹出邀请引导
            @SerializedName("family_room_join_invite_guide_local")
            val familyRoomJoinInviteGuideLocal: Boolean = true,
            // 玩家家族房中停留的时长，单位为S
            @SerializedName("family_room_stay_duration")
            val familyRoomStayDuration: Int = 7200,
            // 玩家唱歌次数
            @SerializedName("family_room_sing_count")
            val familyRoomSingCount: Int = 5,
            @SerializedName("t_str")
            val tStr: String? = "D1AdB1xXF1FEQkFRRlkQXVhQBwYdH0MRVkhWW08JRwdAFEFVTl5FUkFKEFdKXxNVFUFBVkZYHgFDERdXTVURUkcTRwFGW0NXF0FHUUhbFAdCRUUCTlgSA0wRR0FST0MdBBsGBlxXEFVASkRTAw==",
            // 房间导流Pad屏蔽列表
            @SerializedName("room_top_offset_black_list")
            val roomTopOffsetPadBlackList: List<String>? = listOf("iPlay_40", "AGS2-W09", "BAH-W09"),
            // 申请音频直播的URL
            @SerializedName("apply_audio_live_url")
            val applyAudioLiveUrl: String = "",
            @SerializedName("apply_video_live_url")
            val applyVideoLiveUrl: String = "",
            @SerializedName("return_gift_thanks_interval")
            var returnGifThanksInterval: Int? = null,
            @SerializedName("recommend_module_title")
            val recommendModuleTitle: String = "おすすめルーム"
    ){
        /** A copy of this house config, made through its JSON form. */
        fun copy(): HouseConfig = Gson().let { it.fromJson(it.toJson(this), HouseConfig::class.java) }

        // Prints every constructor property, the private mic_on_delay included.
        // follow_alert_description goes through Arrays.toString, which prints ["a","b"] as [a, b]
        // instead of the array's type and identity hash.
        override fun toString(): String {
            return "HouseConfig(" +
                    "vipCreateOnly=$vipCreateOnly, " +
                    "feedRefreshInterval=$feedRefreshInterval, " +
                    "feedForegroundRefreshInterval=$feedForegroundRefreshInterval, " +
                    "broadcastTimeout=$broadcastTimeout, " +
                    "pullStreamTimeout=$pullStreamTimeout, " +
                    "websocketTimeout=$websocketTimeout, " +
                    "roomUpdateTimeout=$roomUpdateTimeout, " +
                    "roomUpdateCheckInterval=$roomUpdateCheckInterval, " +
                    "stream_config=$stream_config, " +
                    "mic_on_delay=$mic_on_delay, " +
                    "roomBoxTickIntervalSeconds=$roomBoxTickIntervalSeconds, " +
                    "invite_next_delay=$invite_next_delay, " +
                    "follow_alert_description=${Arrays.toString(follow_alert_description)}, " +
                    "follow_alert_duration=$follow_alert_duration, " +
                    "chatContentSendInterval=$chatContentSendInterval, " +
                    "chatContentSendSleepInterval=$chatContentSendSleepInterval, " +
                    "chatContentSendCount=$chatContentSendCount, " +
                    "joinroomInterval=$joinroomInterval, " +
                    "joinroomExpireTime=$joinroomExpireTime, " +
                    "familyRoomJoinInviteGuideLocal=$familyRoomJoinInviteGuideLocal, " +
                    "familyRoomStayDuration=$familyRoomStayDuration, " +
                    "familyRoomSingCount=$familyRoomSingCount, " +
                    "tStr=$tStr, " +
                    "roomTopOffsetPadBlackList=$roomTopOffsetPadBlackList, " +
                    "applyAudioLiveUrl=$applyAudioLiveUrl, " +
                    "applyVideoLiveUrl=$applyVideoLiveUrl, " +
                    "returnGifThanksInterval=$returnGifThanksInterval, " +
                    "recommendModuleTitle=$recommendModuleTitle" +
                    ")"
        }

        // Delegates to Any, so equality is identity, and a copy() of this config never equals its
        // source.
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        // Identity hash, consistent with the identity equals above.
        override fun hashCode(): Int {
            return super.hashCode()
        }
    }

    /**
     * Open class whose constructor values are open. googleAd and xiezhenAd sit in the body, where
     * Gson still binds them by their keys.
     */
    open class LaunchAd(
        @SerializedName("source") open val source: String? = null,
        @SerializedName("common") open val common: AdCommon? = null,
        @SerializedName("batch_ad_ids") open val batchAdIds: List<String>? = null,
        @SerializedName("facebook") open val facebook: AdConfig? = null,
        @SerializedName("admob") open val admob: AdConfig? = null,
        @SerializedName("admob_video_id") open val admobVideo: AdConfig? = null,
        @SerializedName("admob_img_id") open val admobImg: AdConfig? = null,
        @SerializedName("max") open val max: AdConfig? = null
    ,
        @SerializedName("countdown_time") open val countdownTime: Long = 5
    
    ){
        /**
         * Picks the AdConfig for a source name and writes the matching AdPlatform into that stored
         * object, so the tag stays on it afterwards. Example: "admob" returns admob tagged ADMOB.
         * A null field, or a name such as "google", returns null.
         */
        fun getAdConfig(adSource: String): AdConfig? {
            return when (adSource) {
                "admob" -> admob?.also { it.sourceEnum = AdPlatform.ADMOB }
                "facebook" -> facebook?.also { it.sourceEnum = AdPlatform.FACEBOOK }
                "admob_video_id" -> admobVideo?.also { it.sourceEnum = AdPlatform.ADMOB_VIDEO }
                "admob_img_id" -> admobImg?.also { it.sourceEnum = AdPlatform.ADMOB_IMG }
                "max" -> max?.also { it.sourceEnum = AdPlatform.MAX }
                else -> null
            }
        }

        /**
         * Declared in the body, so neither getAdConfig nor the constructor reaches it. Gson still
         * fills it from google.
         */
        @SerializedName("google") val googleAd: AdConfig? = null
        @SerializedName("xiezhen_admob") val xiezhenAd: AdConfig? = null
    
    }

    data class LineSharePackage(
        @SerializedName("package_name") val packageName: String? = null,
        @SerializedName("activity_name") val activityNameList: List<String>? = null
    )

    /**
     * enable has no default, so there is no no-argument constructor. Gson then builds this without
     * running one, and a missing enable reads as false.
     */
    data class LineShareConfig(
@SerializedName("line_package") val linePackage: List<LineSharePackage>? = null,
        val enable: Boolean,
        val channel: String? = null
    
    )

    /**
     * True when avatar3dABTest is null or reports itself available, and
     * avatarVersionAvailable(sence) also holds. Example: a null test and an open avatarConfig with
     * the scene "chat" not blocked give true.
     */
    fun is3dABTestAvailableNow(sence: String = ""): Boolean {
        return (avatar3dABTest == null || avatar3dABTest.isAvalableNow()) && avatarVersionAvailable(sence)
    }

    /** isAvatarABTesting(), for the callers that read it as a property. */
    val isAvatarABTesting: Boolean
        /**
         * The getter of a property named isAvatarABTesting compiles to isAvatarABTesting(), the
         * same JVM signature as the function below, so it is renamed isAvatarABTestingValue.
         * Kotlin callers still use the property name.
         */
        @JvmName("isAvatarABTestingValue") get() = isAvatarABTesting()

    /**
     * Unlike is3dABTestAvailableNow, a null avatar3dABTest gives false here. The scene is empty,
     * so only avatarConfig being open decides the version check.
     */
    fun isAvatarABTesting(): Boolean {
        return avatar3dABTest != null && avatarVersionAvailable()
    }

    /** isLoungeNewFeedUser(), for the callers that read it as a property. */
    val isLoungeNewFeedUser
        /**
         * Renamed for the same clash as isAvatarABTesting: the getter would share the JVM
         * signature of the function below.
         */
        @JvmName("isLoungeNewFeedUserValue") get() = isLoungeNewFeedUser()

    /**
     * The default loungeFeedCfg of 1 makes this true until the server sends another value.
     */
    fun isLoungeNewFeedUser() = loungeFeedCfg == 1

    /** Whether the lounge broadcast mode is offered (the server's flag). */
    fun getLoungeBroadcastModeDisplay(): Boolean = loungeBroadcastModeDisplay

    /**
     * Reads AccountManager.currentUser on every call, so the result follows login and logout. No
     * user, or a user not in the white list, gives false before the scene test runs.
     */
    fun openAvatarMode(sence: String = ""): Boolean {
        val currentUser = AccountManager.currentUser
        return (currentUser != null && currentUser.isInWhiteList()) && is3dABTestAvailableNow(sence)
    }

    /**
     * When the list is empty, stores four fixed tags in liveRoomTags itself, so they persist.
     * Returns that same mutable list when avatar live is available; otherwise returns a new list
     * without "live_avatar" and leaves the stored one intact.
     */
    fun liveRoomTagsWithDefault(): List<RoomTag> {
        if (liveRoomTags.isEmpty()) {
            // The display labels are written as Unicode escapes, and the flag is true only for the
            // avatar entry.
            liveRoomTags.add(RoomTag("\u5168\u3066", "live_all", false))
            liveRoomTags.add(RoomTag("\u30d3\u30c7\u30aa", "video", false))
            liveRoomTags.add(RoomTag("\u30e9\u30b8\u30aa", "audio", false))
            liveRoomTags.add(RoomTag("\u30a2\u30d0\u30bf\u30fc", "live_avatar", true))
        }
        // Decided by ClientConfigManager.avatarLiveAvailable(), not by this instance's
        // avatarLiveAvailable().
        return if (ClientConfigManager.avatarLiveAvailable()) {
            liveRoomTags
        } else {
            liveRoomTags.filter { it.name != "live_avatar" }
        }
    }

    /**
     * Returns the stored roomTags list itself, so a caller's changes alter this config. With
     * loungeFeedCfg 2, each call clears roomTags and copies newRoomTags, and re-adds eight
     * defaults if that leaves it empty. Otherwise six defaults are added once and kept.
     */
    fun roomTagsWithDefault(): ArrayList<RoomTag> {
        // Runs on every call, so server changes to newRoomTags replace earlier contents instead of
        // piling up.
        if (loungeFeedCfg == 2) {
            roomTags.clear()
            roomTags.addAll(newRoomTags)
        }
        if (roomTags.isEmpty()) {
            if (loungeFeedCfg == 2) {
                // Display names come from string resources at call time. The last four entries
                // carry true, the first four false.
                roomTags.add(RoomTag(getAppString(R.string.room_tag_rec), "rec", false))
                roomTags.add(RoomTag(getAppString(R.string.room_tag_social_game), "social_game", false))
                roomTags.add(RoomTag(getAppString(R.string.room_tag_show), "singing_stage", false))
                roomTags.add(RoomTag(getAppString(R.string.room_tag_tag_search), "tag_search", false))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_student), "student", true))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_firstmeeting), "newcomer", true))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_practice), "practice", true))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_talk), "chat", true))
            } else {
                // In this branch, two fixed escaped labels come first, followed by four resource
                // labels flagged true.
                roomTags.add(RoomTag("\u5168\u3066", "all", false))
                roomTags.add(RoomTag("\u30eb\u30fc\u30e0", "lounge", false))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_practice), "practice", true))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_talk), "chat", true))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_student), "student", true))
                roomTags.add(RoomTag(App.context.getString(R.string.Livehouse_firstmeeting), "newcomer", true))
            }
        }
        return roomTags
    }

    /**
     * Defaults come from TimeUnit: background_timeout is 2 minutes in milliseconds, 120000,
     * stream_timeout_threadhold is 30000, and both report intervals are 10 minutes in seconds,
     * 600.
     */
    data class StreamConfig(
        @SerializedName("background_timeout")
        var background_timeout: Long = TimeUnit.MINUTES.toMillis(2),
//退到后台后连接超时时间
        @SerializedName("stream_timeout_threadhold")
        var stream_timeout_threadhold: Long = TimeUnit.SECONDS.toMillis(30),
        @SerializedName("push_stay_report_interval")
        var pushStayReportInterval: Int = TimeUnit.MINUTES.toSeconds(10).toInt(),
//(单位秒)上报推流Stay_time时长
        @SerializedName("pull_stay_report_interval")
        var pullStayReportInterval: Int = TimeUnit.MINUTES.toSeconds(10).toInt()//(单位秒)上报拉流Stay_time时长
    
    ){
        /**
         * Declared in the body, so it is left out of the data class equals, hashCode, toString and
         * copy, though Gson still fills it from audio_timer.
         */
        @SerializedName("audio_timer")
        var audio_timer: String? = null

        @SerializedName("blur_bg")
        var blurBg: String = ""

        @SerializedName("blur_box")
        var blurBox: String = ""
    }

  /**
   * @param url 背景图片
   * @param name 背景名称
   * @param type 背景类型
   * @param expire 背景过期时间
   * @param tag 背景标签
   * @param tagBgColor 背景标签的底色 默认为紫色#5A56EA
   */
  data class CreateRoomBackground(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("id")
    var id: Int? = -1,
    @SerializedName("type")
    var type: Int? = 0,
    @SerializedName("expire")
    var expire: String? = null,
    @SerializedName("tag")
    var tag: String? = null,
    @SerializedName("tag_bg_color")
    var tagBgColor: String = "#5A56EA",
  ) {

    /** isAvatarModeUse(), for the callers that read it as a property. */
    val isAvatarModeUse: Boolean
        /**
         * Renamed because the property getter would share the JVM signature isAvatarModeUse() with
         * the function below.
         */
        @JvmName("isAvatarModeUseValue") get() = isAvatarModeUse()

    fun isAvatarModeUse(): Boolean {
      // An exact match on a fixed string. A null tag or any other tag gives false.
      return tag == "アバター"
    }

  }

  /**
   * mistakeTime defaults to 5000 * 2 = 10000, the long-text display time to 12000, and the
   * character limit to 140.
   */
  data class DanmakuConfig(
    @SerializedName("only_fans_send_switch")
    val onlyFansSendSwitch: Int = 0,
    @SerializedName("display_on_screen_time")
    val displayOnScreenTime: Long = 5000,
    @SerializedName("wait_time")
    val waitTime: Long = 3000,
    @SerializedName("mistake_time")
    val mistakeTime: Long = 5000 * 2,
    @SerializedName("danmu_layer_num")
    val danmuLayerNum: Int = 1,
    /**
     * 弹幕允许的最大字符限制
     */
    @SerializedName("danmaku_max_character_count")
    val danmaMaxCharacterCount: Int? = 140,
    /**
     * 文本长度超限滚动时间
     */
    @SerializedName("display_on_screen_time_long_text")
    val displayOnScreeTimeLongText: Long = 12_000,

    )

  /**
   * No defaults, so Gson creates it without a constructor and a missing key reads as 0.
   */
  data class DanmuGfit(
    @SerializedName("gift_id")
    val giftId: Long,
    @SerializedName("level")
    val level: Int
  )

  /**
   * Every parameter is defaulted, so Gson applies the defaults. The nullable Booleans stay null
   * when absent, which lets readers tell "not sent" from false.
   */
  data class DebugConfig(
    @SerializedName("diagnotor_log_model")
    val diagnotorLogModel: String? = null,
    @SerializedName("app_status_enable")
    val appStatusEnable: Int = 0,

    @SerializedName("exception_catch_level")
    val exceptionCatchLevel: Int = 0,

    @SerializedName("sp_block_enable")
    val spBlockEnable: Boolean? = null,
    @SerializedName("use_system_exit")
    val useSystemExit: Int = 0,

    @SerializedName("billing_query_need_foreground")
    val billingQueryNeedForeground: Boolean = false,
    /**
     * 搜索榜使用头像框
     */
    @SerializedName("use_search_rank_avatar_modifiers1")
    val useSearchRankAvatarModifiers: Boolean = false,
    @SerializedName("report_activity_lifecycle")
    val reportActivityLifecycle: Boolean = false,
    @SerializedName("regen_udid")
    val regenUdid: Boolean = false,
    @SerializedName("ignore_foreground")
    val ignoreForeground: Boolean = false,

    @SerializedName("avatar_log_enable")
    val avatarLogEnable: Boolean = false,
    @SerializedName("alert_log_enable")
    val alertLogEnable: Boolean = false,

    @SerializedName("avatar_cache_version")
    val avatarCacheVersion: String? = null,

    @SerializedName("chat_input_avatar")
    val chatInputAvatar: Boolean = false,

    @SerializedName("avatar_opt_enable")
    val avatarOptEnable: Boolean? = null,

    /**
     * 特定机型日志上报开关
     */
    @SerializedName("special_device_enable")
    val specialDeviceEnable: Boolean = false,

    @SerializedName("notification_permission_safety_mode")
    val notificationPermissionSafetyMode: Boolean? = null,

    /**
     * 利用诊断上报功能收集task占用进程情况
     */
    @SerializedName("report_task")
    val reportTask: Boolean = false,

    /**
     * KTV首页动画是否使用ParentHierarchy来计算
     */
    @SerializedName("ktv_home_animate_parent_hierarchy")
    val ktvHomeAnimateParentHierarchy: Boolean? = null,

    @SerializedName("image_load_fail_null_report_enable")
    val imageLoadFailNullReportEnable: Boolean = false,

    /**
     * 是否使用最新的account manager debug日志进行上报
     */
    @SerializedName("account_manager_debug_report_enable")
    val accountManagerDebugReportEnable: Boolean = false,

    /**
     * 是否收集WebView错误信息
     */
    @SerializedName("track_webview_crash_info")
    val trackWebviewCrashInfo: Boolean = false,

    /**
     * 聊天室聊天头像动画是否需要使用FrameSequence播放
     */
    @SerializedName("test_room_chat_modifier_use_frame_sequence")
    val testRoomChatModifierUseFrameSequence: Boolean = false,

    @SerializedName("webview_client_render_process")
    val webviewClientRenderProcess: Boolean = false,

    /**
     * 频道聊天设置置顶debug日志开关
     */
    @SerializedName("message_chat_set_top_debug")
    val messageChatSetTopDebug: Boolean = false,
    /**
     * 沉浸式状态栏多余高度
     */
    @SerializedName("immersion_bar_safe_max_height_dp")
    val immersionBarSafeMaxHeightDp: Int = 0,
    /**
     * 激励广告，展示时是否需要过滤前后台
     */
    @SerializedName("reward_ad_activity_check_once_show")
    val rewardAdActivityCheckOnceShow: Boolean = false,

    /**
     * 激励广告预加载打开
     */
    @SerializedName("reward_ad_preload_enable")
    val rewardAdPreloadEnable: Boolean = false,

    /**
     * 检测广告vpn状态
     */
    @SerializedName("check_ad_vpn")
    val checkAdVpn: Boolean = false,

    /**
     * 键盘弹起的高度
     */
    @SerializedName("keyboard_show_height")
    val keyboardWatcherHeight: Int = 0,

    @SerializedName("chat_activity_finish_report")
    val chatActivityFinishReport: Boolean = false,

    /**
     * 特定设备List, 利用udid上报部分异常堆栈
     */
    @SerializedName("report_coroutine_exception_handler_error_udid_list")
    val reportCoroutineExceptionHandlerErrorUdidList: List<String>? = null,

    /**
     * 皮肤是否能应用到主背景
     */
    @SerializedName("skin_force_bg")
    val skinForceBg: Boolean = false
  )

  /**
   * No defaults, so Gson builds it without a constructor. A missing dialog_id or num_limit reads
   * as 0, and default_show as false.
   */
  data class DialogConfig(
    @SerializedName("dialog_id")
    val dialogId: Int,
    @SerializedName("num_limit")
    val numLimit: Int,
    @SerializedName("default_show")
    val defaultShow: Boolean,
    @SerializedName("background_close")
    val backgroundClose: Boolean? = null
  )

    /**
     * Both values are nullable, and the companion looks entries up in the global list held by
     * ClientConfigManager.
     */
    data class UserGeneration(
        @SerializedName("generation")
        val generation: String? = null,
        @SerializedName("birthday")
        val birthday: Long? = null
    ) {

        // These helpers reach the live config through ClientConfigManager, so their results change
        // whenever that config is replaced.
        companion object {


            /**
             * 按generation查找对应的UserGeneration
             */
            fun generationToObject(generation: String?): UserGeneration? {
                // A null input returns null without searching.
                if (generation == null) return null
                val generations = ClientConfigManager.userGenerations
                if (generations != null) {
                    // A linear scan that returns the first entry with an equal generation.
                    // Duplicates after it are never reached.
                    for (g in generations) {
                        if (g.generation == generation) {
                            return g
                        }
                    }
                }
                return null
            }

            /**
             * 按birthday查找对应的UserGeneration
             */
            fun birthdayToObject(birthday: Long?): UserGeneration? {
                if (birthday == null) return null
                val generations = ClientConfigManager.userGenerations
                if (generations != null) {
                    // Same first-match scan as above, keyed on birthday. A birthday shared by two
                    // entries yields the earlier one.
                    for (g in generations) {
                        if (g.birthday == birthday) {
                            return g
                        }
                    }
                }
                return null
            }

            /** isValid(), for the callers that read it as a property. */
            val isValid: Boolean
                /**
                 * Renamed because the property getter would share the JVM signature isValid() with
                 * the function below.
                 */
                @JvmName("isValidValue") get() = isValid()

            fun isValid(): Boolean {
                // False for both a null list and an empty one.
                return !ClientConfigManager.userGenerations.isNullOrEmpty()
            }
        }
    }

    //控制视频沉浸模式时长开关
    data class VideoImmersionSettings(
        @SerializedName("min_duration")
        var minDuration: Long? = null,
        @SerializedName("max_duration")
        var maxDuration: Long? = null
    )

    /**
     * keyFrameInterval defaults to -1, frameRate to 30 and intraFrameInterval to 10. The rest
     * start at 0.
     */
    data class VideoWriteConfig(
        /**
         * 设置编码率，默认是0
         */
        @SerializedName("value")
        val value: Int = 0,
        /**
         * 设置编码帧率，未配置就是30
         */
        @SerializedName("frame_rate")
        val frameRate: Int = 30,
        @SerializedName("intra_frame_interval")
        val intraFrameInterval: Int = 10,
        @SerializedName("compress_speed")
        val compressSpeed: Int = 0
    ,
        @SerializedName("width")
        val width: Int = 0,
        @SerializedName("height")
        val height: Int = 0,
        @SerializedName("bit_rate")
        val bitRate: Int = 0,
        @SerializedName("key_frame_interval_in_seconds")
        val keyFrameInterval: Int = -1
    
    )

    /**
     * VIP颜色字体
     */
    data class VipColorFont(
        @SerializedName("alpha")
        val alpha: Float? = 1f,
        @SerializedName("hex")
        val color: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("colors")
        val colors: List<VipColorFontGradientHex>? = null,
        @SerializedName("inactive")
        val inactive: Int? = null,
        @SerializedName("member_day_icon")
        val memberDayIcon: Int? = null,
        @SerializedName("ad_reward")
        val adReward: Int = 0,
        @SerializedName("color_key")
        val color_key: String? = null
    ) {

        // True when color_key is non-blank or colors is non-empty. A font with only a single hex
        // color gives false.
        fun valid(): Boolean {

            return !color_key.isNullOrBlank() || !colors.isNullOrEmpty()
        }

        companion object {
            /**
             * Listed in display order, not id order: 0, 1, 5, 101, 2, 3, 4. By valid(), only id
             * 101, which carries gradient colors, passes, while the single-color entries give
             * false.
             */
            val DEFAULT_COLOR_FONT: List<VipColorFont> = listOf(
                VipColorFont(
                    alpha = 1f,
                    color = "#FFFFFF",
                    id = "0",
                    name = "テキスト"
                ), VipColorFont(
                    alpha = 0.85f,
                    color = "#00E252",
                    id = "1",
                    name = "テキスト"
                ), VipColorFont(
                    alpha = 0.85f,
                    color = "#FF005F",
                    id = "5",
                    name = "テキスト"
                ), VipColorFont(
                    alpha = 1f,
                    color = null,
                    id = "101",
                    name = "テキスト",
                    colors = listOf(
                        VipColorFontGradientHex(
                            hex = "#FFEEC2"
                        ), VipColorFontGradientHex(
                            hex = "#FFCA72"
                        )
                    ),
                    inactive = 0,
                    memberDayIcon = 1
                ), VipColorFont(
                    alpha = 0.85f,
                    color = "#FEED00",
                    id = "2",
                    name = "テキスト"
                ), VipColorFont(
                    alpha = 0.85f,
                    color = "#00E2F9",
                    id = "3",
                    name = "テキスト"
                ), VipColorFont(
                    alpha = 0.85f,
                    color = "#FF7BBF",
                    id = "4",
                    name = "テキスト"
                )
            )
        }

        // Body properties, so these state flags are outside the data class equals, hashCode,
        // toString and copy.
        var isUsing: Boolean = false
        var isLocked: Boolean = false
        var isRewardAd: Boolean = false
        var hasReward: Boolean = false
    }

    data class VipColorFontGradientHex(
        @SerializedName("hex")
        val hex: String? = null
    )

    /**
     * Both values are nullable, so an absent headset setting stays null.
     */
    data class VoiceLogSampleRate(
        @SerializedName("headset_on")
        val headerOn: Int? = null,
        @SerializedName("headset_off")
        val headerOff: Int? = null
    )

  /**
   * Requires a non-null avatarConfig that is open and whose avatarLive is exactly true. A null
   * avatarLive gives false.
   */
  fun avatarLiveAvailable(): Boolean =
          avatarConfig != null && avatarConfig.isOpen() && avatarConfig.avatarLive == true

  /**
   * A null avatarConfig gives false. An empty or unknown scene never blocks, so only isOpen
   * decides then.
   */
  fun avatarVersionAvailable(sence: String = ""): Boolean =
          (avatarConfig?.isOpen() ?: false) && !deviceNotSupportAvatarByScene(sence)

    data class LoungeInvite(
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("start_time")
        val startTime: Long? = null,
        @SerializedName("end_time")
        val endTime: Long? = null,
        @SerializedName("id")
        val id: String? = null
    )

    /**
     * No annotation, so Gson reads and writes the list under the key data.
     */
    data class LoungeInviteHistoryId(
        var data: MutableList<String>? = null
    )

    /**
     * No defaults, so Gson builds it without a constructor and a missing hour reads as 0.
     */
    data class LoungeRush(
        @SerializedName("start_hour")
        var startHour: Int,
        @SerializedName("end_hour")
        var endHour: Int
    ) {
        // Both bounds are inclusive hours of the day
        fun isInRush(): Boolean {
            // Calendar.getInstance() uses the device's default time zone, so the hour is local
            // time.
            val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // Both bounds inclusive. Example: start 20 and end 23 match 20:00 through 23:59. With
            // startHour above endHour, no hour satisfies both tests.
            return currentHour >= startHour && currentHour <= endHour
        }
    }

    @Keep
    data class MVLevelConfig(
        @SerializedName("diamond")
        val diamond: Long = 1000L,
        @SerializedName("gold")
        val gold: Long = 500L,
        @SerializedName("silver")
        val silver: Long = 100L,
        @SerializedName("crystal")
        val crystal: Long = 15L,
        @SerializedName("enable_open_mv_level_list")
        val enableOpenMvLevelList: Boolean = false,
        @SerializedName("night_mv_detail_bg")
        val nightMvDetailBg: MvBackgroundData? = null,
        @SerializedName("light_mv_detail_bg")
        val lightMvDetailBg: MvBackgroundData? = null
    ) {
        /**
         * Checks thresholds from highest to lowest and runs exactly one callback. Example with the
         * defaults: coin 600 fails diamond (1000) but passes gold (500), so goldCallback runs, or
         * normalCallback if goldCallback is null.
         */
        fun checkCoinLevel(
            coin: Long?,
            diamondCallback: (() -> Unit)? = null,
            goldCallback: (() -> Unit)? = null,
            silverCallback: (() -> Unit)? = null,
            crystalCallback: (() -> Unit)? = null,
            normalCallback: (() -> Unit)
        ) {
            // A null coin always goes to normalCallback.
            if (coin == null) normalCallback.invoke()
            else when {
                coin >= diamond -> {
                    // run returns Unit when the callback exists, so the elvis branch fires only
                    // when this tier's callback is null.
                    diamondCallback?.run {
                        invoke()
                    } ?: normalCallback.invoke()
                }

                coin >= gold -> {
                    goldCallback?.run {
                        invoke()
                    } ?: normalCallback.invoke()
                }

                coin >= silver -> {
                    silverCallback?.run {
                        invoke()
                    } ?: normalCallback.invoke()
                }

                // Coins from 15 up to 99 with the defaults land here. Below 15, the else branch
                // runs normalCallback.
                coin >= crystal -> {
                    crystalCallback?.run {
                        invoke()
                    } ?: normalCallback.invoke()
                }

                else -> normalCallback.invoke()
            }
        }

    }

    @Parcelize
    @Keep
    data class MvBackgroundData(
        @SerializedName("bg_url")
        private val _bgImageUrls: List<String>? = null,
        @SerializedName("bg_dark_url")
        private val _darkBgImageUrl: String? = null
    ,
        @SerializedName("sliver_bg")
        val sliverBg: String? = null,
        @SerializedName("gold_bg")
        val goldBg: String? = null,
        @SerializedName("diamond_bg")
        val diamondBg: String? = null
    
    ) : Parcelable{
        /**
         * Computed once on first read, giving an empty list when _bgImageUrls is null. The
         * delegate is transient, so Gson neither writes it nor replaces it.
         */
        @IgnoredOnParcel
        @delegate:Transient
        val bgImageUrls by lazy { _bgImageUrls ?: listOf() }

        /**
         * Likewise gives "" when _darkBgImageUrl is null, cached after the first read.
         */
        @IgnoredOnParcel
        @delegate:Transient
        val darkBgImageUrl by lazy { _darkBgImageUrl ?: "" }
    }

    /**
     * All three values are nullable, so an absent key stays null.
     */
    @Keep
    data class MemberDayTime(
        @SerializedName("start_time")
        val startTime: Long? = null,
        @SerializedName("end_time")
        val endTime: Long? = null,
        @SerializedName("is_active")
        val isActive: Boolean? = null
    )

    //本地默认7，没有拉下来的情况
    val userMaxCustomTagCount
        get() = profileInfo?.maxCustomTagsCount ?: 7

    /**
     * A data class with every parameter defaulted, so a partial login object keeps the remaining
     * defaults. The default lists are built fresh for each instance.
     */
    data class Login(
        @SerializedName("google_auth_client_id")
        val googleClientId: String = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com",
        @SerializedName("google_auth_enable")
        val googleAuthEnable: Boolean = true,
        @SerializedName("regex_email")
        val regexEmail: String? = "%5e(%3f%3a%5ba-z0-9!%23%24%25%26%27*%2b%2f%3d%3f%5e_%60+%2b+%22%60%22+%2b+%60%7b%7c%7d%7e-%5d%2b(%3f%3a%5c.%5ba-z0-9!%23%24%25%26%27*%2b%2f%3d%3f%5e_%60+%2b+%22%60%22+%2b+%60%7b%7c%7d%7e-%5d%2b)*%7c%22(%3f%3a%5b%5cx01-%5cx08%5cx0b%5cx0c%5cx0e-%5cx1f%5cx21%5cx23-%5cx5b%5cx5d-%5cx7f%5d%7c%5c%5c%5b%5cx01-%5cx09%5cx0b%5cx0c%5cx0e-%5cx7f%5d)*%22)%40(%3f%3a(%3f%3a%5ba-z0-9%5d(%3f%3a%5ba-z0-9-%5d*%5ba-z0-9%5d)%3f%5c.)%2b%5ba-z0-9%5d(%3f%3a%5ba-z0-9-%5d*%5ba-z0-9%5d)%3f%7c%5c%5b(%3f%3a(%3f%3a25%5b0-5%5d%7c2%5b0-4%5d%5b0-9%5d%7c%5b01%5d%3f%5b0-9%5d%5b0-9%5d%3f)%5c.)%7b3%7d(%3f%3a25%5b0-5%5d%7c2%5b0-4%5d%5b0-9%5d%7c%5b01%5d%3f%5b0-9%5d%5b0-9%5d%3f%7c%5ba-z0-9-%5d*%5ba-z0-9%5d%3a(%3f%3a%5b%5cx01-%5cx08%5cx0b%5cx0c%5cx0e-%5cx1f%5cx21-%5cx5a%5cx53-%5cx7f%5d%7c%5c%5c%5b%5cx01-%5cx09%5cx0b%5cx0c%5cx0e-%5cx7f%5d)%2b)%5c%5d)%24",
        @SerializedName("unsupport_twitter_version_code")
        val unsupportTwitterVersionCode: List<Int> = arrayListOf(29540000),
        @SerializedName("twitter_auth_certificate_mode")
        val twitterAuthCertificateMode: Int = 2,
        @SerializedName("twitter_auth_certificate_pinner_list")
        val twitterAuthCertificatePinnerList: ArrayList<String> = arrayListOf(
            "sha256/1I95D31HSlI7cNlz57pctxFX7ZF+YkhYySMKuxifkJ0=",
            "sha256/Wec45nQiFwKvHtuHxSAMGkt19k+uPSw9JlEkxhvYPHk=",
            "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY="
        ),
        @SerializedName("twitter_share_mode")
        val twitterShareMode: Int = 1
    )

    /**
     * Every parameter is defaulted, so Gson uses the no-argument constructor. The Parcel code
     * below carries every field except showGroup.
     */
    data class LoginGuideConfig(
        @SerializedName("id")
        val id: Long = 0L, //任务Id值
        @SerializedName("user_group")
        val userGroup: Int = 0,   //推荐人群
        @SerializedName("title")
        val title: String? = null, //任务标题
        @SerializedName("content")
        val content: String? = null,  //任务内容
        @SerializedName("gift_number")
        val giftNumber: Int? = null,  //领取礼物编号
        @SerializedName("duration")
        val duration: Long = 0L,  //背景时长
        @SerializedName("start_date")
        val startDate: Long = 0L, //任务开始时间
        @SerializedName("end_date")
        val endDate: Long = 0L, //任务结束时间
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("score_songs")
        val scoreSongs: Int = 9999,
        @SerializedName("effect_install_start_time")
        val effectInstallStartTime: Long = 0L,
        @SerializedName("show_group")
        val showGroup: List<String>? = null
    ) : Parcelable {

        // showGroup is not parcelled; it is left at its default
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readLong()
        )

        // The write order must mirror the reads in the Parcel constructor exactly. Swapping two
        // calls shifts every later value.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeInt(userGroup)
            parcel.writeString(title)
            parcel.writeString(content)
            // writeValue with readValue keeps a null giftNumber as null, which writeInt could not.
            parcel.writeValue(giftNumber)
            parcel.writeLong(duration)
            parcel.writeLong(startDate)
            parcel.writeLong(endDate)
            parcel.writeString(icon)
            parcel.writeInt(scoreSongs)
            parcel.writeLong(effectInstallStartTime)
        }

        // No file descriptors among the values, so 0.
        override fun describeContents(): Int {
            return 0
        }

        // A companion named CREATOR gives the class the static CREATOR field that Android looks up
        // when it rebuilds the object from a Parcel.
        companion object CREATOR : Parcelable.Creator<LoginGuideConfig> {
            override fun createFromParcel(parcel: Parcel): LoginGuideConfig {
                return LoginGuideConfig(parcel)
            }

            override fun newArray(size: Int): Array<LoginGuideConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Needs "en_US" in termShow and isEnPrivacyUpdate exactly true. A null flag gives false.
     */
    fun isEnDialogMustShow(): Boolean {
        return termShow.contains("en_US") && isEnPrivacyUpdate == true
    }

    /**
     * Same rule for "ko" and isKoPrivacyUpdate.
     */
    fun isKoDialogMustShow(): Boolean {
        return termShow.contains("ko") && isKoPrivacyUpdate == true
    }

    /**
     * No defaults, so the XConfig initializer must pass both values explicitly.
     */
    data class ConfigAudioTarget(
        @SerializedName("result")
        val result: Int?,
        @SerializedName("hint")
        val hint: String?,
    )

    /**
     * All defaulted, so a partial object keeps its defaults. previewResolutionLevel 2 maps to
     * 960x540.
     */
    data class RecordVideoSettings(

        /**
         * 是否关闭录制视频对应的功能
         */
        @SerializedName("disable_record_video")
        val disableRecord: Boolean = false,

        /**
         * 是否关闭美颜
         */
        @SerializedName("disable_beauty")
        val disableBeauty: Boolean = false,

        /**
         * 是否关闭滤镜
         */
        @SerializedName("disable_filter")
        val disableFilter: Boolean = false,

        /**
         * 是否关闭特效
         */
        @SerializedName("disable_props")
        val disableProps: Boolean = false,

        /**
         * 是否关闭特效背景
         */
        @SerializedName("disable_background")
        val disableBackground: Boolean = false,

        /** 分辨率等级 0..4，见 [getResolutionSizeFromLevel] */
        @SerializedName("preview_resolution_level")
        val previewResolutionLevel: Int = 2,


        @SerializedName("video_writer_config")
        val videoWriterConfig: VideoWriteConfig = VideoWriteConfig(),

        @SerializedName("media_codec_compatible_mode")
        val mediaCodecCompatibleMode: Boolean = false, // not enable default

        /**
         * 最大视频长度，单位秒，默认600
         */
        @SerializedName("max_video_duration")
        val maxVideoDuration: Int = 600,


        /**
         * 是否开启视频合成gif
         */
        @SerializedName("enable_merge_gif")
        val enableMergeGif: Boolean = false,


        /**
         * 是否强制使用Camera2
         */
        @SerializedName("force_use_camera2")
        val forceUseCamera2: Boolean? = false,

        @SerializedName("change_output_matrix_front_camera")
        val changeOutputMatrixFrontCamera: Int? = null,

        @SerializedName("change_output_matrix_front_camera_for_0")
        val changeOutputMatrixFrontCameraFor0: Int? = null,

        @SerializedName("change_output_matrix_back_camera")
        val changeOutputMatrixBackCamera: Int? = null,

        /**
         * 是否使用音频时间戳对齐视频编码时间戳
         */
        @SerializedName("encode_base_on_audio")
        val encodeBaseOnAudio: Boolean = false,
    ) {
        // @JvmStatic lets Java call this as a static method on RecordVideoSettings.
        companion object {
            @JvmStatic
            fun getResolutionSizeFromLevel(level: Int): Size {
                // 最高 FHD 分辨率，未知等级使用 960x540
                return when (level) {
                    // Example: level 3 gives 1280x720. Levels outside 0 to 4, such as 7 or -1,
                    // fall back to 960x540.
                    0 -> Size(352, 288)
                    1 -> Size(640, 480)
                    2 -> Size(960, 540)
                    3 -> Size(1280, 720)
                    4 -> Size(1920, 1080)
                    else -> Size(960, 540)
                }
            }
        }

    }

    data class RewardAdExtraConfig(

        /**
         * 支持哪些广告id
         */
        @SerializedName("effect_ad_support")
        val effectAdSupport: List<Int>? = null,

        /**
         * 循环激励广告解锁内容一次后的倒计时间间隔，单位(秒)
         */
        @SerializedName("reward_ad_loop_interval")
        val rewardAdLoopInterval: Int? = null,

        )

  /**
   * var values, all defaulted, so Gson fills absent keys with 0 or "".
   */
  data class AnchorGearConfig(
      @SerializedName("time")
      var time: Long = 0L,
      @SerializedName("tip")
      var tip: String = "",
      @SerializedName("desc")
      var desc: String = ""
  )

  /**
   * All var and nullable. The derived getters below replace null or out-of-range values.
   */
  data class AndroidOnlyNewUserPush(
      @SerializedName("day")
      var day: Int? = null,
      @SerializedName("content")
      var content: String? = null,
      @SerializedName("title")
      var title: String? = null,
      @SerializedName("open_url")
      var openUrl: String? = null,
      @SerializedName("resource_url")
      var resourceUrl: String? = null,
      @SerializedName("sound")
      var sound: Int? = null,
      @SerializedName("type")
      var type: Int? = null
  ) {
    /**
     * Null, empty or whitespace-only openUrl falls back to the sing tab link, so the !! after the
     * check cannot see null.
     */
    val validOpenUrl: String
      get() = if (openUrl.isNullOrBlank()) "local://root?tab=sing" else openUrl!!
    // Sound flag limited to 0 or 1, falling back to 1
    val validSound: Int
      get() {
        val value = sound ?: 1
        // Example: sound 2 is not in the list, so 1 is returned. Null also ends as 1, and 0 stays
        // 0.
        return if (listOf(0, 1).contains(value)) value else 1
      }
    // Type limited to 0 or 1, falling back to 0
    val validType: Int
      get() {
        val value = type ?: 0
        // Example: type 5 gives 0, and type 1 stays 1.
        return if (listOf(0, 1).contains(value)) value else 0
      }

    companion object {
      /**
       * Seven entries for days 1 through 7, each with type 0 and sound 1, which validType and
       * validSound pass through unchanged.
       */
      val DEFAULT_DATE = listOf(
          AndroidOnlyNewUserPush(
              day = 1,
              content = "あなたの声が聴きたい！！いいですか(*´◒`*)",
              title = "",
              openUrl = "local://root?tab=sing",
              type = 0,
              sound = 1
          ),
          AndroidOnlyNewUserPush(
              day = 2,
              content = "私からのメッセージ、届いたでしょうか?",
              title = "",
              openUrl = "local://root?tab=discover&fragment=api_feed_recommend",
              type = 0,
              sound = 1
          ),
          AndroidOnlyNewUserPush(
              day = 3,
              content = "え？！まさかプロですか？(*'ω'*)",
              title = "",
              openUrl = "local://webview?url=https://www.singing-app.example/static/online/cli/voice/dist/index.html",
              type = 0,
              sound = 1
          ),
          AndroidOnlyNewUserPush(
              day = 4,
              content = "挑戦状が届いた！今から勝負しようぜ！",
              title = "",
              openUrl = "local://pokematch",
              type = 0,
              sound = 1
          ),
          AndroidOnlyNewUserPush(
              day = 5,
              content = "うますぎ！本当に歌手さんじゃないの？Σ(ﾟдﾟlll)",
              title = "",
              openUrl = "local://root?tab=discover&fragment=api_feed_recommend",
              type = 0,
              sound = 1
          ),
          AndroidOnlyNewUserPush(
              day = 6,
              content = "君が好きな新曲は追加されましたよ！(*˘︶˘*)",
              title = "",
              openUrl = "local://webview?url=https://www.singing-app.example/static/online/cli/daily/dist/index.html",
              type = 0,
              sound = 1
          ),
          AndroidOnlyNewUserPush(
              day = 7,
              content = "あなたにプレゼントが届いてるよ、開いてみよう",
              title = "",
              openUrl = "local://task",
              type = 0,
              sound = 1
          )
      )
    }
  }

  /**
   * Every switch defaults to 0 or false, so an absent object leaves auto tracking off by these
   * values.
   */
  data class AutoTrackConfig(
      @SerializedName("auto_track_enable")
      val autoTrackEnable: Int = 0, // 是否开启 auto track
      @SerializedName("app_view_screen")
      val appViewScreen: Int = 0, // 是否开启app_view_screen上报
      @SerializedName("app_view_screen_fragment")
      val appViewScreenFragment: Int = 0, // 是否开启fragment app_view_screen上报
      @SerializedName("click_enable")
      val clickEnable: Int = 0, // 是否开启$AppClick上报
      @SerializedName("include_filter")
      val includeFilter: IncludeFilter? = null, // 元素白名单
      @SerializedName("report_debug_info")
      val reportDebugInfo: Boolean = false, // 是否上报 debug信息
  ) {
    /**
     * Nests its own type in oldIncludeFilter, so older filter entries are parsed with the same
     * rules.
     */
    data class IncludeFilter(
        @SerializedName("include_version")
        val includeVersion: Int = 1, // 版本
        @SerializedName("include_config_url")
        val includeConfigUrl: String? = null, // 白名单资源文件
        @SerializedName("min_support_version")
        val minSupportVersion: Int = 1, // filter 支持的最低版本
        @SerializedName("old_include")
        val oldIncludeFilter: List<IncludeFilter>? = null, // 白名单，旧协议
    )
  }

    // 按设备性能调整的配置策略
    data class DevicePerformanceConfig(
        @SerializedName("memory_threshold")
        val memoryThreshold: Int = 512
    )

    /**
     * Defaults enable to 1, so an object sent without the key counts as 1.
     */
    data class Enable(
        @SerializedName("enable")
        var enable: Int = 1
    )

    /**
     * 过滤模块是否支持当前设备，scence: chat, lounge, live
     */
    fun deviceNotSupportAvatarByScene(sence: String): Boolean {
        /**
         * Returns true only when the scene's supportedDevices flag is exactly false. A null
         * avatarConfig, null supportedDevices, a null flag or an unknown scene all give false.
         */
        return when (sence) {
            "chat" -> {
                avatarConfig?.supportedDevices?.chat == false
            }

            "lounge" -> {
                avatarConfig?.supportedDevices?.lounge == false
            }

            "live" -> {
                avatarConfig?.supportedDevices?.live == false
            }

            else -> {
                false
            }
        }
    }

    /**
     * Nullable values with defaults. An absent key keeps the default, while an explicit JSON null
     * sets null.
     */
    data class AdCommon(
        @SerializedName("shows_boot_when_failed") val showBootWhenFailed: Boolean? = true,
        @SerializedName("timeout_interval") val timeoutInterval: Float? = 6f,
        @SerializedName("display_step_interval") val displayStepInterval: Float? = 600f,
        @SerializedName("max_display_time") val maxDisplayTime: Float? = 6f,
        @SerializedName("enter_foreground_interval") val enterForegroundInterval: Float? = 120f,
        @SerializedName("close_when_click_ad") val closeWhenClickAd: Boolean? = true,
        @SerializedName("enable") val enable: Boolean? = false,
        @SerializedName("vip_enabled") val vipEnable: String? = "0"
    )

    /**
     * showCloseDelay starts at 6f.
     */
    data class AdConfig(
        @SerializedName("unit_id") var unitId: String? = null,
        @SerializedName("show_close_delay") var showCloseDelay: Float = 6f
    ) {
        /**
         * A body property, so it is outside the data class equals. It starts as null and is set by
         * getAdConfig in LaunchAd and SongLaunchesAd.
         */
        var sourceEnum: AdPlatform? = null
        /**
         * False until a getAdConfig call has tagged this instance, even when unitId is present.
         */
        fun isValid(): Boolean {
            return unitId != null && sourceEnum != null
        }
    }

    data class AdListPositionBean(
        @SerializedName("comment") val comment: List<String>? = null,
        @SerializedName("search") val search: List<String>? = null,
        @SerializedName("song") val song: List<String>? = null,
        @SerializedName("song_detail") val songDetail: List<String>? = null
    )

    /**
     * keepAliveInterval defaults to 15.
     */
    data class AnchorConfig(
        @SerializedName("keepalive_interval") val keepAliveInterval: Int = 15
    )

    /**
     * common and batchAdIds are transient, and Gson skips transient fields, so after parsing both
     * always hold their default null.
     */
    data class SongLaunchesAd(
        @SerializedName("common")
        @Transient
        val common: AdCommon? = null,
        @SerializedName("batch_ad_ids")
        @Transient
        val batchAdIds: List<String>? = null,
        @SerializedName("facebook")
        val facebook: AdConfig? = null,
        @SerializedName("admob")
        val admob: AdConfig? = null,
        @SerializedName("admob_video_id")
        val admobVideo: AdConfig? = null,
        @SerializedName("admob_img_id")
        val admobImg: AdConfig? = null,
        @SerializedName("song_showad_n")
        val songShowadN: Int? = Int.MAX_VALUE,
        @SerializedName("max_retry_skip")
        val maxRetrySkip: Int = Int.MAX_VALUE,
        @SerializedName("limit_ad_enable") val limitAdEnable: Int = 0,
        @SerializedName("daily_limited_value") val dailyLimitedValue: Int = 10,
        @SerializedName("light_weight_enable") val lightWeightEnable: Int = 0,
        @SerializedName("max_ad_download_level") val maxAdDownloadLevel: Int = 2,
        @SerializedName("recent_load_time_threshold") val recentLoadTimeThreshold: Int = 30,
        @SerializedName("start_pre_load_delay_time") val startPreLoadDelayTime: Int = 5,
        @SerializedName("google") val googleAd: AdConfig? = null,
        @SerializedName("xiezhen_admob") val xiezhenAd: AdConfig? = null,
        @SerializedName("limit_ad_date") val dateArray: MutableList<SongLaunchesLimitAd> = mutableListOf()
    
    ){
        // Returns the config for the given source name, tagged with its ad platform
        fun getAdConfig(adSource: String): AdConfig? {
            // Same tagging as LaunchAd.getAdConfig, except there is no "max" branch, so "max"
            // returns null here.
            return when (adSource) {
                "admob" -> admob?.apply { this.sourceEnum = AdPlatform.ADMOB }
                "facebook" -> facebook?.apply { this.sourceEnum = AdPlatform.FACEBOOK }
                "admob_video_id" -> admobVideo?.apply {
                    this.sourceEnum = AdPlatform.ADMOB_VIDEO
                }
                "admob_img_id" -> admobImg?.apply { this.sourceEnum = AdPlatform.ADMOB_IMG }
                else -> null
            }
        }
    }

    data class SongLaunchesLimitAd(
        @SerializedName("start_date") val startDate: String? = null,
        @SerializedName("end_date") val endDate: String? = null
    )

    /**
     * own_whitelist_enable defaults to 0. The device list starts empty and mutable.
     */
    data class TestDevice(
        @SerializedName("device_array") val witheList: MutableList<String> = mutableListOf(),
        @SerializedName("own_whitelist_enable") val ownWitheList: Int = 0
    ,
        @SerializedName("ads_ids")
        val testAdsids: List<String>? = null,
        @SerializedName("device_ids")
        val testdeviceids: List<String>? = null
    
    )

    /**
     * Has no getAdConfig, so its AdConfig values keep a null sourceEnum unless tagged elsewhere.
     */
    data class EnterForeground(
        @SerializedName("source") val source: String? = null,
        @SerializedName("common") val common: AdCommon? = null,
        @SerializedName("admob") val admob: AdConfig? = null,
        @SerializedName("admob_video") val admobVideo: AdConfig? = null,
        @SerializedName("facebook") val facebook: AdConfig? = null,
        @SerializedName("max") val max: AdConfig? = null,
        @SerializedName("countdown_time") val countdownTime: Long = 5
    
    )

    data class BannerAdBean(
        @SerializedName("google") val googleAd: AdConfig? = null,
        @SerializedName("pdp_google") val pdpGoogleAd: AdConfig? = null
    ,
        @SerializedName("ids")
        val ids: List<BannerAd>? = null
    
    )

    /**
     * display_step defaults to 5 and silverEnable to true.
     */
    data class ListAdBean(
        @SerializedName("display_step") val display: Int = 5,
        @SerializedName("google") val googleAd: AdConfig? = null,
        @SerializedName("facebook") val facebookAd: AdConfig? = null,
        @SerializedName("mopub") val mopubAd: AdConfig? = null,
        @SerializedName("silver_enable") val silverEnable: Boolean = true,
        @SerializedName("ids") val ids: List<ListAd>? = null
    )

    /**
     * effectBalance holds 14 factors and vocalGains 4. Gson replaces either array whole when its
     * key is present.
     */
    data class SingConfig(
        // 延迟补偿ms
        @SerializedName("latency")
        val latency: Int = 0,

        // 耳机回声设置，默认 -1
        @SerializedName("headset_echo")
        val echo: Int = -1,

        // 伴唱或和声的声音因子，默认值 5
        @SerializedName("voice_factor")
        val voiceFactor: Float = 5f,

        // 伴奏的声音因子，默认值 5
        @SerializedName("acc_factor")
        val accFactor: Float = 5f,

        // 是否使用新版播放器
        @SerializedName("is_new_player")
        val isNewPlayer: Boolean = true,

        // 录音中途是否不退出演唱
        @SerializedName("not_exit_sing")
        val notExitSing: Boolean = false,

        // 播放器日志开关
        @SerializedName("switch_player_log")
        val playerLogSwitch: Boolean = true,

        // 音频 API 选择，默认 0
        @SerializedName("audio_api")
        val audioApi: Int = 0,

        // 录音通道数配置
        @SerializedName("channel_cnt")
        val channelCnt: Int = 0,

        // 播放器缓存区 burst(buffer)_factor
        @SerializedName("burst_factor")
        val burstFactor: Int = 1,

        // audio 每次回调的时长
        @SerializedName("ms_per_callback")
        val msPerCallback: Int = 0,

        // 是否开启AGC
        @SerializedName("is_agc_on")
        val isAgcOn: Boolean = true,

        @SerializedName("record_vocal_factor")
        val recordVocalFactor: Float = 2f,

        // 混响增益系数，默认1.0
        @SerializedName("echo_gain")
        val echoGain: Float = 1f,

        @SerializedName("effect_balance")
        val effectBalance: FloatArray = floatArrayOf(1f, 1f, 1f, 1f, 1f, 1.8f, 1f, 1f, 1f, 0.6f, 2.2f, 2.2f, 2.2f, 1f),

        @SerializedName("vocal_gains")
        val vocalGains: FloatArray = floatArrayOf(2f, 4f, 12f, 40f),

        @SerializedName("vocal_gain_index")
        val vocalGainIndex: Int = 1,

        /**
         * 是否上传录音错误日志
         */
        @SerializedName("upload_record_error_log")
        val uploadRecordErrorLog: Boolean = false,

        /**
         * 录音 preset 配置
         */
        @SerializedName("input_preset")
        val inputPreset: Int = 0,

        /**
         * 默认混响效果
         */
        @SerializedName("default_effect_id")
        val defaultEffectId: Int = 7,

        /**
         * 是否开启AEC
         */
        @SerializedName("is_aec_on")
        val isAecOn: Boolean = false,

        /**
         * 时长为零时是否重启
         */
        @SerializedName("zero_duration_restart")
        val zeroDurationRestart: Boolean = false
    ) {
        // 含数组字段，沿用引用相等
        override fun equals(other: Any?): Boolean {
            // So XConfig.equals treats sing as equal only when both configs hold the same
            // SingConfig instance.
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return super.hashCode()
        }
    }

    /**
     * app and schema have no defaults, so there is no no-argument constructor. Gson then skips the
     * start and duration defaults of 10 and 15, and missing keys read as 0.
     */
    data class MvQuickShare(
        @SerializedName("start")
        var start: Int = 10,
        @SerializedName("duration")
        var duration: Int = 15
    ,
        val app: String,
        val schema: String
    )

    data class ShareConfig(
        @SerializedName("line")
        val lineShare: LineShareConfig? = null
    )

    data class SharePlatformXConfig(
        @SerializedName("instagram")
        var instagram: Enable? = null,
        @SerializedName("youtube")
        var youtube: Enable? = null,

        @SerializedName("mv_quick_share")
        var mvQuickShare: MvQuickShare? = null
    )

    /**
     * All defaulted. followSilverCount starts at 10, bindPlatform and contactUpload at 5.
     */
    data class RewardConfig(
        // 绑定平台
        @SerializedName("bind_platform")
        val bindPlatform: Int = 5,
        // 通讯录上传
        @SerializedName("contact_upload")
        val contactUpload: Int = 5,
        @SerializedName("bind_silver_coin")
        val silverCount: Int = 0,
        // 关注主播银币
        @SerializedName("follow_silver_coin")
        val followSilverCount: Int = 10,
        @SerializedName("follow_penlight_cnt")
        val followLightCount: Int = 2
    )

    /**
     * Every parameter is defaulted, so Gson uses the no-argument constructor. The flags in the
     * body are left out of equals, hashCode and copy.
     */
    data class RoomActivityBanner(
        @SerializedName("open_url")
        val openUrl: String? = null,

        @SerializedName("url")
        var url: String? = null,

        @SerializedName("icon")
        val icon: String? = null,

        @SerializedName("need_login")
        val needLogin: Boolean? = false,

        // 图标宽高比 宽/高 的比值
        @SerializedName("icon_aspect")
        val iconAspect: Float? = 1.0f,

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("data")
        var data: JsonObject? = null,

        @SerializedName("rank_id")
        var rankId: String? = null,

        @SerializedName("is_webview")
        var isWebView: Boolean = false,

        // 服务端透传信息，方便统计使用
        @SerializedName("log_extra")
        val serverLogExtra: String? = null
    ) {
        /** A room's activity banner from its pushed data (the room view model's name for data). */
        constructor(backgroundColor: JsonObject?, rankId: String?) : this(data = backgroundColor, rankId = rankId)

        // 是否是宝箱
        var isRoomBox = false

        // 是否是新主播
        var isNewAnchor = false

        // banner 的出现时间
        var startTime: Long? = null

        /** The flags above, for the callers that call them. */
        @JvmName("isRoomBoxValue")
        fun isRoomBox(): Boolean = isRoomBox

        // Renamed because the property getter would share the JVM signature isNewAnchor() with
        // this function.
        @JvmName("isNewAnchorValue")
        fun isNewAnchor(): Boolean = isNewAnchor

        // Renamed for the same clash with the getter of the isWebView constructor property.
        @JvmName("isWebViewValue")
        fun isWebView(): Boolean = isWebView
    }

    /**
     * No no-argument constructor, so Gson leaves a missing version at 0 and missing strings at
     * null despite their types.
     */
    data class SenyongSong(
        @SerializedName("song_id")
        val songId: Long,

        @SerializedName("image_url")
        val imageUrl: String,

        @SerializedName("version")
        val version: Int = 1,

        @SerializedName("name")
        val name: String
    )

    data class ThemeColors(
        @SerializedName("Dark")
        val darkColor: HashMap<String, String>? = null,
        @SerializedName("Light")
        val lightColor: HashMap<String, String>? = null
    )

    /**
     * Only songEntry has a non-null default, 30. The other intervals stay null when absent.
     */
    data class PollingInterval(
            @SerializedName("match_vip_gift_broadcast")
            val matchVipGiftBroadcast: Long? = null,
            @SerializedName("message_summary")
            val messageSummary: Long? = null,
            @SerializedName("status_unread")
            val statusUnread: Long? = null,
            @SerializedName("song_entry")
            val songEntry: Long = 30L
    )

    data class PreviewConfig(
            @SerializedName("ai_effect_enabled")
            val ai_effect_enabled: Int? = 0,
            @SerializedName("voice")
            var preVoice: Float = 0.5f,
            @SerializedName("music")
            var preMusic: Float = 0.5f
    )

    data class ProfileBannerConfig(
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("open_url")
            val openUrl: String? = null,
            @SerializedName("version")
            val version: String? = null,
            @SerializedName("tag")
            val tag: String? = null
    ) {
        // Evaluated on each read, so a null description shows the current string resource.
        val descText: String
            get() = description ?: App.context.getString(R.string.Vip_VipSlogan)

        val titleText: String
            get() = title ?: App.context.getString(R.string.Vip_VipName)
    }

    data class ProfileInfoConfig(
            @SerializedName("max_custom_tags_count")
            val maxCustomTagsCount: Int? = 7
    )

    data class PublishRewardGuide(
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("reward_icon")
            val rewardIcon: String? = null,
            @SerializedName("icon_width")
            val iconWidth: Int? = null,
            @SerializedName("icon_height")
            val iconHeight: Int? = null,
            @SerializedName("show_period")
            val showPeriod: Int? = 5
    )

    data class PullConfig(
            @SerializedName("pull_timeout")
            val pullTimeout: Int = 15,
            @SerializedName("pull_stay_report_interval")
            val pullStayReportInterval: Int = 600
    )

    /**
     * banner广告
     */
    data class BannerAd(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("ad_id")
        val adId: String? = null, //admob 广告id
        @SerializedName("unit_id")
        val unitId: String? = null, //facebook 广告id
        @SerializedName("position")
        val position: String? = null, // 广告位置
        @SerializedName("min_loading_time")
        val minLoadingTime: Float? = 5F
    ) {
        
        /**
         * Matches by substring, ignoring case, Facebook first. Example: "admob_native" gives
         * "Admob", and null or anything else gives "Other".
         */
        val adsType: String
            get() {
                type?.let {
                    if (it.contains("facebook", true)) {
                        return "Facebook"
                    } else if (it.contains("admob", true)) {
                        return "Admob"
                    }
                }
                return "Other"
            }
    }

    /**
     * banner广告
     */
    data class BannerRequestInterval(
        @SerializedName("request_interval")
        val requestInterval: Int? = 60
    )

    data class BitRateConfig(
        //是否仅使用小音频
        @SerializedName("mini_audio_only") var miniAudioOnly: Boolean = true,
        //播放下一个视频种子的时间
        @SerializedName("seed_delay_time") var seedDelayTime: Int = 1,
        @SerializedName("bit_rate_type") var bitRateType: Int = -1
    )

    data class PokeMessageConfig(
        @SerializedName("target_user")
        val targetUser: Int? = null,
        @SerializedName("chance_type")
        val chanceType: Int? = null,
        @SerializedName("old_user_days")
        val oldUserDays: Int? = null,
        @SerializedName("old_nosing_days")
        val oldNosingDays: Int? = null,
        @SerializedName("noplay_mv_days")
        val noPlayMvDays: Int? = null,
        @SerializedName("open_count")
        val openCount: Int? = null,
        @SerializedName("message_step_hour")
        val messageStepHour: Int? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("open_url")
        val openUrl: String? = null
    ) {
        /**
         * Each constant pairs with a nullable value above. Nothing in this class applies them, so
         * readers substitute them for null.
         */
        companion object {
            const val defaultTargetUser = 1
            const val defaultChanceType = 1
            const val defaultOldUserDays = 2
            const val defaultOldNosingDays = 2
            const val defaultNoPlayMVDays = 2
            const val defaultOpenCount = 2
            const val defaultMessageStepHour = 72
        }
    }

    data class SingFuncConfig(
            @SerializedName("min_space_threshold_sing")
            val minSpaceThresholdSing: Int? = null,
            @SerializedName("mv_duration_limit")
            val mvDurationLimit: Long? = null,
            @SerializedName("enable_horizontal_sing")
            val enableHorizontalSing: Boolean = false,
            @SerializedName("midi_avatar_min_duration")
            val midiAvatarMinDuration: Float = 0.5f,
            @SerializedName("voice_log_samplerate")
            val voiceLogSampleRate: VoiceLogSampleRate? = null,
    )

    /**
     * All defaulted, and closable starts at 1, so shouldClose is true unless the server sends
     * another value.
     */
    data class SongDetailEventEntryConfig(
            @SerializedName("key")
            val key: String = "",
            @SerializedName("title")
            val title: String = "",
            @SerializedName("icon")
            val icon: String = "",
            @SerializedName("open_url")
            val openUrl: String = "",
            @SerializedName("open_url_right")
            val openUrlRight: String = "",
            @SerializedName("title_right")
            val titleRight: String = "",
            @SerializedName("width")
            val width: Int = 0,
            @SerializedName("height")
            val height: Int = 0,
            @SerializedName("start")
            val start: Int = 0,
            @SerializedName("end")
            val end: Int = 0,
            @SerializedName("color")
            val color: String? = null,
            @SerializedName("width_v2")
            val widthV2: Int = 0,
            @SerializedName("height_v2")
            val heightV2: Int = 0,
            @SerializedName("icon_v2")
            val iconV2: String? = null,
            @SerializedName("closable")
            val closable: Int = 1,
    ) {
        // Date on which the entry was last closed; loaded from prefs when still empty.
        var closeDate: String = ""

        // True only for closable exactly 1.
        fun shouldClose(): Boolean = closable == 1

        // Stores today's date from TimeUtils.getSysDate() in the shared preference and in this
        // instance, so validEvent turns false for the rest of that date.
        fun close() {
            val sysDate = TimeUtils.getSysDate()

            StoragePrefs.getNewDevicePrefs().edit().apply {
                // Every instance of this type writes this one key, so the last close wins.
                putString("pref_immersion_event_close", sysDate)
                apply()
            }

            closeDate = sysDate
        }

        // Requires a non-empty openUrl first. It then loads the close date once, if still empty,
        // and returns false only when that date equals today.
        fun validEvent(): Boolean {
            if (!validV2()) {
                return false
            }

            if (TextUtils.isEmpty(closeDate)) {
                // A missing preference gives "", which never equals a real date, so the entry
                // shows.
                closeDate = StoragePrefs.getNewDevicePrefs().getString("pref_immersion_event_close", "")
                        ?: ""
            }

            val curDate = TimeUtils.getSysDate()
            // Only the exact date string counts. On the next calendar day the entry is valid
            // again.
            return !TextUtils.equals(curDate, closeDate)
        }

        fun validV2(): Boolean {
            return openUrl.isNotEmpty()
        }
    }

    /**
     * Both getters read App.context on each access, falling back to string resources when the
     * value is null.
     */
    data class WalletBannerConfig(
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
    ) {
        val titleText : String get() = title ?: App.context.getString(R.string.VIP_Renvolix)
        val descText : String get() = description ?: App.context.getString(R.string.Vip_VipSlogan)
    }

    data class WalletConfig(
        @SerializedName("withdraw_stars_limit") val withdrawStarsLimit: Int? = 8334,
        @SerializedName("withdraw_hint_text") val withdrawHintText: String? = "最小お引き出し可能額は5000円です。",
        @SerializedName("withdraw_hit_local_hint") val withdrawHitLocalHint: String? = "注：最小お引き出し可能額は5000円です。"
    )

    /**
     * All defaulted, so Gson uses the no-argument constructor.
     */
    data class ListAd(
        @SerializedName("ad_id")
        val adId: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("unit_id")
        val unitId: String? = null,
        @SerializedName("position")
        val position: String? = null,
        @SerializedName("preload")
        val preload: Int? = null,
        @SerializedName("default")
        val default: Boolean? = null,
        @SerializedName("next_id")
        val nextId: String? = null,
        @SerializedName("ad_type")
        val adType: String? = null
    ) {
        /**
         * A body property, outside equals. It starts at 0 for every parsed instance.
         */
        var errorLoadCount: Int = 0

        val adsType: String
            get() {
                // Matches the whole type, ignoring case, unlike BannerAd. Example: "admob_native"
                // gives "Other" here.
                return if (type != null) {
                    if (type.equals("facebook", ignoreCase = true)) {
                        return "Facebook"
                    } else if (type.equals("admob", ignoreCase = true)) {
                        return "Admob"
                    }
                    return "Other"
                } else "Other"
            }

        val adTypeStr: String
            get() {
                // Example: "native" gives "native_". A null or blank adType gives "".
                return if (adType.isNullOrBlank()) "" else adType + "_"
            }
    }

    data class LiveConfig constructor(
        @SerializedName("anchor")
        val anchor: AnchorConfig? = null,
        @SerializedName("push_config")
        val pushConfig: PushConfig? = null,
        @SerializedName("pull_config")
        val pullConfig: PullConfig? = null,
        @SerializedName("t_str")
        val tStr: String? = null,
        @SerializedName("anchor_heat_gears")
        var newAnchorGear: List<AnchorGearConfig>? = null,
        @SerializedName("friend_live_house_refresh_interval")
        var friendLiveHouseRefreshInterval: Long? = null,
        @SerializedName("show_hello_dialog_delay")
        var showHelloDialogDelay: Int = 10
    )

    /**
     * Defaults are minBufferMs 10000, maxBufferMs 20000, bufferForPlaybackMs 2500 and
     * bufferForPlaybackAfterRebufferMs 5000.
     */
    data class ExoBufferConfig(
        @SerializedName("min_buffer_ms") val minBufferMs: Int = 10 * 1000,
        @SerializedName("max_buffer_ms") val maxBufferMs: Int = 20 * 1000,
        @SerializedName("buffer_for_playback_ms") val bufferForPlaybackMs: Int = 250 * 10,
        @SerializedName("buffer_for_playback_after_rebuffer_ms") val bufferForPlaybackAfterRebufferMs: Int = 500 * 10,
    )

    data class FakeGameConfig(
        @SerializedName("content") val content: String? = null,
        @SerializedName("fake_game_new_step") val fakeGameNewStep: Int? = null,
        @SerializedName("fake_game_new_max_days") val fakeGameNewMaxDays: Int? = null,
        @SerializedName("open_url") val openUrl: String? = null,
    ) {
        companion object {
            /**
             * Pairs with the nullable fakeGameNewStep, for readers to use when it is null.
             */
            const val defaultFakeGameNewStep = 7
        }
    }

    data class GiftButtonLabel(
        @SerializedName("immersion") var immersion: GiftLabel? = null,
        @SerializedName("lounge") var lounge: GiftLabel? = null,
        @SerializedName("mv") var mv: GiftLabel? = null,
    )

    /**
     * No default for image, so Gson builds it without a constructor, and a missing key leaves
     * null.
     */
    data class GiftLabel(
        @SerializedName("image") var image: ImageInfo?
    )

    data class GiftWealthHierarchyConfig(
        @SerializedName("experiences") val experiences: List<Int>? = null,
        @SerializedName("ratio") val ratio: Float? = 1.0f,
        @SerializedName("home_url") val homeUrl: String? = null,
    ) {
        // Maps level (1-based) to the experience needed for it.
        fun toSparseIntArray(): SparseIntArray? {
            // Maps level (index + 1) to its experience. Example: [0, 100, 300] gives 1→0, 2→100,
            // 3→300. Null or empty gives null rather than an empty array.
            return if (experiences.isNullOrEmpty()) null
            else SparseIntArray().apply {
                experiences.toList().forEachIndexed { index, i ->
                    put(index + 1, i)
                }
            }
        }
    }

    /**
     * All defaulted, so each missing key keeps its value, such as okhttpMaxRequests 64 and
     * okhttpMaxRequestsPerHost 5.
     */
    data class ThresholdConfig(
        /**
         * 开始演唱时检测设备可用空间所用的空间冗余。
         */
        @SerializedName("android_start_sing_available_space")
        val androidStartSingAvailableSpace: Int = 300,

        /**
         * 清理缓存的配置
         */
        @SerializedName("android_auto_clear_download_cache_day_ago")
        val autoClearDownloadCacheDayAgo: Int = 30,

        @SerializedName("history_display_max")
        val historyDisplayMax: Int = 2,

        @SerializedName("android_okhttp_max_requests")
        val okhttpMaxRequests: Int = 64,

        @SerializedName("android_okhttp_max_requests_per_host")
        val okhttpMaxRequestsPerHost: Int = 5,

        @SerializedName("android_okhttp_api_max_requests")
        val okhttpApiMaxRequests: Int = 64,

        @SerializedName("android_okhttp_api_max_requests_per_host")
        val okhttpApiMaxRequestsPerHost: Int = 5,

        @SerializedName("android_okhttp_custom_dns")
        val okhttpCustomDns: Boolean = false,

        @SerializedName("x_feed_api_max_retry_count")
        val xFeedApiMaxRetryCount: Int = 10,

        @SerializedName("android_okhttp_connect_timeout")
        var okhttpConnectTimeout: Long = 15,

        @SerializedName("android_okhttp_read_timeout")
        var okhttpReadTimeout: Long = 15,

        @SerializedName("android_okhttp_write_timeout")
        var okhttpWriteTimeout: Long = 500,

        @SerializedName("upload_connect_timeout")
        val uploadConnectTimeout: Long = 15,

        @SerializedName("upload_read_timeout")
        val uploadReadTimeout: Long = 30,

        @SerializedName("upload_write_timeout")
        val uploadWriteTimeout: Long = 500,

        @SerializedName("download_read_timeout")
        var downloadReadTimeout: Long = 30,

        @SerializedName("download_connect_timeout")
        var downloadConnectTimeout: Long = 30,

        /**
         * 是否跳过指标上报
         */
        @SerializedName("skip_api_monitor_report_metric_sample")
        var skipApiMonitorReportMetricSample: Boolean = false
    )

    data class PushConfig(
        @SerializedName("trtc_v")
        var trtcConfig: PushSDKConfig? = null,
        @SerializedName("push_timeout")
        val pushTimeout: Int = 30,
        @SerializedName("push_stay_report_interval")
        val pushStayReportInterval: Int = 600
    )

    data class PushSDKConfig(
        @SerializedName("audio")
        var audio: PushParam? = null,
        @SerializedName("video")
        var video: PushParam? = null
    )

    /**
     * resolutionLevel defaults to 3 and orientation to -1. The rates start at 0.
     */
    data class PushParam(
        @SerializedName("br") var bitRate: Int = 0,
        @SerializedName("min_br") var minBitRate: Int = 0,
        @SerializedName("fps") var fps: Int = 0,
        @SerializedName("min_fps") var minFps: Int = 0,
        @SerializedName("resolution_level") var resolutionLevel: Int = 3,
        @SerializedName("orientation") var orientation: Int = -1
    )

    /**
     * Defaults are 7 * 24 * 3600 = 604800, 14 * 24 * 3600 = 1209600, and 10 * 60 = 600 for both
     * stay durations.
     */
    data class PushPermissionGuideConfig(
        @SerializedName("different_interval")
        val showDifferentPromptInterval: Long = 7 * 24 * 3600,
        @SerializedName("same_interval")
        val showSamePromptInterval: Long = 14 * 24 * 3600,
        @SerializedName("ktv_room_stay_duration")
        val ktvRoomStayDuration: Long = 10 * 60,
        @SerializedName("live_room_stay_duration")
        val liveRoomStayDuration: Long = 10 * 60
    )

    /**
     * timeoutInterval defaults to 30 and minUploadInterval to 180. The per-target configs stay
     * null when absent.
     */
    data class MonitorNetwork(
        @SerializedName("timeout_interval")
        val timeoutInterval: Int = 30,
        @SerializedName("min_upload_interval")
        val minUploadInterval: Int = 180,
        @SerializedName("cdn")
        val cdn: MonitorNetworkConfig? = null,
        @SerializedName("api")
        val api: MonitorNetworkConfig? = null,
        @SerializedName("stream")
        val stream: MonitorNetworkConfig? = null,
        @SerializedName("poke_websocket")
        val pokeWebsocket: MonitorNetworkConfig? = null,
        @SerializedName("match_websocket")
        val matchWebsocket: MonitorNetworkConfig? = null
    )

    /**
     * pingCounts defaults to 5, and the domain lists stay null when absent.
     */
    data class MonitorNetworkConfig(
        @SerializedName("ping_domains")
        val pingDomains: List<String>? = null,
        @SerializedName("ping_counts")
        val pingCounts: Int = 5,
        @SerializedName("traceroute_domains")
        val tracerouteDomains: List<String>? = null
    )

    data class MvConfig(
        @SerializedName("mv_player_time_out")
        val mvPlayerTimeut: Int = 15
    )
}
