/*
 * Holds one reward-ad slot decoded by Gson through the SerializedName keys, plus a config map
 * keyed by batch ad id.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RewardAd(
    @SerializedName("batch_ad_ids") val batchAdIds: List<String>? = null,
    @SerializedName("ad_remain_count") var adRemainCount: Int = 0,
    @SerializedName("all_remain_count") val allRemainCount: Int = 0,
    @SerializedName("position") val position: String? = null,
    @SerializedName("need_coin") val needCoin: Int? = null,
    @SerializedName("reward_count") var rewardCount: Int = 0,
    @SerializedName("gift_count") var giftCount: Int = 0,
    @SerializedName("common") var common: RewardAdCommon? = null
) {
    /**
     * This map is not a constructor parameter, so it is left out of equals, hashCode and toString;
     * RewardAdData.parseList fills it after Gson decodes the entry.
     */
    val adConfigMap: HashMap<String, RewardAdConfig> = HashMap()
}
