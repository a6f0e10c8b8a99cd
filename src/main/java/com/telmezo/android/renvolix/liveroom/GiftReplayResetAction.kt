/*
 * Hides the gift replay for one chat message, then redraws only that row. The flag is cleared
 * first so the rebind sees the new value. The gift panel item passed in is unused.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData

internal class GiftReplayResetAction(
    private val data: LiveRoomChatData,
    private val helper: LiveRoomChatViewHelper,
    private val position: Int) : (GiftPanelItem) -> Unit {
    override fun invoke(it: GiftPanelItem) {
        data.showGiftReplay = false
        helper.chatMsgAdapter.notifyItemChanged(position)
    }
}
