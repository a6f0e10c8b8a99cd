package com.telmezo.android.renvolix.liveroom.viewmodels

import java.util.Timer

/** The owner relation could not be read: the timeout is cancelled and the usual exit dialog shows. */
internal class TimerErrorCallback(
    private val timer: Timer,
    private val viewModel: LiveRoomViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        timer.cancel()
        viewModel.showRewardTipsOrNoFollowExitDialog()
    }
}
