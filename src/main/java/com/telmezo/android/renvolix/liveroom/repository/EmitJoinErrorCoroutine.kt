/*
 * Builds a RoomFinish with first argument 5, the exception message, the current room and
 * JoinFail(e.code), then emits it on roomFinishFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.liveroom.RoomError
import com.telmezo.android.renvolix.liveroom.RoomFinish

internal class EmitJoinErrorCoroutine(
    private val liveRoomRepository: LiveRoomRepository,
    private val t: Throwable
) {
    suspend operator fun invoke() {
        // Any Throwable other than KaraHttpException throws ClassCastException here, and nothing
        // is emitted.
        val e = t as KaraHttpException
        val roomFinish =
            RoomFinish(5, e.message, liveRoomRepository.currentRoom(), RoomError.JoinFail(e.code))
        liveRoomRepository.roomFinishFlow().emit(roomFinish)
    }
}
