/*
 * Gson response wrapping the history list of rank entries, null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PokeRankListResp(
    @SerializedName("history")
    val historyList: List<PokeRankResp>? = null
)
