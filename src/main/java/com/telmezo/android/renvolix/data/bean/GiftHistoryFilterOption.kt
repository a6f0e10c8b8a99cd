/*
 * One gift history filter choice: a numeric source code with its label text.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GiftHistoryFilterOption(
    @SerializedName("source")
    val source: Int,
    @SerializedName("text")
    val text: String
)
