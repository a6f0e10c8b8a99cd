/*
 * Holds the colors and text of a lucky bag activity tag, which Gson reads from JSON keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LuckyBagActivityTag(
        @SerializedName("bg_color") val bgColor: String? = null,
        @SerializedName("text_color") val textColor: String? = null,
        @SerializedName("text") val text: String? = null
)
