/*
 * Gson model of a list of traffic entries plus a nullable reach_limit flag.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TrafficEntryResponse(

    @SerializedName("items")
    var items: List<TrafficEntryItem>? = null,
    @SerializedName("reach_limit")
    var reachLimit: Boolean? = null
)
