/*
 * Holds one remote configuration payload as a single object, with each property bound to a
 * snake_case JSON key through Gson's @SerializedName, so Kotlin property names can differ from the
 * wire names. Sections that may be absent are typed as nullable, and readers must null-check them.
 * Several properties are declared var, so code holding this instance can replace those values
 * after parsing, and every other holder of the same instance sees the change. Nested section types
 * such as Emoticon, Ads or BillingConfig each carry their own keys for their part of the payload.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBeanWrapper

/**
 * The constructor has no default values, so the class has no no-argument constructor; when Gson
 * builds it in that case, it allocates the object without running the constructor. A key missing
 * from the JSON then leaves an Int, Long or Float property at 0 and a Boolean at false. A non-null
 * object type such as contact, debug or billing is left as null despite its declared type, and
 * touching it throws at runtime. As a data class, equals, hashCode, toString and copy cover every
 * constructor property, including the var ones.
 */
data class XConfig(
        //搜索界面的配置词
        @SerializedName("audio_book_search_keys")
        val audioBookSearchKeys: List<String>?,
        @SerializedName("chat_coin_login_wait_time")
        val chatCoinLoginWaitTime: Int,
        @SerializedName("close_monster_box_threshold_time")
        var closeMonsterBoxThresholdTime: Long,
        // emoticon表情表
        @SerializedName("emoticon")
        val emoticon: Emoticon?,
        // cartoon 表情表
        @SerializedName("cartoon")
        val cartoon: Emoticon?,
        @SerializedName("contact") // 联系方式
        val contact: ContactConfig,
        // 文案发送概率
        @SerializedName("accompany_feedback_phrase_rate")
        val accompanyFeedBackRate: Float,
        // 圣诞主题
        @SerializedName("christmas_event")
        val christmasEvent: ChristmasEvent?,
        // 广告
        @SerializedName("ad")
        var ad: Ads?,
        // 消息中心配置
        @SerializedName("chat")
        val chatConfig: ChatConfig?,
        @SerializedName("debug")
        val debug: DebugConfig,
        // 假游戏
        @SerializedName("fake_game")
        val fakeGameConfig: FakeGameConfig?,
        // 弹幕礼物
        @SerializedName("danmu_gift_list")
        val danmuGiftList: List<DanmuGfit>?,
        // 服务器时间
        @SerializedName("cur_time")
        val curTime: Long?,
        @SerializedName("frame_animation")
        var frameAnimation: PokeEmojiBeanWrapper?,
        @SerializedName("android_only_new_user_push")
        val androidNewUserPush: List<AndroidOnlyNewUserPush>?,
        @SerializedName("disable_app_monitor")
        val disableAppMonitor: Int,
        // 弹幕相关配置
        @SerializedName("danmaku")
        val danmakuConfig: DanmakuConfig,
        // 性能相关配置
        @SerializedName("device_performance_config")
        val devicePerformanceConfig: DevicePerformanceConfig?,
        // API 监控的用户
        @SerializedName("api_monitor_users")
        var apiMonitorUsers: ArrayList<String>?,
        // h5是否禁用原生请求
        @SerializedName("disable_webview_native_request")
        var disableWebviewNativeRequest: Int?,
        // 禁用API缓存
        @SerializedName("disable_api_cache")
        val disableApiCache: Boolean,
        @SerializedName("device_level")
        var deviceLevel: HashMap<String, HashMap<String, List<String>>>?,
        @SerializedName("device_level_v2")
        var deviceLevelV2: String?,
        @SerializedName("exit_room_in_thread")
        val allowedExitInThread: Int,
        @SerializedName("error_video_upload")
        val errorVideoUpload: Boolean?,
        @SerializedName("decoration_skip_mem")
        val decorationSkipMem: Boolean,
        @SerializedName("carriage_resource_config")
        val carriageConfig: CarriageConfig?,
        @SerializedName("atmosphere_effect_videos")
        var atmosphereEffectVideos: List<AnimationEffectResource>?,
        @SerializedName("auto_track")
        val autoTrack: AutoTrackConfig,
        @SerializedName("default_sing_bg")
        val defaultSingBg: SingBgResource?,
        @SerializedName("apng_mode")
        val apngMode: Int,
        @SerializedName("enable_landscape_black")
        val enableLandscapeBlack: Boolean,
        // 默认送礼礼物id
        @SerializedName("default_select_gift_id")
        val defaultSelectGiftId: Long,
        @SerializedName("bit_rate_config")
        val bitRateConfig: BitRateConfig?,
        // ExoPlayer buffer配置
        @SerializedName("exo_buffer_config")
        val exoBufferConfig: ExoBufferConfig?,
        @SerializedName("exo_use_cache")
        val exoUseCache: Boolean?,
        @SerializedName("default_fans_club_special_gift_id")
        val defaultFansClubSpecialGiftId: Long,
        @SerializedName("canary_v2")
        val canaryV2: CanaryV2?,
        @SerializedName("billing")
        val billing: BillingConfig,
        @SerializedName("avatar")
        val avatarConfig: AvatarConfig?,
        @SerializedName("avatar_default_makeup")
        val avatarDefaultMakeup: AvatarDefaultMakeUp,
        @SerializedName("avatar_exclusive")
        val avatarExclusive: HashMap<String, List<String>>?,
        @SerializedName("avatar_motion")
        val avatarMotion: AvatarMotion?,
        @SerializedName("avatar3d_ab_test")
        val avatar3dABTest: Avatar3dABTest?,
        @SerializedName("avatar_image")
        val avatarImage: AvatarGuideImage?,
        // avatar 基础资源包的大小
        @SerializedName("base_resource_pack_size")
        val avatarBaseResourcePackSize: Int,
        @SerializedName("fix_sony_keyboard")
        val fixSonyKeyboard: Boolean,
        @SerializedName("billing_promotion")
        val billingPromotion: BillingPromotionConfig?,
        @SerializedName("avatar_white_debug_log")
        val avatarWhiteDebugLog: Int,
        @SerializedName("avatar_screenshot_enable")
        val avatarScreenshotEnable: Boolean,
        @SerializedName("avatar_lounge_enter_switch")
        val avatarLoungeEnterSwitch: Int,
        @SerializedName("conversation_list_request_loop_interval")
        val conversationListRequestLoopInterval: Int,
        @SerializedName("coin_pusher_reservation")
        val coinPusherReservation: String?,
        //是否强制使用h264编码
        @SerializedName("force_use_h264")
        val forceUseH264: Boolean?
) {
    //本地默认7，没有拉下来的情况
    val userMaxCustomTagCount
        get() = profileInfo?.maxCustomTagsCount ?: 7

}
