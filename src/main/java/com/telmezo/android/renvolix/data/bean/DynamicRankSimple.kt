/*
 * One ranking entry whose item is an MV, a User or raw JSON text, depending on data_type.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson parsing goes through the custom deserializer, which maps the extra key into color.
 */
@JsonAdapter(DynamicRankSimpleItemDeserializer::class)
data class DynamicRankSimple(
    @SerializedName("rank_index") val rankIndex: Int? = null,
    @SerializedName("item") val item: Any? = null,
    @SerializedName("data_type") val dataType: String? = null,
    @SerializedName("extra") val color: String? = null
)
