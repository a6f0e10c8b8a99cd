/*
 * Carries one medal collection level read from JSON by Gson: a count, title and label URL.
 */
package com.telmezo.android.renvolix.section.medal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MedalCollectionLevel(
    @SerializedName("all_num") val allNum: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("label_url") val labelUrl: String? = null
)
