/*
 * Renders a chat row announcing a circle, with a join button. The text comes from the
 * notice_start_family resource, formatted with the family name wrapped in em tags and handed to
 * setEmColoredText with a color. bind sets the button's visibility from joinFamilyTime. A tap
 * stamps the current time and calls action with code 2 and a null payload.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.View
import android.widget.TextView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.setAvatarModeLayout
import com.telmezo.android.renvolix.utils.setEmColoredText
import com.telmezo.android.renvolix.utils.setTextSizeByAvatar
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

class FamilyJoinHintViewHolder(
    itemView: View,
    val showType: Int
) : KaraBaseViewHolder(itemView) {

    val content: TextView = itemView.findViewById(R.id.live_room_family_join_content)
    val button: TextView = itemView.findViewById(R.id.live_room_family_join_btn)

    fun bind(data: LiveRoomChatData?, action: (type: Int, data: Any?) -> Unit) {
        // Null data or a zero timestamp both show the button, and a positive value hides it.
        if ((data?.joinFamilyTime ?: 0L) > 0L) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
        }

        content.setEmColoredText(
            App.context.getString(R.string.notice_start_family, "<em>${data?.family?.name}</em>"),
            "#54E1FF"
        )

        // Code 2 carries no payload, so the handler gets neither user nor family from this row.
        button.setOnClickListener {
            data?.joinFamilyTime = System.currentTimeMillis()
            it.visibility = View.GONE
            action(2, null)
        }

        // Avatar sizing applies only in liveRoomAltType.
        if (showType == RoomShowType.liveRoomAltType) {
            content.setAvatarModeLayout(data?.isAvatarMode ?: false)
            button.setTextSizeByAvatar(data?.isAvatarMode ?: false)
        }
    }
}
