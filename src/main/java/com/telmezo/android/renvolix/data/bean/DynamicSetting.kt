/*
 * Holds one setting's tag and status; isExpand has no annotation, so it serializes under its own
 * field name.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicSetting(
    @SerializedName("tag")
    var tag: String? = null,
    @SerializedName("status")
    var status: Int? = null,
    var isExpand: Boolean = false
)
