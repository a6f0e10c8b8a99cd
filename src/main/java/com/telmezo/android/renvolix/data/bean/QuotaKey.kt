/*
 * String key constants that name the song request and early song quotas.
 */
package com.telmezo.android.renvolix.data.bean

object QuotaKey {
    const val SONG_REQUEST_TIMES = "song_request_times"
    const val EARLY_SONG_TIMES = "early_song_times"
}
