/*
 * Emits the captured integer status into the repository's mic chat status flow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class UpdateMeChatMicStatusContinuation(
    val `this$0`: LiveRoomRepository,
    val `$status`: Int
) {
    suspend operator fun invoke() {
        `this$0`.micChatStatusFlow().emit(`$status`)
    }
}
