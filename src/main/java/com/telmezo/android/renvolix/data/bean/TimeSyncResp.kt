/*
 * Carries a server time in seconds and in milliseconds, and each stays null when its key is
 * absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TimeSyncResp(
    @SerializedName("timestamp") val timestamp: Long? = null,
    @SerializedName("timestamp_ms")val timestampMs: Long? = null
)
