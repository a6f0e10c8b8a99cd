/*
 * Gson-mapped banner entry with a numeric id, a type string and an optional BannerData payload.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RecommendBanner(
    @SerializedName("data") var data: BannerData? = null,
    @SerializedName("id") var id: Int = 0,
    @SerializedName("type") var type: String? = null
)
