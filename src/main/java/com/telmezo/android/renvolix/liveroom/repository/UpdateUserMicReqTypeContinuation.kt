/*
 * Emits the captured mic request type integer into the repository's mic request type flow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class UpdateUserMicReqTypeContinuation(
    val `this$0`: LiveRoomRepository,
    val `$reqType`: Int
) {
    suspend operator fun invoke() {
        `this$0`.micReqTypeFlow().emit(`$reqType`)
    }
}
