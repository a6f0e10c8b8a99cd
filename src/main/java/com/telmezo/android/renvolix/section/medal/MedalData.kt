/*
 * Models one medal read from JSON by Gson, with nested treasure and detail; day, isSelect and
 * detail stay mutable after parsing.
 */
package com.telmezo.android.renvolix.section.medal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin adds a no-arg constructor and absent JSON keys keep
 * them.
 */
@Keep
data class MedalData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("medal_id") val medalId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("day") var day: Long = 0,
    @SerializedName("large_image_uri") val largeImageUri: String? = null,
    @SerializedName("copy_writer") val copyWriter: String? = null,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("treasure") val treasure: MedalTreasure? = null,
    @SerializedName("is_select") var isSelect: Boolean = false,
    @SerializedName("detail") var detail: MedalDetailData? = null,
    @SerializedName("is_get") val isGet: Boolean = false
)
