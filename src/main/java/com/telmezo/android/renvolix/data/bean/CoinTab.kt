/*
 * One coin tab read from JSON: id and tab_name are declared non-null, while type and url may be
 * absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CoinTab(
    @SerializedName("id") val id: String,
    @SerializedName("tab_name") val tab_name: String,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("url") val url: String? = null,
)
