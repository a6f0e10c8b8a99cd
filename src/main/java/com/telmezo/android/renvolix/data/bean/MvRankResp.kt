/*
 * Gson model of one page of MV ranking results with paging data.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * When the JSON omits them, hasMore stays true and autoPlay stays false.
 */
data class MvRankResp(
    @SerializedName("ranking")
    var items: ArrayList<MV>? = null,
    @SerializedName("has_more")
    var hasMore: Boolean? = true,
    @SerializedName("pagination")
    var pagination: Pagination? = null,
    @SerializedName("auto_play")
    var autoPlay: Boolean = false   // 默认是手动播放
)
