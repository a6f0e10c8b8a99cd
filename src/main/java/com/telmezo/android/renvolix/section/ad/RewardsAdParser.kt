/*
 * Runs parseList on the ad section if there is one and returns the same rewards object.
 */
package com.telmezo.android.renvolix.section.ad

import com.telmezo.android.renvolix.data.bean.UserRewards

internal object RewardsAdParser : (UserRewards) -> UserRewards {
    override fun invoke(rewards: UserRewards): UserRewards {
        rewards.ad?.parseList()
        return rewards
    }

}
