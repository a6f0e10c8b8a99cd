/*
 * Holds a song id, its is_hq flag and a mutable list of integer feedback values.
 */
package com.telmezo.android.renvolix.data.bean

data class SongUserRateFeedbackBody(
        var song_id: Long? = null,
        var is_hq: Int? = null,
        var new_feedback: MutableList<Int>? = null
)
