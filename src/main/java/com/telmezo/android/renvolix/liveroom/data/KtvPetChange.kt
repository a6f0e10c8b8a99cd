/*
 * Reports a pet's new status within a room, keyed by pet_id and by both a string room_id and a
 * numeric room_nid, as Gson parses it.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

class KtvPetChange(
    @SerializedName("is_white_uid")
    val isWhiteUid: Boolean? = null,
    @SerializedName("member_tag")
    val memberTag: String? = null,
    @SerializedName("room_id")
    val roomId: String? = null,
    @SerializedName("pet_id")
    val petId: Long? = null,
    @SerializedName("pet_status")
    val petStatus: Int? = null,
    @SerializedName("room_nid")
    val roomNid: Long? = null
)
