/*
 * One feed entry with a type, a payload and a source. Since data is an interface Gson cannot
 * build, @JsonAdapter routes parsing through RoomFeedDeserializer.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@Keep
@JsonAdapter(RoomFeedDeserializer::class)
data class RoomFeed(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("data")
        val data: IRoomFeedData? = null,
        @SerializedName("source")
        val source: String? = null
)
