/*
 * Holds a room's counters, uptime, texts and auth settings; fields default to zero or empty, but
 * subAuthArr starts null.
 */
package com.telmezo.android.renvolix.liveroom.data

data class LiveRoomStatus(
    var numDiamonds: Int? = 0,
    var numCoins: Int? = 0,
    var numMicQueue: Int? = 0,
    var numUsers: Int? = 0,
    var upTime: Long? = 0L,
    var notice: String? = "",
    var name: String? = "",
    var authPolicy: Int? = 0,
    var subAuthArr: IntArray? = null,
    var cover: String? = ""
)
