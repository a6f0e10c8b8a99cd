/*
 * Reports the current user's mic stream status, taken from the room when hosting and otherwise
 * from their own chat mic entry.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.common.account.AccountManager

internal fun LiveRoomRepository.checkMicStreamStatus(): Int? {
    return if (isHost()) {
        this.currentRoom()?.mic_stream_status
    } else {
        if (hasChatMics()) {
            // The result is null when no mic's user uid matches the current uid or the mic list is
            // null.
            this.chatMics()?.firstOrNull { mic ->
                mic?.user?.uid == AccountManager.instance.getCurrentUidOrFallback()
            }?.micStreamStatus
        } else {
            null
        }
    }
}
