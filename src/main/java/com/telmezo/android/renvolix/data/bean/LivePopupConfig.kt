/*
 * Holds one popup's settings mapped from JSON by Gson: two delay values, a URL to open, an ID, a
 * title, extra pricing data and material.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LivePopupConfig(
        @SerializedName("delay_sce")
        val delaySce: Int = 0,
        @SerializedName("cft_delay_sce")
        val conflictDelaySec: Int = 0,
        @SerializedName("open_url")
        var openUrl: String? = null,
        @SerializedName("pop_id")
        val popId: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("extra")
        val extra: LivePopupExtra? = null,
        @SerializedName("material")
        val material: Material? = null
) {
}
