/*
 * Gson model of one benefit entry, built by NewUserBenefitDeserializer, so data holds either a
 * parsed object chosen by type or raw JSON text.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(NewUserBenefitDeserializer::class)
data class NewUserBenefit(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("data")
    val data: Any? = null
)
