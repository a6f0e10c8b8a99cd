/*
 * Holds one firework entry read by Gson. SerializedName maps the short JSON keys to clearer
 * property names, and @Keep stops shrinking tools from removing or renaming them. The last three
 * properties are mutable and have no annotation, so they match JSON keys by their own names.
 */
package com.telmezo.android.renvolix.firework.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FireworkTogetherBean(
    @SerializedName("giftid") val giftId: Long = 0L,
    @SerializedName("sid") val sid: String? = null,
    @SerializedName("idx") val idx: Int? = null,
    @SerializedName("et") val endTime: Long,
    @SerializedName("level") val level: Int,
    @SerializedName("progress") val progress: Double,
    @SerializedName("designed_duration") val duration: Int,
    @SerializedName("content") val content: String,
    @SerializedName("fg_url_key") val urlKey: String,
    @SerializedName("bg_url_key") val bgUrlKey: String,
    var socialMode: Boolean = false,
    var canShowBySocialKtv: Boolean? = null,
    var trafficShow: Boolean? = null
)
