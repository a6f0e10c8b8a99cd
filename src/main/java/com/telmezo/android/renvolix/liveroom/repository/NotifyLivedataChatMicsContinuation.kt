/*
 * Hands the room's current chat items to the repository's chat-mic notifier.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoom

internal class NotifyLivedataChatMicsContinuation(
    val `$room`: LiveRoom,
    val `this$0`: LiveRoomRepository
) {
    operator fun invoke() {
        // A null currentChat or items passes null on; otherwise a fresh mutable copy is passed.
        val micQueue = `$room`.currentChat?.items?.toMutableList()
        `this$0`.notifyLivedataChatMics(micQueue)
    }
}
