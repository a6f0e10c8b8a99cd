/*
 * Holds an entrance ban's end time, defaulting to 0, and an optional message.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveEntranceBan(
        @SerializedName("end_time")
        var endTime: Long? = 0,
        @SerializedName("msg")
        var msg: String? = null
)
