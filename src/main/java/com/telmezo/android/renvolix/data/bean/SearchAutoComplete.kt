package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * autocomplete
 */
data class SearchAutoComplete(
        @SerializedName("delay_ms")
        var delayMs: Long = 300L
)
