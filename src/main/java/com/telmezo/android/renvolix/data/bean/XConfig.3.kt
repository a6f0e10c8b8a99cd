/*
 * Holds one remote configuration payload as a single Kotlin data class, using Gson's
 * @SerializedName to map each snake_case JSON key onto a camelCase property. Flat values such as
 * flags, counts, intervals and URLs sit next to nested config objects, lists and string-keyed
 * maps, so one parse of the payload fills the whole tree at once. A property's name does not
 * always follow its key: fuBaseBundleUrl is read from face_unity_beautySDK_resource_config, and
 * cartoon uses the Emoticon type. Each annotation gives only a value and no alternate, so a
 * property is filled only when its exact key appears, and a renamed key on the wire leaves that
 * property unset. The file declares only data and no methods, so any meaning or units for these
 * values come from the code that reads them.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.ImageLoadHelper

/**
 * Some parameters have no default, so Kotlin generates no no-argument constructor. Gson then
 * builds instances without running this constructor, and declared defaults such as
 * friendsGuideInterval = 3600L or RecordVideoSettings() apply only when Kotlin code calls the
 * constructor directly. After a Gson parse, a key that is missing leaves its property at null, 0
 * or false, even when the declared type is non-nullable. The generated equals, hashCode and copy
 * cover every parameter. This includes the var properties such as ad, profileBanner and
 * trafficInUse, so assigning one of them after the object is stored in a hash-based collection
 * changes its hash code.
 */
data class XConfig(
        @SerializedName(value = "audio_book_search_keys")
        val audioBookSearchKeys: List<String>?,
        @SerializedName(value = "chat_coin_login_wait_time")
        val chatCoinLoginWaitTime: Int = 0,
        @SerializedName(value = "voice_detector_smooth_enable")
        val voiceDetectorSmoothEnable: Boolean,
        @SerializedName(value = "game_compliance_on")
        val gameComplianceOn: Boolean,
        @SerializedName(value = "game_compliance_gift_on")
        val gameComplianceGiftOn: Boolean,
        @SerializedName(value = "use_memory_sponge")
        val useMemorySponge: Boolean,
        @SerializedName(value = "live_anchor_exposure_total")
        var liveAnchorExposureTotal: Int?,
        @SerializedName(value = "close_monster_box_threshold_time")
        var closeMonsterBoxThresholdTime: Long,
        @SerializedName(value = "horizontal_style_animation")
        val horizontalStyleAnimation: HorizontalStyleAnimation,
        @SerializedName(value = "special_gift_send_count")
        val specialGiftSendCount: HashMap<String, List<Int>>?,
        @SerializedName(value = "theme_colors")
        val themeColors: ThemeColors?,
        //-----------------------------  video -----------------------------//
        @SerializedName(value = "record_video_settings")
        val recordVideoSettings: RecordVideoSettings = RecordVideoSettings(),
        // face_unity_beautySDK_resource_config
        @SerializedName(value = "face_unity_beautySDK_resource_config")
        val fuBaseBundleUrl: String = "",
        // rank 积分等级表
        @SerializedName("score_config")
        val scoreConfig: ScoreConfig = ScoreConfig(),
        @SerializedName(value = "room_effect_bag_bg_url_1")
        val roomEffectBagBgUrl: String? = null,
        @SerializedName(value = "local_song_max") val localSongMax: Int,
        @SerializedName(value = "sing")
        val sing: SingConfig,
        @SerializedName(value = "mv")
        val mvConfig: MvConfig,
        @SerializedName(value = "threshold")
        val threshold: ThresholdConfig,
        @SerializedName(value = "friends_guide_interval")
        val friendsGuideInterval: Long = 3600L,
        @SerializedName(value = "query_all_interval_for_chat")
        val queryAllIntervalForChat: Long? = null,
        @SerializedName(value = "rewards")
        val rewards: RewardConfig,
        @SerializedName(value = "mv_export")
        val mvExport: MvExportData,
        @SerializedName(value = "emoticon")
        val emoticon: Emoticon?,
        @SerializedName(value = "song_request")
        val songRequest: SongRequest?,
        @SerializedName(value = "cartoon")
        val cartoon: Emoticon?,
        @SerializedName(value = "contact")
        val contact: ContactConfig,
        @SerializedName(value = "login_guide")
        val loginGuide: List<LoginGuideConfig>?,
        @SerializedName(value = "song_detail_new_tab")
        val songDetailNewTab: List<Int>?,
        @SerializedName(value = "accompany_feedback_phrase_rate")
        val accompanyFeedBackRate: Float,
        @SerializedName(value = "polling_interval")
        val pollingInterval: PollingInterval?,
        @SerializedName(value = "tv_singing_platform_tab")
        val tvSingingPlatformTab: List<SongFeed>?,
        @SerializedName(value = "sing_guide")
        val singGuide: List<LoginGuideConfig>?,
        @SerializedName(value = "request_header")
        val requestHeader: HashMap<String, String>? = null,
        @SerializedName(value = "wishwall")
        val wishWall: WishWall?,
        @SerializedName(value = "christmas_event")
        val christmasEvent: ChristmasEvent?,
        @SerializedName(value = "popularity_rank")
        val popularityRank: PopularityRank = PopularityRank(),
        @SerializedName(value = "ad")
        var ad: Ads? = null,
        @SerializedName(value = "login")
        val login: Login = Login(),
        @SerializedName(value = "chat")
        val chatConfig: ChatConfig?,
        @SerializedName(value = "debug")
        val debug: DebugConfig,
        @SerializedName(value = "sing_config")
        val singFuncConfig: SingFuncConfig? = null,
        @SerializedName(value = "fake_game")
        val fakeGameConfig: FakeGameConfig?,
        @SerializedName(value = "poke_message")
        val pokeMessageConfig: PokeMessageConfig?,
        @SerializedName(value = "profile_banner")
        var profileBanner: ProfileBannerConfig?,
        @SerializedName(value = "wallet_banner")
        var walletBanner: WalletBannerConfig?,
        @SerializedName(value = "vip_color_font")
        val vipColorFonts: List<VipColorFont>?,
        @SerializedName(value = "danmu_gift_list")
        val danmuGiftList: List<DanmuGfit>? = null,
        @SerializedName(value = "song_detail_event_entry")
        val songDetailEventEntry: SongDetailEventEntryConfig = SongDetailEventEntryConfig(),
        @SerializedName(value = "member_day")
        val memberDay: MemberDayTime?,
        @SerializedName(value = "cur_time")
        val curTime: Long?,
        @SerializedName(value = "traceless_alert_period")
        val tracelessAlertPeriod: Int = 0,
        @SerializedName(value = "location_path_count")
        val locationPathCount: Int,
        @SerializedName(value = "frame_animation")
        var frameAnimation: ImageLoadHelper?,
        @SerializedName(value = "input_frame_timeout_api")
        var inputFrameApi: Int? = null,
        @SerializedName(value = "traffic_in_use")
        var trafficInUse: Int?

)
