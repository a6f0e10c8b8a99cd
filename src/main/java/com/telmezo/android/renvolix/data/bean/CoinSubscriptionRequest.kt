/*
 * Request body for consuming coins; Gson sends productId under the target_id key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CoinSubscriptionRequest(
    @SerializedName("consumable_type") val consumableType: Int? = 0,
    @SerializedName("target_id") val productId: String? = "",
    @SerializedName("consume_amount") val amount: Long? = 0L
)
