/*
 * Wraps one page of Danmaku records from JSON together with its optional Pagination block.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DanmakuList(
        @SerializedName("list")
        var list: List<Danmaku>,

        @SerializedName("pagination")
        var pagination: Pagination? = null
)
