/*
 * Gson model for one SingerRecommended entry: an MV, a status integer, a reason and a ctime long,
 * each null when its key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SingerRecommendedItem(
        @SerializedName("mv_info")
        val mvInfo: MV?= null,
        @SerializedName("status")
        val status: Int?= null,
        @SerializedName("reason")
        val reason: String?= null,
        @SerializedName("ctime")
        val ctime: Long?= null
)
