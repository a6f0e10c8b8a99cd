/*
 * JSON report body: a numeric data_type plus string key-value data.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AFReport(
    @SerializedName("data_type") val dataType: Int = 0,
    @SerializedName("data") val data: Map<String, String>,
)
