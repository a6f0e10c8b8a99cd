/*
 * Wraps one page of bottle rank entries with the pagination data returned alongside them.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

@Keep
data class BottleRankResponse(
    @SerializedName("items")
    var items: MutableList<BottleRankItem>,
    @SerializedName("pagination")
    var pagination: Pagination
)
