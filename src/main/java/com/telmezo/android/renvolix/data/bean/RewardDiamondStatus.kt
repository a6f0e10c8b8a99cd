/*
 * Gson maps renew_ts, received, amount and reward_desc onto nullable fields whose defaults are
 * zero, false and empty. A missing key keeps the default, but an explicit JSON null yields null.
 * The amount arrives as text, not a number.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RewardDiamondStatus(
        @SerializedName("renew_ts")
        var renewTs: Long? = 0,
        @SerializedName("received")
        var received: Boolean? = false,
        @SerializedName("amount")
        var amount: String? = "",
        @SerializedName("reward_desc")
        var rewardDesc: String? = ""
)
