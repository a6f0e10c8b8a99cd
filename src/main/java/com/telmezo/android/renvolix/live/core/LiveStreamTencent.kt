/*
 * Connects the app's LiveStream interface to two Tencent SDKs. A TRTCCloud room handles pushing
 * (startStream) and KTV pulling, and a V2TXLivePlayer pulls VIDEO and AUDIO streams by URL. The
 * shared fields liveType, role, roomId and ownerId decide which SDK path a call takes and which
 * app id and user signature go into room parameters. SDK events arrive either at this class, which
 * is itself the TRTC listener, or at playerObserver, and both forward them to the
 * LiveStreamCallback. Extra rooms are heard through sub clouds kept in subClouds by room id. Call
 * setCallback before startStream or playStream so early events are not dropped, and end with
 * exitLive or stopLive before release.
 */
package com.telmezo.android.renvolix.live.core

import android.content.Context
import android.graphics.Bitmap
import android.opengl.EGLContext
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.view.ViewGroup
import app.avatar.AvatarSeiCodec
import com.telmezo.basic.media.audio.NativeAudioCaptureNew
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLProtocolException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONObject

/**
 * Takes two separate credential sets: appIdRoom, secretKeyRoom and ktvExpiredTime serve KTV rooms,
 * while appIdLive, secretKeyLive and liveExpiredTime serve VIDEO and AUDIO. context stays a
 * nullable var and is passed straight to the SDK constructors.
 */
