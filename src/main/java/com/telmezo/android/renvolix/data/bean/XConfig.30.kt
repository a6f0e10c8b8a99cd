package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class XConfig {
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
     * isRoomBox, isNewAnchor and startTime sit in the body, so equals, hashCode, copy and toString
     * ignore them.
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
        // 是否是宝箱
        var isRoomBox = false

        // 是否是新主播
        var isNewAnchor = false

        // banner 的出现时间
        var startTime: Long? = null
    }

    /**
     * The weights are var so verifyScoreApplyValid can overwrite them in place after parsing.
     */
    data class ScoreConfig(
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
    ) {

        // 音准 pitchPart；平滑 smoothPart；稳定 stabilityPart；颤音 modulationPart；节奏 rhythmPart；

        private fun useDefaultScorePercent() {
            // Keep these equal to the constructor defaults (0.35 + 0.3 + 0.05 + 0.15 + 0.15), so a
            // reset gives the same split as a config without score fields.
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
            val sum = pitchPart + smoothPart + stabilityPart + modulationPart + rhythmPart
            // Tolerant float comparison: a sum off from 1f only by rounding still counts as valid.
            if (Math.abs(sum - 1f) > 0.0001f) {
                useDefaultScorePercent()
            }
        }
    }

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

}
