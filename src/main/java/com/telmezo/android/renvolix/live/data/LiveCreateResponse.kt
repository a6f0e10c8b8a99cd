/*
 * Wraps the returned room, read from the JSON key "room", as a nullable LiveInfo.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveCreateResponse(
        @SerializedName("room")
        var liveInfo: LiveInfo?
)
