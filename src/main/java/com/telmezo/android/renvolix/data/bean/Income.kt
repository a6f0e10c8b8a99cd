/*
 * Holds day and month gem totals as nullable Longs read by Gson; both default to 0 when built from
 * Kotlin.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class Income(
        @SerializedName("day_gem_amount")
        var dayGemAmount: Long? = 0,
        @SerializedName("month_gem_amount")
        var monthGemAmount: Long? = 0)
