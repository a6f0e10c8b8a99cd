/*
 * Converts a recommended room entry between JSON and HotSearchRankRoom. Reading takes the type,
 * tips and the nested room object, then turns that room into LiveInfo or RoomInfo based on the
 * type. Writing hands the whole object to the shared Gson instance.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.utils.GsonUtils
import java.lang.reflect.Type

class HotSearchRankRoomDeserializer: JsonDeserializer<HotSearchRankRoom>, JsonSerializer<HotSearchRankRoom> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): HotSearchRankRoom {
        val type = json?.asJsonObject?.get("type")?.asString
        // Takes the room object nested under data; if data or room is missing, this is null.
        val data = json?.asJsonObject?.get("data")?.asJsonObject?.get("room")
        val tips = json?.asJsonObject?.get("tips")?.asString
        // Both target classes must be Parcelable for either result to be assigned here.
        val roomInfo:Parcelable?
        if (type == "live") {
            roomInfo = GsonUtils.getInstance().gson.fromJson(data, LiveInfo::class.java)
        } else if (type == "room") {
            roomInfo = GsonUtils.getInstance().gson.fromJson(data, RoomInfo::class.java)
        } else {
            roomInfo = null
        }
        return HotSearchRankRoom(type, roomInfo, tips)
    }

    override fun serialize(src: HotSearchRankRoom?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return GsonUtils.getInstance().gson.toJsonTree(src)
    }
}
