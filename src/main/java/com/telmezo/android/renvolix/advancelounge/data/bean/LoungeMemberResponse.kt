/*
 * Gson fills one page of lounge members with the current count, number limit, remaining count and
 * a Pagination object.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

data class LoungeMemberResponse(
        @SerializedName("member_list")
        val memberList: List<LoungeMember>? = null,
        @SerializedName("current_cnt")
        val currentCnt: Int? = 0,
        @SerializedName("number_limit")
        val numberLimit: Int? = 0,
        @SerializedName("remain_cnt")
        val remainCnt: Int = 0,
        @SerializedName("pagination")
        val pagination: Pagination? = null
)
