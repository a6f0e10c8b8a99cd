/*
 * Publishes loaded user rewards to AccountManager's userRewardsLiveData, logs whether ads may
 * still load, and then passes the rewards to the optional success handler.
 */
package com.telmezo.android.renvolix.section.ad

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.UserRewards

internal class RewardsLoadedHandler(
    private val success: ((UserRewards) -> Unit)?,
    private val source: String?
) : (UserRewards) -> Unit {
    override fun invoke(rewards: UserRewards) {
        AccountManager.userRewardsLiveData.setValue(rewards)
        // "can_load_ad" is true when there is no use-up message, which matches the limit test
        // RewardAdStarter uses.
        AppLog.logDevEventExtra(
            "ads",
            "get_ad_limit",
            mapOf(
                "success_ref" to (success == null).toString(),
                "success_hash" to success?.hashCode().toString(),
                "source" to source.toString(),
                //true, if ad not limitted
                "can_load_ad" to rewards.ad?.adUseUpMsg.isNullOrBlank().toString(),
            )
        )
        success?.invoke(rewards)
    }
}
