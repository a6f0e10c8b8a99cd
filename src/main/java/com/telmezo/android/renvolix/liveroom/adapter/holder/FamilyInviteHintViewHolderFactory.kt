/*
 * Builds a FamilyInviteHintViewHolder from one of two layouts chosen by show type, and passes the
 * same show type on to the holder.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType

class FamilyInviteHintViewHolderFactory {

    companion object {
        fun createFamilyInviteHintViewHolder(parent: ViewGroup, showType: Int): FamilyInviteHintViewHolder {
            // For example, liveRoomType or liveRoomAltType yields the live room family invite hint
            // layout, while any other value, including unknown ones, yields the plain family
            // invite hint layout.
            val view = if (showType != RoomShowType.liveRoomAltType &&
                    showType != RoomShowType.liveRoomType) {
                LayoutInflater.from(parent.context).inflate(R.layout.item_family_invite_hint, parent, false)
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.item_liver_room_family_invite_hint, parent, false)
            }
            return FamilyInviteHintViewHolder(view, showType)
        }
    }
}
