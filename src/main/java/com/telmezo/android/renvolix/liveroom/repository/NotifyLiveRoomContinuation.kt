/*
 * Emits the captured LiveRoom into the repository's room flow once per invoke call.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoom

internal class NotifyLiveRoomContinuation(
    val `this$0`: LiveRoomRepository,
    val `$room`: LiveRoom
) {
    suspend operator fun invoke() {
        `this$0`.roomFlow().emit(`$room`)
    }
}
