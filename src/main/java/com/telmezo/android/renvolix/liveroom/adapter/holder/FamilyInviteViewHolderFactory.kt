/*
 * Builds a FamilyInviteViewHolder by choosing one of two row layouts from the room show type, then
 * hands the same show type on to the holder.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType

object FamilyInviteViewHolderFactory {
fun create(parent: ViewGroup, showType: Int): FamilyInviteViewHolder {
    // Both the alt live room type and the plain live room type get the alt layout. Every other
    // show type gets the default layout.
    val itemView = if (showType == RoomShowType.liveRoomAltType || showType == RoomShowType.liveRoomType) {
        LayoutInflater.from(parent.context).inflate(R.layout.item_live_room_alt_family_invite, parent, false)
    } else {
        LayoutInflater.from(parent.context).inflate(R.layout.item_live_room_family_invite, parent, false)
    }
    return FamilyInviteViewHolder(itemView, showType)
}
}
