/*
 * Gson-mapped gift list payload that keeps the common and member-only lists as separate nullable
 * objects, while the counts and credit balance default to zero when the JSON omits them.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * has_more arrives as an Int here, unlike the Boolean used by the lucky-scrolls response.
 */
data class GiftListData (
    //站内普通礼物列表
    @SerializedName("common_gift_list")
    var commonGiftList: CommonGiftListData? = null,
    //站内会员专属礼物列表
    @SerializedName("member_gift_list")
    var memberGiftList: MemberGiftListData? = null,
    @SerializedName("has_more")
    var hasMore: Int = 0,
    //礼物总数
    @SerializedName("total_count")
    var totalCount:Int = 0,
    //用户贝乐贝卡
    @SerializedName("total_credits")
    var totalCredits: Int = 0,
)
