/*
 * Whenever user rewards arrive, requests a reward preload through AdManager, ignoring the rewards'
 * contents.
 */
package com.telmezo.android.renvolix.section.ad

import com.telmezo.android.renvolix.data.bean.UserRewards

object RewardsLoadedHandler2 : (UserRewards) -> Unit {

    override fun invoke(it: UserRewards) {
        AdManager.requestPreloadReward(true)
    }
}
