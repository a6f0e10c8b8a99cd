package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * One condition for acquiring a gift, as the playback gift panel lists it: type 1 is a binding
 * condition (bindStatus 0: not bound yet), the others count progress (currentCount of totalCount).
 * countText is the reward shown beside it; a link opens in the web view when the row is tapped.
 */
data class GiftAcquireItem(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("bind_status")
    val bindStatus: Int = 0,
    @SerializedName("current_count")
    val currentCount: Int = 0,
    @SerializedName("total_count")
    val totalCount: Int = 0,
    @SerializedName("count_text")
    val countText: String? = null,
    @SerializedName("link")
    val link: String? = null
)
