/*
 * Pairs a recommended user with reason strings from JSON; either may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RecommendUserItem(
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("recommendation_reasons")
    var recommendationReasons: List<String>? = null
)
