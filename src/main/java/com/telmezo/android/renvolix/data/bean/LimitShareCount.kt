/*
 * Gson model pairing a mutable share count with a fixed maximum count.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LimitShareCount(
    @SerializedName("share_count")
    var shareCount: Int,
    @SerializedName("max_count")
    val maxCount: Int
)
