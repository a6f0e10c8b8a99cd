/*
 * Reacts to each chat mic list by redrawing the bottom bar only while playWayType passes
 * isValueOne; the list's contents are never read.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.utils.isValueOne

class ChatMicListObserver(
    private val fragment: LiveRoomFragment,
    private val helper: LiveRoomBottomBarHelper
) : (List<RoomChatMic>) -> Unit {
    override fun invoke(list: List<RoomChatMic>) {
        if (fragment.model.playWayType.isValueOne()) {
            helper.refreshBottomBar()
        }
    }
}
