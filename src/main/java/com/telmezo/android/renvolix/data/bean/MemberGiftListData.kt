/*
 * Gson-decoded page of GiftRank entries, where count and hasMore fall back to 0 and list to null
 * when their keys are missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MemberGiftListData(
        @SerializedName("list")
        var list: List<GiftRank>? = null,
        @SerializedName("count")
        var count: Int = 0,
        @SerializedName("has_more")
        var hasMore: Int = 0)
