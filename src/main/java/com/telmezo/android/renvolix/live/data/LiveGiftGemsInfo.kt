/*
 * Gson-mapped live stream statistics: view, gift user and new follower counts, uptime and a clip
 * count.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveGiftGemsInfo(
    @SerializedName("view_count")
    var viewCount: Long? = 0L,
    @SerializedName("uptime")
    var uptime: Long? = 0L,
    @SerializedName("gift_user_count")
    var giftUserCount: Long? = 0L,
    @SerializedName("new_follower_count")
    var newFollowerCount: Long? = 0L,
    @SerializedName("clip_count")
    var clipCount: Int? = null
)
