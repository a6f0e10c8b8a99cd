/*
 * Plays song clips from chat messages through one lazily built ExoAudioPlayer, stopping
 * GlobalPlayer before each play. play either toggles the current URL off or prepares a new one,
 * and the shared listener starts playback once preparation finishes. Caller callbacks live in the
 * onStart and onError fields: completion, error, stop or a switch to a new URL runs the matching
 * stored callback and then clears it.
 */
package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer

object ChatSongPlayer {
    private val audioListener = object : AudioPlayer.Listener {
        override fun onPrepared() {
            AnalyticsTracker.logLabelEvent("chat_song_player", "play_prepared")
            // If play toggled the URL off or stop ran while preparing, currentUrl is null and the
            // prepared clip is not started.
            if (currentUrl == null) return
            player?.start()
            playStartSeconds = System.currentTimeMillis()/1000
        }

        override fun onComplete() {
            AnalyticsTracker.logLabelEvent("chat_song_player", "play_complete")
            currentUrl = null
            // onStart holds the caller's completion callback; it is cleared right after so a later
            // stop or new play does not run it a second time.
            ChatSongPlayer.onStart()
            onStart = {}
        }

        override fun onError(e: Exception?) {
            AnalyticsTracker.logValueEvent("chat_song_player", "player_init_error", "${e?.message}")
            currentUrl = null
            ChatSongPlayer.onError()
            onError = {}
        }

        override fun onStart() {
        }

        override fun onStop() {
        }

        override fun onPlaybackStart() {
        }

        override fun onTimelineChanged() {
        }

        override fun onReady() {
        }

        override fun onTransferInit(retryCount: Int) {
        }
        override fun onTransferStart() {
        }

    }
    private fun ensurePlayer() {
        // Runs once per player lifetime; stop resets initialized, so the next play builds a fresh
        // player.
        if (initialized) return
        player = ExoAudioPlayer(App.getContext(), handleAudioFocus = false)
        player?.initialize()
        player?.setAudioListener(audioListener)
        initialized = true
    }

    fun stop() {
        if (initialized) {
            player?.close()
            player?.release()
        }
        // Runs the pending caller's completion callback before it is replaced by a no-op, so that
        // caller leaves its playing state.
        onStart()
        currentUrl = null
        onStart = {}
        onError = {}
        initialized = false
    }

    private var initialized = false
    private var player: ExoAudioPlayer? = null
    private var currentUrl : String? = null

    private var onStart: () -> Unit = {}
    private var onError: () -> Unit = {}
    private var playStartSeconds:Long = 0
    fun play(url: String?, label:String, actionStart: () -> Unit, actionComplete: () -> Unit, actionError: () -> Unit) {
        if (url.isNullOrBlank()) {
            AnalyticsTracker.logLabelEvent("chat_song_player", "play_empty")
            return
        }
        ensurePlayer()
        if (GlobalPlayer.instance.isPlaying) {
            GlobalPlayer.instance.stop()
        }
        // Playing the current song again pauses it.
        if (url==currentUrl) {
            player?.pause()
            // Clearing currentUrl makes the next tap on the same URL prepare it again instead of
            // pausing.
            currentUrl = null
            actionComplete()
            onStart = {}
            return
        }
        UmengLogger.logEvent("message", label)
        // A different URL runs the previous caller's completion callback, then replaces the callbacks.
        onStart()
        onStart = actionComplete
        onError = actionError
        actionStart()
        currentUrl = url


        try {
            // Pausing first halts any earlier clip; playback of the new URL only starts in
            // onPrepared.
            player?.pause()
            // url cannot be null here, because null or blank URLs returned early. A thrown error
            // is logged and reported through actionError.
            player?.prepare(url!!)
        } catch (e: Exception) {
            AnalyticsTracker.logValueEvent("chat_song_player", "player_init_error", "${e.message}")
            // The callbacks are cleared without running actionComplete, so the caller hears only
            // actionError.
            currentUrl = null
            onStart = {}
            onError = {}
            actionError()
        }
    }
}
