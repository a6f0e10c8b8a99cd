/*
 * Top-level response: a title plus the card list, where each entry is a type code with its
 * SongMultiRecommendData.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongMultiRecommendInfo(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("list")
        var multiList: List<SongMultiRecommendList>? = null
) {
}
