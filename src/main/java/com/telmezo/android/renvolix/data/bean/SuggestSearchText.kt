/*
 * Holds one search suggestion that Gson fills from JSON, with each property read from the
 * snake_case key named in its annotation.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties stay null when their keys are absent from the JSON.
 */
data class SuggestSearchText(
    @SerializedName("highlight_text") var highlightText: String?,
    @SerializedName("text") var text: String?,
    @SerializedName("extra") var extra: SuggestSearchExtra?,
    @SerializedName("type") var type: Int = 0,
    @SerializedName("url") var url: String?,
    @SerializedName("display_text") var displayText: String? = null,
    @SerializedName("logic_id") var logicId: Int?,
    @SerializedName("can_score") var canScore: Int?
)
