package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 奖章
 */
data class Medal(
    @SerializedName("type")
    var type: Int? = 0,
    @SerializedName("priority")
    var priority: Int? = 0,
    @SerializedName("large_image_uri")
    var largeImageUri: String? = null,
    @SerializedName("label_image_uri")
    var labelImageUri: String? = null,
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("name")
    var name: String? = null
)
