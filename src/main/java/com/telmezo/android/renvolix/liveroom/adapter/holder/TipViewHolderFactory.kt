/*
 * Builds a TipViewHolder by choosing between the alt and default tip row layouts from the show
 * type, then gives the holder that same type.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType

object TipViewHolderFactory {
fun create(parent: ViewGroup, showType: Int): TipViewHolder {
    // Live room and alt live room types both use the alt tip layout. All other types use the
    // default one.
    val itemView = if (showType == RoomShowType.liveRoomAltType || showType == RoomShowType.liveRoomType) {
        LayoutInflater.from(parent.context).inflate(R.layout.item_live_room_alt_tip, parent, false)
    } else {
        LayoutInflater.from(parent.context).inflate(R.layout.item_live_room_tip, parent, false)
    }
    return TipViewHolder(itemView, showType)
}
}
