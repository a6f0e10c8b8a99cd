/*
 * Creates a FamilyJoinHintViewHolder on the family join hint layout, using its _full variant for
 * the two room types and passing showType on.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType

object FamilyJoinHintViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, showType: Int): FamilyJoinHintViewHolder {
        // No coroutine scope or glideWith is taken, so this holder is built only from its view and
        // showType.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomType)) {
            FamilyJoinHintViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_family_join_hint_full, parent, false),
                    showType)
        } else {
            FamilyJoinHintViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_family_join_hint, parent, false),
                    showType)
        }
    }
}
