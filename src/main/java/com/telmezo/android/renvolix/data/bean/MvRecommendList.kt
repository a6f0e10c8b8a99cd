/*
 * Groups recommendation entries under one type string, as mapped from JSON.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MvRecommendList(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("items")
    var items: List<MvRecommendFeed>? = null
)
