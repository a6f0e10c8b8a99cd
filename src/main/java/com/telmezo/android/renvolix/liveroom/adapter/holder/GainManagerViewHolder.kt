/*
 * Renders a fixed hint row whose button calls action with code 1 and a null payload. data is read
 * only for the avatar-mode check, so with null data the text and listener are still set.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.View
import android.widget.TextView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.setAvatarModeLayout
import com.telmezo.android.renvolix.utils.setTextSizeByAvatar
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

class GainManagerViewHolder(
    itemView: View,
    val showType: Int
) : KaraBaseViewHolder(itemView) {

    val content: TextView = itemView.findViewById(R.id.live_room_gain_manager_content)
    val button: TextView = itemView.findViewById(R.id.live_room_gain_manager_btn)

    fun bind(data: LiveRoomChatData?, action: (type: Int, data: Any?) -> Unit) {
        // The text does not depend on data and is loaded through App.context, not the item view's
        // context.
        content.text = App.context.getString(R.string.hint_gain_manager)

        // bind never changes the button's visibility, so unlike the family rows it is not hidden
        // after a tap.
        button.setOnClickListener {
            // 获取管理员
            action(1, null)
        }

        // Only liveRoomAltType adjusts layout for avatar mode.
        if (showType == RoomShowType.liveRoomAltType) {
            content.setAvatarModeLayout(data?.isAvatarMode ?: false)
            button.setTextSizeByAvatar(data?.isAvatarMode ?: false)
        }

    }
}
