/*
 * Holds the query text, the no-result message and the text type that Gson reads for a suggested
 * search.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SuggestSearchExtra(
    @SerializedName("query_text") var queryText: String?,
    @SerializedName("no_result_message") var noResultMessage: String?,
    @SerializedName("text_type") var textType: String?
)
