/*
 * Recommendation item whose data is typed by its type string and built by
 * SimpleRecoItemDeserializer.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(SimpleRecoItemDeserializer::class)
data class SimpleRecoItem(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("data")
    var data: Any? = null
)
