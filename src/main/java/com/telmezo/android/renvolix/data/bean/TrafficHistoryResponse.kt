/*
 * Gson model of one page of traffic records, with last_status and pagination data alongside the
 * items.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TrafficHistoryResponse(
    @SerializedName("items")
    val items: List<TrafficRecordItem>? = null,
    @SerializedName("last_status")
    val last_status: Long? = null,
    @SerializedName("pagination")
    val pagination: Pagination? = null

)
