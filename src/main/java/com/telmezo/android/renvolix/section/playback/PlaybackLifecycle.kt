package com.telmezo.android.renvolix.section.playback

import android.view.View
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song

/**
 * Callbacks a playback component gets at each host lifecycle stage.
 */
interface PlaybackLifecycle {
    fun onCreate()
    fun onResume()
    fun onPause()
    fun onDestroy()

    // The MV or song the component shows, and the playback position it follows.
    fun release()
    fun bindMv(mv: MV, scale: Float): View?
    fun bindSong(song: Song, scale: Float): View?
    fun updateProgress(progress: Long, isTrackStop: Boolean)
}
