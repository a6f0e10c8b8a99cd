/*
 * Pairs a feed item's type string with its room; Gson reads it only through
 * RoomFeedDataRoomsDeserializer, which picks the room's class from type.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@Keep
@JsonAdapter(RoomFeedDataRoomsDeserializer::class)
data class RoomFeedDataRoomsData(
    @SerializedName("data")val `data`: RoomFeedDataRoomsDataRoom? = null,
    @SerializedName("type")val type: String? = null
)
