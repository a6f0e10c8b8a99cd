/*
 * Runs once when invoked. If the exception flag is set, an error reward is shown instead.
 * Otherwise the relative countdown becomes an absolute end time stored back on preOpen, and a
 * response with a single reward is built for the common reward view.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.SystemClock
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxResponseBean
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog

/**
 * LiveRoomFragment 中流量宝箱预开的回调。
 * 有异常时展示异常结果，否则记录倒计时结束时间并展示 KTV 盒奖励。
 */
class TrafficPreOpenAction(
    private val preOpen: TrafficPreOpen,
    private val fragment: LiveRoomFragment,
) : () -> Unit {

    override fun invoke() {
        if (preOpen.hasException) {
            fragment.showTrafficBoxOpenResult(KtvBoxItemReward2(hasException = true))
        } else {
            preOpen.countDown?.let {
                // The end time is in whole seconds of elapsedRealtime, which counts since boot and
                // ignores wall-clock changes. For example, 125400 ms with countDown 30 gives 125 +
                // 30 = 155. Invoking the action again overwrites the stored end time.
                preOpen.countDownEndTime = ((SystemClock.elapsedRealtime()) / 1000) + it
                LiveRoomLog.log("init_countdown:countDown=${preOpen.countDownEndTime}")
            }
            // countDown is passed as the original duration, not the computed end time, and dur
            // becomes the reward's limitDay.
            fragment.showCommonRewardFragment(
                OpenKtvBoxResponseBean(
                    countDown = preOpen.countDown,
                    rewards = listOf(
                        KtvBoxItemReward2(
                            giftId = preOpen.giftId,
                            num = preOpen.num,
                            limitDay = preOpen.dur,
                        ),
                    ),
                ),
            )
        }
    }
}
