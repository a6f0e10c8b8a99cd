/*
 * Binds one entry of the live room's waiting-to-sing queue: the singer's name and avatar, and the
 * requested song followed by a fixed suffix. Managers also get a styled action button that reports
 * the entry through clickAction with code 0. Other viewers see the button hidden, with no listener
 * attached.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemLiveRoomWaitSingBinding
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.mbridge.msdk.R

class LiveRoomWaitSingViewHolder(
    val b: ItemLiveRoomWaitSingBinding
) : KaraViewHolder<ItemLiveRoomWaitSingBinding>(b) {
    /**
     * Returns null and changes no view when data is null.
     */
    fun bind(data: RoomUser?, isManager: Boolean, clickAction: ((Int, Any) -> Unit)? = null): Unit? {
        return data?.let { waitSinger ->
            b.run {
                // Builds a temporary User that carries only the screen name; a missing user gives
                // an empty name.
                waitSingUserName.setData(User(screenName = waitSinger.user?.screenName ?: ""), 14f, nameColor = R.color.white)
                waitSingAvatar.setAvatar(waitSinger.user?.avatarUrl, waitSinger.user?.avatarModifiers)
                waitSingSongName.text = "${waitSinger.song?.songName} ${getAppString(R.string.single_live_room_wish)}"
                if (isManager) {
                    waitSingTransfer.setBackgroundRes(R.drawable.right_rounded_rect_border_yellow)
                    waitSingTransfer.setTextColorRes(R.color.black)
                    waitSingTransfer.setOnClickListener {
                        clickAction?.invoke(0, waitSinger)
                    }
                    waitSingTransfer.text = getAppString(R.string.live_album_introduction)
                    waitSingTransfer.setVisible()
                } else {
                    // Clears any listener left from an earlier manager binding of this holder,
                    // which would otherwise keep firing clickAction.
                    waitSingTransfer.setOnClickListener(null)
                    waitSingTransfer.setInvisible()
                }
            }
        }
    }
}
