package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.Song

/** The sing screens' analytics events: load times and song events. */
object EventParams {

    /** How long loading the song's part (lyric, midi) took, in ms. */
    fun logDuration(type: String, durationMs: Long) {
        AnalyticsTracker.logEvent("sing", "load_duration", mapOf("type" to type, "duration" to durationMs.toString()))
    }

    fun reportSongEvent(song: Song, event: String) {
        AnalyticsTracker.logEvent("song", event, mapOf("song_id" to song.id.toString(), "song_name" to song.name))
    }

    /** The same song event with the caller's extras merged into the logged map. */
    fun reportSongEvent(song: Song, event: String, params: HashMap<String, String>) {
        AnalyticsTracker.logEvent("song", event, mapOf("song_id" to song.id.toString(), "song_name" to song.name) + params)
    }
}
