/*
 * Gson model of an exchange offer with product id, coin cost and duration, each of which may be
 * null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ExchangeInfo(
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("cost_coin") val costCoin: Long? = 0,
    @SerializedName("duration") val duration: Long? = 0,
)
