package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 好友推荐
 */
data class UserRecMultiItem(
        @SerializedName("title") val title: String? = null,
        @SerializedName("data") val data: List<UserRecSingleItem>?= null
)
