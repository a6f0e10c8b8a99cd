/*
 * Gift reward with an amount and a gift id, both zero when not given.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Reward(
        @SerializedName("gift_amount")
        val giftAmount: Int = 0,
        @SerializedName("gift_id")
        val giftId: Long = 0
)
