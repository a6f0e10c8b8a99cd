/*
 * Counts a room box down in one-second ticks, mirroring the whole seconds left into
 * roomBoxRemainTime.
 */
package com.telmezo.android.renvolix.live.viewmodels

import android.os.CountDownTimer
import com.telmezo.android.renvolix.live.fragment.rank.LiveBoxManager

class RoomBoxCountDownTimer(val viewModel: LiveViewModel, val millis: Long) :
    CountDownTimer(millis, 1000) {
    override fun onFinish() {
        viewModel.roomBoxRemainTime.value = 0
        LiveBoxManager.sendTick(1)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors, so 59500 ms shows as 59.
        viewModel.roomBoxRemainTime.value = (millisUntilFinished / 1000).toInt()
    }
}
