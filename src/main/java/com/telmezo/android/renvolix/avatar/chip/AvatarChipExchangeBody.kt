package com.telmezo.android.renvolix.avatar.chip

import com.google.gson.annotations.SerializedName

/**
 * @property giftId giftID
 * @property amount 兑换的皮肤数量
 */
data class AvatarChipExchangeBody(
        @SerializedName("gift_id") val giftId: Long? = null,
        @SerializedName("amount") val amount: Int? = null
)
