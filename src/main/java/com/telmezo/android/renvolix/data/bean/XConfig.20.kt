/*
 * Holds configuration beans that Gson fills from JSON, with each property bound to the key in its
 * SerializedName annotation. The outer class has no members of its own and only groups three
 * nested types. HouseConfig holds room and home-feed settings and points to a StreamConfig for its
 * stream values. HorizontalStyleAnimation holds visual-effect switches. Every constructor
 * parameter of both data classes has a default, so Kotlin also generates a no-argument
 * constructor, and a JSON key that is absent keeps its default value.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Used only as a namespace, so a nested type is referenced as XConfig.HouseConfig and similar. An
 * instance of XConfig carries no data.
 */
class XConfig {
    /**
     * All eight flags default to true, so a payload that omits a key leaves that effect enabled.
     * For example, {"bg_video": false} turns off only bgVideo, and the other seven flags stay
     * true.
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
    )


    /**
     * Durations are plain numbers with no unit conversion. The home feed intervals are in seconds,
     * and the other units depend on how callers read them. Nullable fields such as
     * feedRefreshInterval stay null when the key is missing, so callers must choose their own
     * fallback.
     */
    data class HouseConfig(
            @SerializedName("vip_create_only")
            var vipCreateOnly: Int = 0,
            /**
             * 首页，拉取歌唱推荐信息间隔，
             * 单位：秒
             */
            @SerializedName("feed_refresh_interval")
            var feedRefreshInterval: Int? = null,
            /**
             * 首页，App在前台时，轮询歌唱推荐信息间隔，
             * 单位：秒
             */
            @SerializedName("feed_foreground_refresh_interval")
            var feedForegroundRefreshInterval: Int? = null,

            /**
             * 房间开播超时时间
             */
            @SerializedName("broadcast_timeout")
            val broadcastTimeout: Int = 0,
            /**
             * 房间拉流超时时间
             */
            @SerializedName("pull_stream_timeout")
            val pullStreamTimeout: Int = 0,
            /**
             * 房间连接WebSocket超时时间
             */
            @SerializedName("websocket_timeout")
            val websocketTimeout: Int = 0,
            /**
             * 播放时未收到房间信息超过此时间后进行更新
             */
            @SerializedName("room_update_timeout")
            val roomUpdateTimeout: Int = 0,
            /**
             * 后台更新房间信息时，每次更新间隔
             */
            @SerializedName("room_update_check_interval")
            val roomUpdateCheckInterval: Int = 0,
            /**
             * 推流配置
             * */
            @SerializedName("stream_config")
            var stream_config: StreamConfig? = null,
            /**
             * 发布流后延迟打开麦克风的时间
             */
            @SerializedName("mic_on_delay")
            val mic_on_delay: Long = 0,
            /**
             * 房间百宝箱tick
             */
            @SerializedName("room_box_tick_interval_seconds")
            val roomBoxTickIntervalSeconds: Int = 0,
            /**
             * 下麦时，邀请下一位待机用户需要的延迟
             */
            @SerializedName("invite_next_delay")
            val invite_next_delay: Long = 0,
            /**
             * 关注警报所展示的文本
             */
            @SerializedName("follow_alert_description")
            val follow_alert_description: Array<String>? = null,
            /**
             * 关注警报数据
             * */
            @SerializedName("follow_alert_duration")
            val follow_alert_duration: Long? = null,
            /**
             * 房间内发送消息的时间间隔(整个房间)
             * */
            @SerializedName("chat_content_send_interval")
            val chatContentSendInterval: Int = 0,
            /**
             * 房间内发送消息，在触发CMD_1009后的冻结时间
             */
            @SerializedName("chat_content_send_sleep_interval")
            val chatContentSendSleepInterval: Int = 0,
            /**
             * 房间可以发送的并发消息数量
             */
            @SerializedName("chat_content_send_count")
            val chatContentSendCount: Int = 0,

            /**
             * 房间前后发起邀请上麦的间隔(单个人)
             * */
            @SerializedName("joinroom_interval")
            val joinroomInterval: Int = 0,
            /**
             * 发起邀请上麦后的失效时间
             */
            @SerializedName("joinroom_expireTime")
            val joinroomExpireTime: Int = 0,
            /**
             * 家族房间内是否提示邀请主播上麦完成新手引导
             */
            @SerializedName("family_room_join_invite_guide_local")
            val familyRoomJoinInviteGuideLocal: Boolean = false,
            /**
             * 停留多久提升邀请上麦按钮
             */
            @SerializedName("family_room_stay_duration")
            val familyRoomStayDuration: Int = 0,
            /**
             * 家族房间内放歌几首，提示邀请主播上麦(0不要提示)
             */
            @SerializedName("family_room_sing_count")
            val familyRoomSingCount: Int = 0,

            @SerializedName("t_str")
            val tStr: String? = null,
            /**
             * 在房间Top view偏移列表黑名单中的，不进行偏移操作
             * */
            @SerializedName("room_top_offset_black_list")
            val roomTopOffsetPadBlackList: List<String>? = null,
            @SerializedName("apply_audio_live_url")
            val applyAudioLiveUrl: String = "",
            @SerializedName("apply_video_live_url")
            val applyVideoLiveUrl: String = "",
            @SerializedName("return_gift_thanks_interval")
            var returnGifThanksInterval: Int? = null,
            @SerializedName("recommend_module_title")
            val recommendModuleTitle: String = ""
    ) {
        // Calls Any.equals, which replaces the structural equality a data class would normally
        // generate with reference identity. For example, two HouseConfig objects parsed from the
        // same JSON are not equal, and neither are a copy() result and its source.
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        // Uses the identity hash code so that it stays consistent with the identity-based equals
        // above. Hashed collections therefore treat each instance as distinct, even when the field
        // values match.
        override fun hashCode(): Int {
            return super.hashCode()
        }
    }

    /**
     * Plain class with mutable properties and an implicit no-argument constructor, so Gson can
     * create it and assign the fields directly.
     */
    class StreamConfig {
        /**
         * Nullable, so a missing key leaves it null, unlike the two blur fields that follow.
         */
        @SerializedName("audio_timer")
        var audio_timer: String? = null

        /**
         * Starts as an empty string, which is what remains when the payload omits this key.
         */
        @SerializedName("blur_bg")
        var blurBg: String = ""

        @SerializedName("blur_box")
        var blurBox: String = ""
    }
}
