/*
 * Declares the audio player contract of initialize, prepare by path, start, pause, seek, close and
 * release, plus a listener that also receives error callbacks and hears about preparation,
 * transfer and playback stages.
 */
package com.telmezo.android.renvolix.media.player

interface AudioPlayer {

    var audioListener: Listener?
    var playerId: String?

    fun initialize()

    fun prepare(path: String)

    fun start(ms: Long = -1L)

    fun pause()

    fun seekTo(ms: Long)

    fun close()

    fun release()

    interface Listener : AudioPlayerErrorListener {

        fun onPrepared()

        fun onReady()

        fun onComplete()

        fun onStop()

        fun onPlaybackStart()

        fun onTransferInit(retryCount: Int)

        fun onTransferStart()

        fun onStart()

        fun onTimelineChanged()
    }
}
