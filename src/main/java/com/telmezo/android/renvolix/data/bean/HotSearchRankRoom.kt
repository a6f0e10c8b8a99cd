/*
 * Holds one recommended room entry, whose data field is filled by the deserializer named in the
 * annotation rather than by default field mapping.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(HotSearchRankRoomDeserializer::class)
data class HotSearchRankRoom(
    @SerializedName("type") var type:String? = null,
    @SerializedName("data") var data:Any? = null,
    @SerializedName("tips") var tips:String? = null)
