package com.telmezo.android.renvolix.liveroom.viewmodels

import java.util.Timer

/**
 * The owner relation arrived before the exit timeout: the timeout is cancelled, then a user who
 * does not follow the owner (relation not 1 or 3) gets the follow exit dialog, others the usual one.
 */
internal class TimerSuccessCallback(
    private val timer: Timer,
    private val viewModel: LiveRoomViewModel
) : (Int) -> Unit {
    override fun invoke(relation: Int) {
        timer.cancel()
        if (relation == 1 || relation == 3) {
            viewModel.showRewardTipsOrNoFollowExitDialog()
        } else {
            viewModel.showFollowExitDialog.postValue(true)
        }
    }
}
