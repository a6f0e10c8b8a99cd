package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Post body for MV favorite requests
 */
data class MvFavoriteRequestBody(
        @SerializedName("mv_id")
        var mvId: String? = null,
        @SerializedName("all")
        var all: Int? = null
)
