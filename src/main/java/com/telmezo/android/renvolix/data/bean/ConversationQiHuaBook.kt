/*
 * Models a QiHua book conversation message that Gson parses and that extends BaseConversationMsg.
 * calendarTime is worked out again on each read by passing the start time to getHourBoundsMillis.
 * A null start time is passed as 0.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.getHourBoundsMillis

data class ConversationQiHuaBook(@SerializedName("apply_id") val applyId: String? = null,
                                 @SerializedName("title") val title: String? = null,
                                 @SerializedName("avatar_url") val image: ImageInfo? = null,
                                 @SerializedName("start_time") val startTime: Long? = null,
                                 @SerializedName("content") val content: String? = null,
                                 @SerializedName("status") var status: Int? = null,
                                 @SerializedName("open_url") val openUrl: String? = null,
                                 var expandState: Boolean = false,
                                 @SerializedName("extra") val extra: JsonObject? = null
): BaseConversationMsg() {
    // startTime is in seconds; converted to milliseconds before computing the bounds
    val calendarTime: Pair<Long, Long>
        get() = getHourBoundsMillis((startTime ?: 0L) * 1000)
}
