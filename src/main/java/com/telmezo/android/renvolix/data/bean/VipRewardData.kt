/*
 * Groups a member with two level rewards; all three default to null.
 */
package com.telmezo.android.renvolix.data.bean

data class VipRewardData(
        val member: Member? = null,
        val rewardData: VipLevelReward? = null,
        val vipReward: VipLevelReward? = null
)
