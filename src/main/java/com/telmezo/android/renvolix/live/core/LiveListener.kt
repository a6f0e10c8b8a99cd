package com.telmezo.android.renvolix.live.core

import android.app.Activity

/**
 * What a live screen hears from Liver: stream, push, player, mic and room events. Every callback
 * does nothing unless the screen overrides it.
 */
interface LiveListener {
    /** The activity Liver loads resources from; null when the listener has none. */
    fun getActivity(): Activity? = null

    fun onConnected() {}

    fun onDisconnected() {}

    fun onReady() {}

    /** Liver's word for a stream that is up (pushed or pulled): the screens hear it as onConnected. */
    fun onLiveStarted() = onConnected()

    fun onPushStreamReady() {}

    fun onPublished() {}

    fun onUnpublished() {}

    fun onStreamEnded() {}

    fun onStateChanged(state: Int) {}

    fun onBufferStart() {}

    fun onBufferEnd(volume: Int, latency: Int) {}

    fun onVideoSizeChanged(width: Int, height: Int) {}

    fun onNetworkChanged(reason: Int, ip: String?) {}

    fun onStreamError(code: Int, msg: String?, t: Throwable?, errorSource: StreamError) {}

    fun onFatalError(code: Int, msg: String?, t: Throwable?, errorSource: StreamError) {}

    fun onPushFailed(code: Int, subCode: Int?, msg: String?, error: Throwable?) {}

    fun pushFail(code: Int, subCode: Int?, msg: String?, error: Throwable?) {}

    fun onError(errCode: Int, errMsg: String?) {}

    fun onMessage(msg: String, userId: String?) {}

    fun onDataReceived(data: ByteArray) {}

    fun onVocalData(data: ByteArray?) {}

    fun onUserEnter(userId: String?) {}

    fun onUserAvailable(userId: String?, available: Boolean) {}

    fun onSpeaking(speaking: Boolean, uid: String?) {}

    fun onSpeakingDetected(detected: Boolean, uid: String?) {}

    fun onSilenceChanged(isSilence: Boolean) {}

    fun onMuteChanged(mute: Boolean) {}

    /** The song's play position and the accompaniment's length, in milliseconds. */
    fun onProgress(durationMs: Long, totalMs: Long) {}

    fun onSingCompleted() {}

    fun onSingError(errorCode: Int) {}

    fun openCustomAudio() {}

    fun closeCustomAudio() {}
}
