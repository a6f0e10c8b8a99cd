/*
 * Wraps one row of a KTV home list as a row type code, any item and a mutable position, with
 * equality built for telling rows apart. Rows of the hot list, mixed enter bar, recommend bar and
 * poke match types count as one row per type whatever their item. RoomInfo rows are matched by
 * room fields. Position never takes part. hashCode follows the same split, so rows that compare
 * equal hash alike.
 */
package com.telmezo.android.renvolix.section.ktv.home

import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.section.ktv.SongKtvBaseAdapter

class MultiKtvData(
        val type: Int = -1,
        val item: Any? = null,
        var position: Int? = null) {


    override fun equals(other: Any?): Boolean {
        if (other !is MultiKtvData) {
            return false
        }
        if (other === this) {
            return true
        }
        // Two rows of the same one of these four types are equal even with different items, so two
        // hot-list rows holding different data still match.
        if(type == SongKtvBaseAdapter.hotKtvListV2Type && other.type == SongKtvBaseAdapter.hotKtvListV2Type){
            return true
        }
        if(type == SongKtvBaseAdapter.homeMixEnterBarType && other.type == SongKtvBaseAdapter.homeMixEnterBarType){
            return true
        }
        if(type == SongKtvBaseAdapter.recommendKtvBarType && other.type == SongKtvBaseAdapter.recommendKtvBarType){
            return true
        }
        if(type == SongKtvBaseAdapter.recommendPokeMatchType && other.type == SongKtvBaseAdapter.recommendPokeMatchType){
            return true
        }
        if (item is RoomInfo) {
            return if (other.item is RoomInfo && other.type == type ) {
                val thisRoom = item
                val otherRoom = other.item
                // Both owners must be non-null with the same uid, so a room without an owner
                // matches another wrapper only by identity.
                thisRoom.roomId == otherRoom.roomId &&
                        thisRoom.type == otherRoom.type &&
                        thisRoom.roomName == otherRoom.roomName &&
                        thisRoom.bgUrl == otherRoom.bgUrl &&
                        thisRoom.owner != null && otherRoom.owner != null &&
                        thisRoom.owner!!.uid == otherRoom.owner!!.uid
            } else {
                false
            }
        }
        // Any item other than RoomInfo, null included, is equal only by identity.
        return false
    }

    /**
     * The four bar and list types hash by type. RoomInfo items use a non-empty room id as the hash,
     * or the type when the room id is empty. Every other case falls back to the identity hash.
     */
    override fun hashCode(): Int {
        if (type == SongKtvBaseAdapter.hotKtvListV2Type ||
                type == SongKtvBaseAdapter.homeMixEnterBarType ||
                type == SongKtvBaseAdapter.recommendKtvBarType ||
                type == SongKtvBaseAdapter.recommendPokeMatchType) {
            return type
        }
        return if (item != null) {
            if(item is RoomInfo){
                if(item.roomId == null || item.roomId!!.isEmpty()) return type
                return item.roomId.hashCode()
            }
            super.hashCode()
        } else {
            super.hashCode()
        }
    }

    override fun toString(): String {
        return "MultiKtvData(type=$type, item=$item, position=$position)"
    }

}
