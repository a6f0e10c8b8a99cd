/*
 * Handles fetched user rewards. It stores them in AccountManager's live data first, logs a
 * diagnostic event, and then invokes the caller's callback.
 */
package com.telmezo.android.renvolix.common.account

import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.UserRewards
import java.lang.ref.WeakReference

private class RewardsSuccessHandler(
        private val successRef: WeakReference<(UserRewards) -> Unit>,
        private val success: ((UserRewards) -> Unit)?,
        private val source: String?
) : (UserRewards) -> Unit {
    override fun invoke(rewards: UserRewards) {
        AccountManager.userRewardsLiveData.value = rewards

        // The log records whether the weak reference was cleared, whether success is null, and
        // whether both hold the same function. can_load_ad is true when adUseUpMsg is null or
        // blank, which includes the case where ad is null.
        AnalyticsTracker.logDevEventExtra("ads", "user_property", mapOf(
                "ref.get()" to "g_${successRef.get() == null}:s_${success == null}:e_${successRef.get() == success}",
                "ref_hash" to successRef.get()?.hashCode().toString(),
                "success_hash" to success?.hashCode().toString(),
                "step" to "getUserRewards_success",
                "source" to source.toString(),
                "can_preload" to ConfigManager.debug.rewardAdPreloadEnable.toString(),
                "can_load_ad" to (rewards.ad?.adUseUpMsg.isNullOrBlank()).toString()
        ))

        // Prefers the weakly held callback and falls back to the strong success field. If both are
        // null, no callback runs.
        val callback = successRef.get() ?: success
        callback?.invoke(rewards)
    }
}
