/*
 * Gson-mapped remote configuration models: each property is bound to a JSON key through
 * @SerializedName, so renaming a Kotlin property keeps parsing intact, but changing an annotation
 * string does not. XConfig itself carries only the danmaku block; the other nested classes are
 * independent types its field does not reference, so each is parsed from its own JSON. Classes
 * whose parameters all have defaults get a no-arg constructor, which lets Gson keep those defaults
 * for absent keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Deserializing "{}" yields a null danmakuConfig, so callers must handle a missing block rather
 * than expect a DanmakuConfig filled with defaults.
 */
data class XConfig(
  @SerializedName("danmaku_config")
  val danmakuConfig: DanmakuConfig? = null // 弹幕相关配置
) {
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

    /**
     * Exact, case-sensitive comparison of tag with a fixed literal; a null tag or any other
     * spelling returns false.
     */
    fun isAvatarModeUse(): Boolean {
      return tag == "アバター"
    }

  }

  /**
   * The time values share one unit: mistakeTime defaults to 5000 * 2 = 10000, double
   * displayOnScreenTime, and long texts get 12000 instead of 5000. danmaMaxCharacterCount is
   * nullable, so an explicit JSON null overrides the 140 default and readers must supply their own
   * fallback.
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
   * Neither parameter has a default, so Kotlin emits no no-arg constructor; Gson then creates the
   * object without running one, and an absent gift_id or level reads as 0.
   */
  data class DanmuGfit(
    @SerializedName("gift_id")
    val giftId: Long,
    @SerializedName("level")
    val level: Int
  )

  /**
   * The nullable Booleans (spBlockEnable, avatarOptEnable, notificationPermissionSafetyMode,
   * ktvHomeAnimateParentHierarchy) tell an unsent key (null) apart from an explicit false, unlike
   * the plain Booleans, which default to false. The key use_search_rank_avatar_modifiers1 differs
   * from its property name, and the udid list is null rather than empty when absent.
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
   * The same constructor rule as DanmuGfit applies: a missing dialog_id, num_limit or default_show
   * leaves 0 or false, and backgroundClose stays null when background_close is absent.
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

}
