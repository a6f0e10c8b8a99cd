/*
 * Gson model of one recommendation entry: a type, numeric and string ids, and the MV under key
 * data.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MvRecommendFeed(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("id_str")
    var id_str: String? = null,
    @SerializedName("data")
    var mv: MV? = null
)
