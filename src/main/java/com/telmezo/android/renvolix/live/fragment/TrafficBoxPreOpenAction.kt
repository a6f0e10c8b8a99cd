/*
 * Handles a traffic box pre-open result. On success it records when the countdown ends and shows
 * the reward screen for a single gift; otherwise it shows the open-result view marked as cleared.
 */
package com.telmezo.android.renvolix.live.fragment

import android.os.SystemClock
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxResponseBean
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.live.LiveRoomLogger

internal class TrafficBoxPreOpenAction(private val preOpen: TrafficPreOpen, private val fragment: BaseAvFragment<*>) : Function0<Unit> {
    override fun invoke() {
        if (!preOpen.hasException) {
            preOpen.countDown?.let {
                // The end time is in whole seconds of elapsedRealtime: at 125400 ms uptime with
                // countDown 30, the result is 125 + 30 = 155.
                preOpen.countDownEndTime = SystemClock.elapsedRealtime() / 1000 + it.toInt()
                LiveRoomLogger.logCountDownInit(fragment.viewModel.liveLog, "init_countdown:countDown=${preOpen.countDownEndTime}")
            }
            // The reward list always holds exactly one entry, built from the pre-open gift id,
            // count and duration.
            val ktvBoxItemReward = listOf(
                KtvBoxItemReward2(
                    giftId = preOpen.giftId,
                    num = preOpen.num,
                    limitDay = preOpen.dur
                )
            )
            fragment.showCommonRewardFragment(
                OpenKtvBoxResponseBean(
                    countDown = preOpen.countDown,
                    rewards = ktvBoxItemReward
                )
            )
        } else {
            // Only hasCleared is set, so every other reward field keeps its default.
            fragment.showTrafficBoxOpenResult(KtvBoxItemReward2(hasCleared = true))
        }

    }
}
