package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

// for tagged artist
data class ArtistTaggedList(
    @SerializedName("artists") var list: List<ArtistInfo>?,
    @SerializedName("title") var tag: String = ""
)
