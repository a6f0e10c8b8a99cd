/*
 * Gson-mapped preload ad settings: unit id, type, and a retry limit that defaults to three.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PreloadRewardAdConfig (
    @SerializedName("unit_id") val unitId : String?  = null,
    @SerializedName("type") val type : String?  = null,
    @SerializedName("max_retry") val maxRetry : Int = 3,
)
