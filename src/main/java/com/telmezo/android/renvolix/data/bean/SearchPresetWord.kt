/*
 * Gson holder for a search preset word, read from the JSON key text.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SearchPresetWord(
        @SerializedName("text")
        var presetWord: String? = null
)
