/*
 * Gson body serialized as room_id and content; the annotations target the private backing fields.
 */
package net.selnedor.topic

import com.google.gson.annotations.SerializedName

class RoomMessageBody(
        @field:SerializedName("room_id")
        private val roomId: String,
        @field:SerializedName("content")
        private val content: String
)
