/*
 * Holds a closing timestamp and a room id, read by Gson from the closing_timestamp and room_id
 * JSON fields; equality and the hash both use exactly these two fields.
 */
package app.liveroom2

import com.google.gson.annotations.SerializedName

class ForceCloseBean(
    @SerializedName("closing_timestamp")
    val closingTimestamp: Long,
    @SerializedName("room_id")
    private val roomId: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForceCloseBean) return false

        if (closingTimestamp != other.closingTimestamp) return false
        if (roomId != other.roomId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = closingTimestamp.hashCode()
        // Example: timestamp 5 and room id "a" give 31 * 5 + 97 = 252.
        result = 31 * result + roomId.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewModeForceCloseBean(closingTimestamp=$closingTimestamp, roomId=$roomId)"
    }
}
