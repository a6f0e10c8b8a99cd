/*
 * Page of lucky-scroll items where both items and hasMore may be null, so callers must handle
 * absent values.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GiftLuckyScrollsResponse(
    @SerializedName("items")
    var items: List<GiftLuckyScrollsItem>?,

    @SerializedName("has_more")
    var hasMore: Boolean? = null
)
