package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Live match game 匹配取消的请求
 */
data class LiveMatchGameMatchCancelRequestBean(
    @SerializedName("match_id")
    val matchId: String? = null,
)
