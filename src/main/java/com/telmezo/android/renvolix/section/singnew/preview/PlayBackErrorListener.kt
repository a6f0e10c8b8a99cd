package com.telmezo.android.renvolix.section.singnew.preview

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * Watches the preview's player: after a load error it asks the strategy whether to prepare again,
 * does so and tells the retry listener; when the player gets ready it tells the data callback.
 */
class PlayBackErrorListener(private val strategy: RetryConnectStrategy) : Player.EventListener {
    private var retryListener: RetryListener? = null
    private var dataSuccessCallback: VideoDataSuccessCallback? = null
    private var player: ExoPlayer? = null

    fun setRetryListener(listener: RetryListener?) {
        retryListener = listener
    }

    fun setDataSuccessCallback(callback: VideoDataSuccessCallback?) {
        dataSuccessCallback = callback
    }

    /** The player this listener is added to, which it prepares again. */
    fun attach(player: ExoPlayer) {
        this.player = player
    }

    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            strategy.reset()
            dataSuccessCallback?.dataSuccess()
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        val p = player ?: return
        if (strategy.shouldRetry(error)) {
            val playWhenReady = p.playWhenReady
            p.prepare()
            retryListener?.afterRetry(playWhenReady)
        }
    }
}
