/*
 * Gson model for a typed page of RecommendItem entries plus Pagination details, every field
 * nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class NewPlayHistory(
    @SerializedName("type")
    var type: String?,
    @SerializedName("items")
    var items: ArrayList<RecommendItem>?,
    @SerializedName("pagination")
    var pagination: Pagination?
)
