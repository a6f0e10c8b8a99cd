package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Live match game 请求匹配的回调
 */
data class LiveMatchGameMatchStartBean(
    @SerializedName("match_id")
    val matchId: String? = null,
)
