/*
 * Gson-mapped search settings; autocomplete stays null when the JSON lacks that key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SearchConfig(
        @SerializedName("autocomplete")
        var autoComplete: SearchAutoComplete? = null
)
