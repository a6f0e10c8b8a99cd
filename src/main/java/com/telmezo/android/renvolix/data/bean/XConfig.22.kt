/*
 * Gson-mapped configuration model holding an optional ad section plus nested data classes for ad
 * unit entries, ad lists with their positions, and live-streaming settings. JSON keys come from
 * the @SerializedName annotations, and nearly every field is nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class XConfig {

    @SerializedName("ad")
    private var ad: Ads? = null

    data class ListAd(
        @SerializedName("ad_id")
        val adId: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("unit_id")
        val unitId: String? = null,
        @SerializedName("position")
        val position: String? = null,
        @SerializedName("preload")
        val preload: Int? = null,
        @SerializedName("default")
        val default: Boolean? = null,
        @SerializedName("next_id")
        val nextId: String? = null,
        @SerializedName("ad_type")
        val adType: String? = null
    ) {
        /**
         * Declared in the class body rather than the constructor, so this counter is left out of
         * the data class's equals, hashCode, copy and toString.
         */
        var errorLoadCount: Int = 0

        /**
         * Maps type case-insensitively: "ADMOB" gives "Admob", "facebook" gives "Facebook", and
         * null or any other value gives "Other".
         */
        val adsType: String
            get() {
                return if (type != null) {
                    if (type.equals("facebook", ignoreCase = true)) {
                        return "Facebook"
                    } else if (type.equals("admob", ignoreCase = true)) {
                        return "Admob"
                    }
                    return "Other"
                } else "Other"
            }

        val adTypeStr: String
            get() {
                // Builds a prefix: "banner" gives "banner_", while null or blank gives an empty
                // string.
                return if (adType.isNullOrBlank()) "" else adType + "_"
            }
    }

    data class ListAdBean constructor(
        @SerializedName("ids")
        val ids: List<ListAd>? = null,
        @SerializedName("positions")
        val positions: AdListPositionBean? = null
    )

    /**
     * When built without a value, showHelloDialogDelay is 10; the var fields can be reassigned
     * after construction.
     */
    data class LiveConfig constructor(
        @SerializedName("anchor")
        val anchor: AnchorConfig? = null,
        @SerializedName("push_config")
        val pushConfig: PushConfig? = null,
        @SerializedName("pull_config")
        val pullConfig: PullConfig? = null,
        @SerializedName("t_str")
        val tStr: String? = null,
        @SerializedName("anchor_heat_gears")
        var newAnchorGear: List<AnchorGearConfig>? = null,
        @SerializedName("friend_live_house_refresh_interval")
        var friendLiveHouseRefreshInterval: Long? = null,
        @SerializedName("show_hello_dialog_delay")
        var showHelloDialogDelay: Int = 10
    )

}
