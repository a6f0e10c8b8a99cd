package com.telmezo.android.renvolix.sudgame.trtc

import logging.Logger2

/**
 * The game room's voice channel (the real-time audio SDK is not part of the files): it keeps the
 * room the user entered and whether the microphone captures.
 */
class SudGameService {

    var uid: String = ""
        private set
    var roomId: String = ""
        private set
    var isCaptureEnabled = false
        private set

    fun enterRoom(uid: String, roomId: String) {
        this.uid = uid
        this.roomId = roomId
        Logger2.log("sud game voice enterRoom $uid $roomId")
    }

    fun setCaptureEnabled(enabled: Boolean) {
        isCaptureEnabled = enabled
    }

    fun exitRoom() {
        isCaptureEnabled = false
        roomId = ""
    }
}
