/*
 * Success callback that ignores its argument; the operate code fixed at construction decides
 * whether anything changes.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

internal class RoomRoleUpdateHandler(private val operate: Int, private val model: LiveRoomViewModel) : (Any)->Unit {

    override fun invoke(it: Any) {
        // only operation 2 changes the stored room role
        if (operate == 2) {
            // The cached level comes first; if both sources are null, null is still saved.
            val levelDetail = model.roomLevel ?: model.roomRepository.currentRoom()?.levelDetail
            levelDetail?.role = 1
            model.roomRepository.updateRoomLevel(levelDetail)
        }
    }

}
