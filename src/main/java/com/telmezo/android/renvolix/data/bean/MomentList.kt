/*
 * One page of moments together with its pagination; either field may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MomentList(
    @SerializedName("pagination")
    var pagination: Pagination?,
    @SerializedName("moments")
    var list: List<Moment>?
)
