/*
 * Gson model of one recommended event: its id, icon image and two URLs, where the JSON key
 * event_center_open_url fills moreOpenUrl.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LiveRecommendEventSubBean(
    @SerializedName("event_id")
    val eventId: Int? = null,
    @SerializedName("icon")
    val icon: ImageInfo? = null,
    @SerializedName("open_url")
    val openUrl: String? = null,
    @SerializedName("event_center_open_url")
    val moreOpenUrl: String? = null
)
