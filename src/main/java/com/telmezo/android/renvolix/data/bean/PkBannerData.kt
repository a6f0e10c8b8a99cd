/*
 * Gson-mapped banner with a list of MV, pair id, title and end time held as a Long.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PkBannerData (
        @SerializedName("mvs") var mvs: List<MV>? = null,
        @SerializedName("pair_id") var pair_id: String? = null,
        @SerializedName("end_time") var end_time: Long? = 0L,
        @SerializedName("title") var title: String? = null
)
