/*
 * Page entry pairing a room id and an item id with optional live info.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep

@Keep
data class LivePageWrapper(
    var roomId: String? = null,
    var liveInfo: LiveInfo? = null,
    var itemId: Long = -1L
) {
    /**
     * Equality and hashCode ignore liveInfo, so entries with the same roomId and itemId match. A
     * null roomId hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        return (other is LivePageWrapper) && other.roomId == roomId && other.itemId == itemId
    }

    override fun hashCode(): Int {
        return roomId.hashCode() * 31 + itemId.hashCode()
    }

    override fun toString(): String {
        return "roomId:$roomId\nitemId:$itemId"
    }
}
