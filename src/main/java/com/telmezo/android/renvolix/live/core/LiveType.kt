package com.telmezo.android.renvolix.live.core

/**
 * The kind of room a stream belongs to. logName is the room_type value that the logs carry
 * (the live room logger writes "video" and "audio" for the same two kinds).
 */
enum class LiveType(val logName: String) {
    LIVE_VIDEO("video"),
    LIVE_AUDIO("audio"),
    LIVE_KTV("ktv")
}
