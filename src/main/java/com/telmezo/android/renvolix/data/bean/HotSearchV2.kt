/*
 * Holds one hot-search word with its link, tag type, hot flag, type and logic id.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class HotSearchV2(
    @SerializedName("text") var text: String = "",
    @SerializedName("url") var url: String? = null,
    @SerializedName("tag_type") var wordType: Int? = 0,
    @SerializedName("is_hot") var isHot: Int = 0,
    @SerializedName("type") var type:Int = 0,
    @SerializedName("logic_id") var logicId:Int = 0
)
