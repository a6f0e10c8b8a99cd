/*
 * Gson model that pairs one page of moments, read from the moments key, with its pagination.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ProfileMomentList(
    @SerializedName("pagination")
    var pagination: Pagination?,
    @SerializedName("moments")
    var list: List<RecommendItem>?
)
