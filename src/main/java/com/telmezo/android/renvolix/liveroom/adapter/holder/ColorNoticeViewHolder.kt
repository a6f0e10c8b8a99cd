/*
 * Shows a notice line in the live-room chat, using the item's styled contentSsb when present and
 * its plain content otherwise. The text view is looked up on each bind, and the alt show type adds
 * avatar-mode styling.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.setAvatarModeStyle
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

class ColorNoticeViewHolder(
    val view: View,
    val showType: Int
) : KaraBaseViewHolder(view) {
    private lateinit var itemLiveRoomDeadLineText: TextView

    fun bind(data: LiveRoomChatData) {
        itemLiveRoomDeadLineText = view.findViewById(R.id.item_live_room_dead_line_text)

        if (data.contentSsb == null) {
            // A null content shows an empty line.
            itemLiveRoomDeadLineText.text = data.content ?: ""

        } else {
            itemLiveRoomDeadLineText.text = data.contentSsb
            // Link handling is set only for styled text, since plain content has no clickable
            // spans.
            itemLiveRoomDeadLineText.movementMethod = LinkMovementMethod.getInstance()
        }
        if (showType == RoomShowType.getLiveRoomAltType()) {
            itemLiveRoomDeadLineText.setAvatarModeStyle(data.isAvatarMode)
        }
    }


}
