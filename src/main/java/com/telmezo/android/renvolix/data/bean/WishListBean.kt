package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 描述: 心愿列表
 */
data class WishListBean(
        @SerializedName("pagination")
        var pagination: Pagination? = null,
        @SerializedName("items")
        var wishes: List<Wish>? = null
)