class LiveStreamTencent(private var context: Context?,
                        private val roleId: String,
                        private val isDebug: Boolean,
                        private val appIdRoom: Int,
                        private val secretKeyRoom: String,
                        private val ktvExpiredTime: Int,
                        private val appIdLive: Int,
                        private val secretKeyLive: String,
                        private val liveExpiredTime: Int
) : TRTCCloudListener(), LiveStream {
    /**
     * Every callback?.call is silently skipped while this is null, which is the case before
     * setCallback and after release.
     */
    private var callback: LiveStreamCallback? = null
    /**
     * Set by startStream, playStream and joinRoom, and cleared by exitLive; onSwitchRole reports
     * push readiness only while it is non-empty.
     */
    private var roomId: String? = null
    private var ownerId: String? = null
    /**
     * Read only by onUserVideoAvailable, where it decides whether remote video rendering is
     * started.
     */
    private var isSilenced = false
    /**
     * Created on the first playStream for a non-KTV type and moved between containers on later
     * calls; stopLive detaches it and drops the reference.
     */
    private var videoView: TXCloudVideoView? = null
    private var livePlayer: V2TXLivePlayer? = null
    /**
     * Holds the URL last handed to startLivePlay, so that playStream can skip restarting a stream
     * that is already playing.
     */
    private var pullUrl: String? = null
    private val logTag = "LIVE_STREAM_TRTC"
    /**
     * Used only by runOnMainThread to post view work from background threads.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    /**
     * Both signatures are computed once at construction from roleId; buildTrtcParams,
     * buildSubTrtcParams and joinRoom choose between them by liveType.
     */
    private val ktvUserSig = UserSigGenerator.generate(roleId, appIdRoom, ktvExpiredTime, secretKeyRoom)
    private val liveUserSig = UserSigGenerator.generate(roleId, appIdLive, liveExpiredTime, secretKeyLive)
    /**
     * Read once from the device; pushAudioFrame stamps every frame with this rate and with
     * audioChannels = 1, so pushed PCM is declared mono at the native rate.
     */
    private val sampleRate = NativeAudioCaptureNew.getNativeSampleRate(context)
    private val audioChannels = 1

    /**
     * Lazy, so the SDK instance is first obtained on whichever TRTC call comes first; sub clouds
     * are created from and destroyed through this same instance.
     */
    private val trtcCloud by lazy {
        TRTCCloud.sharedInstance(context)
    }

    override fun getLiveType(): LiveType {
        return liveType
    }

    // role:0: anchor, 1:audience
    private var role = -1
    /**
     * Holds consecutive poor local quality samples; onNetworkQuality clears it on any good sample
     * or after five bad ones are reported.
     */
    private val localQualityHistory = mutableListOf<Int>()
    private val remoteQualityHistory = mutableListOf<Int>()
    /**
     * Stays LIVE_KTV until startStream or playStream overwrites it, so methods called before
     * either act as KTV.
     */
    private var liveType = LiveType.LIVE_KTV
    /**
     * Starts at -1, becomes the player's reported width on a resolution change, and stopLive
     * resets it to 0; applyStreamFillType uses it for aspect ratio.
     */
    private var videoWidth: Int = -1
    private var videoHeight: Int = -1
    private var streamFillType: StreamFillType = StreamFillType.StreamFillTypeFill
    private var streamAlignType: StreamAlignType = StreamAlignType.StreamAlignTypeNone
    /**
     * Maps room id to its sub cloud; entries are added by subscribeRooms and exited and destroyed
     * by unsubscribeRooms and stopAudio.
     */
    private val subClouds = HashMap<String, TRTCCloud>()
    /**
     * SupervisorJob keeps one failed exitRoom launch from cancelling the scope for later launches;
     * Dispatchers.IO keeps exitRoom off the caller's thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Receives events only from the URL player used for VIDEO and AUDIO pulls and forwards them to
     * the callback, with buffering, readiness and volume gated on liveType.
     */
    private val playerObserver = object : V2TXLivePlayerObserver() {
        override fun onAudioLoading(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onAudioLoading(player, extraInfo)
            if (isDebug) {
                Logger2.tag(logTag).log("audio loading:$extraInfo")
            }
            // Buffer start and end are forwarded only in AUDIO mode; VIDEO pulls get no buffer
            // callbacks from this observer.
            if (liveType == LiveType.LIVE_AUDIO) {
                callback?.onBufferStart()
            }
        }

        override fun onAudioPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
            super.onAudioPlaying(player, firstPlay, extraInfo)
            if (isDebug) {
                Logger2.tag(logTag).log("audio playing:$extraInfo")
            }
            // Readiness fires only on the first play after a start and only for AUDIO; VIDEO
            // readiness comes from onVideoPlaying instead.
            if (firstPlay && liveType == LiveType.LIVE_AUDIO) {
                callback?.onPullStreamReady(ownerId)
            }
            if (liveType == LiveType.LIVE_AUDIO) {
                callback?.onBufferEnd()
            }
        }

        override fun onError(player: V2TXLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
            super.onError(player, code, msg, extraInfo)
            if (isDebug) {
                Logger2.tag(logTag).log("V2TXLivePlayer error:$code, $msg, $extraInfo")
            }
            callback?.onStreamError(code, msg, StreamError.StreamErrorTXPlayer, null, extraInfo)
        }

        override fun onPlayoutVolumeUpdate(player: V2TXLivePlayer?, volume: Int) {
            super.onPlayoutVolumeUpdate(player, volume)
            // Only an audience in AUDIO mode reports volume, scaled by ten (7 becomes 70) and
            // attributed to ownerId, since a pulled stream carries no per-user ids.
            if (role == 1) {
                if (liveType == LiveType.LIVE_AUDIO) {
                    callback?.onVolumeChanged(volume * 10, ownerId)
                }
            }
        }

        override fun onReceiveSeiMessage(player: V2TXLivePlayer?, payloadType: Int, data: ByteArray?) {
            super.onReceiveSeiMessage(player, payloadType, data)
            data?.let {
                // The SEI bytes are decoded by AvatarSeiCodec first; if it returns null, the raw
                // bytes are read as UTF-8 text instead.
                callback?.onMessage(AvatarSeiCodec.decodeToString(it)?:data.toString(Charsets.UTF_8))
            }
        }

        override fun onVideoPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
            super.onVideoPlaying(player, firstPlay, extraInfo)
            if (isDebug) {
                Logger2.tag(logTag).log("video playing:$extraInfo")
            }
            if (firstPlay && liveType == LiveType.LIVE_VIDEO) {
                callback?.onPullStreamReady(ownerId)
            }
        }

        override fun onVideoResolutionChanged(player: V2TXLivePlayer?, width: Int, height: Int) {
            super.onVideoResolutionChanged(player, width, height)
            if (isDebug) {
                Logger2.tag(logTag).log("V2TXLivePlayer resolution changed: width:$width, height:$height")
            }
            // Stored so a later applyStreamFillType can size the view; this callback does not
            // itself reapply the fill type, which only setFillType and playStream do.
            videoWidth = width
            videoHeight = height
            callback?.onVideoSizeChanged(width, height)
        }

        override fun onWarning(player: V2TXLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
            super.onWarning(player, code, msg, extraInfo)
            if (isDebug) {
                Logger2.tag(logTag).log("V2TXLivePlayer warning:$code, $msg, $extraInfo")
            }
            callback?.onStreamWarning(code, msg, null, extraInfo)
        }
    }

    /**
     * Sends the JSON {"api":"enableAudioAEC","params":{"enable":1}} through the SDK's experimental
     * API; it is reached only via setupTrtc on the push path.
     */
    private fun enableAec() {
        val params = JSONObject()
        params.put("enable", 1)
        val jsonObj = JSONObject()
        jsonObj.put("api", "enableAudioAEC")
        jsonObj.put("params", params)
        trtcCloud.callExperimentalAPI(jsonObj.toString())
    }


    /**
     * Reports the enter event with roleId as uid, separate from the role and room the caller
     * passes in.
     */
    private fun reportEnterRoom(role: Int, roomId: String, ownerId: String) {
        val eventData = HashMap<String, String>()
        eventData["uid"] = roleId
        eventData["role"] = role.toString()
        eventData["roomId"] = roomId
        eventData["ownerId"] = ownerId
        callback?.onLogEvent(logTag, "enter", tags = eventData)
    }

    /**
     * Reads the current liveType, roomId and role fields, so callers must assign them first, as
     * startStream and playStream do. KTV uses the room app id and KTV signature; any other type
     * uses the live pair. Any role other than 0, including the initial -1, enters as audience.
     */
    private fun buildTrtcParams(): TRTCCloudDef.TRTCParams {
        val params = TRTCCloudDef.TRTCParams()
        params.sdkAppId = if (liveType == LiveType.LIVE_KTV) {
            appIdRoom
        } else {
            appIdLive
        }
        params.strRoomId = roomId
        params.userId = roleId
        params.userSig = if (liveType == LiveType.LIVE_KTV) {
            ktvUserSig
        } else {
            liveUserSig
        }
        // role:0: anchor, 1:audience
        params.role = if (role == 0) {
            TRTCCloudDef.TRTCRoleAnchor
        } else {
            TRTCCloudDef.TRTCRoleAudience
        }
        return params
    }

    /**
     * Wraps the optional error hook in ExceptionHandler so coroutine failures from exitRoom
     * launches are logged instead of crashing.
     */
    private fun createExceptionHandler(error: ((Throwable) -> Unit)?): CoroutineExceptionHandler {
        return ExceptionHandler(this, error)
    }

    /**
     * Matches buildTrtcParams except that the room id comes from the argument rather than the
     * field, and the role is fixed.
     */
    private fun buildSubTrtcParams(roomId: String): TRTCCloudDef.TRTCParams {
        val params = TRTCCloudDef.TRTCParams()
        params.sdkAppId = if (liveType == LiveType.LIVE_KTV) {
            appIdRoom
        } else {
            appIdLive
        }
        params.strRoomId = roomId
        params.userId = roleId
        params.userSig = if (liveType == LiveType.LIVE_KTV) {
            ktvUserSig
        } else {
            liveUserSig
        }
        // sub rooms are always joined as audience
        params.role = TRTCCloudDef.TRTCRoleAudience
        return params
    }

    override fun stopPreview() {
    }

    /**
     * Sets role to audience and stores the ids before any branch. KTV joins the TRTC room, and
     * remote audio then arrives through this class's listener. VIDEO and AUDIO attach a render
     * view and play pullUrl through the player. Returns true when a room entry or play start is
     * issued, and false when the same URL is already playing.
     */
    override fun playStream(
        liveType: LiveType,
        pullUrl: String?,
        infos: Any?,
        container: ViewGroup?,
        roomId: String?,
        ownerId: String?
    ): Boolean {
        if (isDebug) {
            Logger2.tag(logTag).log("start pull roomId:$roomId, \nurl:$pullUrl, \ncontainer:$container")
        }
        callback?.onLogEvent(logTag, "start_pull_stream", tags = hashMapOf("live_type" to liveType.toString(), "pull_url" to (pullUrl ?: ""), "room_id" to (roomId ?: ""), "owner_id" to (ownerId ?: "")))
        this.liveType = liveType
        role = 1
        this.roomId = roomId
        this.ownerId = ownerId
        if (liveType == LiveType.LIVE_KTV) {
            val params = buildTrtcParams()
            trtcCloud.setListener(this)
            // The pull joins in the voice chatroom scene as audience, because role was set to 1
            // just above and buildTrtcParams maps it that way.
            trtcCloud.enterRoom(params, if (liveType == LiveType.LIVE_KTV) {
                TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM
            } else {
                TRTCCloudDef.TRTC_APP_SCENE_LIVE
            })
            return true
        } else {
            // Reuses one view: an existing view is moved only if its parent differs from
            // container. With a null container it stays where it is, and a newly created view is
            // then left unattached.
            if (videoView == null) {
                videoView = TXCloudVideoView(context)
                container?.addView(videoView)
            } else {
                videoView?.let {
                    if (container != null) {
                        val parent = it.parent
                        if (parent is ViewGroup) {
                            if (parent != container) {
                                parent.removeView(it)
                                container.addView(it)
                            }
                        } else {
                            container.addView(it)
                        }
                    }
                }
            }
            // Runs after addView, because both steps need the view's layout params; alignment
            // applies only when the container produced FrameLayout.LayoutParams.
            applyStreamFillType()
            applyStreamAlignType()
            // The player is built once and reused across pulls; SEI reception uses payload type 5,
            // the same value startStream configures for pushed SEI.
            if (livePlayer == null) {
                livePlayer = V2TXLivePlayerImpl(context)
                livePlayer?.setObserver(playerObserver)
                livePlayer?.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill)
                livePlayer?.enableReceiveSeiMessage(true, 5)
            }
            livePlayer?.setRenderView(videoView)
            // AUDIO gets volume updates every 1000 ms for onPlayoutVolumeUpdate; VIDEO passes 0 so
            // no updates are produced.
            if (liveType == LiveType.LIVE_AUDIO) {
                livePlayer?.enableVolumeEvaluation(1000)
            } else {
                livePlayer?.enableVolumeEvaluation(0)
            }
            // Restarts when the URL changed or the player does not report 1 from isPlaying; for
            // example, repeating the call with the same URL while playing returns false and leaves
            // playback untouched.
            if (pullUrl != this.pullUrl || livePlayer?.isPlaying() != 1) {
                this.pullUrl = pullUrl
                val result = livePlayer?.startLivePlay(pullUrl)
                callback?.onLogEvent(
                    logTag, "start_pull_stream_result", tags = hashMapOf(
                        "live_type" to liveType.toString(), "pull_url" to (pullUrl ?: ""), "room_id" to (roomId ?: ""), "owner_id" to (ownerId ?: ""), "result" to result.toString()
                    )
                )
                return true
            }
            return false
        }
    }

    override fun pauseStream() {
    }

    override fun sendMessage(byteArray: ByteArray) {
        // Sends the bytes as SEI on the main cloud with a repeat count of 1; sendCustomMessage
        // routes through here as well.
        trtcCloud.sendSEIMsg(byteArray, 1)
    }

    override fun getStreamId(): String {
        return ""
    }

    override fun getRole(): Int {
        return role
    }

    override fun setCallback(liveStreamCallback: LiveStreamCallback) {
        callback = liveStreamCallback
    }

    override fun getPlayStatus(): Int {
        // Returns -8888 when no player has been created yet, meaning no URL pull has ever started.
        return livePlayer?.isPlaying()?:-8888
    }

    /**
     * KTV mutes every remote stream in the TRTC room, while player modes set playout volume to 0
     * or 100; the isSilenced field is left unchanged.
     */
    override fun setSilence(isSilence: Boolean) {
        if (liveType == LiveType.LIVE_KTV) {
            trtcCloud.muteAllRemoteAudio(isSilence)
        } else if (liveType == LiveType.LIVE_VIDEO || liveType == LiveType.LIVE_AUDIO) {
            if (isSilence) {
                livePlayer?.setPlayoutVolume(0)
            } else {
                livePlayer?.setPlayoutVolume(100)
            }
        }
    }

    /**
     * Push path. It stores the state, reports entry, enables custom audio capture, volume
     * evaluation and AEC, builds parameters, configures the encoder per type and finally enters
     * the room. The encoder is set up before enterRoom, so the first pushed frames already use it.
     */
    override fun startStream(role: Int, liveType: LiveType, roomId: String, ownerId: String, streamId: String?, pushConfig: String?) {
        if (isDebug) {
            Logger2.tag(logTag).log(
                "enter room: liveType:$liveType, role:$role, roleId:$roleId roomId:$roomId, ownerId:$ownerId, \n"
                        + "appIdRoom:$appIdRoom, \nsecretRoom:***, \nappIdLive:$appIdLive, \nsecretLive***, \n"
                        + "expire:$ktvExpiredTime\npushConfig:$pushConfig"
            )
        }
        this.role = role
        this.roomId = roomId
        this.ownerId = ownerId
        this.liveType = liveType

        reportEnterRoom(role, roomId, ownerId)

        setupTrtc()
        val params = buildTrtcParams()
        // A stream id is attached only for VIDEO and AUDIO; KTV rooms enter without one.
        if (liveType != LiveType.LIVE_KTV) {
            params.streamId = streamId
        }
        trtcCloud.setListener(this)
        if (liveType == LiveType.LIVE_VIDEO) {
            // Custom capture means the SDK takes frames only from sendVideoTexture or
            // pushVideoFrame, never from a camera.
            trtcCloud.enableCustomVideoCapture(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
            // Tags SEI sent by sendMessage with payload type 5, the value playStream's player
            // listens for.
            val v2Params = "{\"api\":\"setSEIPayloadType\",\"params\":{\"payloadType\":5}}"
            trtcCloud.callExperimentalAPI(v2Params)
            val videoEncoderParams = TRTCCloudDef.TRTCVideoEncParam()
            // Any parse failure, including a null pushConfig, yields a null config, so the
            // defaults below apply.
            val config = try {
                JSONObject(pushConfig)
            } catch (e: Exception) {
                null
            }
            // The defaults 1500, 1000, level 3 and 20 fps apply when pushConfig is null, not
            // valid JSON, or lacks the key.
            videoEncoderParams.videoBitrate = config?.optInt("br", 1500)?:1500
            videoEncoderParams.minVideoBitrate = config?.optInt("min_bt", 1000)?:1000
            // A missing key gives level 3, which toVideoResolution sends to its else branch.
            videoEncoderParams.videoResolution = toVideoResolution(config?.optInt("resolution_level", 3)?:3)
            videoEncoderParams.videoFps = config?.optInt("fps", 20)?:20
            // The orientation key is honoured only in debug builds, where 1 selects landscape;
            // release builds always encode portrait.
            if (isDebug) {
                videoEncoderParams.videoResolutionMode = if (config != null && config.optInt("orientation", -1) == 1) {
                    TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE
                } else {
                    TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
                }
            } else {
                videoEncoderParams.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
            }
            trtcCloud.setGravitySensorAdaptiveMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE)
            trtcCloud.setVideoEncoderParam(videoEncoderParams)
            trtcCloud.setVideoEncoderMirror(true)
            // Every pushed VIDEO frame is mirrored and rotated by 180 degrees by the encoder, so
            // frame producers must not apply these themselves.
            trtcCloud.setVideoEncoderRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_180)
        } else if (liveType == LiveType.LIVE_AUDIO) {
            trtcCloud.enableCustomVideoCapture(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
            val v2Params = "{\"api\":\"setSEIPayloadType\",\"params\":{\"payloadType\":5}}"
            trtcCloud.callExperimentalAPI(v2Params)
            val videoEncoderParams = TRTCCloudDef.TRTCVideoEncParam()
            val config = try {
                JSONObject(pushConfig)
            } catch (e: Exception) {
                null
            }
            // Unlike the VIDEO branch, optInt here has no default and returns 0 for a missing key,
            // so 50, 20 and 5 apply only when config is null; {"br":80} gives bitrate 80, minimum
            // 0 and fps 0.
            videoEncoderParams.videoBitrate = config?.optInt("br")?:50
            videoEncoderParams.minVideoBitrate = config?.optInt("min_bt")?:20
            // Fixed at 1, the same value toVideoResolution returns for level 0.
            videoEncoderParams.videoResolution = 1
            videoEncoderParams.videoFps = config?.optInt("fps")?:5
            videoEncoderParams.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
            trtcCloud.setVideoEncoderParam(videoEncoderParams)
        } else if (liveType == LiveType.LIVE_KTV) {
            trtcCloud.enableCustomVideoCapture(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
            val v2Params = "{\"api\":\"setSEIPayloadType\",\"params\":{\"payloadType\":5}}"
            trtcCloud.callExperimentalAPI(v2Params)
            val videoEncoderParams = TRTCCloudDef.TRTCVideoEncParam()
            val config = try {
                JSONObject(pushConfig)
            } catch (e: Exception) {
                null
            }
            videoEncoderParams.videoBitrate = config?.optInt("br")?:50
            videoEncoderParams.minVideoBitrate = config?.optInt("min_bt")?:20
            videoEncoderParams.videoResolution = 1
            videoEncoderParams.videoFps = config?.optInt("fps")?:5
            videoEncoderParams.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
            trtcCloud.setVideoEncoderParam(videoEncoderParams)
        }
        // VIDEO and AUDIO enter in the live scene and KTV in the voice chatroom scene, the same
        // split subscribeRooms uses.
        trtcCloud.enterRoom(params, if (liveType != LiveType.LIVE_KTV) {
            TRTCCloudDef.TRTC_APP_SCENE_LIVE
        } else {
            TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM
        })
    }

    // maps the push config's resolution level to a TRTC video resolution value
    private fun toVideoResolution(level: Int): Int {
        // Levels 0, 1, 2 and 4 have their own values; level 3 and every other level share the else
        // result, so 5 or -1 also give 112.
        return when (level) {
            0 -> {
                1
            }
            1 -> {
                62
            }
            2 -> {
                110
            }
            4 -> {
                114
            }
            else -> {
                112
            }
        }
    }

    /**
     * The player is stopped and its render view detached first, then the view is removed on the
     * main thread, possibly after this returns. Layout settings reset to fill and no alignment,
     * sizes reset to 0 and onExitLive fires. The player object is kept for the next playStream.
     */
    override fun stopLive() {
        if (isDebug) {
            Logger2.tag(logTag).log("stop pull stream")
        }

        livePlayer?.stopPlay()

        // The cast picks the TXCloudVideoView overload for a null argument.
        livePlayer?.setRenderView(null as TXCloudVideoView?)
        runOnMainThread {
            removeAndClearVideoView()
        }

        this.pullUrl = null
        streamFillType = StreamFillType.StreamFillTypeFill
        streamAlignType = StreamAlignType.StreamAlignTypeNone
        videoWidth = 0
        videoHeight = 0
        callback?.onExitLive()
    }

    /**
     * An audience pulling VIDEO or AUDIO only stops the player. Every other case leaves the TRTC
     * room asynchronously and tears down all sub clouds at once. roomId is cleared on both paths.
     */
    override fun exitLive() {
        if (isDebug) {
            Logger2.tag(logTag).log("exit live")
        }
        callback?.onLogEvent(logTag, "exit")
        if (role == 1 && (liveType == LiveType.LIVE_VIDEO || liveType == LiveType.LIVE_AUDIO)) {
            // 直播流结束
            stopLive()
            this.roomId = null
            return
        }
        // exitRoom runs on the IO scope, and a thrown exception goes to ExceptionHandler rather
        // than to the caller.
        coroutineScope.launch(createExceptionHandler(null)) {
            trtcCloud.exitRoom()
        }
        stopAudio()
        roomId = null
    }

    override fun getUid(): String {
        return roleId
    }

    override fun getVideoWidth(): Int {
        return videoWidth
    }

    /**
     * Exits and destroys each sub cloud, then empties the map; the main room is untouched.
     */
    override fun stopAudio() {
        subClouds.entries.forEach {
            it.value.exitRoom()
            trtcCloud.destroySubCloud(it.value)
        }
        subClouds.clear()
    }

    /**
     * Unlike removeVideoView, this also drops the reference, so the next playStream creates a
     * fresh view.
     */
    private fun removeAndClearVideoView() {
        val oldParent = videoView?.parent
        if (oldParent is ViewGroup && videoView != null) {
            oldParent.removeView(videoView)
        }
        videoView = null
    }

    /**
     * Keeps the reference, so a later playStream can reattach the same view.
     */
    private fun removeVideoView() {
        val oldParent = videoView?.parent
        if (oldParent is ViewGroup && videoView != null) {
            oldParent.removeView(videoView)
        }
    }

    /**
     * Does nothing unless the view exists with FrameLayout.LayoutParams; each branch sets gravity
     * and puts the type's margin on the aligned edge, and reassigning layoutParams makes the view
     * lay out again.
     */
    private fun applyStreamAlignType() {
        val layoutParams = videoView?.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            when (val type  = streamAlignType) {
                is StreamAlignType.StreamAlignTypeNone -> {
                    layoutParams.gravity = Gravity.CENTER or Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    layoutParams.setMargins(0, 0, 0, 0)
                    videoView?.layoutParams = layoutParams
                }

                is StreamAlignType.StreamAlignTypeTop -> {
                    layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    layoutParams.setMargins(0, type.margin, 0, 0)
                    videoView?.layoutParams = layoutParams
                }

                is StreamAlignType.StreamAlignTypeLeft -> {
                    layoutParams.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                    layoutParams.setMargins(type.margin, 0, 0, 0)
                    videoView?.layoutParams = layoutParams
                }
                is StreamAlignType.StreamAlignTypeRight -> {
                    layoutParams.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    layoutParams.setMargins(0, 0, type.margin, 0)
                    videoView?.layoutParams = layoutParams
                }
                is StreamAlignType.StreamAlignTypeBottom -> {
                    layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    layoutParams.setMargins(0, 0, 0, type.margin)
                    videoView?.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Sizes the view from the parent's current size and the video's aspect. FitWidth with a 1080
     * px parent and 720x1280 video gives 1080x1920, and FitHeight with a 1920 px parent and
     * 1280x720 video gives 3413x1920. An unmeasured parent gives 0 for both sizes, and other fill
     * types match the parent.
     */
    private fun applyStreamFillType() {
        when (streamFillType) {
            StreamFillType.StreamFillTypeFitWidth -> {
                videoView?.let {
                    val layoutParams = it.layoutParams
                    if (layoutParams != null) {
                        val oldParent = videoView?.parent
                        val container = if (oldParent is ViewGroup) {
                            oldParent
                        } else null
                        val width = container?.width?:0
                        val height = ((videoHeight * width).toFloat() / videoWidth).toInt()
                        if (isDebug) {
                            Logger2.tag(logTag).log("change player size: width:$width, height:$height, containerW:${container?.width ?: 0}, containerH:${container?.height ?: 0}")
                        }
                        layoutParams.width = width
                        layoutParams.height = height
                        videoView?.layoutParams = layoutParams
                    }
                }
            }
            StreamFillType.StreamFillTypeFitHeight -> {
                videoView?.let {
                    val layoutParams = it.layoutParams
                    if (layoutParams != null) {
                        val oldParent = videoView?.parent
                        val container = if (oldParent is ViewGroup) {
                            oldParent
                        } else null
                        val height = container?.height?:0
                        val width = ((videoWidth * height).toFloat() / videoHeight).toInt()
                        if (isDebug) {
                            Logger2.tag(logTag).log("change player size: width:$width, height:$height, containerW:${container?.width ?: 0}, containerH:${container?.height ?: 0}")
                        }
                        layoutParams.width = width
                        layoutParams.height = height
                        videoView?.layoutParams = layoutParams
                    }
                }
            }
            else -> {
                videoView?.let {
                    val layoutParams = it.layoutParams
                    if (layoutParams != null) {
                        val oldParent = videoView?.parent
                        val container = if (oldParent is ViewGroup) {
                            oldParent
                        } else null
                        if (isDebug) {
                            Logger2.tag(logTag).log("change player size: width:fill, height:fill, , containerW:${container?.width ?: 0}, containerH:${container?.height ?: 0}")
                        }
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        videoView?.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    /**
     * Wraps a GL texture and its EGL context as one 2D-texture frame on the big stream; unlike
     * pushVideoFrame, it applies to any liveType and relies on startStream having enabled custom
     * capture.
     */
    override fun sendVideoTexture(textureId: Int, eglContext: EGLContext?, width: Int, height: Int) {
        val videoFrame = TRTCCloudDef.TRTCVideoFrame()
        val texture = TRTCCloudDef.TRTCTexture()
        videoFrame.texture = texture
        texture.textureId = textureId
        texture.eglContext14 = eglContext
        videoFrame.width = width
        videoFrame.height = height
        videoFrame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D
        videoFrame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE
        trtcCloud.sendCustomVideoData(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoFrame)
    }

    /**
     * Switches the main cloud to another room using the signature for the current liveType; role
     * and ids are stored first, so later callbacks and getters see the new room.
     */
    override fun joinRoom(role: Int, roomId: String, ownerId: String, config: String?) {
        this.role = role
        this.roomId = roomId
        this.ownerId = ownerId
        val config = TRTCCloudDef.TRTCSwitchRoomConfig()
        config.strRoomId = roomId
        config.userSig = if (liveType == LiveType.LIVE_KTV) {
            ktvUserSig
        } else {
            liveUserSig
        }
        this.trtcCloud.switchRoom(config)
    }

    /**
     * A null or empty list does nothing; unknown ids are only removed from the map, and known ones
     * are exited and destroyed first.
     */
    override fun unsubscribeRooms(roomIds: List<String>?) {
        if (roomIds.isNullOrEmpty()) {
            return
        }
        roomIds.forEach { id ->
            val existedSub = subClouds[id]
            if (existedSub != null) {
                existedSub.exitRoom()
                trtcCloud.destroySubCloud(existedSub)
            }
            subClouds.remove(id)
        }
    }

    /**
     * The change is logged with the old role before the field updates; the SDK's result comes back
     * through onSwitchRole.
     */
    override fun setRole(role: Int) {
        if (isDebug) {
            Logger2.tag(logTag).log("change role from:${this.role} to $role")
        }
        val eventData = hashMapOf(
            "old_role" to this.role.toString(),
            "new_role" to role.toString(),
            "room_id" to (this.roomId?:"")
        )

        callback?.onLogEvent(logTag, "change_role", tags = eventData)
        this.role = role
        if (role == 0) {
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor)
        } else {
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAudience)
        }
    }

    /**
     * Acts only in AUDIO and KTV modes, sending NV21 bytes; in VIDEO mode these frames are
     * ignored, as that mode pushes textures.
     */
    override fun pushVideoFrame(data: ByteArray, width: Int, height: Int) {
        if (liveType == LiveType.LIVE_AUDIO || liveType == LiveType.LIVE_KTV) {
            val videoFrame = TRTCCloudDef.TRTCVideoFrame()
            videoFrame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_NV21
            videoFrame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY
            videoFrame.width = width
            videoFrame.height = height
            videoFrame.data = data
            videoFrame.timestamp = 0
            trtcCloud.sendCustomVideoData(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoFrame)
        }
    }

    /**
     * Requires the custom audio capture that setupTrtc enables, so frames only take effect after
     * startStream.
     */
    override fun pushAudioFrame(data: ByteArray) {
        val audioFrame = TRTCCloudDef.TRTCAudioFrame()
        audioFrame.data = data
        audioFrame.sampleRate = sampleRate
        audioFrame.channel = audioChannels
        trtcCloud.sendCustomAudioData(audioFrame)
    }

    /**
     * Reports failures of the cross-room link that bindRoomUser requests.
     */
    override fun onDisConnectOtherRoom(errCode: Int, errMsg: String?) {
        super.onDisConnectOtherRoom(errCode, errMsg)
        callback?.onError(errCode, errMsg)
    }

    /**
     * Fires onEnterLive for every result value; the value itself reaches only the debug log.
     */
    override fun onEnterRoom(result: Long) {
        super.onEnterRoom(result)
        if (isDebug) {
            Logger2.tag(logTag).log("on enter room $result")
        }
        callback?.onEnterLive(null)
    }

    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        super.onError(errCode, errMsg, extraInfo)
        if (isDebug) {
            Logger2.tag(logTag).log("on_tencent_error: $errCode, $errMsg, $extraInfo")
        }
        callback?.onLogEvent(logTag, "error", tags = hashMapOf("code" to errCode.toString(), "msg" to (errMsg?:"")))
        callback?.onStreamError(errCode, errMsg, StreamError.StreamErrorTRTC, null, extraInfo)
    }

    /**
     * Reached after exitRoom on the TRTC path; player pulls get their onExitLive from stopLive
     * instead.
     */
    override fun onExitRoom(reason: Int) {
        super.onExitRoom(reason)
        if (isDebug) {
            Logger2.tag(logTag).log("on exit room")
        }
        callback?.onExitLive()
    }

    /**
     * Each remote user's first audio frame counts both as pull readiness and as that user
     * entering.
     */
    override fun onFirstAudioFrame(userId: String?) {
        super.onFirstAudioFrame(userId)
        if (isDebug) {
            Logger2.tag(logTag).log("on first audio frame:  $userId")
        }
        callback?.onPullStreamReady(userId)
        callback?.onUserEnter(userId)
    }

    /**
     * Quality above 3 counts as bad, and five bad samples in a row are reported together and
     * cleared. Samples 4, 5, 4, 6 and 5 log "[4, 5, 4, 6, 5]", while a sample of 3 or less in
     * between resets the count. Only the first remote entry is tracked.
     */
    override fun onNetworkQuality(
        localQuality: TRTCCloudDef.TRTCQuality?,
        remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?
    ) {
        super.onNetworkQuality(localQuality, remoteQuality)
        val quality = localQuality?.quality
        if (quality != null) {
            if (quality > 3) {
                // 差劣
                localQualityHistory.add(quality)
                if (localQualityHistory.size >= 5) {
                    callback?.onLogEvent(logTag, "bad_network_local", eventData = localQualityHistory.toString())
                    localQualityHistory.clear()
                }
            } else {
                localQualityHistory.clear()
            }
        }
        val remotes = remoteQuality?.firstOrNull()
        if (remotes != null) {
            val quality = remotes.quality
            if (quality > 3) {
                // 差劣
                remoteQualityHistory.add(quality)
                if (remoteQualityHistory.size >= 5) {
                    callback?.onLogEvent(logTag, "bad_network_remote", eventData = remoteQualityHistory.toString(), tags = hashMapOf("uid" to remotes.userId))
                    remoteQualityHistory.clear()
                }
            } else {
                remoteQualityHistory.clear()
            }
        }
    }

    /**
     * Uses the same decode fallback as the player observer, but keeps the sender's userId.
     */
    override fun onRecvSEIMsg(userId: String?, data: ByteArray?) {
        super.onRecvSEIMsg(userId, data)
        data?.let {
            callback?.onMessage(
                AvatarSeiCodec.decodeToString(it)?:data.toString(Charsets.UTF_8), userId = userId)
        }
    }

    override fun onRemoteVideoStatusUpdated(
        userId: String?,
        streamType: Int,
        status: Int,
        reason: Int,
        extraInfo: Bundle?
    ) {
        super.onRemoteVideoStatusUpdated(userId, streamType, status, reason, extraInfo)
        if (isDebug) {
            Logger2.tag(logTag).log("onRemoteVideoStatusUpdated: $userId, $streamType, $status, $reason, $extraInfo")
        }
        // Buffer events come only from TRTC KTV rooms; the player modes get theirs from
        // playerObserver.
        if (liveType == LiveType.LIVE_KTV) {
            when (status) {
                // playing
                1 -> {
                    callback?.onBufferEnd()
                }
                // loading
                2 -> {
                    callback?.onBufferStart()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Marks the push as ready once the first custom audio frame goes out, so it depends on
     * pushAudioFrame being called.
     */
    override fun onSendFirstLocalAudioFrame() {
        super.onSendFirstLocalAudioFrame()
        if (isDebug) {
            Logger2.tag(logTag).log("on send first audio frame")
        }
        callback?.onPushStreamReady()
    }

    /**
     * Readiness is detected by the text "Anchor" or "anchor" in errMsg, whatever errCode is, and
     * is suppressed when no room is stored.
     */
    override fun onSwitchRole(errCode: Int, errMsg: String?) {
        if (isDebug) {
            Logger2.tag(logTag).log("onSwitchRole: code:$errCode, msg:$errMsg")
        }
        if (errMsg?.contains("Anchor") == true || errMsg?.contains("anchor") == true) {
            // to anchor
            if (roomId.isNullOrEmpty()) {
                return
            }
            callback?.onPushStreamReady()
        }
    }

    /**
     * Starts the big stream for an available user with a null view; the callback is told of every
     * change, whether or not rendering started.
     */
    override fun onUserVideoAvailable(userId: String?, available: Boolean) {
        super.onUserVideoAvailable(userId, available)
        if (isDebug) {
            Logger2.tag(logTag).log("onUserVideoAvailable - startRemoteView:$userId, $available")
        }
        if (available) {
            if (!isSilenced) {
                trtcCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, null)
            }
        }
        callback?.onUserAvailable(userId, available)
    }

    /**
     * Skips this user's own entry and scales the rest by ten, so 9 becomes 90; updates arrive at
     * the 300 ms interval set in setupTrtc.
     */
    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
        super.onUserVoiceVolume(userVolumes, totalVolume)
        if (userVolumes != null) {
            userVolumes.forEach {
                if (it.userId == roleId) {
                } else {
                    callback?.onVolumeChanged(it.volume * 10, it.userId)
                }
            }
        }
    }

    override fun onWarning(warningCode: Int, warningMsg: String?, extraInfo: Bundle?) {
        super.onWarning(warningCode, warningMsg, extraInfo)
        if (isDebug) {
            Logger2.tag(logTag).log("on_tencent_warning: $warningCode, $warningMsg, $extraInfo")
        }
        callback?.onStreamWarning(warningCode, warningMsg, null, extraInfo)
    }

    override fun getVideoHeight(): Int {
        return videoHeight
    }

    /**
     * Stored even when no view exists, so playStream applies it later.
     */
    override fun setAlignType(type: StreamAlignType) {
        if (isDebug) {
            Logger2.tag(logTag).log("setStreamAlignType: old:$streamAlignType, new:$type")
        }
        streamAlignType = type
        applyStreamAlignType()
    }


    /**
     * Builds {"strRoomId":..., "userId":...} for ConnectOtherRoom; failures of that link surface
     * through onDisConnectOtherRoom.
     */
    override fun bindRoomUser(roomId: String, userId: String) {
        val params = JSONObject()
        params.put("strRoomId", roomId)
        params.put("userId", userId)
        trtcCloud.ConnectOtherRoom(params.toString())
    }

    /**
     * Logs release while the callback still exists, then drops it, so later SDK events go nowhere.
     * The room and the player are left as they are, since exitLive and stopLive handle those.
     */
    override fun release() {
        callback?.onLogEvent(logTag, "release")
        runOnMainThread {
            removeVideoView()
        }
        this.callback = null
    }

    override fun getPlayUrl(): String? {
        return this.pullUrl
    }

    /**
     * Returns -9999 when no player exists; pullUrl is kept, so the next playStream with that URL
     * restarts only because isPlaying is no longer 1.
     */
    override fun stopPlay(): Int {
        return livePlayer?.stopPlay()?:-9999
    }

    override fun getVolume(): Int {
        return 0
    }

    /** No latency figure comes from the player here, like the volume above. */
    override fun getLatency(): Int {
        return 0
    }

    /** The preview is the local camera, which this stream does not capture. */
    override fun startPreview() {
    }

    /** switchRoom in joinRoom needs nothing set up before or after it. */
    override fun prepareJoin() {
    }

    override fun finishJoin() {
    }

    /** Leaves the TRTC room on the IO scope, as exitLive does for a pushing role. */
    override fun exitRoom() {
        coroutineScope.launch(createExceptionHandler(null)) {
            trtcCloud.exitRoom()
        }
    }

    /**
     * Mutes or unmutes the big local stream; when a bitmap is given, the SDK shows it while muted,
     * with 5 as its frame rate argument.
     */
    override fun enableVideo(on: Boolean, mutePhoto: Bitmap?) {
        if (on) {
            trtcCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
        } else {
            trtcCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
        }
        if (mutePhoto != null) {
            trtcCloud.setVideoMuteImage(mutePhoto, 5)
        }
    }

    /**
     * Stored and applied at once; when no view exists yet, playStream applies it later.
     */
    override fun setFillType(type: StreamFillType) {
        if (isDebug) {
            Logger2.tag(logTag).log("setStreamFillType: old:$streamFillType, new:$type")
        }
        streamFillType = type
        applyStreamFillType()
    }

    /**
     * Runs the task inline on the main thread and otherwise posts it, so callers on other threads
     * return before the task runs.
     */
    private fun runOnMainThread(task: Runnable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(task)
        } else {
            task.run()
        }
    }

    override fun getRoomId(): String? {
        return this.roomId
    }

    /**
     * Encodes the text as UTF-8 and sends it as SEI through sendMessage.
     */
    override fun sendCustomMessage(msg: String) {
        sendMessage(msg.toByteArray())
    }

    /**
     * Skips ids that are already subscribed, so repeated calls join each room once. Each sub cloud
     * enters as audience with local audio and video muted, forwards only first-audio-frame
     * readiness, and goes into the map before enterRoom.
     */
    override fun subscribeRooms(roomIds: List<String>?) {
        roomIds?.forEach { id ->
            if (subClouds.containsKey(id)) {
                return@forEach
            }
            val cloud = trtcCloud.createSubCloud()
            cloud.setListener(object : TRTCCloudListener() {
                override fun onFirstAudioFrame(userId: String?) {
                    super.onFirstAudioFrame(userId)
                    Logger2.log("subTRTCCloud onFirstAudioFrame")
                    callback?.onPullStreamReady(userId)
                }

            })
            subClouds[id] = cloud
            val param = buildSubTrtcParams(id)
            cloud.enterRoom(param, if (liveType != LiveType.LIVE_KTV) {
                TRTCCloudDef.TRTC_APP_SCENE_LIVE
            } else {
                TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM
            })
            cloud.muteLocalAudio(true)
            cloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
        }
    }

    override fun getOwnerId(): String? {
        return ownerId
    }

    /**
     * Switches audio to custom capture, turns on 300 ms volume reports for onUserVoiceVolume and
     * enables AEC; only startStream calls it.
     */
    private fun setupTrtc() {
        trtcCloud.enableCustomAudioCapture(true)
        trtcCloud.enableAudioVolumeEvaluation(300)
        enableAec()
    }

    /**
     * Rethrows cancellation so coroutine cancellation stays intact, logs any other failure with
     * its stack trace, and passes it to the optional error hook. It then sorts the exception into
     * network or not; since every listed SSL and socket type extends IOException, all of them
     * count as network.
     */
    private class ExceptionHandler(private val liveStream: LiveStreamTencent, private val error: ((Throwable) -> Unit)?) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is CancellationException) {
                throw exception
            }
            Logger2.tag(liveStream.logTag).log("Caught-launchCoroutineByIO ${exception.stackTraceToString()}")
            error?.invoke(exception)
            val isNetwork =
            when(exception) {
                is ConnectException, is UnknownHostException, is SSLHandshakeException, is SSLProtocolException,
                is SSLException, is SocketTimeoutException -> {
                    true
                }
                is SocketException -> {
                    true
                }
                is IOException -> {
                    true
                }
                else -> {
                    false
                }
            }
            if (liveStream.isDebug && !isNetwork) {
            }
        }
    }

    companion object {

    }
}
