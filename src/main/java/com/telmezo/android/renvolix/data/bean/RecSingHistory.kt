/*
 * Holds a page of sing-history items, its pagination and a state code that defaults to 1.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RecSingHistory(
        @SerializedName("pagination")
        var pagination: Pagination? = null,

        @SerializedName("items")
        var items: List<RecSingHistoryItem>? = null,

        var state: Int = 1
) {
    /**
     * Only state 1, the default, counts as success.
     */
    fun isSuccess() = state == 1
}
