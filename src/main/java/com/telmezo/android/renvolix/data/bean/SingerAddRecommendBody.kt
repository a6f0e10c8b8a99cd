/*
 * Gson request body with JSON keys key, mv_id and reason; each field defaults to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SingerAddRecommendBody(
        @SerializedName("key")
        val key: String?= null,
        @SerializedName("mv_id")
        val mv_id: Long?= null,
        @SerializedName("reason")
        val reason: String?= null
)
