/*
 * Wraps an ExoPlayer instance behind the AudioPlayer interface, turning a path or Uri into a media
 * source on an IO coroutine and handing it back on the main thread, where the player is prepared.
 * Library state reports pass through an inner event listener that filters out repeats before
 * calling audioListener, while an analytics listener sends bandwidth and error events to
 * AnalyticsTracker. A request counter shared by the prepare methods, release and getMediaSource
 * discards the result of any source build that a newer call has overtaken. Callers call initialize
 * before playback; release frees the underlying player, which the library does not allow to be
 * used again.
 */
package com.telmezo.android.renvolix.media.player.exo

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpClientManager
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.utils.NetworkDiagnose
import com.telmezo.android.renvolix.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

open class ExoAudioPlayer(
    val context: Context,
    val isSinging: Boolean = false,
    val speed: Float = 1.0f,
    val useDspEngine: Boolean = true,
    val isGlobalPlayer: Boolean = true,
    val showToast: Boolean = true,
    // Named by callers only; the ones below that this class acts on are noted where they are read.
    val packlistReport: Boolean = true,
    val enableCache: Boolean = true,
    val isVideo: Boolean = false,
    val forceSoftwareDecode: Boolean = false,
    val shareMode: Boolean = false,
    val handleAudioFocus: Boolean = true,
    val repeat: Boolean = false,
    val streaming: Boolean = false
) : AudioPlayer {
    /**
     * Built lazily, so it reads renderersFactory and exoListener, which are declared further down,
     * only after construction has set them; a plain initializer here would run first and see them
     * as null.
     */
    val exoPlayer by lazy {
        // The DefaultLoadControl passed to the builder is replaced by
        // setLoadControl(newLoadControl()), so buffer sizes come from config; the TS flags let the
        // extractor accept non-IDR keyframes and detect access units itself.
        SimpleExoPlayer.Builder(
            context,
            renderersFactory.experimentalSetSynchronizeCodecInteractionsWithQueueingEnabled(true)
                .experimentalSetForceAsyncQueueingSynchronizationWorkaround(true)
                .experimentalSetAsynchronousBufferQueueingEnabled(true)
                .experimentalSetSynchronizeCodecInteractionsWithQueueingEnabled(true),
            DefaultTrackSelector(context),
            DefaultMediaSourceFactory(
                context,
                DefaultExtractorsFactory().setTsExtractorFlags(
                    DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES or
                            DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS
                )
            ),
            DefaultLoadControl(),
            DefaultBandwidthMeter.Builder(context).build(),
            AnalyticsCollector(Clock.DEFAULT)
        ).setLoadControl(newLoadControl()).build()
            .apply {
                // Turns off the library's exception for calls from a thread other than the
                // player's application thread.
                setThrowsWhenUsingWrongThread(false)
                addListener(exoListener)
            }
    }

    /**
     * Set only by the renderersFactory initializer when isGlobalPlayer is true; otherwise it stays
     * null and every method that forwards to it does nothing.
     */
    private var pitchProcessor: ChannelPitchAudioProcessor? = null

    override var playerId: String? = null

    override var audioListener: AudioPlayer.Listener? = null

    @JvmName("setAudioListenerFn")
    fun setAudioListener(listener: AudioPlayer.Listener?) {
        audioListener = listener
    }
    /**
     * Reset to 0 by each prepare and raised by one on each network transfer start, so
     * onTransferInit receives the count of transfers since the last prepare.
     */
    var retryCount = 0
    /**
     * Invoked from the analytics error handler with playerId and the current stringPath.
     */
    var onPlayerError: ((String?, String) -> Unit)? = null
    /**
     * Set true by initialize and false on any playback error or on release.
     */
    var isAvailable = true
    /**
     * Lets onReady fire once per prepare: each prepare sets it true and whichever path reports
     * ready first clears it.
     */
    var isMvDataFirstReady = true



    /**
     * pitchProcessor must stay declared above this initializer; otherwise its own null initializer
     * would run afterwards and erase the processor assigned here.
     */
    private val renderersFactory = if (isGlobalPlayer) {
        pitchProcessor = ChannelPitchAudioProcessor(isSinging, useDspEngine)
        AudioPitchRenderersFactory(context, pitchProcessor!!)
    } else {
        DefaultRenderersFactory(context)
    }

    private val exoListener = object : Player.EventListener {

        // Remembered so onStart and onStop fire only when playWhenReady actually flips, not on
        // every READY report.
        var lastPlayWhenReady: Boolean = false
        var lastPlaybackState = Player.STATE_IDLE

        // onPlaybackStart fires on every READY report, while onStart/onStop fire only on a change;
        // a playWhenReady change that happens while buffering is reported once READY arrives.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> { // 视频准备完毕
                    audioListener?.onPlaybackStart()
                    // onReady is sent on the first READY after a prepare, unless with exoUseCache
                    // false it already came from onBytesTransferred.
                    if(isMvDataFirstReady) {
                        audioListener?.onReady()
                        isMvDataFirstReady = false
                    }
                    if (playWhenReady != lastPlayWhenReady) {
                        if (playWhenReady) {
                            audioListener?.onStart()
                        } else {
                            audioListener?.onStop()
                        }
                        lastPlayWhenReady = playWhenReady
                    }
                }
                Player.STATE_ENDED -> { // 播放结束
                    // The library can report ENDED more than once; comparing with the previous
                    // state gives one onComplete per end, and only until a different state is
                    // seen.
                    if (lastPlaybackState != playbackState) {
                        audioListener?.onComplete()
                    }
                }
                else -> {
                    DebugLog.logDebug("exoplayer state changed $playerId state:$playbackState $playWhenReady")
                }
            }
            // Updated for every state, including READY and the logged ones, so the ENDED check and
            // getPlayerState see the latest report.
            lastPlaybackState = playbackState
        }

        override fun onPlayerError(error: PlaybackException) {
            audioListener?.onError(error)
        }


        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            super.onTimelineChanged(timeline, reason)
            audioListener?.onTimelineChanged()
        }

    }

    /**
     * Forwards to the pitch processor, so it has no effect unless this is a global player.
     */
    fun setDataCallback(callback: PlayerDataCallback, isDesireSize80: Boolean) {
        pitchProcessor?.setDataCallback(callback, isDesireSize80)
    }

    fun setLandscapeTemplate(isLandscapeTemplate: Boolean) {
        pitchProcessor?.isLandscapeTemplate = isLandscapeTemplate
    }

    fun removeDataCallback() {
        pitchProcessor?.removeDataCallback()
    }

    fun setVolume(volume: Float) {
        setVolume(volume, volume)
    }

    fun setVolume(left: Float, right: Float) {
        exoPlayer.volume = left
    }

    /**
     * Unlike release, this keeps the player and its listeners, so a later prepare can reuse the
     * instance.
     */
    override fun close() {
        pause()
        isPrepared = false
        exoPlayer.stop()
        stringPath = ""
    }

    /**
     * playWhenReady starts false so a prepare does not begin playback until start is called.
     */
    override fun initialize() {
        DebugLog.logDebug("initialize")
        exoPlayer.playWhenReady = false
        // A repeating player loops its source.
        if (repeat) exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        isAvailable = true
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    /**
     * Any exception from the player is printed and swallowed, so callers never see a failed seek.
     */
    override fun seekTo(ms: Long) {
        try {
            exoPlayer.seekTo(ms)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A negative ms resumes from the current position without seeking, for example start(-1).
     */
    override fun start(ms: Long) {
        if (ms >= 0) {
            seekTo(ms)
        }
        if (exoPlayer.playWhenReady.not()) {
            exoPlayer.playWhenReady = true
        }
    }

    fun isPlaying() = exoPlayer.playWhenReady

    fun getCurrentPosition() = exoPlayer.currentPosition

    /**
     * Before the duration is known the player returns C.TIME_UNSET, which is reported as 0.
     */
    fun getDuration(): Long {
        return exoPlayer.duration.takeIf { it != C.TIME_UNSET } ?: 0L
    }

    // The same three values in the property form that most callers read.
    @get:JvmName("isPlayingValue")
    val isPlaying: Boolean
        get() = isPlaying()

    @get:JvmName("currentPositionValue")
    val currentPosition: Long
        get() = getCurrentPosition()

    @get:JvmName("durationValue")
    val duration: Long
        get() = getDuration()

    /**
     * Clearing lastPlayWhenReady here means a later READY report with playWhenReady true will emit
     * onStart again.
     */
    override fun pause() {
        if (exoPlayer.playWhenReady) {
            exoPlayer.playWhenReady = false
            exoListener.lastPlayWhenReady = false
        }
    }
    /**
     * True once a source has been set and prepared; cleared by close, release and playback errors.
     */
    var isPrepared = false

    /**
     * Set only by prepare(String); prepare(Uri) and prepare(MediaSource) leave the previous value,
     * which analytics and onPlayerError then report.
     */
    var stringPath = ""

    /**
     * Returns the last state seen by the listener, not a fresh query of the player; reuseById
     * resets it to STATE_IDLE.
     */
    fun getPlayerState(): Int {
        return exoListener.lastPlaybackState
    }

    /**
     * Returns before the source exists; onPrepared fires later on the main thread, and only if no
     * newer prepare or release has run meanwhile.
     */
    fun prepare(uri: Uri) {
        retryCount = 0
        getMediaSource(uri) { mediaSource ->
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
            // speed is used as both speed and pitch, so speed 1.5 also raises pitch by the same
            // factor.
            exoPlayer.playbackParameters = PlaybackParameters(speed, speed)
            isMvDataFirstReady = true
            isPrepared = true
            audioListener?.onPrepared()
        }
    }
    /**
     * Runs synchronously; bumping mediaSourceRequest makes any pending getMediaSource build drop
     * its result so it cannot replace this source.
     */
    fun prepare(mediaSource: MediaSource) {
        retryCount = 0
        mediaSourceRequest++
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
        exoPlayer.playbackParameters = PlaybackParameters(speed, speed)
        isMvDataFirstReady = true
        isPrepared = true
        audioListener?.onPrepared()
    }

    override fun prepare(path: String) {
        retryCount = 0
        stringPath = path

        val uri = Uri.parse(path)
        getMediaSource(uri) {mediaSource ->
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
            exoPlayer.playbackParameters = PlaybackParameters(speed, speed)
            isMvDataFirstReady = true
            isPrepared = true
            audioListener?.onPrepared()
        }
    }


    /**
     * Read each time getMediaSource builds a source, so changing it affects only later prepares.
     */
    var needUseCache = enableCache

    var analyticsListener: AnalyticsListener = object : AnalyticsListener {

        override fun onBandwidthEstimate(
            eventTime: AnalyticsListener.EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long
        ) {
            super.onBandwidthEstimate(
                eventTime,
                totalLoadTimeMs,
                totalBytesLoaded,
                bitrateEstimate
            )
            // Both figures use integer division by 1000, so 2500 ms is logged as "2" and 1999
            // bytes as "1".
            AnalyticsTracker.logEvent(
                "mv",
                "exoplayer_download",
                mapOf(
                    "download_times" to (totalLoadTimeMs / 1000).toString(),
                    "url" to stringPath,
                    "download_bytes" to (totalBytesLoaded / 1000).toString(),
                    "bitrate" to bitrateEstimate.toString()
                )
            )
        }

        override fun onPlayerError(
            eventTime: AnalyticsListener.EventTime,
            error: PlaybackException
        ) {
            val hashMap = HashMap<String, String>()
            hashMap["error_msg"] = error.message ?: ""
            hashMap["event_time"] = eventTime.toString()
            hashMap["url"] = stringPath
            val isExoplayerError = error is ExoPlaybackException
            if (isExoplayerError) {
                hashMap["error_type"] = (error as ExoPlaybackException).type.toString()
            }
            AnalyticsTracker.logEvent(
                "mv",
                "exoplayer_error",
                hashMap
            )
            // The toast is skipped when the failing path equals GlobalPlayer's errorUrl.
            if(showToast && GlobalPlayer.getInstance().errorUrl != stringPath) {
                ToastUtils.toastMessageDefault(context, "再生に失敗しました")
            }
            // After an error the player counts as neither prepared nor available until the next
            // prepare and initialize.
            isPrepared = false
            isAvailable = false
            onPlayerError?.invoke(playerId, stringPath)
            // Only source-type errors start a network check, tagged "cdn" with the error's class
            // name and the path.
            if (isExoplayerError && (error as ExoPlaybackException).type == ExoPlaybackException.TYPE_SOURCE) {
                val simpleName = error::class.java.simpleName
                NetworkDiagnose.getInstance().checkNetwork("cdn", simpleName, stringPath)
            }
        }
    }

    /**
     * Bumping mediaSourceRequest ensures a source still being built is never applied to the
     * released player.
     */
    override fun release() {
        DebugLog.logDebug("release")
        isPrepared = false
        mediaSourceRequest++
        isAvailable = false
        stringPath = ""
        if (isGlobalPlayer) {
            pitchProcessor?.release()
        }
        exoPlayer.release()
        exoPlayer.removeListener(exoListener)
        exoPlayer.removeAnalyticsListener(analyticsListener)
        audioListener = null
    }

    /**
     * Each buffer value falls back on its own: a config with only minBufferMs 5000 gives 5000,
     * 20000, 2500 and 5000.
     */
    private fun newLoadControl(): DefaultLoadControl {
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(ConfigManager.exoBufferConfig?.minBufferMs ?: MIN_BUFFER_MS,
                ConfigManager.exoBufferConfig?.maxBufferMs ?: MAX_BUFFER_MS,
                ConfigManager.exoBufferConfig?.bufferForPlaybackMs ?: 2500,
                ConfigManager.exoBufferConfig?.bufferForPlaybackAfterRebufferMs ?: 5000
            )
            .build()
    }
    
    /**
     * Written on the calling thread and compared on the main thread after the IO build, hence
     * volatile.
     */
    @Volatile
    private var mediaSourceRequest = 0

    private fun getMediaSource(uri: Uri, callBack: ((MediaSource) -> Unit)?) {
        // Example: prepare A takes request 1, prepare B takes 2; when A's build finishes, 1
        // differs from 2 and A's source is dropped.
        val request = ++mediaSourceRequest
        GlobalScope.launch(Dispatchers.IO) {
            // Attached only to the OkHttp factory, so local, content or asset sources never
            // trigger these callbacks.
            val bandwidthMeter = object: TransferListener {
                override fun onTransferInitializing(
                    source: DataSource,
                    dataSpec: DataSpec,
                    isNetwork: Boolean
                ) {
                    retryCount++
                    audioListener?.onTransferInit(retryCount)
                }

                override fun onTransferStart(
                    source: DataSource,
                    dataSpec: DataSpec,
                    isNetwork: Boolean
                ) {
                    audioListener?.onTransferStart()
                }

                override fun onBytesTransferred(
                    source: DataSource,
                    dataSpec: DataSpec,
                    isNetwork: Boolean,
                    bytesTransferred: Int
                ) {
                    // Early onReady path: with exoUseCache set to false (null does not count), the
                    // first network read of more than 16 bytes reports ready before the player
                    // reaches READY.
                    if(isNetwork && bytesTransferred > 16 && isMvDataFirstReady && ConfigManager.exoUseCache == false) {
                        audioListener?.onReady()
                        isMvDataFirstReady = false
                    }
                }

                override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {

                }

            }

            val scheme = uri.scheme
            var isNetwork = true
            // Local and non-HTTP schemes use DefaultDataSourceFactory without the transfer
            // listener; everything else goes through the shared OkHttp client.
            val factory = if (Util.isLocalFileUri(uri)
                || SCHEME_ASSET == scheme
                || SCHEME_CONTENT == scheme
                || SCHEME_RTMP == scheme
                || SCHEME_UDP == scheme
                || "data" == scheme
                || SCHEME_RAW == scheme
            ) {
                isNetwork = false
                DefaultDataSourceFactory(
                    context,
                    Util.getUserAgent(context, "Renvolix")
                )
            } else {
                OkHttpDataSource.Factory(HttpClientManager.getInstance(App.context).apiClient)
                    .setUserAgent("Renvolix")
                    .setTransferListener(bandwidthMeter)
            }
            // Through the cache the source is always progressive whatever the content type;
            // without it an HLS uri gets an HLS source.
            val mediaSource = if (isNetwork && needUseCache) {
                val cacheFactory = VideoCache.getVideoSimpleCache(App.context)
                // A null exoUseCache counts as enabled here, and a missing cache falls back to the
                // uncached sources.
                if (cacheFactory != null && ConfigManager.exoUseCache != false) {
                    val cache = CacheDataSource.Factory()
                        .setCache(cacheFactory)
                        .setUpstreamDataSourceFactory(factory)
                    ProgressiveMediaSource.Factory(cache).createMediaSource(
                        MediaItem.fromUri(uri)
                    )
                } else {
                    when (Util.inferContentType(uri)) {
                        C.TYPE_HLS -> HlsMediaSource.Factory(factory)
                            .createMediaSource(MediaItem.fromUri(uri))
                        else -> ProgressiveMediaSource.Factory(factory)
                            .createMediaSource(MediaItem.fromUri(uri))
                    }
                }

            } else {
                when (Util.inferContentType(uri)) {
                    C.TYPE_HLS -> HlsMediaSource.Factory(factory)
                        .createMediaSource(MediaItem.fromUri(uri))
                    else -> ProgressiveMediaSource.Factory(factory)
                        .createMediaSource(MediaItem.fromUri(uri))
                }
            }
            // The callback runs on the main thread, so the player calls inside it happen on the
            // same thread as the other methods.
            withContext(Dispatchers.Main) {
                if (request == mediaSourceRequest) {
                    callBack?.invoke(mediaSource)
                }
            }
        }
    }

    /**
     * A new id clears the listener's remembered state so the next READY or ENDED report produces
     * fresh callbacks; the same id leaves it alone.
     */
    fun reuseById(playerId: String) {
        if (playerId != this.playerId) {
            this.playerId = playerId
            exoListener.lastPlayWhenReady = false
            exoListener.lastPlaybackState = Player.STATE_IDLE
        }
    }

    /**
     * Forwarded to the pitch processor, so it does nothing unless this is a global player.
     */
    fun changeDesire(isDesireSize80: Boolean) {
        pitchProcessor?.changeDesire(isDesireSize80)
    }

    companion object {
        private const val SCHEME_ASSET = "asset"
        private const val SCHEME_CONTENT = "content"
        private const val SCHEME_RTMP = "rtmp"
        private const val SCHEME_UDP = "udp"
        private const val SCHEME_RAW = "rawresource"

        /**
         * MIN_BUFFER_MS and MAX_BUFFER_MS are the fallbacks newLoadControl uses when config gives
         * no value.
         */
        const val MIN_BUFFER_MS = 10000
        const val MAX_BUFFER_MS = 20000
        const val BUFFER_FOR_PLAYBACK_MS = 1000
        const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 2000
    }
}
