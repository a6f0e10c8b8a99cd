/*
 * One stake option. The stake is an Int, while gift id, gift coin and max win are strings.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SeaGameConfig(
        val stake: Int,
        @SerializedName("gift_id")
        val giftId: String,
        @SerializedName("gift_coin")
        val giftCoin: String,
        @SerializedName("max_win")
        val maxWin: String
)
