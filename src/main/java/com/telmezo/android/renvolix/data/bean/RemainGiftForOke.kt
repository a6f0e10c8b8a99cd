/*
 * Gson-mapped entry for one remaining gift: its type, count and probability.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * If a field is missing from the JSON, num stays null and probability becomes 0.
 */
data class RemainGiftForOke(
        @SerializedName("gift_type")
        val giftType: String? = null,// 礼物类型
        @SerializedName("num")
        val num: Int? = null,// 个数
        @SerializedName("probability")
        val probability: Int = 0//    概率
)
