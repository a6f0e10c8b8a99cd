/*
 * Gson-mapped family feed entry: the family, unread and lounge counts, and a recommended flag, all
 * nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.family.data.bean.Family

data class FeedFamilyGroupData(
    @SerializedName("family")
    var family: Family?,
    @SerializedName("unread_cnt")
    var unreadCnt: Int?,
    @SerializedName("lounge_cnt")
    var loungeCnt: Int?,
    @SerializedName("is_rec")
    var isRec: Boolean?
)
