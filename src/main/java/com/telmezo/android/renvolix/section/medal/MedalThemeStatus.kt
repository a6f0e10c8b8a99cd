/*
 * Gson-mapped status text of a medal theme, held by MedalTheme.copyWriter: three optional strings
 * and an integer rate defaulting to 0.
 */
package com.telmezo.android.renvolix.section.medal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MedalThemeStatus(
        @SerializedName("day")
        val day: String? = null,
        @SerializedName("gain")
        val gain: String? = null,
        @SerializedName("all")
        val all: String? = null,
        @SerializedName("rate")
        val rate: Int = 0
)
