/*
 * Sends the captured BehaveMsg through the shared LiveRoomChatSender instance, without suspending.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.BehaveMsg

internal class ShowGlobalMessageContinuation(
    val `$data`: BehaveMsg
) {
    operator fun invoke() {
        LiveRoomChatSender.instance.sendBehaveMessage(`$data`)
    }
}
