/*
 * Log record read by Gson, with an event name, a label and an extra string, each null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class ServerAppLogBean(
        @SerializedName("event")
        val event: String? = null,
        @SerializedName("label")
        val label: String? = null,
        @SerializedName("log_extra")
        val logExtra: String? = null
)
