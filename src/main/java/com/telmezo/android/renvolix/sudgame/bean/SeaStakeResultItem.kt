/*
 * One stake outcome pairing a win amount, kept as a string, with its count.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SeaStakeResultItem(
        @SerializedName("win_coin")
        val winCoin: String,
        val count: Int
)
