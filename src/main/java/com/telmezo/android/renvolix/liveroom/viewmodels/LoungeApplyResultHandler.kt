/*
 * Maps a lounge membership apply response onto the room level's role, then saves that level to the
 * room repository.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMemberApplyResponse

internal class LoungeApplyResultHandler(private val model: LiveRoomViewModel) : (LoungeMemberApplyResponse)->Unit {

    override fun invoke(it: LoungeMemberApplyResponse) {
        // The view model's cached level wins over the current room's.
        val levelDetail = model.roomLevel ?: model.roomRepository.currentRoom()?.levelDetail
        // Status 1 sets role 1 and status 2 sets role -1; any other status keeps the role, but the
        // level is still saved, even when null.
        if (it.applyStatus == 1) {
            levelDetail?.role = 1
        } else if (it.applyStatus == 2) {
            levelDetail?.role = -1
        }
        model.roomRepository.updateRoomLevel(levelDetail)
    }

}
