/*
 * Builds a RoomFeed from one feed item's JSON object by reading its "type" string and parsing its
 * "data" element into the matching data class. The raw type and "source" strings are copied into
 * the result unchanged, so callers can still tell apart types that share a data class.
 */
package com.telmezo.android.renvolix.section.ktv.home

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telmezo.android.renvolix.data.bean.ActivityBannerData
import com.telmezo.android.renvolix.utils.GsonUtils
import java.lang.reflect.Type

class RoomFeedDeserializer : JsonDeserializer<RoomFeed> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): RoomFeed {
        // A null json leaves type null, which falls to the else branch. A json that is not an
        // object makes Gson's asJsonObject throw.
        val type = json?.asJsonObject?.get("type")?.asString

        val dataElement = json?.asJsonObject?.get("data")
        val source = json?.asJsonObject?.get("source")?.asString
        // Nested data is parsed with the GsonUtils instance, not the context argument.
        val gson = GsonUtils.getInstance().gson
        // Some types share a class: "title" and "no_more" both give RoomFeedDataTitle, "live" and
        // "obs" both give RoomFeedDataLive. Any unlisted or missing type gives null data, but a
        // RoomFeed is still returned.
        val data = when (type) {
            "room" -> gson.fromJson(dataElement, RoomFeedDataRoom::class.java)
            "live" -> gson.fromJson(dataElement, RoomFeedDataLive::class.java)
            "title" -> gson.fromJson(dataElement, RoomFeedDataTitle::class.java)
            "no_more" -> gson.fromJson(dataElement, RoomFeedDataTitle::class.java)
            "family_room" -> gson.fromJson(dataElement, RoomFeedDataFamilyRooms::class.java)
            "hot_room_v2" -> gson.fromJson(dataElement, RoomFeedDataRooms::class.java)
            "friend_room" -> gson.fromJson(dataElement, RoomFeedDataRooms::class.java)
            "hot_room" -> gson.fromJson(dataElement, RoomFeedDataRooms::class.java)
            "game" -> gson.fromJson(dataElement, RoomFeedDataGame::class.java)
            "special_topic" -> gson.fromJson(dataElement, RoomFeedSpecialTopic::class.java)
            "activity_banner" -> gson.fromJson(dataElement, ActivityBannerData::class.java)
            "obs" -> gson.fromJson(dataElement, RoomFeedDataLive::class.java)
            "friend_live" -> gson.fromJson(dataElement, RoomFeedDataFriendLive::class.java)
            else -> null
        }
        return RoomFeed(type, data, source)
    }
}
