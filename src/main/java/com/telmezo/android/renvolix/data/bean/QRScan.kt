/*
 * Gson model for the type and URL of a scanned QR result, both nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class QRScan(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("url")
    var url: String? = null
)
