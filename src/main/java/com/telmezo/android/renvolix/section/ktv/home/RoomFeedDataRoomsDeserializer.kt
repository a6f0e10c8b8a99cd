/*
 * Turns one feed item into RoomFeedDataRoomsData by reading its "type" string and parsing
 * data.room to match it. "room" gives RoomInfo, and "live", "audio", "video" and "obs" all give
 * LiveInfo. Any other or missing type gives a null room. The parsed room is wrapped in
 * RoomFeedDataRoomsDataRoom, and the type is kept as given.
 */
package com.telmezo.android.renvolix.section.ktv.home

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.utils.GsonUtils
import java.lang.reflect.Type

class RoomFeedDataRoomsDeserializer : JsonDeserializer<RoomFeedDataRoomsData>{
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RoomFeedDataRoomsData {
        // A missing "type" key makes type null, so the else branch runs.
        val type = json?.asJsonObject?.get("type")?.asString
        // This is null when "data" or "room" is absent, and Gson's fromJson then returns null for
        // that branch.
        val roomElement = json?.asJsonObject?.get("data")?.asJsonObject?.get("room")
        // The "type" field decides which class the nested room is parsed into
        val room: Parcelable? = when(type){
            "room" ->{
                GsonUtils.getInstance().getGson().fromJson(roomElement, RoomInfo::class.java)
            }
            "live" ->{
                GsonUtils.getInstance().getGson().fromJson(roomElement, LiveInfo::class.java)
            }
            "audio" ->{
                GsonUtils.getInstance().getGson().fromJson(roomElement, LiveInfo::class.java)
            }
            "video" ->{
                GsonUtils.getInstance().getGson().fromJson(roomElement, LiveInfo::class.java)
            }
            "obs" ->{
                GsonUtils.getInstance().getGson().fromJson(roomElement, LiveInfo::class.java)
            }
            else ->{
                null
            }
        }
        // An item is returned even when no room was parsed, and callers can still branch on the
        // type it keeps.
        return RoomFeedDataRoomsData(RoomFeedDataRoomsDataRoom(room), type)
    }
}
