/*
 * Describes a JSON configuration whose nested data classes map snake_case keys through Gson's
 * @SerializedName onto Kotlin properties. Constructor defaults apply when instances are built in
 * Kotlin. For example, the contact launch-upload interval is 24*3600*1000*20, which is
 * 1,728,000,000 ms (20 days); the Int product 86,400,000 is widened to Long by the 20L factor.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Holds the section read from the "ad" key, which is null unless set.
 */
data class XConfig(
    @SerializedName("ad")
    private var ad: Ads? = null
) {
    /**
     * The result has ad equal to null.
     */
    companion object {
        // Configuration with every field at its default value
        fun default(): XConfig = XConfig()
    }

    /**
     * banner广告
     */
    data class BannerAdBean(
        @SerializedName("ids")
        val ids: List<BannerAd>? = null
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
         * Matches type case-insensitively by substring, testing "facebook" first, so
         * "Admob_Facebook" yields "Facebook", "ADMOB" yields "Admob", and a null or unmatched type
         * yields "Other".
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
    
    /**
     * The stay converts to milliseconds: an unset value gives 86400 * 1000 = 86,400,000, and a
     * value of 30 gives 30,000.
     */
    data class ChatConfig(
        @SerializedName("relation_card_stay") var relationCardStay: Long? = null,
        @SerializedName("chat_quick_emojis") val quickEmojis: List<String>? = listOf("1012", "1008", "1009", "1014", "1007")
    ) {
        // relationCardStay in milliseconds, 86400 when unset
        val relationCardStayMillis: Long
            get() = (relationCardStay ?: 86400L) * 1000
    }
    
    /**
     * Without bit_rate_type, bitRateType stays -1.
     */
    data class BitRateConfig(
        //是否仅使用小音频
        @SerializedName("mini_audio_only") var miniAudioOnly: Boolean = true,
        //播放下一个视频种子的时间
        @SerializedName("seed_delay_time") var seedDelayTime: Int = 1,
        @SerializedName("bit_rate_type") var bitRateType: Int = -1
    )
    
    /**
     * Without those keys, both view counts stay 0, while ids and openUrl stay null.
     */
    data class ChristmasEvent(
        @SerializedName("ids")
        val ids: ArrayList<Int>? = null,
        @SerializedName("mv_feed_view")
        val mvFeedView: Int = 0,
        @SerializedName("song_feed_view")
        val songFeedView: Int = 0,
        @SerializedName("open_url")
        val openUrl: String? = null,
    )
    
    /**
     * 联系人配置
     */
    data class ContactConfig(
        /**
         * app_launch
         * 应用启动上传联系人触发时间间隔
         */
        @SerializedName("app_launch_upload_interval")
        val appLaunchUploadInterval: Long = 24 * 3600 * 1000 * 20L,
        @SerializedName("invite_address_upload_interval")
        val inviteAddressUploadInterval: Long = 0L,
    )
}
