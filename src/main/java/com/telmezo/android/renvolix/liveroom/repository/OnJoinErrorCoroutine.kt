/*
 * Reports a failed join by emitting a RoomFinish to roomFinishFlow; it matches
 * EmitJoinErrorCoroutine except that the first RoomFinish argument is 0 instead of 5.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.liveroom.RoomError
import com.telmezo.android.renvolix.liveroom.RoomFinish

internal class OnJoinErrorCoroutine(
    private val liveRoomRepository: LiveRoomRepository,
    private val t: Throwable
) {
    suspend operator fun invoke() {
        // Throws ClassCastException if t is not a KaraHttpException, so nothing is emitted.
        val e = t as KaraHttpException
        val roomFinish =
            RoomFinish(
                0,
                e.message,
                liveRoomRepository.currentRoom(),
                RoomError.JoinFail(e.code)
            )
        liveRoomRepository.roomFinishFlow().emit(roomFinish)
    }
}
