/*
 * Holds the remote configuration that Gson maps from JSON by the @SerializedName keys. Each nested
 * class covers one area: song launch ads, song requests, stream timing, SUD game recovery, test
 * devices or theme colours. Defaults apply to fields the JSON leaves out.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.section.ad.AdPlatform
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.Transient

// Nested configuration holders for song launch ads, song requests, stream timing,
// SUD game recovery, test devices and theme colours.
data class XConfig
(
    @SerializedName("ad")
    var ad: Ads? = null,
) {

    // common and batchAdIds are marked transient, so Gson skips them by default and they keep
    // their null defaults. Both counters default to Int.MAX_VALUE.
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
    ) {
        // Returns the config for the given source name, tagged with its ad platform
        fun getAdConfig(adSource: String): AdConfig? {
            // The lookup keys are the same strings as the serialized field names. apply sets
            // sourceEnum on the stored instance itself, so each call re-tags that shared object.
            // An unknown key or a missing config gives null.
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

    // Both limits stay null when the JSON omits them, so callers must handle absence.
    data class SongRequest(
        @SerializedName("daily_vote_max_count")
        val dailyVoteMaxCount: Int? = null,
        @SerializedName("application_count")
        val applyCount: Int? = null
    )

    // The two timeouts are in milliseconds (2 minutes is 120000, 30 seconds is 30000), but the
    // report intervals are in seconds (10 minutes is 600).
    data class StreamConfig(
        @SerializedName("background_timeout")
        var background_timeout: Long = TimeUnit.MINUTES.toMillis(2),//退到后台后连接超时时间
        @SerializedName("stream_timeout_threadhold")
        var stream_timeout_threadhold: Long = TimeUnit.SECONDS.toMillis(30),
        @SerializedName("push_stay_report_interval")
        var pushStayReportInterval: Int = TimeUnit.MINUTES.toSeconds(10).toInt(),//(单位秒)上报推流Stay_time时长
        @SerializedName("pull_stay_report_interval")
        var pullStayReportInterval: Int = TimeUnit.MINUTES.toSeconds(10).toInt()//(单位秒)上报拉流Stay_time时长
    )

    // This is a plain class, unlike its siblings, so it has no generated equals or copy.
    class SudGameConfig(
        @SerializedName("game_recover_min")
        val gameRecoverMin: Int = 3//(单位分钟)
    )

    data class TestDevice(
        @SerializedName("ads_ids")
        val testAdsids: List<String>? = null,
        @SerializedName("device_ids")
        val testdeviceids: List<String>? = null
    )

    // Each map comes from the JSON object under "Dark" or "Light", mapping String keys to String
    // values.
    data class ThemeColors(
        @SerializedName("Dark")
        val darkColor: HashMap<String, String>? = null,
        @SerializedName("Light")
        val lightColor: HashMap<String, String>? = null
    )
}
