/*
 * Pairs a room id with a status code; the status is read from the msg_type key.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

data class LoungeApplyStatus(
    @SerializedName("room_id")
    val roomId: String, //歌房id
    @SerializedName("msg_type")
    val status: Int
)
