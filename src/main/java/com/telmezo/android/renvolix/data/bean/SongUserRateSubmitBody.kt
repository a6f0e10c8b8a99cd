/*
 * Holds only a song id, music path and is_hq flag, all nullable.
 */
package com.telmezo.android.renvolix.data.bean

data class SongUserRateSubmitBody(
        var song_id: Long? = null,
        var music_path: String? = null,
        var is_hq: Int? = null
)
