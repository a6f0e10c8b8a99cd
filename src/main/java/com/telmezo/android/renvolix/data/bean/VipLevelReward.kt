package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

// 会员等级奖励
data class VipLevelReward(
        @SerializedName("member_level") val memberLevel: Int? = 0,
        @SerializedName("never_purchased") val neverPurchased: Int? = 0,
        @SerializedName("rewards") val rewards: List<VipReward>? = null,
        @SerializedName("open_url") val openUrl: String = ""
)
