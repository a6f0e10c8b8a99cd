/*
 * Packs the mic-off type, sender uid and target uid into one Triple on otherUserMicOffFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.emitMicOff(
    lastMicOffType: Int,
    fromUid: String,
    toUserUid: String
) = this.otherUserMicOffFlow().emit(Triple(lastMicOffType, fromUid, toUserUid))
