package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

//礼物榜
data class GiftRank(@SerializedName("user") var user: User?,
                    @SerializedName("count") var count: Int = 0,
                    @SerializedName("gift_time") var giftTime: Long = 0
)
