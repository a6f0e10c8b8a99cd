/*
 * Emits the captured Boolean into the repository's traffic show flow on each call.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class UpdateTrafficShowContinuation(
    val `this$0`: LiveRoomRepository,
    val `$show`: Boolean
) {
    suspend operator fun invoke() {
        `this$0`.trafficShowFlow().emit(`$show`)
    }
}
