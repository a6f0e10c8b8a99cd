/*
 * Emits the room's tags on repository.roomTagsFlow. When roomTags is null it sends an empty list
 * instead, so this action never emits null.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoom

internal class RoomTagsNotifier(
    private val repository: LiveRoomRepository,
    private val room: LiveRoom
) {
    suspend operator fun invoke() {
        repository.roomTagsFlow.emit(room.roomTags ?: emptyList())
    }
}
