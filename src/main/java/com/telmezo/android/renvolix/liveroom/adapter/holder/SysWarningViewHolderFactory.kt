/*
 * Creates a SysWarningViewHolder for a system warning row. One of two layouts is picked by show
 * type, and that show type is passed to the holder.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType

class SysWarningViewHolderFactory {

    companion object {
        fun createSysWarningViewHolder(parent: ViewGroup, showType: Int): SysWarningViewHolder {
            // The two live room show types map to the live room sys warning layout, and every
            // other value maps to the plain sys warning layout.
            val view = if (showType != RoomShowType.liveRoomAltType &&
                    showType != RoomShowType.liveRoomType) {
                LayoutInflater.from(parent.context).inflate(R.layout.item_sys_warning, parent, false)
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.item_liver_room_sys_warning, parent, false)
            }
            return SysWarningViewHolder(view, showType)
        }
    }
}
