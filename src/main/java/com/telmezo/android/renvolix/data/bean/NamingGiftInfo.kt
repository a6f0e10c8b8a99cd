/*
 * Gson model of a naming-gift entrance, gated by server time.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.config.ServerConfig

import java.util.concurrent.TimeUnit

data class NamingGiftInfo(
    @SerializedName("user_info") var user: User?,
    @SerializedName("entrance_end_time") var entranceEndTime: Long?,
    @SerializedName("detail_msg") var detailMsg: String?
) {
    fun shouldShow(): Boolean {
        val now = ServerConfig.currentTime(TimeUnit.SECONDS)
        // Visible while now is at most entranceEndTime in seconds: an end of 100 shows at 100 and
        // hides at 101. A null end counts as 0.
        return now < (entranceEndTime ?: 0L) + 1L
    }
}
