/*
 * Title, content and id of a login prompt parsed by Gson; every field may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AFLoginGuide(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("id")
    var id: Int? = null
)
