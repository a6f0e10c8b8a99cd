/*
 * Publishes the current chat count to the repository's chat count flow.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.common.network.NetworkConstants

internal class HandleWsChatMessageContinuation2(
    val `this$0`: LiveRoomRepository
) {
    suspend operator fun invoke() {
        // The count is read when invoked, not when this object is built.
        `this$0`.chatCountFlow()
            .emit(NetworkConstants.instance.chatCount())
    }
}
