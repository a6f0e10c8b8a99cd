/*
 * Describes the remote ad configuration that Gson builds from JSON, with each class mapping one
 * nested JSON object by its @SerializedName keys. The root holds a single Ads object under "ad",
 * and Ads points to one bean per placement. Each placement bean carries one AdConfig per network
 * key. Every constructor parameter has a default, so Kotlin also generates a no-argument
 * constructor, which lets Gson keep the defaults for keys missing from the JSON.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.section.ad.AdPlatform

class XConfig {

    /**
     * Stays null when the JSON has no "ad" key.
     */
    @SerializedName("ad")
    private var ad: Ads? = null

    /**
     * The flags are typed Boolean? and the numbers Float?, so an explicit JSON null overrides the
     * default with null. vipEnable is a String ("0" by default), not a Boolean.
     */
    data class AdCommon(
        @SerializedName("shows_boot_when_failed") val showBootWhenFailed: Boolean? = true,
        @SerializedName("timeout_interval") val timeoutInterval: Float? = 6f,
        @SerializedName("display_step_interval") val displayStepInterval: Float? = 600f,
        @SerializedName("max_display_time") val maxDisplayTime: Float? = 6f,
        @SerializedName("enter_foreground_interval") val enterForegroundInterval: Float? = 120f,
        @SerializedName("close_when_click_ad") val closeWhenClickAd: Boolean? = true,
        @SerializedName("enable") val enable: Boolean? = false,
        @SerializedName("vip_enabled") val vipEnable: String? = "0"
    )

    data class Ads(
        @SerializedName("launches") val launchAd: LaunchAd? = null,
        @SerializedName("enter_foreground") val enterForeground: EnterForeground? = null,
        @SerializedName("list") val list: ListAdBean? = null,
        @SerializedName("banner") val banner: BannerAdBean? = null,
        @SerializedName("song_launches") val songLaunches: SongLaunchesAd? = null,
        @SerializedName("testdeivce") val device: TestDevice? = null,
        @SerializedName("silver_enable") val silverEnable: Boolean = true
    )

    /**
     * unitId comes from JSON, while sourceEnum is assigned outside the constructor.
     */
    data class AdConfig(
        @SerializedName("unit_id") var unitId: String? = null,
        @SerializedName("show_close_delay") var showCloseDelay: Float = 6f
    ) {
        var sourceEnum: AdPlatform? = null
        /**
         * Returns true only when both unitId and sourceEnum are set. For example, unitId "x" with
         * sourceEnum still null gives false.
         */
        fun isValid(): Boolean {
            return unitId != null && sourceEnum != null
        }
    }

    data class AdListPositionBean(
        @SerializedName("comment") val comment: List<String>? = null,
        @SerializedName("search") val search: List<String>? = null,
        @SerializedName("song") val song: List<String>? = null,
        @SerializedName("song_detail") val songDetail: List<String>? = null
    )

    data class AnchorConfig(
        @SerializedName("keepalive_interval") val keepAliveInterval: Int = 15
    )

    /**
     * The Int fields default to 0 or to positive counts such as 10, 2, 30 and 5. dateArray starts
     * empty rather than null when "limit_ad_date" is absent.
     */
    data class SongLaunchesAd(
        @SerializedName("limit_ad_enable") val limitAdEnable: Int = 0,
        @SerializedName("daily_limited_value") val dailyLimitedValue: Int = 10,
        @SerializedName("light_weight_enable") val lightWeightEnable: Int = 0,
        @SerializedName("max_ad_download_level") val maxAdDownloadLevel: Int = 2,
        @SerializedName("recent_load_time_threshold") val recentLoadTimeThreshold: Int = 30,
        @SerializedName("start_pre_load_delay_time") val startPreLoadDelayTime: Int = 5,
        @SerializedName("google") val googleAd: AdConfig? = null,
        @SerializedName("xiezhen_admob") val xiezhenAd: AdConfig? = null,
        @SerializedName("limit_ad_date") val dateArray: MutableList<SongLaunchesLimitAd> = mutableListOf()
    )

    /**
     * Both dates are kept as raw strings, so any parsing happens where they are used.
     */
    data class SongLaunchesLimitAd(
        @SerializedName("start_date") val startDate: String? = null,
        @SerializedName("end_date") val endDate: String? = null
    )

    data class TestDevice(
        @SerializedName("device_array") val witheList: MutableList<String> = mutableListOf(),
        @SerializedName("own_whitelist_enable") val ownWitheList: Int = 0
    )

    /**
     * Open so that EnterForeground can reuse the same google and xiezhen_admob AdConfig fields.
     */
    open class LaunchAd(
        @SerializedName("countdown_time") open val countdownTime: Long = 5
    ) {
        @SerializedName("google") val googleAd: AdConfig? = null
        @SerializedName("xiezhen_admob") val xiezhenAd: AdConfig? = null
    }

    data class EnterForeground(
        @Transient @SerializedName("countdown_time") override val countdownTime: Long = 5
    ) : LaunchAd(countdownTime)

    data class BannerAdBean(
        @SerializedName("google") val googleAd: AdConfig? = null,
        @SerializedName("pdp_google") val pdpGoogleAd: AdConfig? = null
    )

    /**
     * display defaults to 5 when "display_step" is missing.
     */
    data class ListAdBean(
        @SerializedName("display_step") val display: Int = 5,
        @SerializedName("google") val googleAd: AdConfig? = null,
        @SerializedName("facebook") val facebookAd: AdConfig? = null,
        @SerializedName("mopub") val mopubAd: AdConfig? = null,
        @SerializedName("silver_enable") val silverEnable: Boolean = true
    )
}
