/*
 * Gson model for a gift ranking list and its total count, where has_more arrives as an Int.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CommonGiftListData(
    @SerializedName("list")
    var list: MutableList<GiftRank>? = null,
    @SerializedName("count")
    var count: Int = 0,
    @SerializedName("has_more")
    var hasMore: Int = 0,
)
