/*
 * Gson model of a gift response that carries the coins received and a user id.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ProbabilityGiftResponse(
    @SerializedName("receive_coin")
    var receiveCoin: Int? = null,
    @SerializedName("uid")
    var uid: String? = null
)
