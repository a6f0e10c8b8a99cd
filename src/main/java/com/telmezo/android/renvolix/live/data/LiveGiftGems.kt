/*
 * Gson-mapped pair of gems data and its stats info, both nullable; @Keep keeps the class from
 * being shrunk away.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.liveroom.data.Gems

@Keep
data class LiveGiftGems(
    @SerializedName("gems")
    var gems: Gems? = null,
    @SerializedName("info")
    var info: LiveGiftGemsInfo? = null
)
