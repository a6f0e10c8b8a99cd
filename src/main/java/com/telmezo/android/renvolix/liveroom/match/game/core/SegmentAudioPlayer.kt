/*
 * Plays one audio segment at a time through a single shared ExoAudioPlayer, and reports every
 * error instead of throwing it. `init` must create the player first. Until then, the other calls
 * reach no player, though `playSegment` still records its segment state and callback.
 */
package com.telmezo.android.renvolix.liveroom.match.game.core

import android.annotation.SuppressLint
import android.content.Context
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import errors.reportError

@SuppressLint("StaticFieldLeak")
object SegmentAudioPlayer {
  private var audioPlayer: ExoAudioPlayer? = null

  // current segment
  private var segmentId: String? = null
  private var startTime = 0L
  private var paused = false

  private var onComplete: () -> Unit = {}

  fun init(context: Context) {
    try {
      // Releasing the old player before making a new one means a repeated `init` leaves only one
      // live player.
      audioPlayer?.release()
      audioPlayer = ExoAudioPlayer(context.applicationContext)
    } catch (ex: Throwable) {
      ex.reportError()
    }
  }

  fun pause() {
    try {
      audioPlayer?.pause()
    } catch (ex: Throwable) {
      ex.reportError()
    }
  }

  fun playSegment(uri: String, segmentId: String?, complete: () -> Unit = {}) {
    try {
      this.paused = false
      this.segmentId = segmentId
      // This inner catch reports a failed prepare or start and then lets the completion callback
      // still be stored.
      try {
        audioPlayer?.pause()
        audioPlayer?.prepare(uri)
        audioPlayer?.start()
        // The time is taken after `start` returns, not when `playSegment` was called.
        this.startTime = System.currentTimeMillis()
      } catch (ex: Exception) {
        ex.reportError()
      }
      this.onComplete = complete
    } catch (ex: Throwable) {
      ex.reportError()
    }
  }

  fun release() {
    try {
      audioPlayer?.release()
    } catch (ex: Throwable) {
      ex.reportError()
    }
  }

  fun close() {
    try {
      // The flag is set before closing, so it stays true even if `close` throws.
      this.paused = true
      audioPlayer?.close()
    } catch (ex: Throwable) {
      ex.reportError()
    }
  }
}
