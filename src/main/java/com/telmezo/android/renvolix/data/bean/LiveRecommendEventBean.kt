/*
 * Gson model for a room's event recommendation, holding the room id, a show flag, the event
 * details and ts; each field is nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LiveRecommendEventBean(
    @SerializedName("room_id")
    val roomId: String? = null,
    @SerializedName("show_event_rec")
    val showEventRec: Boolean? = null,
    @SerializedName("event")
    val event: LiveRecommendEventSubBean? = null,
    @SerializedName("ts")
    val ts: Long? = null
)
