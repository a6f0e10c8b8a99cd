/*
 * Describes the shape of a remote JSON configuration for Gson to deserialize: the outer XConfig
 * holds an optional emoticon resource block, and nested data classes model debug switches, a
 * device memory threshold and a generic enable flag. Each property's JSON key comes from its
 * @SerializedName annotation rather than its Kotlin name, so the key "ttl_url" lands in
 * emojiTTFUrl and "use_search_rank_avatar_modifiers1" lands in useSearchRankAvatarModifiers. Every
 * constructor parameter has a default, which gives each data class a no-argument constructor, so
 * Gson can build the object and keys missing from the JSON keep the defaults written here.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Holds a single field, so parsing an XConfig fills only the emoticon block; DebugConfig,
 * DevicePerformanceConfig and Enable are separate nested types and are not populated by this
 * parse.
 */
class XConfig {

    /**
     * Filled from the "emoticon" JSON object and stays null when that key is absent or null. Every
     * string inside Emoticon is nullable too, so each URL, MD5, system value and version must be
     * null-checked before use.
     */
    @SerializedName("emoticon")
    private val emoticon: Emoticon? = null

    // 客户端功能相关开关，均包含各按需配置字段
    data class DebugConfig(
        @SerializedName("diagnotor_log_model")
        private val diagnotorLogModel: String? = null,
        @SerializedName("app_status_enable")
        private val appStatusEnable: Int = 0,
        @SerializedName("exception_catch_level")
        private val exceptionCatchLevel: Int = 0,
        @SerializedName("sp_block_enable")
        private val spBlockEnable: Boolean? = false,
        @SerializedName("use_system_exit")
        private val useSystemExit: Int = 1,
        @SerializedName("billing_query_need_foreground")
        private val billingQueryNeedForeground: Boolean = false,
        @SerializedName("use_search_rank_avatar_modifiers1")
        private val useSearchRankAvatarModifiers: Boolean = true,
        @SerializedName("report_activity_lifecycle")
        private val reportActivityLifecycle: Boolean = false,
        @SerializedName("regen_udid")
        private val regenUdid: Boolean = false,
        @SerializedName("ignore_foreground")
        private val ignoreForeground: Boolean = true,
        @SerializedName("avatar_log_enable")
        private val avatarLogEnable: Boolean = false,
        @SerializedName("alert_log_enable")
        private val alertLogEnable: Boolean = false,
        @SerializedName("avatar_cache_version")
        private val avatarCacheVersion: String? = "1.0",
        @SerializedName("chat_input_avatar")
        private val chatInputAvatar: Boolean = true,
        @SerializedName("avatar_opt_enable")
        private val avatarOptEnable: Boolean? = false,
        @SerializedName("special_device_enable")
        private val specialDeviceEnable: Boolean = true,
        @SerializedName("notification_permission_safety_mode")
        private val notificationPermissionSafetyMode: Boolean? = false,
        @SerializedName("report_task")
        private val reportTask: Boolean = false,
        @SerializedName("ktv_home_animate_parent_hierarchy")
        private val ktvHomeAnimateParentHierarchy: Boolean? = false,
        @SerializedName("image_load_fail_null_report_enable")
        private val imageLoadFailNullReportEnable: Boolean = false,
        @SerializedName("account_manager_debug_report_enable")
        private val accountManagerDebugReportEnable: Boolean = false,
        @SerializedName("track_webview_crash_info")
        private val trackWebviewCrashInfo: Boolean = false,
        @SerializedName("test_room_chat_modifier_use_frame_sequence")
        private val testRoomChatModifierUseFrameSequence: Boolean = false,
        @SerializedName("webview_client_render_process")
        private val webviewClientRenderProcess: Boolean = false,
        @SerializedName("message_chat_set_top_debug")
        private val messageChatSetTopDebug: Boolean = false,
        @SerializedName("immersion_bar_safe_max_height_dp")
        private val immersionBarSafeMaxHeightDp: Int = 100,
        @SerializedName("reward_ad_activity_check_once_show")
        private val rewardAdActivityCheckOnceShow: Boolean = false,
        @SerializedName("reward_ad_preload_enable")
        private val rewardAdPreloadEnable: Boolean = true,
        @SerializedName("check_ad_vpn")
        private val checkAdVpn: Boolean = true,
        @SerializedName("keyboard_show_height")
        private val keyboardWatcherHeight: Int = 200,
        @SerializedName("chat_activity_finish_report")
        private val chatActivityFinishReport: Boolean = false,
        @SerializedName("report_coroutine_exception_handler_error_udid_list")
        private val reportCoroutineExceptionHandlerErrorUdidList: List<String>? = null,
        @SerializedName("skin_force_bg")
        private val skinForceBg: Boolean = false
    )

    // 按设备性能调整的配置策略
    data class DevicePerformanceConfig(
        @SerializedName("memory_threshold")
        val memoryThreshold: Int = 512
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
    )

    /**
     * Wraps one integer switch rather than a Boolean, defaulting to 1: parsing {} leaves enable at
     * 1, while {"enable":0} sets it to 0. Because it is a var, the value can also be changed after
     * parsing.
     */
    data class Enable(
        @SerializedName("enable")
        var enable: Int = 1
    )
}
