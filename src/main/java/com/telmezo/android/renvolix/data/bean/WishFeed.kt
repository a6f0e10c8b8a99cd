package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 描述: 心愿投稿
 */
data class WishFeed(
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("id")
        var id: Long = 0,
        @SerializedName("id_str")
        var idStr: String? = null,
        @SerializedName("data")
        var data: MV? = null,
        @SerializedName("wish")
        var wish: Wish? = null
)
