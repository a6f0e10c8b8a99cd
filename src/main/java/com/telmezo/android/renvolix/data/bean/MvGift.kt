package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 *  MV gift list Data Bean
 */
data class MvGift(
        @SerializedName("items")
        var items: List<SimpleGiftInfo>? = null,
        @SerializedName("pagination")
        var pagination: Pagination? = null
)
