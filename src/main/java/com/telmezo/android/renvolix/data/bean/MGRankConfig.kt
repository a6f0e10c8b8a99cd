/*
 * Gson-mapped entry of MGConfig.gameRank, pairing a page url with its title.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MGRankConfig(
        @SerializedName("url")
        val url: String = "",
        @SerializedName("title")
        val title: String = ""
)
