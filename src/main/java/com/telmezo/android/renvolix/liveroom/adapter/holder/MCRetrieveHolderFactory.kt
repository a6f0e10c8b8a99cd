/*
 * Creates an MCRetrieveHolder from the holder_is_with layouts, choosing the _full variant for the
 * two room types and handing the holder only showType.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType

object MCRetrieveHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, showType: Int): MCRetrieveHolder {
        // These layouts are shared with the follow event and kick out factories.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomType)) {
            MCRetrieveHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_is_with_full, parent, false),
                    showType)
        } else {
            // This is the fallback for all other values.
            MCRetrieveHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_is_with, parent, false),
                    showType)
        }
    }
}
