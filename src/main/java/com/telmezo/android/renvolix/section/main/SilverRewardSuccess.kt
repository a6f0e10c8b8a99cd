/*
 * Success callback for a silver coin reward request. It logs a pop_success dev event with an
 * ad-availability flag, then opens a reward tip screen chosen by how many rewards the event holds.
 */
package com.telmezo.android.renvolix.section.main

import androidx.appcompat.app.AppCompatActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SilverCoinRewardData
import com.telmezo.android.renvolix.data.bean.UserRewards
import com.telmezo.android.renvolix.section.ad.reward.silver.SilverRewardTipActivity
import com.telmezo.android.renvolix.section.ad.reward.silver.SilverRewardTipSingleActivity

private class SilverRewardSuccess(
    private val event: SilverCoinRewardData,
    private val activity: AppCompatActivity
) : (UserRewards?) -> Unit {
    override fun invoke(rewards: UserRewards?) {
        // can_load_ad becomes "true" when adUseUpMsg is null or blank, which includes a null
        // rewards or null ad. A non-blank message logs "false".
        val adUseUpMsg: String? = rewards?.ad?.adUseUpMsg
        AppLog.logDevEventExtra(
            event = "ads",
            label = "sliver_coin",
            extra = hashMapOf(
                "requestUserRewards" to "pop_success",
                "can_load_ad" to adUseUpMsg.isNullOrBlank().toString()
            )
        )
        // Same choice as the failure path: exactly one reward opens SilverRewardTipSingleActivity,
        // and any other count, including zero, opens SilverRewardTipActivity.
        if (event.rewards.size == 1) {
            SilverRewardTipSingleActivity.launch(activity, event)
        } else {
            SilverRewardTipActivity.start(activity, event)
        }
    }
}
