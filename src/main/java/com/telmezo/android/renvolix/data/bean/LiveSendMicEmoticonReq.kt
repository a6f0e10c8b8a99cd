/*
 * Mutable Gson request body for sending a mic emoticon, naming the emoticon, the coin amount and
 * the room.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LiveSendMicEmoticonReq(
    @SerializedName("emoticon_id")
    var emoticonId: String? = null,
    @SerializedName("coin_num")
    var coinNum: Int? = null,
    @SerializedName("room_id")
    var roomId: String? = null
)
