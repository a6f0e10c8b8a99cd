/*
 * Hands every room state update to a RoomStateCollector bound to this fragment.
 */
package com.telmezo.android.renvolix.liveroom

suspend fun LiveRoomFragment.RoomStateObserver() {
    model.roomRepository.roomStateFlow().collect(RoomStateCollector(this))
}
