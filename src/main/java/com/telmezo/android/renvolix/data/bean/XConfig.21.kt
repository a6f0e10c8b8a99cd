/*
 * Defines the classes Gson fills from a remote configuration JSON, nested under XConfig: room
 * settings, launch ad settings and a list of share-target packages. Each JSON key is bound by its
 * SerializedName, so changing an annotation string breaks parsing, while renaming a Kotlin
 * property does not. Every constructor parameter has a default, so Kotlin also emits a no-argument
 * constructor, which Gson uses, and keys absent from the JSON keep these defaults. LaunchAd alone
 * has logic: getAdConfig picks one platform block by key and tags it with an AdPlatform value.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.section.ad.AdPlatform
import java.util.Arrays

/**
 * XConfig has no members of its own and only groups the config classes below.
 */
class XConfig {
    /**
     * Room settings. Most properties are private, and in this class only toString reads them, so
     * code that needs one must get a member added here. follow_alert_duration defaults to 30 × 60
     * × 1000 = 1,800,000. Time units are known only where a field comment states them, such as
     * seconds for roomBoxTickIntervalSeconds, joinroomExpireTime and familyRoomStayDuration.
     */
    class HouseConfig(
            // 是否仅允许VIP创建房间
            @SerializedName("vip_create_only") var vipCreateOnly: Int = 0,
            // 房间列表刷新间隔
            @SerializedName("feed_refresh_interval") var feedRefreshInterval: Int? = 0,
            // 房间列表前台刷新间隔
            @SerializedName("feed_foreground_refresh_interval") var feedForegroundRefreshInterval: Int? = 0,
            // 房间开播超时
            @SerializedName("broadcast_timeout") private val broadcastTimeout: Int = 60,
        // 拉流状态超时
        @SerializedName("pull_stream_timeout") private val pullStreamTimeout: Int = 10,
            // websocket状态超时
            @SerializedName("websocket_timeout") private val websocketTimeout: Int = 60,
            // 房间更新超时
            @SerializedName("room_update_timeout") private val roomUpdateTimeout: Int = 60,
            // 房间更新check间隔
            @SerializedName("room_update_check_interval") private val roomUpdateCheckInterval: Int = 20,
            @SerializedName("stream_config") var stream_config: StreamConfig? = null,
            // 推流开麦延迟
            @SerializedName("mic_on_delay") private val mic_on_delay: Long = 2000,
            // 定时开宝箱的间隔时间(单位为s)
            @SerializedName("room_box_tick_interval_seconds") private val roomBoxTickIntervalSeconds: Int = 10,
            // 抱麦一直邀请的定时
            @SerializedName("invite_next_delay") private val invite_next_delay: Long = 5000,
            @SerializedName("follow_alert_description") private val follow_alert_description: Array<String>? = null,
            @SerializedName("follow_alert_duration") private val follow_alert_duration: Long? = 30 * 60 * 1000L,

            //自动发言间隔
            @SerializedName("chat_content_send_interval") private val chatContentSendInterval: Int = 3,
            //regular.(SEC) reset auto chat counter
            @SerializedName("chat_content_send_sleep_interval") private val chatContentSendSleepInterval: Int = 5,
            //every sleep interval you can send y paragraph content
            @SerializedName("chat_content_send_count") private val chatContentSendCount: Int = 3,

            //申请上麦的间隔时间
            @SerializedName("joinroom_interval") private val joinroomInterval: Int = 1,
            // 房间有效期 单位s
            @SerializedName("joinroom_expireTime") private val joinroomExpireTime: Int = 180,
            // 打开是否需要弹出邀请引导
            @SerializedName("family_room_join_invite_guide_local")
            private val familyRoomJoinInviteGuideLocal: Boolean = true,
            // 玩家家族房中停留的时长，单位为S
            @SerializedName("family_room_stay_duration")
            private val familyRoomStayDuration: Int = 7200,
            // 玩家唱歌次数
            @SerializedName("family_room_sing_count")
            private val familyRoomSingCount: Int = 5,
            @SerializedName("t_str")
            private val tStr: String? = "D1AdB1xXF1FEQkFRRlkQXVhQBwYdH0MRVkhWW08JRwdAFEFVTl5FUkFKEFdKXxNVFUFBVkZYHgFDERdXTVURUkcTRwFGW0NXF0FHUUhbFAdCRUUCTlgSA0wRR0FST0MdBBsGBlxXEFVASkRTAw==",
            // 房间导流Pad屏蔽列表
            @SerializedName("room_top_offset_black_list")
            private val roomTopOffsetPadBlackList: List<String>? = listOf("iPlay_40", "AGS2-W09", "BAH-W09"),
            // 申请音频直播的URL
            @SerializedName("apply_audio_live_url")
            private val applyAudioLiveUrl: String = "",

            @SerializedName("apply_video_live_url")
            private val applyVideoLiveUrl: String = "",

            @SerializedName("return_gift_thanks_interval")
            private var returnGifThanksInterval: Int? = null,

            @SerializedName("recommend_module_title")
            private val recommendModuleTitle: String = "おすすめルーム",
    ) {

        // Lists each property by its Kotlin name rather than its JSON key. A property added to the
        // constructor appears here only if it is also added by hand.
        override fun toString(): String {
            // follow_alert_description is an array, and an array's own toString gives only its
            // type and identity hash. Arrays.toString prints the elements instead, or "null" when
            // the array is absent.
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
    }

    /**
     * Launch ad settings, holding one nullable AdConfig per platform key plus a shared AdCommon
     * and a list of batch ad ids. The class and its properties are open, and getAdConfig reads
     * through the property getters, so a subclass override changes what it returns.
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
    ) {
        /**
         * Maps an ad source key to its config block. The accepted keys are the same strings as the
         * SerializedName keys of the five AdConfig properties, so "admob_video_id" returns
         * admobVideo. An unknown key, or a known key whose block is null, returns null and tags
         * nothing.
         */
        fun getAdConfig(adSource: String): AdConfig? {
            // also runs only on a non-null block and returns that same object. Each call therefore
            // sets the platform on the stored instance itself, and it stays set for later readers
            // of that property.
            return when (adSource) {
                "admob" -> admob?.also { it.setSourceEnum(AdPlatform.ADMOB) }
                "facebook" -> facebook?.also { it.setSourceEnum(AdPlatform.FACEBOOK) }
                "admob_video_id" -> admobVideo?.also { it.setSourceEnum(AdPlatform.ADMOB_VIDEO) }
                "admob_img_id" -> admobImg?.also { it.setSourceEnum(AdPlatform.ADMOB_IMG) }
                "max" -> max?.also { it.setSourceEnum(AdPlatform.MAX) }
                else -> null
            }
        }
    }

    /**
     * One share target: a package name paired with the activity names listed for it. As a data
     * class, two entries with equal fields compare equal.
     */
    data class LineSharePackage(
        @SerializedName("package_name") val packageName: String? = null,
        @SerializedName("activity_name") val activityNameList: List<String>? = null
    )

    /**
     * Wraps the share targets found under "line_package". A missing key leaves the list null, not
     * empty.
     */
    data class LineShareConfig(@SerializedName("line_package") val linePackage: List<LineSharePackage>? = null)

}
