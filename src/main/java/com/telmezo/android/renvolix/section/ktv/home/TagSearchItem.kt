/*
 * Holds one tag search result read by Gson: a room, a user and the "tags" list stored as items,
 * compared by value over all three.
 */
package com.telmezo.android.renvolix.section.ktv.home

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.User

class TagSearchItem(
        @SerializedName("room")
        val room: RoomInfo? = null,
        @SerializedName("user")
        val user: User? = null,
        @SerializedName("tags")
        val items: List<FriendTag>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagSearchItem) return false

        if (room != other.room) return false
        if (user != other.user) return false
        // List equality compares FriendTag elements in order through FriendTag.equals, so the same
        // tags in another order differ.
        if (items != other.items) return false

        return true
    }

    /**
     * Mixes the three field hashes with factor 31, counting nulls as 0, which matches equals.
     */
    override fun hashCode(): Int {
        var result = room?.hashCode() ?: 0
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TagSearch(room=$room, user=$user, items=$items)"
    }
}
