/*
 * Holds one hot-search rank entry: position, heat, labels, user and room.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson builds this type through HotSearchRankBeanDeserializer, which also sets user.relation from
 * a nested key.
 */
@JsonAdapter(HotSearchRankBeanDeserializer::class)
data class HotSearchRankBean (

        @SerializedName("rank") var rank: Int? = null,
        @SerializedName("heat") var heat: Int? = null,
        @SerializedName("labels") var labels: List<HotSearchRankLabel>? = null,
        @SerializedName("user") var user: User? = null,
        @SerializedName("room") var room: HotSearchRankRoom? = null
)
