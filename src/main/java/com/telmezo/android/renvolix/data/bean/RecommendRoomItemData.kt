/*
 * Holds one recommended room that Gson fills from the anchor, room_id, room_type, open_url and
 * cover keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RecommendRoomItemData(
    @SerializedName("anchor")
    var user: User?,
    @SerializedName("room_id")
    var id: String? = null,
    @SerializedName("room_type")
    var type: Int = 0,
    @SerializedName("open_url")
    var openUrl: String?,
    @SerializedName("cover")
    var cover: String? = null
){
    /**
     * Builds an item that carries only a room type, with every other field null.
     */
    constructor(type: Int) : this(user = null, id = null, type = type,openUrl = null,cover = null)
}
