/*
 * Feeds raw audio bytes to the avatar SDK through its AudioDataDelegate. onStart and onStop reset
 * the running timestamp and switch a started flag, so pushAudioData drops data before onStart or
 * after onStop.
 */
package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.common.log.DebugLog
import com.zego.avatar.AudioDataDelegate
import logging.Logger2
import java.nio.ByteBuffer

class AvatarAudioDataDelegate: AudioDataDelegate() {

    private var started = false
    private var timestamp = 0L

    fun pushAudioData(rawData: ByteArray) {
        if (!started) return
        val srcData = ByteBuffer.allocateDirect(rawData.size)
        srcData.put(rawData)
        srcData.flip()

        // Integer math: 3200 bytes add 1000*3200/16000 = 200, and a push under 16 bytes adds
        // nothing.
        timestamp += 1000 * rawData.size / 16000
        sendAudioData(srcData,
            rawData.size,
            1,
            16000,
            timestamp)
    }

    override fun onStart() {
        DebugLog.log(Logger2.tag("AudioDelegate"), "onStart")
        timestamp = 0
        started = true
    }

    override fun onStop() {
        DebugLog.log(Logger2.tag("AudioDelegate"), "onStop")
        timestamp = 0
        started = false
    }

    override fun onDestroy() {
        // Nothing...
    }

}
