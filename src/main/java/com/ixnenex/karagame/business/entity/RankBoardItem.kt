package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/** A rank board page: its tab title and the page that shows it. */
data class RankBoardItem(
    @SerializedName("title") var title: String? = null,
    @SerializedName("url") var url: String = ""
)
