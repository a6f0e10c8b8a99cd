/*
 * Runs once per second on a Timer thread to advance room counters and check timeouts, so LiveData
 * is updated with postValue. Counters advance only after attachSuccess, while the bottle, timeout,
 * traffic and firework checks run on every tick.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.live.util.ChoiceType
import java.util.TimerTask

class RoomUpTimeTask(val viewModel: LiveViewModel) : TimerTask() {

    override fun run() {
        if (viewModel.attachSuccess) {
            viewModel.animManager.updateRoomEffectCountdown()
            // 观众端弹出关注引导
            if (viewModel.isAudience) {
                val currentTime = System.currentTimeMillis()
                val enterTime = viewModel.liveInfo?.meEnterTime ?: System.currentTimeMillis()
                // The guide threshold is 1000*60*2 = 120000 ms; with no enter time, enterTime is
                // now and the difference is about 0, so it does not fire.
                if ((currentTime - enterTime).toInt() >= 1000 * 60 * 2) {
                    viewModel.showFollowGuide(ChoiceType.WatchTime)
                }
            }
            viewModel.liveRoomUpTime.postValue(viewModel.liveRoomUpTime.value!! + 1L)
            viewModel.liveInfo?.upTime?.toLong()?.let {
                // The stored upTime is raised to the local counter only when the counter is ahead,
                // so it never goes backward here.
                if (viewModel.liveRoomUpTime.value != null && (viewModel.liveRoomUpTime.value!! > viewModel.liveInfo!!.upTime!!)) {
                    viewModel.liveInfo!!.upTime = viewModel.liveRoomUpTime.value
                }
            }
            // Welfare time counts only for anchorType 1, starting from 0 when unset.
            if (viewModel.anchorType.value == 1) {
                val welfareTime = viewModel.welfareTime.value ?: 0L
                viewModel.welfareTime.postValue(welfareTime + 1L)
            }
        }

        if (viewModel.bottleExpiration <= ServerConfig.currentServerSeconds()) {
            viewModel.bottleUpdateData.postValue(null)
        }

        if (viewModel.isObsLive.value != true) {
            // A zero lastRoomUpdateTime leaves this check unarmed; otherwise, with a 30000 ms
            // timeout, the live ends on the first tick 30 s after the last update.
            if (viewModel.lastRoomUpdateTime > 0 && System.currentTimeMillis() - viewModel.lastRoomUpdateTime >= viewModel.roomUpdateTimeout) {
                // 8: no room update received in time
                viewModel.liveFinish(
                    8,
                    App.getContext().getString(R.string.finish_live_error_title)
                )
            }
        }

        if (!viewModel.isSocketConnected
        ) {
            if (viewModel.socketDisconnectTime > 0 && System.currentTimeMillis() - viewModel.socketDisconnectTime >= viewModel.badNetworkTimeout) {
                // 9: socket stayed disconnected too long
                viewModel.liveFinish(
                    9,
                    App.getContext().getString(R.string.finish_live_error_title)
                )
            }
        }

        viewModel.checkTrafficCountDownRemainTime()

        viewModel.fireWorkSession.dispatchCountdownProgress()

    }
}
