package com.ixnenex.karagame.business.stats

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log

/**
 * Plays a song's part from its url: a round's song in the game room, a shared take on the result page. One plays at a
 * time; the completion callback runs when it has played to its end.
 */
object PerformanceTracker {
    private var player: MediaPlayer? = null

    var playingUrl: String? = null
        private set

    var playingId: String? = null
        private set

    /** Ready to play (the game's first screen calls it); anything still playing stops. */
    fun start() = stop()

    fun play(url: String, audioId: String?, onComplete: (() -> Unit)?) {
        stop()
        playingUrl = url
        playingId = audioId
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            mediaPlayer.setDataSource(url)
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.setOnCompletionListener {
                stop()
                onComplete?.invoke()
            }
            mediaPlayer.setOnErrorListener { _, what, _ ->
                Log.w("KaraGame", "play $url: error $what")
                stop()
                true
            }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            Log.w("KaraGame", "play $url: ${e.message}")
            stop()
        }
    }

    /** Bit 2 of the mask leaves the completion callback out. */
    @JvmStatic
    fun `play$default`(self: PerformanceTracker, url: String, audioId: String?, onComplete: (() -> Unit)?, mask: Int, marker: Any?) =
        self.play(url, audioId, if (mask and 4 != 0) null else onComplete)

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun resume() {
        player?.start()
    }

    fun stop() {
        player?.release()
        player = null
        playingUrl = null
        playingId = null
    }
}
