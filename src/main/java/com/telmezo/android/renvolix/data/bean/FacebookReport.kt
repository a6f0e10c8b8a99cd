/*
 * Gson payload of a data string with a type code that defaults to 1.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FacebookReport(
    @SerializedName("data_type") val dataType: Int = 1,
    @SerializedName("data") val data: String,
)
