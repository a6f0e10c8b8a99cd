package com.telmezo.android.renvolix.section.playback

import android.view.View
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song

/**
 * A playback component that also shows an MV or a song and follows the playback position
 * (PlayerManager for the landscape template).
 */
interface PlaybackBindLifecycle : PlaybackLifecycle {
    fun release()
    fun bindMv(mv: MV, scale: Float): View?
    fun bindSong(song: Song, scale: Float): View?
    fun updateProgress(progress: Long, isTrackStop: Boolean)
}
