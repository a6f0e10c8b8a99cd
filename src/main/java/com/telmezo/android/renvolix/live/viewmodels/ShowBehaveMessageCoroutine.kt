/*
 * Suspend wrapper that hands a BehaveMsg straight to LiveRoomChatSender.sendBehaveMessage.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.liveroom.data.BehaveMsg
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomChatSender

suspend fun showBehaveMessage(data: BehaveMsg) {
    LiveRoomChatSender.sendBehaveMessage(data)
}
