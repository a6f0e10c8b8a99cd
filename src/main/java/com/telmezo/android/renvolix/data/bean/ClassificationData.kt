/*
 * Wraps one page of recommended items with its pagination data, a type string and a refresh flag.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ClassificationData (
        @SerializedName("items")
        var items: List<RecommendItem>? = null,
        @SerializedName("pagination")
        var pagination: Pagination? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("refresh_flag")
        var refreshFlag: Int = 1
)
