/*
 * Gson model with SingerRecommendedItem entries from recommend_info and an integer left_count;
 * both may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SingerRecommended(
        @SerializedName("recommend_info")
        val recommendInfo: List<SingerRecommendedItem>? = null,
        @SerializedName("left_count")
        val leftCount: Int?= null
)
