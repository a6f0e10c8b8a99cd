package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The favorite mv list parameters Bean
 */
data class MvFavoriteBean(
        @SerializedName("is_first")
        var isFirst: Boolean = false,
        @SerializedName("limit")
        var limit: Int = 10
)
