/*
 * Emits the captured mic-on type string into the repository's mic-on type flow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class HandleWsMicOnTypeContinuation(
    val `this$0`: LiveRoomRepository,
    val `$micOnType`: String
) {
    suspend operator fun invoke() {
        `this$0`.micOnTypeFlow().emit(`$micOnType`)
    }
}
