package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

// for artist Categories
data class ArtistSummary(
    @SerializedName("categories")var categories: List<ArtistCategory>?,
    @SerializedName("artistes")var artists: List<ArtistInfo>?
)
