/*
 * Restarts the per-second room task on a new Timer, since a cancelled Timer cannot schedule again.
 */
package com.telmezo.android.renvolix.live.viewmodels

import java.util.Timer

internal fun LiveViewModel.startCountDownCoroutine() {
    val timer = countDownTimer
    timer.cancel()
    // 开始倒计时
    countDownTimer = Timer()
    countDownTimer.schedule(RoomUpTimeTask(this), 0, 1000)
}
