/*
 * Request payload that sends Long values under items; the list is non-null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicSongRequestBody(
    @SerializedName("items")
    val items: List<Long>
)
