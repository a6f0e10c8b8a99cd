/*
 * Failure callback for a silver coin reward request. It logs a pop_fail dev event and still opens
 * a reward tip screen for the event.
 */
package com.telmezo.android.renvolix.section.main

import androidx.appcompat.app.AppCompatActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SilverCoinRewardData
import com.telmezo.android.renvolix.section.ad.reward.silver.SilverRewardTipActivity
import com.telmezo.android.renvolix.section.ad.reward.silver.SilverRewardTipSingleActivity

private class SilverRewardFailure(
    private val event: SilverCoinRewardData,
    private val activity: AppCompatActivity
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLog.logDevEventExtra(
            event = "ads",
            label = "sliver_coin",
            extra = hashMapOf(
                "requestUserRewards" to "pop_fail"
            )
        )
        // Only a list of exactly one reward opens the single-reward screen. For example, 0 or 3
        // rewards both go to SilverRewardTipActivity.
        if (event.rewards.size == 1) {
            SilverRewardTipSingleActivity.launch(activity, event)
        } else {
            SilverRewardTipActivity.start(activity, event)
        }
    }
}
