/*
 * Request payload that sends Long values under items; the list cannot be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicSingerRequestBody(
    @SerializedName("items")
    val items: List<Long>
)
