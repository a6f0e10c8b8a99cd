/*
 * Wraps a list of LuckyScrollMine items and a has_more flag, both parsed by Gson.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LuckyScrollMineBean(
        @SerializedName("items") val items: List<LuckyScrollMine>? = null,
        @SerializedName("has_more") val hasMore: Boolean? = null
)
