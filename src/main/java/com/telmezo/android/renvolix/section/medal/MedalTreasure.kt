/*
 * Gson-mapped record of a count, an optional name and a type code; absent JSON keys leave the zero
 * or null defaults.
 */
package com.telmezo.android.renvolix.section.medal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MedalTreasure(
        @SerializedName("count")
        val count: Int = 0,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("type")
        val type: Int = 0
)
