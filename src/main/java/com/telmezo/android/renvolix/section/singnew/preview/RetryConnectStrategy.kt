package com.telmezo.android.renvolix.section.singnew.preview

import com.google.android.exoplayer2.ExoPlaybackException

/**
 * Whether a player whose source failed to load prepares it again: source (loading) errors are
 * retried up to maxRetries times in a row; reset() starts the count again once playback is ready.
 * The limit of 3 is a placeholder, the files give none.
 */
class RetryConnectStrategy(private val maxRetries: Int = 3) {
    private var retries = 0

    fun shouldRetry(error: ExoPlaybackException): Boolean {
        if (error.type != ExoPlaybackException.TYPE_SOURCE || retries >= maxRetries) return false
        retries++
        return true
    }

    fun reset() {
        retries = 0
    }
}
