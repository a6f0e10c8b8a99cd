/*
 * Holds a coin and num pair nested in the LuckyScrollMine details, parsed by Gson.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LuckyScrollMineDetail(
        @SerializedName("coin") val coin: Int? = null,
        @SerializedName("num") val num: Int? = null
)
