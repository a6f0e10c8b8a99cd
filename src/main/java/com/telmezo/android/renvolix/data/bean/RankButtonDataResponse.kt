/*
 * Holds a Gson-mapped entry made of a cover, a name, a description and a rank. Every field is
 * nullable and stays null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RankButtonDataResponse(
        @SerializedName("cover")
        var cover: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("rank")
        var rank: Int? = null
)
