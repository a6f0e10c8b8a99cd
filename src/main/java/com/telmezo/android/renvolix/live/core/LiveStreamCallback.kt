package com.telmezo.android.renvolix.live.core

import android.os.Bundle

/**
 * What a LiveStream reports to its owner (the Liver): room entry and exit, stream readiness and
 * buffering, remote users, SEI messages, volumes, video size, warnings, errors and log events.
 */
interface LiveStreamCallback {
    fun onError(errCode: Int, errMsg: String?)
    fun onUserEnter(userId: String?)
    fun onUserAvailable(userId: String?, available: Boolean)
    fun onBufferEnd()
    fun onMessage(msg: String, userId: String? = null)
    fun onEnterLive(result: Any?)
    fun onVolumeChanged(volume: Int, uid: String?)
    fun onLogEvent(event: String, label: String?, eventData: String? = null, tags: HashMap<String, String>? = null)
    fun onPullStreamReady(userId: String?)
    fun onStreamWarning(code: Int, msg: String?, e: Throwable?, extraInfo: Bundle?)
    fun onVideoSizeChanged(width: Int, height: Int)
    fun onExitLive()
    fun onPushStreamReady()
    fun onStreamError(code: Int, msg: String?, errorSource: StreamError, e: Throwable?, extraInfo: Bundle?)
    fun onBufferStart()
    fun onReceiveAudioData(data: ByteArray?)
    fun onVocalData(data: ByteArray?)
}
