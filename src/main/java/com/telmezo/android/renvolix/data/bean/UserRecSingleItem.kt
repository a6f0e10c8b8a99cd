package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 好友推荐 单独项目
 */
data class UserRecSingleItem(
        @SerializedName("user") val user: User? = null,
        @SerializedName("mv_cnt") val mvCnt: Int = 0,
        @SerializedName("reason") val reason: String? = null
)
