/*
 * Top-level square response: a list of sections, each a FamilySquare, plus paging data from the
 * shared Pagination bean.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

data class FamilySquareResponse(
    @SerializedName("list") val list: List<FamilySquare>? = null,
    @SerializedName("pagination") val pagination: Pagination? = null
)
