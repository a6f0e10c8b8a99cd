/*
 * Groups what a gift ranking response returns into three nullable Gson-mapped fields, so callers
 * must handle a missing list or total.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RankingGiftListData(
        /** 分页 */
        @SerializedName("pagination")
        val pagination: Pagination? = null,
        /** gift总数 */
        @SerializedName("total_gift_count")
        val totalGiftCount: BaseGiftCount? = null,
        /** 榜单列表 */
        @SerializedName("rank_list")
        val rankList: List<RankingGift>? = null
)
