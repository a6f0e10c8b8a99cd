/*
 * Gson-mapped flag values; songAbValue defaults to an empty string, while the other two default to
 * null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CanaryV2(
    @SerializedName("feed_default_tab") val feedDefaultTab: String? = null,
    @SerializedName("song_ab_value") var songAbValue: String? = "",
    @SerializedName("new_lucky_turn") val newLuckyTurn: Int? = null
)
