/*
 * Gson model for a title row in the room feed. When keys are absent, the Kotlin defaults apply:
 * margins of 20 top and 14 bottom, and an empty tips string.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomFeedDataTitle(
    @SerializedName("title")val title: String? = null,
    @SerializedName("open_url")val openUrl: String? = null,
    @SerializedName("top_margin")val topMargin: Int = 20,
    @SerializedName("bottom_margin")val bottomMargin: Int = 14,
    @SerializedName("event_label") val eventLabel:String? = null,
    @SerializedName("count") val count:Int? = null,
    @SerializedName("tips") val tips: String = ""
):IRoomFeedData
