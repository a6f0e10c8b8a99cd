/*
 * Gson-mapped page of DiamondStatus entries, carrying a diamond count, a close time and the
 * Pagination used to fetch further pages.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

data class DiamondList(
        @SerializedName("list")
        var list: List<DiamondStatus>,
        @SerializedName("num_diamonds")
        var numDiamonds: Int,
        @SerializedName("close_time")
        var closeTime: Int,
        @SerializedName("pagination")
        var pagination: Pagination
)
