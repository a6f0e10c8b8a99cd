/*
 * Room failure kinds, each with a numeric code and a name; RoomIdNull appends its refer, so "feed"
 * gives "room_id_null_refer_feed".
 */
package com.telmezo.android.renvolix.liveroom

sealed class RoomError(val code: Int, val name: String) {
    object RoomClosed : RoomError(1, "room_closed")
    data class StreamError(private val streamErrorCode: Int) : RoomError(11, "stream_error")
    data class JoinFail(val subCode: Int) : RoomError(0, "join_failed")
    object NetworkError : RoomError(4, "network")
    data class RoomIdNull(private val refer: String) : RoomError(14, "room_id_null_refer_${refer}")
}
