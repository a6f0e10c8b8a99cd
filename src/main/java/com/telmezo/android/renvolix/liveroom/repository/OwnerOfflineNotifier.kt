/*
 * Emits the room's isOwnerOffline value into ownerOfflineFlow from a coroutine.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoom

suspend inline fun LiveRoomRepository.notifyOwnerOffline(room: LiveRoom) {
    ownerOfflineFlow().emit(room.isOwnerOffline)
}
