/*
 * Wraps the JSON "items" banner list, which stays null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RecommendStarBannerData(
    @SerializedName("items")
    var items: List<RecommendStarBanner>? = null

)
