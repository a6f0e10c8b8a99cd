/*
 * Gson model of a gift id and coin amount, both defaulting to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class OkeItemData(
  @SerializedName("gift_id") val giftId: Long? = null,
  @SerializedName("coin_amount") val coinAmount: Int? = null
)
