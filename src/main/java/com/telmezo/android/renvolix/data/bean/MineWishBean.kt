/*
 * Gson model for a list of Wish items together with its Pagination data.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MineWishBean (
   @SerializedName("items")
   var items: List<Wish>? = null,
    @SerializedName("pagination")
    var pagination: Pagination? = null
)
