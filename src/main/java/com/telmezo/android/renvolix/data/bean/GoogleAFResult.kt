/*
 * Gson target in which every property is a nullable var, so it can be filled or changed after
 * parsing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The timestamp key maps to requestTs, while start_ts and end_ts keep their names; all three are
 * nullable Long.
 */
data class GoogleAFResult(
        @SerializedName("campaign") var campaign: String? = null,
        @SerializedName("ad_tag") var adTag: String? = null,
        @SerializedName("open_url") var openUrl: String? = null,
        @SerializedName("start_ts") var startTs: Long? = null,
        @SerializedName("end_ts") var endTs: Long? = null,
        @SerializedName("timestamp") var requestTs: Long? = null
)
