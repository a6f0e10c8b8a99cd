/*
 * One tagged group of SimpleRecoItem entries; items may be null, while tag is declared non-null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongSimpleItem(
        @SerializedName("items")
        var items: List<SimpleRecoItem>?,
        @SerializedName("tag")
        var tag: String
)
