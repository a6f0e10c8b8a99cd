/*
 * Holds share reward counts mapped from JSON; by default one coin and zero silver.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ShareConfig(
        @SerializedName("reward_coin_count")
        var rewardCoinCount: Int = 1,
        @SerializedName("reward_silver_count")
        var rewardSilverCount: Int = 0
)
