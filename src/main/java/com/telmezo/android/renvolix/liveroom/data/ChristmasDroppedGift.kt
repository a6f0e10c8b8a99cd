/*
 * Holds one dropped-gift record that Gson parses from snake_case JSON keys. Keys missing from the
 * JSON keep their defaults, so -1 marks an unset fragment index or item type and 0 an unset item
 * id.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class ChristmasDroppedGift(
    @SerializedName("room_id")
    val roomId:String? = null, // 房间Id

    @SerializedName("user")
    val user:User? = null,

    @SerializedName("is_owner")
    val isOwner:Boolean = false,

    @SerializedName("item_id")
    val itemId:Long = 0L,         // 礼物id

    @SerializedName("fragment_index")
    val fragmentIndex:Int = -1,

    @SerializedName("item_type")
    val itemType:Int = -1,

    @SerializedName("level")
    val level:String? = null, //道具等级

    @SerializedName("is_up")
    val isUp:Boolean = false
)
