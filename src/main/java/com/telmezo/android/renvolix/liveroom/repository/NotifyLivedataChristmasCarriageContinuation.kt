/*
 * Emits the given room's christmasCarriage value to the repository's christmasCarriageFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoom

class NotifyLivedataChristmasCarriageContinuation(private val repository: LiveRoomRepository, private val room: LiveRoom) {
    suspend fun emitChristmasCarriage() {
        // A null christmasCarriage emits nothing, so collectors only ever receive non-null values.
        room.christmasCarriage?.let { repository.christmasCarriageFlow.emit(it) }
    }
}
