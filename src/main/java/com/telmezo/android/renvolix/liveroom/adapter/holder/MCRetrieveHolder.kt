/*
 * Shows a plain tip row: bind puts the item's content text into a single TextView, then applies
 * avatar mode only when the show type is liveRoomAltType.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.setAvatarMode
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

class MCRetrieveHolder(val view: View, val showType: Int) :
    KaraBaseViewHolder(view) {

    private lateinit var itemLiveRoomTipText: TextView

    fun bind(data: LiveRoomChatData) {
        // The view is looked up again on every bind instead of once when the holder is created.
        itemLiveRoomTipText = itemView.findViewById(R.id.item_live_room_tip_text)
        itemLiveRoomTipText.apply {
            text = data.content
        }
        if (showType == RoomShowType.liveRoomAltType) {
            itemLiveRoomTipText.setAvatarMode(data.isAvatarMode)
        }
    }
}
