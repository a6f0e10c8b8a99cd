/*
 * Gson wrapper for the headline list under "items"; null when absent.
 */
package com.telmezo.android.renvolix.luckilyreel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LuckilyReelHeadLines(
    @SerializedName("items") val items: List<HeadLineItem>?
)
