/*
 * Parses the list inside the rewards' ad section in place, when one exists, and returns the same
 * object.
 */
package com.telmezo.android.renvolix.common.account

import com.telmezo.android.renvolix.data.bean.UserRewards

private object RewardsParser : (UserRewards) -> UserRewards {
    override fun invoke(rewards: UserRewards): UserRewards {
        rewards.ad?.parseList()
        return rewards
    }
}
