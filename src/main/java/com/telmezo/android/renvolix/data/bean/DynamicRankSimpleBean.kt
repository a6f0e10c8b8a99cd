/*
 * Ranking entries together with an optional url.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicRankSimpleBean(
    @SerializedName("items") val items: List<DynamicRankSimple>? = null,
    @SerializedName("url") val url: String? = null
) {
    /**
     * Counts as having data only through url, so a blank url gives false even when items is
     * non-empty.
     */
    fun hasData(): Boolean {
        return !url.isNullOrBlank()
    }
}
