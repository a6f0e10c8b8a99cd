/*
 * Gson-mapped rating result pairing the rated value with a count.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongRateResponse(
        @SerializedName("rated")
        var rated: Int,
        @SerializedName("count")
        var count: Int
)
