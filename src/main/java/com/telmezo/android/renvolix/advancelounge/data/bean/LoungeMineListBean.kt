/*
 * Gson-mapped lounge list response: one mine entry and a rooms list, both LoungeMineListData, plus
 * Pagination, a has_more flag and ver; every field is nullable.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

data class LoungeMineListBean(
        @SerializedName("pagination")
        val pagination: Pagination? = null,
        @SerializedName("has_more")
        val hasMore: Boolean? = null,
        @SerializedName("ver")
        val ver: Int? = null,
        @SerializedName("mine")
        val mine: LoungeMineListData? = null,
        @SerializedName("rooms")
        val rooms: List<LoungeMineListData>? = null
)
