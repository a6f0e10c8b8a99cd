/*
 * Gson-mapped banner section holding a list of RecommendBanner entries, a description and a User.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RecommendBannerData(
    @SerializedName("banners") var banners: List<RecommendBanner>? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("user") var user: User? = null
)
