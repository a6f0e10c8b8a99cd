/*
 * Gson-decoded usage status of one reward-ad position: remaining counts, granted and used rewards,
 * a consume status and other counts. Missing keys keep 0, except silverCount, which stays null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RewardAdInfo(
    @SerializedName("position") val position: String? = null,
    @SerializedName("all_remain_count") val allRemainCount: Int = 0,
    @SerializedName("ad_remain_count") val adRemainCount: Int = 0,
    @SerializedName("reward_count") val rewardCount: Int = 0,
    @SerializedName("used_reward_count") val usedRewardCount: Int = 0,
    @SerializedName("consume_status") val consumeStatus: Int = 0,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("silver_count") val silverCount: Int? = null
)
