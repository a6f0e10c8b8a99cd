/*
 * Gson-mapped artist category with id, name and rank, defaulting to 0L, an empty string and 0.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ArtistCategory(
    @SerializedName("category_id")
    var id: Long = 0L,
    @SerializedName("category")
    var name: String = "",
    @SerializedName("rank")
    var rank: Int = 0
)
