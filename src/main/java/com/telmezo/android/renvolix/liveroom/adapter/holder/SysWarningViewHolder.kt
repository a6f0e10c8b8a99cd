/*
 * Shows a system warning chat line, blank when the data or its content is null. In the alternate
 * room show type it also applies the message background, with avatar mode taken as false when the
 * data is null.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.View
import android.widget.TextView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.setMessageBackGround
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

class SysWarningViewHolder(val view: View, val showType: Int) : KaraBaseViewHolder(view) {
    fun bind(data: LiveRoomChatData?) {
        view.findViewById<TextView>(R.id.item_live_room_sys_warning).text = data?.content ?: ""
        if (showType.isSameType(RoomShowType.liveRoomAltType)) {
            view.findViewById<TextView>(R.id.item_live_room_sys_warning)
                .setMessageBackGround(data?.isAvatarMode ?: false)
        }
    }
}
