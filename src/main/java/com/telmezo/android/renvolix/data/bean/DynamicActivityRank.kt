/*
 * Ranking payload that the deserializer parses from "extra" for types 9 and 10; every field may be
 * null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicActivityRank(
        @SerializedName("link") val link: String? = null,
        @SerializedName("mv_info") val mv: MV? = null,
        @SerializedName("image_url") val imageUrl: String? = null)
