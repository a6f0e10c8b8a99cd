/*
 * Exposes the member_level_rewards array as vipRewards, which stays null when the key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MemberRewardsIntro(
    @SerializedName("member_level_rewards")
    val vipRewards: List<VipLevelReward>? = null
)
