/*
 * Callable that shows one pending count on one of two bottom-bar badges, chosen by the room's
 * play-way type, and only when the local user is owner or presenter.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.utils.isStateZero
import com.telmezo.android.renvolix.utils.isValueOne

/**
 * @function: 更新角标的动作
 */
class BadgeCountUpdater(
    val liveRoomFragment: LiveRoomFragment,
) : (Int) -> Unit {
    override fun invoke(integer: Int) {
        val isHost = liveRoomFragment.model.isOwner() || liveRoomFragment.model.isPresenter()
        // Each badge is zeroed unless its play-way check passes for a host, and negative counts
        // clamp to 0. For example, a host with playWayType passing isStateZero and a count of 5
        // shows 5 on the mic request badge.
        val applyCount = if (liveRoomFragment.model.playWayType.isStateZero() && isHost) {
            if (integer > 0) integer else 0
        } else 0
        liveRoomFragment.mViewBinding.liveRoomContainerBottom.liveRoomMultiMicRequestBtnTv.setBadgeCount(
            applyCount
        )
        val singingCount = if (liveRoomFragment.model.playWayType.isValueOne() && isHost) {
            if (integer > 0) integer else 0
        } else 0
        liveRoomFragment.mViewBinding.liveRoomContainerBottom.liveRoomSingTv.setBadgeCount(
            singingCount
        )
    }
}
