/*
 * Gson-mapped reply to room creation; a key missing from the JSON leaves its field null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CreateRoomResponse(
    @SerializedName("room")
    var room: RoomInfo?,

    @SerializedName("pet_cover_type")
    val petCoverType: Int? = null,  //返回 2封面审核不通过   1封面默认

)
