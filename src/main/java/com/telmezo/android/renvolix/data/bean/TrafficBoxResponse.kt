/*
 * Gson model pairing a list of traffic boxes with one shared open URL.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TrafficBoxResponse(

    @SerializedName("items")
    var items: List<TrafficBoxItem>? = null,
    @SerializedName("open_url")
    var openUrl: String? = null
)
