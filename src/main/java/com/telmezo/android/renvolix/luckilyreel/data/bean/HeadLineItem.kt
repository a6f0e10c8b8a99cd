/*
 * Gson model of one headline entry: the triggering user, their gift, the related earnings, a
 * transaction id, and style and priority codes. Every field is nullable, so readers must allow for
 * missing keys.
 */
package com.telmezo.android.renvolix.luckilyreel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.SimpleUser

@Keep
data class HeadLineItem(
    // 触发人
    @SerializedName("user") val user: SimpleUser?,
    // 触发人送得gift
    @SerializedName("gift_id") val giftId: Long?,
    // 与该触发人相关的收益
    @SerializedName("coin") val coin: Int?,
    // 交易id
    @SerializedName("tx_id") val txId: String?,
    // 展示风格
    @SerializedName("style") val style: Int?,
    // 优先级
    @SerializedName("priority") val priority: Int?
)
