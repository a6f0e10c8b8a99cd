/*
 * One history record with per-stake SeaStakeResultItem details, a string win total, optional
 * ctime, stake, gift id and Pagination. Count defaults to 1 when built in Kotlin without it.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

@Keep
class SeaHistoryItem(
        @SerializedName("detail")
        val detail: List<SeaStakeResultItem>?,
        @SerializedName("win_coin")
        val winCoin: String,
        val ctime: Long?,
        val count: Int = 1,
        val stake: Int,
        @SerializedName("gift_id")
        val giftID: Long,
        var pagination: Pagination?
)
