/*
 * Groups the JSON-mapped debug and behaviour flags under one holder class. Gson turns a JSON
 * object into a `DebugConfig`, pairing each `@SerializedName` key with the property declared below
 * it. The property names do not have to match the keys: `use_search_rank_avatar_modifiers1` fills
 * `useSearchRankAvatarModifiers`, and `keyboard_show_height` fills `keyboardWatcherHeight`.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * `XConfig` has no state or members of its own. It only namespaces the nested config types, so
 * code reaches them as `XConfig.DebugConfig`.
 */
class XConfig {

    /**
     * Every value is stored as a constructor `val`, so a parsed instance cannot be changed
     * afterwards. The JSON key comes only from the annotation, so renaming a property keeps
     * parsing intact, but editing the annotation string changes which key is read. Gson's
     * documented behaviour matters here because no parameter has a default and there is no
     * no-argument constructor. It builds the object without running this constructor. As a result,
     * a key missing from the JSON leaves an `Int` at 0 and a `Boolean` at false. It leaves a
     * `String` or `List` at null, even where the Kotlin type is non-nullable. For example, JSON
     * without `immersion_bar_safe_max_height_dp` yields `immersionBarSafeMaxHeightDp == 0`.
     */
    data class DebugConfig(
            @SerializedName("diagnotor_log_model")
            val diagnotorLogModel: String?,
            @SerializedName("app_status_enable")
            val appStatusEnable: Int,
            @SerializedName("exception_catch_level")
            val exceptionCatchLevel: Int,
            @SerializedName("sp_block_enable")
            val spBlockEnable: Boolean?,
            @SerializedName("use_system_exit")
            val useSystemExit: Int,
            @SerializedName("billing_query_need_foreground")
            val billingQueryNeedForeground: Boolean,
            @SerializedName("use_search_rank_avatar_modifiers1")
            val useSearchRankAvatarModifiers: Boolean,
            @SerializedName("report_activity_lifecycle")
            val reportActivityLifecycle: Boolean,
            @SerializedName("regen_udid")
            val regenUdid: Boolean,
            @SerializedName("ignore_foreground")
            val ignoreForeground: Boolean,
            @SerializedName("avatar_log_enable")
            val avatarLogEnable: Boolean,
            @SerializedName("alert_log_enable")
            val alertLogEnable: Boolean,
            @SerializedName("avatar_cache_version")
            val avatarCacheVersion: String?,
            @SerializedName("chat_input_avatar")
            val chatInputAvatar: Boolean,
            @SerializedName("avatar_opt_enable")
            val avatarOptEnable: Boolean?,
            @SerializedName("special_device_enable")
            val specialDeviceEnable: Boolean,
            @SerializedName("notification_permission_safety_mode")
            val notificationPermissionSafetyMode: Boolean?,
            @SerializedName("report_task")
            val reportTask: Boolean,
            @SerializedName("ktv_home_animate_parent_hierarchy")
            val ktvHomeAnimateParentHierarchy: Boolean?,
            @SerializedName("image_load_fail_null_report_enable")
            val imageLoadFailNullReportEnable: Boolean,
            @SerializedName("account_manager_debug_report_enable")
            val accountManagerDebugReportEnable: Boolean,
            @SerializedName("track_webview_crash_info")
            val trackWebviewCrashInfo: Boolean,
            @SerializedName("test_room_chat_modifier_use_frame_sequence")
            val testRoomChatModifierUseFrameSequence: Boolean,
            @SerializedName("webview_client_render_process")
            val webviewClientRenderProcess: Boolean,
            @SerializedName("message_chat_set_top_debug")
            val messageChatSetTopDebug: Boolean,
            @SerializedName("immersion_bar_safe_max_height_dp")
            val immersionBarSafeMaxHeightDp: Int,
            @SerializedName("reward_ad_activity_check_once_show")
            val rewardAdActivityCheckOnceShow: Boolean,
            @SerializedName("reward_ad_preload_enable")
            val rewardAdPreloadEnable: Boolean,
            @SerializedName("check_ad_vpn")
            val checkAdVpn: Boolean,
            @SerializedName("keyboard_show_height")
            val keyboardWatcherHeight: Int,
            @SerializedName("chat_activity_finish_report")
            val chatActivityFinishReport: Boolean,
            @SerializedName("report_coroutine_exception_handler_error_udid_list")
            val reportCoroutineExceptionHandlerErrorUdidList: List<String>?,
            @SerializedName("skin_force_bg")
            val skinForceBg: Boolean

    )

}
