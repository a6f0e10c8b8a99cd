/*
 * Gson-mapped carriage settings: a resource URL, an end time defaulting to 0, and an h5 URL.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CarriageConfig(
        @SerializedName("carriage") val carriageResourceUrl: String? = null,
        @SerializedName("end_time") val carriageEndTime: Long = 0,
        @SerializedName("h5_url") val h5Url: String? = null
)
