package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 新人奖励
 */
data class ConsumableIntroReward (
    @SerializedName("gift_id")
    var giftId: Long? = null,               // 礼物ID
    @SerializedName("gift_name")
    var giftName: String? = null,           // 礼物名
    @SerializedName("gift_count")
    var giftCount: Int = 0,     // 礼物数目
    @SerializedName("gift_icon")
    var giftIcon: String? = null
)
