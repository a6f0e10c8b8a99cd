/*
 * Forwards room info taps to presenter actions for the given room model.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.ktv.KtvRoomInfoView

class RoomInfoCallback internal constructor(
    private val model: LiveRoomViewModel,
    private val presenter: BasicPresenter
) : KtvRoomInfoView.OnRoomInfoClickListener {
    override fun onLevelClick() {
        presenter.jumpToLoungeDetail(model)
    }

    override fun onApplyClick() {
        // A non-owner whose role is null or not 2 applies through loungeMemberApply, while the
        // owner or a role-2 user goes to the member apply activity.
        if (!model.isOwner && model.roomLevel?.role != 2) {
            presenter.loungeMemberApply(model)
        } else {
            presenter.jumpToMemberApplyActivity(model)
        }
    }
}
