/*
 * Pairs a ranked user's uid and amount with the bottle id and the full user object, all read from
 * JSON keys.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

@Keep
data class BottleRankItem(
    @SerializedName("uid")
    var uid: String,
    @SerializedName("amount")
    var amount: Long,
    @SerializedName("bottle_id")
    var bottleId: Long,
    @SerializedName("user")
    var user: User
)
