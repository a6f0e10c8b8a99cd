/*
 * Offers the follow dialog for a user, setting a deferral flag instead when a delayed showing
 * applies.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.data.bean.User

suspend fun LiveRoomFragment.FollowDialogCheck(user: User) {
    // The null check comes first because requireActivity throws when the fragment has no activity.
    if (activity == null || requireActivity().isFinishing) {
        return
    }
    if (model.shouldShowFollow()) {
        if (showDelayShowFollowDialog()) {
            delayShowFollowTip = true
        } else {
            realShowFollowDialog(user)
        }
    }
}
