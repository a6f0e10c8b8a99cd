/*
 * Wraps an MV under data, with a type and an id kept as both a Long and a String.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MVWrapper(
    @SerializedName("type")
    var type: String?,
    @SerializedName("id")
    var id: Long?,
    @SerializedName("id_str")
    var idStr: String?,
    @SerializedName("data")
    var data: MV?
)
