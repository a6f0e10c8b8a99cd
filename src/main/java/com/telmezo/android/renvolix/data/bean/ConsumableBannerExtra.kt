/*
 * Gson maps JSON keys onto these fields by their serialized names, and type picks the kind of
 * banner.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConsumableBannerExtra(
    @SerializedName("type")
    val type: Int = TYPE_NONE,
    @SerializedName("open_url")
    val openUrl: String? = null,
    @SerializedName("image")
    val image: ImageInfo? = null,
    @SerializedName("count_down_end")
    val countDownEnd: Long? = null
) {
    /**
     * Values for type; a missing key leaves TYPE_NONE.
     */
    companion object {
        const val TYPE_NONE = 0
        const val TYPE_LUCKY_BAG = 1
        const val TYPE_BANNER = 2
    }
}
