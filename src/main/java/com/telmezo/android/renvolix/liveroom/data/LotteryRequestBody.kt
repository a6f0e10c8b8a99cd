/*
 * Request body naming a room and its owner's uid, plus a source code that stays -1 unless set.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class LotteryRequestBody(
        @SerializedName("room_id") var roomid: String? = null,
        @SerializedName("room_owner_uid") var ownerUid: String? = null,
        @SerializedName("source") var source: Int = -1
)
