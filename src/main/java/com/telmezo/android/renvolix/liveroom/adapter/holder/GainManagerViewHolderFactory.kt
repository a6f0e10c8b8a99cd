/*
 * Creates a GainManagerViewHolder from the manage role layouts, using the _full one for the two
 * room types, and the holder receives just the view and showType.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType

object GainManagerViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, showType: Int): GainManagerViewHolder {
        // Any showType outside these two types, unknown values included, takes the else branch.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomType)) {
            // The view is not attached to parent here.
            GainManagerViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_get_manage_role_full, parent, false),
                    showType
            )
        } else {
            GainManagerViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_get_manage_role, parent, false),
                    showType
            )
        }
    }
}
