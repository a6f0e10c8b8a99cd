package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 描述: 心愿投稿关联
 */
data class WishFeedBean(
        @SerializedName("items")
        var items: List<WishFeed>? = null,
        @SerializedName("pagination")
        var pagination: Pagination? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("has_wishes")
        var hasWishes: Boolean = false
)
