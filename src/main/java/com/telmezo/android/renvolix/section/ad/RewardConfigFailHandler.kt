/*
 * Logs a failed reward-config request through AdManager, including the throwable text.
 */
package com.telmezo.android.renvolix.section.ad

object RewardConfigFailHandler : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        AdManager.log("requestRewardConfig fail $it")
    }
}
