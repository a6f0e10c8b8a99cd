package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 描述: 点歌详情的bean
 */
data class WishDetailBean(
        @SerializedName("wish")
        var wish: Wish? = null,
        @SerializedName("pagination")
        var pagination: Pagination? = null,
        @SerializedName("replies")
        var replies: List<RecommendItem>? = null
)
