package com.telmezo.android.renvolix.section.singnew.preview

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback

/**
 * The preview's player: an ExoAudioPlayer that loads its path through mediaDataSource, hands the
 * pitch and dropped-vocal data to playerDataCallback, and has listener watch it for load errors
 * (prepare again) and readiness.
 */
class PlayerDelegate(
    app: Context,
    private val mediaDataSource: DataSource.Factory,
    playerDataCallback: PlayerDataCallback,
    listener: PlayBackErrorListener
) : ExoAudioPlayer(app) {

    init {
        setDataCallback(playerDataCallback, false)
        listener.attach(exoPlayer)
        exoPlayer.addListener(listener)
    }

    override fun prepare(path: String) {
        prepare(ProgressiveMediaSource.Factory(mediaDataSource).createMediaSource(MediaItem.fromUri(path)))
    }
}
