/*
 * Declares the streaming connection the live rooms drive: getters for its identity and play state,
 * a lifecycle from preview or joining through push or play to stop, exit and release, and
 * in-stream controls for video, audio, messages and raw frames. Events come back through the
 * LiveStreamCallback passed to setCallback.
 */
package com.telmezo.android.renvolix.live.core

import android.graphics.Bitmap
import android.opengl.EGLContext
import android.view.ViewGroup

/**
 * One streaming connection of the live rooms: role 0 pushes (anchor, singer on the mic), role 1
 * pulls. A room kind is a LiveType; events go to the LiveStreamCallback set on it.
 */
interface LiveStream {
    fun getLiveType(): LiveType
    fun getUid(): String
    fun getRole(): Int
    fun setRole(role: Int)
    fun getRoomId(): String?
    fun getOwnerId(): String?
    fun getStreamId(): String
    fun getPlayUrl(): String?
    fun getPlayStatus(): Int
    fun getVideoWidth(): Int
    fun getVideoHeight(): Int
    fun getVolume(): Int
    fun getLatency(): Int
    fun setCallback(liveStreamCallback: LiveStreamCallback)

    fun startPreview()
    fun stopPreview()
    /**
     * streamId and pushConfig default to null, so a caller can start with only the role, room
     * kind, room and owner.
     */
    fun startStream(role: Int, liveType: LiveType, roomId: String, ownerId: String, streamId: String? = null, pushConfig: String? = null)
    fun playStream(liveType: LiveType, pullUrl: String?, infos: Any?, container: ViewGroup?, roomId: String?, ownerId: String?): Boolean
    fun prepareJoin()
    fun joinRoom(role: Int, roomId: String, ownerId: String, config: String?)
    fun finishJoin()
    fun bindRoomUser(roomId: String, userId: String)
    fun subscribeRooms(roomIds: List<String>?)
    fun unsubscribeRooms(roomIds: List<String>?)
    fun pauseStream()
    /**
     * stopPlay is the only stop call that returns a value, an Int.
     */
    fun stopPlay(): Int
    fun stopLive()
    fun stopAudio()
    fun exitRoom()
    fun exitLive()
    fun release()

    fun setSilence(isSilence: Boolean)
    fun enableVideo(on: Boolean, mutePhoto: Bitmap?)
    fun setAlignType(type: StreamAlignType)
    fun setFillType(type: StreamFillType)
    fun sendMessage(byteArray: ByteArray)
    fun sendCustomMessage(msg: String)
    fun sendVideoTexture(textureId: Int, eglContext: EGLContext?, width: Int, height: Int)
    fun pushVideoFrame(data: ByteArray, width: Int, height: Int)
    fun pushAudioFrame(data: ByteArray)
}
