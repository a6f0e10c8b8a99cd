/*
 * Immutable Gson model of one VIP reward; keys map through SerializedName, and every parameter has
 * a default, so JSON keys that are absent keep those values.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class VipReward(
        @SerializedName("reward_type")
        val rewardType: Int? = 0,
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("desc")
        val desc: String? = null,
        @SerializedName("open_url")
        val openUrl: String? = null,
        @SerializedName("days")
        val days: Int? = 0,
        @SerializedName("avatar_modifier_id")
        val avatarModifierId: Long? = 0,
        @SerializedName("amount")
        val amount: Int = 0,
        @SerializedName("display_status")
        val displayStatus: Int = 0
)
