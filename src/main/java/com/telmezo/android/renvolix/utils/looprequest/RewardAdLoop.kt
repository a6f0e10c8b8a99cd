package com.telmezo.android.renvolix.utils.looprequest

import com.telmezo.android.renvolix.common.account.AccountManager

/**
 * Refreshes the signed-in user's rewards (AccountManager.userRewardsLiveData, which the reward ads read) once a
 * minute; started on sign-in, stopped on sign-out (where the rewards are cleared).
 */
class RewardAdLoop : LoopRequestTask() {
    override fun init() {
        setIntervalMillis(INTERVAL_MILLIS)
    }

    override fun tick() {
        super.tick()
        if (!AccountManager.isLoggedIn()) return
        AccountManager.requestUserRewards(source = "loop")
    }

    companion object {
        private const val INTERVAL_MILLIS = 60 * 1000L
    }
}
