/*
 * Gson-decoded medal response with a count, an optional MedalTheme list and optional Pagination,
 * each bound to its serialized key.
 */
package com.telmezo.android.renvolix.section.medal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

@Keep
data class MedalListNotOwnedResponse(
    @SerializedName("count") val count: Int = 0,
    @SerializedName("list") val list: List<MedalTheme>? = null,
    @SerializedName("pagination") val pagination: Pagination? = null
)
