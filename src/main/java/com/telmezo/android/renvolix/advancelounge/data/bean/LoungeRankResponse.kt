/*
 * Carries one page of ranking results: the LoungeRankItem rows plus pagination data. Both default
 * to null.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

data class LoungeRankResponse(
    @SerializedName("rank_items")
    val rankItems: List<LoungeRankItem>? = null,
    @SerializedName("pagination")
    val pagination: Pagination? = null
)
