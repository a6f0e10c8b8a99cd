/*
 * Holds one page of family search results, with has_more sent as an Int; queryString is the only
 * mutable field.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName

data class FamilySearchList(
    @SerializedName("items") val list: List<Family>? = null,
    @SerializedName("has_more") val hasMore: Int? = null,
    @SerializedName("log_id") val logId: String? = null,
    var queryString: String? = null
)
