// Stand-in for ExoPlayer 2.15's PlaybackException, which the served ExoPlayer (2.14.2, the one on Maven
// Central with the APIs the files call) names ExoPlaybackException: the error that Player.Listener.onPlayerError gets.
package com.google.android.exoplayer2

typealias PlaybackException = ExoPlaybackException

/** An error that a caller reports itself, with its own message. */
fun PlaybackException(message: String?, cause: Throwable?, errorCode: Int): PlaybackException =
    ExoPlaybackException.createForRemote(message ?: cause?.toString() ?: "error $errorCode")

val ExoPlaybackException.errorCode: Int
    get() = type

val ExoPlaybackException.errorCodeName: String
    get() = when (type) {
        ExoPlaybackException.TYPE_SOURCE -> "TYPE_SOURCE"
        ExoPlaybackException.TYPE_RENDERER -> "TYPE_RENDERER"
        ExoPlaybackException.TYPE_REMOTE -> "TYPE_REMOTE"
        else -> "TYPE_UNEXPECTED"
    }
